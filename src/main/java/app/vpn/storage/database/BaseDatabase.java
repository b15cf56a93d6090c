/*
 * Holds a database's name, version and table list. addTable appends in call order and returns this
 * so registrations chain, and getTables returns the live list field itself.
 */
package app.vpn.storage.database;

import java.util.ArrayList;
import java.util.List;

import core.db.Table;

public class BaseDatabase implements Database {
    private final String name;
    private final int version;
    private final List<Table> tables = new ArrayList<>();

    public BaseDatabase(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public BaseDatabase addTable(Table table) {
        tables.add(table);
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public List<Table> getTables() {
        return tables;
    }
}
