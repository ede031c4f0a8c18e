/*
 * Shows a list of menu options from a MenuModel in a bottom sheet, turns a tap into one
 * MenuOptionsListener call chosen by the option's menu type, and then closes the sheet. The model
 * and listener are supplied through setters and kept in fields. onViewCreated builds the list from
 * them once, so both should be set before the view is created. With no model or no options array
 * the list gets no adapter, and with no listener a tap only closes the sheet.
 */
package coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.MenuItemsAdapter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talteria.scma.R
import com.talteria.scma.model.bottomsheetmenu.MenuModel
import com.talteria.scma.model.bottomsheetmenu.MenuType

import menu.MenuOptionsListener

class MenuBottomSheet : BottomSheetDialogFragment() {

    /**
     * Source of the options; it is read only when the view is built, so replacing it afterwards
     * does not rebuild the list.
     */
    private var menuModel: MenuModel? = null
    /**
     * May stay null, in which case every listener call below is skipped.
     */
    private var listener: MenuOptionsListener? = null

    /**
     * Sets up the list for the [MenuModel] items if the [menuModel] is not null
     */
    private fun setupMenu(view: View) {
        // Both the model and its options array may be null, and either one skips the whole setup,
        // leaving the RecyclerView without an adapter.
        menuModel?.let { menu ->
            menu.getOptionsMenuArray()?.let {

                val adapter = MenuItemsAdapter(
                    it, view.context
                )
                view.findViewById<RecyclerView>(R.id.menuList).apply {
                    layoutManager = LinearLayoutManager(view.context)
                    // Declares that the list's own size does not change with adapter content,
                    // which lets RecyclerView skip some layout passes.
                    setHasFixedSize(true)
                    this.adapter = adapter

                    // Adapter click handler
                    adapter.setOnItemClickListener {
                        // Each listed type maps to exactly one listener method. Any other type
                        // falls to the empty branch but still closes the sheet below.
                        when (it.menuType) {
                            MenuType.EditDrug -> {
                                print("## Edit drug==")
                                listener?.onEditDrug()
                            }
                            MenuType.SaveDeleteDrug -> {
                                print("Save drug==")
                                listener?.onSaveDeleteDrug()
                            }
                            MenuType.PriceAlert -> {
                                print("price alert==")
                                listener?.onPriceAlert()
                            }
                            MenuType.ShareCoupon -> {
                                listener?.onShareCoupon()
                            }
                            MenuType.TextCoupon -> {
                                listener?.onTextCoupon()
                            }
                            MenuType.EmailCoupon -> {
                                listener?.onEmailCoupon()
                            }
                            MenuType.SaveToGooglePay -> {
                                listener?.onSaveToGooglePay()
                            }
                            MenuType.SaveCoupon -> {
                                listener?.onSaveCoupon()
                            }
                            MenuType.SeeFullSizeCoupon -> {
                                listener?.onSeeFullSizeCoupon()
                            }
                            else -> {}
                        }

                        // close bottom sheet after the menu item click
                        dismiss()
                    }
                }
            }
        }
    }


    fun getListener(): MenuOptionsListener? {
        return listener
    }

    fun getMenuModel(): MenuModel? {
        return menuModel
    }

    /**
     * Sets the bottom menu option click listener.
     * @param listener On menu bottom sheet option item clicked
     */
    fun setListener(listener: MenuOptionsListener?) {
        this.listener = listener
    }

    fun setMenuModel(menuModel: MenuModel?) {
        this.menuModel = menuModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for the fragment
        return inflater.inflate(R.layout.menu_bottomsheet_layout, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per view creation, after inflation, so the model and listener present at this
        // moment decide the list and its handlers.
        setupMenu(view)
    }

    companion object
}
