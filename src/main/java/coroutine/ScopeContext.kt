package coroutine

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Context of a long-lived work scope: one failed job neither cancels its siblings nor crashes the
 * app; the failure is logged.
 */
fun scopeContext(): CoroutineContext =
    SupervisorJob() + CoroutineExceptionHandler { _, e -> Log.w("CleanScope", "clean job failed", e) }
