package com.velvivia.consumervpn.presentation.features.registration;

/**
 * Holds only the view reference. start does nothing; release forwards to the defaults' start, and
 * onRelease to their stop.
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
    PurchasePresenterDefaults.start(this);
  }

  @Override
  public void onRelease() {
    PurchasePresenterDefaults.stop(this);
  }
}
