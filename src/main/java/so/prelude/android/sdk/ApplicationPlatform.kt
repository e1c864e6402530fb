/*
 * Wraps an Apple or Android platform record in a sealed hierarchy, so a when-expression can branch
 * on the platform.
 */
package so.prelude.android.sdk

sealed class ApplicationPlatform {
    data class Apple(
        val v1: ApplicationApplePlatform
    ) : ApplicationPlatform() {
        companion object;
    }
    data class Android(
        val v1: ApplicationAndroidPlatform
    ) : ApplicationPlatform() {
        companion object;
    }
    companion object;
}
