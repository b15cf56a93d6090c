/*
 * Defines the favorite_table schema: three columns linking a favorite name to a protocol id and an
 * item name, with no primary key, plus an index on the favorite name.
 */
package app.db.table;

import core.db.Database;
import core.db.Table;

public class FavoriteTable extends Table {

    public FavoriteTable() {

    }

    @Override
    public String getTableName() {
        return "favorite_table";
    }

    @Override
    public void onCreate(Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append(column(builder,
                "favorite_table_favorite_name", "TEXT"));
        builder.append(column(builder,
                "favorite_table_protocol_id", "INTEGER"));
        builder.append(column(builder,
                "favorite_table_item_name", "TEXT"));

        createTable(db, "favorite_table", builder.toString());
        // Without a primary key or unique constraint, the same favorite name can appear in many
        // rows; this index serves lookups by that name.
        createIndex(db, "favorite_table_favorite_name_index",
                "favorite_table", "favorite_table_favorite_name");
    }

}
