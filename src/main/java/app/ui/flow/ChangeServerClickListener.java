/*
 * Click listener that opens ServerActivity from the main screen, gated by the model's
 * changeBtnEnable flag.
 */
package app.ui.flow;

import android.content.Intent;
import android.view.View;

import com.free.supermaster.fast.ui.MainActivity;
import com.free.supermaster.fast.ui.ServerActivity;

public final class ChangeServerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ChangeServerClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // Opens ServerActivity only when changeBtnEnable's value is true; a null there throws
        // on unboxing.
        if (mainActivity.getModel().getChangeBtnEnable().getValue()) {
            // Started through the activity's server launcher with null as the second argument;
            // ServerCancelClickListener later finishes ServerActivity with RESULT_CANCELED.
            mainActivity.getServerLauncher().launch(new Intent(mainActivity, ServerActivity.class), null);
        }
    }
}
