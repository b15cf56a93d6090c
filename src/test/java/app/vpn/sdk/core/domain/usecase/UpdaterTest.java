/*
 * Drives the Updater, through UpdateAllFunction's server and protocol requesters, into the app's
 * SQLite database and checks what ends up in its tables. One test points it at an address with no
 * server listening, so the bundled lists must fill the tables. The other starts from a hand-made
 * version 1 database, lets the helper upgrade it to version 2, and expects the API server's lists
 * to replace the old rows.
 */
package app.vpn.sdk.core.domain.usecase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AuthRequest;
import app.di.module.AppModule;
import app.net.model.error.CodedResponseConverter;
import app.net.model.error.DefaultResponseConverter;
import app.vpn.serverlist.ProtocolListRequester;
import app.vpn.serverlist.ServerListRequester;
import app.vpn.serverlist.ServerListRequesterTest;
import app.vpn.storage.database.DatabaseHelper;
import stub.vpnapi.VpnApiServer;
import vpn.sort.SortKey;
import vpn.sort.SortOrder;
import vpn.sort.SortPop;

@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theBundledListsFillTheDatabaseWhenTheApiCannotBeReached() throws Exception {
        // Starting the server and closing it at once yields a well-formed base URL with nothing
        // listening behind it.
        VpnApiServer api = VpnApiServer.start(0, "token-1");
        String unreachable = api.getBaseUrl();
        api.close();
        DatabaseHelper helper = databaseHelper();

        updater(unreachable, helper).update().await();

        // Sorted ascending by country, the bundled pops cover three countries.
        assertEquals("[Austria, Germany, United States]", column(helper.queryPops(new SortPop(SortKey.COUNTRY, SortOrder.ASC)), "pop_table_country"));
        assertEquals(8, count(helper, "server_protocol_table"));
    }

    @Test
    public void theApiListsFillAVersion1DatabaseUpgradedToVersion2() throws Exception {
        // The file is created under the database name, vpnsdk_db, before the helper opens it. It
        // holds a one-column server_table with a single row and is marked version 1, so opening it
        // through the helper runs the upgrade that the version 2 assertion below checks.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("vpnsdk_db"), null);
        old.execSQL("CREATE TABLE server_table (server_table_name TEXT)");
        old.execSQL("INSERT INTO server_table VALUES ('old-server')");
        old.setVersion(1);
        old.close();
        DatabaseHelper helper = databaseHelper();

        try (VpnApiServer api = VpnApiServer.start(0, "token-1")) {
            updater(api.getBaseUrl(), helper).update().await();
        }

        assertEquals(2, helper.getReadableDatabase().getVersion());
        // Sorted by city descending, Toronto comes before Stockholm.
        assertEquals("[Toronto, Stockholm]", column(helper.queryPops(new SortPop(SortKey.CITY, SortOrder.DESC)), "pop_table_city"));
        // Read in rowid order: the old-server row is gone and only the two servers from the API
        // remain.
        assertEquals("[se-sto-01, ca-tor-01]", column(helper.getReadableDatabase().query("server_table", null, null, null, null, null, "rowid"), "server_table_name"));
    }

    private DatabaseHelper databaseHelper() {
        // Only the module's database providers are used here, so its address plays no part.
        AppModule module = ServerListRequesterTest.module("http://127.0.0.1:9/api/", Collections.emptyList());
        return module.provideDatabaseHelper(context, module.provideDatabase(), module.provideMigrationManager());
    }

    private Updater updater(String baseUrl, DatabaseHelper helper) {
        // Each updater gets its own module so that its configuration points at baseUrl, while the
        // database helper passed in stays the one the test inspects.
        AppModule module = ServerListRequesterTest.module(baseUrl, Collections.emptyList());
        AuthRequest<ResponseError> authRequest = ServerListRequesterTest.authRequest(module, "token-1");
        return module.provideUpdater(context, new UpdateAllFunction(
                new ServerListRequester(module.provideConfigurationUseCase(), authRequest, new CodedResponseConverter()),
                new ProtocolListRequester(module.provideConfigurationUseCase(), authRequest, new DefaultResponseConverter()), helper));
    }

    /**
     * Collects one column from every row into a list string such as "[a, b]" and closes the
     * cursor. getColumnIndexOrThrow throws if the column is absent.
     */
    private static String column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values.toString();
    }

    /**
     * Counts all rows of the table in the helper's readable database.
     */
    private static long count(DatabaseHelper helper, String table) {
        return android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
    }
}
