/*
 * Names a platform, with UNSPECIFIED kept apart from APPLE and ANDROID.
 */
package so.prelude.android.sdk

enum class Platform {
    UNSPECIFIED, APPLE, ANDROID;

    companion object
}
