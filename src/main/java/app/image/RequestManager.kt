/*
 * Kept in a view's tag: cancels the view's current image request when the view is detached.
 */
package app.image

import android.view.View
import coil.request.Disposable

internal class RequestManager : View.OnAttachStateChangeListener {
    var currentRequest: Disposable? = null

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        currentRequest?.dispose()
    }
}
