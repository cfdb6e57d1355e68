package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one server row; getRoot() returns rootLayout. checkIcon and flagIcon are the third and fourth
 * arguments, in that order.
 */
public final class ServerItemBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final AppCompatTextView nameText;

    public final AppCompatImageView checkIcon;

    public final AppCompatImageView flagIcon;

    public ServerItemBinding(RelativeLayout rootLayout, AppCompatTextView nameText, AppCompatImageView checkIcon, AppCompatImageView flagIcon) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.checkIcon = checkIcon;
        this.flagIcon = flagIcon;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
