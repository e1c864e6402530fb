package so.prelude.android.sdk

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {
    @Test
    fun endpointAddressFollowsTheEndpoint() {
        val configuration = Configuration(RuntimeEnvironment.getApplication(), "key")
        assertEquals(defaultEndpoint(), configuration.endpointAddress)
        configuration.endpoint = Endpoint.Custom("http://127.0.0.1:8080/signals")
        assertEquals("http://127.0.0.1:8080/signals", configuration.endpointAddress)
        configuration.endpoint = Endpoint.Default
        assertEquals(defaultEndpoint(), configuration.endpointAddress)
    }
}
