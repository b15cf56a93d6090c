/*
 * Wires the app's object graph by hand in Dagger's generated style. The root component builds, in
 * one initialize pass, providers for schedulers, preference stores, network, billing, updates, the
 * VPN SDK, notifications and connection state. Those wrapped in DoubleCheck are built once on
 * their first get() and shared from then on; the rest build again on every get(). Each
 * getSubcomponent() call makes a session component whose presenter providers read the root's
 * fields. Each plus() call makes an activity component that injects those presenters and a fresh
 * FeatureNavigator into screens. Builder must receive an ApplicationModule before build(), and
 * everything is initialized before any injection happens.
 */
package com.velvivia.consumervpn.presentation.di.component;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import app.connection.ConnectionManager;
import app.sdk.vpn.client.VpnSdk;
import com.velvivia.consumervpn.presentation.MainPresenter;
import com.velvivia.consumervpn.presentation.di.factory.AppModule;
import com.velvivia.consumervpn.presentation.di.factory.VpnModule;
import com.velvivia.consumervpn.presentation.di.factory.SettingsPresenterFactory;
import com.velvivia.consumervpn.presentation.di.factory.MainPresenterProvider;
import com.velvivia.consumervpn.presentation.di.factory.HomePresenterFactory;
import com.velvivia.consumervpn.presentation.di.factory.RegistrationRouterProvider;
import com.velvivia.consumervpn.presentation.event.Event;
import com.velvivia.consumervpn.presentation.event.EventSubject;
import com.velvivia.consumervpn.presentation.ui.common.ControllerFragment;
import com.velvivia.consumervpn.presentation.ui.common.ControllerInjector;
import com.velvivia.consumervpn.presentation.ui.common.ViewFragment;
import com.velvivia.consumervpn.presentation.ui.common.ViewInjector;
import app.location.translate.CityTranslator;
import app.location.translate.CountryTranslator;
import com.velvivia.consumervpn.presentation.di.factory.NotificationCenterProvider;
import com.velvivia.consumervpn.presentation.di.factory.ProgressProvider;
import com.velvivia.consumervpn.presentation.di.factory.ServiceProvider;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.velvivia.consumervpn.presentation.ConnectionInitializer;
import com.velvivia.consumervpn.presentation.ConsumerApplication;
import com.velvivia.consumervpn.presentation.ConsumerApplicationMembersInjector;
import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.data.receivers.VpnReceiverMembersInjector;
import com.velvivia.consumervpn.data.gateway.billing.GoogleBillingGateway;
import com.velvivia.consumervpn.presentation.di.factory.ActivityModule;
import com.velvivia.consumervpn.presentation.di.factory.ScreenPresenterModule;
import com.velvivia.consumervpn.presentation.di.factory.ActivityNavigatorFactory;
import com.velvivia.consumervpn.presentation.di.factory.ActivityProviderFactory;
import com.velvivia.consumervpn.presentation.di.factory.ApiClientProvider;
import com.velvivia.consumervpn.presentation.di.factory.ApiModule;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;
import com.velvivia.consumervpn.presentation.di.factory.CommonPreferencesFactory;
import com.velvivia.consumervpn.presentation.di.factory.CredentialsRepositoryFactory;
import com.velvivia.consumervpn.presentation.di.factory.DataModule;
import com.velvivia.consumervpn.presentation.di.factory.GsonProviderFactory;
import com.velvivia.consumervpn.presentation.di.factory.LocaleConfigFactory;
import com.velvivia.consumervpn.presentation.di.factory.LoginPresenterProvider;
import com.velvivia.consumervpn.presentation.di.factory.RegistrationInteractorProvider;
import com.velvivia.consumervpn.presentation.di.factory.RegistrationPresenterFactory;
import com.velvivia.consumervpn.presentation.di.factory.RegistrationPresenterProvider;
import com.velvivia.consumervpn.presentation.di.factory.RetrofitProvider;
import com.velvivia.consumervpn.presentation.di.factory.RetrofitServiceFactory;
import com.velvivia.consumervpn.presentation.di.factory.ServerSelectorProvider;
import com.velvivia.consumervpn.presentation.di.factory.StringObservableFactory;
import com.velvivia.consumervpn.presentation.di.factory.UpdateCheckerProvider;
import com.velvivia.consumervpn.presentation.di.factory.UpdateManagerModule;
import com.velvivia.consumervpn.presentation.di.factory.UpdateManagerServiceProvider;
import com.velvivia.consumervpn.presentation.di.factory.VpnRepositoryFactory;
import com.velvivia.consumervpn.presentation.di.factory.PresenterModule;
import com.velvivia.consumervpn.presentation.di.factory.SettingsInformationFactory;
import com.velvivia.consumervpn.presentation.di.factory.ViewModelFactory;
import com.velvivia.consumervpn.presentation.base.view.BasePreferenceFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.di.factory.SplashPresenterFactory;
import com.velvivia.consumervpn.presentation.base.view.BaseActivityMembersInjector;
import com.velvivia.consumervpn.presentation.base.view.BaseFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.features.registration.PurchaseActivity;
import com.velvivia.consumervpn.presentation.features.registration.PurchaseActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.registration.PurchasePresenter;
import com.velvivia.consumervpn.presentation.features.registration.purchase.PurchaseFragment;
import com.velvivia.consumervpn.presentation.features.registration.purchase.PurchaseMembersInjector;
import com.velvivia.consumervpn.presentation.features.registration.purchase2.ResubscriptionFragment;
import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionPlanFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionPlanPresenter;
import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionSelectionFragment;
import com.velvivia.consumervpn.domain.service.servers.ServerService;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.home.HomePresenter;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;
import com.velvivia.consumervpn.presentation.features.login.LoginActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.login.LoginPresenter;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationActivity;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationPresenter;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.splash.SplashPresenter;
import com.velvivia.consumervpn.presentation.mygdata.LoginFeatureInjector;
import com.velvivia.consumervpn.presentation.mygdata.MyGdataDialogFragment;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.settings.GeneralSettingsPresenter;
import com.velvivia.consumervpn.presentation.settings.SettingsFragment;
import com.velvivia.consumervpn.presentation.settings.SettingsMembersInjector;
import com.velvivia.consumervpn.presentation.util.ErrorReporter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.billing.service.BillingService;
import app.billing.service.BillingServiceImpl;
import app.connection.NetworkApi;
import app.gdata.account.DeviceIdGenerator;
import app.gdata.account.LanguageCodeMapper;
import app.gdata.service.GDataAccountService;
import app.pricing.PriceFormatter;
import app.update.UpdateRepository;
import app.server.ServerStore;
import app.settings.repository.SettingsRepository;
import app.vpn.state3.ConnectionStateProvider;
import com.google.gson.Gson;
import app.storage.AccountStore;
import app.storage.ConnectionSettingsStore;
import app.storage.SettingsStore;
import app.storage.UsernameStore;


import java.util.Locale;

import javax.inject.Provider;

/**
 * Root component. The inner subcomponent classes read its provider fields through
 * DaggerAppComponent.this, so every field must be assigned by initialize() before a subcomponent
 * is created.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Application> applicationProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<ErrorReporter> errorReporterProvider;
    private Provider<ServerStore> serverStoreProvider;
    private Provider<BillingService> billingServiceProvider;
    private Provider<GDataAccountService> gDataAccountServiceProvider;
    private Provider<PriceFormatter> priceFormatterProvider;
    private Provider<UpdateRepository> updateRepositoryProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;
    private Provider<ConnectionStateProvider> connectionStateProviderProvider;
    private Provider<SharedPreferences> commonPreferencesProvider;
    private Provider<Gson> defaultGsonProvider;
    private Provider<SettingsStore> settingsStoreProvider;
    private Provider<AccountStore> accountStoreProvider;
    private Provider<UsernameStore> usernameStoreProvider;
    private Provider<ConnectionSettingsStore> connectionSettingsStoreProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<Locale> localeProvider;
    private Provider<NetworkApi> networkApiProvider;
    private Provider<ServerService> serverServiceProvider;
    private Provider<EventSubject<Event.Idle>> eventSubjectProvider;
    private Provider<CityTranslator> cityTranslatorProvider;
    private Provider<CountryTranslator> countryTranslatorProvider;
    private Provider<VpnSdk> vpnSdkProvider;
    private Provider<NotificationManager> notificationManagerProvider;
    private Provider<VpnNotificationChannel> vpnNotificationChannelProvider;
    private Provider<VpnNotificationFactory> vpnNotificationFactoryProvider;
    private Provider<ConnectionManager> connectionManagerProvider;
    private Provider<MainPresenter> mainPresenterProvider;
    private final ApplicationModule applicationModule;
    // Field initializers run before the constructor body, so initialize() already sees it.
    private final DataModule dataModule = new DataModule();

    /**
     * Private, so Builder.build() is the only entry point, and it has already rejected a missing
     * or null module.
     */
    private DaggerAppComponent(ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
        initialize(applicationModule);
    }

    // Builds the provider graph shared by the application and its subcomponents.
    private void initialize(ApplicationModule applicationModule) {
        // DoubleCheck calls provideApplication on the first get() and returns the cached instance
        // after that. The cast gives the method reference a target type for the generic
        // DoubleCheck.provider method.
        applicationProvider = DoubleCheck.provider((Provider<Application>) applicationModule::provideApplication);
        // One SchedulerProvider for the whole graph. Every presenter and fragment that asks for
        // one, in any session, gets this same instance.
        schedulerProviderProvider = DoubleCheck.provider((Provider<SchedulerProvider>) SchedulerProvider::new);
        errorReporterProvider = DoubleCheck.provider((Provider<ErrorReporter>) ErrorReporter::new);
        // Sign-in to the VPN API, one for the app.
        serverStoreProvider = DoubleCheck.provider((Provider<ServerStore>) applicationModule::provideServerStore);
        // One billing connection for the app.
        billingServiceProvider = DoubleCheck.provider((Provider<BillingService>) () -> new BillingServiceImpl(
                new GoogleBillingGateway(applicationProvider.get(), schedulerProviderProvider.get())));
        // The preference stores of DataModule; each get() builds a new store over the same file.
        commonPreferencesProvider = () -> dataModule.provideCommonPreferences(applicationProvider.get());
        // Not wrapped in DoubleCheck, so every get() calls provideDefaultGson again. It feeds the
        // account, username and connection-settings stores.
        defaultGsonProvider = dataModule::provideDefaultGson;
        // Not cached here, so each get() goes through the factory again. That includes the calls
        // from settingsRepositoryProvider and connectionStateProviderProvider. Its Gson comes from
        // GsonProviderFactory rather than defaultGsonProvider.
        settingsStoreProvider = CommonPreferencesFactory.create(dataModule, applicationProvider,
                commonPreferencesProvider, GsonProviderFactory.create(dataModule));
        // The credentials preferences are resolved lazily inside the lambda, so the Application is
        // only read when a store is built. The first real caller is gDataAccountServiceProvider.
        accountStoreProvider = CredentialsRepositoryFactory.create(dataModule, applicationProvider,
                () -> dataModule.provideCredentialsPreferences(applicationProvider.get()), defaultGsonProvider);
        // Reads the same common preferences source as settingsStoreProvider. Its only consumer
        // shown here is networkApiProvider.
        usernameStoreProvider = () -> dataModule.provideCommonSettings(applicationProvider.get(),
                commonPreferencesProvider.get(), defaultGsonProvider.get());
        // Also built over the common preferences. Every get() builds a new store.
        connectionSettingsStoreProvider = () -> dataModule.provideUserSettings(applicationProvider.get(),
                commonPreferencesProvider.get(), defaultGsonProvider.get());
        // Not cached, so each get() builds a new repository from fresh store gets. Its callers are
        // the connection state provider, ConnectionInitializer, and the settings and home
        // presenters.
        settingsRepositoryProvider = () -> dataModule.provideSettingsRepository(settingsStoreProvider.get(),
                connectionSettingsStoreProvider.get());
        // The G DATA account service, built once, talks to the update manager.
        resourcesProvider = applicationModule::provideResources;
        // Recomputed on each get() from the current Resources, so the locale can follow a
        // configuration change wherever the value is not cached further down.
        localeProvider = () -> applicationModule.provideLocale(resourcesProvider.get());
        // One get() calls localeProvider.get() three times and provideServerUrlProvider twice. The
        // DeviceIdGenerator reads the application's content resolver. The provider is uncached,
        // but its only caller shown is the cached gDataAccountServiceProvider, so through that
        // path the API is built once.
        networkApiProvider = () -> applicationModule.provideNetworkApi(
                applicationModule.provideUpdateApi(applicationModule.provideServerUrlProvider(localeProvider.get())),
                applicationModule.provideServerUrlProvider(localeProvider.get()), usernameStoreProvider.get(),
                new DeviceIdGenerator(applicationProvider.get().getContentResolver()), localeProvider.get(),
                resourcesProvider.get(), schedulerProviderProvider.get(), new LanguageCodeMapper());
        // Cached. The first get() triggers the network API and account store builds. The login and
        // sign-up presenters share the resulting instance.
        gDataAccountServiceProvider = DoubleCheck.provider((Provider<GDataAccountService>) () ->
                applicationModule.provideGDataAccountService(networkApiProvider.get(), accountStoreProvider.get()));
        // The purchase screens' price formatter and licence check.
        priceFormatterProvider = DoubleCheck.provider(ApiClientProvider.create(new ApiModule()));
        // A local module. The factories below capture it, so it lives exactly as long as the
        // providers that were created from it.
        UpdateManagerModule updateManagerModule = new UpdateManagerModule();
        // Shared by the Retrofit, string-observable and VPN repository factories. It is not
        // wrapped in DoubleCheck here, and it takes localeProvider, which recomputes on each call.
        LocaleConfigFactory urlResolverProvider = LocaleConfigFactory.create(updateManagerModule,
                ServerSelectorProvider.create(updateManagerModule), localeProvider);
        // Combines the URL resolver, a string observable over that resolver, and the shared
        // scheduler into the Retrofit setup used only by the update chain.
        RetrofitProvider updateRetrofitProvider = RetrofitProvider.create(updateManagerModule, urlResolverProvider,
                StringObservableFactory.create(updateManagerModule, urlResolverProvider), schedulerProviderProvider);
        // The whole update chain is assembled on the first get() and cached from then on. The
        // chain runs Retrofit service, then VPN repository, then update checker, then update
        // manager service. Its consumer is the resubscription (account) presenter.
        updateRepositoryProvider = DoubleCheck.provider(UpdateManagerServiceProvider.create(updateManagerModule,
                UpdateCheckerProvider.create(updateManagerModule, VpnRepositoryFactory.create(updateManagerModule,
                        RetrofitServiceFactory.create(updateManagerModule, updateRetrofitProvider), urlResolverProvider))));
        // The VPN SDK over the tunnels, one for the app, and the notifications of its connection.
        AppModule appModule = new AppModule(applicationProvider.get(), applicationModule.provideDatabaseHelper());
        // The AppModule above calls applicationProvider.get() while initialize() runs, so
        // provideApplication executes at build() time rather than lazily. The VPN SDK itself is
        // built once, on its first get().
        vpnSdkProvider = DoubleCheck.provider(ServiceProvider.create(appModule));
        // Looks up the system service on each get() and casts it. Nothing caches it here.
        notificationManagerProvider = () -> (NotificationManager) applicationProvider.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Not wrapped in DoubleCheck here. The cached main presenter captures this provider
        // reference.
        vpnNotificationChannelProvider = NotificationCenterProvider.create(appModule, notificationManagerProvider);
        // Not wrapped in DoubleCheck here. The main presenter and every home presenter each call
        // get() on this same provider.
        vpnNotificationFactoryProvider = ProgressProvider.create(appModule, vpnNotificationChannelProvider);
        // A new VpnModule is made once, here. Its only consumer shown is the cached connection
        // state provider, so in practice the connection manager is built once.
        connectionManagerProvider = SettingsPresenterFactory.create(new VpnModule(), vpnSdkProvider,
                vpnNotificationFactoryProvider);
        // The single connection state instance shared by VpnReceiver, ConnectionInitializer, the
        // main presenter, and the settings and home presenters. The lambda reads its fields only
        // at get() time, so their assignment order does not matter for it.
        connectionStateProviderProvider = DoubleCheck.provider((Provider<ConnectionStateProvider>) () ->
                applicationModule.provideConnectionStateProvider(connectionManagerProvider.get(),
                        settingsRepositoryProvider.get(), settingsStoreProvider.get(), serverStoreProvider.get()));
        // Unlike lambdas, these create() calls capture the provider field values right now.
        // connectionStateProviderProvider and the notification providers must therefore be
        // assigned above this line, or a null would be captured.
        mainPresenterProvider = DoubleCheck.provider(MainPresenterProvider.create(appModule,
                connectionStateProviderProvider, schedulerProviderProvider, notificationManagerProvider,
                vpnNotificationChannelProvider, vpnNotificationFactoryProvider));
        serverServiceProvider = DoubleCheck.provider((Provider<ServerService>) applicationModule::provideServerService);
        // One event subject for the app. Every home presenter, in any session, is handed the same
        // instance.
        eventSubjectProvider = DoubleCheck.provider((Provider<EventSubject<Event.Idle>>) EventSubject::new);
        // Both translators are cached and built from Resources on the first get(). Each translator
        // is therefore bound to the Resources current at that time.
        cityTranslatorProvider = DoubleCheck.provider((Provider<CityTranslator>) () -> new CityTranslator(resourcesProvider.get()));
        countryTranslatorProvider = DoubleCheck.provider((Provider<CountryTranslator>) () -> new CountryTranslator(resourcesProvider.get()));
    }

    /**
     * Sets a newly built ConnectionInitializer on the application, then starts observation on the
     * cached main presenter. Each call to injectApplication calls observeConnection again on that
     * same presenter.
     */
    private ConsumerApplication injectConsumerApplication(ConsumerApplication application) {
        ConsumerApplicationMembersInjector.injectConnectionInitializer(application, getConnectionInitializer());
        // The VPN notification manager posts the connection's notifications for the app's life.
        mainPresenterProvider.get().observeConnection();
        return application;
    }

    /**
     * Not cached: each call builds a new initializer. It uses the shared server store, server
     * service and connection state, plus a freshly built settings repository.
     */
    private ConnectionInitializer getConnectionInitializer() {
        return new ConnectionInitializer(settingsRepositoryProvider.get(), serverStoreProvider.get(),
                serverServiceProvider.get(), connectionStateProviderProvider.get());
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call makes an independent session. Its presenters are cached per session, while the
     * root-level instances are shared by all sessions.
     */
    @Override
    public SessionSubcomponent getSubcomponent() {
        return new SessionSubcomponentImpl();
    }

    @Override
    public void injectApplication(ConsumerApplication application) {
        injectConsumerApplication(application);
    }

    /**
     * The receiver gets the same connection state instance that the application's initializer and
     * the presenters use.
     */
    @Override
    public void injectVpnReceiver(VpnReceiver vpnReceiver) {
        VpnReceiverMembersInjector.injectService(vpnReceiver, connectionStateProviderProvider.get());
    }

    /**
     * An inner, non-static class, so it can reach the root's provider fields through
     * DaggerAppComponent.this.
     */
    private final class SessionSubcomponentImpl implements SessionSubcomponent {
        private Provider<SplashPresenter> splashPresenterProvider;
        private Provider<LoginPresenter> loginPresenterProvider;
        private Provider<PurchasePresenter> purchasePresenterProvider;
        private Provider<com.velvivia.consumervpn.presentation.features.registration.purchase.PurchasePresenter> signUpPresenterProvider;
        private Provider<SubscriptionPlanPresenter> plansPresenterProvider;
        private Provider<com.velvivia.consumervpn.presentation.features.registration.purchase2.PurchasePresenter> accountPresenterProvider;
        private Provider<GeneralSettingsPresenter> settingsPresenterProvider;
        private Provider<SettingsInformationPresenter> settingsInformationPresenterProvider;
        private Provider<HomePresenter> homePresenterProvider;
        /**
         * A new PresenterModule is made per session component. Field initializers run before
         * the constructor body, so initialize() already sees it.
         */
        private final PresenterModule presenterModule = new PresenterModule();

        private SessionSubcomponentImpl() {
            initialize();
        }

        private void initialize() {
            // These factories capture the root's provider fields. getSubcomponent() is an
            // instance method, so the root's initialize() has always run before this point and
            // none of them is null.
            splashPresenterProvider = DoubleCheck.provider(SplashPresenterFactory.create(presenterModule,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.serverStoreProvider,
                    DaggerAppComponent.this.errorReporterProvider));
            // Every presenter factory after splash gets its own new ScreenPresenterModule. Splash
            // alone uses the shared presenterModule field.
            loginPresenterProvider = DoubleCheck.provider(LoginPresenterProvider.create(new ScreenPresenterModule(),
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.gDataAccountServiceProvider,
                    DaggerAppComponent.this.serverStoreProvider, DaggerAppComponent.this.billingServiceProvider));
            // The purchase host's presenter takes nothing; plans, sign-up form and account
            // (resubscription) take the services they drive.
            purchasePresenterProvider = DoubleCheck.provider(RegistrationRouterProvider.create(new ScreenPresenterModule()));
            // The sign-up form presenter draws on billing and the account service. It also takes
            // the root's uncached resources provider.
            signUpPresenterProvider = DoubleCheck.provider(RegistrationPresenterProvider.create(new ScreenPresenterModule(),
                    DaggerAppComponent.this.billingServiceProvider, DaggerAppComponent.this.gDataAccountServiceProvider,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.resourcesProvider));
            // The plans presenter is the only consumer of the cached price formatter.
            plansPresenterProvider = DoubleCheck.provider(RegistrationInteractorProvider.create(new ScreenPresenterModule(),
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.billingServiceProvider,
                    DaggerAppComponent.this.priceFormatterProvider));
            // The resubscription presenter is the only consumer of the cached update repository
            // chain.
            accountPresenterProvider = DoubleCheck.provider(RegistrationPresenterFactory.create(new ScreenPresenterModule(),
                    DaggerAppComponent.this.billingServiceProvider, DaggerAppComponent.this.updateRepositoryProvider,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.resourcesProvider));
            // Settings shares the app-wide connection state and server store with the other
            // screens. It also gets a settings repository that is rebuilt on each get().
            settingsPresenterProvider = DoubleCheck.provider(ViewModelFactory.create(new ScreenPresenterModule(),
                    DaggerAppComponent.this.settingsRepositoryProvider, DaggerAppComponent.this.connectionStateProviderProvider,
                    DaggerAppComponent.this.serverStoreProvider, DaggerAppComponent.this.schedulerProviderProvider));
            // Takes only its module, so it depends on nothing in the root graph.
            settingsInformationPresenterProvider = DoubleCheck.provider(SettingsInformationFactory.create(new ScreenPresenterModule()));
            // Home takes the widest set of inputs, including the shared Idle event subject and the
            // same notification factory provider the main presenter uses.
            homePresenterProvider = DoubleCheck.provider(HomePresenterFactory.create(new ScreenPresenterModule(),
                    DaggerAppComponent.this.serverServiceProvider, DaggerAppComponent.this.settingsRepositoryProvider,
                    DaggerAppComponent.this.connectionStateProviderProvider, DaggerAppComponent.this.eventSubjectProvider,
                    DaggerAppComponent.this.schedulerProviderProvider, DaggerAppComponent.this.billingServiceProvider,
                    DaggerAppComponent.this.vpnNotificationFactoryProvider));
        }

        /**
         * Each call returns a new activity component bound to the given module. Nothing is cached
         * per activity.
         */
        @Override
        public ActivitySubcomponent plus(ActivityModule activityModule) {
            // A null module fails here with NullPointerException rather than later, inside
            // getFeatureNavigator().
            Preconditions.checkNotNull(activityModule);
            return new ActivitySubcomponentImpl(activityModule);
        }

        /**
         * Activity-level subcomponent with no providers of its own. Presenters come from the
         * enclosing session component, so two screens of the same type injected through one
         * session component receive the same presenter.
         */
        private final class ActivitySubcomponentImpl implements ActivitySubcomponent {
            /**
             * The source of both the activity and the navigator each time getFeatureNavigator()
             * runs.
             */
            private final ActivityModule activityModule;

            private ActivitySubcomponentImpl(ActivityModule activityModule) {
                this.activityModule = activityModule;
            }

            /**
             * Injects the session's cached splash presenter first, then a new navigator. The
             * inject() override ignores the returned activity.
             */
            private SplashActivity injectSplashActivity(SplashActivity activity) {
                BaseActivityMembersInjector.injectPresenter(activity,
                        SessionSubcomponentImpl.this.splashPresenterProvider.get());
                SplashActivityMembersInjector.injectFeatureNavigator(activity, getFeatureNavigator());
                return activity;
            }

            /**
             * Nothing is cached. Each injected activity or fragment gets its own FeatureNavigator,
             * built from the activity that this module provides.
             */
            private FeatureNavigator getFeatureNavigator() {
                ActivityModule activityModule = this.activityModule;
                // First the activity is taken from the module, then the navigator is built from
                // the module together with that activity.
                return ActivityNavigatorFactory.proxyProvide(activityModule,
                        ActivityProviderFactory.proxyProvideActivity(activityModule));
            }

            @Override
            public void inject(SplashActivity activity) {
                injectSplashActivity(activity);
            }

            @Override
            public void inject(LoginActivity activity) {
                // The login presenter is cached per session, so a recreated LoginActivity injected
                // through the same activity component gets the presenter it had before.
                BaseActivityMembersInjector.injectPresenter(activity,
                        SessionSubcomponentImpl.this.loginPresenterProvider.get());
                LoginActivityMembersInjector.injectFeatureNavigator(activity, getFeatureNavigator());
            }

            @Override
            public void inject(PurchaseActivity activity) {
                // Takes the purchase host's presenter, which has no dependencies.
                BaseActivityMembersInjector.injectPresenter(activity,
                        SessionSubcomponentImpl.this.purchasePresenterProvider.get());
                PurchaseActivityMembersInjector.injectFeatureNavigator(activity, getFeatureNavigator());
            }

            @Override
            public void inject(SubscriptionSelectionFragment fragment) {
                // This fragment gets no navigator. It does get the root's single scheduler
                // instance.
                BaseFragmentMembersInjector.injectPresenter(fragment,
                        SessionSubcomponentImpl.this.plansPresenterProvider.get());
                SubscriptionPlanFragmentMembersInjector.injectSchedulerProvider(fragment,
                        DaggerAppComponent.this.schedulerProviderProvider.get());
            }

            @Override
            public void inject(PurchaseFragment fragment) {
                // Receives three members: the session's sign-up presenter, a new navigator, and
                // the root's scheduler.
                BaseFragmentMembersInjector.injectPresenter(fragment,
                        SessionSubcomponentImpl.this.signUpPresenterProvider.get());
                PurchaseMembersInjector.injectFeatureNavigator(fragment, getFeatureNavigator());
                PurchaseMembersInjector.injectSchedulerProvider(fragment,
                        DaggerAppComponent.this.schedulerProviderProvider.get());
            }

            @Override
            public void inject(ResubscriptionFragment fragment) {
                // Only the presenter is injected here.
                BaseFragmentMembersInjector.injectPresenter(fragment,
                        SessionSubcomponentImpl.this.accountPresenterProvider.get());
            }

            @Override
            public void inject(SettingsFragment fragment) {
                // Goes through the preference-fragment injector for the presenter, then the
                // settings injector for the navigator.
                BasePreferenceFragmentMembersInjector.injectPresenter(fragment,
                        SessionSubcomponentImpl.this.settingsPresenterProvider.get());
                SettingsMembersInjector.injectFeatureNavigator(fragment, getFeatureNavigator());
            }

            @Override
            public void inject(SettingsInformationActivity activity) {
                BaseActivityMembersInjector.injectPresenter(activity,
                        SessionSubcomponentImpl.this.settingsInformationPresenterProvider.get());
                SettingsInformationActivityMembersInjector.injectFeatureNavigator(activity, getFeatureNavigator());
            }

            @Override
            public void inject(HomeActivity activity) {
                // The navigator below is assigned to the field directly. HomeActivity is in
                // another package, so that field has to remain public for this line to compile.
                BaseActivityMembersInjector.injectPresenter(activity,
                        SessionSubcomponentImpl.this.homePresenterProvider.get());
                activity.featureNavigator = getFeatureNavigator();
            }

            @Override
            public void inject(ControllerFragment fragment) {
                // A new injector is made per call, but it receives the cached translator
                // providers. Every controller fragment therefore shares the same translators.
                new ControllerInjector(DaggerAppComponent.this.cityTranslatorProvider,
                        DaggerAppComponent.this.countryTranslatorProvider).injectMembers(fragment);
            }

            @Override
            public void inject(ViewFragment fragment) {
                // Same as the controller path: new injector, shared cached translators.
                new ViewInjector(DaggerAppComponent.this.cityTranslatorProvider,
                        DaggerAppComponent.this.countryTranslatorProvider).injectMembers(fragment);
            }

            @Override
            public void inject(MyGdataDialogFragment fragment) {
                // This dialog receives only a navigator and no presenter.
                LoginFeatureInjector.injectFeatureNavigator(fragment, getFeatureNavigator());
            }
        }
    }

    /**
     * Only applicationModule has a setter.
     */
    public static final class Builder {
        /**
         * Stays null until the setter is called, which build() checks.
         */
        private ApplicationModule applicationModule;

        private Builder() {}

        /**
         * Rejects null immediately. Calling the setter again replaces the module that was stored
         * before.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            Preconditions.checkNotNull(applicationModule);
            this.applicationModule = applicationModule;
            return this;
        }

        /**
         * Throws IllegalStateException if applicationModule was never set. Each build() returns a
         * fully separate graph with its own cached instances.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new DaggerAppComponent(applicationModule);
        }
    }
}
