/*
 * Holds an application's name, version and platform details, each of which may be null.
 */
package so.prelude.android.sdk

data class Application(
    val name: String?,
    val version: String?,
    val platform: ApplicationPlatform?,
) {
    companion object;
}
