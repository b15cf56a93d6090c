package app.vpn.storage.database;

/**
 * Brings the database schema up to getVersion() from the version before it.
 */
public interface Migration {

    int getVersion();

    void migrate(core.db.Database db);
}
