/*
 * Binds a screen with a title, a close icon and a WebView. inflate inflates R.layout.web_text,
 * finds the child views by id and passes them to the constructor, which stores the close icon,
 * title and WebView alongside the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.free.supermaster.fast.R;

/**
 * Binds the text screen with a WebView; getRoot() returns rootLayout, the first constructor argument.
 */
public final class WebTextBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final AppCompatImageView closeIcon;

    public final AppCompatTextView titleText;

    public final WebView webView;

    public WebTextBinding(LinearLayout rootLayout, AppCompatImageView closeIcon, AppCompatTextView titleText, RelativeLayout header, WebView webView) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static WebTextBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller places the root.
        View view = inflater.inflate(R.layout.web_text, null, false);
        // The root must be a LinearLayout or the cast throws, and any absent id gives a null
        // field.
        return new WebTextBinding((LinearLayout) view, view.findViewById(R.id.web_close),
                view.findViewById(R.id.web_title), view.findViewById(R.id.web_header),
                view.findViewById(R.id.web_view));
    }
}
