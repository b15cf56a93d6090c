/*
 * Stores and reads one Settings.GeneralConnection as Gson JSON, under the base id plus its own
 * suffix. Its suffix differs from CommonSettingsStore's, so both can sit in one preferences file.
 * Each returned Completable or Maybe acts only when subscribed.
 */
package com.vpnapp.core.data.preferences;

import android.content.SharedPreferences;

import app.storage.ConnectionSettingsStore;
import com.google.gson.Gson;
import com.velvivia.consumervpn.domain.model.Settings;
import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Keeps the general connection settings as JSON under one key of the common preferences.
 */
public final class UserSettingsStore implements ConnectionSettingsStore {

  private final String key;
  private final SharedPreferences preferences;
  private final Gson gson;

  public UserSettingsStore(String baseKeyId, SharedPreferences preferences, Gson gson) {
    this.key = baseKeyId + "GENERAL_CONNECTION_SETTINGS";
    this.preferences = preferences;
    this.gson = gson;
  }

  @Override
  public Completable saveGeneralConnection(Settings.GeneralConnection settings) {
    // Replaces any stored JSON; apply updates memory now and writes to disk later.
    return Completable.fromAction(() -> preferences.edit().putString(key, gson.toJson(settings)).apply());
  }

  @Override
  public Completable clear() {
    // After this, observeGeneralConnection completes empty.
    return Completable.fromAction(() -> preferences.edit().remove(key).apply());
  }

  @Override
  public Maybe<Settings.GeneralConnection> observeGeneralConnection() {
    // Empty when nothing was saved.
    return Maybe.fromCallable(() -> gson.fromJson(preferences.getString(key, null), Settings.GeneralConnection.class));
  }
}
