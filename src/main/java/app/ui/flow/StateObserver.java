/*
 * A no-op observer: onChanged ignores every value, so one shared INSTANCE is enough.
 */
package app.ui.flow;

import androidx.lifecycle.Observer;

public final class StateObserver implements Observer<Object> {
    public static final StateObserver INSTANCE = new StateObserver();

    @Override
    public final void onChanged(Object obj) {
    }
}
