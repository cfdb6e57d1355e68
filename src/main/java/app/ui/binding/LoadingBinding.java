/*
 * Wraps the loading layout's views. inflate builds the view tree from R.layout.loading and hands
 * its root and progress bar to the constructor, which keeps them as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.free.supermaster.fast.R;

/**
 * Binds the loading screen; only root and bar are kept, and getRoot() returns root.
 */
public final class LoadingBinding implements ViewBinding {
    public final RelativeLayout root;

    public final ContentLoadingProgressBar progressBar;

    public LoadingBinding(RelativeLayout root, ContentLoadingProgressBar progressBar, AppCompatImageView logo) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LoadingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and with attachToParent false, so the caller must place root
        // into a window or container itself.
        View view = inflater.inflate(R.layout.loading, null, false);
        // The top view must be a RelativeLayout or the cast throws, and a missing splash_progress
        // id leaves progressBar null.
        return new LoadingBinding((RelativeLayout) view, view.findViewById(R.id.splash_progress),
                view.findViewById(R.id.splash_logo));
    }
}
