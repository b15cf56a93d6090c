/*
 * Declares types that expose a key of type K through getKey.
 */
package app.collections;

public interface Keyed<K> {

    K getKey();

}
