/*
 * Exposes five required descendants of an inflated view tree with a ConstraintLayout root as typed
 * final fields. The static bind method looks each one up by resource id in a fixed order and calls
 * the private constructor only after all of them are found. The first id not found is reported as
 * a NullPointerException naming that resource.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class AccountActivityBinding {
  /**
   * Private and set only by the constructor; it is the bind argument cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layout120Transaction;

  @NonNull
  public final LinearLayout layoutMemberAccountActivity;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final AppCompatTextView tvAccountActivity;

  @NonNull
  public final AppCompatTextView tvSeeMore;

  private AccountActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layout120Transaction,
      @NonNull LinearLayout layoutMemberAccountActivity, @NonNull RecyclerView rvTransactions,
      @NonNull AppCompatTextView tvAccountActivity, @NonNull AppCompatTextView tvSeeMore) {
    this.rootView = rootView;
    this.layout120Transaction = layout120Transaction;
    this.layoutMemberAccountActivity = layoutMemberAccountActivity;
    this.rvTransactions = rvTransactions;
    this.tvAccountActivity = tvAccountActivity;
    this.tvSeeMore = tvSeeMore;
  }

  @NonNull
  public static AccountActivityBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.layout_120_transaction;
      // findChildViewById searches only the children of rootView, so the root itself never
      // matches. A found view of another class throws ClassCastException here, before the null
      // check.
      LinearLayoutCompat layout120Transaction = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layout120Transaction == null) {
        break missingId;
      }

      id = R.id.layout_member_account_activity;
      LinearLayout layoutMemberAccountActivity = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberAccountActivity == null) {
        break missingId;
      }

      id = R.id.rv_transactions;
      RecyclerView rvTransactions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tv_account_activity;
      AppCompatTextView tvAccountActivity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountActivity == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      AppCompatTextView tvSeeMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new AccountActivityBinding((ConstraintLayout) rootView, layout120Transaction,
          layoutMemberAccountActivity, rvTransactions, tvAccountActivity, tvSeeMore);
    }
    // Example: with tv_account_activity absent, id holds R.id.tv_account_activity and the message
    // ends with id/tv_account_activity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
