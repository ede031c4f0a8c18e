/*
 * Wraps the banner's root in a binding that exposes its text view, which bind finds by id under
 * the root. The id lookup comes first and the ConstraintLayout cast of the root only after the
 * child is found, so a missing child reports its resource name before a wrong root type could fail
 * the cast.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

/**
 * Binds the sign-up banner of the account header. The root itself is the clickable banner.
 */
public final class InfoBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bannerText;

  private InfoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bannerText) {
    this.rootView = rootView;
    this.bannerText = bannerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_text;
      AppCompatTextView bannerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      return new InfoBannerBinding((ConstraintLayout) rootView, bannerText);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
