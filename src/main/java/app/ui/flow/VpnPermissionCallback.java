/*
 * Handles a Boolean activity result. When the flag is true, it resets the connection display to
 * Idle and shows a toast. In every case it then records the opposite of the flag as
 * vpnPermissionGranted and launches VpnPermissionCoroutine.
 */
package app.ui.flow;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.core.ConnectState;

import com.free.supermaster.fast.ui.MainActivity;

public final class VpnPermissionCallback implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;

    public VpnPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Boolean refused) {
        MainActivity mainActivity = this.activity;
        // A null result throws on unboxing. For example, true shows Idle and the toast and then
        // stores false, while false skips straight to storing true.
        if (refused.booleanValue()) {
            mainActivity.showConnectionState(ConnectState.Idle, null);
            String string = mainActivity.getString(2131755315);
            Toast.makeText(mainActivity, string, Toast.LENGTH_SHORT).show();
        }
        mainActivity.getModel().getVpnPermissionGranted().setValue(!refused.booleanValue());
        FlowLauncher.launch(mainActivity, new VpnPermissionCoroutine(mainActivity));
    }
}
