/*
 * Exposes the wall-clock millisecond reading as a callable singleton.
 */
package app.image

/**
 * Returns the result of calling [System.currentTimeMillis] as a function value.
 */
internal object CurrentTimeMillisFunction : () -> Long {

    override fun invoke() = System.currentTimeMillis()
}
