package com.velvivia.consumervpn.presentation.base.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import com.velvivia.consumervpn.presentation.ui.Presenter;

/**
 * Unlike the activity and the preference fragment, this releases its presenter in G1() without
 * checking whether the host is finishing.
 */
public abstract class BaseFragment<P extends Presenter<?>> extends Fragment implements PresenterView {

  @Inject
  public P presenter;

  @Override
  public void G1() {
    getPresenter().release();
    super.G1();
  }

  @Override
  public void I1() {
    super.I1();
    // Emptied here so this fragment keeps no cached views.
    clearViewCache();
  }

  @Override
  public void W1() {
    super.W1();
    // bindPresenter() must leave a non-null presenter; otherwise the exception below is thrown
    // before start().
    bindPresenter();
    if (presenter == null) {
      throw new BaseFragmentPresenterException();
    }
    getPresenter().start();
  }

  @Override
  public void R1() {
    getPresenter().onRelease();
    super.R1();
  }

  public P getPresenter() {
    return presenter;
  }

  public void clearViewCache() {
    this.viewCache.clear();
  }

  public static final class BaseFragmentPresenterException extends RuntimeException {
    public BaseFragmentPresenterException() {
      this("Presenter needs to be initialized with bindPresenter()");
    }

    public BaseFragmentPresenterException(String message) {
      super(message);
    }
  }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

}
