/*
 * Ignores the emitted value and, on every change, hands a new DelayedRefreshCoroutine for the main
 * activity to FlowLauncher.launch.
 */
package app.ui.flow;

import androidx.lifecycle.Observer;

import com.free.supermaster.fast.ui.MainActivity;

public final class DismissConnectAdObserver implements Observer<Object> {
    public final MainActivity activity;

    public DismissConnectAdObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        FlowLauncher.launch(mainActivity, new DelayedRefreshCoroutine(mainActivity));
    }
}
