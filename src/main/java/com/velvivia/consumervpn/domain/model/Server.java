package com.velvivia.consumervpn.domain.model;

/**
 * A server of the server list. No caller reads a member yet.
 */
public final class Server {
}
