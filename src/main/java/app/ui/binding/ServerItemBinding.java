package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binds one server row; a() returns rootLayout. checkIcon and iconView are the third and fourth
 * arguments, in that order.
 */
public final class ServerItemBinding implements c.b0.a {
    public final RelativeLayout rootLayout;

    public final AppCompatTextView nameText;

    public final AppCompatImageView checkIcon;

    public final AppCompatImageView iconView;

    public ServerItemBinding(RelativeLayout relativeLayout, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        this.rootLayout = relativeLayout;
        this.nameText = appCompatTextView;
        this.checkIcon = appCompatImageView;
        this.iconView = appCompatImageView2;
    }

    @Override
    public View a() {
        return rootLayout;
    }
}
