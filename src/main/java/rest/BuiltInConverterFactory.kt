/*
 * Holds the first place in the converter list, where Retrofit's built-in converters go. Retrofit
 * puts those ahead of every added factory itself, so this one declines every type and the lookup
 * moves on to ApiConverterFactory.
 */
package rest

import retrofit2.Converter

class BuiltInConverterFactory(private val kind: Int) : Converter.Factory()
