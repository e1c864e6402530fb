package so.prelude.android.sdk

import java.time.Instant

/**
 * Every field is nullable, so a reading the device does not give, or that needs a permission the
 * app lacks, stays null.
 */
data class Device(
    val platform: Platform?,
    val bootTime: Instant?,
    val hostname: String?,
    val kernelVersion: String?,
    val osBuild: String?,
    val osRelease: String?,
    val osType: String?,
    val systemName: String?,
    val systemVersion: String?,
    val vendorId: String?,
    val name: String?,
    val localeCurrent: String?,
    val localePreferred: List<String>?,
    val timeZoneCurrent: String?,
    val batteryLevel: Float?,
    val batteryState: BatteryState?,
    val fontsDigest: String?,
    val simulator: Boolean?,
) {
    companion object;
}
