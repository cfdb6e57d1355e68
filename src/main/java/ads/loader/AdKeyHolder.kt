/*
 * Builds decodedKey lazily from KeySource.encoded by mapping each character through a fixed table,
 * and holds mutable port, method and password settings.
 */
package ads.loader

internal object AdKeyHolder {
    /** 首次访问时按字符映射由 KeySource 生成 */
    internal val decodedKey: String by lazy {
        buildString {
            val len = KeySource.encoded.length
            for ((i, c) in KeySource.encoded.withIndex()) {
                append(
                    when (c) {
                        '1' -> 'q'
                        '2' -> 'w'
                        '3' -> 'e'
                        '4' -> 'r'
                        '5' -> 't'
                        '6' -> 'y'
                        '7' -> 'u'
                        '8' -> 'i'
                        '9' -> 'p'
                        '0' -> 'k'
                        '.' -> 's'
                        else -> ' '
                    }
                )
                // With len 3, index 1 is also len - 2; only the first branch runs, so only
                // suffix[0] is added.
                when (i) {
                    1 -> append(KeySource.suffix[0])
                    len - 2 -> append(KeySource.suffix[1])
                }
                // A 't' follows every mapped character, so the result has twice the input length
                // plus up to two suffix characters.
                append('t')
            }
        }
    }

    var port = 0
    internal var method = ""
    internal var password = ""
}
