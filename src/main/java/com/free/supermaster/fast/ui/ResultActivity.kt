/*
 * Shows the outcome screen after a connection is started or stopped, and shows a small native ad
 * under it. The ad comes from AdBoardManager's cache for the result page. It is drawn once in
 * initView if one is already cached, and again whenever an "onLoadedResult" broadcast makes the
 * receiver post a fresh cached ad into the view model's currNativeAd, which AdResultObserver
 * watches. The connection state, and for a stop the elapsed time, come from the "data" bundle in
 * the launching intent. onDestroy drops the shown ad from the shared result-page list and
 * unregisters the receiver that initView registered.
 */
package com.free.supermaster.fast.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.activity.viewModels
import ads.loader.AdBoardManager
import ads.loader.AdsManager
import app.ui.binding.NativeAdSmallBinding
import app.ui.binding.ResultLayoutBinding
import app.ui.flow.AdResultObserver
import app.ui.flow.CloseClickListener
import app.net.ssl.ServerManager
import app.viewmodel.AdViewModel
import androidx.core.content.ContextCompat
import app.core.ConnectState
import com.free.supermaster.fast.R
import com.free.supermaster.fast.bean.AdEntity
import com.free.supermaster.fast.bean.LocalServer
import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.text.SimpleDateFormat
import java.util.TimeZone

class ResultActivity : BaseActivity<ResultLayoutBinding, AdViewModel>(
) {
    override val binding: ResultLayoutBinding by lazy {
        ResultLayoutBinding.inflate(layoutInflater)
    }

    val model: AdViewModel by viewModels()

    /**
     * Reloads the cached result-page ad into currNativeAd only for the "onLoadedResult" action, so
     * the observer set up in initData can redraw the ad slot.
     */
    private val loadedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.getAction() == "onLoadedResult") {
                model.currNativeAd.value =
                    AdBoardManager.getCachedAd(AdBoardManager.AdBoard.ResultPageN.list)
            }
        }
    }

    public override fun initData() {
        model.currNativeAd.observe(this, AdResultObserver(this))
    }

    public override fun initListeners() {
        binding.closeIcon.setOnClickListener(CloseClickListener(this))
    }

    public override fun initView() {
        // Registered here and unregistered in onDestroy, so the receiver lives only as long as
        // this screen.
        registerReceiver(loadedReceiver, IntentFilter("onLoadedResult"))
        // Attaches each asset view to the ad container before an ad is set on it, so the ad
        // framework knows which view shows each part.
        binding.adItem.root.iconView = binding.adItem.iconView
        binding.adItem.root.headlineView = binding.adItem.headlineText
        binding.adItem.root.bodyView = binding.adItem.bodyText
        binding.adItem.root.callToActionView = binding.adItem.callToActionButton
        binding.adItem.root.mediaView = binding.adItem.mediaView
        val nativeAd: AdEntity<UnifiedNativeAd>? =
            AdBoardManager.getCachedAd(AdBoardManager.AdBoard.ResultPageN.list)
        // With nothing cached the ad slot keeps its layout visibility.
        if (null != nativeAd) {
            bindNativeAd(binding.adItem, nativeAd)
            binding.adItem.root.setVisibility(View.VISIBLE)
        }

        val bundle =
            getIntent().getBundleExtra("data")
        val connectState =
            bundle?.getSerializable("state")
        val currentServer: LocalServer? = ServerManager.currentServer
        if (currentServer != null) {
            val iconRound: Int = currentServer.iconRound
            binding.serverIcon.setImageDrawable(ContextCompat.getDrawable(this, iconRound))
        }
        // Any other state, or a missing bundle, leaves the layout as inflated. A stop also shows
        // the time block.
        if (connectState === ConnectState.Connected) {
            binding.actionText.text = getString(R.string.action_start)
            binding.resultItem.background = ContextCompat.getDrawable(
                this, R.drawable.bg_item_start
            )
            val drawable = ContextCompat.getDrawable(
                this, R.drawable.bg_divider_start
            )
            binding.topDivider.background = drawable
            binding.bottomDivider.background = drawable
            binding.titleText.text = getString(R.string.success_title)
        } else if (connectState === ConnectState.Stopped) {
            binding.actionText.text = getString(R.string.action_stop)
            binding.resultItem.background = ContextCompat.getDrawable(
                this, R.drawable.bg_item_stop
            )
            val drawable = ContextCompat.getDrawable(
                this, R.drawable.bg_divider_stop
            )
            binding.topDivider.background = drawable
            binding.bottomDivider.background = drawable
            binding.titleText.text = getString(R.string.stop_title)
            binding.timeBlock.visibility = View.VISIBLE
            // The stored time is shifted by the zone offset so it formats as a duration
            val ms = bundle!!.getLong("time") - TimeZone.getDefault().rawOffset
            // For example, a stored value of 3,725,000 ms is formatted as "01:02:05".
            binding.timeText.text =
                SimpleDateFormat("HH:mm:ss").format(ms)
        }
    }

    /**
     * Also records the ad's board in AdsManager.currentBoard. A missing body or call-to-action is
     * hidden with INVISIBLE, which keeps its space, while a missing icon uses GONE.
     */
    fun bindNativeAd(adBinding: NativeAdSmallBinding, nativeAdEntity: AdEntity<UnifiedNativeAd>) {
        AdsManager.currentBoard = nativeAdEntity.board
        adBinding.headlineText.text = nativeAdEntity.ad.headline
        adBinding.mediaView.setMediaContent(nativeAdEntity.ad.mediaContent)
        if (nativeAdEntity.ad.body == null) {
            adBinding.bodyText.visibility = View.INVISIBLE
        } else {
            adBinding.bodyText.visibility = View.VISIBLE
            adBinding.bodyText.text = nativeAdEntity.ad.body
        }
        if (nativeAdEntity.ad.callToAction == null) {
            adBinding.callToActionButton.visibility = View.INVISIBLE
        } else {
            adBinding.callToActionButton.visibility = View.VISIBLE
            adBinding.callToActionButton.text = nativeAdEntity.ad.callToAction
        }
        if (nativeAdEntity.ad.icon == null) {
            adBinding.iconView.visibility = View.GONE
        } else {
            adBinding.iconView.setImageDrawable(nativeAdEntity.ad.icon.drawable)
            adBinding.iconView.visibility = View.VISIBLE
        }
        // Hands the ad to the container after its asset views are filled.
        binding.adItem.root.setNativeAd(nativeAdEntity.ad)
        val videoController = nativeAdEntity.ad.videoController
        // An ad without video is taken off the shared list at once. A video ad stays on the list
        // until onDestroy removes it.
        if (!videoController.hasVideoContent()) {
            AdBoardManager.resultPageNList.remove(nativeAdEntity)
        }
    }

    override fun onDestroy() {
        // Removes the ad this screen showed, then clears currNativeAd. If none was posted, it
        // removes the last list entry instead, and does nothing when the list is empty.
        AdBoardManager.resultPageNList.let {
            if (model.currNativeAd.value != null) {
                it.remove(model.currNativeAd.value!!)
                model.currNativeAd.value = null
            } else if (it.size != 0) {
                it.remove(it[it.size - 1])
            }
        }
        unregisterReceiver(loadedReceiver)
        super.onDestroy()
    }
}
