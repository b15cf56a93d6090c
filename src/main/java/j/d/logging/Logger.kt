/*
 * Wraps Timber so that each log call is tagged with a shared prefix followed by the simple class
 * name of the caller. The prefix is held in VpnLogger's tag builder and replaced by pushTag, and
 * the caller is found by walking a fresh stack trace to a fixed depth.
 */
package j.d.logging

import android.os.Build
import timber.log.Timber

object Logger {

    fun error(message: String, vararg args: Any?) {
        Timber.tag(buildTag()).e(message, *args)
    }

    fun warn(message: String, vararg args: Any?) {
        Timber.tag(buildTag()).w(message, *args)
    }

    fun info(message: String, vararg args: Any?) {
        Timber.tag(buildTag()).i(message, *args)
    }

    fun debug(message: String, vararg args: Any?) {
        Timber.tag(buildTag()).d(message, *args)
    }

    fun error(throwable: Throwable) {
        Timber.tag(buildTag()).e(throwable)
    }

    fun error(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.tag(buildTag()).e(throwable, message, *args)
    }

    /**
     * Clears the builder before appending, so a pushed tag replaces the previous prefix instead of
     * stacking onto it.
     */
    fun pushTag(tag: String) {
        val builder = VpnLogger.tagBuilder()
        builder.clear()
        builder.append(tag)
    }

    private fun buildTag(): String {
        return VpnLogger.tagBuilder().toString() + getCallerTag()
    }

    /**
     * Takes the simple class name and strips whatever VpnLogger's anonymous pattern matches. Below
     * API 24 it truncates, so a 30-character name becomes its first 23 characters.
     */
    private fun tagFor(element: StackTraceElement): String {
        var tag = element.className.substringAfterLast('.')
        val m = VpnLogger.anonymousPattern().matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }

        // Tag length limit was removed in API 24.
        return if (tag.length <= 23 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tag
        } else {
            tag.substring(0, 23)
        }
    }

    /**
     * Index 5 is fixed, so the depth of Logger's own call chain must not change, or another
     * frame's class will name the tag. A shallow trace falls back to the frame just above the
     * Thread frame; otherwise it throws.
     */
    private fun getCallerTag(): String {
        val elements = Throwable().stackTrace

        if (elements.size > 5) {
            return tagFor(elements[5])
        }

        if (elements.size > 1
            && elements[elements.size - 1].className == Thread::class.java.name
        ) {
            return tagFor(elements[elements.size - 2])
        }

        throw IllegalStateException("Synthetic stacktrace didn't have enough elements?")
    }
}
