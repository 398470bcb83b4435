/*
 * The platform defaults TvApp asks for. Retrofit.Builder adds its platform's own call adapters,
 * converters and callback executor itself when ApiBuilder builds it, so these lists add none.
 */
package rest

import java.lang.reflect.Method
import java.util.concurrent.Executor

object ServiceDefaults {
    val callbackExecutor: Executor? = null
    val factories get() = this
    val reflection get() = this

    fun defaultCallAdapterFactories(executor: Executor?): List<Any> = emptyList()

    fun defaultConverterFactories(): List<Any> = emptyList()

    fun isDefaultMethod(method: Method): Boolean = method.isDefault
}
