/*
 * Dagger module that builds the app's object graph from the Application and AppConfig passed to
 * its constructor. It exposes storage classes under their interfaces and hands out the single
 * config object as ApiEndpoints, IpGeoConfiguration, AppConfig and a UseCase. It also builds the
 * table database with its helper and migrations, network monitoring, preferences and one shared
 * OkHttp client. Providers marked @Singleton run once per component; the others run again on every
 * injection.
 */
package app.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.preference.PreferenceManager
import app.network.mirror.MirrorInterceptor
import app.vpn.common.network.ConnectivityNetworkMonitor
import app.vpn.common.network.NetworkMonitor
import app.vpn.common.util.Clock
import app.vpn.sdk.client.config.AppConfig
import app.vpn.sdk.client.migration.DatabaseMigration
import app.vpn.sdk.client.mirror.MirrorConfigFactory
import vpn.storage.AccountPrefs
import vpn.storage.AuthStore
import vpn.storage.GeoStore
import vpn.storage.LanguageStore
import app.vpn.sdk.client.util.DeviceUtils
import app.core.UseCase
import app.net.model.ApiEndpoints
import app.net.model.AuthInfo
import app.net.model.AccountInfo
import app.net.model.LanguageInfo
import app.net.model.LocationInfo
import app.vpn.http.interceptor.ClientHeaderInterceptor
import app.vpn.http.interceptor.LoggingInterceptor
import app.vpn.http.interceptor.PlatformHeaderInterceptor
import app.vpn.http.interceptor.ServersEndpointInterceptor
import app.vpn.http.interceptor.UserAgentInterceptor
import app.vpn.serverlist.ServerListSource
import app.vpn.sdk.core.domain.usecase.LocaleProvider
import app.vpn.sdk.core.domain.usecase.UpdateAllFunction
import app.vpn.sdk.core.domain.usecase.Updater
import app.db.table.FavoriteTable
import app.db.table.PingTable
import app.db.table.PopTable
import app.db.table.ProtocolTable
import app.db.table.ServerProtocolTable
import app.db.table.ServerStatusTable
import app.db.table.ServerTable
import app.vpn.storage.database.BaseDatabase
import app.vpn.storage.database.Database
import app.vpn.storage.database.DatabaseHelper
import app.vpn.storage.database.MigrationManager
import com.cyvano.vpn.http.api.ipgeo.IpGeoConfiguration
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import rx.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule(private var application: Application, private var config: AppConfig) {

    /**
     * Returns the injected store itself, so AuthInfo consumers get whatever instance Dagger
     * supplies for AuthStore; the next two providers work the same way.
     */
    @Provides
    fun provideAuthInfoEncryption(authInfoEncryptionStore: AuthStore): AuthInfo {
        return authInfoEncryptionStore
    }

    @Provides
    fun provideAccountInfo(accountInfoStore: AccountPrefs): AccountInfo {
        return accountInfoStore
    }

    @Provides
    fun provideGeoInfo(geoInfoStore: GeoStore): LocationInfo {
        return geoInfoStore
    }

    /**
     * Scoped, so the LanguageInfo binding is resolved once per component; provideLocaleProvider
     * asks for LanguageStore directly and does not go through this binding.
     */
    @Provides
    @Singleton
    fun provideDeviceInfo(deviceInfo: LanguageStore): LanguageInfo {
        return deviceInfo
    }

    @Singleton
    @Provides
    fun provideDatabase(): Database {
        // Tables are registered one at a time on the BaseDatabase, which is then returned as the
        // Database, so a new table needs its own addTable line here.
        val builder = BaseDatabase("vpnsdk_db", 2)
        builder.addTable(ServerTable())
        builder.addTable(PopTable())
        builder.addTable(ProtocolTable())
        builder.addTable(ServerProtocolTable())
        builder.addTable(FavoriteTable())
        builder.addTable(ServerStatusTable())
        builder.addTable(PingTable())
        return builder
    }

    @Singleton
    @Provides
    fun provideDatabaseHelper(context: Context,
                              database: Database,
                              migrationManager: MigrationManager): DatabaseHelper {
        // Both this helper and the Database are scoped, so the helper wraps the component's single
        // Database, while the unscoped MigrationManager is built fresh for it.
        return DatabaseHelper(context, database, migrationManager)
    }

    @Provides
    fun provideMigrationManager(): MigrationManager {
        // The list holds a single DatabaseMigration; any further migration goes into this list.
        val migrations = listOf(DatabaseMigration())
        return MigrationManager(migrations)
    }

    @Provides
    fun provideNetworkStateProvider(context: Context): NetworkMonitor {
        // getSystemService returns an untyped service object, so it is cast to ConnectivityManager
        // before being wrapped.
        val connectManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return ConnectivityNetworkMonitor(connectManager)
    }

    @Provides
    fun provideContext(): Context {
        return application
    }

    @Provides
    @Singleton
    fun provideHttpClient(configuration: ApiEndpoints): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added, so each one sees the
        // request as changed by the ones before it.
        val builder = OkHttpClient.Builder()

        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)

        builder.addInterceptor(UserAgentInterceptor(config.clientName, "1.2."))
        builder.addInterceptor(LoggingInterceptor())

        // The mirror list is built from configuration.jsonConverter and handed, with that
        // converter's mirrorSettings, to an interceptor that sits after the user agent and first
        // logging step but before the client and platform headers.
        val mirrors = MirrorConfigFactory.create(configuration.jsonConverter)
        val mirrorInterceptor = MirrorInterceptor(
                mirrors, configuration.jsonConverter.mirrorSettings)
        builder.addInterceptor(mirrorInterceptor)

        builder.addInterceptor(ClientHeaderInterceptor(config.clientName, "1.2."))
        // Reports the platform as "Android" with the running device's SDK level, for example "33"
        // on API 33.
        builder.addInterceptor(PlatformHeaderInterceptor("Android", Build.VERSION.SDK_INT.toString()))
        builder.addInterceptor(LoggingInterceptor())
        // The servers URL must not already contain a query string, because "?simple_type=true" is
        // appended directly.
        builder.addInterceptor(ServersEndpointInterceptor(configuration.serversUrl + "?simple_type=true"))

        return builder.build()
    }

    @Provides
    fun provideLocaleProvider(deviceInfo: LanguageStore): LocaleProvider {
        // Locale takes language then country.
        val locale = Locale(deviceInfo.language, deviceInfo.country)
        return LocaleProvider(locale)
    }

    @Provides
    fun provideClock(): Clock {
        return Clock()
    }

    @Provides
    fun provideUpdater(context: Context, updateAllFunction: UpdateAllFunction): Updater {
        // Unscoped, so each Updater gets its own new ServerListSource.
        return Updater(context, updateAllFunction, ServerListSource())
    }

    @Singleton
    @Provides
    fun provideSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    /**
     * Unscoped, so each injection of this named Boolean calls DeviceUtils.isTvDevice again.
     */
    @Provides
    @Named("IS_DEVICE_TV_PROPERTY")
    fun provideIsTvDevice(): Boolean {
        return DeviceUtils.isTvDevice(application)
    }

    @Singleton
    @Provides
    fun provideConfiguration(): ApiEndpoints {
        // The same config object backs ApiEndpoints, IpGeoConfiguration and AppConfig, so all
        // three always expose the same values.
        return config
    }

    @Singleton
    @Provides
    fun provideIpGeoConfig(): IpGeoConfiguration {
        return config
    }

    @Singleton
    @Provides
    fun provideConfig(): AppConfig {
        return config
    }

    @Provides
    fun provideConfigurationUseCase(): UseCase<ApiEndpoints> {
        // Each subscription emits the held config once and completes; nothing is loaded.
        return UseCase { Observable.just<ApiEndpoints>(config) }
    }
}
