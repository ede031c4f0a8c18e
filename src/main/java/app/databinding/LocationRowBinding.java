/*
 * Declares the views of a location list row for data binding (a divider, an icon, the row layout
 * and the location text). It also holds a slot for the LocationHistory shown in the row.
 * LocationRowBindingImpl implements setItem and fills locationText from the item's zip code, city
 * and state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import app.data.LocationHistory;

public abstract class LocationRowBinding extends ViewDataBinding {

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout locationRowLayout;

  @NonNull
  public final MaterialTextView locationText;

  /**
   * Written by setItem in LocationRowBindingImpl and read each time bindings execute. Null is
   * allowed.
   */
  protected LocationHistory  item;

  protected LocationRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialDivider divider, ImageView icon, ConstraintLayout locationRowLayout,
      MaterialTextView locationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.icon = icon;
    this.locationRowLayout = locationRowLayout;
    this.locationText = locationText;
  }

  public abstract void setItem(@Nullable LocationHistory  item);

}
