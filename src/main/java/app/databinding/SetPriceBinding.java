/*
 * Gives typed fields for every required view of R.layout.activity_set_price, so callers never
 * search by id themselves. inflate builds the view tree and hands its root to bind. bind finds
 * each child in a fixed order, wraps three included views in their own binding objects, and then
 * calls the private constructor. If any lookup returns null, bind stops there and throws a
 * NullPointerException carrying that id's resource name. Otherwise every field is non-null for the
 * life of the object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;
import com.talteria.scma.util.KeyboardAwareConstraintLayout;

public final class SetPriceBinding {
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested SignInButtonBinding built from the view with id bottom_btn_layout, not a plain view.
   */
  @NonNull
  public final SignInButtonBinding bottomButtonBinding;

  /**
   * Holds the view with id container_layout; the field name does not match the id.
   */
  @NonNull
  public final ConstraintLayout priceAlertFormLayout;

  /**
   * A nested DrugDetailBinding for the view with id drug_detail_layout, despite the Layout suffix
   * on the field name.
   */
  @NonNull
  public final DrugDetailBinding drugDetailLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputEditText zipcodeEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout zipcodeInputLayout;

  @NonNull
  public final FrameLayout loadingIndicator;

  /**
   * A nested SignUpAlertBinding built from the price_alert_created_container view.
   * priceAlertCreatedLayout below is a separate plain ConstraintLayout.
   */
  @NonNull
  public final SignUpAlertBinding priceAlertCreatedContainer;

  @NonNull
  public final ConstraintLayout priceAlertCreatedLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView emailSubscribedText;

  @NonNull
  public final MaterialTextView enterEmailText;

  @NonNull
  public final MaterialTextView enterZipText;

  @NonNull
  public final AppCompatTextView priceBannerText;

  private SetPriceBinding(@NonNull KeyboardAwareConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull SignInButtonBinding bottomButtonBinding,
      @NonNull ConstraintLayout priceAlertFormLayout, @NonNull DrugDetailBinding drugDetailLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputEditText zipcodeEditText,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputLayout zipcodeInputLayout,
      @NonNull FrameLayout loadingIndicator,
      @NonNull SignUpAlertBinding priceAlertCreatedContainer,
      @NonNull ConstraintLayout priceAlertCreatedLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView emailSubscribedText, @NonNull MaterialTextView enterEmailText,
      @NonNull MaterialTextView enterZipText, @NonNull AppCompatTextView priceBannerText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomButtonBinding = bottomButtonBinding;
    this.priceAlertFormLayout = priceAlertFormLayout;
    this.drugDetailLayout = drugDetailLayout;
    this.emailEditText = emailEditText;
    this.zipcodeEditText = zipcodeEditText;
    this.emailInputLayout = emailInputLayout;
    this.zipcodeInputLayout = zipcodeInputLayout;
    this.loadingIndicator = loadingIndicator;
    this.priceAlertCreatedContainer = priceAlertCreatedContainer;
    this.priceAlertCreatedLayout = priceAlertCreatedLayout;
    this.toolbar = toolbar;
    this.emailSubscribedText = emailSubscribedText;
    this.enterEmailText = enterEmailText;
    this.enterZipText = enterZipText;
    this.priceBannerText = priceBannerText;
  }

  /**
   * Typed as KeyboardAwareConstraintLayout because bind casts the root to that class before
   * storing it.
   */
  @NonNull
  public KeyboardAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPriceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params suited to
    // parent, while the addView below does the attaching. Calling this with attachToParent true
    // and a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_set_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPriceBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so whichever break fires, the code after the
      // block knows which view was missing. For example, if only tv_enter_zip is absent, every
      // earlier lookup succeeds, id is left as R.id.tv_enter_zip, and the message names that
      // resource.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_btn_layout;
      View bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }
      // The include is null-checked before wrapping, so SignInButtonBinding.bind is never handed a
      // null view; only the wrapper is kept.
      SignInButtonBinding bottomButtonBinding = SignInButtonBinding.bind(bottomBtnLayout);

      // Found by container_layout but passed to the constructor in the priceAlertFormLayout slot.
      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.drug_detail_layout;
      View drugDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (drugDetailLayout == null) {
        break missingId;
      }
      DrugDetailBinding drugDetailBinding = DrugDetailBinding.bind(drugDetailLayout);

      id = R.id.edt_email;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.edt_zipcode;
      TextInputEditText zipcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeEditText == null) {
        break missingId;
      }

      id = R.id.inputlayout_email;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.inputlayout_zipcode;
      TextInputLayout zipcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.price_alert_created_container;
      View priceAlertCreatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceAlertCreatedContainer == null) {
        break missingId;
      }
      // The raw container view is not stored; only this wrapper reaches the constructor.
      SignUpAlertBinding priceAlertCreatedBinding = SignUpAlertBinding.bind(priceAlertCreatedContainer);

      id = R.id.price_alert_created_layout;
      ConstraintLayout priceAlertCreatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceAlertCreatedLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email_subscribed;
      AppCompatTextView emailSubscribedText = ViewBindings.findChildViewById(rootView, id);
      if (emailSubscribedText == null) {
        break missingId;
      }

      id = R.id.tv_enter_email;
      MaterialTextView enterEmailText = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailText == null) {
        break missingId;
      }

      id = R.id.tv_enter_zip;
      MaterialTextView enterZipText = ViewBindings.findChildViewById(rootView, id);
      if (enterZipText == null) {
        break missingId;
      }

      id = R.id.tv_price_banner;
      AppCompatTextView priceBannerText = ViewBindings.findChildViewById(rootView, id);
      if (priceBannerText == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that has every child but is not a
      // KeyboardAwareConstraintLayout fails here with a ClassCastException instead of the
      // missing-id error.
      return new SetPriceBinding((KeyboardAwareConstraintLayout) rootView, appBar,
          bottomButtonBinding, containerLayout, drugDetailBinding, emailEditText, zipcodeEditText,
          emailInputLayout, zipcodeInputLayout, loadingIndicator, priceAlertCreatedBinding,
          priceAlertCreatedLayout, toolbar, emailSubscribedText, enterEmailText, enterZipText,
          priceBannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so callers need no throws clause, and a layout lacking a
    // required id fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
