package com.velvivia.consumervpn.presentation.base.view;

import dagger.MembersInjector;

import com.velvivia.consumervpn.presentation.ui.Presenter;

/**
 * Fills the presenter field that onResume requires to be non-null.
 */
public final class BaseActivityMembersInjector<P extends Presenter<?>> implements MembersInjector<BaseActivity<P>> {

  public static <P extends Presenter<?>> void injectPresenter(BaseActivity<P> instance,
      P presenter) {
    instance.presenter = presenter;
  }
}
