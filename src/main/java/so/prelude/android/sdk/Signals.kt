package so.prelude.android.sdk

import java.time.Instant

/**
 * One dispatch's readings: id is the dispatch id, so the server can match them to the listener's
 * callbacks, and timestamp the moment they were collected.
 */
data class Signals(
    val id: String,
    val timestamp: Instant,
    val application: Application,
    val device: Device,
    val hardware: Hardware,
    val network: Network,
) {
    companion object;
}
