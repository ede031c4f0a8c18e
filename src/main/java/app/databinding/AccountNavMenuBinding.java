/*
 * Gives typed, non-null references to the views of the activity_account_nav_menu layout, whose
 * root must be a RelativeLayout. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and hands the root to bind. bind looks up each required child by id in
 * a fixed order and wraps the toolbar and bottom-navigation includes in their own binding classes.
 * It throws NullPointerException naming the first id it cannot find. The result holds eight
 * dividers, eight AppCompatTextView rows, one MaterialTextView, a switch and a fragment container,
 * and it never changes after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

public final class AccountNavMenuBinding {
  /**
   * Same object as navMenu, because bind takes both from the view passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The toolbar include, held as its own binding so that its children are reached through it.
   */
  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final BottomNavBinding bottomNav;

  /**
   * Each divider is a separate field, so any one of them can be shown or hidden without touching
   * the others.
   */
  @NonNull
  public final MaterialDivider dividerApplicationDetails;

  @NonNull
  public final MaterialDivider dividerContactUs;

  @NonNull
  public final MaterialDivider dividerParticipatingPharmacies;

  @NonNull
  public final MaterialDivider dividerPrivacyPolicy;

  @NonNull
  public final MaterialDivider dividerProfileAndSettings;

  @NonNull
  public final MaterialDivider dividerTrustedFace;

  @NonNull
  public final MaterialDivider dividerTvFaqs;

  @NonNull
  public final MaterialDivider dividerTvTerms;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Typed as a MaterialSwitch, so its checked state can be read or set through this field, not
   * only its clicks.
   */
  @NonNull
  public final MaterialSwitch hamburgerBioSwitch;

  @NonNull
  public final RelativeLayout navMenu;

  @NonNull
  public final MaterialTextView trustedFace;

  @NonNull
  public final AppCompatTextView tvApplicationDetails;

  @NonNull
  public final AppCompatTextView tvContactUs;

  @NonNull
  public final AppCompatTextView tvFaqs;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvParticipatingPharmacies;

  /**
   * Filled from the id tv_privay_policy. The field name follows the id's spelling, while the local
   * variable in bind is named tvPrivacyPolicy.
   */
  @NonNull
  public final AppCompatTextView tvPrivayPolicy;

  @NonNull
  public final AppCompatTextView tvProfileAndSettings;

  @NonNull
  public final AppCompatTextView tvTerms;

  /**
   * Private, so only bind builds an instance and every field is non-null. Eight parameters are
   * MaterialDivider and eight are AppCompatTextView, so two same-typed arguments given in the
   * wrong order still compile and bind the wrong views.
   */
  private AccountNavMenuBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding appbar,
      @NonNull BottomNavBinding bottomNav, @NonNull MaterialDivider dividerApplicationDetails,
      @NonNull MaterialDivider dividerContactUs,
      @NonNull MaterialDivider dividerParticipatingPharmacies,
      @NonNull MaterialDivider dividerPrivacyPolicy, @NonNull MaterialDivider dividerProfileAndSettings,
      @NonNull MaterialDivider dividerTrustedFace, @NonNull MaterialDivider dividerTvFaqs,
      @NonNull MaterialDivider dividerTvTerms, @NonNull FrameLayout fragmentContainer,
      @NonNull MaterialSwitch hamburgerBioSwitch, @NonNull RelativeLayout navMenu,
      @NonNull MaterialTextView trustedFace, @NonNull AppCompatTextView tvApplicationDetails,
      @NonNull AppCompatTextView tvContactUs, @NonNull AppCompatTextView tvFaqs,
      @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvParticipatingPharmacies,
      @NonNull AppCompatTextView tvPrivayPolicy, @NonNull AppCompatTextView tvProfileAndSettings,
      @NonNull AppCompatTextView tvTerms) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomNav = bottomNav;
    this.dividerApplicationDetails = dividerApplicationDetails;
    this.dividerContactUs = dividerContactUs;
    this.dividerParticipatingPharmacies = dividerParticipatingPharmacies;
    this.dividerPrivacyPolicy = dividerPrivacyPolicy;
    this.dividerProfileAndSettings = dividerProfileAndSettings;
    this.dividerTrustedFace = dividerTrustedFace;
    this.dividerTvFaqs = dividerTvFaqs;
    this.dividerTvTerms = dividerTvTerms;
    this.fragmentContainer = fragmentContainer;
    this.hamburgerBioSwitch = hamburgerBioSwitch;
    this.navMenu = navMenu;
    this.trustedFace = trustedFace;
    this.tvApplicationDetails = tvApplicationDetails;
    this.tvContactUs = tvContactUs;
    this.tvFaqs = tvFaqs;
    this.tvLogin = tvLogin;
    this.tvParticipatingPharmacies = tvParticipatingPharmacies;
    this.tvPrivayPolicy = tvPrivayPolicy;
    this.tvProfileAndSettings = tvProfileAndSettings;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountNavMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountNavMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because inflate with attach true
    // returns the parent and bind needs the layout root. The root is added afterwards instead, and
    // that step fails if parent is null.
    View root = inflater.inflate(R.layout.activity_account_nav_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountNavMenuBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, which skips the return and reaches the throw.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind checks the include's own children and may throw for one of those
      // first.
      ToolbarBinding binding_appbar = ToolbarBinding.bind(appbar);

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);

      // The eight dividers are looked up one after another. Their order only decides which id is
      // reported when several are missing.
      id = R.id.divider_application_details;
      MaterialDivider dividerApplicationDetails = ViewBindings.findChildViewById(rootView, id);
      if (dividerApplicationDetails == null) {
        break missingId;
      }

      id = R.id.divider_contact_us;
      MaterialDivider dividerContactUs = ViewBindings.findChildViewById(rootView, id);
      if (dividerContactUs == null) {
        break missingId;
      }

      id = R.id.divider_participating_pharmacies;
      MaterialDivider dividerParticipatingPharmacies = ViewBindings.findChildViewById(rootView, id);
      if (dividerParticipatingPharmacies == null) {
        break missingId;
      }

      id = R.id.divider_privacy_policy;
      MaterialDivider dividerPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.divider_profile_and_settings;
      MaterialDivider dividerProfileAndSettings = ViewBindings.findChildViewById(rootView, id);
      if (dividerProfileAndSettings == null) {
        break missingId;
      }

      id = R.id.divider_trusted_face;
      MaterialDivider dividerTrustedFace = ViewBindings.findChildViewById(rootView, id);
      if (dividerTrustedFace == null) {
        break missingId;
      }

      id = R.id.divider_tv_faqs;
      MaterialDivider dividerTvFaqs = ViewBindings.findChildViewById(rootView, id);
      if (dividerTvFaqs == null) {
        break missingId;
      }

      id = R.id.divider_tv_terms;
      MaterialDivider dividerTvTerms = ViewBindings.findChildViewById(rootView, id);
      if (dividerTvTerms == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.hamburger_bio_switch;
      MaterialSwitch hamburgerBioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerBioSwitch == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException before the remaining lookups run.
      RelativeLayout navMenu = (RelativeLayout) rootView;

      id = R.id.trusted_face;
      MaterialTextView trustedFace = ViewBindings.findChildViewById(rootView, id);
      if (trustedFace == null) {
        break missingId;
      }

      id = R.id.tv_application_details;
      AppCompatTextView tvApplicationDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationDetails == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      AppCompatTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_faqs;
      AppCompatTextView tvFaqs = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqs == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_participating_pharmacies;
      AppCompatTextView tvParticipatingPharmacies = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipatingPharmacies == null) {
        break missingId;
      }

      id = R.id.tv_privay_policy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_profile_and_settings;
      AppCompatTextView tvProfileAndSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAndSettings == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // navMenu and the first argument are the same view, so the root appears twice in the result.
      return new AccountNavMenuBinding((RelativeLayout) rootView, binding_appbar, binding_bottomNav,
          dividerApplicationDetails, dividerContactUs, dividerParticipatingPharmacies,
          dividerPrivacyPolicy, dividerProfileAndSettings, dividerTrustedFace, dividerTvFaqs,
          dividerTvTerms, fragmentContainer, hamburgerBioSwitch, navMenu, trustedFace,
          tvApplicationDetails, tvContactUs, tvFaqs, tvLogin, tvParticipatingPharmacies,
          tvPrivacyPolicy, tvProfileAndSettings, tvTerms);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
