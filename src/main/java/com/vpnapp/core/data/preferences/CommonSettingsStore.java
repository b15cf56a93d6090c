/*
 * Stores and reads one Settings.VpnConnection as Gson JSON in the given preferences, under a key
 * built from the base id. Each operation is deferred, so nothing is read or written until the
 * returned Completable or Maybe is subscribed.
 */
package com.vpnapp.core.data.preferences;

import android.content.SharedPreferences;

import app.storage.SettingsStore;
import com.google.gson.Gson;
import com.velvivia.consumervpn.domain.model.Settings;
import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Keeps the VPN connection settings as JSON under one key of the common preferences.
 */
public final class CommonSettingsStore implements SettingsStore {

  private final String key;
  private final SharedPreferences preferences;
  private final Gson gson;

  public CommonSettingsStore(String baseKeyId, SharedPreferences preferences, Gson gson) {
    // The base id prefixes the key, so stores built with different ids can share one preferences
    // file.
    this.key = baseKeyId + "VPN_CONNECTION_SETTINGS";
    this.preferences = preferences;
    this.gson = gson;
  }

  @Override
  public Completable saveSettings(Settings.VpnConnection settings) {
    return Completable.fromAction(() -> preferences.edit().putString(key, gson.toJson(settings)).apply());
  }

  @Override
  public Completable clear() {
    return Completable.fromAction(() -> preferences.edit().remove(key).apply());
  }

  /**
   * A missing key yields a null string, Gson turns that into null, and Maybe.fromCallable
   * completes empty on null.
   */
  @Override
  public Maybe<Settings.VpnConnection> observeSettings() {
    // Empty when nothing was saved.
    return Maybe.fromCallable(() -> gson.fromJson(preferences.getString(key, null), Settings.VpnConnection.class));
  }
}
