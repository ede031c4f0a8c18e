/*
 * Binds a LinearLayout root that must contain an ExpandableListView with the id faqList, and
 * exposes both views.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

/**
 * Binds the FAQ list included in fragment_faq.
 */
public final class AccountFaqBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView faqList;

  private AccountFaqBinding(@NonNull LinearLayout rootView, @NonNull ExpandableListView faqList) {
    this.rootView = rootView;
    this.faqList = faqList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFaqBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a single break jump to the shared error, which names whichever id was
    // not found.
    missingId: {
      id = R.id.faqList;
      ExpandableListView faqList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (faqList == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other view type throws ClassCastException here.
      return new AccountFaqBinding((LinearLayout) rootView, faqList);
    }
    // Reports the missing view by its full resource name, in the form package:id/faqList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
