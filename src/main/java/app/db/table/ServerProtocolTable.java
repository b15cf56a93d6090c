/*
 * Defines server_protocol_table, pairing a server name with a protocol id and an integer capacity.
 */
package app.db.table;

import core.db.Database;
import core.db.Table;

public class ServerProtocolTable extends Table {

    public ServerProtocolTable() {

    }

    @Override
    public String getTableName() {
        return "server_protocol_table";
    }

    @Override
    public void onCreate(Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append(column(builder,
                "server_protocol_table_server_name", "TEXT"));
        builder.append(column(builder,
                "server_protocol_table_protocol_id", "INTEGER"));
        builder.append(column(builder,
                "server_protocol_table_capacity", "INTEGER"));
        // Passing PRIMARY KEY as the column name and the column list as its type yields a
        // table-level composite key, so each server and protocol pair appears at most once.
        builder.append(column(builder,
                "PRIMARY KEY", "(server_protocol_table_server_name,server_protocol_table_protocol_id)"));

        createTable(db, "server_protocol_table", builder.toString());
    }

}
