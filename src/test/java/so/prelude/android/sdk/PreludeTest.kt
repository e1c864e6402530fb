package so.prelude.android.sdk

import android.os.Build
import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.testing.WorkManagerTestInitHelper.ExecutorsMode
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import so.prelude.android.sdk.DispatchStatusListener.Status
import so.prelude.android.sdk.support.sdkInternalScope
import so.prelude.android.sdk.workmanager.DispatchSignalsWorker

@RunWith(RobolectricTestRunner::class)
class PreludeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val heard = CopyOnWriteArrayList<Pair<Status, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    @Volatile private var answer = 200
    @Volatile private var key: String? = null
    @Volatile private var body = ByteArray(0)

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, ExecutorsMode.PRESERVE_EXECUTORS)
        server.createContext("/") { exchange ->
            // Held until STARTED was heard, or the state flow may merge RUNNING away.
            val deadline = System.currentTimeMillis() + 5_000
            while (heard.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
            key = exchange.requestHeaders.getFirst(DispatchSignalsWorker.SDK_KEY_HEADER)
            body = exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(answer, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        WorkManagerTestInitHelper.closeWorkDatabase()
    }

    private fun dispatch(configuration: Configuration): String {
        val dispatchId = Prelude(configuration).dispatchSignals { status, id -> heard += status to id }
        // Only dispatches started afterwards see a change to the configuration.
        configuration.sdkKey = "changed"
        val deadline = System.currentTimeMillis() + 10_000
        while (heard.none { it.first != Status.STARTED } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return dispatchId
    }

    private fun configuration() =
        Configuration(context, "key", Endpoint.Custom("http://127.0.0.1:${server.address.port}/signals"), 10_000)

    @Test
    fun dispatchSendsThisDevicesSignals() {
        val dispatchId = dispatch(configuration())
        assertEquals(listOf(Status.STARTED to dispatchId, Status.SUCCESS to dispatchId), heard)
        assertEquals("key", key)
        val signals = FfiConverterTypeSignals.read(ByteBuffer.wrap(body))
        assertEquals(dispatchId, signals.id)
        assertEquals(
            ApplicationPlatform.Android(ApplicationAndroidPlatform(context.packageName, 0)),
            signals.application.platform,
        )
        assertEquals(Build.MANUFACTURER, signals.hardware.manufacturer)
        assertEquals(Platform.ANDROID, signals.device.platform)
        assertEquals(Locale.getDefault().toLanguageTag(), signals.device.localeCurrent)
        assertEquals(TimeZone.getDefault().id, signals.device.timeZoneCurrent)
        // Observing ends with the dispatch, so no coroutine stays behind.
        val observers = sdkInternalScope.coroutineContext[Job]!!.children
        val deadline = System.currentTimeMillis() + 5_000
        while (observers.any() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(0, observers.count())
    }

    @Test
    fun aRefusedOrUnreachableServerGivesFailure() {
        answer = 401
        val dispatchId = dispatch(configuration())
        assertEquals(listOf(Status.STARTED to dispatchId, Status.FAILURE to dispatchId), heard)
        heard.clear()
        val unreachable = configuration()
        server.stop(0)
        val secondId = dispatch(unreachable)
        assertEquals(Status.FAILURE to secondId, heard.last())
    }
}
