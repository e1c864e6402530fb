/*
 * Holds an Android package name and version code, each possibly null.
 */
package so.prelude.android.sdk

data class ApplicationAndroidPlatform(
    val packageName: String?,
    val versionCode: Int?,
) {
    companion object;
}
