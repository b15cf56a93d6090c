/*
 * Middle Dagger layer that adds PresenterModule bindings and hands out ActivitySubcomponent
 * instances, each bound to the ActivityModule passed to plus.
 */
package com.velvivia.consumervpn.presentation.di.component;

import com.velvivia.consumervpn.presentation.di.factory.ActivityModule;
import com.velvivia.consumervpn.presentation.di.factory.PresenterModule;

import dagger.Subcomponent;

@Subcomponent(modules = { PresenterModule.class })
public interface SessionSubcomponent {
  ActivitySubcomponent plus(ActivityModule activityModule);
}
