package core.db;

/**
 * A table of the local database; onCreate writes its CREATE statements.
 */
public abstract class Table {

    public abstract String getTableName();

    public abstract void onCreate(Database db);

    /** One column definition, with a separating comma when the builder already holds one. */
    protected String column(StringBuilder builder, String name, String type) {
        return (builder.length() > 0 ? ", " : "") + name + " " + type;
    }

    protected String combine(String... parts) {
        return String.join(" ", parts);
    }

    protected void createTable(Database db, String table, String columns) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
    }

    protected void createIndex(Database db, String index, String table, String column) {
        db.execSQL("CREATE INDEX IF NOT EXISTS " + index + " ON " + table + " (" + column + ")");
    }
}
