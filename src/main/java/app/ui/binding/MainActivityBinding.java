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
 * Holds the main screen's views; a() returns the DrawerLayout passed as the first constructor
 * argument.
 */
public final class MainActivityBinding implements ViewBinding {
    public final DrawerLayout root;
    public final View topView;
    public final FrameLayout adContainer;
    public final Chronometer uptimeTimer;
    public final ConnectView connectView;
    public final DrawerLayout drawerLayout;
    public final TextView serverNameText;
    public final TextView serverHostText;
    public final TextView serverIpText;
    public final TextView trafficText;
    public final DrawerMenuBinding drawerMenu;
    public final AppCompatButton connectButton;
    /**
     * serverItem is typed as the large native ad binding, so its fields are the ad's views, not
     * server views.
     */
    public final NativeAdLargeBinding serverItem;
    public final LottieAnimationView animationView;
    public final AppCompatImageView statusIcon;
    public final FrameLayout bottomAdContainer;
    public final View divider;
    public final AppCompatImageView menuIcon;
    public final AppCompatImageButton menuButton;

    /**
     * root and drawerLayout come from separate arguments, the first and ninth, so they need not be
     * the same view.
     */
    public MainActivityBinding(DrawerLayout drawerLayout, ConstraintLayout constraintLayout, View view, FrameLayout frameLayout, Chronometer chronometer, ConnectView connectView, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, DrawerLayout drawerLayout2, TextView textView, TextView textView2, RelativeLayout relativeLayout, TextView textView3, TextView textView4, DrawerMenuBinding drawerMenu, AppCompatButton appCompatButton, NativeAdLargeBinding nativeAdLargeBinding, LottieAnimationView lottieAnimationView, AppCompatImageView statusIcon, FrameLayout frameLayout2, View view2, AppCompatImageView menuIcon, AppCompatImageButton menuButton, LinearLayout linearLayout, AppCompatImageView appCompatImageView4) {
        this.root = drawerLayout;
        this.topView = view;
        this.adContainer = frameLayout;
        this.uptimeTimer = chronometer;
        this.connectView = connectView;
        this.drawerLayout = drawerLayout2;
        this.serverNameText = textView;
        this.serverHostText = textView2;
        this.serverIpText = textView3;
        this.trafficText = textView4;
        this.drawerMenu = drawerMenu;
        this.connectButton = appCompatButton;
        this.serverItem = nativeAdLargeBinding;
        this.animationView = lottieAnimationView;
        this.statusIcon = statusIcon;
        this.bottomAdContainer = frameLayout2;
        this.divider = view2;
        this.menuIcon = menuIcon;
        this.menuButton = menuButton;
    }

    /**
     * Returns root, the first constructor argument, and not drawerLayout.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
