/*
 * Supplies the update service Retrofit by passing a resolved ServerUrlResolver, the url Single and
 * a SchedulerProvider to UpdateManagerModule.provideUpdateRetrofit. That module method subscribes
 * to the Single on the background scheduler and blocks until the url arrives or 5000 ms pass, then
 * builds Retrofit from the url. The calling thread of get() therefore blocks too.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Single;

import retrofit2.Retrofit;

import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import server.resolve.ServerUrlResolver;

public final class RetrofitProvider implements Provider<Retrofit> {
  private final UpdateManagerModule module;

  private final Provider<ServerUrlResolver> serverUrlResolverProvider;

  /**
   * A Single that emits the url once the resolver calls back; the module binds it under the
   * UPDATEMANAGER_URL name.
   */
  private final Provider<Single<String>> updateManagerUrlProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RetrofitProvider(UpdateManagerModule module,
      Provider<ServerUrlResolver> serverUrlResolverProvider,
      Provider<Single<String>> updateManagerUrlProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.serverUrlResolverProvider = serverUrlResolverProvider;
    this.updateManagerUrlProvider = updateManagerUrlProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static RetrofitProvider create(UpdateManagerModule module,
      Provider<ServerUrlResolver> serverUrlResolverProvider,
      Provider<Single<String>> updateManagerUrlProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RetrofitProvider(module, serverUrlResolverProvider, updateManagerUrlProvider, schedulerProvider);
  }

  public static Retrofit provideUpdateRetrofit(UpdateManagerModule instance,
      ServerUrlResolver urlFactory, Single<String> updateManagerUrl,
      SchedulerProvider schedulerProvider) {
    // A timeout or error from the url lookup surfaces as an exception from this call; a null
    // Retrofit makes Dagger's check throw.
    return Preconditions.checkNotNull(instance.provideUpdateRetrofit(urlFactory, updateManagerUrl, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideUpdateRetrofit(module, serverUrlResolverProvider.get(), updateManagerUrlProvider.get(), schedulerProvider.get());
  }
}
