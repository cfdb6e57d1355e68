/*
 * Runs the home screen of a VPN client. It builds its view binding by hand from the main_activity
 * layout, binds to the Shadowsocks service through ShadowsocksConnection, and passes service state
 * and traffic callbacks into MainViewModel LiveData, whose observers update the views. A
 * ConnectView switcher drives connect and disconnect: each request resets or starts the uptime
 * timer, then calls showAdThenConnect, which runs ConnectAdCoroutine with a cached interstitial or
 * opens ResultActivity directly. When an interstitial closes, onAdClosed opens the result page
 * after a short delay. Home native ads are bound from the HomePageN cache in initData, on every
 * resume and on an onLoadedHome broadcast.
 */
package com.free.supermaster.fast.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import ads.loader.AdBoardManager
import ads.loader.AdsManager
import androidx.core.content.ContextCompat
import com.github.shadowsocks.aidl.ShadowsocksConnection
import app.core.ConnectState
import app.net.ssl.ServerManager
import app.ui.binding.DrawerMenuBinding
import app.ui.binding.MainActivityBinding
import app.ui.binding.NativeAdLargeBinding
import app.ui.flow.TermsClickListener
import app.ui.flow.ChangeServerClickListener
import app.ui.flow.ConnectAdCoroutine
import app.ui.flow.DismissBackAdObserver
import app.ui.flow.DrawerOpenClickListener
import app.ui.flow.ElapsedTickListener
import app.ui.flow.PermissionObserver
import app.ui.flow.PrivacyClickListener
import app.ui.flow.RateClickListener
import app.ui.flow.ReadyLaunchObserver
import app.ui.flow.DownloadSpeedObserver
import app.ui.flow.UploadUnitObserver
import app.ui.flow.DownloadUnitObserver
import app.ui.flow.ServerResultCallback
import app.ui.flow.DismissConnectAdObserver
import app.ui.flow.StateObserver
import app.ui.flow.UploadSpeedObserver
import app.ui.flow.VpnPermissionCallback
import app.util.FeatureFlags
import app.viewmodel.MainViewModel
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.free.supermaster.fast.R
import com.free.supermaster.fast.bean.AdEntity
import com.free.supermaster.fast.view.ConnectView
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.TrafficStats
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import android.widget.Toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ShadowsocksConnection.Callback so service state and traffic arrive here, and
 * AdsManager.AdsListener for interstitial close and load-failure events.
 */
class MainActivity : BaseActivity<MainActivityBinding, MainViewModel>(),
    ShadowsocksConnection.Callback, AdsManager.AdsListener {


    companion object {
        /**
         * The interstitial comes from the ConnectI board cache. When an ad is cached,
         * ConnectAdCoroutine runs in lifecycleScope, so it is cancelled if the activity is
         * destroyed. When none is cached, the result page opens at once.
         */
        fun showAdThenConnect(activity: MainActivity) {
            val commonAd = AdBoardManager.getCachedAd<InterstitialAd>(AdBoardManager.AdBoard.ConnectI.list)
            if (commonAd != null) {
                // 主动开启一个协程
                activity.lifecycleScope.launch {
                    ConnectAdCoroutine(commonAd, activity)()
                }
            } else {
                activity.openResultPage()
            }
        }
    }

    /**
     * Returns bind, so the hand-built binding is created once, on first access, and reused
     * afterwards.
     */
    override val binding get() = bind
    private val bind by lazy {
        // Inflated with a null parent and attachToRoot false, so the returned view is the layout
        // root itself, which is later cast to DrawerLayout.
        val view = layoutInflater.inflate(
            R.layout.main_activity, null, false
        )
        // id of the first required child view that could not be found
        var missingId = 2131296496
        // Before each lookup, the id is stored in missingId. When findViewById returns null,
        // return@find leaves the block with missingId naming that view, and the throw after the
        // block reports it. For example, if the chronometer is absent, missingId still holds the
        // id set just before that lookup.
        run find@{
            val contentLayout = view.findViewById<ConstraintLayout>(2131296496) ?: return@find
            missingId = 2131296497
            val topView = view.findViewById<View>(2131296497) ?: return@find
            missingId = 2131296498
            val adContainer = view.findViewById<FrameLayout>(2131296498) ?: return@find
            missingId = 2131296499
            val chronometer = view.findViewById<Chronometer>(2131296499) ?: return@find
            missingId = 2131296500
            val connectView = view.findViewById<ConnectView>(2131296500) ?: return@find
            missingId = 2131296501
            val titleText = view.findViewById<AppCompatTextView>(2131296501) ?: return@find
            missingId = 2131296502
            val titleLogo = view.findViewById<AppCompatImageView>(2131296502) ?: return@find
            // The root is cast rather than looked up, so a root of another type fails with
            // ClassCastException instead of the missing-view error.
            val drawerLayout = view as DrawerLayout
            missingId = 2131296504
            val downloadSpeedText = view.findViewById<TextView>(2131296504) ?: return@find
            missingId = 2131296505
            val downloadUnitText = view.findViewById<TextView>(2131296505) ?: return@find
            missingId = 2131296506
            val speedPanel = view.findViewById<RelativeLayout>(2131296506) ?: return@find
            missingId = 2131296507
            val uploadUnitText = view.findViewById<TextView>(2131296507) ?: return@find
            missingId = 2131296508
            val uploadSpeedText = view.findViewById<TextView>(2131296508) ?: return@find
            missingId = 2131296509
            val drawerMenuView = view.findViewById<View>(2131296509) ?: return@find
            // children of the included drawer menu are reported against the menu view
            var menuId = 2131296658
            // This nested block tracks its own menuId and throws at once using the menu view's
            // resources, so a missing menu child never reaches the outer throw.
            val drawerMenu = run menu@{
                val termsMenu = drawerMenuView.findViewById<LinearLayout>(2131296658) ?: return@menu null
                menuId = 2131296659
                val rateMenu = drawerMenuView.findViewById<LinearLayout>(2131296659) ?: return@menu null
                menuId = 2131296660
                val privacyMenu = drawerMenuView.findViewById<LinearLayout>(2131296660) ?: return@menu null
                // The included menu root must itself be a LinearLayout, or this cast fails.
                DrawerMenuBinding(drawerMenuView as LinearLayout, termsMenu, rateMenu, privacyMenu)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + drawerMenuView.resources.getResourceName(menuId)
            )
            missingId = 2131296510
            val serverButton = view.findViewById<AppCompatButton>(2131296510) ?: return@find
            missingId = 2131296511
            val nativeAdRoot = view.findViewById<View>(2131296511) ?: return@find
            // children of the included native ad are reported against the ad view
            var adId = 2131296323
            // Same pattern as the drawer menu: a missing child of the native ad view throws here,
            // named by adId.
            val nativeAd = run ad@{
                val adBadge = nativeAdRoot.findViewById<View>(2131296323) ?: return@ad null
                adId = 2131296324
                val headlineText = nativeAdRoot.findViewById<AppCompatTextView>(2131296324) ?: return@ad null
                adId = 2131296325
                val callToActionButton = nativeAdRoot.findViewById<AppCompatButton>(2131296325) ?: return@ad null
                adId = 2131296326
                val bodyText = nativeAdRoot.findViewById<AppCompatTextView>(2131296326) ?: return@ad null
                adId = 2131296327
                val iconView = nativeAdRoot.findViewById<AppCompatImageView>(2131296327) ?: return@ad null
                adId = 2131296329
                val mediaView = nativeAdRoot.findViewById<MediaView>(2131296329) ?: return@ad null
                // The ad root must be a UnifiedNativeAdView, because initData and bindNativeAd
                // register asset views on it.
                NativeAdLargeBinding(
                    nativeAdRoot as UnifiedNativeAdView, adBadge, headlineText,
                    callToActionButton, bodyText, iconView, mediaView
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + nativeAdRoot.resources.getResourceName(adId)
            )
            missingId = 2131296512
            val animationView = view.findViewById<LottieAnimationView>(2131296512) ?: return@find
            missingId = 2131296513
            val statusIcon = view.findViewById<AppCompatImageView>(2131296513) ?: return@find
            missingId = 2131296514
            val bottomAdContainer = view.findViewById<FrameLayout>(2131296514) ?: return@find
            missingId = 2131296515
            val divider = view.findViewById<View>(2131296515) ?: return@find
            missingId = 2131296516
            val connectedServerIcon = view.findViewById<AppCompatImageView>(2131296516) ?: return@find
            missingId = 2131296517
            val menuButton = view.findViewById<AppCompatImageButton>(2131296517) ?: return@find
            missingId = 2131296518
            val serverRow = view.findViewById<LinearLayout>(2131296518) ?: return@find
            missingId = 2131296519
            val serverArrow = view.findViewById<AppCompatImageView>(2131296519) ?: return@find
            // Reached only when every lookup succeeded. return@lazy skips the final throw.
            // drawerLayout is passed both as the root and as its own field.
            return@lazy MainActivityBinding(
                drawerLayout, contentLayout, topView, adContainer, chronometer, connectView,
                titleText, titleLogo, drawerLayout, downloadSpeedText, downloadUnitText, speedPanel,
                uploadUnitText, uploadSpeedText, drawerMenu, serverButton, nativeAd, animationView,
                statusIcon, bottomAdContainer, divider, connectedServerIcon, menuButton, serverRow,
                serverArrow
            )
        }
        // Runs only when some return@find left the block early.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Scoped to this activity through viewModels(), so every observer and listener given this
     * activity shares this one instance.
     */
    val model: MainViewModel by viewModels()


    /**
     * Assigned in initData. onStart, onStop, onDestroy and onBinderDied all use it and throw
     * UninitializedPropertyAccessException if they run before that assignment.
     */
    private lateinit var connection: ShadowsocksConnection


    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. The permission result goes to VpnPermissionCallback.
     */
    private val vpnPermissionLauncher = registerForActivityResult(
        MainViewModel.VpnPermissionContract(), VpnPermissionCallback(this)
    )
    /**
     * Public so that other classes holding the activity can launch it. Results are delivered to
     * ServerResultCallback.
     */
    val serverLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ServerResultCallback(this)
    )


    /**
     * Configures the scan animation to loop endlessly, restarting from the first frame, but does
     * not play it. onConnectAnimating starts it, and the request callbacks cancel it and reset its
     * progress.
     */
    override fun onPostStart() {
        bind.animationView.apply {
            setAnimation("loading_scan.json")
            imageAssetsFolder = "images"
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
        }
    }

    override fun initListeners() {
        // The three action strings must match the cases in receiver. The receiver is unregistered
        // in onDestroy.
        val intentFilter = IntentFilter()
        intentFilter.addAction("onPreload")
        intentFilter.addAction("onBackToHome")
        intentFilter.addAction("onLoadedHome")
        this.registerReceiver(receiver, intentFilter)

        // Each observer gets this activity so it can reach the views, except StateObserver, which
        // is a shared instance.
        model.uploadSpeed.observe(this, UploadSpeedObserver(this))
        model.uploadUnit.observe(this, UploadUnitObserver(this))
        model.downloadSpeed.observe(this, DownloadSpeedObserver(this))
        model.downloadUnit.observe(this, DownloadUnitObserver(this))
        model.connectState.observe(this, StateObserver.INSTANCE)
        model.loading.observe(this, ReadyLaunchObserver(this))
        model.backToHomeAdDismissed.observe(this, DismissBackAdObserver(this))
        model.connectAdDismissed.observe(this, DismissConnectAdObserver(this))
        model.vpnPermissionGranted.observe(this, PermissionObserver(this))
    }

    /**
     * One listener instance is shared by serverButton and statusIcon, so both open the same server
     * change flow.
     */
    val clickListener: View.OnClickListener by lazy {
        ChangeServerClickListener(this)
    }
    override fun initView() {

        // ElapsedTickListener gets every chronometer tick while the timer runs between start and
        // stop below.
        bind.uptimeTimer.onChronometerTickListener = ElapsedTickListener(this)

        bind.connectView.switcher = (object : ConnectView.Switcher {
            // Disables server changes, starts the scan animation, sets skipSplash, and requests
            // VPN permission with a null input. The answer arrives in VpnPermissionCallback.
            override fun onConnectAnimating(pending: Boolean) {
                model.disconnectStatus.value = pending
                model.changeBtnEnable.value = false
                bind.animationView.playAnimation()
                skipSplash = true
                vpnPermissionLauncher.launch(null)
            }

            // Stops the animation only if it is running, and resets progress to 0 so the next play
            // starts from the beginning. It hides the connected indicators, stops the timer, sends
            // -1 for both traffic rates, then goes through showAdThenConnect.
            override fun onConnectRequest(pending: Boolean, immediate: Boolean) {
                model.disconnectStatus.value = pending
                model.disconnectionAd.value = immediate
                model.changeBtnEnable.value = true
                if (bind.animationView.isAnimating) {
                    bind.animationView.apply {
                        cancelAnimation()
                        progress = 0f
                    }
                }
                // With connectedServerIcon now GONE, openResultPage takes its second branch, which
                // needs disconnectStatus and disconnectionAd both false.
                bind.apply {
                    divider.visibility = View.GONE
                    connectedServerIcon.visibility = View.GONE
                    uptimeTimer.apply {
                        stop()
                        visibility = View.GONE
                    }
                }
                model.updateTraffic(-1L, -1L)
                showAdThenConnect(this@MainActivity)
            }

            // ServerManager.stop runs only when pending is false. A pending disconnect only
            // updates the flags.
            override fun onDisconnectAnimating(pending: Boolean) {
                model.disconnectStatus.value = pending
                model.changeBtnEnable.value = true
                if (!pending) {
                    ServerManager.stop()
                }
            }

            // Shows the divider, server icon and timer. openResultPage later checks connectedServerIcon's
            // visibility to choose which extras to send.
            override fun onDisconnectRequest(pending: Boolean) {
                model.disconnectStatus.value = pending
                model.changeBtnEnable.value = true
                bind.apply {
                    animationView.apply {
                        cancelAnimation()
                        progress = 0f
                    }
                    divider.visibility = View.VISIBLE
                    connectedServerIcon.visibility = View.VISIBLE
                    // ServerManager.currentServer is read with !!, so a null current server throws
                    // here. The same server also sets the status icon below.
                    connectedServerIcon.setImageDrawable(ContextCompat.getDrawable(this@MainActivity, ServerManager.currentServer!!.iconRound))
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(this@MainActivity, ServerManager.currentServer!!.icon))
                    uptimeTimer.apply {
                        visibility = View.VISIBLE
                        // Setting base to the current elapsed time makes the displayed uptime
                        // start from zero.
                        base = SystemClock.elapsedRealtime()
                        start()
                    }
                }
                showAdThenConnect(this@MainActivity)
            }
        })
        // Both touch callbacks are empty, so touches on ConnectView trigger nothing through this
        // listener.
        bind.connectView.touchListener = EmptyTouchListener()
        bind.apply {
            drawerMenu.termsMenu.setOnClickListener(TermsClickListener(this@MainActivity))
            drawerMenu.privacyMenu.setOnClickListener(PrivacyClickListener(this@MainActivity))
            drawerMenu.rateMenu.setOnClickListener(RateClickListener(this@MainActivity))
            menuButton.setOnClickListener(DrawerOpenClickListener(this@MainActivity))
            serverButton.setOnClickListener(clickListener)
            statusIcon.setOnClickListener(clickListener)
        }
    }

    /**
     * Asset views are registered on the ad view before any ad is bound. The ad view is made
     * visible only when a HomePageN ad is cached. Otherwise it keeps its layout visibility.
     */
    override fun initData() {
        bind.nativeAd.apply {
            nativeAdView.iconView = iconView
            nativeAdView.headlineView = bodyText
            nativeAdView.bodyView = headlineText
            nativeAdView.callToActionView = callToActionButton
            nativeAdView.mediaView = mediaView
            val commonAd = AdBoardManager.getCachedAd<UnifiedNativeAd>(AdBoardManager.AdBoard.HomePageN.list)
            if (commonAd != null) {
                bindNativeAd(this@apply, commonAd)
                nativeAdView.visibility = View.VISIBLE
            }
        }

        // The connection must exist before connect is called and before the lifecycle methods that
        // use it run.
        connection = ShadowsocksConnection(true)
        // connectState is Idle before connection.connect takes this activity as its callback.
        model.connectState.value = ConnectState.Idle
        // This activity is both the binding context and the callback, so stateChanged,
        // trafficUpdated and the service callbacks below arrive here.
        connection.connect(this, this)

        // The default server is set after the service binding starts. onDisconnectRequest later
        // reads ServerManager.currentServer.
        ServerManager.setCurrentServer(ServerManager.defaultServer)
    }

    fun openResultPage() {
        // If connectedServerIcon is visible, only the state is sent. Otherwise the page opens only when
        // disconnectStatus and disconnectionAd are both false, and useTime is sent too. All three
        // values are read with !!, so they must be set before this is called. In any other case
        // nothing opens.
        if (bind.connectedServerIcon.visibility == View.VISIBLE) {
            // The bundle travels under the key "data" to ResultActivity, carrying the current
            // connectState.
            Bundle().apply {
                putSerializable("state", model.connectState.value)
                startPage(this@MainActivity, ResultActivity::class.java, null, "data", this)
            }
        } else if (!model.disconnectStatus.value!! && !model.disconnectionAd.value!!) {
            // This branch also adds useTime as "time", so useTime must hold a value or !! throws.
            Bundle().apply {
                putSerializable("state", model.connectState.value)
                putLong("time", model.useTime.value!!)
                startPage(this@MainActivity, ResultActivity::class.java, null, "data", this)
            }
        }
    }

    fun showConnectionState(state: ConnectState, msg: String? = null) {
        bind.connectView.changeViewState(state)
        // A non-null msg means failure. The user sees only the generic vpn_connecting_fail text,
        // and the raw msg is logged only when FeatureFlags.enabled is set.
        if (msg != null) {
            Toast.makeText(this, getString(R.string.vpn_connecting_fail), Toast.LENGTH_SHORT).show()
            if (FeatureFlags.enabled) Log.d("MainActivity-connection_error", msg)
        }
        // The state is written to the model after ConnectView changes, so StateObserver receives
        // the same state the view shows.
        model.connectState.value = state
    }

    override fun onServiceDisconnected() {
        // A lost service connection is shown as Idle with no message, so no failure toast appears.
        showConnectionState(ConnectState.Idle, null)
    }

    override fun onAdLoaded(board: AdBoardManager.AdBoard) {
        // ConnectCoroutine starts the VPN once the ping race has succeeded; starting it here, when
        // the connect ad loads, would start it even when the ping then fails.
    }

    override fun stateChanged(state: ConnectState, profileName: String?, msg: String?) {
        // profileName is ignored. msg is passed on, so a non-null message triggers the failure
        // toast.
        showConnectionState(state, msg)
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        // the resolved state is not used further
        try {
            // The service's integer state is used as an index into the ConnectState constants.
            val state = ConnectState.values()[service.getState()]
        } catch (e: RemoteException) {
            val state = ConnectState.Idle
        }
    }

    override fun onBinderDied() {
        // After the binder dies, the connection is torn down and bound again with the same context
        // and callback.
        connection.disconnect(this)
        connection.connect(this, this)
    }

    class EmptyTouchListener : ConnectView.TouchListener {
        override fun onTouchDown() {}
        override fun onTouchRelease(state: Boolean) {
        }

    }

    /**
     * The entity is also stored in MainViewModel.currNativeInstance. A missing headline or
     * call-to-action becomes INVISIBLE and keeps its space, while a missing icon becomes GONE and
     * collapses. setNativeAd runs last, after the assets are filled in.
     */
    fun bindNativeAd(nativeAdLargeBinding: NativeAdLargeBinding, adEntity: AdEntity<UnifiedNativeAd>) {
        // Every bind replaces the instance stored in MainViewModel.currNativeInstance, including a
        // rebind of the same ad on resume.
        MainViewModel.currNativeInstance.value = adEntity
        nativeAdLargeBinding.apply {
            // The ad headline goes into bodyText and the body into headlineText, matching
            // initData, which registers bodyText as the headlineView and headlineText as the
            // bodyView.
            bodyText.text = adEntity.ad.headline
            mediaView.setMediaContent(adEntity.ad.mediaContent)
            if (adEntity.ad.body == null) {
                headlineText.visibility = View.INVISIBLE
            } else {
                headlineText.visibility = View.VISIBLE
                headlineText.text = adEntity.ad.body
            }
            if (adEntity.ad.callToAction == null) {
                callToActionButton.visibility = View.INVISIBLE
            } else {
                callToActionButton.visibility = View.VISIBLE
                callToActionButton.text = adEntity.ad.callToAction
            }
            if (adEntity.ad.icon == null) {
                iconView.visibility = View.GONE
            } else {
                // The icon was already checked for null, so this safe call never meets a null icon
                // here.
                iconView.setImageDrawable(adEntity.ad.icon?.drawable)
                iconView.visibility = View.VISIBLE
            }
            // The ad is always set on the activity's own native ad view from bind, not on the
            // binding passed in.
            bind.nativeAd.nativeAdView.setNativeAd(adEntity.ad)
        }
    }


    override fun onResume() {
        super.onResume()
        // Rebinds the home native ad on every resume, even when the cache holds the ad already
        // shown.
        refreshHomeNativeAd()
    }

    fun refreshHomeNativeAd() {
        // When nothing is cached, this method does nothing, and any ad already bound stays on
        // screen.
        val commonAd = AdBoardManager.getCachedAd<UnifiedNativeAd>(AdBoardManager.AdBoard.HomePageN.list)
        if (commonAd != null) {
            bind.nativeAd.apply {
                // Visibility is set before binding, so an ad view hidden by the layout appears as
                // soon as an ad arrives.
                if (nativeAdView.visibility != View.VISIBLE) nativeAdView.visibility = View.VISIBLE
                bindNativeAd(this, commonAd)
                if (FeatureFlags.enabled) Log.d("MainActivity", "底部原生刷新")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what initListeners and initData set up: the broadcast receiver and the service
        // binding.
        unregisterReceiver(receiver)
        connection.disconnect(this)
    }

    override fun onStart() {
        super.onStart()
        // Set to 11000 each time the activity becomes visible. onStop clears it back to 0.
        connection.bandwidthTimeout = 11000L
    }

    override fun onStop() {
        // bandwidthTimeout is cleared before super.onStop(), mirroring the call in onStart, which
        // comes after super.onStart().
        connection.bandwidthTimeout = 0L
        super.onStop()
    }

    /**
     * Persisted-traffic events are ignored. Only live rates reach the model.
     */
    override fun trafficPersisted(profileId: Long) {}
    override fun trafficUpdated(
        profileId: Long, stats: TrafficStats
    ) {
        // Upload (tx) comes first and download (rx) second, the same argument order used by the -1
        // reset in onConnectRequest.
        model.updateTraffic(stats.txRate, stats.rxRate)
    }


    /**
     * The closed ad leaves its board's cache. The result page opens 100 ms later, in
     * lifecycleScope, so nothing opens if the activity is destroyed before then.
     */
    override fun onAdClosed(adEntity: AdEntity<InterstitialAd>) {
        (adEntity.board.list as ArrayList<Any?>).remove(adEntity)
        // openResultPage reads the views and model when the coroutine runs, not when the ad
        // closed.
        lifecycleScope.launch {
            delay(100)
            openResultPage()
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Any load failure empties the ConnectI cache, so the next showAdThenConnect finds no ad
        // and opens the result page directly.
        AdBoardManager.AdBoard.ConnectI.list.clear()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored, and an action outside the three cases falls through the
            // when with no effect.
            intent?.let {
                when (it.action) {
                    "onPreload" -> {
                        // onPreload sets connectAdDismissed, which DismissConnectAdObserver
                        // handles.
                        model.connectAdDismissed.value = true
                    }
                    "onBackToHome" -> {
                        // onBackToHome sets backToHomeAdDismissed, which DismissBackAdObserver
                        // handles.
                        model.backToHomeAdDismissed.value = true
                    }
                    "onLoadedHome" -> {
                        // onLoadedHome rebinds the home native ad from the cache, as onResume
                        // does.
                        refreshHomeNativeAd()
                    }
                }
            }
        }
    }

    /**
     * When the check on the START drawer view passes, back closes the drawers and
     * the activity stays open. Otherwise default back handling runs.
     */
    override fun onBackPressed() {
        if (bind.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            bind.drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }
}
