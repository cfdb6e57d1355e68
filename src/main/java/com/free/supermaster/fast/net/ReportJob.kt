/*
 * Two WorkManager coroutine workers are grouped under one holder class. LogWorker finishes at once
 * with success and does no work. HeartbeatWorker builds the Retrofit client stored in ApiHolder on
 * its first run and then calls the status endpoint. Later runs reuse that stored client, so it
 * keeps the host of whichever server was current when it was first built.
 */
package com.free.supermaster.fast.net

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.net.ssl.ApiHolder
import app.net.ssl.ServerManager
import app.net.ssl.StatusApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ReportJob {
    class LogWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {
        override suspend fun doWork(): Result {
            return Result.success()
        }
    }

    class HeartbeatWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {
        override suspend fun doWork(): Result {
            // Build the Retrofit instance once, pointing at the current server's host
            if (ApiHolder.retrofit == null) {
                ApiHolder.retrofit = Retrofit.Builder()
                    .baseUrl("https://" + ServerManager.currentServer?.profile?.host)
                    .client(ApiHolder.sslClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            // The status response is not inspected; the worker returns success as soon as the call
            // completes.
            ApiHolder.retrofit!!.create(StatusApi::class.java).fetchStatus()
            return Result.success()
        }
    }
}
