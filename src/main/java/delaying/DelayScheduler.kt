/*
 * Resumes a waiting coroutine after the splash time. A dispatcher that is a DelayScheduler decides
 * the wait itself; DefaultDelayScheduler waits on the main looper.
 */
package delaying

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

interface DelayScheduler {
    fun scheduleResume(continuation: CancellableContinuation<Unit>)
}

class DefaultDelayScheduler(private val delayMs: Long) : DelayScheduler {
    private val handler = Handler(Looper.getMainLooper())

    override fun scheduleResume(continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { continuation.resume(Unit) }
        handler.postDelayed(resume, delayMs)
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }

    companion object {
        val instance by lazy { DefaultDelayScheduler(1500L) }
    }
}
