/*
 * Wraps the inflated saved-section screen and exposes its toolbar, bottom navigation, tab strip
 * and pager as typed fields. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both routes end in bind, which checks each
 * required child in a fixed order and only then calls the private constructor. A layout missing
 * any of the four children never yields an instance; a NullPointerException names the first absent
 * id instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talteria.scma.R;

public final class SavedSectionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final BottomNavBinding bottomNav;

  @NonNull
  public final TabLayout savedSectionTabs;

  @NonNull
  public final ViewPager2 savedSectionViewPager;

  private SavedSectionBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding appbar,
      @NonNull BottomNavBinding bottomNav, @NonNull TabLayout savedSectionTabs,
      @NonNull ViewPager2 savedSectionViewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomNav = bottomNav;
    this.savedSectionTabs = savedSectionTabs;
    this.savedSectionViewPager = savedSectionViewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedSectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params; attaching is
    // done by hand below. Because of that, parent must be non-null whenever attachToParent is
    // true, or addView fails.
    View root = inflater.inflate(R.layout.activity_saved_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      View appBar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appBar != null) {
        ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);
        id = R.id.bottom_nav;
        View bottomNav = ViewBindings.findChildViewById(rootView, R.id.bottom_nav);
        if (bottomNav != null) {
          BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);
          id = R.id.savedSectionTabs;
          TabLayout savedSectionTabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.savedSectionTabs);
          if (savedSectionTabs != null) {
            id = R.id.savedSectionViewPager;
            ViewPager2 savedSectionViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.savedSectionViewPager);
            if (savedSectionViewPager != null) {
              return new SavedSectionBinding((RelativeLayout) rootView, binding_appBar,
                  binding_bottomNav, savedSectionTabs, savedSectionViewPager);
            }
          }
        }
      }
    }
    // For example, if appbar is present but bottom_nav is absent, id still holds R.id.bottom_nav,
    // so the message ends with that id's full resource name in the form package:id/bottom_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
