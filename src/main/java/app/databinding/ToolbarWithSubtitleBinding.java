/*
 * Binds a toolbar layout with a subtitle, rooted at a CoordinatorLayout. bind casts the root to
 * serve as container, then resolves action_title, appbar, toolbar, toolbar_title,
 * tv_earn_bonus_saving and tv_subtitle by id. It throws a NullPointerException naming the first
 * one that is absent. The appbar, toolbar and toolbar_title ids and types match those
 * AppBarBinding resolves, with three more text views on top.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarWithSubtitleBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root itself, cast at the start of bind, kept as a public field alongside the private
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final AppCompatTextView actionTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView earnBonusSaving;

  @NonNull
  public final AppCompatTextView subtitle;

  private ToolbarWithSubtitleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull AppCompatTextView actionTitle,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView earnBonusSaving,
      @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.actionTitle = actionTitle;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.earnBonusSaving = earnBonusSaving;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ToolbarWithSubtitleBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Casting before any lookup means a wrong root type fails with ClassCastException even when
      // every child is present. That failure comes before any missing-child report.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.action_title;
      AppCompatTextView actionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.appbar;
      // As in AppBarBinding, a view with id appbar of another class throws ClassCastException here
      // rather than being reported as missing.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_earn_bonus_saving;
      AppCompatTextView earnBonusSaving = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (earnBonusSaving == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // container and rootView are one object, passed twice.
      return new ToolbarWithSubtitleBinding((CoordinatorLayout) rootView, container, actionTitle,
          appBar, toolbar, toolbarTitle, earnBonusSaving, subtitle);
    }
    // For example, a root without tv_subtitle gives a message ending in ":id/tv_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
