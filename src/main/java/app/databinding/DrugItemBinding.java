/*
 * Declares the views of a drug row for data binding: a button, a separator, an icon, title and
 * subtitle texts, and the root layout. It also holds a slot for the bound DrugItems value. The
 * class is abstract, and a subclass must supply setDrugItems.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.model.prescription.DrugItems;

public abstract class DrugItemBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Protected, so only subclasses and this package can write it. setDrugItems is declared to
   * accept null, so this may hold null.
   */
  protected DrugItems drugItems;

  /**
   * _localFieldCount is passed to ViewDataBinding, which tracks that many observed objects for
   * change callbacks.
   */
  protected DrugItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, View separator, ImageView icon, MaterialTextView title,
      MaterialTextView subtitle, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.separator = separator;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.root = root;
  }

  public abstract void setDrugItems(@Nullable DrugItems drugItems);

}
