/*
 * Holds typed references into the participating pharmacies screen, so callers reach its search
 * field, error text, list and navigation parts without repeated lookups. Either inflate overload
 * loads the activity_participating_pharmacies layout and passes the tree to bind. bind resolves
 * each child by id and wraps the two included layouts in their own bindings before calling the
 * private constructor. The root is stored twice, as rootView and as container, and both refer to
 * the same RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talteria.scma.R;

public final class ParticipatingPharmaciesBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Raw ConstraintLayout found under R.id.appbar; the toolbar binding comes from a different id,
     * participatingPharmacytoolbar.
     */
    @NonNull
    public final ConstraintLayout appbar;

    @NonNull
    public final BottomNavBinding bottomNavLayout;

    @NonNull
    public final CoordinatorLayout coordinateLayout;

    @NonNull
    public final TextInputLayout inputLayoutSearch;

    /**
     * Same object as rootView: bind fills it by casting the root itself, not by looking up a
     * child.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ToolbarBinding participatingPharmacytoolbar;

    @NonNull
    public final RecyclerView recyclerviewPharmacy;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final TextInputEditText searchview;

    @NonNull
    public final MaterialTextView tvSearchErrorText;

    private ParticipatingPharmaciesBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout appbar, @NonNull BottomNavBinding bottomNavLayout,
            @NonNull CoordinatorLayout coordinateLayout, @NonNull TextInputLayout inputLayoutSearch,
            @NonNull RelativeLayout container, @NonNull ToolbarBinding participatingPharmacytoolbar,
            @NonNull RecyclerView recyclerviewPharmacy, @NonNull LinearLayout searchLayout,
            @NonNull TextInputEditText searchview, @NonNull MaterialTextView tvSearchErrorText) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bottomNavLayout = bottomNavLayout;
        this.coordinateLayout = coordinateLayout;
        this.inputLayoutSearch = inputLayoutSearch;
        this.container = container;
        this.participatingPharmacytoolbar = participatingPharmacytoolbar;
        this.recyclerviewPharmacy = recyclerviewPharmacy;
        this.searchLayout = searchLayout;
        this.searchview = searchview;
        this.tvSearchErrorText = tvSearchErrorText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent form: the layout's root gets no layout params from a parent and nothing is
     * attached, so the caller must place the returned root itself.
     */
    @NonNull
    public static ParticipatingPharmaciesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParticipatingPharmaciesBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by addView below. With
        // attachToParent true, parent must be non-null; the one-argument overload never reaches
        // that case because it passes false.
        View root = inflater.inflate(R.layout.activity_participating_pharmacies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParticipatingPharmaciesBinding bind(@NonNull View rootView) {
        // Look up each required child in order; the first missing one is reported by its resource name.
        int id;
        // Any null lookup breaks out with id still holding the id just tried, so the throw after
        // the block names the first missing view and no later lookup is attempted.
        missingId: {
            id = R.id.appbar;
            ConstraintLayout appbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.bottom_nav_layout;
            View bottomNavLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavLayout == null) {
                break missingId;
            }
            BottomNavBinding binding_bottomNavLayout = BottomNavBinding.bind(bottomNavLayout);

            id = R.id.coordinate_layout;
            CoordinatorLayout coordinateLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (coordinateLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_search;
            TextInputLayout inputLayoutSearch = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutSearch == null) {
                break missingId;
            }

            // No id is set for this step because container is the root itself. A root that is not
            // a RelativeLayout fails here with a ClassCastException, after appbar,
            // bottom_nav_layout, coordinate_layout and input_layout_search were already found.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.participatingPharmacytoolbar;
            View participatingPharmacytoolbar = ViewBindings.findChildViewById(rootView, id);
            if (participatingPharmacytoolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_participatingPharmacyToolbar = ToolbarBinding.bind(participatingPharmacytoolbar);

            id = R.id.recyclerview_pharmacy;
            RecyclerView recyclerviewPharmacy = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewPharmacy == null) {
                break missingId;
            }

            id = R.id.search_layout;
            LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.searchview;
            // Looked up under R.id.searchview and passed to the constructor, which stores it in
            // the searchview field.
            TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.tv_search_error_text;
            MaterialTextView tvSearchErrorText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearchErrorText == null) {
                break missingId;
            }

            return new ParticipatingPharmaciesBinding((RelativeLayout) rootView, appbar,
                    binding_bottomNavLayout, coordinateLayout, inputLayoutSearch, container,
                    binding_participatingPharmacyToolbar, recyclerviewPharmacy, searchLayout,
                    searchInput, tvSearchErrorText);
        }
        // Example: if recyclerview_pharmacy is missing, id still equals
        // R.id.recyclerview_pharmacy, and the NullPointerException message ends with that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
