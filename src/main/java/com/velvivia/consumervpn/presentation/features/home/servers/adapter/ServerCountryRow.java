/*
 * Holds one country entry of the server list: selected and expanded flags and a city count, all
 * mutable, plus the fixed location. equals and hashCode compare every field, but stableId uses
 * only the country name and flag URL, so the row keeps its id while the count or flags change.
 */
package com.velvivia.consumervpn.presentation.features.home.servers.adapter;

import app.servers.serialization.ServerEntry;

import kotlin.jvm.internal.Intrinsics;

public final class ServerCountryRow extends ServerRow {
    /**
     * Number of cities the row reports; the view holder uses it both to choose the plural form and
     * as the number shown.
     */
    private int cityCount;
    private boolean expanded;
    private final ServerEntry location;
    private boolean selected;

    public ServerCountryRow(boolean selected, boolean expanded, int cityCount, ServerEntry serverEntry) {
        super(null);
        Intrinsics.checkNotNullParameter(serverEntry, "location");
        this.selected = selected;
        this.expanded = expanded;
        this.cityCount = cityCount;
        this.location = serverEntry;
    }

    public final int getCityCount() {
        return this.cityCount;
    }

    public final ServerEntry getLocation() {
        return this.location;
    }

    public final void setCityCount(int cityCount) {
        this.cityCount = cityCount;
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow
    public int stableId() {
        // stringPlus joins the two strings before hashing; the city count and flags play no part
        // in the id.
        return Intrinsics.stringPlus(this.location.getCountryName(), this.location.getFlagUrl()).hashCode();
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow
    public boolean isExpanded() {
        return this.expanded;
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow
    public boolean isSelected() {
        return this.selected;
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerCountryRow)) {
            return false;
        }
        ServerCountryRow serverCountryRow = (ServerCountryRow) obj;
        // A changed city count alone makes two rows unequal, even with the same location and
        // flags.
        if (isSelected() != serverCountryRow.isSelected() || isExpanded() != serverCountryRow.isExpanded() || this.cityCount != serverCountryRow.cityCount || !Intrinsics.areEqual(this.location, serverCountryRow.location)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int selectedHash = isSelected() ? 1 : 0;
        int expandedHash = isExpanded() ? 1 : 0;
        // Each field is folded in with factor 31: selected, expanded and 3 cities give
        // ((1*31+1)*31+3)*31 = 30845, plus the location's hash.
        return ((((selectedHash * 31 + expandedHash) * 31) + this.cityCount) * 31) + this.location.hashCode();
    }

    @Override
    public String toString() {
        return "ServerCountryRow(isSelected=" + isSelected() + ", isExpanded=" + isExpanded() + ", cityCount=" + this.cityCount + ", location=" + this.location + ')';
    }
}
