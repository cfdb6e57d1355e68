package app.ui.flow;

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
        int i = MainActivity.DEFAULT_FLAG;
        DrawerLayout drawerLayout = mainActivity.getBinding().drawerLayout;
        // 8388611 is Gravity.START, so the lookup is for the view at the layout's start edge.
        // With no view at the start edge, the click throws IllegalArgumentException, so the layout
        // must keep a start drawer.
        drawerLayout.openDrawer(8388611);
    }
}
