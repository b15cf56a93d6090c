package app.storage;

import l.a.y;

/**
 * Read-only source: the username can be observed but not saved here.
 */
public interface UsernameStore {

  y<String> observeUsername();
}
