/*
 * Checks the speed and unit texts that updateTraffic puts into MainViewModel for one upload and
 * one download rate in bytes per second.
 */
package com.free.supermaster.fast

import app.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The speed texts MainViewModel.updateTraffic shows through SpeedFormatter (bytes per second). */
@RunWith(RobolectricTestRunner::class)
class SpeedFormatterTest {
    @Test
    fun unitsStepAbove900() {
        val model = MainViewModel()
        fun shown(up: Long, down: Long): List<String?> {
            model.updateTraffic(up, down)
            return listOf(model.uploadSpeed.value, model.uploadUnit.value, model.downloadSpeed.value, model.downloadUnit.value)
        }
        assertEquals(listOf("0.0", "b/s", "900.0", "b/s"), shown(0, 900))
        // 900 still counts as bytes; 901 / 1024 = 0.88 kb/s, and 2048 / 1024 = 2.0.
        assertEquals(listOf("0.88", "kb/s", "2.0", "kb/s"), shown(901, 2048))
        // 921600 / 1024 = 900.0 stays in kb/s, while 3000000 / 1024 / 1024 ≈ 2.86 steps up to
        // Mb/s.
        assertEquals(listOf("900.0", "kb/s", "2.86", "Mb/s"), shown(900 * 1024, 3_000_000))
        assertEquals(listOf("--", "kb/s", "--", "kb/s"), shown(-1, -1))
    }
}
