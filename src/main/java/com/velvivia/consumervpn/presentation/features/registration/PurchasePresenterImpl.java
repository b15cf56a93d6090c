package com.velvivia.consumervpn.presentation.features.registration;

/**
 * Holds only the view reference. start does nothing; release forwards to the defaults' releaseIfAttached, and
 * onRelease to their detachView.
 */
public final class PurchasePresenterImpl implements PurchasePresenter {
  private PurchaseView view;

  @Override
  public void start() {
  }

  @Override
  public PurchaseView getView() {
    return this.view;
  }

  @Override
  public void setView(PurchaseView purchaseView) {
    this.view = purchaseView;
  }

  @Override
  public void attachView(PurchaseView purchaseView) {
    PurchasePresenterDefaults.attachView(this, purchaseView);
  }

  @Override
  public void release() {
    PurchasePresenterDefaults.releaseIfAttached(this);
  }

  @Override
  public void onRelease() {
    PurchasePresenterDefaults.detachView(this);
  }
}
