/*
 * Binds a drug-detail row rooted at a ConstraintLayout and gives callers typed access to its
 * divider, text, icon and container children. bind runs eight id lookups in a fixed sequence
 * inside a labelled block. Each failure breaks out with id still naming the absent view, which is
 * then reported by resource name in a NullPointerException. The private constructor only stores
 * references and is called only from bind, so an instance exists only after all lookups succeed.
 * The fields are public and final, so callers read the views directly and cannot replace them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

/**
 * Eight required children, each non-null after bind. drugIconContainer is a ConstraintLayout like
 * the root, so the type alone does not tell the two apart.
 */
public final class DrugDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final LinearLayout drugDetailContainer;

  @NonNull
  public final MaterialTextView drugDetailLabel;

  @NonNull
  public final ConstraintLayout drugIconContainer;

  /**
   * Filled from the view with id drug_name_label, so the field name and the layout id differ.
   */
  @NonNull
  public final MaterialTextView drugNameText;

  /**
   * Declared as MaterialTextView, so the element with id edit_button must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final MaterialTextView editButton;

  @NonNull
  public final AppCompatImageView pharmacyIcon;

  @NonNull
  public final MaterialTextView pharmacyName;

  private DrugDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialDivider divider,
      @NonNull LinearLayout drugDetailContainer, @NonNull MaterialTextView drugDetailLabel,
      @NonNull ConstraintLayout drugIconContainer, @NonNull MaterialTextView drugNameText,
      @NonNull MaterialTextView editButton, @NonNull AppCompatImageView pharmacyIcon, @NonNull MaterialTextView pharmacyName) {
    this.rootView = rootView;
    this.divider = divider;
    this.drugDetailContainer = drugDetailContainer;
    this.drugDetailLabel = drugDetailLabel;
    this.drugIconContainer = drugIconContainer;
    this.drugNameText = drugNameText;
    this.editButton = editButton;
    this.pharmacyIcon = pharmacyIcon;
    this.pharmacyName = pharmacyName;
  }

  /**
   * Children are checked in the order divider, drug_detail_container, drug_detail_label,
   * drug_icon_container, drug_name_label, edit_button, pharmacyIcon, tv_pharmacy_name. Only the first missing
   * id is reported, and the root cast happens last, after every lookup succeeds.
   */
  @NonNull
  public static DrugDetailBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      // A cast of null succeeds, so a missing view reaches the null check below. Only a view that
      // is present under the id but of another class throws ClassCastException instead.
      MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drug_detail_container;
      LinearLayout drugDetailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drugDetailContainer == null) {
        break missingId;
      }

      id = R.id.drug_detail_label;
      MaterialTextView drugDetailLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (drugDetailLabel == null) {
        break missingId;
      }

      id = R.id.drug_icon_container;
      ConstraintLayout drugIconContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (drugIconContainer == null) {
        break missingId;
      }

      id = R.id.drug_name_label;
      // The local keeps the id's wording, drugNameLabel, and goes into the drugNameText slot of
      // the constructor.
      MaterialTextView drugNameLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (drugNameLabel == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialTextView editButton = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.pharmacyIcon;
      AppCompatImageView pharmacyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pharmacyIcon == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy_name;
      MaterialTextView pharmacyName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pharmacyName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Four of them are
      // MaterialTextView, so swapping two of those still compiles but binds the views to the wrong
      // fields.
      return new DrugDetailBinding((ConstraintLayout) rootView, divider, drugDetailContainer,
          drugDetailLabel, drugIconContainer, drugNameLabel, editButton, pharmacyIcon, pharmacyName);
    }
    // For example, a layout without tv_pharmacy_name reaches this point with id set to
    // R.id.tv_pharmacy_name, and the message ends in ":id/tv_pharmacy_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
