/*
 * Wraps the views of the generic API error page layout so callers get typed fields instead of
 * repeated ID lookups. inflate builds the view tree and hands its root to bind. bind looks up each
 * required child in a fixed order, wraps the included app bar in a ToolbarBinding, and stores all
 * of them in one immutable object. If a lookup finds nothing, bind stops at that point and throws
 * a NullPointerException that names the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

public final class ApiErrorPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final AppCompatImageView imgExclamation;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView pageLoadErrorBody;

  @NonNull
  public final MaterialTextView pageLoadErrorTitle;

  private ApiErrorPageBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding appBar,
      @NonNull AppCompatImageView imgExclamation, @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialTextView pageLoadErrorBody, @NonNull MaterialTextView pageLoadErrorTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imgExclamation = imgExclamation;
    this.rootLayout = rootLayout;
    this.pageLoadErrorBody = pageLoadErrorBody;
    this.pageLoadErrorTitle = pageLoadErrorTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent supply
    // the layout params. The addView below then performs the attach only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.api_error_page_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiErrorPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The app bar is an included layout. ToolbarBinding.bind validates its inner toolbar and
      // title and throws its own exception, naming the inner ID, if either is missing.
      id = R.id.appbar_error_page;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.img_exclamation;
      AppCompatImageView imgExclamation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgExclamation == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the layout. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.page_load_error_body;
      MaterialTextView pageLoadErrorBody = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageLoadErrorBody == null) {
        break missingId;
      }

      id = R.id.page_load_error_title;
      MaterialTextView pageLoadErrorTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageLoadErrorTitle == null) {
        break missingId;
      }

      return new ApiErrorPageBinding((ConstraintLayout) rootView, binding_appBar, imgExclamation,
          rootLayout, pageLoadErrorBody, pageLoadErrorTitle);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
