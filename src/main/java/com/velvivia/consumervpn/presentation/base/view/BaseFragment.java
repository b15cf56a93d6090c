/*
 * Binds a fragment's lifecycle to an injected presenter. onResume() binds and starts it, onPause()
 * calls onRelease() on it and onDestroy() releases it. onDestroyView() empties viewCache, and
 * BaseFragmentMembersInjector writes the presenter field.
 */
package com.velvivia.consumervpn.presentation.base.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import com.velvivia.consumervpn.presentation.ui.Presenter;

/**
 * Unlike the activity and the preference fragment, this releases its presenter in onDestroy() without
 * checking whether the host is finishing.
 */
public abstract class BaseFragment<P extends Presenter<?>> extends Fragment implements PresenterView {

  @Inject
  public P presenter;

  @Override
  public void onDestroy() {
    getPresenter().release();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A fragment can outlive its view and later create a new one. Clearing the cache here stops it
    // holding Views from the destroyed hierarchy.
    clearViewCache();
  }

  @Override
  public void onResume() {
    super.onResume();
    bindPresenter();
    // Fails with BaseFragmentPresenterException rather than a NullPointerException in start().
    if (presenter == null) {
      throw new BaseFragmentPresenterException();
    }
    // start() here pairs with onRelease() in onPause(). Across a pause and a resume, the presenter
    // sees onRelease() and then start() again.
    getPresenter().start();
  }

  @Override
  public void onPause() {
    getPresenter().onRelease();
    super.onPause();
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

    /**
     * The LinkedHashMap keeps insertion order. The map is public and mutable, so subclasses read
     * and fill it directly, and it is emptied on every onDestroyView().
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

}
