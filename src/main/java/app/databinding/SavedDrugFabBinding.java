/*
 * Holds typed references to the saved-drugs button and its empty-list message, both looked up by
 * bind under an already-inflated root. The button is looked up before the message, and the first
 * one absent stops bind with a NullPointerException naming its id. The root must be a
 * ConstraintLayout, since bind casts it only after both children are found.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

/**
 * Binds the button included at the foot of saved_drugs_fragment, with the message shown above
 * it when no drug is saved.
 */
public final class SavedDrugFabBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView savedDrugFab;

  @NonNull
  public final MaterialTextView tvSheetSavedDrugMessage;

  private SavedDrugFabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView savedDrugFab, @NonNull MaterialTextView tvSheetSavedDrugMessage) {
    this.rootView = rootView;
    this.savedDrugFab = savedDrugFab;
    this.tvSheetSavedDrugMessage = tvSheetSavedDrugMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedDrugFabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.saved_drug_fab;
      AppCompatTextView savedDrugFab = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (savedDrugFab == null) {
        break missingId;
      }

      id = R.id.tv_sheet_saved_drug_message;
      // The cast requires the view with this id to be a MaterialTextView; a view of another type
      // under the same id fails here with ClassCastException rather than with the missing-view
      // message.
      MaterialTextView tvSheetSavedDrugMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSheetSavedDrugMessage == null) {
        break missingId;
      }

      return new SavedDrugFabBinding((ConstraintLayout) rootView, savedDrugFab,
          tvSheetSavedDrugMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
