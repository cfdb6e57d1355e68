/*
 * Ignores the emitted value and uses the model's backToHomeAdDismissed flag to decide between
 * marking the server ready to launch and starting DelayedConnectCoroutine.
 */
package app.ui.flow;

import androidx.lifecycle.Observer;

import com.free.supermaster.fast.ui.MainActivity;

public final class DismissBackAdObserver implements Observer<Object> {
    public final MainActivity activity;

    public DismissBackAdObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Branches on backToHomeAdDismissed's current value, read back from the model.
     */
    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.getModel().getBackToHomeAdDismissed().getValue() != null) {
            // Only an explicit false sets readyLaunchServer to true and stops here;
            // ReadyLaunchObserver reads that flag.
            if (!mainActivity.getModel().getBackToHomeAdDismissed().getValue()) {
                mainActivity.getModel().getReadyLaunchServer().setValue(Boolean.TRUE);
                return;
            }
        }
        // Reached when the value is null or true: readyLaunchServer is cleared before the
        // coroutine is handed to FlowLauncher.
        mainActivity.getModel().getReadyLaunchServer().setValue(Boolean.FALSE);
        FlowLauncher.launch(mainActivity, new DelayedConnectCoroutine(mainActivity));
    }
}
