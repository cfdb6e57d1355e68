package app.ui.flow;

import b.d.b.b.f.f.vi;

import app.tunnel.engine.core.ConnectState;

import com.free.supermaster.fast.ui.MainActivity;

public final class VpnPermissionCallback implements c.a.e.a {
    public final MainActivity activity;

    public VpnPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = MainActivity.DEFAULT_FLAG;
        if (bool.booleanValue()) {
            mainActivity.showConnectionState(ConnectState.Idle, null);
            String string = mainActivity.getString(2131755315);
            c.y.s.R(mainActivity, string);
        }
        ((c.o.q) mainActivity.getModel().vpnPermissionGranted.getValue()).i(!bool.booleanValue());
        // Starts VpnPermissionCoroutine for both true and false results.
        vi.D0(c.o.l.a(mainActivity), null, null, new VpnPermissionCoroutine(mainActivity, null), 3, null);
    }
}
