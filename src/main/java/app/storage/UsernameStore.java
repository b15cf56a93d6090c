/*
 * Declares a single one-shot read of a username as a Single.
 */
package app.storage;

import io.reactivex.Single;

public interface UsernameStore {

  Single<String> observeUsername();
}
