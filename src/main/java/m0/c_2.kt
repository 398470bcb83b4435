/*
 * A player callback argument type under its obfuscated name; PlayerEventListener only names it.
 */
package m0

class c_2
