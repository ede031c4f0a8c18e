/*
 * Shows pharmacy logos in a RecyclerView and narrows them by a text query through Android's
 * Filter. The filter matches the query against each pharmacy's tag on a worker thread. Then
 * publishResults swaps in the new list, shows or hides the passed-in error view, and logs the
 * search to both analytics loggers. mSearchQueryString is shared state: the filter writes the
 * latest query, and each row's touch listener reads it to log the search when the user touches a
 * result.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.UiMessages
import app.databinding.ItemParticipatingPharmacyBinding
import com.talteria.scma.R
import com.talteria.scma.model.ParticipatingPharmacies
import com.talteria.scma.view.activity.ParticipatingPharmaciesActivity
import java.util.Locale

/**
 * tVErreorText is the view shown when a query matches nothing and hidden when it matches anything.
 */
class ParticipatingPharmacyAdapter(
    val context: Context,
    val pharmacies: List<ParticipatingPharmacies>,
    private var tVErreorText: AppCompatTextView,
    val logInState: String,
    val memberBalance: String,
    var mSearchQueryString: String,
) : RecyclerView.Adapter<ParticipatingPharmacyAdapter.ParticipatingPharmacyViewHolder>(), Filterable {

    /**
     * Holds whatever list the rows are drawn from: the full source list at first, then each
     * published filter result.
     */
    private var filteredPharmacies: ArrayList<ParticipatingPharmacies> = ArrayList()
    private var activityContext: Context = context
    /**
     * Stays -1 until a filter has run, then holds the size of the latest result.
     */
    var resultCount: Int = -1

    init {
        // The cast keeps the very same object as pharmacies, so before any filtering the shown
        // list and the source are one instance. The argument must be an ArrayList at runtime or
        // the cast throws.
        filteredPharmacies = pharmacies as ArrayList<ParticipatingPharmacies>
    }

    /**
     * Indexes filteredPharmacies, the same list getItemCount measures, so positions stay in range
     * after filtering.
     */
    override fun onBindViewHolder(holder: ParticipatingPharmacyViewHolder, position: Int) {
        holder.binding.logo.setImageResource(filteredPharmacies[position].image)

        // Fires on every touch event of the row, such as down, move and up, so one tap can log the
        // search more than once. Returning false leaves the event unconsumed, so clicks and
        // scrolling still work.
        holder.binding.root.setOnTouchListener { view, event ->
            val context1: Context = activityContext
            // activityContext must be a ParticipatingPharmaciesActivity, or this cast throws on
            // the first touch.
            UiMessages.hideKeyboard(context1 as ParticipatingPharmaciesActivity)
            AppsFlyerEvents.logParticipatingPharmaciesSearch(
                activityContext,
                logInState,
                memberBalance,
                activityContext.getString(R.string.participating_pharmacies_screen_name),
                mSearchQueryString
            )
            AnalyticsLogger2.logParticipatingPharmaciesSearch(
                activityContext,
                logInState,
                memberBalance,
                activityContext.getString(R.string.participating_pharmacies_screen_name),
                mSearchQueryString
            )
            return@setOnTouchListener false
        }
    }


    override fun getItemCount(): Int {
        return filteredPharmacies.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipatingPharmacyViewHolder {
        val savedCouponPharmacyRowBinding = ItemParticipatingPharmacyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParticipatingPharmacyViewHolder(savedCouponPharmacyRowBinding)
    }

    class ParticipatingPharmacyViewHolder(val binding: ItemParticipatingPharmacyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the Filter's worker thread. The query is stored first so later row touches
             * log the current text.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                mSearchQueryString = charSequence.toString()
                val filtered: ArrayList<ParticipatingPharmacies>
                // Lowercasing cannot change emptiness, so this only tests for an empty query,
                // which restores the full source list.
                if (charSequence.toString().lowercase(Locale.getDefault()).isEmpty()) {
                    filtered = pharmacies as ArrayList<ParticipatingPharmacies>
                } else {
                    val resultList = ArrayList<ParticipatingPharmacies>()
                    for (row in pharmacies) {
                        // Only the query is lowercased, so a query of "Main" becomes "main" and
                        // matches a tag containing "main" but not one holding only "Main". A null
                        // query becomes the text "null" through toString.
                        if (row.tag.contains(charSequence.toString().lowercase(Locale.ROOT))) {
                            resultList.add(row)
                        }
                    }
                    filtered = resultList
                    // Set only for non-empty queries here; publishResults sets it again for every
                    // result.
                    resultCount = filtered.size
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Runs on the main thread with the list performFiltering built, so the cast
                // matches what was stored.
                filteredPharmacies = filterResults?.values as ArrayList<ParticipatingPharmacies>
                resultCount = filteredPharmacies.size
                // Zero matches shows tVErreorText and sends both a search event and a not-found
                // event to each of the two loggers. Any match hides the error view.
                if (resultCount == 0) {
                    tVErreorText.visibility = View.VISIBLE
                    AppsFlyerEvents.logParticipatingPharmaciesSearch(
                        context,
                        logInState,
                        memberBalance,
                        context.getString(R.string.participating_pharmacies_screen_name),
                        charSequence.toString()
                    )
                    AnalyticsLogger2.logParticipatingPharmaciesSearch(
                        context,
                        logInState,
                        memberBalance,
                        context.getString(R.string.participating_pharmacies_screen_name),
                        charSequence.toString()
                    )
                    AppsFlyerEvents.logParticipatingPharmaciesNotFound(
                        context,
                        logInState,
                        memberBalance,
                        context.getString(R.string.participating_pharmacies_screen_name),
                        charSequence.toString()
                    )
                    AnalyticsLogger2.logParticipatingPharmaciesNotFound(
                        context,
                        logInState,
                        memberBalance,
                        context.getString(R.string.participating_pharmacies_screen_name),
                        charSequence.toString()
                    )

                } else {
                    tVErreorText.visibility = View.GONE
                }
                // Rebinds every row, since the whole shown list may have been replaced.
                notifyDataSetChanged()
            }
        }
    }
}
