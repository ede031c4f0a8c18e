/*
 * Binds an already inflated drug-name layout. bind casts the given root to ConstraintLayout, finds
 * the drug_name_label text view, and throws NullPointerException with that id's resource name if
 * it is missing. There is no inflate method here, so the caller must supply the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

public final class DrugNameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView drugNameLabel;

  private DrugNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialTextView drugNameLabel) {
    this.rootView = rootView;
    this.container = container;
    this.drugNameLabel = drugNameLabel;
  }

  @NonNull
  public static DrugNameBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.drug_name_label;
      MaterialTextView drugNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (drugNameLabel == null) {
        break missingId;
      }

      return new DrugNameBinding((ConstraintLayout) rootView, container, drugNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
