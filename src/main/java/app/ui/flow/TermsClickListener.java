/*
 * Click handler that starts TextActivity over MainActivity, passing a title read from a string
 * resource.
 */
package app.ui.flow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.free.supermaster.fast.ui.MainActivity;
import com.free.supermaster.fast.ui.TextActivity;

public final class TermsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TermsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity mainActivity = this.activity;
        // Opens TextActivity with the title string under key "title"; no other extras are passed.
        Intent intent = new Intent(mainActivity, TextActivity.class);
        // The title is resolved from the activity's resources at click time, so it follows the
        // current configuration.
        intent.putExtra("title", mainActivity.getString(2131755282));
        mainActivity.startActivity(intent);
    }
}
