/*
 * Supplies an ExpandableListView with question-and-answer rows. Each FAQGroup becomes one group
 * row showing its question and a single child row showing its answer, both looked up by position
 * in FAQArray. Each row type keeps a view holder in the view's tag, so reused views skip
 * findViewById. Group rows switch their chevron icon and divider based on the isExpanded flag the
 * list passes to getGroupView.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.faqs.FAQGroup

class FAQsExpandableListAdapter(
    private val context: Context,
    private val FAQArray: ArrayList<FAQGroup>,
    private val expandableListView: ExpandableListView?
) : BaseExpandableListAdapter() {

    /**
     * Obtained once from the context and used to inflate both group and child rows.
     */
    private var inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private var expandedGroupIndex = -1

    /**
     * childPosition is ignored because every group has exactly one child, its answer.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): String? {
        return FAQArray[groupPosition].answer
    }

    /**
     * Stored in a child row's tag on first inflation and read back when that row is reused.
     */
    class ChildViewHolder {
        lateinit var answerText: MaterialTextView
    }

    override fun getGroup(groupPosition: Int): String? {
        return FAQArray[groupPosition].question
    }

    /**
     * Stored in a group row's tag, holding the question text and the divider below it.
     */
    class GroupViewHolder {
        lateinit var questionText: MaterialTextView
        lateinit var questionDevider: View
    }

    override fun getChildrenCount(groupPosition: Int): Int = 1

    /**
     * Ids are plain positions; with hasStableIds false the list does not rely on them surviving
     * data changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        childPosition.toLong()

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupCount(): Int {
        return FAQArray.size
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView: View? = convertView
        val holder: ChildViewHolder
        if (convertView == null) {
            // Inflating with a null root means the layout_ attributes on the XML root are not
            // applied against the parent.
            convertView = inflater.inflate(R.layout.item_faq_child, null)
            holder = ChildViewHolder()
            holder.answerText =
                convertView.findViewById<View>(R.id.tv_faq_answers) as MaterialTextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ChildViewHolder
        }
        holder.answerText.text = getChild(groupPosition, childPosition)
        // convertView is non-null here because the first branch assigns it and the second only
        // runs when it was already set.
        return convertView!!
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView: View? = convertView
        val holder: GroupViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_faq_group, null)
            holder = GroupViewHolder()
            holder.questionText =
                convertView.findViewById<View>(R.id.tv_faq_questions) as MaterialTextView
            holder.questionDevider = convertView.findViewById(R.id.divider_questions)
            convertView.tag = holder
        } else {
            holder = convertView.tag as GroupViewHolder
        }
        // The chevron goes in the right-hand drawable slot (left, top, right, bottom order);
        // expanded rows get the up chevron and hide the divider, collapsed rows get the down
        // chevron and show it.
        if (isExpanded) {
            holder.questionText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.getDrawable(R.drawable.up_chevron),
                null
            )
            holder.questionDevider.visibility = View.GONE
        } else {
            holder.questionText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.getDrawable(R.drawable.down_chevron),
                null
            )
            holder.questionDevider.visibility = View.VISIBLE
        }
        holder.questionText.text = getGroup(groupPosition)

        // Reapplied on every bind, setting the gap between the question text and its chevron.
        holder.questionText.compoundDrawablePadding =
            context.resources.getDimensionPixelOffset(R.dimen.padding_small)

        return convertView!!
    }
}
