package app.ui.flow;

import androidx.lifecycle.Observer;

import com.free.supermaster.fast.ui.MainActivity;

public final class DismissBackAdObserver implements Observer<Object> {
    public final MainActivity activity;

    public DismissBackAdObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Branches on getDismissBackToHomeAd's d(), not on the emitted value.
     */
    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = MainActivity.DEFAULT_FLAG;
        // A non-null false passes TRUE to readyLaunchServer and stops; null or true pass FALSE and
        // start DelayedConnectCoroutine.
        if (mainActivity.getModel().getVpnRunning().getValue() != null) {
            Object value = mainActivity.getModel().getVpnRunning().getValue();
            if (!((Boolean) value)) {
                mainActivity.getModel().getReadyLaunchServer().setValue(Boolean.TRUE);
                return;
            }
        }
        mainActivity.getModel().getReadyLaunchServer().setValue(Boolean.FALSE);
        FlowLauncher.launch(mainActivity, new DelayedConnectCoroutine(mainActivity));
    }
}
