package ads.loader

import android.content.Context
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import app.util.FeatureFlags
import app.util.PreferenceStore
import com.free.supermaster.fast.App
import com.free.supermaster.fast.bean.AdEntity
import com.free.supermaster.fast.bean.AdsConfig
import com.google.gson.Gson
import b.d.b.b.a.k_2
import b.d.b.b.a.l
import b.d.b.b.a.r
import b.d.b.b.f.a.a0
import b.d.b.b.f.a.aa
import b.d.b.b.f.a.ci2
import b.d.b.b.f.a.ga
import b.d.b.b.f.a.pk2
import b.d.b.b.f.a.qk2
import b.d.b.b.f.a.rk2
import b.d.b.b.f.a.ch2
import b.d.b.b.f.a.d5
import b.d.b.b.f.a.jh2
import b.d.b.b.f.a.jk2
import b.d.b.b.f.a.mk2
import b.d.b.b.f.a.qi2
import b.d.b.b.f.a.xh2
import c.y.s
import java.util.Objects
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object AdsManager {
    private val adOptions by lazy {
        val builder = b.d.b.b.a.u.b_2.a()
        builder.d = r(r.a(), null)
        builder.a()
    }

    lateinit var adsConfig: AdsConfig
    //加载配置
    fun loadConfig(
        adConfFileName: String
    ) {
        // The whole file is read into one buffer sized by available().
        s.b(App.app, adConfFileName).run {
            var json: String? = null
            try {
                val buffer = ByteArray(available())
                read(buffer)
                json = String(buffer, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                close()
            }
            // If reading failed, adsConfig stays unset and any later access throws
            // UninitializedPropertyAccessException.
            if (json != null) {
                if (FeatureFlags.enabled) {
                    Log.d("AdsManager", json)
                }
                val jsonConf = s.u(json)
                adsConfig = Gson().fromJson(jsonConf, AdsConfig::class.java)
                // The ad lists must be in priority order, because loading indexes entries by
                // position.
                adsConfig.sortByPriority()//按优先级排序
            }
        }

        val adBoard = AdBoardManager.AdBoard.LoadingI
        val app = App.app

        //初始化广告SDK
        val settingManager = qk2.c()
        // e is set before the work starts, so a later call skips init even if this attempt threw.
        synchronized(settingManager.c_4) {
            if (!settingManager.e && !settingManager.f) {
                settingManager.e = true
                try {
                    if (aa.a == null) {
                        aa.a = aa()
                    }
                    aa.a.a(app, null)
                    settingManager.b(app)
                    settingManager.d.l4(ga())
                    settingManager.d.J0()
                    settingManager.d.O7(null, b.d.b.b.d.b_2(pk2(settingManager, app)))
                    Objects.requireNonNull(settingManager.h)
                    Objects.requireNonNull(settingManager.h)
                    a0.a(app)
                    // When this check fails, only a log line is written and i is replaced. Ad
                    // requests still proceed.
                    if (!ci2.a.g.a(a0.M2) && !settingManager.a().endsWith("0")) {
                        b.d.b.b.c.m.s.b_2.B2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        settingManager.i = rk2(settingManager)
                    }
                } catch (e: RemoteException) {
                    b.d.b.b.c.m.s.b_2.k2("MobileAdsSettingManager initialization failed", e)
                }
            }
        }
    }

    suspend fun loadAd(
            adBoard: AdBoardManager.AdBoard,
            context: Context = App.app
    ): Boolean = suspendCancellableCoroutine { continuation ->
        if (adBoard.lock.get()) {//上锁
            continuation.resume(true)
            return@suspendCancellableCoroutine
        }

        GlobalScope.launch {
            loadAdLoop(adBoard, continuation, context)
        }
    }

    private suspend fun loadAdLoop(
        adBoard: AdBoardManager.AdBoard,
        continuation: CancellableContinuation<Boolean>,
        context: Context
    ) {
        //从广告列表末尾开始尝试
        var index = adBoard.ads.size - 1
        // Resuming completes the continuation, so isActive turns false and the loop ends even on
        // paths without a break.
        while (continuation.isActive) {
            //缓存列表非空，说明当前广告位有广告储备
            if (adBoard.list.isNotEmpty()) {//列表非空则返回
                continuation.resume(true)
                continuation.cancel()
                break
            }

            // While another load holds the lock, this spins until the lock clears or the cache
            // fills.
            if (adBoard.lock.get()) {//上锁
                continue
            }
            // The configured timeout is in seconds; for example, 8 becomes 8000 ms. A null result
            // means that entry timed out.
            val result = withTimeoutOrNull(adBoard.ads[index].timeout * 1000L) {
                loadAdWrapper(adBoard, context, index)
            }
            if (result != null) {
                continuation.resume(result)
                continuation.cancel()
            } else {
                //超时
                if (index == 0) {
                    continuation.resume(true)
                    continuation.cancel()
                } else {
                    index--
                }
            }
        }
    }

    private suspend fun loadAdWrapper(
        adBoard: AdBoardManager.AdBoard,
        context: Context,
        i: Int
    ): Boolean = withContext(Dispatchers.Main) {
        loadSingleAd(adBoard, context, i)
    }


    private suspend fun loadSingleAd(
            adBoard: AdBoardManager.AdBoard,
            context: Context,
            i: Int
    ): Boolean = suspendCancellableCoroutine { continuation ->
        if (adBoard.name.last() == 'I') {//Insert广告加载
            if (PreferenceStore.prefs?.getBoolean("Abnormal", false) == true) {
                val lmt = PreferenceStore.prefs?.getLong("AbnormalLmt", 0L) ?: 0L
                // The window is 4 × 24 × 3,600,000 = 345,600,000 ms. elapsedRealtime counts from
                // boot, so the stored value is compared on that clock.
                if (SystemClock.elapsedRealtime() - lmt <= 4 * 24 * 3600_000L) {// 4天内广告预加载异常
                    continuation.resume(false)
                    return@suspendCancellableCoroutine
                }
                // Once the window has passed, the flag is cleared so later loads skip this check.
                PreferenceStore.abnormal = false
            }

            if (!AdBoardManager.canShowByInfo(adBoard) || !AdBoardManager.canShowByPull(adBoard)) {//受限时立即返回
                if (FeatureFlags.enabled) {
                    Log.d("AdsManager", adBoard.name + " 广告位点击或展示达到限制")
                }
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }

            //上锁
            adBoard.lock.set(true)

            val id = adBoard.ads[i].id
            val priority = adBoard.ads[i].priority
            if (FeatureFlags.enabled) {
                Log.d("AdsManager", "广告位：${adBoard.name} 请求id：$id 优先级$priority")
            }
            val ad = k_2(context)
            val activity = context as? AdsListener

            ad.c(id)

            ad.b(InterstitialAdCallback(ad, adBoard, priority, continuation, activity))

            ad.a(b.d.b.b.a.e_2(b.d.b.b.a.e_2.a()))//load下

            // The handler is registered after the request has started, so cancelling while waiting
            // runs ClearLoadingFlag for this board.
            continuation.invokeOnCancellation(ClearLoadingFlag(adBoard))
        } else {//原生广告加载
            if (!AdBoardManager.canShowByInfo(adBoard) || !AdBoardManager.canShowByPull(adBoard)) {//受限时立即返回
                if (FeatureFlags.enabled) {
                    Log.d("AdsManager", adBoard.name + " 广告位点击或展示达到限制(清数据)")
                }
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }

            //上锁
            adBoard.lock.set(true)
            val id = adBoard.ads[i].id
            val priority = adBoard.ads[i].priority
            if (FeatureFlags.enabled) {
                Log.d("AdsManager", "广告位：${adBoard.name} 请求id：$id 优先级$priority")
            }

            val activity = context as? AdsListener

            s.m(context, "context cannot be null")
            val clientApi = ci2.a.c
            val adapterCreator = ga()
            Objects.requireNonNull(clientApi)
            // The cast throws ClassCastException if the builder returns another type.
            val loaderBuilder = xh2(clientApi, context, id, adapterCreator).b(context, false) as qi2
            val loadedListener = NativeAdLoadedListener(context, continuation, adBoard, activity, priority)
            try {
                loaderBuilder.Q6(d5(loadedListener))
            } catch (e: RemoteException) {
                b.d.b.b.c.m.s.b_2.k2("Failed to add google native ad listener", e)
            }
            val adCallback = NativeAdCallback(adBoard, activity, continuation)
            try {
                loaderBuilder.f6(ch2(adCallback))
            } catch (e: RemoteException) {
                b.d.b.b.c.m.s.b_2.k2("Failed to set AdListener.", e)
            }
            val adLoader = try {
                b.d.b.b.a.d_2(context, loaderBuilder.e7())
            } catch (e: RemoteException) {
                b.d.b.b.c.m.s.b_2.d2("Failed to build AdLoader.", e)
                null
            }

            val requestBuilder = mk2()
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
            val request = jk2(requestBuilder)
            try {
                // If building failed above, adLoader is null and !! throws NullPointerException,
                // which this catch does not handle.
                adLoader!!.b_5.O6(jh2.a(adLoader.a, request))//load下
            } catch (e: RemoteException) {
                b.d.b.b.c.m.s.b_2.d2("Failed to load ad.", e)
            }

            continuation.invokeOnCancellation(ClearLoadingFlagOnError(adBoard))
        }
    }

    interface AdsListener {
        fun onAdRequest(adBoard: AdBoardManager.AdBoard)
        fun onAdLoaded(adEntity: AdEntity<k_2>)
        fun onNativeAdLoaded(ad: l)
    }
}
