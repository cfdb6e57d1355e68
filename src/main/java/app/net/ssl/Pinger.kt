/*
 * Runs one system ping per host and condenses its output into a short tagged string, such as
 * "0%loss-<rtt>", "*%loss-<rtt>", "100%loss-" or an error text. selectFastest takes a map of these
 * strings keyed by Long and picks one entry. The ping process and its readers are shared between
 * the try block, the finally block and the cancellation handler.
 */
package app.net.ssl

import android.util.ArrayMap
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object Pinger {
    /**
     * The process is started and waited for inside the suspend block itself, so the calling thread
     * stays blocked until ping exits.
     */
    suspend fun pingHost(host: String): String {
        return suspendCancellableCoroutine { cont ->
            var process: Process? = null
            var inputReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            // Reported as-is when the ping throws
            var result = Unit.toString()
            try {
                // 手动停止ping:process.destroy()
                // The host goes in as its own argument, so it cannot add further ones
                process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", host))
                process.waitFor()
                // When the coroutine was cancelled during the wait, this returns early with a
                // marker string; the finally block still closes the readers.
                if (!cont.isActive) {
                    cont.resume("process canceled")
                    return@suspendCancellableCoroutine
                }
                // With "-c 1", exit 0 means the single reply came back, so only that case reads
                // and parses the output.
                when (process.exitValue()) {
                    0 -> {
                        inputReader = InputStreamReader(process.inputStream)
                        bufferedReader = BufferedReader(inputReader)// 写在外面，用finally关闭
                        val buffer = StringBuffer()
                        var line = ""
                        // Reading stops at the end of the output or once the coroutine is no
                        // longer active. The newline is re-added to each line because extractRtt
                        // looks for " ms\n".
                        while (bufferedReader.readLine()?.also { line = it } != null && cont.isActive) {
                            buffer.append(line + "\n")
                        }
                        result = parseSummary(buffer.toString())
                    }

                    1 -> {
                        result = "connection fail"
                    }

                    else -> {
                        result = "connection error"
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                // 什么时候取消,finally都会运行
                inputReader?.close()
                bufferedReader?.close()
            }
            cont.resume(result)
            cont.invokeOnCancellation {
                process?.destroy()
                inputReader?.close()
                bufferedReader?.close()
            }
        }
    }

    private fun parseSummary(summary: String): String {
        // Order matters. The leading space keeps " 0%" from matching " 100%". "100% packet loss"
        // also contains "% ", so it must be tested before the partial-loss branch.
        return if (summary.contains(" 0%")) {
            "0%loss-${extractRtt(summary)}"
        } else if (summary.contains("100%")) {
            "100%loss-"
        } else if (summary.contains("% ")) {
            "*%loss-${extractRtt(summary)}"
        } else if (summary.contains("unknown host")) {
            "unknown host"
        } else {
            "unknown error"
        }
    }

    fun extractRtt(summary: String): String {
        // Example: "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms\n" gives "10.1/12.3/15.0/1.2" (8
        // is the length of "/mdev = "). Index 2 of the split is the third field, "15.0".
        val indexOfMdev = summary.indexOf("/mdev = ")
        val indexOfMs = summary.indexOf(" ms\n", indexOfMdev)
        val rttStr = summary.substring(indexOfMdev + 8, indexOfMs)
        val rttValues = rttStr.split("/").toTypedArray()
        return rttValues[2]
    }

    fun selectFastest(results: ArrayMap<Long, String>): Pair<Long, String> {
        val zeroLostMap = ArrayMap<Long, Double>()
        val maxLostMap = ArrayMap<Long, String>()
        val partialLostMap = ArrayMap<Long, Double>()
        val errorMap = ArrayMap<Long, String>()
        // Each value is split at "-", and the text after the first dash becomes the number; for
        // "100%loss-" that text is empty.
        for ((key, value) in results) {
            if (value.startsWith("0%loss-")) {
                zeroLostMap[key] = value.split("-").toTypedArray().get(1).toDouble()
            } else if (value.contains("100%loss-")) {
                maxLostMap[key] = value.split("-").toTypedArray().get(1)
            } else if (value.contains("*%loss-")) {
                partialLostMap[key] = value.split("-").toTypedArray().get(1).toDouble()
            } else {
                errorMap[key] = value
            }
        }
        // Zero-loss hosts win even when they are slower. For example, {1: "0%loss-40.0", 2:
        // "*%loss-5.0"} yields (1, "40.0"). The strict "<" keeps the first key seen on ties.
        if (!zeroLostMap.isEmpty()) {
            var lowestRtt = Double.MAX_VALUE
            var lowestRttIP: Long = 0
            for ((key, value) in zeroLostMap) {
                if (value < lowestRtt) {
                    lowestRtt = value
                    lowestRttIP = key
                }
            }
            return Pair(lowestRttIP, lowestRtt.toString())
        } else if (!partialLostMap.isEmpty()) {
            var lowestRtt = Double.MAX_VALUE
            var lowestRttIP: Long = 0
            for ((key, value) in partialLostMap) {
                if (value < lowestRtt) {
                    lowestRtt = value
                    lowestRttIP = key
                }
            }
            return Pair(lowestRttIP, lowestRtt.toString())
        } else if (!maxLostMap.isEmpty()) {
            // When only full-loss entries exist, the result is -10. An empty map or only error
            // entries fall through to -100.
            return Pair(-10, "Network Unavailable")
        } else {
            return Pair(-100, "Network Error")
        }
    }
}
