package ads.loader

/**
 * Source of AdKeyHolder.decodedKey. Holds empty values: the hidden strings are not decoded
 * (the assets are plain settings made for the stand-ins).
 */
internal object KeySource {
    const val encoded = ""
    val suffix = arrayOf("", "")
}
