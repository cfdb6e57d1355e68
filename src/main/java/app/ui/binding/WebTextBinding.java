package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binds the text screen with a WebView; a() returns rootLayout, the first constructor argument.
 */
public final class WebTextBinding implements c.b0.a {
    public final LinearLayout rootLayout;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleText;

    public final WebView webView;

    public WebTextBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, RelativeLayout relativeLayout, WebView webView) {
        this.rootLayout = linearLayout;
        this.iconView = appCompatImageView;
        this.titleText = appCompatTextView;
        this.webView = webView;
    }

    @Override
    public View a() {
        return rootLayout;
    }
}
