package so.prelude.android.sdk.workmanager

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import so.prelude.android.sdk.Configuration
import so.prelude.android.sdk.FfiConverterTypeSignals

/**
 * Runs one dispatch in the background, so dispatchSignals returns at once: it collects this
 * device's signals, encodes them and posts them with the SDK key. Its inputs are copied into the
 * request, so a later change to the configuration affects only later dispatches.
 */
class DispatchSignalsWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val signals = collectSignals(applicationContext, inputData.getString(DISPATCH_ID)!!)
        val buf = ByteBuffer.allocate(FfiConverterTypeSignals.allocationSize(signals).toInt())
        FfiConverterTypeSignals.write(signals, buf)
        val timeout = inputData.getLong(REQUEST_TIMEOUT, Configuration.DEFAULT_REQUEST_TIMEOUT).toInt()
        return try {
            val connection = URL(inputData.getString(ENDPOINT_ADDRESS)).openConnection() as HttpURLConnection
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/octet-stream")
            connection.setRequestProperty(SDK_KEY_HEADER, inputData.getString(SDK_KEY))
            connection.outputStream.use { it.write(buf.array()) }
            val succeeded = connection.responseCode in 200..299
            connection.disconnect()
            if (succeeded) Result.success() else Result.failure()
        } catch (e: IOException) {
            Result.failure()
        }
    }

    companion object {
        const val SDK_KEY_HEADER = "X-SDK-Key"
        private const val SDK_KEY = "sdkKey"
        private const val ENDPOINT_ADDRESS = "endpointAddress"
        private const val REQUEST_TIMEOUT = "requestTimeout"
        private const val DISPATCH_ID = "dispatchId"

        fun buildRequest(configuration: Configuration, dispatchId: String): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(DispatchSignalsWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(SDK_KEY, configuration.sdkKey)
                        .putString(ENDPOINT_ADDRESS, configuration.endpointAddress)
                        .putLong(REQUEST_TIMEOUT, configuration.requestTimeout)
                        .putString(DISPATCH_ID, dispatchId)
                        .build()
                )
                .build()
    }
}
