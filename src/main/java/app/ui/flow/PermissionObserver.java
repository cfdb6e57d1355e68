/*
 * Observer that starts InitDataCoroutine through FlowLauncher unless the emitted Boolean is FALSE.
 */
package app.ui.flow;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.util.FeatureFlags;

import com.free.supermaster.fast.ui.MainActivity;

public final class PermissionObserver implements Observer<Object> {
    public final MainActivity activity;

    public PermissionObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        // Only an explicit FALSE stops here; TRUE and null both fall through to the launch, and a
        // non-Boolean value fails the cast.
        if (Boolean.FALSE.equals(bool)) {
            // The debug log is written only when FeatureFlags is enabled, and both branches
            // return.
            if (FeatureFlags.INSTANCE.getEnabled()) {
                Log.d("MainActivity", "没有权限启动");
                return;
            }
            return;
        }
        FlowLauncher.launch(mainActivity, new InitDataCoroutine(mainActivity));
    }
}
