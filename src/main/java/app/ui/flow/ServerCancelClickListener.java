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
        int i = ServerActivity.RESULT_CODE_NONE;
        // 0 is RESULT_CANCELED; it must be set before finish() to reach the caller.
        serverActivity.setResult(0);
        serverActivity.finish();
    }
}
