package app.ui.flow;

import b.d.b.b.f.f.vi;

import com.free.supermaster.fast.ui.MainActivity;

public final class ReadyLaunchObserver implements c.o.r {
    public final MainActivity activity;

    public ReadyLaunchObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = MainActivity.DEFAULT_FLAG;
        // Reconnects only when both the emitted value and getReadyLaunchServer's d() are true; a
        // null in either throws on unboxing.
        if (bool.booleanValue()) {
            Object value = mainActivity.getModel().getReadyLaunchServer().d();
            if (((Boolean) value).booleanValue()) {
                vi.D0(c.o.l.a(mainActivity), null, null, new DelayedReconnectCoroutine(mainActivity, null), 3, null);
            }
        }
    }
}
