package so.prelude.android.sdk

/**
 * Sealed, so Configuration.endpointAddress covers every kind of endpoint without an else branch.
 */
sealed class Endpoint {
    object Default : Endpoint()

    data class Custom(val address: String) : Endpoint()
}

/**
 * The address that Endpoint.Default stands for.
 */
fun defaultEndpoint(): String = "https://sdk.prelude.so"
