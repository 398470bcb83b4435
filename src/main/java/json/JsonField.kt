/*
 * The JSON key of a model field: Gson's SerializedName.
 */
package json

typealias JsonField = com.google.gson.annotations.SerializedName
