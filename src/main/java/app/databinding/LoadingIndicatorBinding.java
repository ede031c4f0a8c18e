/*
 * Binds a small loading-indicator layout. bind looks up the LoadingIndicator widget and its frame
 * by ID and keeps them with the root ConstraintLayout. It throws with the name of the first ID it
 * cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talteria.scma.R;
import com.talteria.scma.view.widget.LoadingIndicator;

public final class LoadingIndicatorBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LoadingIndicator loader;
    @NonNull
    public final FrameLayout loadingIndicator;

    private LoadingIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingIndicator loader, @NonNull FrameLayout loadingIndicator) {
        this.rootView = rootView;
        this.loader = loader;
        this.loadingIndicator = loadingIndicator;
    }

    @NonNull
    public static LoadingIndicatorBinding bind(@NonNull View view) {
        String missingId;
        // The loader is looked up first, so if both views are missing, the message names loader.
        int id = R.id.loader;
        LoadingIndicator loader = (LoadingIndicator) ViewBindings.findChildViewById(view, id);
        if (loader != null) {
            id = R.id.loading_indicator;
            FrameLayout loadingIndicator = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (loadingIndicator != null) {
                // The root view is cast to ConstraintLayout and kept as rootView.
                return new LoadingIndicatorBinding((ConstraintLayout) view, loader, loadingIndicator);
            }
        }
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
