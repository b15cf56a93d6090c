/*
 * Holds the list state of one city entry: its selected and expanded flags, which can be changed in
 * place, and the fixed location it stands for. equals and hashCode cover all three fields, while
 * stableId uses only the location's names and flag URL, so toggling a flag changes equality but
 * keeps the id.
 */
package com.velvivia.consumervpn.presentation.features.home.servers.adapter;

import app.servers.serialization.NamedServerEntry;

import kotlin.jvm.internal.Intrinsics;

public final class ServerCityRow extends ServerRow {
    private boolean expanded;
    private final NamedServerEntry location;
    private boolean selected;

    public ServerCityRow(boolean selected, boolean expanded, NamedServerEntry namedServerEntry) {
        super(null);
        Intrinsics.checkNotNullParameter(namedServerEntry, "location");
        this.selected = selected;
        this.expanded = expanded;
        this.location = namedServerEntry;
    }

    public final NamedServerEntry getLocation() {
        return this.location;
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow
    public int stableId() {
        // The city name, flag URL and country name are joined and hashed, so two rows for the same
        // place share an id whatever their flags.
        return (this.location.getCityName() + this.location.getFlagUrl() + this.location.getCountryName()).hashCode();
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
        if (!(obj instanceof ServerCityRow)) {
            return false;
        }
        ServerCityRow serverCityRow = (ServerCityRow) obj;
        // Rows with the same location still count as different if either flag differs.
        if (isSelected() != serverCityRow.isSelected() || isExpanded() != serverCityRow.isExpanded() || !Intrinsics.areEqual(this.location, serverCityRow.location)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Booleans count as 1 or 0: selected and not expanded gives (1*31+0)*31 = 961, plus the
        // location's hash.
        int selectedHash = isSelected() ? 1 : 0;
        int expandedHash = isExpanded() ? 1 : 0;
        return ((selectedHash * 31 + expandedHash) * 31) + this.location.hashCode();
    }

    @Override
    public String toString() {
        return "ServerCityRow(isSelected=" + isSelected() + ", isExpanded=" + isExpanded() + ", location=" + this.location + ')';
    }
}
