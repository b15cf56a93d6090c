package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;
import android.content.res.Resources;

import app.connection.NetworkApi;
import app.gdata.account.DeviceIdGenerator;
import app.gdata.account.LanguageCodeMapper;
import app.gdata.service.GDataAccountRepository;
import app.gdata.service.GDataAccountService;
import app.server.ServerStore;
import app.storage.AccountStore;
import app.storage.UsernameStore;

import com.velvivia.consumervpn.data.network.RetrofitProvider;
import com.velvivia.consumervpn.data.network.ServerSelector;
import com.velvivia.consumervpn.data.network.ServerUrlProvider;
import com.velvivia.consumervpn.data.network.model.UpdateApi;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;


/**
 * The application and the app-wide objects built from it.
 */
@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    /**
     * GAP [vpn-api]: the app.server.ServerStore implementation is bound here when it comes in.
     */
    @Provides
    public ServerStore provideServerStore() {
        throw new IllegalStateException("No app.server.ServerStore implementation is wired yet");
    }

    @Provides
    public GDataAccountService provideGDataAccountService(NetworkApi networkApi, AccountStore accountStore) {
        return new GDataAccountRepository(networkApi, accountStore);
    }

    /**
     * The update manager's client, built as AppModule2.provideNetworkApi builds it.
     */
    @Provides
    public NetworkApi provideNetworkApi(UpdateApi gDataAccountApi, ServerUrlProvider urlFactory,
            UsernameStore usernameStore, DeviceIdGenerator deviceIdGenerator, Locale locale, Resources resources,
            SchedulerProvider schedulerProvider, LanguageCodeMapper languageCodeMapper) {
        return new app.gdata.account.GDataAccountRepository(urlFactory, gDataAccountApi, usernameStore,
                deviceIdGenerator, locale, resources, schedulerProvider, languageCodeMapper);
    }

    /**
     * Every request names its full url, so the base url resolved here (on the calling thread) is
     * not used for them.
     */
    @Provides
    public UpdateApi provideUpdateApi(ServerUrlProvider urlFactory) {
        return new RetrofitProvider(urlFactory.getUpdateUrl().blockingGet()).createRetrofit().create(UpdateApi.class);
    }

    @Provides
    public ServerUrlProvider provideServerUrlProvider(Locale locale) {
        return new ServerUrlProvider(new ServerSelector(), application, locale);
    }

    @Provides
    public Resources provideResources() {
        return application.getResources();
    }

    @Provides
    public Locale provideLocale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }
}
