/*
 * Two list kinds, a country list and a city list, each tied to a fixed integer that getValue
 * returns.
 */
package com.velvivia.consumervpn.presentation.features.home.servers.adapter;

public enum ServerRowListType {
    CountryList(0),
    CityList(1);

    private final int value;

    ServerRowListType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
