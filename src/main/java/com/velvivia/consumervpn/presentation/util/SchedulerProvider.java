/*
 * Maps roles to RxJava schedulers: the io and computation pools, one single thread and the Android
 * main thread.
 */
package com.velvivia.consumervpn.presentation.util;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The schedulers the app runs its work on.
 */
@Singleton
public class SchedulerProvider {

  @Inject
  public SchedulerProvider() {
  }

  public Scheduler io() {
    return Schedulers.io();
  }

  public Scheduler computation() {
    return Schedulers.computation();
  }

  public Scheduler background() {
    // This is one shared thread, so work scheduled here runs one task at a time, in order.
    return Schedulers.single();
  }

  public Scheduler ui() {
    return AndroidSchedulers.mainThread();
  }

  /**
   * Returns the same scheduler as ui; both names work.
   */
  public Scheduler mainThread() {
    return ui();
  }
}
