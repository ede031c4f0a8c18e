/*
 * Holds typed references to the four child views of an account-details layout whose root is a
 * LinearLayoutCompat. The static bind method looks up each child beneath a given root by resource
 * id and stops at the first one that is absent. It turns that id into a readable resource name for
 * a NullPointerException. Only when every lookup succeeds does it cast the root and call the
 * private constructor, so any instance it returns has all five fields set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

public final class AccountDetailsBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat accountDetails;

  @NonNull
  public final MaterialTextView availableCredit;

  @NonNull
  public final AppCompatTextView credits;

  @NonNull
  public final AppCompatTextView username;

  private AccountDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat accountDetails, @NonNull MaterialTextView availableCredit,
      @NonNull AppCompatTextView credits, @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.availableCredit = availableCredit;
    this.credits = credits;
    this.username = username;
  }

  @NonNull
  public static AccountDetailsBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the view that was not found.
    int id;
    // A labelled block lets each failed lookup jump straight to the shared error path with one
    // break. The block ends in a return, so a break is the only way to reach the code after it.
    missingId: {
      id = R.id.layout_account_details;
      LinearLayoutCompat accountDetails = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.tv_available_credit;
      MaterialTextView availableCredit = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (availableCredit == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      AppCompatTextView credits = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (credits == null) {
        break missingId;
      }

      id = R.id.tv_username;
      AppCompatTextView username = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root that is not a
      // LinearLayoutCompat fails with ClassCastException only when every child exists.
      return new AccountDetailsBinding((LinearLayoutCompat) rootView, accountDetails,
          availableCredit, credits, username);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing tv_credits is
    // reported as "Missing required view with ID: <package>:id/tv_credits".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
