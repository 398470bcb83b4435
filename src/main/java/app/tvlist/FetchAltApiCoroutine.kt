package app.tvlist

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that loads the alternative data through [ApiHolder.api]. */
val fetchAltApiCoroutine: suspend CoroutineScope.() -> Any? = {
    ApiHolder.api.fetchAltApi()
}
