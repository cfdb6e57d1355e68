/*
 * Binds the result screen, including a nested small native ad binding. inflate inflates
 * R.layout.result_layout and builds the NativeAdSmallBinding from the result_native_ad subtree
 * first, because the outer constructor takes it as an argument. It then looks up the remaining
 * views and passes them to the constructor, which keeps them as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.free.supermaster.fast.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Holds the result screen's views; getRoot() returns the RelativeLayout passed first to the constructor.
 */
public final class ResultLayoutBinding implements ViewBinding {
    public final RelativeLayout root;
    public final AppCompatImageView closeIcon;
    /**
     * adItem is a nested binding whose own getRoot() returns its native ad view, not this root.
     */
    public final NativeAdSmallBinding adItem;
    public final View resultItem;
    public final AppCompatImageView serverIcon;
    public final AppCompatTextView actionText;
    public final FrameLayout timeBlock;
    public final AppCompatTextView timeText;
    public final AppCompatTextView titleText;
    public final View topDivider;
    public final View bottomDivider;

    public ResultLayoutBinding(RelativeLayout root, ConstraintLayout content, AppCompatImageView closeIcon, NativeAdSmallBinding adItem, View resultItem, AppCompatImageView serverIcon, AppCompatTextView actionText, FrameLayout timeBlock, AppCompatTextView timeText, AppCompatTextView titleText, RelativeLayout header, View topDivider, View bottomDivider) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.adItem = adItem;
        this.resultItem = resultItem;
        this.serverIcon = serverIcon;
        this.actionText = actionText;
        this.timeBlock = timeBlock;
        this.timeText = timeText;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static ResultLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToParent false, the returned tree stays detached until the
        // caller adds getRoot() somewhere.
        View view = inflater.inflate(R.layout.result_layout, null, false);
        // If result_native_ad is absent, ad is null and the following lookups throw
        // NullPointerException; if it is not a UnifiedNativeAdView, the cast throws.
        View ad = view.findViewById(R.id.result_native_ad);
        // The ad's child ids are searched with ad.findViewById, so only views inside the ad
        // subtree can match.
        NativeAdSmallBinding adItem = new NativeAdSmallBinding((UnifiedNativeAdView) ad,
                ad.findViewById(R.id.ad_badge), ad.findViewById(R.id.ad_body_container),
                ad.findViewById(R.id.ad_headline), ad.findViewById(R.id.ad_call_to_action),
                ad.findViewById(R.id.ad_body), ad.findViewById(R.id.ad_icon), ad.findViewById(R.id.ad_media));
        // The top view must be a RelativeLayout, and any other result id that is missing yields a
        // null argument rather than an error.
        return new ResultLayoutBinding((RelativeLayout) view, view.findViewById(R.id.result_content),
                view.findViewById(R.id.result_close), adItem, view.findViewById(R.id.result_item),
                view.findViewById(R.id.result_server_icon), view.findViewById(R.id.result_action_text),
                view.findViewById(R.id.result_time_block), view.findViewById(R.id.result_time_text),
                view.findViewById(R.id.result_title_text), view.findViewById(R.id.result_header),
                view.findViewById(R.id.result_top_divider), view.findViewById(R.id.result_bottom_divider));
    }
}
