/*
 * Enumerates battery states, keeping UNSPECIFIED and UNKNOWN as separate values.
 */
package so.prelude.android.sdk

enum class BatteryState {
    UNSPECIFIED,
    UNKNOWN,
    UNPLUGGED,
    CHARGING,
    FULL;
    companion object;
}
