/*
 * Routes every call on the service proxy to the Retrofit implementation that ApiBuilder holds.
 */
package rest

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ApiInvocationHandler(private val builder: ApiBuilder) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = try {
        method.invoke(builder.loadServiceMethod(method), *(args ?: emptyArray()))
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}
