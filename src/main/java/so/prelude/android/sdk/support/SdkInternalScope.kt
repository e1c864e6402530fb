package so.prelude.android.sdk.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's own scope, off the main thread, so observing a dispatch never blocks the app, and a
 * SupervisorJob, so one failed observation does not cancel the others.
 */
internal val sdkInternalScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
