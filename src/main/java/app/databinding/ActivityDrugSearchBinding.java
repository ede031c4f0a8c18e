/*
 * Binds the drug-search screen layout to typed view references. inflate or inflateWithAttach
 * builds the view tree, then bind looks up every required child by ID in a fixed order and passes
 * them to the private constructor. If a child is missing, the chain stops with an exception that
 * names it. Once built, the binding only holds references, and getRoot returns the top
 * LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;

/**
 * Holds one final reference per bound view; bind sets each of them once and none of them change
 * afterwards.
 */
public final class ActivityDrugSearchBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoCompleteTextView edSearchButton;

    @NonNull
    public final FrameLayout loadingIndicator;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final RecyclerView rvPopularSearches;

    @NonNull
    public final RecyclerView rvRecentSearches;

    @NonNull
    public final RelativeLayout searchListFrame;

    @NonNull
    public final AppCompatTextView tvPopularSearches;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
     */
    private ActivityDrugSearchBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView edSearchButton, @NonNull FrameLayout loadingIndicator, @NonNull LinearLayout searchLayout, @NonNull RecyclerView rvPopularSearches, @NonNull RecyclerView rvRecentSearches, @NonNull RelativeLayout searchListFrame, @NonNull AppCompatTextView tvPopularSearches) {
        this.rootView = rootView;
        this.edSearchButton = edSearchButton;
        this.loadingIndicator = loadingIndicator;
        this.searchLayout = searchLayout;
        this.rvPopularSearches = rvPopularSearches;
        this.rvRecentSearches = rvRecentSearches;
        this.searchListFrame = searchListFrame;
        this.tvPopularSearches = tvPopularSearches;
    }

    @NonNull
    public static ActivityDrugSearchBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when a lookup fails, it still holds the
        // missing ID for the error message below.
        int id = R.id.ed_search_button;

        AutoCompleteTextView valEdSearchButton = (AutoCompleteTextView) ViewBindings.findChildViewById(view, id);

        if (valEdSearchButton != null) {
            id = R.id.loading_indicator;

            FrameLayout valLoadingIndicator = (FrameLayout) ViewBindings.findChildViewById(view, id);

            if (valLoadingIndicator != null) {
                // The search layout is the root itself rather than a child, so it is cast instead
                // of looked up; a root of any other type makes this cast throw ClassCastException.
                LinearLayout valSearchLayout = (LinearLayout) view;

                id = R.id.rv_popular_searches;

                RecyclerView valRvPopularSearches = (RecyclerView) ViewBindings.findChildViewById(view, id);

                if (valRvPopularSearches != null) {
                    id = R.id.rv_recent_searches;

                    RecyclerView valRvRecentSearches = (RecyclerView) ViewBindings.findChildViewById(view, id);

                    if (valRvRecentSearches != null) {
                        id = R.id.search_list_frame;

                        RelativeLayout valSearchListFrame = (RelativeLayout) ViewBindings.findChildViewById(view, id);

                        if (valSearchListFrame != null) {
                            id = R.id.tv_popular_searches;

                            AppCompatTextView valTvPopularSearches = (AppCompatTextView) ViewBindings.findChildViewById(view, id);

                            if (valTvPopularSearches != null) {

                                return new ActivityDrugSearchBinding(valSearchLayout, valEdSearchButton, valLoadingIndicator, valSearchLayout, valRvPopularSearches, valRvRecentSearches, valSearchListFrame, valTvPopularSearches);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the last ID tried
        // into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityDrugSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container.
        return ActivityDrugSearchBinding.inflateWithAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityDrugSearchBinding inflateWithAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and attaches by hand afterwards, so bind sees the new root
        // either way; when attachToParent is true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.activity_drug_search, parent, false);

        if (attachToParent) parent.addView(view);

        return ActivityDrugSearchBinding.bind(view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
