/*
 * Binds the set-location screen, whose top element is a DrawerLayout, to typed fields for its
 * toolbar, location input, history list, loading overlay, error text and related labels. The
 * inflate overloads inflate the layout and pass the root to bind. bind walks eleven child ids in a
 * fixed order, building the nested toolbar binding as soon as its view is found, and returns an
 * instance only when all of them are present. Otherwise it throws a NullPointerException naming
 * the first id that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

public final class SetLocationBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final AppCompatTextView btnEnter;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextInputEditText edittextLocation;

  @NonNull
  public final TextInputLayout layoutLocation;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final RecyclerView recyclerviewLocationHistory;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final MaterialTextView textviewCurrentLocation;

  /**
   * Resolved from R.id.tv_errror. The field name and the id are spelled differently, so searching
   * for tv_error will not find this lookup.
   */
  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final MaterialTextView tvPharmacyNear;

  private SetLocationBinding(@NonNull DrawerLayout rootView, @NonNull ToolbarBinding appbar,
      @NonNull AppCompatTextView btnEnter, @NonNull View dividerLine,
      @NonNull DrawerLayout drawerLayout, @NonNull TextInputEditText edittextLocation,
      @NonNull TextInputLayout layoutLocation, @NonNull FrameLayout loadingIndicator,
      @NonNull RecyclerView recyclerviewLocationHistory, @NonNull RelativeLayout rlLocation,
      @NonNull MaterialTextView textviewCurrentLocation, @NonNull AppCompatTextView tvError,
      @NonNull MaterialTextView tvPharmacyNear) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnEnter = btnEnter;
    this.dividerLine = dividerLine;
    this.drawerLayout = drawerLayout;
    this.edittextLocation = edittextLocation;
    this.layoutLocation = layoutLocation;
    this.loadingIndicator = loadingIndicator;
    this.recyclerviewLocationHistory = recyclerviewLocationHistory;
    this.rlLocation = rlLocation;
    this.textviewCurrentLocation = textviewCurrentLocation;
    this.tvError = tvError;
    this.tvPharmacyNear = tvPharmacyNear;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetLocationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards still lets the parent
    // supply layout params, and bind sees the same root either way. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_set_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      View appBar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appBar != null) {
        // The toolbar binding is built as soon as appbar is found, so any exception it raises
        // surfaces before btn_enter and the later ids are checked.
        ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);
        id = R.id.btn_enter;
        // Each lookup is cast to its declared widget class. A view with the expected id but a
        // different class throws ClassCastException, not the missing-view error.
        AppCompatTextView btnEnter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.btn_enter);
        if (btnEnter != null) {
          id = R.id.divider_line;
          View dividerLine = ViewBindings.findChildViewById(rootView, R.id.divider_line);
          if (dividerLine != null) {
            // Casts the root itself, which happens only after three children have already been
            // found. A root that is not a DrawerLayout therefore throws ClassCastException here
            // instead of the missing-view error.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = R.id.edittext_location;
            TextInputEditText edittextLocation = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edittext_location);
            if (edittextLocation != null) {
              id = R.id.layout_location;
              TextInputLayout layoutLocation = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.layout_location);
              if (layoutLocation != null) {
                id = R.id.loading_indicator;
                FrameLayout loadingIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.loading_indicator);
                if (loadingIndicator != null) {
                  id = R.id.recyclerview_location_history;
                  RecyclerView recyclerviewLocationHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerview_location_history);
                  if (recyclerviewLocationHistory != null) {
                    id = R.id.rl_location;
                    RelativeLayout rlLocation = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_location);
                    if (rlLocation != null) {
                      id = R.id.textview_current_location;
                      MaterialTextView textviewCurrentLocation = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.textview_current_location);
                      if (textviewCurrentLocation != null) {
                        id = R.id.tv_errror;
                        AppCompatTextView tvError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_errror);
                        if (tvError != null) {
                          id = R.id.tv_pharmacy_near;
                          MaterialTextView tvPharmacyNear = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_pharmacy_near);
                          if (tvPharmacyNear != null) {
                            return new SetLocationBinding((DrawerLayout) rootView, binding_appBar,
                                btnEnter, dividerLine, drawerLayout, edittextLocation, layoutLocation,
                                loadingIndicator, recyclerviewLocationHistory, rlLocation,
                                textviewCurrentLocation, tvError, tvPharmacyNear);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached by falling out of the nested checks, with id holding whichever value was assigned
    // last. For example, if rl_location was found but textview_current_location is missing, the
    // message names textview_current_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
