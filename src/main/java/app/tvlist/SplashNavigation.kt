/*
 * Opens MainActivity from the splash screen after a scheduler-driven wait. navigate has to be
 * called from a coroutine, and cancelling it during the wait throws before navigation, so neither
 * activity call runs.
 */
package app.tvlist

import android.content.Intent

import delaying.DefaultDelayScheduler
import delaying.DelayScheduler

import id.melbebex.tv_indonesia.v2.ui.MainActivity
import id.melbebex.tv_indonesia.v2.ui.SplashActivity

import kotlin.coroutines.ContinuationInterceptor

import kotlinx.coroutines.suspendCancellableCoroutine

class SplashNavigation(val activity: SplashActivity) {
    suspend fun navigate() {
        // Waits until the context's delay scheduler (or the default one) resumes the continuation
        suspendCancellableCoroutine<Unit> { continuation ->
            val interceptor = continuation.context[ContinuationInterceptor]
            ((interceptor as? DelayScheduler) ?: DefaultDelayScheduler.instance).scheduleResume(continuation)
        }
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        activity.finish()
    }
}
