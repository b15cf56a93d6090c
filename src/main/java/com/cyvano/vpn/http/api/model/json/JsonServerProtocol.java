package com.cyvano.vpn.http.api.model.json;

/** A protocol a server offers: {"id": protocol id, "capacity": int}. */
public class JsonServerProtocol {
    int capacity;
    int id;

    public int getCapacity() {
        return capacity;
    }

    public int getId() {
        return id;
    }
}
