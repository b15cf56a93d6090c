/*
 * Supplies an UpdateRepository by resolving an UpdateQuery and handing it to
 * UpdateManagerModule.provideUpdateManagerRepository, which wraps it in a new UpdateRepositoryImpl
 * each time.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.update.UpdateRepository;
import update.query.UpdateQuery;

public final class UpdateManagerServiceProvider implements Provider<UpdateRepository> {
  private final UpdateManagerModule module;

  /**
   * Unresolved until get(); UpdateQuery is the type that UpdateCheckerProvider supplies.
   */
  private final Provider<UpdateQuery> updateQueryProvider;

  public UpdateManagerServiceProvider(UpdateManagerModule module,
      Provider<UpdateQuery> updateQueryProvider) {
    this.module = module;
    this.updateQueryProvider = updateQueryProvider;
  }

  public static UpdateManagerServiceProvider create(UpdateManagerModule module,
      Provider<UpdateQuery> updateQueryProvider) {
    return new UpdateManagerServiceProvider(module, updateQueryProvider);
  }

  public static UpdateRepository provideUpdateManagerRepository(UpdateManagerModule instance,
      UpdateQuery updateQuery) {
    // Dagger's check throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUpdateManagerRepository(updateQuery), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpdateRepository get() {
    // Calls the UpdateQuery Provider afresh each time.
    return provideUpdateManagerRepository(module, updateQueryProvider.get());
  }
}
