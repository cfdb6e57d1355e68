/*
 * Click listener that finishes the ResultActivity it was constructed with; the clicked view is
 * ignored, so any view can share it.
 */
package app.ui.flow;

import android.app.Activity;
import android.view.View;

import com.free.supermaster.fast.ui.ResultActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    public CloseClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity resultActivity = this.activity;
        resultActivity.finish();
    }
}
