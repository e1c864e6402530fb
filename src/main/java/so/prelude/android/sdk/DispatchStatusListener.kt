package so.prelude.android.sdk

import java.util.UUID

/**
 * A fun interface, so a lambda `{ status, dispatchId -> }` serves as a listener.
 */
fun interface DispatchStatusListener {
    fun onStatus(status: Status, dispatchId: String)

    enum class Status { STARTED, SUCCESS, FAILURE }
}

/**
 * A new random id for each dispatch, so callbacks of concurrent dispatches can be told apart.
 */
internal fun dispatchId(): String = UUID.randomUUID().toString()
