/*
 * Wraps a layout whose root view is itself the FloatingActionButton, so bind does no child lookup
 * and both fields point at the same object.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabBinding {
  @NonNull
  private final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton fab;

  private FabBinding(@NonNull FloatingActionButton rootView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.fab = fab;
  }

  @NonNull
  public static FabBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so the explicit check makes a null root fail here with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FloatingActionButton throws ClassCastException at this cast.
    FloatingActionButton fab = (FloatingActionButton) rootView;

    return new FabBinding((FloatingActionButton) rootView, fab);
  }
}
