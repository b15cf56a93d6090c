/*
 * Defines pop_table, keyed by name, with city, country, country code and integer latitude and
 * longitude columns, plus separate indexes on city and country.
 */
package app.db.table;

import core.db.Database;
import core.db.Table;

public class PopTable extends Table {

    public PopTable() {

    }

    @Override
    public String getTableName() {
        return "pop_table";
    }

    @Override
    public void onCreate(Database db) {
        StringBuilder builder = new StringBuilder();
        // Name is the primary key, so a second insert with the same name is rejected unless the
        // insert states a conflict clause.
        builder.append(column(builder,
                "pop_table_name", combine("TEXT", "PRIMARY KEY")));
        builder.append(column(builder,
                "pop_table_city", "TEXT"));
        builder.append(column(builder,
                "pop_table_country", "TEXT"));
        builder.append(column(builder,
                "pop_table_country_code", "TEXT"));
        builder.append(column(builder,
                "pop_table_lat", "INTEGER"));
        builder.append(column(builder,
                "pop_table_lng", "INTEGER"));

        createTable(db, "pop_table", builder.toString());
        // Two single-column indexes rather than one composite, so a query filtering on city alone
        // or on country alone can each use one.
        createIndex(db, "pop_table_city_index",
                "pop_table", "pop_table_city");
        createIndex(db, "pop_table_country_index",
                "pop_table", "pop_table_country");
    }

}
