/*
 * Row with no location data, holding only mutable selected and expanded flags and a fixed stable
 * id.
 */
package com.velvivia.consumervpn.presentation.features.home.servers.adapter;

public final class ServerFastestRow extends ServerRow {
    private boolean expanded;
    private boolean selected;

    public ServerFastestRow(boolean selected, boolean expanded) {
        super(null);
        this.selected = selected;
        this.expanded = expanded;
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow
    public int stableId() {
        // A fixed constant, not derived from any field, so every instance shares one id whatever
        // its flags.
        return -1051492973;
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
}
