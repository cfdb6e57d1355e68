package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds the four drawer menu rows; a() returns serverMenu, since no separate root is passed.
 */
public final class DrawerMenuBinding implements c.b0.a {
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
    public View a() {
        return this.serverMenu;
    }
}
