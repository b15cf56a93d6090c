/*
 * Keeps one eagerly created BackendInstance; the private constructor blocks any others.
 */
package app.backend;

public final class BackendInstance {
    public static final BackendInstance INSTANCE = new BackendInstance();

    private BackendInstance(){ }
}
