package com.velvivia.consumervpn.domain.model;

/**
 * The servers a connection can choose from. No caller reads a member yet.
 */
public final class ServerList {
}
