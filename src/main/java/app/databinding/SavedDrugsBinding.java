/*
 * Binds a saved-drugs screen whose root is a ConstraintLayout. inflate builds it from
 * saved_drugs_fragment and hands the root to bind. bind resolves six required descendants in a
 * fixed order, wraps the included floating button view in its own binding, and builds the instance
 * through the private constructor. The first id not found becomes a NullPointerException naming
 * that resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class SavedDrugsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SavedDrugFabBinding fabSavedDrugs;

  /**
   * Kept as a plain View, so bind applies no cast and accepts any view class with that id.
   */
  @NonNull
  public final View horizontalRuler;

  @NonNull
  public final FrameLayout loadingIndicatorOverlay;

  @NonNull
  public final RecyclerView rvSavedDrug;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final AppCompatTextView tvDrugListTitle;

  private SavedDrugsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SavedDrugFabBinding fabSavedDrugs, @NonNull View horizontalRuler,
      @NonNull FrameLayout loadingIndicatorOverlay, @NonNull RecyclerView rvSavedDrug,
      @NonNull ConstraintLayout sortLayout, @NonNull AppCompatTextView tvDrugListTitle) {
    this.rootView = rootView;
    this.fabSavedDrugs = fabSavedDrugs;
    this.horizontalRuler = horizontalRuler;
    this.loadingIndicatorOverlay = loadingIndicatorOverlay;
    this.rvSavedDrug = rvSavedDrug;
    this.sortLayout = sortLayout;
    this.tvDrugListTitle = tvDrugListTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated detached and then added manually, so bind receives the inflated root
   * rather than parent. A true attachToParent with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static SavedDrugsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.saved_drugs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedDrugsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.fab_saved_drugs;
      // Searches only below rootView, so the root itself cannot satisfy any id.
      View fabSavedDrugs = ViewBindings.findChildViewById(rootView, id);
      if (fabSavedDrugs == null) {
        break missingId;
      }
      // The included button layout is bound by its own binding class, which can throw for
      // views missing inside it.
      SavedDrugFabBinding binding_fabSavedDrugs = SavedDrugFabBinding.bind(fabSavedDrugs);

      id = R.id.horizontal_ruler;
      View horizontalRuler = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRuler == null) {
        break missingId;
      }

      id = R.id.loading_indicator_overlay;
      FrameLayout loadingIndicatorOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorOverlay == null) {
        break missingId;
      }

      id = R.id.rv_saved_drug;
      RecyclerView rvSavedDrug = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSavedDrug == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      ConstraintLayout sortLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tv_drug_list_title;
      AppCompatTextView tvDrugListTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDrugListTitle == null) {
        break missingId;
      }

      // The cast requires the argument of bind to be a ConstraintLayout; that same object backs
      // getRoot.
      return new SavedDrugsBinding((ConstraintLayout) rootView, binding_fabSavedDrugs,
          horizontalRuler, loadingIndicatorOverlay, rvSavedDrug, sortLayout, tvDrugListTitle);
    }
    // Example: without rv_saved_drug, the block exits right after that lookup and the message ends
    // with id/rv_saved_drug.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
