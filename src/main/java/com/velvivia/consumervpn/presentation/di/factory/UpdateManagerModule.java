package com.velvivia.consumervpn.presentation.di.factory;

import dagger.Provides;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import app.update.UpdateRepository;
import app.update.UpdateRepositoryImpl;

import app.licensing.network.LicenseApi;
import updater.manager.core.data.client.LicenseClientImpl;
import app.licensing.callback.LicenseClient;
import update.query.UpdateQuery;
import update.query.UpdateQueryImpl;
import server.resolve.RetrofitProvider;
import server.resolve.ServerSelector;
import server.resolve.ServerUrlResolver;

import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import retrofit2.Retrofit;

/**
 * Provides all the dependencies required for accessing the Update Manager service.
 */
@dagger.Module()
public final class UpdateManagerModule {
    
    public UpdateManagerModule() {
        super();
    }
    
    /**
     * The api takes its base url from the retrofit qualified "UPDATEMANAGER_RETROFIT", so it only
     * exists after that url lookup has finished.
     */
    @Provides
    public final LicenseApi provideLicenseApi(@Named("UPDATEMANAGER_RETROFIT") Retrofit retrofit) {
        return retrofit.create(LicenseApi.class);
    }
    
    @Provides
    public final LicenseClient provideLicenseClient(LicenseApi updateManagerApi,
            ServerUrlResolver urlFactory) {
        return new LicenseClientImpl(updateManagerApi, urlFactory);
    }
    
    /**
     * Each call makes a new selector; the module keeps no shared instance.
     */
    @Provides
    public final ServerSelector provideServerSelector() {
        return new ServerSelector();
    }
    
    /**
     * This qualifier must match the one on provideUpdateRetrofit's parameter, or that parameter
     * cannot be bound.
     */
    @Named("UPDATEMANAGER_URL")
    @Provides
    public final Single<String> provideUpdateManagerUrl(ServerUrlResolver urlFactory) {
        return Single.create(emitter -> provideLicenseUrl(urlFactory, emitter));
    }
    
    // Emits the url as soon as the resolver reports it.
    private static void provideLicenseUrl(final ServerUrlResolver urlFactory, final SingleEmitter<String> emitter) {
        urlFactory.resolveUrl(new ServerUrlResolver.UrlCallback() {
            @Override
            public void onUrlResolved(String url) {
                emitter.onSuccess(url);
            }
        });
    }
    
    /**
     * The check passed in always answers false from isStaging().
     */
    @Provides
    public final ServerUrlResolver provideServerUrlResolver(ServerSelector serverSelector, Locale locale) {
        return new ServerUrlResolver(serverSelector, locale, new NeverForcedUpdate());
    }
    
    /**
     * The retrofit will be shared in other services within module.
     *
     * @param urlFactory URL provider
     * @param schedulerProvider Supplies the scheduler the url lookup runs on
     *
     * @return Retrofit configured
     */
    @Named("UPDATEMANAGER_RETROFIT")
    @Provides
    public final Retrofit provideUpdateRetrofit(ServerUrlResolver urlFactory,
            @Named("UPDATEMANAGER_URL") Single<String> updateManagerUrl,
            SchedulerProvider schedulerProvider) {
        // Blocks until the url is resolved, failing after 5 seconds.
        String url = updateManagerUrl.subscribeOn(schedulerProvider.background()).timeout(5000L, TimeUnit.MILLISECONDS).blockingGet();
        // If the lookup above throws, this line is not reached and no Retrofit is built. A url
        // resolved later does not change a Retrofit that was already returned.
        return new RetrofitProvider(url).createRetrofit();
    }
    
    /**
     * @param updateManagerGateway Client that accesses the api
     */
    @Provides
    public final UpdateQuery provideUpdateManagerService(LicenseClient updateManagerGateway) {
        return new UpdateQueryImpl(updateManagerGateway);
    }
    
    @Provides
    public final UpdateRepository provideUpdateManagerRepository(UpdateQuery updateManagerService) {
        return new UpdateRepositoryImpl(updateManagerService);
    }
}
