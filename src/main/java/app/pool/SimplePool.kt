/*
 * Fixed-capacity LIFO object pool backed by an array. release pushes into slot size and acquire
 * pops from slot size-1, so filled slots always run from index 0 up to size-1.
 */
package app.pool

open class SimplePool<T : Any> {
    @JvmField
    val items: Array<Any?>
    @JvmField
    var size = 0

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        items = arrayOfNulls(256)
    }

    open fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as T
            // Clearing the slot drops the pool's reference to the instance it hands out.
            items[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    open fun release(instance: T?) {
        // When the pool is full, the instance is silently not kept.
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    open fun releaseChecked(instance: T): Boolean {
        var inPool = false
        // Checks by reference identity, scanning the filled slots. A duplicate throws
        // IllegalStateException, and a full pool returns false.
        for (i in 0 until size) {
            if (items[i] === instance) {
                inPool = true
                break
            }
        }
        check(!inPool) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

}
