package app.ui.flow;

import androidx.lifecycle.Observer;

import app.core.ConnectState;

import com.free.supermaster.fast.ui.MainActivity;

public final class StateObserver implements Observer<Object> {
    /**
     * Holds no state, so one shared instance serves every registration.
     */
    public static final StateObserver INSTANCE = new StateObserver();

    @Override
    public final void onChanged(Object obj) {
        ConnectState state = (ConnectState) obj;
        int i = MainActivity.DEFAULT_FLAG;
    }
}
