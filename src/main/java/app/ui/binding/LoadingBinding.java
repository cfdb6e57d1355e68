package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Binds the loading screen; only root and bar are kept, and a() returns root.
 */
public final class LoadingBinding implements c.b0.a {
    public final RelativeLayout root;

    public final ContentLoadingProgressBar bar;

    public LoadingBinding(RelativeLayout relativeLayout, ContentLoadingProgressBar contentLoadingProgressBar, AppCompatImageView appCompatImageView) {
        this.root = relativeLayout;
        this.bar = contentLoadingProgressBar;
    }

    @Override
    public View a() {
        return root;
    }
}
