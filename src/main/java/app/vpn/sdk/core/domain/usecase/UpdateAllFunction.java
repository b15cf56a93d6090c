/*
 * Collects each source fully into a list, zips the two lists and writes both in one SQLite
 * transaction. That transaction first empties the four tables, then inserts the protocols, then
 * writes each server's server row, pop row and server-protocol links. call feeds it from the list
 * requesters, and toCompletable discards the server count that zip returns.
 */
package app.vpn.sdk.core.domain.usecase;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.cyvano.vpn.http.api.model.json.JsonServerProtocol;

import java.util.List;

import javax.inject.Inject;

import app.vpn.model.ProtocolInfo;
import app.vpn.model.Server;
import app.vpn.serverlist.ProtocolListRequester;
import app.vpn.serverlist.ServerListRequester;
import app.vpn.storage.database.DatabaseHelper;

import rx.Completable;
import rx.Observable;

/**
 * Replaces the server, pop, protocol and server-protocol rows of the database with a new pair of
 * lists: from the API (call) or from any other source (save).
 */
public class UpdateAllFunction {
    private final ServerListRequester serverListRequester;
    private final ProtocolListRequester protocolListRequester;
    private final DatabaseHelper databaseHelper;

    @Inject
    public UpdateAllFunction(ServerListRequester serverListRequester, ProtocolListRequester protocolListRequester, DatabaseHelper databaseHelper) {
        this.serverListRequester = serverListRequester;
        this.protocolListRequester = protocolListRequester;
        this.databaseHelper = databaseHelper;
    }

    public Completable call() {
        return save(serverListRequester.fetchServers(), protocolListRequester.fetchProtocols());
    }

    public Completable save(Observable<? extends Server> servers, Observable<? extends ProtocolInfo> protocols) {
        // zip waits until both sources complete; an error in either fails the Completable before
        // write runs, so the database keeps its old rows.
        return Observable.zip(servers.toList(), protocols.toList(), (serverList, protocolList) -> {
            write(serverList, protocolList);
            return serverList.size();
        }).toCompletable();
    }

    private void write(List<? extends Server> servers, List<? extends ProtocolInfo> protocols) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Emptying all four tables before inserting means rows missing from the new lists do
            // not survive; with two empty lists, the tables end up empty.
            db.delete("server_protocol_table", null, null);
            db.delete("server_table", null, null);
            db.delete("pop_table", null, null);
            db.delete("protocol_table", null, null);
            for (ProtocolInfo protocol : protocols) {
                ContentValues values = new ContentValues();
                values.put("protocol_table_id", protocol.getId());
                values.put("protocol_table_name", protocol.getName());
                values.put("protocol_table_cipher", protocol.getCipher());
                values.put("protocol_table_port", protocol.getPort());
                values.put("protocol_table_protocol", protocol.getProtocol());
                values.put("protocol_table_hostname", protocol.getHostname());
                // The flag is derived: a protocol whose scramble word is null stores false and a
                // null word, and any non-null word stores true.
                values.put("protocol_table_scramble_enabled", protocol.getScrambleWord() != null);
                values.put("protocol_table_scramble_word", protocol.getScrambleWord());
                // CONFLICT_REPLACE lets a later row that clashes with a unique constraint replace
                // the earlier one, so a duplicate in the list does not abort the transaction.
                db.insertWithOnConflict("protocol_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            for (Server server : servers) {
                ContentValues values = new ContentValues();
                values.put("server_table_name", server.getName());
                values.put("server_table_pop", server.getPop());
                db.insertWithOnConflict("server_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                values = new ContentValues();
                values.put("pop_table_name", server.getPop());
                values.put("pop_table_city", server.getCity());
                values.put("pop_table_country", server.getCountry());
                values.put("pop_table_country_code", server.getCountryCode());
                values.put("pop_table_lat", server.getLat());
                values.put("pop_table_lng", server.getLng());
                // A pop row is inserted for every server, even when earlier servers named the same
                // pop.
                db.insertWithOnConflict("pop_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                // A server with null protocols gets its server and pop rows but no link rows.
                if (server.getProtocols() != null) {
                    for (JsonServerProtocol protocol : server.getProtocols()) {
                        values = new ContentValues();
                        values.put("server_protocol_table_server_name", server.getName());
                        values.put("server_protocol_table_protocol_id", protocol.getId());
                        values.put("server_protocol_table_capacity", protocol.getCapacity());
                        db.insertWithOnConflict("server_protocol_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, as when any insert throws, endTransaction rolls
            // back and leaves the earlier rows, including the deleted ones.
            db.endTransaction();
        }
    }
}
