/*
 * Binds the profile-and-settings screen layout to typed fields. inflate expands
 * R.layout.activity_profile_and_settings without letting the inflater attach it, optionally adds
 * it to the given parent, and then calls bind. bind finds nineteen required children under the
 * root by id, casts them to their widget classes, and wraps the toolbar and bottom navigation
 * views in their own binding objects. Only after all of that does it call the private constructor.
 * A child that cannot be found stops binding with a NullPointerException naming its resource, and
 * the finished object keeps only final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, since the constructor is private. All fields are final and
 * fixed once binding succeeds.
 */
@SuppressWarnings("all")
public final class ActivityProfileAndSettingsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built by ToolbarBinding.bind from the view at R.id.Profile_appbar, not a View
   * itself.
   */
  @NonNull
  public final ToolbarBinding ProfileAppbar;

  /**
   * Typed as plain TextView, so any TextView subclass under R.id.Your_information passes the cast
   * in bind.
   */
  @NonNull
  public final TextView yourInformation;

  @NonNull
  public final BottomNavBinding bottomNav;

  /**
   * Found under R.id.changeReq. Field names here do not always match their ids (deleteAccount
   * comes from R.id.mtv_delete_account), so search by id when editing the layout.
   */
  @NonNull
  public final MaterialTextView changeRequest;

  /**
   * A FrameLayout found under R.id.changeReq_fragment_container. This class only stores the
   * reference and places nothing inside it.
   */
  @NonNull
  public final FrameLayout changeRequestFragmentContainer;

  @NonNull
  public final MaterialDivider dividerDob;

  @NonNull
  public final MaterialDivider dividerFirstName;

  @NonNull
  public final MaterialDivider dividerLastName;

  @NonNull
  public final MaterialDivider dividerUpdateProfile;

  @NonNull
  public final MaterialTextView edtProfileDob;

  @NonNull
  public final MaterialTextView edtProfileEmail;

  @NonNull
  public final MaterialTextView edtProfileFirstName;

  @NonNull
  public final MaterialTextView edtProfileLastName;

  /**
   * Looked up by R.id.mtv_delete_account and cast to MaterialTextView.
   */
  @NonNull
  public final MaterialTextView deleteAccount;

  /**
   * Found under R.id.popup_container. The cast in bind requires ConstraintLayout or a subclass
   * there.
   */
  @NonNull
  public final ConstraintLayout popupContainer;

  @NonNull
  public final MaterialTextView tvTitleDob;

  @NonNull
  public final MaterialTextView tvTitleEmail;

  @NonNull
  public final MaterialTextView tvTitleFirstName;

  @NonNull
  public final MaterialTextView tvTitleLastName;

  /**
   * Assigns each argument to its field with no checks. Argument order must match the call at the
   * end of bind, because many adjacent parameters share a type and a swap would still compile.
   */
  private ActivityProfileAndSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding ProfileAppbar, @NonNull TextView yourInformation,
      @NonNull BottomNavBinding bottomNav, @NonNull MaterialTextView changeRequest,
      @NonNull FrameLayout changeRequestFragmentContainer, @NonNull MaterialDivider dividerDob,
      @NonNull MaterialDivider dividerFirstName, @NonNull MaterialDivider dividerLastName,
      @NonNull MaterialDivider dividerUpdateProfile, @NonNull MaterialTextView edtProfileDob,
      @NonNull MaterialTextView edtProfileEmail, @NonNull MaterialTextView edtProfileFirstName,
      @NonNull MaterialTextView edtProfileLastName, @NonNull MaterialTextView deleteAccount,
      @NonNull ConstraintLayout popupContainer, @NonNull MaterialTextView tvTitleDob,
      @NonNull MaterialTextView tvTitleEmail, @NonNull MaterialTextView tvTitleFirstName,
      @NonNull MaterialTextView tvTitleLastName) {
    this.rootView = rootView;
    this.ProfileAppbar = ProfileAppbar;
    this.yourInformation = yourInformation;
    this.bottomNav = bottomNav;
    this.changeRequest = changeRequest;
    this.changeRequestFragmentContainer = changeRequestFragmentContainer;
    this.dividerDob = dividerDob;
    this.dividerFirstName = dividerFirstName;
    this.dividerLastName = dividerLastName;
    this.dividerUpdateProfile = dividerUpdateProfile;
    this.edtProfileDob = edtProfileDob;
    this.edtProfileEmail = edtProfileEmail;
    this.edtProfileFirstName = edtProfileFirstName;
    this.edtProfileLastName = edtProfileLastName;
    this.deleteAccount = deleteAccount;
    this.popupContainer = popupContainer;
    this.tvTitleDob = tvTitleDob;
    this.tvTitleEmail = tvTitleEmail;
    this.tvTitleFirstName = tvTitleFirstName;
    this.tvTitleLastName = tvTitleLastName;
  }

  /**
   * Returns the root typed as RelativeLayout, the class bind cast it to.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, no attachment, and no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityProfileAndSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileAndSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so root stays the inflated layout rather than
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_profile_and_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so the lookups stay inside this layout.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with every required id beneath it. Otherwise bind throws
   * instead of returning.
   */
  @NonNull
  public static ActivityProfileAndSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out with id still set to the failed id. Control reaches the code
    // after the block only through such a break, because the block ends in a return.
    missingId: {
      id = R.id.Profile_appbar;
      View ProfileAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileAppbar == null) {
        break missingId;
      }
      // The local is named binding_profileAppBar while the field is ProfileAppbar. The constructor
      // call passes it in the second position.
      ToolbarBinding binding_profileAppBar = ToolbarBinding.bind(ProfileAppbar);

      id = R.id.Your_information;
      // The cast runs before the null check. A view of a different class under this id therefore
      // throws ClassCastException here instead of producing the missing-view message.
      TextView yourInformation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourInformation == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);

      id = R.id.changeReq;
      MaterialTextView changeRequest = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (changeRequest == null) {
        break missingId;
      }

      id = R.id.changeReq_fragment_container;
      FrameLayout changeRequestFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeRequestFragmentContainer == null) {
        break missingId;
      }

      id = R.id.divider_dob;
      MaterialDivider dividerDob = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (dividerDob == null) {
        break missingId;
      }

      id = R.id.divider_first_name;
      MaterialDivider dividerFirstName = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (dividerFirstName == null) {
        break missingId;
      }

      id = R.id.divider_last_name;
      MaterialDivider dividerLastName = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (dividerLastName == null) {
        break missingId;
      }

      id = R.id.divider_update_profile;
      MaterialDivider dividerUpdateProfile = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (dividerUpdateProfile == null) {
        break missingId;
      }

      id = R.id.edt_profile_dob;
      MaterialTextView edtProfileDob = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (edtProfileDob == null) {
        break missingId;
      }

      id = R.id.edt_profile_email;
      MaterialTextView edtProfileEmail = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (edtProfileEmail == null) {
        break missingId;
      }

      id = R.id.edt_profile_firstName;
      MaterialTextView edtProfileFirstName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (edtProfileFirstName == null) {
        break missingId;
      }

      id = R.id.edt_profile_lastName;
      MaterialTextView edtProfileLastName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (edtProfileLastName == null) {
        break missingId;
      }

      id = R.id.mtv_delete_account;
      MaterialTextView deleteAccount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.popup_container;
      ConstraintLayout popupContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.tv_title_dob;
      MaterialTextView tvTitleDob = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDob == null) {
        break missingId;
      }

      id = R.id.tv_title_email;
      MaterialTextView tvTitleEmail = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmail == null) {
        break missingId;
      }

      id = R.id.tv_title_first_name;
      MaterialTextView tvTitleFirstName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirstName == null) {
        break missingId;
      }

      id = R.id.tv_title_last_name;
      MaterialTextView tvTitleLastName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLastName == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all nineteen lookups succeed.
      return new ActivityProfileAndSettingsBinding((RelativeLayout) rootView, binding_profileAppBar,
          yourInformation, binding_bottomNav, changeRequest, changeRequestFragmentContainer,
          dividerDob, dividerFirstName, dividerLastName, dividerUpdateProfile, edtProfileDob,
          edtProfileEmail, edtProfileFirstName, edtProfileLastName, deleteAccount, popupContainer,
          tvTitleDob, tvTitleEmail, tvTitleFirstName, tvTitleLastName);
    }
    // For example, if R.id.divider_dob is absent, id still equals R.id.divider_dob when the break
    // fires. The message becomes the fixed prefix followed by the resource's full
    // package:type/entry name ending in id/divider_dob.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial object escapes: callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
