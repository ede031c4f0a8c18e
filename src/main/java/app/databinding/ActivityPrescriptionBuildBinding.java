/*
 * Binds the prescription-building screen layout to typed fields, so callers reach its views
 * without repeated lookups. The inflate methods expand R.layout.activity_prescription_build and
 * hand the resulting root to bind. bind searches under that root for twenty-three required
 * children by id, casts plain views to their widget classes, and wraps nested layouts in their own
 * binding objects. Only when every lookup succeeds does bind call the private constructor, which
 * stores the references in final fields. The first absent id instead ends in a
 * NullPointerException naming that id, and the object holds no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the root plus one reference per required child. Instances come only from bind, because the
 * constructor is private, and bind reaches that constructor only after all of its null checks
 * pass.
 */
@SuppressWarnings("all")
public final class ActivityPrescriptionBuildBinding {
  /**
   * Kept private and handed out through getRoot. bind casts the inflated root to RelativeLayout
   * before storing it here, so a layout whose top element has another type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object rather than a View. It is built by ToolbarBinding.bind from the view found
   * under R.id.appbar, and the nested layout's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding appBar;

  /**
   * Built by SignInButtonBinding.bind from the view under R.id.bottom_btn_layout. The same nested
   * binding type and id also appear in FragmentSignInBinding.
   */
  @NonNull
  public final SignInButtonBinding bottomBtnLayout;

  @NonNull
  public final BottomNavBinding bottomNav;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final MaterialButton buttonLocation;

  @NonNull
  public final MaterialButton dropdownBrand;

  @NonNull
  public final MaterialButton dropdownDosage;

  @NonNull
  public final MaterialButton dropdownForm;

  @NonNull
  public final MaterialButton dropdownQuantity;

  /**
   * Nested binding built by DrugNameBinding.bind from the view at R.id.drug_name_layout, not a
   * View itself.
   */
  @NonNull
  public final DrugNameBinding drugNameLayout;

  /**
   * Looked up by R.id.edittext_custom_quantity and cast to TextInputEditText. The view with that
   * id has to be that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final TextInputEditText editTextCustomQuantity;

  @NonNull
  public final TextInputLayout layoutCustomQuantity;

  @NonNull
  public final RelativeLayout loadingIndicator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout scrollViewLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final MaterialTextView tvBrandGeneric;

  @NonNull
  public final MaterialTextView tvCustomQuantity;

  @NonNull
  public final MaterialTextView tvDosage;

  @NonNull
  public final MaterialTextView tvForm;

  @NonNull
  public final MaterialTextView tvLocation;

  @NonNull
  public final MaterialTextView tvMakeSure;

  @NonNull
  public final MaterialTextView tvQuantity;

  private ActivityPrescriptionBuildBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appBar, @NonNull SignInButtonBinding bottomBtnLayout,
      @NonNull BottomNavBinding bottomNav, @NonNull ConstraintLayout bottomView,
      @NonNull MaterialButton buttonLocation, @NonNull MaterialButton dropdownBrand,
      @NonNull MaterialButton dropdownDosage, @NonNull MaterialButton dropdownForm,
      @NonNull MaterialButton dropdownQuantity, @NonNull DrugNameBinding drugNameLayout,
      @NonNull TextInputEditText editTextCustomQuantity,
      @NonNull TextInputLayout layoutCustomQuantity, @NonNull RelativeLayout loadingIndicator,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout scrollViewLayout,
      @NonNull RelativeLayout topLayout, @NonNull MaterialTextView tvBrandGeneric,
      @NonNull MaterialTextView tvCustomQuantity, @NonNull MaterialTextView tvDosage,
      @NonNull MaterialTextView tvForm, @NonNull MaterialTextView tvLocation,
      @NonNull MaterialTextView tvMakeSure, @NonNull MaterialTextView tvQuantity) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomBtnLayout = bottomBtnLayout;
    this.bottomNav = bottomNav;
    this.bottomView = bottomView;
    this.buttonLocation = buttonLocation;
    this.dropdownBrand = dropdownBrand;
    this.dropdownDosage = dropdownDosage;
    this.dropdownForm = dropdownForm;
    this.dropdownQuantity = dropdownQuantity;
    this.drugNameLayout = drugNameLayout;
    this.editTextCustomQuantity = editTextCustomQuantity;
    this.layoutCustomQuantity = layoutCustomQuantity;
    this.loadingIndicator = loadingIndicator;
    this.scrollView = scrollView;
    this.scrollViewLayout = scrollViewLayout;
    this.topLayout = topLayout;
    this.tvBrandGeneric = tvBrandGeneric;
    this.tvCustomQuantity = tvCustomQuantity;
    this.tvDosage = tvDosage;
    this.tvForm = tvForm;
    this.tvLocation = tvLocation;
    this.tvMakeSure = tvMakeSure;
    this.tvQuantity = tvQuantity;
  }

  /**
   * Returns the same root object that bind received and cast, so it is identical to the view
   * inflate produced.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent the root gets no layout parameters from
   * a container, and the caller still has to place it in a window or view.
   */
  @NonNull
  public static ActivityPrescriptionBuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Passing true with a null parent ends in
   * a NullPointerException at parent.addView.
   */
  @NonNull
  public static ActivityPrescriptionBuildBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent lets it build layout parameters for
    // the root, while attachment is done by hand below. This keeps root the inflated layout itself
    // rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_prescription_build, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even though the root is
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not just the output of inflate. rootView has to be a
   * RelativeLayout with all required ids somewhere beneath it.
   */
  @NonNull
  public static ActivityPrescriptionBuildBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // Success leaves through the return inside this labelled block. Each failed lookup breaks out
    // with id still holding the id that was not found, and the code after the block turns that id
    // into the error message.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, so its own lookups run before
      // the later ids here are checked.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appbar);

      id = R.id.bottom_btn_layout;
      View bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }
      SignInButtonBinding binding_bottomBtnLayout = SignInButtonBinding.bind(bottomBtnLayout);

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);

      id = R.id.bottom_view;
      // The cast comes before the null check. A null result casts without error, while a view of
      // another class under R.id.bottom_view throws ClassCastException here instead of producing
      // the missing-view message.
      ConstraintLayout bottomView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonLocation;
      MaterialButton buttonLocation = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.dropdownBrand;
      MaterialButton dropdownBrand = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dropdownBrand == null) {
        break missingId;
      }

      id = R.id.dropdownDosage;
      MaterialButton dropdownDosage = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dropdownDosage == null) {
        break missingId;
      }

      id = R.id.dropdownForm;
      MaterialButton dropdownForm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dropdownForm == null) {
        break missingId;
      }

      id = R.id.dropdownQuantity;
      MaterialButton dropdownQuantity = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dropdownQuantity == null) {
        break missingId;
      }

      id = R.id.drug_name_layout;
      View drugNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (drugNameLayout == null) {
        break missingId;
      }
      DrugNameBinding binding_drugNameLayout = DrugNameBinding.bind(drugNameLayout);

      id = R.id.edittext_custom_quantity;
      TextInputEditText editTextCustomQuantity = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomQuantity == null) {
        break missingId;
      }

      id = R.id.layout_custom_quantity;
      TextInputLayout layoutCustomQuantity = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomQuantity == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      RelativeLayout loadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollView_layout;
      RelativeLayout scrollViewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_brand_generic;
      MaterialTextView tvBrandGeneric = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrandGeneric == null) {
        break missingId;
      }

      id = R.id.tv_custom_quantity;
      MaterialTextView tvCustomQuantity = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomQuantity == null) {
        break missingId;
      }

      id = R.id.tv_dosage;
      MaterialTextView tvDosage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDosage == null) {
        break missingId;
      }

      id = R.id.tv_form;
      MaterialTextView tvForm = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForm == null) {
        break missingId;
      }

      id = R.id.tv_Location;
      MaterialTextView tvLocation = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_make_sure;
      MaterialTextView tvMakeSure = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMakeSure == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      MaterialTextView tvQuantity = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a RelativeLayout therefore throws
      // ClassCastException only once every child has been found.
      return new ActivityPrescriptionBuildBinding((RelativeLayout) rootView, binding_appBar,
          binding_bottomBtnLayout, binding_bottomNav, bottomView, buttonLocation, dropdownBrand,
          dropdownDosage, dropdownForm, dropdownQuantity, binding_drugNameLayout,
          editTextCustomQuantity, layoutCustomQuantity, loadingIndicator, scrollView,
          scrollViewLayout, topLayout, tvBrandGeneric, tvCustomQuantity, tvDosage, tvForm,
          tvLocation, tvMakeSure, tvQuantity);
    }
    // For example, if R.id.dropdownForm finds nothing, the break leaves id equal to
    // R.id.dropdownForm. getResourceName then returns its full package:type/entry name ending in
    // id/dropdownForm. This local shares its name with the label, which Java allows because labels
    // and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by this exception rather than by a null return, so a caller never
    // receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
