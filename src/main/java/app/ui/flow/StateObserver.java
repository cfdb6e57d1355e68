package app.ui.flow;

import app.tunnel.engine.core.ConnectState;

import com.free.supermaster.fast.ui.MainActivity;

public final class StateObserver implements c.o.r {
    /**
     * Holds no state, so one shared instance serves every registration.
     */
    public static final StateObserver INSTANCE = new StateObserver();

    @Override
    public final void a(Object obj) {
        ConnectState state = (ConnectState) obj;
        int i = MainActivity.DEFAULT_FLAG;
    }
}
