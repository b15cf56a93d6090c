/*
 * Keeps a SessionSubcomponent inside an AndroidX ViewModel, so the component survives the owning
 * activity's configuration changes and is dropped when that ViewModel is cleared. Callers get the
 * holder through Companion.from and then read or set the component.
 */
package com.velvivia.consumervpn.presentation.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.velvivia.consumervpn.presentation.di.component.SessionSubcomponent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PresentationComponentHolder extends ViewModel {

    public static final Companion Companion = new Companion(null);

    /**
     * Null until setComponent runs, and null again after onCleared, so callers of getComponent
     * must handle null.
     */
    private SessionSubcomponent component;

    @Override
    protected void onCleared() {
        // onCleared runs when the owning activity finishes for good, not on rotation, so releasing
        // the reference here lets the session subcomponent be collected.
        component = null;
        super.onCleared();
    }

    public final SessionSubcomponent getComponent() {
        return component;
    }

    public final void setComponent(SessionSubcomponent sessionSubcomponent) {
        component = sessionSubcomponent;
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * ViewModelProviders hands back the same holder for repeated calls with the same activity,
         * so a component set earlier is seen by later lookups.
         */
        public final <C extends AppCompatActivity> PresentationComponentHolder from(C context) {
            return ViewModelProviders.of(context).get(PresentationComponentHolder.class);
        }
    }
}
