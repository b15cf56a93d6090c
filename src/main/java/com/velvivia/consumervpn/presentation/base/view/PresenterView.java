package com.velvivia.consumervpn.presentation.base.view;

/**
 * Implemented by activities and fragments that bind a presenter before it is started.
 */
public interface PresenterView {

  /**
   * Binds the presenter to this view.
   */
  void bindPresenter();
}
