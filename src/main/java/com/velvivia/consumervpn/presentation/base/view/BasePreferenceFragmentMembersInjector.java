/*
 * Dagger members injector for BasePreferenceFragment, built like the activity and fragment
 * injectors. Each injectMembers() call makes one provider get() and hands the result to the static
 * injectPresenter(). That method is a plain field assignment with no null check, so a null from
 * the provider shows up only at the next onResume().
 */
package com.velvivia.consumervpn.presentation.base.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.velvivia.consumervpn.presentation.ui.Presenter;

/**
 * Fills the presenter field that onResume() requires to be non-null before start().
 */
public final class BasePreferenceFragmentMembersInjector<P extends Presenter<?>> implements MembersInjector<BasePreferenceFragment<P>> {
  private final Provider<P> presenterProvider;

  public BasePreferenceFragmentMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BasePreferenceFragment<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  public static <P extends Presenter<?>> void injectPresenter(BasePreferenceFragment<P> instance,
      P presenter) {
    instance.presenter = presenter;
  }
}
