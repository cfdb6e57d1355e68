package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the four drawer menu rows; a() returns serverMenu, since no separate root is passed.
 */
public final class DrawerMenuBinding implements ViewBinding {
    public final LinearLayout serverMenu;
    public final LinearLayout shareMenu;

    public final LinearLayout rateMenu;

    public final LinearLayout privacyMenu;

    public DrawerMenuBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        this.serverMenu = linearLayout;
        this.shareMenu = linearLayout2;
        this.rateMenu = linearLayout3;
        this.privacyMenu = linearLayout4;
    }

    @Override
    public View getRoot() {
        return this.serverMenu;
    }
}
