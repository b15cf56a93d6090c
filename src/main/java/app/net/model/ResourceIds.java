/*
 * Holds two fixed int constants, named protocols and servers.
 */
package app.net.model;

public final class ResourceIds {
    public static final int protocols = 2131886085;
    public static final int servers = 2131886086;
}
