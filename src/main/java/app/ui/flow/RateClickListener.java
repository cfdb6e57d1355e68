/*
 * Click listener that asks the store app to show this app's own details page, and shows a short
 * toast if starting that fails.
 */
package app.ui.flow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.free.supermaster.fast.ui.MainActivity;

public final class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity mainActivity = this.activity;
        Uri parse = Uri.parse("market://details?id=" + mainActivity.getPackageName());
        try {
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            // With the intent restricted to com.android.vending, a device without that package has
            // no matching activity, and startActivity throws.
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String string = mainActivity.getString(2131755196);
            Toast.makeText(mainActivity, string, Toast.LENGTH_SHORT).show();
        }
    }
}
