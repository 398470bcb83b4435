/* Stand-in for Material's date picker type under its obfuscated name. */
package com.google.android.material.datepicker

interface l_2 {
    fun J()
}
