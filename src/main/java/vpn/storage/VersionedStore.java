/*
 * Base class for preference stores with a schema version: subclasses register Migration objects
 * and then call checkVersion. The saved version is simply the number of registered migrations. A
 * fresh store runs onInitialize and records that count, while an older store runs every migration
 * from its stored version onward and then records the count.
 */
package vpn.storage;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import j.d.logging.Logger;

public abstract class VersionedStore {
    private final String storageKey;
    private final SharedPreferences preferences;
    /**
     * Fixed at -1 and used as the read default, so -1 means no version has been saved yet.
     */
    private final int defaultVersion;
    private final List<Migration> migrations;

    private final void saveVersion() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(this.storageKey, this.migrations.size());
        editor.apply();
    }

    public final void addMigration( Migration migration) {
        Intrinsics.checkParameterIsNotNull(migration,"migration");
        this.migrations.add(migration);
    }

    public abstract void onInitialize();

    public final void checkVersion() {
        // Example with two migrations: nothing stored gives -1, so onInitialize runs and 2 is
        // saved; a stored 0 runs both migrations; a stored 2 or more runs nothing.
        int storedVersion = this.preferences.getInt(this.storageKey, this.defaultVersion);
        if (storedVersion == this.defaultVersion) {
            this.onInitialize();
            this.saveVersion();
        } else if (storedVersion < this.migrations.size()) {
            this.runMigrationsFrom(storedVersion);
        }

    }

    private final void runMigrationsFrom(int v) {
        int lastIndex = CollectionsKt.getLastIndex(migrations);
        if (v <= lastIndex) {
            int i = v;

            while (true) {

                this.migrations.get(i).apply();
                Logger.INSTANCE.debug("StoreMigration: %s completed", new Object[]{this.migrations.get(i).getClass().getSimpleName()});
                if (i == lastIndex) {
                    break;
                }
                ++i;

            }

        }
        saveVersion();
    }



    public interface Migration {
        void apply();
    }

    public VersionedStore(String storageId, SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(storageId,"storageId");
        Intrinsics.checkParameterIsNotNull(sharedPreferences,"sharedPreferences");
        this.storageKey = storageId;
        this.preferences = sharedPreferences;
        this.defaultVersion = -1;
        this.migrations = new ArrayList<>();

    }

}
