package app.ui.flow;

import b.d.b.b.f.f.vi;

import com.free.supermaster.fast.ui.MainActivity;

public final class ShowAdObserver implements c.o.r {
    public final MainActivity activity;

    public ShowAdObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = MainActivity.DEFAULT_FLAG;
        // Every emission starts a new DelayedRefreshCoroutine whatever its value, so repeated
        // emissions start several.
        vi.D0(c.o.l.a(mainActivity), null, null, new DelayedRefreshCoroutine(mainActivity, null), 3, null);
    }
}
