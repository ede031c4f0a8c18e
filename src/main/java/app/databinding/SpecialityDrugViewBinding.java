/*
 * Binds the three child views of an included layout whose root is a ConstraintLayout. There is no
 * inflate method, so instances come only from bind on a view that is already inflated, as
 * PharmacyListBinding does for its speciality_drug_view include. A missing child stops binding
 * with a NullPointerException naming its id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talteria.scma.R;

import androidx.viewbinding.ViewBindings;

public final class SpecialityDrugViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final ConstraintLayout contentLayout;

    private SpecialityDrugViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the three children in a fixed order, icon, title and then subtitle, and reports the
     * first one that is missing.
     */
    @NonNull
    public static SpecialityDrugViewBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // The ids appCompatImageView2, appCompatTextView and appCompatTextView2 back iconView,
            // titleView and subtitleView, so trace these views in the layout by those ids.
            id = R.id.appCompatImageView2;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.appCompatTextView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.appCompatTextView2;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            // findChildViewById searches only the root's children, so the root is taken by a cast
            // instead; contentLayout and rootView are the same object.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            return new SpecialityDrugViewBinding((ConstraintLayout) rootView, iconView, titleView, subtitleView, contentLayout);
        }
        // Reached only through break, with id naming the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
