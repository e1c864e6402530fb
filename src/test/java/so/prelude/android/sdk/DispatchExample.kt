package so.prelude.android.sdk

import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.testing.WorkManagerTestInitHelper.ExecutorsMode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What an app does to dispatch this device's signals, with Robolectric as its host. Left out of
 * the plain test run; the README runs it:
 * mvn -B test -Dtest=DispatchExample -Dendpoint=http://localhost:8080 -DsdkKey=my-key
 */
@RunWith(RobolectricTestRunner::class)
class DispatchExample {
    @Test
    fun dispatchSignals() {
        // The host's part: WorkManager as an app's process has it, and the main looper turning.
        val context = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, ExecutorsMode.PRESERVE_EXECUTORS)
        val done = AtomicBoolean()

        // The app's part.
        val configuration = Configuration(
            context,
            System.getProperty("sdkKey", ""),
            Endpoint.Custom(System.getProperty("endpoint", "http://localhost:8080")),
        )
        Prelude(configuration).dispatchSignals { status, dispatchId ->
            println("$status $dispatchId")
            done.set(status != DispatchStatusListener.Status.STARTED)
        }

        val deadline = System.currentTimeMillis() + 30_000
        while (!done.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        WorkManagerTestInitHelper.closeWorkDatabase()
    }
}
