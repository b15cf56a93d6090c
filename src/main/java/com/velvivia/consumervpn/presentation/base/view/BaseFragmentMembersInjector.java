package com.velvivia.consumervpn.presentation.base.view;

import dagger.MembersInjector;

import com.velvivia.consumervpn.presentation.ui.Presenter;

/**
 * Fills the presenter field that W1() requires to be non-null.
 */
public final class BaseFragmentMembersInjector<P extends Presenter<?>> implements MembersInjector<BaseFragment<P>> {

  public static <P extends Presenter<?>> void injectPresenter(BaseFragment<P> instance,
      P presenter) {
    instance.presenter = presenter;
  }
}
