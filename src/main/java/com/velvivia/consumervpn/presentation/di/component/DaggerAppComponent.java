package com.velvivia.consumervpn.presentation.di.component;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.velvivia.consumervpn.data.network.ApiEnvironment;
import com.velvivia.consumervpn.data.network.NetworkSettings;
import com.velvivia.consumervpn.data.network.api.ApiClient;
import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.data.receivers.VpnReceiverMembersInjector;
import com.velvivia.consumervpn.domain.service.servers.ServerService;
import com.velvivia.consumervpn.presentation.ConsumerApplication;
import com.velvivia.consumervpn.presentation.ConsumerApplicationMembersInjector;
import com.velvivia.consumervpn.presentation.VpnNotificationManager;
import com.velvivia.consumervpn.presentation.base.view.BaseActivityMembersInjector;
import com.velvivia.consumervpn.presentation.base.view.BaseFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.base.view.BasePreferenceFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.di.factory.ActivityModule;
import com.velvivia.consumervpn.presentation.di.module.ActivityModule_ProvideActivityFactory;
import com.velvivia.consumervpn.presentation.di.module.ActivityModule_ProvideDialogHelperFactory;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideApiClientFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideApiEnvironmentFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideAppPreferencesFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideApplicationFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideEventSubjectFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideLocaleFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideNetworkSettingsFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideNotificationBuilderFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideNotificationChannelManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideNotificationManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideResourcesFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideSchedulerProviderFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideSettingsPreferencesFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideVpnNotificationManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.ApplicationModule_ProvideVpnSdkFactory;
import com.velvivia.consumervpn.presentation.di.factory.DataModule;
import com.velvivia.consumervpn.presentation.di.module.DataModule_ProvideAuthSourceFactory;
import com.velvivia.consumervpn.presentation.di.module.DataModule_ProvideBillingSourceFactory;
import com.velvivia.consumervpn.presentation.di.module.DataModule_ProvideContentParserFactory;
import com.velvivia.consumervpn.presentation.di.module.DataModule_ProvideContentReaderFactory;
import com.velvivia.consumervpn.presentation.di.module.DataModule_ProvideContentResolverFactory;
import com.velvivia.consumervpn.presentation.di.module.DataModule_ProvideServerSourceFactory;
import com.velvivia.consumervpn.presentation.di.module.DataModule_ProvideSessionSourceFactory;
import com.velvivia.consumervpn.presentation.di.module.DataModule_ProvideSettingsSourceFactory;
import com.velvivia.consumervpn.presentation.di.module.DataModule_ProvideVpnConnectionSourceFactory;
import com.velvivia.consumervpn.presentation.di.module.DataModule_ProvideVpnStateSourceFactory;
import com.velvivia.consumervpn.presentation.di.module.DomainModule;
import com.velvivia.consumervpn.presentation.di.module.DomainModule_ProvideAccountManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.DomainModule_ProvideAuthenticationManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.DomainModule_ProvideBillingManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.DomainModule_ProvideConnectionManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.DomainModule_ProvideServerServiceFactory;
import com.velvivia.consumervpn.presentation.di.module.DomainModule_ProvideSessionManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.DomainModule_ProvideSettingsManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.PlansModule;
import com.velvivia.consumervpn.presentation.di.module.PlansModule_ProvidePlanSourceFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvideAboutPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvideAccountPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvideConnectPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvideHomePresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvideLoginPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvidePlansPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvidePurchasePresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvideServersPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvideSettingsInformationPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvideSettingsPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvideSignUpPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.PresenterModule_ProvideSplashPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.ResolverModule;
import com.velvivia.consumervpn.presentation.di.module.ResolverModule_ProvideIconResolverFactory;
import com.velvivia.consumervpn.presentation.di.module.ResolverModule_ProvideLabelResolverFactory;
import com.velvivia.consumervpn.presentation.di.factory.ResourcesModule;
import com.velvivia.consumervpn.presentation.di.module.ResourcesModule_ProvideResourceHelperFactory;
import com.velvivia.consumervpn.presentation.di.module.RestModule;
import com.velvivia.consumervpn.presentation.di.module.RestModule_ProvideBaseUrlFactory;
import com.velvivia.consumervpn.presentation.di.module.RestModule_ProvideHttpClientFactory;
import com.velvivia.consumervpn.presentation.di.module.RestModule_ProvideHttpConfigFactory;
import com.velvivia.consumervpn.presentation.di.module.RestModule_ProvideRegistrationServiceFactory;
import com.velvivia.consumervpn.presentation.di.module.RestModule_ProvideRestApiFactory;
import com.velvivia.consumervpn.presentation.di.module.RestModule_ProvideRestRepositoryFactory;
import com.velvivia.consumervpn.presentation.di.module.RestModule_ProvideRestServiceFactory;
import com.velvivia.consumervpn.presentation.di.module.RestModule_ProvideRetrofitFactory;
import com.velvivia.consumervpn.presentation.di.factory.StorageModule;
import com.velvivia.consumervpn.presentation.di.module.StorageModule_ProvideConnectionStoreFactory;
import com.velvivia.consumervpn.presentation.di.module.StorageModule_ProvideCredentialsStoreFactory;
import com.velvivia.consumervpn.presentation.di.module.StorageModule_ProvideSettingsSerializerFactory;
import com.velvivia.consumervpn.presentation.di.module.StorageModule_ProvideSettingsStoreFactory;
import com.velvivia.consumervpn.presentation.di.module.StorageModule_ProvideUserPreferencesFactory;
import com.velvivia.consumervpn.presentation.di.module.StorageModule_ProvideUserSerializerFactory;
import com.velvivia.consumervpn.presentation.di.module.StorageModule_ProvideUserStoreFactory;
import com.velvivia.consumervpn.presentation.dialog.DialogHelper;
import com.velvivia.consumervpn.presentation.event.EventSubject;
import com.velvivia.consumervpn.presentation.event.Event;
import com.velvivia.consumervpn.presentation.features.about.AboutActivity;
import com.velvivia.consumervpn.presentation.features.about.AboutActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.about.AboutPresenter;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.home.HomePresenter;
import com.velvivia.consumervpn.presentation.features.home.connect.ConnectFragment;
import com.velvivia.consumervpn.presentation.features.home.connect.ConnectFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.features.home.connect.ConnectPresenter;
import com.velvivia.consumervpn.presentation.features.home.servers.ServersFragment;
import com.velvivia.consumervpn.presentation.features.home.servers.ServersFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.features.home.servers.ServersPresenter;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;
import com.velvivia.consumervpn.presentation.features.login.LoginActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.login.LoginPresenter;
import com.velvivia.consumervpn.presentation.features.registration.PurchaseActivity;
import com.velvivia.consumervpn.presentation.features.registration.PurchaseActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.registration.PurchasePresenter;
import com.velvivia.consumervpn.presentation.features.registration.account.AccountFragment;
import com.velvivia.consumervpn.presentation.features.registration.account.AccountPresenter;
import com.velvivia.consumervpn.presentation.features.registration.plans.PlansFragment;
import com.velvivia.consumervpn.presentation.features.registration.plans.PlansFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.features.registration.plans.PlansPresenter;
import com.velvivia.consumervpn.presentation.features.registration.signup.SignUpFragment;
import com.velvivia.consumervpn.presentation.features.registration.signup.SignUpFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.features.registration.signup.SignUpPresenter;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationActivity;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationPresenter;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.splash.SplashPresenter;
import com.velvivia.consumervpn.presentation.notification.core.NotificationBuilder;
import com.velvivia.consumervpn.presentation.notification.core.NotificationChannelManager;
import com.velvivia.consumervpn.presentation.util.AppPreferences;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import com.velvivia.consumervpn.presentation.view.host.DialogHostFragment;
import com.velvivia.consumervpn.presentation.view.host.DialogHostFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.view.location.LocationItemView;
import com.velvivia.consumervpn.presentation.view.location.LocationItemViewMembersInjector;
import com.velvivia.consumervpn.presentation.view.location.LocationListView;
import com.velvivia.consumervpn.presentation.view.location.LocationListViewMembersInjector;
import com.velvivia.consumervpn.presentation.settings.SettingsFragment;
import com.velvivia.consumervpn.presentation.view.settings.SettingsFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.view.settings.SettingsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.gdata.account.n_2;
import app.connection.f_2;
import app.vpn.state2.h_2;
import app.settings.repository.j_2;
import app.vpn.state3.e_2;

import java.util.Locale;

import javax.inject.Provider;

import l.a.y;

import retrofit2.Retrofit;

/**
 * Root graph for the application. Providers wrapped in DoubleCheck build their object once, on the
 * first get(), and return it afterwards. All other providers ask their module again on every
 * get().
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each provider field is assigned exactly once, inside initialize(), which the constructor
     * calls. Before that they are null, so nothing may read them earlier.
     */
    private Provider<e_2> connectionManagerProvider;
    private Provider<VpnNotificationManager> vpnNotificationManagerProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<NetworkSettings> networkSettingsProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<Locale> localeProvider;
    private Provider<ApiEnvironment> apiEnvironmentProvider;
    private Provider<ApiClient> apiClientProvider;
    private Provider<j.j.a.b.d.c> credentialsStoreProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private Provider<n_2> contentReaderProvider;
    private Provider<j.j.a.a.c.d.o_2> contentParserProvider;
    private Provider<j.j.a.b.b.c> authSourceProvider;
    private Provider<j.j.a.b.e.d.e_2> authenticationManagerProvider;
    private Provider<j.j.a.b.b.g_2> billingSourceProvider;
    private Provider<j.j.a.b.e.c.d> billingManagerProvider;
    private Provider<ServerService> serverServiceProvider;
    private Provider<EventSubject<Event>> eventSubjectProvider;
    private Provider<j.j.a.a.g.a.b> labelResolverProvider;
    private Provider<j.j.a.a.g.a.a> iconResolverProvider;
    private Provider<j.j.a.b.a.a.b> planSourceProvider;
    private Provider<k.b.a.d.d> httpConfigProvider;
    private Provider<k.b.a.d.e_2> httpClientProvider;
    private Provider<y<String>> baseUrlProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<k.b.a.a.a> restApiProvider;
    private Provider<k.b.a.c.b.a> restRepositoryProvider;
    private Provider<k.b.a.c.d.b> restServiceProvider;
    private Provider<j.j.a.a.b.c> registrationServiceProvider;
    private Provider<Application> applicationProvider;
    private Provider<j.d.d.g.a> vpnSdkProvider;
    private Provider<NotificationManager> notificationManagerProvider;
    private Provider<NotificationChannelManager> notificationChannelManagerProvider;
    private Provider<NotificationBuilder> notificationBuilderProvider;
    private Provider<f_2> vpnConnectionSourceProvider;
    private Provider<SharedPreferences> userPreferencesProvider;
    private Provider<j.e.c.f_2> userSerializerProvider;
    private Provider<j.j.a.b.d.b> userStoreProvider;
    private Provider<SharedPreferences> settingsPreferencesProvider;
    private Provider<j.e.c.f_2> settingsSerializerProvider;
    private Provider<j.j.a.b.d.a> settingsStoreProvider;
    private Provider<j.j.a.b.d.d> connectionStoreProvider;
    private Provider<j.j.a.b.b.a> vpnStateSourceProvider;
    private Provider<j.j.a.b.b.b> sessionSourceProvider;
    private Provider<h_2> sessionManagerProvider;
    private Provider<j.j.a.b.b.d> serverSourceProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<j.j.a.b.e.a.d> accountManagerProvider;
    private Provider<j.j.a.b.b.e_2> settingsSourceProvider;
    private Provider<j_2> settingsManagerProvider;
    private final StorageModule storageModule;
    private final ApplicationModule applicationModule;
    private final DataModule dataModule;
    private final DomainModule domainModule;
    private final ResourcesModule resourcesModule;

    /**
     * Only the five modules used by the direct getters below are kept in fields. The resolver,
     * plans and rest modules are needed only while initialize() wires their factories.
     */
    private DaggerAppComponent(DomainModule domainModule, StorageModule storageModule, ApplicationModule applicationModule,
            DataModule dataModule, ResourcesModule resourcesModule, ResolverModule resolverModule, PlansModule plansModule,
            RestModule restModule) {
        this.storageModule = storageModule;
        this.applicationModule = applicationModule;
        this.dataModule = dataModule;
        this.domainModule = domainModule;
        this.resourcesModule = resourcesModule;
        initialize(domainModule, storageModule, applicationModule, dataModule, resourcesModule, resolverModule, plansModule,
                restModule);
    }

    /**
     * The private getters build objects through the modules' static provide methods and cache
     * nothing. Each call produces a fresh chain. Only what comes from the DoubleCheck providers
     * (application, VPN SDK) is the same object every time.
     */
    private j.j.a.b.b.e_2 getSettingsSource() {
        return DataModule_ProvideSettingsSourceFactory.provide(dataModule, vpnSdkProvider.get());
    }

    /**
     * Every call also builds a new notification builder, which in turn builds a new channel
     * manager and notification manager.
     */
    private f_2 getVpnConnectionSource() {
        return DataModule_ProvideVpnConnectionSourceFactory.provide(dataModule, vpnSdkProvider.get(), getNotificationBuilder());
    }

    private j.j.a.b.d.d getConnectionStore() {
        return StorageModule_ProvideConnectionStoreFactory.provide(storageModule, applicationProvider.get(),
                getSettingsPreferences(), StorageModule_ProvideUserSerializerFactory.provide(storageModule));
    }

    /**
     * Resources are taken straight from the module, not from resourcesProvider. Both paths call
     * the same provide method.
     */
    private j.g.a.f.a.a getResourceHelper() {
        return ResourcesModule_ProvideResourceHelperFactory.provide(resourcesModule,
                ApplicationModule_ProvideResourcesFactory.provide(applicationModule));
    }

    private SharedPreferences getUserPreferences() {
        return StorageModule_ProvideUserPreferencesFactory.provide(storageModule, applicationProvider.get());
    }

    private SharedPreferences getSettingsPreferences() {
        return ApplicationModule_ProvideSettingsPreferencesFactory.provide(applicationModule, applicationProvider.get());
    }

    private ServerService getServerService() {
        return DomainModule_ProvideServerServiceFactory.provide(domainModule, getServerSource());
    }

    private j_2 getSettingsManager() {
        // The settings store, connection store and settings source are built afresh for this
        // manager. They are not shared with any other getter's result.
        return DomainModule_ProvideSettingsManagerFactory.provide(domainModule, getSettingsStore(), getConnectionStore(),
                getSettingsSource());
    }

    /**
     * Seven collaborators are built by separate calls. The user store given here and the one
     * inside the session manager come from two different getUserStore() calls.
     */
    private j.j.a.b.e.a.d getAccountManager() {
        return DomainModule_ProvideAccountManagerFactory.provide(domainModule, getUserStore(), getSettingsStore(),
                getConnectionStore(), getVpnStateSource(), getSessionManager(), getServerSource(),
                ApplicationModule_ProvideSchedulerProviderFactory.provide(applicationModule));
    }

    private h_2 getSessionManager() {
        return DomainModule_ProvideSessionManagerFactory.provide(domainModule, getUserStore(), getSessionSource());
    }

    private NotificationChannelManager getNotificationChannelManager() {
        // The local copy is passed to both provide calls, so the channel manager and its
        // notification manager come from the same module object.
        ApplicationModule applicationModule = this.applicationModule;
        return ApplicationModule_ProvideNotificationChannelManagerFactory.provide(applicationModule,
                ApplicationModule_ProvideNotificationManagerFactory.provide(applicationModule));
    }

    private NotificationBuilder getNotificationBuilder() {
        return ApplicationModule_ProvideNotificationBuilderFactory.provide(applicationModule, getNotificationChannelManager());
    }

    /**
     * The account manager passed here comes from its own getAccountManager() call. It is a
     * separate build from any account manager a caller obtains next to this one.
     */
    private e_2 getConnectionManager() {
        return DomainModule_ProvideConnectionManagerFactory.provide(domainModule, getVpnConnectionSource(), getAccountManager(),
                getSettingsManager());
    }

    // Builds the provider graph shared by the application and its subcomponents.
    private void initialize(DomainModule domainModule, StorageModule storageModule, ApplicationModule applicationModule,
            DataModule dataModule, ResourcesModule resourcesModule, ResolverModule resolverModule, PlansModule plansModule,
            RestModule restModule) {
        // This must run first. Almost every later factory receives applicationProvider, and
        // create() captures the field's value at call time. Moving this line down would hand those
        // factories null.
        applicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModule));
        // The same ordering rule applies to the VPN SDK provider, which the connection, state,
        // session, server and settings sources all capture. DoubleCheck makes every source and
        // direct getter share one SDK instance for the life of this component.
        this.vpnSdkProvider = DoubleCheck.provider(ApplicationModule_ProvideVpnSdkFactory.create(applicationModule));
        // A single nested expression assigns three fields inside-out: notification manager, then
        // channel manager, then builder. The cast only recovers the concrete factory type from the
        // field's Provider type, so the local and the field are the same object.
        ApplicationModule_ProvideNotificationBuilderFactory notificationBuilderFactory =
                (ApplicationModule_ProvideNotificationBuilderFactory) (notificationBuilderProvider =
                        ApplicationModule_ProvideNotificationBuilderFactory.create(applicationModule,
                                notificationChannelManagerProvider = ApplicationModule_ProvideNotificationChannelManagerFactory.create(
                                        applicationModule,
                                        notificationManagerProvider = ApplicationModule_ProvideNotificationManagerFactory.create(
                                                applicationModule))));
        // This needs notificationBuilderFactory from the previous statement. It is unscoped, so
        // each get() builds a new connection source together with a new notification builder
        // chain.
        vpnConnectionSourceProvider = DataModule_ProvideVpnConnectionSourceFactory.create(dataModule, this.vpnSdkProvider,
                notificationBuilderFactory);
        this.userPreferencesProvider = StorageModule_ProvideUserPreferencesFactory.create(storageModule, applicationProvider);
        StorageModule_ProvideUserSerializerFactory userSerializerFactory =
                (StorageModule_ProvideUserSerializerFactory) (userSerializerProvider =
                        StorageModule_ProvideUserSerializerFactory.create(storageModule));
        userStoreProvider = StorageModule_ProvideUserStoreFactory.create(storageModule, applicationProvider,
                this.userPreferencesProvider, userSerializerFactory);
        settingsPreferencesProvider = ApplicationModule_ProvideSettingsPreferencesFactory.create(applicationModule,
                applicationProvider);
        StorageModule_ProvideSettingsSerializerFactory settingsSerializerFactory =
                (StorageModule_ProvideSettingsSerializerFactory) (this.settingsSerializerProvider =
                        StorageModule_ProvideSettingsSerializerFactory.create(storageModule));
        settingsStoreProvider = StorageModule_ProvideSettingsStoreFactory.create(storageModule, applicationProvider,
                settingsPreferencesProvider, settingsSerializerFactory);
        this.connectionStoreProvider = StorageModule_ProvideConnectionStoreFactory.create(storageModule, applicationProvider,
                settingsPreferencesProvider, userSerializerProvider);
        vpnStateSourceProvider = DataModule_ProvideVpnStateSourceFactory.create(dataModule, this.vpnSdkProvider);
        DataModule_ProvideSessionSourceFactory sessionSourceFactory =
                (DataModule_ProvideSessionSourceFactory) (sessionSourceProvider =
                        DataModule_ProvideSessionSourceFactory.create(dataModule, this.vpnSdkProvider));
        // The session source factory is captured just above. Without DoubleCheck, each get() also
        // builds a new user store and session source.
        sessionManagerProvider = DomainModule_ProvideSessionManagerFactory.create(domainModule, userStoreProvider,
                sessionSourceFactory);
        serverSourceProvider = DataModule_ProvideServerSourceFactory.create(dataModule, this.vpnSdkProvider);
        ApplicationModule_ProvideSchedulerProviderFactory schedulerProviderFactory =
                (ApplicationModule_ProvideSchedulerProviderFactory) (schedulerProviderProvider =
                        ApplicationModule_ProvideSchedulerProviderFactory.create(applicationModule));
        // All seven providers passed here must already be assigned above. None of them is scoped,
        // so each get() rebuilds the whole chain except the application and the SDK.
        accountManagerProvider = DomainModule_ProvideAccountManagerFactory.create(domainModule, userStoreProvider,
                settingsStoreProvider, this.connectionStoreProvider, vpnStateSourceProvider, sessionManagerProvider,
                serverSourceProvider, schedulerProviderFactory);
        DataModule_ProvideSettingsSourceFactory settingsSourceFactory =
                (DataModule_ProvideSettingsSourceFactory) (settingsSourceProvider =
                        DataModule_ProvideSettingsSourceFactory.create(dataModule, this.vpnSdkProvider));
        // The settings manager provider is stored in the field for the presenters. The local typed
        // reference feeds the connection manager below.
        DomainModule_ProvideSettingsManagerFactory settingsManagerFactory =
                (DomainModule_ProvideSettingsManagerFactory) (settingsManagerProvider =
                        DomainModule_ProvideSettingsManagerFactory.create(domainModule, settingsStoreProvider,
                                this.connectionStoreProvider, settingsSourceFactory));
        // connectionManagerProvider is assigned only inside this call, so no earlier statement in
        // this method may use it. The VpnNotificationManager is DoubleCheck-scoped: its factory
        // runs at most once, on the first get(), and that single instance is injected into the
        // application.
        vpnNotificationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideVpnNotificationManagerFactory.create(
                applicationModule,
                connectionManagerProvider = DomainModule_ProvideConnectionManagerFactory.create(domainModule,
                        vpnConnectionSourceProvider, accountManagerProvider, settingsManagerFactory),
                schedulerProviderProvider, notificationManagerProvider, notificationChannelManagerProvider,
                notificationBuilderProvider));
        appPreferencesProvider = ApplicationModule_ProvideAppPreferencesFactory.create(applicationModule, applicationProvider,
                settingsPreferencesProvider);
        // Scoped, so every ApiEnvironment built below receives the same NetworkSettings instance.
        networkSettingsProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkSettingsFactory.create(applicationModule));
        // The resources and locale providers are created here, inside-out. They must come before
        // the API environment, auth source, resolvers and HTTP client, which all capture them.
        ApplicationModule_ProvideLocaleFactory localeFactory = (ApplicationModule_ProvideLocaleFactory) (localeProvider =
                ApplicationModule_ProvideLocaleFactory.create(applicationModule,
                        resourcesProvider = ApplicationModule_ProvideResourcesFactory.create(applicationModule)));
        // The ApiClient factory runs once because it is DoubleCheck-scoped. The ApiEnvironment
        // provider assigned inline is not scoped, and the auth source re-queries it on each of its
        // own get() calls.
        apiClientProvider = DoubleCheck.provider(ApplicationModule_ProvideApiClientFactory.create(applicationModule,
                apiEnvironmentProvider = ApplicationModule_ProvideApiEnvironmentFactory.create(applicationModule,
                        applicationProvider, networkSettingsProvider, localeFactory),
                schedulerProviderProvider));
        // This must follow settingsPreferencesProvider and userSerializerProvider, which it
        // captures.
        credentialsStoreProvider = StorageModule_ProvideCredentialsStoreFactory.create(storageModule, applicationProvider,
                settingsPreferencesProvider, userSerializerProvider);
        // The content resolver is scoped while the content reader is not. Every reader built from
        // here wraps the same resolver.
        contentReaderProvider = DataModule_ProvideContentReaderFactory.create(dataModule,
                contentResolverProvider = DoubleCheck.provider(DataModule_ProvideContentResolverFactory.create(dataModule,
                        applicationProvider)));
        DataModule_ProvideContentParserFactory contentParserFactory =
                (DataModule_ProvideContentParserFactory) (contentParserProvider =
                        DataModule_ProvideContentParserFactory.create(dataModule));
        // The auth source is assigned inline and unscoped. The API client, API environment,
        // credentials store, content reader, locale, resources and scheduler providers it captures
        // must all be set above this statement.
        authenticationManagerProvider = DomainModule_ProvideAuthenticationManagerFactory.create(domainModule,
                authSourceProvider = DataModule_ProvideAuthSourceFactory.create(dataModule, apiClientProvider,
                        apiEnvironmentProvider, credentialsStoreProvider, contentReaderProvider, localeProvider,
                        resourcesProvider, schedulerProviderProvider, contentParserFactory),
                userStoreProvider);
        // The billing source is scoped but the billing manager is not. Every billing manager
        // handed to the login, sign-up, plans and account presenters wraps the same billing
        // source.
        billingManagerProvider = DomainModule_ProvideBillingManagerFactory.create(domainModule,
                billingSourceProvider = DoubleCheck.provider(DataModule_ProvideBillingSourceFactory.create(dataModule,
                        applicationProvider, schedulerProviderProvider)));
        serverServiceProvider = DomainModule_ProvideServerServiceFactory.create(domainModule, serverSourceProvider);
        // One EventSubject exists per component. The home, connect and servers presenters all
        // receive this same instance.
        eventSubjectProvider = DoubleCheck.provider(ApplicationModule_ProvideEventSubjectFactory.create(applicationModule));
        // Scoped, so presenters, fragments and location views all get one label resolver. The icon
        // resolver below follows the same rule.
        labelResolverProvider = DoubleCheck.provider(ResolverModule_ProvideLabelResolverFactory.create(resolverModule,
                resourcesProvider));
        iconResolverProvider = DoubleCheck.provider(ResolverModule_ProvideIconResolverFactory.create(resolverModule,
                resourcesProvider));
        planSourceProvider = PlansModule_ProvidePlanSourceFactory.create(plansModule);
        // This chain is built inside-out: HTTP config, then HTTP client (which also needs
        // localeProvider from above), then base URL. httpClientProvider is unscoped, so the base
        // URL, Retrofit and the rest repository each get their own client.
        RestModule_ProvideBaseUrlFactory baseUrlFactory = (RestModule_ProvideBaseUrlFactory) (baseUrlProvider =
                RestModule_ProvideBaseUrlFactory.create(restModule,
                        httpClientProvider = RestModule_ProvideHttpClientFactory.create(restModule,
                                httpConfigProvider = RestModule_ProvideHttpConfigFactory.create(restModule), localeProvider)));
        // This chain is assigned inside-out: Retrofit, rest API, rest repository, rest service,
        // registration service. None of these is scoped, so each account presenter build creates a
        // new Retrofit instance beneath it.
        registrationServiceProvider = RestModule_ProvideRegistrationServiceFactory.create(restModule,
                restServiceProvider = RestModule_ProvideRestServiceFactory.create(restModule,
                        restRepositoryProvider = RestModule_ProvideRestRepositoryFactory.create(restModule,
                                restApiProvider = RestModule_ProvideRestApiFactory.create(restModule,
                                        retrofitProvider = RestModule_ProvideRetrofitFactory.create(restModule,
                                                httpClientProvider, baseUrlFactory, schedulerProviderProvider)),
                                httpClientProvider)));
    }

    /**
     * The connection initializer is built first, then the resource helper. The
     * VpnNotificationManager comes last, and this get() is where its scoped instance is first
     * created if nothing requested it earlier.
     */
    private ConsumerApplication injectConsumerApplication(ConsumerApplication application) {
        ConsumerApplicationMembersInjector.injectConnectionInitializer(application, getConnectionInitializer());
        ConsumerApplicationMembersInjector.injectResourceHelper(application, getResourceHelper());
        ConsumerApplicationMembersInjector.injectVpnNotificationManager(application, vpnNotificationManagerProvider.get());
        return application;
    }

    private VpnReceiver injectVpnReceiver(VpnReceiver receiver) {
        // This uses the direct getter rather than connectionManagerProvider. Either way the
        // connection manager is unscoped, so each receiver injection builds a whole new connection
        // manager graph.
        VpnReceiverMembersInjector.injectConnectionManager(receiver, getConnectionManager());
        return receiver;
    }

    /**
     * applicationModule() must be called on the returned builder before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    private j.j.a.b.d.a getSettingsStore() {
        return StorageModule_ProvideSettingsStoreFactory.provide(storageModule, applicationProvider.get(),
                getSettingsPreferences(), StorageModule_ProvideSettingsSerializerFactory.provide(storageModule));
    }

    /**
     * This is constructed directly, not through a module. Its four collaborators come from four
     * independent getter calls, so the account manager it receives is a different build from the
     * one inside its connection manager.
     */
    private j.j.a.a.d.a getConnectionInitializer() {
        return new j.j.a.a.d.a(getAccountManager(), getSessionManager(), getServerService(), getConnectionManager());
    }

    private j.j.a.b.d.b getUserStore() {
        return StorageModule_ProvideUserStoreFactory.provide(storageModule, applicationProvider.get(), getUserPreferences(),
                StorageModule_ProvideUserSerializerFactory.provide(storageModule));
    }

    private j.j.a.b.b.a getVpnStateSource() {
        return DataModule_ProvideVpnStateSourceFactory.provide(dataModule, vpnSdkProvider.get());
    }

    private j.j.a.b.b.b getSessionSource() {
        return DataModule_ProvideSessionSourceFactory.provide(dataModule, vpnSdkProvider.get());
    }

    private j.j.a.b.b.d getServerSource() {
        return DataModule_ProvideServerSourceFactory.provide(dataModule, vpnSdkProvider.get());
    }

    @Override
    public PresentationComponent presentationComponent() {
        return new PresentationComponentImpl();
    }

    @Override
    public void inject(ConsumerApplication application) {
        injectConsumerApplication(application);
    }

    @Override
    public void inject(VpnReceiver receiver) {
        injectVpnReceiver(receiver);
    }

    /**
     * Adds presenter scope on top of the root graph. Every presenter provider is
     * DoubleCheck-wrapped, so within one instance each presenter is created once and then reused.
     * It reads the root's providers through DaggerAppComponent.this.
     */
    private final class PresentationComponentImpl implements PresentationComponent {
        private Provider<SplashPresenter> splashPresenterProvider;
        private Provider<LoginPresenter> loginPresenterProvider;
        private Provider<HomePresenter> homePresenterProvider;
        private Provider<ConnectPresenter> connectPresenterProvider;
        private Provider<ServersPresenter> serversPresenterProvider;
        private Provider<SettingsPresenter> settingsPresenterProvider;
        private Provider<AboutPresenter> aboutPresenterProvider;
        private Provider<PurchasePresenter> purchasePresenterProvider;
        private Provider<SignUpPresenter> signUpPresenterProvider;
        private Provider<PlansPresenter> plansPresenterProvider;
        private Provider<SettingsInformationPresenter> settingsInformationPresenterProvider;
        private Provider<AccountPresenter> accountPresenterProvider;
        /**
         * A new PresenterModule is made per presentation component. Field initializers run before
         * the constructor body, so initialize() already sees it.
         */
        private final PresenterModule presenterModule = new PresenterModule();

        private PresentationComponentImpl() {
            initialize();
        }

        private void initialize() {
            // These factories capture the root's provider fields. presentationComponent() is an
            // instance method, so the root's initialize() has always run before this point and
            // none of them is null.
            splashPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSplashPresenterFactory.create(presenterModule,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.accountManagerProvider,
                    DaggerAppComponent.this.appPreferencesProvider));
            loginPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLoginPresenterFactory.create(presenterModule,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.authenticationManagerProvider,
                    DaggerAppComponent.this.accountManagerProvider, DaggerAppComponent.this.billingManagerProvider));
            homePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideHomePresenterFactory.create(presenterModule,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.accountManagerProvider,
                    DaggerAppComponent.this.sessionManagerProvider, DaggerAppComponent.this.authenticationManagerProvider,
                    DaggerAppComponent.this.serverServiceProvider, DaggerAppComponent.this.settingsManagerProvider,
                    DaggerAppComponent.this.eventSubjectProvider, DaggerAppComponent.this.appPreferencesProvider));
            connectPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideConnectPresenterFactory.create(presenterModule,
                    DaggerAppComponent.this.connectionManagerProvider, DaggerAppComponent.this.schedulerProviderProvider,
                    DaggerAppComponent.this.settingsManagerProvider, DaggerAppComponent.this.eventSubjectProvider));
            serversPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideServersPresenterFactory.create(presenterModule,
                    DaggerAppComponent.this.serverServiceProvider, DaggerAppComponent.this.settingsManagerProvider,
                    DaggerAppComponent.this.connectionManagerProvider, DaggerAppComponent.this.eventSubjectProvider,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.labelResolverProvider,
                    DaggerAppComponent.this.iconResolverProvider));
            settingsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSettingsPresenterFactory.create(presenterModule,
                    DaggerAppComponent.this.settingsManagerProvider, DaggerAppComponent.this.connectionManagerProvider,
                    DaggerAppComponent.this.accountManagerProvider, DaggerAppComponent.this.schedulerProviderProvider));
            // The about, purchase and settings-information presenters take nothing beyond the
            // module.
            aboutPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideAboutPresenterFactory.create(presenterModule));
            purchasePresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePurchasePresenterFactory.create(presenterModule));
            signUpPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSignUpPresenterFactory.create(presenterModule,
                    DaggerAppComponent.this.billingManagerProvider, DaggerAppComponent.this.authenticationManagerProvider,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.resourcesProvider));
            plansPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePlansPresenterFactory.create(presenterModule,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.billingManagerProvider,
                    DaggerAppComponent.this.planSourceProvider));
            settingsInformationPresenterProvider = DoubleCheck.provider(
                    PresenterModule_ProvideSettingsInformationPresenterFactory.create(presenterModule));
            accountPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideAccountPresenterFactory.create(presenterModule,
                    DaggerAppComponent.this.billingManagerProvider, DaggerAppComponent.this.registrationServiceProvider,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.resourcesProvider));
        }

        @Override
        public ActivityComponent activityComponent(ActivityModule activityModule) {
            // A null module fails here with NullPointerException rather than later, inside
            // getDialogHelper().
            Preconditions.checkNotNull(activityModule);
            return new ActivityComponentImpl(activityModule);
        }

        /**
         * Activity-level subcomponent with no providers of its own. Presenters come from the
         * enclosing presentation component, so two screens of the same type injected through one
         * presentation component receive the same presenter.
         */
        private final class ActivityComponentImpl implements ActivityComponent {
            private final ActivityModule activityModule;

            private ActivityComponentImpl(ActivityModule activityModule) {
                this.activityModule = activityModule;
            }

            private AccountFragment injectAccountFragment(AccountFragment fragment) {
                BaseFragmentMembersInjector.injectPresenter(fragment,
                        PresentationComponentImpl.this.accountPresenterProvider.get());
                return fragment;
            }

            private ServersFragment injectServersFragment(ServersFragment fragment) {
                BaseFragmentMembersInjector.injectPresenter(fragment,
                        PresentationComponentImpl.this.serversPresenterProvider.get());
                ServersFragmentMembersInjector.injectDialogHelper(fragment, getDialogHelper());
                ServersFragmentMembersInjector.injectIconResolver(fragment, DaggerAppComponent.this.iconResolverProvider.get());
                ServersFragmentMembersInjector.injectLabelResolver(fragment, DaggerAppComponent.this.labelResolverProvider.get());
                return fragment;
            }

            private SettingsInformationActivity injectSettingsInformationActivity(SettingsInformationActivity activity) {
                BaseActivityMembersInjector.injectPresenter(activity,
                        PresentationComponentImpl.this.settingsInformationPresenterProvider.get());
                SettingsInformationActivityMembersInjector.injectDialogHelper(activity, getDialogHelper());
                return activity;
            }

            private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
                BasePreferenceFragmentMembersInjector.injectPresenter(fragment,
                        PresentationComponentImpl.this.settingsPresenterProvider.get());
                SettingsFragmentMembersInjector.injectDialogHelper(fragment, getDialogHelper());
                return fragment;
            }

            private SplashActivity injectSplashActivity(SplashActivity activity) {
                BaseActivityMembersInjector.injectPresenter(activity,
                        PresentationComponentImpl.this.splashPresenterProvider.get());
                SplashActivityMembersInjector.injectDialogHelper(activity, getDialogHelper());
                return activity;
            }

            /**
             * Nothing is cached. Each injected activity or fragment gets its own DialogHelper,
             * built from the activity that this module provides.
             */
            private DialogHelper getDialogHelper() {
                ActivityModule activityModule = this.activityModule;
                return ActivityModule_ProvideDialogHelperFactory.provide(activityModule,
                        ActivityModule_ProvideActivityFactory.provide(activityModule));
            }

            private AboutActivity injectAboutActivity(AboutActivity activity) {
                BaseActivityMembersInjector.injectPresenter(activity,
                        PresentationComponentImpl.this.aboutPresenterProvider.get());
                AboutActivityMembersInjector.injectDialogHelper(activity, getDialogHelper());
                return activity;
            }

            private ConnectFragment injectConnectFragment(ConnectFragment fragment) {
                BaseFragmentMembersInjector.injectPresenter(fragment,
                        PresentationComponentImpl.this.connectPresenterProvider.get());
                ConnectFragmentMembersInjector.injectDialogHelper(fragment, getDialogHelper());
                ConnectFragmentMembersInjector.injectLabelResolver(fragment, DaggerAppComponent.this.labelResolverProvider.get());
                ConnectFragmentMembersInjector.injectIconResolver(fragment, DaggerAppComponent.this.iconResolverProvider.get());
                return fragment;
            }

            /**
             * Views receive only the two scoped resolvers, the same instances the servers and
             * connect fragments get.
             */
            private LocationListView injectLocationListView(LocationListView view) {
                LocationListViewMembersInjector.injectIconResolver(view, DaggerAppComponent.this.iconResolverProvider.get());
                LocationListViewMembersInjector.injectLabelResolver(view, DaggerAppComponent.this.labelResolverProvider.get());
                return view;
            }

            /**
             * HomeActivity receives only its presenter, with no DialogHelper.
             */
            private HomeActivity injectHomeActivity(HomeActivity activity) {
                BaseActivityMembersInjector.injectPresenter(activity,
                        PresentationComponentImpl.this.homePresenterProvider.get());
                return activity;
            }

            private DialogHostFragment injectDialogHostFragment(DialogHostFragment fragment) {
                DialogHostFragmentMembersInjector.injectDialogHelper(fragment, getDialogHelper());
                return fragment;
            }

            private LoginActivity injectLoginActivity(LoginActivity activity) {
                BaseActivityMembersInjector.injectPresenter(activity,
                        PresentationComponentImpl.this.loginPresenterProvider.get());
                LoginActivityMembersInjector.injectDialogHelper(activity, getDialogHelper());
                return activity;
            }

            private LocationItemView injectLocationItemView(LocationItemView view) {
                LocationItemViewMembersInjector.injectIconResolver(view, DaggerAppComponent.this.iconResolverProvider.get());
                LocationItemViewMembersInjector.injectLabelResolver(view, DaggerAppComponent.this.labelResolverProvider.get());
                return view;
            }

            private PurchaseActivity injectPurchaseActivity(PurchaseActivity activity) {
                BaseActivityMembersInjector.injectPresenter(activity,
                        PresentationComponentImpl.this.purchasePresenterProvider.get());
                PurchaseActivityMembersInjector.injectDialogHelper(activity, getDialogHelper());
                return activity;
            }

            private SignUpFragment injectSignUpFragment(SignUpFragment fragment) {
                BaseFragmentMembersInjector.injectPresenter(fragment,
                        PresentationComponentImpl.this.signUpPresenterProvider.get());
                SignUpFragmentMembersInjector.injectDialogHelper(fragment, getDialogHelper());
                // The scheduler provider is taken from the module directly. Like
                // schedulerProviderProvider it is unscoped, so each fragment gets the result of
                // its own module call.
                SignUpFragmentMembersInjector.injectSchedulerProvider(fragment,
                        ApplicationModule_ProvideSchedulerProviderFactory.provide(DaggerAppComponent.this.applicationModule));
                return fragment;
            }

            private PlansFragment injectPlansFragment(PlansFragment fragment) {
                BaseFragmentMembersInjector.injectPresenter(fragment,
                        PresentationComponentImpl.this.plansPresenterProvider.get());
                PlansFragmentMembersInjector.injectSchedulerProvider(fragment,
                        ApplicationModule_ProvideSchedulerProviderFactory.provide(DaggerAppComponent.this.applicationModule));
                return fragment;
            }

            @Override
            public void inject(ConnectFragment fragment) {
                injectConnectFragment(fragment);
            }

            @Override
            public void inject(PurchaseActivity activity) {
                injectPurchaseActivity(activity);
            }

            @Override
            public void inject(LocationItemView view) {
                injectLocationItemView(view);
            }

            @Override
            public void inject(ServersFragment fragment) {
                injectServersFragment(fragment);
            }

            @Override
            public void inject(SplashActivity activity) {
                injectSplashActivity(activity);
            }

            @Override
            public void inject(DialogHostFragment fragment) {
                injectDialogHostFragment(fragment);
            }

            @Override
            public void inject(SettingsFragment fragment) {
                injectSettingsFragment(fragment);
            }

            @Override
            public void inject(SignUpFragment fragment) {
                injectSignUpFragment(fragment);
            }

            @Override
            public void inject(LoginActivity activity) {
                injectLoginActivity(activity);
            }

            @Override
            public void inject(AboutActivity activity) {
                injectAboutActivity(activity);
            }

            @Override
            public void inject(SettingsInformationActivity activity) {
                injectSettingsInformationActivity(activity);
            }

            @Override
            public void inject(AccountFragment fragment) {
                injectAccountFragment(fragment);
            }

            @Override
            public void inject(LocationListView view) {
                injectLocationListView(view);
            }

            @Override
            public void inject(PlansFragment fragment) {
                injectPlansFragment(fragment);
            }

            @Override
            public void inject(HomeActivity activity) {
                injectHomeActivity(activity);
            }
        }
    }

    /**
     * Only applicationModule has a setter. The other seven fields stay null until build() fills in
     * defaults.
     */
    public static final class Builder {
        private DomainModule domainModule;
        private StorageModule storageModule;
        private ApplicationModule applicationModule;
        private DataModule dataModule;
        private ResourcesModule resourcesModule;
        private ResolverModule resolverModule;
        private PlansModule plansModule;
        private RestModule restModule;

        private Builder() {}

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Null is rejected here with NullPointerException.
            Preconditions.checkNotNull(applicationModule);
            this.applicationModule = applicationModule;
            return this;
        }

        // Only the application module must be supplied; the others default to new instances.
        public AppComponent build() {
            // The defaults are written back into the builder's fields, so a second build() reuses
            // these same module instances instead of creating new ones.
            if (domainModule == null) {
                domainModule = new DomainModule();
            }
            if (storageModule == null) {
                storageModule = new StorageModule();
            }
            // Throws IllegalStateException when applicationModule() was never called.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            if (dataModule == null) {
                dataModule = new DataModule();
            }
            if (resourcesModule == null) {
                resourcesModule = new ResourcesModule();
            }
            if (resolverModule == null) {
                resolverModule = new ResolverModule();
            }
            if (plansModule == null) {
                plansModule = new PlansModule();
            }
            if (restModule == null) {
                restModule = new RestModule();
            }
            // The constructor stores the modules and runs initialize(), so the returned component
            // is fully wired before any inject call.
            return new DaggerAppComponent(domainModule, storageModule, applicationModule, dataModule, resourcesModule,
                    resolverModule, plansModule, restModule);
        }
    }
}
