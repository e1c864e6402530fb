/*
 * Starts a background dispatch of signals through WorkManager and can report its progress. Prelude
 * holds a mutable configuration. dispatchSignals builds a worker request from that configuration
 * and a new dispatch id. If a listener is given, it launches a coroutine that watches the
 * request's work state and maps it onto listener statuses. It then enqueues the request and
 * returns the id.
 */
package so.prelude.android.sdk

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import so.prelude.android.sdk.support.sdkInternalScope
import so.prelude.android.sdk.workmanager.DispatchSignalsWorker

data class Prelude(var configuration: Configuration) {
    constructor(context: Context, sdkKey: String) : this(Configuration(context, sdkKey))

    /**
     * Returns the same id that goes to the worker and to every listener call, so callers can match
     * callbacks to this dispatch.
     */
    fun dispatchSignals(dispatchStatusListener: DispatchStatusListener? = null): String {
        val dispatchId = dispatchId()
        val dispatchSignalWorkRequest = DispatchSignalsWorker.buildRequest(configuration, dispatchId)

        if (dispatchStatusListener != null) {
            // The watcher starts before the request is enqueued; null work info is dropped, so
            // nothing is reported until WorkManager knows the request.
            sdkInternalScope.launch {
                WorkManager.getInstance(configuration.context)
                    .getWorkInfoByIdFlow(dispatchSignalWorkRequest.id)
                    .filterNotNull()
                    // Ends after a finished state is passed on, so the observation stops with the work.
                    .transformWhile { emit(it); !it.state.isFinished }
                    .collectLatest { workInfo ->
                        when (workInfo.state) {
                            // An enqueued request reports nothing; the listener first hears
                            // STARTED when the work runs.
                            WorkInfo.State.ENQUEUED -> {}
                            WorkInfo.State.RUNNING -> dispatchStatusListener.onStatus(
                                DispatchStatusListener.Status.STARTED,
                                dispatchId
                            )

                            WorkInfo.State.SUCCEEDED -> dispatchStatusListener.onStatus(
                                DispatchStatusListener.Status.SUCCESS,
                                dispatchId
                            )

                            // FAILED, BLOCKED and CANCELLED all become FAILURE, so the listener
                            // cannot tell them apart.
                            WorkInfo.State.FAILED -> dispatchStatusListener.onStatus(
                                DispatchStatusListener.Status.FAILURE,
                                dispatchId
                            )

                            WorkInfo.State.BLOCKED -> dispatchStatusListener.onStatus(
                                DispatchStatusListener.Status.FAILURE,
                                dispatchId
                            )

                            WorkInfo.State.CANCELLED -> dispatchStatusListener.onStatus(
                                DispatchStatusListener.Status.FAILURE,
                                dispatchId
                            )
                        }
                    }
            }
        }

        WorkManager.getInstance(configuration.context).enqueue(dispatchSignalWorkRequest)
        return dispatchId
    }
}
