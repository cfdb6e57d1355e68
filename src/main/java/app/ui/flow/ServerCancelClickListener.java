/*
 * Click listener that closes ServerActivity after setting RESULT_CANCELED, so a caller that
 * started it for a result sees it cancelled.
 */
package app.ui.flow;

import android.app.Activity;
import android.view.View;

import com.free.supermaster.fast.ui.ServerActivity;

public final class ServerCancelClickListener implements View.OnClickListener {
    public final ServerActivity activity;

    public ServerCancelClickListener(ServerActivity serverActivity) {
        this.activity = serverActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity serverActivity = this.activity;
        // The result must be set before finish() to reach the caller.
        serverActivity.setResult(Activity.RESULT_CANCELED);
        serverActivity.finish();
    }
}
