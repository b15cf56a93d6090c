/*
 * Maps each screen's presenter interface to its implementation, pulling the services each screen
 * needs from the graph. Three registration presenters share the simple name PurchasePresenter in
 * different packages, so two of them are written with their full package names and Dagger binds
 * each by its full type. Every method is unscoped, so a screen that injects a presenter twice gets
 * two instances.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import com.velvivia.consumervpn.domain.service.servers.ServerService;
import com.velvivia.consumervpn.presentation.features.home.HomePresenter;
import com.velvivia.consumervpn.presentation.features.home.HomePresenterImpl;
import com.velvivia.consumervpn.presentation.features.login.LoginPresenter;
import com.velvivia.consumervpn.presentation.features.login.LoginPresenterImpl;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationPresenter;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationPresenterImpl;
import com.velvivia.consumervpn.presentation.settings.GeneralSettingsPresenter;
import com.velvivia.consumervpn.presentation.settings.GeneralSettingsPresenterImpl;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import com.velvivia.consumervpn.presentation.event.Event.Idle;
import com.velvivia.consumervpn.presentation.event.EventSubject;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;

import android.content.res.Resources;

import com.velvivia.consumervpn.presentation.features.registration.purchase.PurchasePresenter;
import com.velvivia.consumervpn.presentation.features.registration.purchase.PurchasePresenterImpl;
import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionPlanPresenter;
import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionPlanPresenterImpl;

import app.billing.service.BillingService;
import app.pricing.PriceFormatter;
import app.update.UpdateRepository;
import app.gdata.service.GDataAccountService;
import app.server.ServerStore;
import app.settings.repository.SettingsRepository;
import app.vpn.state3.ConnectionStateProvider;

import dagger.Module;
import dagger.Provides;

/**
 * The presenters of the screens, built from the services they drive.
 */
@Module
public final class ScreenPresenterModule {

    @Provides
    public LoginPresenter loginPresenter(SchedulerProvider schedulerProvider, GDataAccountService gDataAccountService,
            ServerStore serverStore, BillingService billingService) {
        // The constructor's argument order differs from this method's parameter order: the server
        // store comes first, then the account service, the schedulers and billing.
        return new LoginPresenterImpl(serverStore, gDataAccountService, schedulerProvider, billingService);
    }

    /** The purchase host's presenter, which routes between the registration screens; it takes nothing. */
    @Provides
    public com.velvivia.consumervpn.presentation.features.registration.PurchasePresenter registrationRouter() {
        // Fully qualified because the imported PurchasePresenter is the form's presenter from the
        // purchase subpackage; importing both would clash.
        return new com.velvivia.consumervpn.presentation.features.registration.PurchasePresenterImpl();
    }

    /** The new-account form's presenter. */
    @Provides
    public PurchasePresenter registrationPresenter(BillingService billingService, GDataAccountService gDataAccountService,
            SchedulerProvider schedulerProvider, Resources resources) {
        // Draws on the same billing and account service bindings as the login presenter, plus the
        // app's Resources.
        return new PurchasePresenterImpl(billingService, gDataAccountService, schedulerProvider, resources);
    }

    /** The resubscription's presenter. */
    @Provides
    public com.velvivia.consumervpn.presentation.features.registration.purchase2.PurchasePresenter provideRegistrationPresenter(
            BillingService billingService, UpdateRepository updateRepository, SchedulerProvider schedulerProvider,
            Resources resources) {
        // Unlike the form's presenter, the resubscription takes the UpdateRepository in place of
        // the account service; both also get billing, schedulers and resources.
        return new com.velvivia.consumervpn.presentation.features.registration.purchase2.PurchasePresenterImpl(
                billingService, updateRepository, schedulerProvider, resources);
    }

    /** The plan selection's presenter. */
    @Provides
    public SubscriptionPlanPresenter subscriptionPlanPresenter(SchedulerProvider schedulerProvider,
            BillingService billingService, PriceFormatter priceFormatter) {
        // The only presenter here that is given the PriceFormatter binding.
        return new SubscriptionPlanPresenterImpl(schedulerProvider, billingService, priceFormatter);
    }

    @Provides
    public GeneralSettingsPresenter provideViewModel(SettingsRepository settingsRepository,
            ConnectionStateProvider connectionStateProvider, ServerStore serverStore, SchedulerProvider schedulerProvider) {
        // Gets both the connection provider and the server store, the same bindings that the home
        // and login presenters draw on.
        return new GeneralSettingsPresenterImpl(settingsRepository, connectionStateProvider, serverStore, schedulerProvider);
    }

    @Provides
    public SettingsInformationPresenter provideSettingsInformation() {
        // Built with no arguments, so it depends on nothing in the graph.
        return new SettingsInformationPresenterImpl();
    }

    /** The home screen's presenter, as HomePresenterFactory asks for it; the graph builds it this way. */
    @Provides
    public HomePresenter provideHomePresenter(ServerService serverService, SettingsRepository settingsRepository,
            ConnectionStateProvider connectionStateProvider, EventSubject<Idle> eventSubject,
            SchedulerProvider schedulerProvider, BillingService billingService, VpnNotificationFactory notificationFactory) {
        // Builds HomePresenterImpl from the server service, schedulers, settings and connection
        // provider, in that order, which differs from this method's parameter order.
        return new HomePresenterImpl(serverService, schedulerProvider, settingsRepository, connectionStateProvider);
    }

    /** The home screen's presenter, as HomePresenterProvider asks for it. */
    @Provides
    public HomePresenter homePresenter(SchedulerProvider schedulerProvider, ServerStore serverStore,
            ConnectionStateProvider connectionStateProvider, GDataAccountService gDataAccountService,
            ServerService serverService, SettingsRepository settingsRepository, EventSubject<Idle> eventSubject,
            FeatureNavigator featureNavigator) {
        // Builds the same HomePresenterImpl with the same four services in the same order as the
        // other provider; a change to that constructor has to be made in both.
        return new HomePresenterImpl(serverService, schedulerProvider, settingsRepository, connectionStateProvider);
    }
}
