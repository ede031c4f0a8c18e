package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binds the pharmacy contact block included in fragment_pharmacy_coupons. No view in it is read
 * by id, so bind only casts the root.
 */
public final class CouponContactBinding {
  @NonNull
  private final LinearLayout rootView;

  private CouponContactBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponContactBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CouponContactBinding((LinearLayout) rootView);
  }
}
