/*
 * Gives typed references to the three children of activity_change_req_fragment_holder: a toolbar
 * include, a bottom-navigation include and a FrameLayout container. inflate adds the root to a
 * parent only after inflating it unattached, and then calls bind. bind finds the children by id,
 * wraps the two includes in their own binding classes, and throws NullPointerException naming the
 * first missing id. The root must be a RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

public final class ChangeReqFragmentHolderBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id appbar_profile_and_settings, not from an id named appbar, so the toolbar
   * include in the layout must carry that id.
   */
  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final BottomNavBinding bottomNavLayout;

  @NonNull
  public final FrameLayout changeReqFragmentContainer;

  private ChangeReqFragmentHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appbar, @NonNull BottomNavBinding bottomNavLayout,
      @NonNull FrameLayout changeReqFragmentContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomNavLayout = bottomNavLayout;
    this.changeReqFragmentContainer = changeReqFragmentContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeReqFragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeReqFragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent. If
    // attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.activity_change_req_fragment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeReqFragmentHolderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar_profile_and_settings;
      View appbarProfileAndSettings = ViewBindings.findChildViewById(rootView, id);
      if (appbarProfileAndSettings == null) {
        break missingId;
      }
      ToolbarBinding binding_appbarProfileAndSettings = ToolbarBinding.bind(appbarProfileAndSettings);

      id = R.id.bottom_nav_layout;
      View bottomNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavLayout == null) {
        break missingId;
      }
      BottomNavBinding binding_bottomNavLayout = BottomNavBinding.bind(bottomNavLayout);

      id = R.id.changeReq_fragment_container;
      FrameLayout changeReqFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeReqFragmentContainer == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Any other root type throws ClassCastException
      // here, after all three lookups have passed.
      return new ChangeReqFragmentHolderBinding((RelativeLayout) rootView,
          binding_appbarProfileAndSettings, binding_bottomNavLayout, changeReqFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
