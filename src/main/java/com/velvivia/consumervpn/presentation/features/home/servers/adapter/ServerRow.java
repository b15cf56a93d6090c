package com.velvivia.consumervpn.presentation.features.home.servers.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A row of the server list: the fastest choice, a country or a city.
 */
public abstract class ServerRow {

    protected ServerRow(DefaultConstructorMarker marker) {
    }

    public abstract int stableId();

    public abstract boolean isExpanded();

    public abstract boolean isSelected();

    public abstract void setExpanded(boolean expanded);

    public abstract void setSelected(boolean selected);
}
