package app.tvlist

import app.network.ApiHolder
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that loads the alternative data through [ApiHolder.api]. */
val fetchAltApiCoroutine: suspend CoroutineScope.() -> Any? = {
    ApiHolder.api.getCategories()
}
