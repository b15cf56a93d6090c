/*
 * Defines protocol_table, one row per integer protocol id, describing its name, cipher, port,
 * protocol string, scramble settings, hostname and remote id, with an index on name.
 */
package app.db.table;

import core.db.Database;
import core.db.Table;

public class ProtocolTable extends Table {

    public ProtocolTable() {

    }

    @Override
    public String getTableName() {
        return "protocol_table";
    }

    @Override
    public void onCreate(Database db) {
        StringBuilder builder = new StringBuilder();
        // No foreign keys are declared in these schemas, so protocol ids stored in other tables
        // are not checked against this column.
        builder.append(column(builder,
                "protocol_table_id", combine("INTEGER", "PRIMARY KEY")));
        builder.append(column(builder,
                "protocol_table_name", "TEXT"));
        builder.append(column(builder,
                "protocol_table_cipher", "TEXT"));
        builder.append(column(builder,
                "protocol_table_port", "INTEGER"));
        builder.append(column(builder,
                "protocol_table_protocol", "TEXT"));
        // The scramble flag is an INTEGER column, so a boolean has to be written as a number such
        // as 0 or 1.
        builder.append(column(builder,
                "protocol_table_scramble_enabled", "INTEGER"));
        builder.append(column(builder,
                "protocol_table_scramble_word", "TEXT"));
        builder.append(column(builder,
                "protocol_table_hostname", "TEXT"));
        builder.append(column(builder,
                "protocol_table_remote_id", "TEXT"));
        createTable(db, "protocol_table", builder.toString());
        createIndex(db, "protocol_table_name_index",
                "protocol_table", "protocol_table_name");
    }

}
