package app.vpn.storage.database;

import java.util.List;

import core.db.Table;

/**
 * Name, version and tables of a local database.
 */
public interface Database {

    String getName();

    int getVersion();

    List<Table> getTables();
}
