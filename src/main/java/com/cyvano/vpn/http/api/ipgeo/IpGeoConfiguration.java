package com.cyvano.vpn.http.api.ipgeo;

/**
 * The configuration as the IP-geolocation client takes it.
 */
public interface IpGeoConfiguration {
}
