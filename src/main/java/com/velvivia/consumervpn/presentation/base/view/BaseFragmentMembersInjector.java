/*
 * Dagger members injector for BaseFragment. injectMembers() takes one presenter from the provider
 * and assigns it through the static injectPresenter(), which callers already holding a presenter
 * can also use directly.
 */
package com.velvivia.consumervpn.presentation.base.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.velvivia.consumervpn.presentation.ui.Presenter;

/**
 * Fills the presenter field that onResume() requires to be non-null.
 */
public final class BaseFragmentMembersInjector<P extends Presenter<?>> implements MembersInjector<BaseFragment<P>> {
  private final Provider<P> presenterProvider;

  public BaseFragmentMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseFragment<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  public static <P extends Presenter<?>> void injectPresenter(BaseFragment<P> instance,
      P presenter) {
    instance.presenter = presenter;
  }
}
