package com.velvivia.consumervpn.presentation.base.view;

import dagger.MembersInjector;

import com.velvivia.consumervpn.presentation.ui.Presenter;

/**
 * Fills the presenter field that W1() requires to be non-null before start().
 */
public final class BasePreferenceFragmentMembersInjector<P extends Presenter<?>> implements MembersInjector<BasePreferenceFragment<P>> {

  public static <P extends Presenter<?>> void injectPresenter(BasePreferenceFragment<P> instance,
      P presenter) {
    instance.presenter = presenter;
  }
}
