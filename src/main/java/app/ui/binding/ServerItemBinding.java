package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one server row; a() returns rootLayout. checkIcon and iconView are the third and fourth
 * arguments, in that order.
 */
public final class ServerItemBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final AppCompatTextView nameText;

    public final AppCompatImageView checkIcon;

    public final AppCompatImageView flagIcon;

    public ServerItemBinding(RelativeLayout relativeLayout, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        this.rootLayout = relativeLayout;
        this.nameText = appCompatTextView;
        this.checkIcon = appCompatImageView;
        this.flagIcon = appCompatImageView2;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
