package util

import java.util.concurrent.TimeUnit

object Durations {
    /** The duration in milliseconds. */
    fun of(amount: Long, unit: TimeUnit): Long = unit.toMillis(amount)
}
