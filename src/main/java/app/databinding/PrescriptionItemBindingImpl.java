/*
 * Keeps the prescription row's name text in step with its two variables through a bit mask of
 * dirty flags. The setters and model change callbacks set bits under a lock and request a rebind.
 * executeBindings later takes and clears the mask, then writes the name text: the model's
 * prescription name when it is non-null, otherwise the metadata's display name. Only the model is
 * registered for change notifications, in slot 0, which onFieldChange routes back to
 * onChangeModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talteria.scma.BR;
import com.talteria.scma.R;
import app.data.Prescriptions;

public class PrescriptionItemBindingImpl extends PrescriptionItemBinding  {

    /**
     * Maps view IDs to slots in the bindings array: chevron goes to slot 2 and divider to slot 3.
     * Slot 0 is the root and slot 1 is the name text, which the constructor casts from the array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_chevron, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PrescriptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the bindings array to slots 0 through 3, which the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PrescriptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. It covers only slot 0, the one setModel
        // registers.
        super(bindingComponent, root, 1
            , (com.google.android.material.divider.MaterialDivider) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the root and the name view once the views have been located.
        this.mboundView0.setTag(null);
        this.prescriptionName.setTag(null);
        setRootTag(root);
        // Sets only the 0x4 bit, replacing the all-ones value that the field initializer gave
        // mDirtyFlags, so the first executeBindings still runs all of its writes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter, a model change or invalidateAll has queued work that
            // executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable ID other than the two this layout declares, so a caller
        // can tell that the variable was not applied.
        boolean variableSet = true;
        if (BR.prescriptionMetaData == variableId) {
            setPrescriptionMetaData((com.talteria.scma.model.prescription.TopPrescriptionMetaData) variable);
        }
        else if (BR.model == variableId) {
            setModel((Prescriptions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((Prescriptions) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(Prescriptions Model, int fieldId) {
        // Only field ID 0 marks the model dirty. A change reported for any other field returns
        // false and triggers no rebind, because the text reads nothing that could have changed on
        // its own.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPrescriptionMetaData(@Nullable com.talteria.scma.model.prescription.TopPrescriptionMetaData PrescriptionMetaData) {
        this.mPrescriptionMetaData = PrescriptionMetaData;
        synchronized(this) {
            // The metadata is not registered with updateRegistration. A change inside the object
            // shows up only after a later set or rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.prescriptionMetaData);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable Prescriptions Model) {
        // Slot 0 must stay the number that onFieldChange routes to onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock. A setter that runs during binding then
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelPrescriptionNameNull = false;
        java.lang.String modelPrescriptionName = null;
        com.talteria.scma.model.prescription.TopPrescriptionMetaData prescriptionMetaData = mPrescriptionMetaData;
        Prescriptions model = mModel;

        // True if the model, the metadata or a full rebind is pending. For example, a mask of 0x2
        // still re-reads the model's name.
        if ((dirtyFlags & 0x7L) != 0) {


            if (model != null) {
                // read model.prescriptionName
                modelPrescriptionName = model.getPrescriptionName();
            }


            modelPrescriptionNameNull = (modelPrescriptionName) == (null);
            // Records which branch applies: 0x10 when the name is null, 0x8 otherwise. For
            // example, with the name "A" the mask gains 0x8, the display name is never read, and
            // the text becomes "A".
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelPrescriptionNameNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        java.lang.String modelPrescriptionNameModelPrescriptionNameToggleModelPrescriptionNameNull = null;
        java.lang.String prescriptionMetaDataDisplayName = null;

        // The metadata is read only on the null name path. With a null model, the name stays null,
        // 0x10 is set, and the text is the display name, or null if the metadata is also null.
        if ((dirtyFlags & 0x10L) != 0) {


            if (prescriptionMetaData != null) {
                // read prescriptionMetaData.displayName
                prescriptionMetaDataDisplayName = prescriptionMetaData.displayName;
            }
        }
        // read (model.prescriptionName) == (null) ? (prescriptionMetaData.displayName) : (model.prescriptionName)
        modelPrescriptionNameModelPrescriptionNameToggleModelPrescriptionNameNull = ((modelPrescriptionNameNull) ? (prescriptionMetaDataDisplayName) : (modelPrescriptionName));

        // When none of the 0x7 bits were set, nothing is written. In that case the toggle above
        // yields null but never reaches the view.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prescriptionName, modelPrescriptionNameModelPrescriptionNameToggleModelPrescriptionNameNull);
        }
    }
    // 0x1: model, 0x2: prescriptionMetaData, 0x4: rebind all;
    // 0x8 / 0x10: model name present / missing
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
