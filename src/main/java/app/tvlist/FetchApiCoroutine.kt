package app.tvlist

import app.network.ApiHolder
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that loads data through [ApiHolder.api]. */
val fetchApiCoroutine: suspend CoroutineScope.() -> Any? = {
    ApiHolder.api.getConfig()
}
