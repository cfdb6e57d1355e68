package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the result screen's views; a() returns the RelativeLayout passed first to the constructor.
 */
public final class ResultLayoutBinding implements c.b0.a {
    public final RelativeLayout root;
    /**
     * actionText and titleText are image views, so text setters do not apply to them.
     */
    public final AppCompatImageView actionText;
    /**
     * adItem is a nested binding whose own a() returns its native ad view, not this root.
     */
    public final NativeAdSmallBinding adItem;
    public final View divider;
    public final AppCompatImageView titleText;
    public final AppCompatTextView messageText;
    public final FrameLayout adContainer;
    public final AppCompatTextView bodyText;
    public final AppCompatTextView detailText;
    public final View topDivider;
    public final View bottomDivider;

    public ResultLayoutBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, NativeAdSmallBinding nativeAdSmallBinding, View view, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, FrameLayout frameLayout, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, RelativeLayout relativeLayout2, View view2, View view3) {
        this.root = relativeLayout;
        this.actionText = appCompatImageView;
        this.adItem = nativeAdSmallBinding;
        this.divider = view;
        this.titleText = appCompatImageView2;
        this.messageText = appCompatTextView;
        this.adContainer = frameLayout;
        this.bodyText = appCompatTextView2;
        this.detailText = appCompatTextView3;
        this.topDivider = view2;
        this.bottomDivider = view3;
    }

    @Override
    public View a() {
        return this.root;
    }
}
