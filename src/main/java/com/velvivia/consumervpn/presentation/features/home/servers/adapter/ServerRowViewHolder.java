package com.velvivia.consumervpn.presentation.features.home.servers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one server list row, inflated from the row's layout.
 */
public abstract class ServerRowViewHolder<T extends ServerRow> extends RecyclerView.ViewHolder {

    protected ServerRowViewHolder(ViewGroup parent, int layout) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public abstract void bind(T item, Callback callback);

    /** Stops the clicks of the last bind. */
    public abstract void unbind();

    /** Told of a click on a row: the clicked view, the row's position and the row. */
    public interface Callback {
        void onClick(View view, int position, ServerRow row);
    }
}
