package com.velvivia.consumervpn.domain.service.servers;

import app.servers.serialization.NamedServerEntry;

import io.reactivex.Single;

import java.util.List;

/**
 * The servers the home screen lists and connects to.
 */
public interface ServerService {

    /** The cities that have servers, each with its country and flag, ordered by country. */
    Single<List<NamedServerEntry>> getLocations();
}
