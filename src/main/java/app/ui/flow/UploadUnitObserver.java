package app.ui.flow;

import androidx.lifecycle.Observer;

import com.free.supermaster.fast.ui.MainActivity;

public final class UploadUnitObserver implements Observer<Object> {
    public final MainActivity activity;

    public UploadUnitObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Writes each emitted string into uploadUnitText; a non-String value fails the cast.
     */
    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        String str = (String) obj;
        mainActivity.getBinding().uploadUnitText.setText(str);
    }
}
