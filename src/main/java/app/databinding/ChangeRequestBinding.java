/*
 * Holds typed references to the views of the change request form layout, so callers can reach them
 * without repeated lookups. inflate builds the layout from R.layout.change_request_fragment, adds
 * it to a parent if asked, and hands the root to bind. bind finds each required view by ID inside
 * that root, wraps the nested toolbar in its own ToolbarBinding, and passes everything to the
 * private constructor. If a required view is absent, bind stops at the first one in its lookup
 * order and throws a NullPointerException naming that resource, so a returned binding has every
 * field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once by the constructor, so a binding keeps pointing at the views of
 * the tree it was bound to; a new tree needs a new instance from bind or inflate.
 */
public final class ChangeRequestBinding {
  /**
   * The root passed to bind, cast to RelativeLayout there; not public, read through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView yourInformation;

  /**
   * Not a view but a nested binding, built by ToolbarBinding.bind from the view with ID
   * appbar_profile_and_settings, so the toolbar's own child views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding appBarProfileAndSettings;

  @NonNull
  public final AppCompatTextView btnChangeReq;

  @NonNull
  public final RelativeLayout changeReqRootLayout;

  @NonNull
  public final TextInputEditText edtChangeReqDob;

  @NonNull
  public final TextInputEditText edtChangeReqFirstName;

  @NonNull
  public final TextInputEditText edtChangeReqLastName;

  @NonNull
  public final TextInputEditText edtChangeReqReasonComment;

  /**
   * Unlike the other input fields this is a MaterialAutoCompleteTextView, whose type supports a
   * drop-down of suggestions as well as typed text.
   */
  @NonNull
  public final MaterialAutoCompleteTextView edtChangeReqUpdateReason;

  @NonNull
  public final ConstraintLayout layoutBtnRequestUpdate;

  /**
   * Material TextInputLayout provides error and hint display; entered text is read from the
   * TextInputEditText fields instead.
   */
  @NonNull
  public final TextInputLayout layoutChangeReqDob;

  @NonNull
  public final TextInputLayout layoutChangeReqFirstName;

  @NonNull
  public final TextInputLayout layoutChangeReqLastName;

  @NonNull
  public final TextInputLayout layoutChangeReqReasonComment;

  @NonNull
  public final TextInputLayout layoutChangeReqUpdateReason;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final ScrollView profileScroll;

  @NonNull
  public final MaterialTextView titleLayoutChangeReqReasonComment;

  @NonNull
  public final AppCompatTextView tvChangeReqError;

  @NonNull
  public final AppCompatTextView tvDobFormat;

  @NonNull
  public final MaterialTextView tvReasonForUpdate;

  @NonNull
  public final AppCompatTextView tvRequestTimeLimit;

  @NonNull
  public final MaterialTextView tvTitleDob;

  @NonNull
  public final MaterialTextView tvTitleFirstName;

  @NonNull
  public final MaterialTextView tvTitleLastName;

  @NonNull
  public final MaterialTextView wordCounter;

  private ChangeRequestBinding(@NonNull RelativeLayout rootView, @NonNull TextView yourInformation,
      @NonNull ToolbarBinding appBarProfileAndSettings, @NonNull AppCompatTextView btnChangeReq,
      @NonNull RelativeLayout changeReqRootLayout, @NonNull TextInputEditText edtChangeReqDob,
      @NonNull TextInputEditText edtChangeReqFirstName,
      @NonNull TextInputEditText edtChangeReqLastName,
      @NonNull TextInputEditText edtChangeReqReasonComment,
      @NonNull MaterialAutoCompleteTextView edtChangeReqUpdateReason,
      @NonNull ConstraintLayout layoutBtnRequestUpdate,
      @NonNull TextInputLayout layoutChangeReqDob,
      @NonNull TextInputLayout layoutChangeReqFirstName,
      @NonNull TextInputLayout layoutChangeReqLastName,
      @NonNull TextInputLayout layoutChangeReqReasonComment,
      @NonNull TextInputLayout layoutChangeReqUpdateReason,
      @NonNull ConstraintLayout layoutScrollContainer, @NonNull ScrollView profileScroll,
      @NonNull MaterialTextView titleLayoutChangeReqReasonComment,
      @NonNull AppCompatTextView tvChangeReqError, @NonNull AppCompatTextView tvDobFormat,
      @NonNull MaterialTextView tvReasonForUpdate, @NonNull AppCompatTextView tvRequestTimeLimit,
      @NonNull MaterialTextView tvTitleDob, @NonNull MaterialTextView tvTitleFirstName,
      @NonNull MaterialTextView tvTitleLastName, @NonNull MaterialTextView wordCounter) {
    // Plain assignment of each argument to its field with no checks; non-null arguments are
    // ensured by bind, not here.
    this.rootView = rootView;
    this.yourInformation = yourInformation;
    this.appBarProfileAndSettings = appBarProfileAndSettings;
    this.btnChangeReq = btnChangeReq;
    this.changeReqRootLayout = changeReqRootLayout;
    this.edtChangeReqDob = edtChangeReqDob;
    this.edtChangeReqFirstName = edtChangeReqFirstName;
    this.edtChangeReqLastName = edtChangeReqLastName;
    this.edtChangeReqReasonComment = edtChangeReqReasonComment;
    this.edtChangeReqUpdateReason = edtChangeReqUpdateReason;
    this.layoutBtnRequestUpdate = layoutBtnRequestUpdate;
    this.layoutChangeReqDob = layoutChangeReqDob;
    this.layoutChangeReqFirstName = layoutChangeReqFirstName;
    this.layoutChangeReqLastName = layoutChangeReqLastName;
    this.layoutChangeReqReasonComment = layoutChangeReqReasonComment;
    this.layoutChangeReqUpdateReason = layoutChangeReqUpdateReason;
    this.layoutScrollContainer = layoutScrollContainer;
    this.profileScroll = profileScroll;
    this.titleLayoutChangeReqReasonComment = titleLayoutChangeReqReasonComment;
    this.tvChangeReqError = tvChangeReqError;
    this.tvDobFormat = tvDobFormat;
    this.tvReasonForUpdate = tvReasonForUpdate;
    this.tvRequestTimeLimit = tvRequestTimeLimit;
    this.tvTitleDob = tvTitleDob;
    this.tvTitleFirstName = tvTitleFirstName;
    this.tvTitleLastName = tvTitleLastName;
    this.wordCounter = wordCounter;
  }

  /**
   * Returns the same RelativeLayout that bind received, not a fresh inflation; it is the view to
   * attach or hand back to the host.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. The parent supplies layout parameters during
   * inflation; with attachToParent true it must be non-null, since it then receives the root
   * through addView.
   */
  @NonNull
  public static ChangeRequestBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs; attaching is done explicitly afterwards when requested.
    View root = inflater.inflate(R.layout.change_request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the lookups see the same tree whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree, checking the views one at a time in a fixed
   * order. rootView must itself be a RelativeLayout, because it is cast to one when the binding is
   * created.
   */
  @NonNull
  public static ChangeRequestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Labeled block: any break jumps straight past the return to the throw below, with id still
    // holding the ID of the lookup that failed.
    missingId: {
      id = R.id.Your_information;
      // Each result is cast to the expected type; a view with the right ID but a different class
      // ends in ClassCastException instead of the missing-view error.
      TextView yourInformation = (TextView) ViewBindings.findChildViewById(rootView, R.id.Your_information);
      if (yourInformation == null) {
        break missingId;
      }

      id = R.id.appbar_profile_and_settings;
      View appBarProfileAndSettings = ViewBindings.findChildViewById(rootView, R.id.appbar_profile_and_settings);
      if (appBarProfileAndSettings == null) {
        break missingId;
      }
      // Here the included toolbar only has to exist; ToolbarBinding.bind then checks its own
      // children and may fail on its own account.
      ToolbarBinding binding_appBarProfileAndSettings = ToolbarBinding.bind(appBarProfileAndSettings);

      id = R.id.btn_changeReq;
      AppCompatTextView btnChangeReq = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.btn_changeReq);
      if (btnChangeReq == null) {
        break missingId;
      }

      id = R.id.changeReq_root_layout;
      RelativeLayout changeReqRootLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.changeReq_root_layout);
      if (changeReqRootLayout == null) {
        break missingId;
      }

      id = R.id.edt_changeReq_dob;
      TextInputEditText edtChangeReqDob = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edt_changeReq_dob);
      if (edtChangeReqDob == null) {
        break missingId;
      }

      id = R.id.edt_changeReq_firstName;
      TextInputEditText edtChangeReqFirstName = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edt_changeReq_firstName);
      if (edtChangeReqFirstName == null) {
        break missingId;
      }

      id = R.id.edt_changeReq_lastName;
      TextInputEditText edtChangeReqLastName = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edt_changeReq_lastName);
      if (edtChangeReqLastName == null) {
        break missingId;
      }

      id = R.id.edt_changeReq_reasonComment;
      TextInputEditText edtChangeReqReasonComment = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edt_changeReq_reasonComment);
      if (edtChangeReqReasonComment == null) {
        break missingId;
      }

      id = R.id.edt_changeReq_updateReason;
      MaterialAutoCompleteTextView edtChangeReqUpdateReason = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.edt_changeReq_updateReason);
      if (edtChangeReqUpdateReason == null) {
        break missingId;
      }

      id = R.id.layout_btn_request_update;
      ConstraintLayout layoutBtnRequestUpdate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_btn_request_update);
      if (layoutBtnRequestUpdate == null) {
        break missingId;
      }

      id = R.id.layout_changeReq_dob;
      TextInputLayout layoutChangeReqDob = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.layout_changeReq_dob);
      if (layoutChangeReqDob == null) {
        break missingId;
      }

      id = R.id.layout_changeReq_firstName;
      TextInputLayout layoutChangeReqFirstName = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.layout_changeReq_firstName);
      if (layoutChangeReqFirstName == null) {
        break missingId;
      }

      id = R.id.layout_changeReq_lastName;
      TextInputLayout layoutChangeReqLastName = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.layout_changeReq_lastName);
      if (layoutChangeReqLastName == null) {
        break missingId;
      }

      id = R.id.layout_changeReq_reasonComment;
      TextInputLayout layoutChangeReqReasonComment = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.layout_changeReq_reasonComment);
      if (layoutChangeReqReasonComment == null) {
        break missingId;
      }

      id = R.id.layout_changeReq_updateReason;
      TextInputLayout layoutChangeReqUpdateReason = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.layout_changeReq_updateReason);
      if (layoutChangeReqUpdateReason == null) {
        break missingId;
      }

      id = R.id.layout_scroll_container;
      ConstraintLayout layoutScrollContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_scroll_container);
      if (layoutScrollContainer == null) {
        break missingId;
      }

      id = R.id.profile_scroll;
      ScrollView profileScroll = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.profile_scroll);
      if (profileScroll == null) {
        break missingId;
      }

      id = R.id.title_layout_changeReq_reasonComment;
      MaterialTextView titleLayoutChangeReqReasonComment = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.title_layout_changeReq_reasonComment);
      if (titleLayoutChangeReqReasonComment == null) {
        break missingId;
      }

      id = R.id.tv_changeReq_error;
      AppCompatTextView tvChangeReqError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_changeReq_error);
      if (tvChangeReqError == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when several are missing: if both tv_dob_format
      // and word_counter are absent, the error names tv_dob_format because it is checked first.
      id = R.id.tv_dob_format;
      AppCompatTextView tvDobFormat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_dob_format);
      if (tvDobFormat == null) {
        break missingId;
      }

      id = R.id.tv_reason_for_update;
      MaterialTextView tvReasonForUpdate = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_reason_for_update);
      if (tvReasonForUpdate == null) {
        break missingId;
      }

      id = R.id.tv_request_time_limit;
      AppCompatTextView tvRequestTimeLimit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_request_time_limit);
      if (tvRequestTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_title_dob;
      MaterialTextView tvTitleDob = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_dob);
      if (tvTitleDob == null) {
        break missingId;
      }

      id = R.id.tv_title_first_name;
      MaterialTextView tvTitleFirstName = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_first_name);
      if (tvTitleFirstName == null) {
        break missingId;
      }

      id = R.id.tv_title_last_name;
      MaterialTextView tvTitleLastName = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_last_name);
      if (tvTitleLastName == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every required view was found.
      id = R.id.word_counter;
      MaterialTextView wordCounter = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.word_counter);
      if (wordCounter == null) {
        break missingId;
      }

      // Reached only with every local non-null; the root cast is where a root that is not a
      // RelativeLayout fails.
      return new ChangeRequestBinding((RelativeLayout) rootView, yourInformation,
          binding_appBarProfileAndSettings, btnChangeReq, changeReqRootLayout, edtChangeReqDob,
          edtChangeReqFirstName, edtChangeReqLastName, edtChangeReqReasonComment,
          edtChangeReqUpdateReason, layoutBtnRequestUpdate, layoutChangeReqDob,
          layoutChangeReqFirstName, layoutChangeReqLastName, layoutChangeReqReasonComment,
          layoutChangeReqUpdateReason, layoutScrollContainer, profileScroll,
          titleLayoutChangeReqReasonComment, tvChangeReqError, tvDobFormat, tvReasonForUpdate,
          tvRequestTimeLimit, tvTitleDob, tvTitleFirstName, tvTitleLastName, wordCounter);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows which entry of the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ends bind for any missing view; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
