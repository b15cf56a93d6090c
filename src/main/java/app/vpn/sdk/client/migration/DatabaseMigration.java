package app.vpn.sdk.client.migration;

import app.vpn.storage.database.Migration;

import core.db.Database;

/**
 * Version 2: the server list tables are rebuilt empty (the updater fills them again); favorites
 * stay.
 */
public class DatabaseMigration implements Migration {

    private static final String[] LIST_TABLES = {"server_table", "pop_table", "protocol_table", "server_protocol_table"};

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public void migrate(Database db) {
        for (String table : LIST_TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }
}
