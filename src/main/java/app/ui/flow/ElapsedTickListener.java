/*
 * On each chronometer tick, stores the milliseconds elapsed since the uptime timer's base into the
 * model's useTime.
 */
package app.ui.flow;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.free.supermaster.fast.ui.MainActivity;

public final class ElapsedTickListener implements Chronometer.OnChronometerTickListener {
    public final MainActivity activity;

    public ElapsedTickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        MainActivity mainActivity = this.activity;
        // The base and elapsedRealtime share one clock: a base of 10000 at a tick of 75000 gives a
        // useTime of 65000 ms.
        mainActivity.getModel().getUseTime().setValue(SystemClock.elapsedRealtime() - mainActivity.getBinding().uptimeTimer.getBase());
    }
}
