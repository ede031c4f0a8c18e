/*
 * Gives typed access to the activity_main layout: its search header and field, bonus card,
 * anonymous-user panel, overlay, logo, subtitle and two included layouts. inflate inflates the
 * layout, optionally attaches it, and passes the root to bind. bind looks up each child below the
 * root in a fixed order and builds the instance only when every one is present. The first child
 * not found ends the lookups, and its resource name goes into a NullPointerException, so ids later
 * in the order are never checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talteria.scma.R;

/**
 * Binding for activity_main. bottomNav and recentSearch wrap included layouts in their
 * own bindings, and contentRoot is the root view itself, not a separate child.
 */
public final class ActivityMainBinding {
  /**
   * This is the same object as contentRoot, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed only as View, so callers must cast it to use widget-specific methods on the
   * bonus card.
   */
  @NonNull
  public final View bonusCard;

  @NonNull
  public final BottomNavBinding bottomNav;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatImageView icTalteriaLogo;

  @NonNull
  public final TextInputLayout inputLayoutSearch;

  @NonNull
  public final ConstraintLayout layoutAnonymousUser;

  /**
   * This field is bound from the child with id recentSearchContainer, not from an id named after
   * the field.
   */
  @NonNull
  public final RecentSearchBinding recentSearch;

  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final LinearLayout searchHeader;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final View searchOverlay;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView tvBonusDollar;

  @NonNull
  public final TextInputEditText tvSearchPrescription;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull View bonusCard,
      @NonNull BottomNavBinding bottomNav,
      @NonNull MaterialDivider divider, @NonNull AppCompatImageView icTalteriaLogo,
      @NonNull TextInputLayout inputLayoutSearch, @NonNull ConstraintLayout layoutAnonymousUser,
      @NonNull RecentSearchBinding recentSearch, @NonNull RelativeLayout contentRoot,
      @NonNull LinearLayout searchHeader, @NonNull LinearLayout searchLayout,
      @NonNull View searchOverlay, @NonNull AppCompatTextView subTitleText,
      @NonNull AppCompatTextView tvBonusDollar, @NonNull TextInputEditText tvSearchPrescription) {
    this.rootView = rootView;
    this.bonusCard = bonusCard;
    this.bottomNav = bottomNav;
    this.divider = divider;
    this.icTalteriaLogo = icTalteriaLogo;
    this.inputLayoutSearch = inputLayoutSearch;
    this.layoutAnonymousUser = layoutAnonymousUser;
    this.recentSearch = recentSearch;
    this.contentRoot = contentRoot;
    this.searchHeader = searchHeader;
    this.searchLayout = searchLayout;
    this.searchOverlay = searchOverlay;
    this.subTitleText = subTitleText;
    this.tvBonusDollar = tvBonusDollar;
    this.tvSearchPrescription = tvSearchPrescription;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parents nor attaches the root, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind casts; the parent
    // only lends layout params. Attaching by hand afterward keeps that return value, and a null
    // parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if bonus_card and divider are both absent, the
      // message names bonus_card, because divider is never searched.
      id = R.id.bonus_card;
      View bonusCard = ViewBindings.findChildViewById(rootView, id);
      if (bonusCard == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children, and a gap there throws from
      // BottomNavBinding before divider is looked up.
      BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_talteria_logo;
      AppCompatImageView icTalteriaLogo = ViewBindings.findChildViewById(rootView, id);
      if (icTalteriaLogo == null) {
        break missingId;
      }

      id = R.id.input_layout_search;
      TextInputLayout inputLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_anonymous_user;
      ConstraintLayout layoutAnonymousUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnonymousUser == null) {
        break missingId;
      }

      id = R.id.recentSearchContainer;
      View recentSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchContainer == null) {
        break missingId;
      }
      // The included recent-search layout is bound the same way as the bottom navigation, before
      // the remaining lookups continue.
      RecentSearchBinding binding_recentSearchContainer = RecentSearchBinding.bind(recentSearchContainer);

      // No lookup happens here because the root is reused. A root that is not a RelativeLayout
      // therefore fails with ClassCastException at this line, after the earlier children were
      // already found.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.search_header;
      LinearLayout searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_overlay;
      View searchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (searchOverlay == null) {
        break missingId;
      }

      id = R.id.sub_title_text;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_bonus_dollar;
      AppCompatTextView tvBonusDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDollar == null) {
        break missingId;
      }

      id = R.id.tv_search_prescription;
      TextInputEditText tvSearchPrescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPrescription == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as contentRoot, so both fields
      // point at the same view.
      return new ActivityMainBinding((RelativeLayout) rootView, bonusCard, binding_bottomNav,
          divider, icTalteriaLogo, inputLayoutSearch, layoutAnonymousUser,
          binding_recentSearchContainer, contentRoot, searchHeader, searchLayout, searchOverlay,
          subTitleText, tvBonusDollar, tvSearchPrescription);
    }
    // getResourceName gives the package-qualified form, so a missing divider produces a message
    // ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
