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

    /**
     * The servers with their pop, of one name, city and country, where an empty value matches every
     * one; those with the most capacity on the protocol come first.
     */
    public Cursor queryServers(String name, String city, String country, int protocolId) {
        return getReadableDatabase().rawQuery("SELECT server_table_name, pop_table_name, pop_table_city,"
                + " pop_table_country FROM server_table JOIN pop_table ON server_table_pop = pop_table_name"
                + " LEFT JOIN server_protocol_table ON server_protocol_table_server_name = server_table_name"
                + " AND server_protocol_table_protocol_id = ? WHERE ? IN ('', server_table_name)"
                + " AND ? IN ('', pop_table_city) AND ? IN ('', pop_table_country)"
                + " ORDER BY server_protocol_table_capacity DESC",
                new String[]{String.valueOf(protocolId), name, city, country});
    }

    /** The protocol entries of a transport ("udp", "tcp", "ikev2"), those on the port first. */
    public Cursor queryProtocols(String transport, int port) {
        return getReadableDatabase().rawQuery("SELECT * FROM protocol_table WHERE protocol_table_protocol = ?"
                + " ORDER BY protocol_table_port = ? DESC", new String[]{transport, String.valueOf(port)});
    }
}
