/*
 * Defines ping_table, which maps a ping name, as primary key, to an integer ping value, so each
 * name holds at most one row.
 */
package app.db.table;

import core.db.Database;
import core.db.Table;

public class PingTable extends Table {

    public PingTable() {

    }

    @Override
    public String getTableName() {
        return "ping_table";
    }

    @Override
    public void onCreate(Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append(column(builder,
                "ping_table_ping_name", combine("TEXT", "PRIMARY KEY")));
        builder.append(column(builder,
                "ping_table_ping", "INTEGER"));

        createTable(db, "ping_table", builder.toString());
    }
}
