package app.vpn.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.net.data.sort.OrderBy;

import core.db.Table;

/**
 * Opens the database: a new one gets every table, an older one goes through the migrations and
 * then gets the tables it lacks.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final Database database;
    private final MigrationManager migrationManager;

    public DatabaseHelper(Context context, Database database, MigrationManager migrationManager) {
        super(context, database.getName(), null, database.getVersion());
        this.database = database;
        this.migrationManager = migrationManager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Table table : database.getTables()) {
            table.onCreate(db::execSQL);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        migrationManager.migrate(db::execSQL, oldVersion, newVersion);
        onCreate(db);
    }

    /** The rows of pop_table in the given order, e.g. SortPop(SortKey.COUNTRY, SortOrder.ASC). */
    public Cursor queryPops(OrderBy orderBy) {
        return getReadableDatabase().query("pop_table", null, null, null, null, null, orderBy.getClause());
    }
}
