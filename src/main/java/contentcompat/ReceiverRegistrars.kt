/*
 * Registers a broadcast receiver with the permission, scheduler and export flags it is given.
 */
package contentcompat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Handler

object ReceiverRegistrarApi33 {
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, permission: String?, scheduler: Handler?, flags: Int) =
        context.registerReceiver(receiver, filter, permission, scheduler, flags)
}

typealias ReceiverRegistrarApi26 = ReceiverRegistrarApi33
