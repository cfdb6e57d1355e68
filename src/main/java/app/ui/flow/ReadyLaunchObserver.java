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
        int i = MainActivity.DEFAULT_FLAG;
        // Reconnects only when both the emitted value and getReadyLaunchServer's d() are true; a
        // null in either throws on unboxing.
        if (bool.booleanValue()) {
            Object value = mainActivity.getModel().getReadyLaunchServer().getValue();
            if (((Boolean) value).booleanValue()) {
                FlowLauncher.launch(mainActivity, new DelayedReconnectCoroutine(mainActivity));
            }
        }
    }
}
