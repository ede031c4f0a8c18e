/*
 * Declares the typed surface of a data-bound prescription row: the divider, chevron and name views
 * plus the two bindable variables. A generated implementation supplies the setters and the binding
 * logic, which turn the variables into the name text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.talteria.scma.model.prescription.TopPrescriptionMetaData;
import app.data.Prescriptions;

public abstract class PrescriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final AppCompatTextView prescriptionName;

  /**
   * Holds the value from setPrescriptionMetaData. Its display name is the fallback text when the
   * model has no prescription name.
   */
  protected TopPrescriptionMetaData mPrescriptionMetaData;

  /**
   * Holds the value from setModel; its prescription name is the preferred row text.
   */
  protected Prescriptions mModel;

  protected PrescriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialDivider divider, ImageView chevron, AppCompatTextView prescriptionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.chevron = chevron;
    this.prescriptionName = prescriptionName;
  }

  /**
   * Implementations store the value and schedule a rebind; null is allowed.
   */
  public abstract void setPrescriptionMetaData(@Nullable TopPrescriptionMetaData prescriptionMetaData);

  public abstract void setModel(@Nullable Prescriptions model);
}
