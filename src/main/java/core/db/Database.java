package core.db;

/**
 * The open SQLite database as the tables see it when they create themselves.
 */
public interface Database {

    void execSQL(String sql);
}
