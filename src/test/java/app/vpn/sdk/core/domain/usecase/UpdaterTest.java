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
import app.core.UseCase;
import app.db.table.FavoriteTable;
import app.db.table.PingTable;
import app.db.table.PopTable;
import app.db.table.ProtocolTable;
import app.db.table.ServerProtocolTable;
import app.db.table.ServerStatusTable;
import app.db.table.ServerTable;
import app.net.model.ApiEndpoints;
import app.net.model.AuthInfo;
import app.net.model.AuthRequestInterceptor;
import app.net.model.error.CodedResponseConverter;
import app.net.model.error.DefaultResponseConverter;
import app.vpn.sdk.client.config.AppConfig;
import app.vpn.sdk.client.migration.DatabaseMigration;
import app.vpn.serverlist.ProtocolListRequester;
import app.vpn.serverlist.ServerListRequester;
import app.vpn.serverlist.ServerListSource;
import app.vpn.storage.database.BaseDatabase;
import app.vpn.storage.database.DatabaseHelper;
import app.vpn.storage.database.MigrationManager;
import core.http.RequestExecutorFunction;
import okhttp3.OkHttpClient;
import rx.Observable;
import stub.vpnapi.VpnApiServer;
import vpn.sort.SortKey;
import vpn.sort.SortOrder;
import vpn.sort.SortPop;

@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theBundledListsFillTheDatabaseWhenTheApiCannotBeReached() throws Exception {
        VpnApiServer api = VpnApiServer.start(0, "token-1");
        String unreachable = api.getBaseUrl();
        api.close();
        DatabaseHelper helper = databaseHelper();

        updater(unreachable, helper).update().await();

        assertEquals("[Austria, Germany, United States]", column(helper.queryPops(new SortPop(SortKey.COUNTRY, SortOrder.ASC)), "pop_table_country"));
        assertEquals(5, count(helper, "server_protocol_table"));
    }

    @Test
    public void theApiListsFillAVersion1DatabaseUpgradedToVersion2() throws Exception {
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
        assertEquals("[Toronto, Stockholm]", column(helper.queryPops(new SortPop(SortKey.CITY, SortOrder.DESC)), "pop_table_city"));
        assertEquals("[se-sto-01, ca-tor-01]", column(helper.getReadableDatabase().query("server_table", null, null, null, null, null, "rowid"), "server_table_name"));
    }

    private DatabaseHelper databaseHelper() {
        BaseDatabase database = new BaseDatabase("vpnsdk_db", 2);
        database.addTable(new ServerTable());
        database.addTable(new PopTable());
        database.addTable(new ProtocolTable());
        database.addTable(new ServerProtocolTable());
        database.addTable(new FavoriteTable());
        database.addTable(new ServerStatusTable());
        database.addTable(new PingTable());
        return new DatabaseHelper(context, database, new MigrationManager(Collections.singletonList(new DatabaseMigration())));
    }

    private Updater updater(String baseUrl, DatabaseHelper helper) {
        UseCase<ApiEndpoints> configuration = () -> Observable.just(new AppConfig("test", baseUrl, "", Collections.emptyList()));
        AuthInfo session = app.vpn.serverlist.ServerListRequesterTest.signedIn("token-1");
        AuthRequest<ResponseError> authRequest = new AuthRequest<>(new AuthRequestInterceptor(new RequestExecutorFunction(new OkHttpClient()), session));
        return new Updater(context, new UpdateAllFunction(new ServerListRequester(configuration, authRequest, new CodedResponseConverter()),
                new ProtocolListRequester(configuration, authRequest, new DefaultResponseConverter()), helper), new ServerListSource());
    }

    private static String column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values.toString();
    }

    private static long count(DatabaseHelper helper, String table) {
        return android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
    }
}
