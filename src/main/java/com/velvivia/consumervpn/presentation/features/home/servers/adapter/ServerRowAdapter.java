/*
 * Maps each ServerRow to one of four view types and binds it with a holder made for that type.
 * setRows replaces the whole list and the list type and redraws everything. getItemViewType picks
 * the type from the row's class and, for city rows, from the list type. The stable ids come from
 * each row's stableId, which lets the RecyclerView match rows across rebuilds.
 */
package com.velvivia.consumervpn.presentation.features.home.servers.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.location.translate.CityTranslator;
import app.location.translate.CountryTranslator;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the server list. In the city list a city row also names its country.
 */
public final class ServerRowAdapter extends RecyclerView.Adapter<ServerRowViewHolder<ServerRow>> {
    /**
     * View type codes. A city row gets CITY_COUNTRY in the city list, where its holder also shows
     * the country, and CITY otherwise.
     */
    private static final int FASTEST = 0;
    private static final int COUNTRY = 1;
    private static final int CITY = 2;
    private static final int CITY_COUNTRY = 3;

    private final CountryTranslator countryTranslator;
    private final CityTranslator cityTranslator;
    private final ServerRowViewHolder.Callback callback;
    private List<ServerRow> rows = new ArrayList<>();
    private ServerRowListType listType = ServerRowListType.CountryList;

    public ServerRowAdapter(CountryTranslator countryTranslator, CityTranslator cityTranslator,
            ServerRowViewHolder.Callback callback) {
        this.countryTranslator = countryTranslator;
        this.cityTranslator = cityTranslator;
        this.callback = callback;
        setHasStableIds(true);
    }

    /**
     * The list is kept as passed in, not copied, and notifyDataSetChanged redraws every row.
     */
    public void setRows(List<ServerRow> rows, ServerRowListType listType) {
        this.rows = rows;
        this.listType = listType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        ServerRow row = rows.get(position);
        if (row instanceof ServerFastestRow) {
            return FASTEST;
        }
        if (row instanceof ServerCountryRow) {
            return COUNTRY;
        }
        // Any row that is neither the fastest nor a country row is treated as a city row.
        return listType == ServerRowListType.CityList ? CITY_COUNTRY : CITY;
    }

    @Override
    public long getItemId(int position) {
        // The int id is widened to long.
        return rows.get(position).stableId();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ServerRowViewHolder<ServerRow> onCreateViewHolder(ViewGroup parent, int viewType) {
        ServerRowViewHolder<? extends ServerRow> holder;
        if (viewType == FASTEST) {
            holder = new ServerFastestViewHolder(parent);
        } else if (viewType == COUNTRY) {
            holder = new ServerCountryViewHolder(parent, countryTranslator);
        } else if (viewType == CITY) {
            holder = new ServerCityViewHolder(parent, cityTranslator);
        } else {
            holder = new ServerCityCountryViewHolder(parent, countryTranslator, cityTranslator);
        }
        // One holder type then serves all rows. The cast holds because each view type gets the
        // holder that matches the row class chosen in getItemViewType.
        return (ServerRowViewHolder<ServerRow>) holder;
    }

    @Override
    public void onBindViewHolder(ServerRowViewHolder<ServerRow> holder, int position) {
        // Unbinding first drops the clicks left from the row this holder showed before.
        holder.unbind();
        holder.bind(rows.get(position), callback);
    }

    @Override
    public void onViewRecycled(ServerRowViewHolder<ServerRow> holder) {
        // A holder going back to the pool stops reacting to clicks for its old row.
        holder.unbind();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
