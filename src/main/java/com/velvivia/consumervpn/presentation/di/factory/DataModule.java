/*
 * Dagger module that builds the app's local storage: two private SharedPreferences files, two Gson
 * instances told apart by @Named, and the stores layered on them. The store providers take the
 * Application only to read its package name, which each store receives along with a preferences
 * file and a Gson. SettingsRepository combines the common SettingsStore with the
 * ConnectionSettingsStore. No method carries a scope annotation, so each request builds new
 * objects.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.auth.clientid.ClientIdProvider;
import app.settings.repository.SettingsRepository;
import app.settings.repository.SettingsRepositoryImpl;
import com.vpnapp.core.data.preferences.CommonSettingsStore;
import com.vpnapp.core.data.preferences.CredentialsStore;
import com.vpnapp.core.data.preferences.UserSettingsStore;
import app.servers.serialization.ServerTypeAdapter;
import app.storage.AccountStore;
import app.storage.ConnectionSettingsStore;
import app.storage.SettingsStore;
import app.storage.UsernameStore;
import com.velvivia.consumervpn.domain.model.Location;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public final class DataModule {

  @Provides
  @Named("GSON_CONNECTION_REQUEST_SERIALIZER")
  public final Gson provideConnectionGson() {
    // Only this Gson has ServerTypeAdapter registered for Location; a plain Gson would map
    // Location by reflection instead.
    return new GsonBuilder()
        .registerTypeAdapter(Location.class, new ServerTypeAdapter())
        .create();
  }

  @Provides
  public final SettingsStore provideCommonStore(
          final Application application,
          @Named("COMMON_SHARED_PREFERENCES") final SharedPreferences preferences,
          @Named("GSON_CONNECTION_REQUEST_SERIALIZER") final Gson gson) {
    String packageName = application.getPackageName();
    // The common store is the one store here that gets the connection serializer rather than
    // DEFAULT_GSON.
    return new CommonSettingsStore(packageName, preferences, gson);
  }

  @Provides
  public final AccountStore provideCredentialsStore(
          final Application application,
          @Named("CREDENTIALS_REPOSITORY_SHARED_PREFERENCES") final SharedPreferences preferences,
          @Named("DEFAULT_GSON") final Gson gson) {
    String packageName = application.getPackageName();
    return new CredentialsStore(packageName, preferences, gson);
  }

  @Provides
  @Named("CREDENTIALS_REPOSITORY_SHARED_PREFERENCES")
  public final SharedPreferences provideCredentialsPreferences(final Application application) {
    // The file name is the package name followed directly by a fixed suffix; for example, package
    // com.example gives com.exampleCREDENTIALS_REPOSITORY_SHARED_PREFERENCES. MODE_PRIVATE limits
    // the file to this app.
    return application.getSharedPreferences(application.getPackageName()
            + "CREDENTIALS_REPOSITORY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
  }

  @Provides
  @Named("COMMON_SHARED_PREFERENCES")
  public final SharedPreferences provideCommonPreferences(final Application application) {
    // Uses the same naming scheme with a different suffix, so common settings live in a separate
    // file from credentials.
    return application.getSharedPreferences(application.getPackageName()
            + "COMMON_SHARED_PREFERENCES", Context.MODE_PRIVATE);
  }

  @Provides
  public final SettingsRepository provideSettingsRepository(final SettingsStore settingsStore,
                                                            final ConnectionSettingsStore connectionSettingsStore) {
    // Wraps the two stores; because nothing is scoped, each request also triggers new stores
    // underneath.
    return new SettingsRepositoryImpl(settingsStore, connectionSettingsStore);
  }

  @Provides
  @Named("DEFAULT_GSON")
  public final Gson provideDefaultGson() {
    // Plain Gson with default settings, handed to the credentials, username and connection
    // settings stores.
    return new Gson();
  }

  @Provides
  public final UsernameStore provideCommonSettings(final Application application,
                                                          @Named("COMMON_SHARED_PREFERENCES") final SharedPreferences preferences,
                                                          @Named("DEFAULT_GSON") final Gson gson) {
    String packageName = application.getPackageName();
    // The UsernameStore binding is a ClientIdProvider. It shares the common preferences file with
    // CommonSettingsStore and UserSettingsStore but uses DEFAULT_GSON.
    return new ClientIdProvider(packageName, preferences, gson);
  }

  @Provides
  public final ConnectionSettingsStore provideUserSettings(final Application application,
                                                @Named("COMMON_SHARED_PREFERENCES") final SharedPreferences preferences,
                                                @Named("DEFAULT_GSON") final Gson gson) {
    String packageName = application.getPackageName();
    // Also backed by the common preferences file, so the three common stores keep their data in
    // that one file.
    return new UserSettingsStore(packageName, preferences, gson);
  }

}
