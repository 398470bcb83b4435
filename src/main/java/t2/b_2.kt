/*
 * Gson's SerializedName under its obfuscated name.
 */
package t2

typealias b_2 = json.JsonField
