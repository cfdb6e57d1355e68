/*
 * Gathers the main screen's views into final fields so that listeners and observers can reach them
 * through the activity's binding. The constructor takes every view as an argument and stores the
 * ones exposed as fields. There is no inflate method, so the caller finds each view. Two nested
 * bindings, drawerMenu and nativeAd, group the drawer rows and the large native ad.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.free.supermaster.fast.view.ConnectView;

/**
 * Holds the main screen's views; getRoot() returns the DrawerLayout passed as the first constructor
 * argument.
 */
public final class MainActivityBinding implements ViewBinding {
    public final DrawerLayout root;
    public final View topView;
    public final FrameLayout adContainer;
    /**
     * ElapsedTickListener subtracts this chronometer's base from SystemClock.elapsedRealtime() to
     * compute the model's useTime.
     */
    public final Chronometer uptimeTimer;
    public final ConnectView connectView;
    /**
     * DrawerOpenClickListener opens this at Gravity.START, and it is stored separately from root
     * even though both arguments are DrawerLayouts.
     */
    public final DrawerLayout drawerLayout;
    /**
     * DownloadSpeedObserver, DownloadUnitObserver, UploadSpeedObserver and UploadUnitObserver each
     * write one emitted string into one of these four text views.
     */
    public final TextView downloadSpeedText;
    public final TextView downloadUnitText;
    public final TextView uploadUnitText;
    public final TextView uploadSpeedText;
    /**
     * A nested binding whose getRoot() returns its own rootLayout, not this screen's root.
     */
    public final DrawerMenuBinding drawerMenu;
    public final AppCompatButton serverButton;
    /**
     * The home screen's native ad (HomePageN), bound through the large native ad binding.
     */
    public final NativeAdLargeBinding nativeAd;
    public final LottieAnimationView animationView;
    public final AppCompatImageView statusIcon;
    public final FrameLayout bottomAdContainer;
    public final View divider;
    public final AppCompatImageView connectedServerIcon;
    public final AppCompatImageButton menuButton;

    public MainActivityBinding(DrawerLayout root, ConstraintLayout contentLayout, View topView, FrameLayout adContainer, Chronometer uptimeTimer, ConnectView connectView, AppCompatTextView titleText, AppCompatImageView titleLogo, DrawerLayout drawerLayout, TextView downloadSpeedText, TextView downloadUnitText, RelativeLayout speedPanel, TextView uploadUnitText, TextView uploadSpeedText, DrawerMenuBinding drawerMenu, AppCompatButton serverButton, NativeAdLargeBinding nativeAd, LottieAnimationView animationView, AppCompatImageView statusIcon, FrameLayout bottomAdContainer, View divider, AppCompatImageView connectedServerIcon, AppCompatImageButton menuButton, LinearLayout serverRow, AppCompatImageView serverArrow) {
        this.root = root;
        this.topView = topView;
        this.adContainer = adContainer;
        this.uptimeTimer = uptimeTimer;
        this.connectView = connectView;
        this.drawerLayout = drawerLayout;
        this.downloadSpeedText = downloadSpeedText;
        this.downloadUnitText = downloadUnitText;
        this.uploadUnitText = uploadUnitText;
        this.uploadSpeedText = uploadSpeedText;
        this.drawerMenu = drawerMenu;
        this.serverButton = serverButton;
        this.nativeAd = nativeAd;
        this.animationView = animationView;
        this.statusIcon = statusIcon;
        this.bottomAdContainer = bottomAdContainer;
        this.divider = divider;
        this.connectedServerIcon = connectedServerIcon;
        this.menuButton = menuButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
