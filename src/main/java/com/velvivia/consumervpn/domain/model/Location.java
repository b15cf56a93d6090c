package com.velvivia.consumervpn.domain.model;

/**
 * A place a connection can go to: a server entry of the server list.
 */
public interface Location {
}
