/*
 * Holds an Apple build version and bundle id, each possibly null.
 */
package so.prelude.android.sdk

data class ApplicationApplePlatform(
    val buildVersion: String?,
    val bundleId: String?,
) {
    companion object;
}
