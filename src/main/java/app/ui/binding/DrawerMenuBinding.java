/*
 * Groups a drawer menu's root layout with its terms, rate and privacy rows so callers can reach
 * them as final fields. The constructor only stores the four layouts it receives and does no
 * lookup or inflation itself, and MainActivityBinding holds one of these as drawerMenu.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the drawer menu and its three rows; getRoot() returns the menu itself, rootLayout.
 */
public final class DrawerMenuBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout termsMenu;

    public final LinearLayout rateMenu;

    public final LinearLayout privacyMenu;

    public DrawerMenuBinding(LinearLayout rootLayout, LinearLayout termsMenu, LinearLayout rateMenu, LinearLayout privacyMenu) {
        this.rootLayout = rootLayout;
        this.termsMenu = termsMenu;
        this.rateMenu = rateMenu;
        this.privacyMenu = privacyMenu;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
