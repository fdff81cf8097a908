/*
 * Defines a marker whose printed form wraps its name in angle brackets.
 */
package thread.context

/**
 * A unique marker value, compared by identity.
 */
internal class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
