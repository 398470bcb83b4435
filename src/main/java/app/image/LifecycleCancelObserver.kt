/*
 * Resumes a waiting coroutine with Unit once the observed lifecycle reaches the stopped state.
 * Every other lifecycle callback is empty, so only stopping matters to a caller suspended on this
 * continuation.
 */
package app.image

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] when the lifecycle is stopped.
 */
internal class LifecycleCancelObserver(
    private val continuation: CancellableContinuation<Unit>,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    /**
     * Stop is the only transition that resumes the coroutine; start, pause and destroy leave it
     * suspended.
     */
    override fun onStop(owner: LifecycleOwner) = continuation.resume(Unit)

    override fun onDestroy(owner: LifecycleOwner) {}
}
