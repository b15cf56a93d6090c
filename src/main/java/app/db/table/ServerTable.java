/*
 * Defines server_table, mapping each server name, as primary key, to one pop text value, so a
 * server has at most one row.
 */
package app.db.table;

import core.db.Database;
import core.db.Table;

public class ServerTable extends Table {

    public ServerTable() {

    }

    @Override
    public String getTableName() {
        return "server_table";
    }

    @Override
    public void onCreate(Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append(column(builder,
                "server_table_name", combine("TEXT", "PRIMARY KEY")));
        builder.append(column(builder,
                "server_table_pop", "TEXT"));

        createTable(db, "server_table", builder.toString());
    }

}
