package app.ui.flow;

import androidx.lifecycle.Observer;

import com.free.supermaster.fast.ui.MainActivity;

public final class ReadyLaunchObserver implements Observer<Object> {
    public final MainActivity activity;

    public ReadyLaunchObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        // Reconnects only when both the emitted value and readyLaunchServer's value are true; a
        // null in either throws on unboxing.
        if (bool.booleanValue()) {
            if (mainActivity.getModel().getReadyLaunchServer().getValue()) {
                FlowLauncher.launch(mainActivity, new DelayedReconnectCoroutine(mainActivity));
            }
        }
    }
}
