/*
 * Implements data binding for a location row: it captures the row's views, observes one
 * LocationHistory item and writes "zip - city,state" into locationText. Changes are recorded as
 * bits in dirtyFlags under a lock, and requestRebind schedules a pass. executeBindings reads and
 * clears the bits before formatting the text. setItem, a whole-object change reported by the item,
 * and invalidateAll each mark the row dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talteria.scma.R;
import app.data.LocationHistory;

public class LocationRowBindingImpl extends LocationRowBinding {

    // maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 0 and 1 are not listed here, because mapBindings finds the root and
        // locationText, which carry binding expressions, by their tags.
        sViewsWithIds.put(R.id.location_row_layout, 2);
        sViewsWithIds.put(R.id.location_icon, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout root;
    // variables
    private long dirtyFlags = -1L;

    public LocationRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root at 0, locationText at 1, and the three
        // mapped ids at 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LocationRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; the item is field 0, registered in setItem.
        super(bindingComponent, root, 1
                , (com.google.android.material.divider.MaterialDivider) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used during mapping are cleared now that these views are held in fields.
        this.root.setTag(null);
        this.locationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending item bit. executeBindings tests both
            // bits with mask 0x3, so the text is still refreshed.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is the property id that setItem notifies
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((LocationHistory) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LocationHistory item) {
        // Moves the registration for slot 0 to the new item, so changes reported by the old item
        // no longer reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((LocationHistory) object, fieldId);
    }

    private boolean onChangeItem(LocationHistory  LocationHistory, int fieldId) {
        // Only fieldId 0, the id for a change to the whole object, marks the row dirty. Other
        // property ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass.
            this.dirtyFlags = 0;
        }
        LocationHistory item = this.item;
        String stringAppend0 = null;
        String stringAppend1 = null;
        String stringAppend2 = null;
        String stringAppend3 = null;
        if((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                stringAppend0 = item.getZipCode();
                stringAppend1 = item.getCity();
                stringAppend2 = item.getState();
            }
            // With zip Z, city C and state S, the steps give "Z - ", then "Z - C", then "Z - C,",
            // and finally "Z - C,S". Null parts are appended as the text null, so a null item
            // shows "null - null,null".
            stringAppend3 = (stringAppend0) + (" - ");
            stringAppend1 = (stringAppend3) + (stringAppend1);
            stringAppend1 = (stringAppend1) + (",");
            stringAppend0 = (stringAppend1) + (stringAppend2);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.locationText, stringAppend0);
        }
    }

    // flag mapping
    // flag 0 (0x1L): item
    // flag 1 (0x2L): invalidateAll
}
