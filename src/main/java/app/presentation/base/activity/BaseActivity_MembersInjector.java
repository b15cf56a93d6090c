/*
 * Dagger members injector that writes a presenter from its provider into BaseActivity's public
 * presenter field; injectMembers draws a new value from the provider on each call.
 */
package app.presentation.base.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.presentation.base.Presenter;

public final class BaseActivity_MembersInjector<P extends Presenter<?>> implements MembersInjector<BaseActivity<P>> {
  private final Provider<P> presenterProvider;

  public BaseActivity_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends Presenter<?>> void injectPresenter(BaseActivity<P> instance, P presenter) {
    // A direct field write, which is why Dagger needs the field to be non-private.
    instance.presenter = presenter;
  }
}
