/*
 * Presenter contract for the purchase host screen. It adds nothing beyond the generic Presenter
 * lifecycle typed to PurchaseView.
 */
package com.velvivia.consumervpn.presentation.features.registration;

import com.velvivia.consumervpn.presentation.ui.Presenter;

public interface PurchasePresenter extends Presenter<PurchaseView> {

  /**
   * Static bridges to Presenter.DefaultImpls that Java implementations call for attach, detach and
   * release.
   */
  final class PurchasePresenterDefaults {
    public static void releaseIfAttached(PurchasePresenter presenter) {
      Presenter.DefaultImpls.releaseIfAttached(presenter);
    }

    public static void detachView(PurchasePresenter presenter) {
      Presenter.DefaultImpls.detachView(presenter);
    }

    public static void attachView(PurchasePresenter presenter, PurchaseView view) {
      Presenter.DefaultImpls.attachView(presenter, view);
    }
  }
}
