/*
 * Holds the context, SDK key, endpoint and timeout, and resolves the endpoint to an address
 * string.
 */
package so.prelude.android.sdk

import android.content.Context

data class Configuration @JvmOverloads constructor(
    var context: Context,
    var sdkKey: String,
    var endpoint: Endpoint = Endpoint.Default,
    var requestTimeout: Long = DEFAULT_REQUEST_TIMEOUT,
) {
    val endpointAddress: String
        get() =
            when (endpoint) {
                is Endpoint.Default -> defaultEndpoint()
                is Endpoint.Custom -> (endpoint as Endpoint.Custom).address
            }
    companion object {
        const val DEFAULT_REQUEST_TIMEOUT = 2000L
    }
}
