/*
 * Keeps a drug row's title and subtitle in step with a DrugItems model through the data-binding
 * dirty-flag cycle. setDrugItems and invalidateAll mark bits in dirtyFlags under a lock and
 * request a rebind. The library later calls executeBindings, which copies and clears those bits,
 * builds the texts and writes them to the title and subtitle views. Bits 1 and 2 mean the item
 * must be read again; bits 4 and 8 are added only to the local copy inside executeBindings, to
 * choose the subtitle format.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.BR;
import com.talteria.scma.R;
import com.talteria.scma.model.prescription.DrugItems;

/**
 * Data binding for a drug row; item changes reach the views only through setDrugItems or
 * invalidateAll.
 */
public class DrugItemBinding2 extends DrugItemBinding {

    /**
     * Maps layout view IDs that have no binding expression to their slots in the array built by
     * mapBindings; slots 0 to 2 hold the root and the two bound text views.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Overwritten by invalidateAll before the constructor returns.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final FrameLayout viewBackground;

    static {
        VIEW_IDS.put(R.id.view_foreground, 3);
        VIEW_IDS.put(R.id.devider, 4);
        VIEW_IDS.put(R.id.btn_see_prices, 5);
        VIEW_IDS.put(R.id.iv_setting, 6);
    }

    public DrugItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot for each indexed view from 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private DrugItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton)bindings[5], (View)bindings[4], (ImageView)bindings[6], (MaterialTextView)bindings[1], (MaterialTextView)bindings[2], (ConstraintLayout)bindings[3]);
        
        viewBackground = (FrameLayout)bindings[0];
        // mapBindings finds these views by their layout tags; once the references are held, the
        // tags are cleared.
        viewBackground.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the views show the initial item state.
        invalidateAll();
    }

    @Override
    public void setDrugItems(DrugItems DrugItems) {
        this.drugItems = DrugItems;
        
        synchronized(this) {
            // Bit 1 records that the item changed; ORing keeps any other pending bits.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of the drugItems property before the rebind is scheduled.
        notifyPropertyChanged(BR.drugItems);
        
        super.requestRebind();
    }

    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so it replaces any pending bits with bit 2, which
            // executeBindings handles the same as a new item.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the drugItems variable, so the library can tell whether this
        // layout accepted the value.
        if (BR.drugItems == variableId) {
            setDrugItems((DrugItems) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during the bind sets
            // fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DrugItems drugItems = this.drugItems;
        // Nonzero when bit 1 or 2 is set, meaning the item must be read again.
        long drugItemsFlags = dirtyFlags & 3L;
        boolean retdosageIsEmpty1 = false;
        String drugItemsDosage;
        String drugName;

        if (drugItemsFlags != 0L) {
            if (drugItems != null) {
                drugItemsDosage = drugItems.dosage;
                drugName = drugItems.drugName;
            } else {
                drugName = null;
                drugItemsDosage = null;
            }

            if (drugItemsDosage != null) {
                // A null dosage leaves this false, so it goes down the same path as a non-empty
                // dosage.
                retdosageIsEmpty1 = drugItemsDosage.isEmpty();
            }

            if (drugItemsFlags != 0L) {
                // bit 8: the dosage is empty, bit 4: the dosage is shown before the quantity
                if (retdosageIsEmpty1) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            drugName = null;
            drugItemsDosage = null;
        }

        long dosageShownFlags = dirtyFlags & 4L;
        // With dosage "10 mg" this yields "10 mg, ".
        String stringValueOfDrugItemsDosageCommsSpace = dosageShownFlags != 0L ? drugItemsDosage + ", " : null;
        String quantityAndForm;
        String subTitle;

        // 0xc covers bits 4 and 8; the branch above sets one of them whenever bit 1 or 2 was set.
        if ((dirtyFlags & 0xcL) != 0L) {
            String drugQuantity;
            String form;
            if (drugItems != null) {
                drugQuantity = drugItems.displayQuantity;
                form = drugItems.form;
            } else {
                form = null;
                drugQuantity = null;
            }

            if ((8L & dirtyFlags) != 0L) {
                String quantityWithSpace = drugQuantity + " ";
                // With displayQuantity "30" and form "tablets" this gives "30 tablets", which is
                // used when the dosage is empty.
                quantityAndForm = quantityWithSpace + form;
            } else {
                quantityAndForm = null;
            }

            if (dosageShownFlags != 0L) {
                String dosageAndQuantity = stringValueOfDrugItemsDosageCommsSpace + drugQuantity;
                String dosageAndQuantityWithSpace = dosageAndQuantity + " ";
                // Continuing the example, "10 mg, " + "30" + " " + "tablets" gives "10 mg, 30
                // tablets".
                subTitle = dosageAndQuantityWithSpace + form;
            } else {
                subTitle = null;
            }
        } else {
            subTitle = null;
            quantityAndForm = null;
        }

        long bindFlags = dirtyFlags & 3L;
        if (bindFlags != 0L) {
            // An empty dosage swaps in the quantity-and-form text, so the subtitle does not start
            // with a bare comma.
            if (retdosageIsEmpty1) {
                subTitle = quantityAndForm;
            }
        } else {
            subTitle = null;
        }

        // The views are written only when the item was read again; a pass without bit 1 or 2
        // leaves the texts as they are.
        if (bindFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(title, drugName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitle, subTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while setDrugItems or invalidateAll has marked bits that executeBindings has
            // not yet consumed.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int __p_internal_fieldId, Object obj, int index) {

        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }
}
