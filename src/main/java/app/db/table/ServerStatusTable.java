/*
 * Defines server_status_table, one row per server name, holding integer maintenance, scheduled and
 * exists columns and a text ip column.
 */
package app.db.table;

import core.db.Database;
import core.db.Table;

public class ServerStatusTable extends Table {

    public ServerStatusTable() {

    }

    @Override
    public String getTableName() {
        return "server_status_table";
    }

    @Override
    public void onCreate(Database db) {
        StringBuilder builder = new StringBuilder();
        // The server name is the primary key, so each server has at most one status row.
        builder.append(column(builder,
                "server_status_table_server_name", combine("TEXT", "PRIMARY KEY")));
        builder.append(column(builder,
                "server_status_table_maintenance", "INTEGER"));
        builder.append(column(builder,
                "server_status_table_scheduled", "INTEGER"));
        builder.append(column(builder,
                "server_status_table_exists", "INTEGER"));
        // The ip is kept as TEXT, so it is stored in its written form rather than as a number.
        builder.append(column(builder,
                "server_status_table_ip", "TEXT"));

        createTable(db, "server_status_table", builder.toString());
    }

}
