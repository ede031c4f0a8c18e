/*
 * Binds an inflated search screen whose root is a ConstraintLayout. The static bind method looks
 * up seven required descendants in a fixed order. It hands the included sign-up card's view to
 * SignUpBenefitsBinding.bind, so that card is exposed as a nested binding rather than a plain
 * view, and then builds the instance. The first missing id stops the sequence and becomes a
 * NullPointerException naming that resource.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class DrugSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included card; its inner views are reached through this object, not as
   * fields here.
   */
  @NonNull
  public final SignUpBenefitsBinding layoutSignUpCard;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final LinearLayout prescriptionHeader;

  @NonNull
  public final RecyclerView recyclerviewSearch;

  @NonNull
  public final AppCompatTextView tvClearAll;

  @NonNull
  public final AppCompatTextView tvSearchError;

  @NonNull
  public final AppCompatTextView tvSearchType;

  private DrugSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SignUpBenefitsBinding layoutSignUpCard, @NonNull FrameLayout loadingIndicator,
      @NonNull LinearLayout prescriptionHeader, @NonNull RecyclerView recyclerviewSearch,
      @NonNull AppCompatTextView tvClearAll, @NonNull AppCompatTextView tvSearchError,
      @NonNull AppCompatTextView tvSearchType) {
    this.rootView = rootView;
    this.layoutSignUpCard = layoutSignUpCard;
    this.loadingIndicator = loadingIndicator;
    this.prescriptionHeader = prescriptionHeader;
    this.recyclerviewSearch = recyclerviewSearch;
    this.tvClearAll = tvClearAll;
    this.tvSearchError = tvSearchError;
    this.tvSearchType = tvSearchType;
  }

  @NonNull
  public static DrugSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the throw below can name the first one not found.
    int id;
    missingId: {
      id = R.id.layout_sign_up_card;
      // Looked up as a plain View with no cast, because the nested binding class handles the
      // included layout's own views.
      View layoutSignUpCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignUpCard == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind propagates out of
      // this method ahead of any missing-view error for a later id.
      SignUpBenefitsBinding binding_layoutSignUpCard = SignUpBenefitsBinding.bind(layoutSignUpCard);

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.prescription_header;
      LinearLayout prescriptionHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prescriptionHeader == null) {
        break missingId;
      }

      id = R.id.recyclerview_search;
      RecyclerView recyclerviewSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSearch == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      AppCompatTextView tvClearAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_search_error;
      AppCompatTextView tvSearchError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchError == null) {
        break missingId;
      }

      id = R.id.tv_search_type;
      AppCompatTextView tvSearchType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchType == null) {
        break missingId;
      }

      // All seven lookups succeeded here. Casting the root throws ClassCastException if bind was
      // given a view that is not a ConstraintLayout.
      return new DrugSearchBinding((ConstraintLayout) rootView, binding_layoutSignUpCard,
          loadingIndicator, prescriptionHeader, recyclerviewSearch, tvClearAll, tvSearchError,
          tvSearchType);
    }
    // getResourceName yields the package:type/entry form. For example, the message ends with
    // id/tv_search_type when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
