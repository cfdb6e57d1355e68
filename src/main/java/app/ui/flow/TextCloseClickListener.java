/*
 * Click listener that finishes the TextActivity it was built with, whichever view was clicked.
 */
package app.ui.flow;

import android.app.Activity;
import android.view.View;

import com.free.supermaster.fast.ui.TextActivity;

public final class TextCloseClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public TextCloseClickListener(TextActivity textActivity) {
        this.activity = textActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity textActivity = this.activity;
        textActivity.finish();
    }
}
