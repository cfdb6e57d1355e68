package app.ui.flow;

import androidx.lifecycle.Observer;

import com.free.supermaster.fast.ui.MainActivity;

public final class UploadSpeedObserver implements Observer<Object> {
    public final MainActivity activity;

    public UploadSpeedObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Writes each emitted string into uploadSpeedText; a non-String value fails the cast.
     */
    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        String str = (String) obj;
        mainActivity.getBinding().uploadSpeedText.setText(str);
    }
}
