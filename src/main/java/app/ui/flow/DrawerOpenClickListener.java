/*
 * Click listener that opens the main screen's drawer. Gravity.START picks the start edge, which is
 * the left in left-to-right layouts and the right in right-to-left ones.
 */
package app.ui.flow;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.free.supermaster.fast.ui.MainActivity;

public final class DrawerOpenClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerOpenClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        DrawerLayout drawerLayout = mainActivity.getBinding().drawerLayout;
        drawerLayout.openDrawer(Gravity.START);
    }
}
