package j.d.logging

import java.util.regex.Pattern

/**
 * Shared state of [Logger]: the pushed tag prefix and the pattern that strips anonymous-class
 * suffixes such as `$1` from a class name.
 */
object VpnLogger {

    private val tagBuilder = StringBuilder()

    private val anonymousPattern: Pattern = Pattern.compile("(\\$\\d+)+$")

    fun tagBuilder(): StringBuilder = tagBuilder

    fun anonymousPattern(): Pattern = anonymousPattern
}
