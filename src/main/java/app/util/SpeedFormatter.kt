package app.util

import java.math.BigDecimal
import java.math.RoundingMode

object SpeedFormatter {
    val UNITS = arrayOf("b/s", "kb/s", "Mb/s")

    /**
     * Scales a rate down by 1024 while it exceeds 900 and returns the value rounded
     * to two decimals together with its unit.
     */
    fun formatSpeed(speed: Long): Array<String> {
        var size = speed.toDouble()
        var index = 0
        // Keeps the shown value at or under 900: 950 b/s becomes 950/1024 = 0.93 kb/s.
        while (size > 900) {
            size /= 1024.0
            index++
        }
        val value = BigDecimal(size)
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()
            .toString()
        return arrayOf(value, UNITS[index])
    }
}
