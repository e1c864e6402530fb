package so.prelude.android.sdk

/**
 * Width before height, the order in which the converter reads them.
 */
data class DisplayResolution(
    val width: Int,
    val height: Int,
) {
    companion object;
}
