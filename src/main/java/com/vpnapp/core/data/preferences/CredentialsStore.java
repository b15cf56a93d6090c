/*
 * Persists the account's token, its Gson-encoded credentials and an account address under three
 * keys built from one base id. Saving goes through put, which writes a string or drops the key for
 * null, and the clear methods rely on that. Logged-in state is only whether the account key
 * exists. So clearAccount and removeAccount both log out, while saving or clearing the token alone
 * does not. All work waits for subscription.
 */
package com.vpnapp.core.data.preferences;

import android.content.SharedPreferences;

import app.storage.AccountStore;
import com.google.gson.Gson;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Keeps the account's token, credentials (as JSON) and My G DATA address in the credentials
 * preferences. A stored account counts as logged in.
 */
public final class CredentialsStore implements AccountStore {

  private final String tokenKey;
  private final String accountKey;
  private final String urlKey;
  private final SharedPreferences preferences;
  private final Gson gson;

  public CredentialsStore(String baseKeyId, SharedPreferences preferences, Gson gson) {
    this.tokenKey = baseKeyId + "TOKEN";
    this.accountKey = baseKeyId + "ACCOUNT";
    this.urlKey = baseKeyId + "MY_GDATA_URL";
    this.preferences = preferences;
    this.gson = gson;
  }

  @Override
  public Completable saveToken(String token) {
    return put(tokenKey, token);
  }

  @Override
  public Maybe<String> observeToken() {
    // Empty when no token is stored, since Maybe.fromCallable completes empty on null.
    return Maybe.fromCallable(() -> preferences.getString(tokenKey, null));
  }

  @Override
  public Completable saveAccount(GDataCredentials gDataCredentials) {
    return put(accountKey, gson.toJson(gDataCredentials));
  }

  @Override
  public Completable clearAccount() {
    // Drops only the account key; the token and the address stay.
    return put(accountKey, null);
  }

  @Override
  public Maybe<GDataCredentials> observeAccount() {
    return Maybe.fromCallable(() -> gson.fromJson(preferences.getString(accountKey, null), GDataCredentials.class));
  }

  @Override
  public Completable removeAccount() {
    // A single editor removes all three keys, so they are applied together.
    return Completable.fromAction(() -> preferences.edit().remove(tokenKey).remove(accountKey).remove(urlKey).apply());
  }

  @Override
  public Single<Boolean> observeLoggedIn() {
    // Checks presence, not content: any stored account string counts, without parsing it.
    return Single.fromCallable(() -> preferences.contains(accountKey));
  }

  @Override
  public Completable saveMyGDataUrl(String myGDataUrl) {
    return put(urlKey, myGDataUrl);
  }

  @Override
  public Completable clearMyGDataUrl() {
    return put(urlKey, null);
  }

  // A null value removes the key.
  private Completable put(String key, String value) {
    return Completable.fromAction(() -> preferences.edit().putString(key, value).apply());
  }
}
