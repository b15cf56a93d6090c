package com.velvivia.consumervpn.presentation.di

import androidx.appcompat.app.AppCompatActivity
import com.velvivia.consumervpn.presentation.di.component.ActivitySubcomponent
import com.velvivia.consumervpn.presentation.di.component.AppComponent
import com.velvivia.consumervpn.presentation.di.factory.ActivityModule

/**
 * Holds the application graph and hands it to the screens and receivers.
 */
object Injector {

    /**
     * Set by the application when it starts.
     */
    var applicationComponent: AppComponent? = null

    /**
     * The screen's graph, under the session graph that the activity's holder keeps across
     * recreation.
     */
    fun initViewComponent(activity: AppCompatActivity): ActivitySubcomponent {
        // Java names both the nested class and its instance Companion; Kotlin sees the class.
        val holder = PresentationComponentHolder.Companion(null).from(activity)
        val session = holder.component
            ?: applicationComponent!!.getSubcomponent().also { holder.component = it }
        return session.plus(ActivityModule(activity))
    }
}
