/*
 * Extension helpers that read a view's screen density and the display size from the window
 * manager, and check whether a shown view's global visible rectangle overlaps that display.
 */
package com.velvivia.consumervpn.presentation.util

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.WindowManager

val View.densityDpi: Int
    get() = this.context.resources.displayMetrics.densityDpi

fun View.getScreenSize(): Point {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val size = Point()

    windowManager.defaultDisplay.getSize(size)

    return size
}

val View.isViewOnScreen: Boolean
    get() {
        if (!this.isShown) {
            return false
        }

        val screenSize = this.getScreenSize()
        val rect = Rect()

        getGlobalVisibleRect(rect)

        // intersect returns false when the two rectangles do not overlap, so a view scrolled fully
        // off the display yields false.
        return rect.intersect(Rect(0, 0, screenSize.x, screenSize.y))
    }
