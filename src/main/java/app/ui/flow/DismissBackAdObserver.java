package app.ui.flow;

import b.d.b.b.f.f.vi;

import com.free.supermaster.fast.ui.MainActivity;

public final class DismissBackAdObserver implements c.o.r {
    public final MainActivity activity;

    public DismissBackAdObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Branches on getDismissBackToHomeAd's d(), not on the emitted value.
     */
    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = MainActivity.DEFAULT_FLAG;
        // A non-null false passes TRUE to readyLaunchServer and stops; null or true pass FALSE and
        // start DelayedConnectCoroutine.
        if (mainActivity.getModel().getDismissBackToHomeAd().d() != null) {
            Object value = mainActivity.getModel().getDismissBackToHomeAd().d();
            if (!((Boolean) value)) {
                mainActivity.getModel().getReadyLaunchServer().i(Boolean.TRUE);
                return;
            }
        }
        mainActivity.getModel().getReadyLaunchServer().i(Boolean.FALSE);
        vi.D0(c.o.l.a(mainActivity), null, null, new DelayedConnectCoroutine(mainActivity, null), 3, null);
    }
}
