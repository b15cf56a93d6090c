package com.velvivia.consumervpn.presentation.features.home.servers;

import android.database.Cursor;

import com.velvivia.consumervpn.domain.service.servers.ServerService;

import app.servers.serialization.NamedServerEntry;
import app.vpn.sdk.core.domain.usecase.Updater;
import app.vpn.storage.database.DatabaseHelper;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vpn.sort.SortKey;
import vpn.sort.SortOrder;
import vpn.sort.SortPop;

/**
 * The locations of the VPN API's lists, as the Updater keeps them in the database.
 */
public final class DatabaseServerService implements ServerService {
    private final DatabaseHelper databaseHelper;
    private final Updater updater;

    public DatabaseServerService(DatabaseHelper databaseHelper, Updater updater) {
        this.databaseHelper = databaseHelper;
        this.updater = updater;
    }

    /** Brings the lists up to date, then reads the locations kept in the database. */
    @Override
    public Single<List<NamedServerEntry>> getLocations() {
        return Single.fromCallable(() -> {
            // The Updater speaks RxJava 1; it is awaited on the thread that reads the database.
            updater.update().await();
            List<NamedServerEntry> locations = new ArrayList<>();
            try (Cursor cursor = databaseHelper.queryPops(new SortPop(SortKey.COUNTRY, SortOrder.ASC))) {
                while (cursor.moveToNext()) {
                    String code = cursor.getString(cursor.getColumnIndexOrThrow("pop_table_country_code"));
                    locations.add(new NamedServerEntry(cursor.getString(cursor.getColumnIndexOrThrow("pop_table_city")),
                            cursor.getString(cursor.getColumnIndexOrThrow("pop_table_country")),
                            "asset:///flags/" + code.toLowerCase(Locale.ROOT) + ".png"));
                }
            }
            return locations;
        });
    }
}
