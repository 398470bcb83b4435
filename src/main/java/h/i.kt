/*
 * The activities' supertype under its obfuscated name: AndroidX AppCompatActivity.
 */
package h

typealias i = androidx.appcompat.app.AppCompatActivity
