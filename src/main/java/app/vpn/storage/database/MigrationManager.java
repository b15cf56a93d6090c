package app.vpn.storage.database;

import java.util.List;

/**
 * Runs, in list order, the migrations whose version lies above the old version and up to the new one.
 */
public class MigrationManager {
    private final List<? extends Migration> migrations;

    public MigrationManager(List<? extends Migration> migrations) {
        this.migrations = migrations;
    }

    public void migrate(core.db.Database db, int oldVersion, int newVersion) {
        for (Migration migration : migrations) {
            if (migration.getVersion() > oldVersion && migration.getVersion() <= newVersion) {
                migration.migrate(db);
            }
        }
    }
}
