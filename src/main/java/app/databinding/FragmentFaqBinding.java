/*
 * Binds the FAQ fragment layout to typed references, including bindings for three included
 * sub-layouts: the account FAQ section, the toolbar and the bottom navigation. bind walks the
 * required children in a fixed order and builds each nested binding once its root view is found.
 * It throws with the first missing ID, and inflate creates the tree and defers to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;
import com.talteria.scma.view.widget.LoadingIndicator;

public final class FragmentFaqBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Nested binding built from the account_faq view by AccountFaqBinding.bind.
     */
    @NonNull
    public final AccountFaqBinding accountFaq;
    @NonNull
    public final ScrollView accountScrolling;
    @NonNull
    public final ToolbarBinding appbar;
    /**
     * Nested binding built from the bottom_button_layout view.
     */
    @NonNull
    public final BottomNavBinding bottomButtonLayout;
    @NonNull
    public final FrameLayout helpContent;
    @NonNull
    public final LoadingIndicator loaderFaq;

    private FragmentFaqBinding(@NonNull RelativeLayout rootView, @NonNull AccountFaqBinding accountFaq, @NonNull ScrollView accountScrolling, @NonNull ToolbarBinding appbar, @NonNull BottomNavBinding bottomButtonLayout, @NonNull FrameLayout helpContent, @NonNull LoadingIndicator loaderFaq) {
        this.rootView = rootView;
        this.accountFaq = accountFaq;
        this.accountScrolling = accountScrolling;
        this.appbar = appbar;
        this.bottomButtonLayout = bottomButtonLayout;
        this.helpContent = helpContent;
        this.loaderFaq = loaderFaq;
    }

    @NonNull
    public static FragmentFaqBinding bind(@NonNull View view) {
        String missingId;
        // id is updated before every lookup so that, on failure, it names the child that was not
        // found.
        int id = R.id.account_faq;
        View accountFaq = ViewBindings.findChildViewById(view, id);
        if (accountFaq != null) {
            // Because the nested binding is built here, a missing view inside the included layout
            // surfaces from AccountFaqBinding.bind rather than from this method.
            AccountFaqBinding accountFaqBinding = AccountFaqBinding.bind(accountFaq);
            id = R.id.account_scrolling;
            ScrollView accountScrolling = (ScrollView) ViewBindings.findChildViewById(view, id);
            if (accountScrolling != null) {
                id = R.id.appbar;
                View appbar = ViewBindings.findChildViewById(view, id);
                if (appbar != null) {
                    ToolbarBinding toolbar = ToolbarBinding.bind(appbar);
                    id = R.id.bottom_button_layout;
                    View bottomButtonLayout = ViewBindings.findChildViewById(view, id);
                    if (bottomButtonLayout != null) {
                        BottomNavBinding bottomNavBinding = BottomNavBinding.bind(bottomButtonLayout);
                        id = R.id.help_content;
                        FrameLayout helpContent = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (helpContent != null) {
                            id = R.id.loader_faq;
                            // The loader is the app's own LoadingIndicator widget, so the child
                            // must be of that type for the cast to succeed.
                            LoadingIndicator loaderFaq = (LoadingIndicator) ViewBindings.findChildViewById(view, id);
                            if (loaderFaq != null) {
                                // The root must be a RelativeLayout for this cast; it is stored as
                                // rootView and returned by getRoot.
                                return new FragmentFaqBinding((RelativeLayout) view, accountFaqBinding, accountScrolling, toolbar, bottomNavBinding, helpContent, loaderFaq);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand; parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_faq, parent, false);

        if (attachToParent) parent.addView(view);

        return FragmentFaqBinding.bind(view);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
