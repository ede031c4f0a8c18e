/*
 * Binds one row of an alternate drugs list, with a chevron icon and a prescription name text, on a
 * ConstraintLayout root. inflate creates a row detached from the parent and attaches it only on
 * request, then hands the root to bind. bind checks the chevron first and the name second, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class ItemAlternateDrugsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatTextView prescriptionName;

  /**
   * The first two arguments are always the same view. bind passes the root for both rootView and
   * rootLayout.
   */
  private ItemAlternateDrugsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView chevron,
      @NonNull AppCompatTextView prescriptionName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.chevron = chevron;
    this.prescriptionName = prescriptionName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlternateDrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row the parent's layout params. A
    // list adapter creating rows would pass false for attachToParent.
    View root = inflater.inflate(R.layout.item_alternate_drugs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlternateDrugsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // No lookup is needed for the root. The cast fails with ClassCastException if the row
      // layout's root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_chevron;
      AppCompatImageView chevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // Resolves the ID tv_prescription_name into the prescriptionName field. The field name and
      // the XML ID differ, so a search for either one alone misses the other.
      id = R.id.tv_prescription_name;
      AppCompatTextView prescriptionName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (prescriptionName == null) {
        break missingId;
      }

      return new ItemAlternateDrugsBinding((ConstraintLayout) rootView, rootLayout, chevron,
          prescriptionName);
    }
    // Reached only when a lookup returns null. id holds the ID of that lookup, either iv_chevron
    // or tv_prescription_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
