/*
 * Shows the row that has no location, styling its text by the selected flag and forwarding
 * throttled taps to a callback. bind stores the row, sets colour, font and elevation, and
 * subscribes to clicks. notifyClick hands the row view, its current position and the stored row to
 * the callback. unbind disposes the subscription from the latest bind.
 */
package com.velvivia.consumervpn.presentation.features.home.servers.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import app.ui.ids.ViewIds;

import com.jakewharton.rxbinding3.view.RxView;

import de.gdata.vpn.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ServerFastestViewHolder extends ServerRowViewHolder<ServerFastestRow> {
    public ServerFastestRow item;
    /**
     * Starts as an already disposed handle so unbind is harmless before any bind.
     */
    private Disposable clickSubscription;

    public ServerFastestViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_servers_item_row_fastest);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Disposable disposed = Disposables.disposed();
        Intrinsics.checkNotNullExpressionValue(disposed, "disposed()");
        this.clickSubscription = disposed;
    }

    /**
     * The position is read at click time, so it reflects where the row sits then rather than where
     * it was bound.
     */
    private static final void notifyClick(ServerRowViewHolder.Callback callback, ServerFastestViewHolder serverFastestViewHolder, Unit unit) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(serverFastestViewHolder, "this$0");
        View itemView = serverFastestViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        callback.onClick(itemView, serverFastestViewHolder.getAdapterPosition(), serverFastestViewHolder.getItem());
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowViewHolder
    public void unbind() {
        this.clickSubscription.dispose();
    }

    public void bind(ServerFastestRow serverFastestRow, ServerRowViewHolder.Callback callback) {
        Intrinsics.checkNotNullParameter(serverFastestRow, "item");
        Intrinsics.checkNotNullParameter(callback, "callback");
        setItem(serverFastestRow);
        View view;
        float elevation;
        int color;
        Typeface font;
        // Selected rows get the selected colour, a bold font and elevation 8 px; others get the
        // default colour, a regular font and 0.
        if (serverFastestRow.isSelected()) {
            color = ContextCompat.getColor(this.itemView.getContext(), R.color.server_location_selected_text_color);
            font = ResourcesCompat.getFont(this.itemView.getContext(), R.font.source_sans_pro_bold);
            view = this.itemView;
            elevation = 8.0f;
        } else {
            color = ContextCompat.getColor(this.itemView.getContext(), R.color.server_location_text_color);
            font = ResourcesCompat.getFont(this.itemView.getContext(), R.font.source_sans_pro_regular);
            view = this.itemView;
            elevation = 0.0f;
        }
        // The label's text is never set here, so it comes from the layout; each bind changes only
        // its colour and typeface.
        ViewCompat.setElevation(view, elevation);
        ((TextView) this.itemView.findViewById(ViewIds.fastestTextView)).setTextColor(color);
        ((TextView) this.itemView.findViewById(ViewIds.fastestTextView)).setTypeface(font);
        View rowView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
        // Each passed tap opens a new 500 ms window: taps at 0, 450 and 520 ms reach the callback
        // at 0 and 520.
        this.clickSubscription = RxView.clicks(rowView).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> notifyClick(callback, this, unit));
    }

    /**
     * Throws until bind has stored a row; the null return after the helper call is never reached.
     */
    public ServerFastestRow getItem() {
        ServerFastestRow serverFastestRow = this.item;
        if (serverFastestRow != null) {
            return serverFastestRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        return null;
    }

    public void setItem(ServerFastestRow serverFastestRow) {
        Intrinsics.checkNotNullParameter(serverFastestRow, "<set-?>");
        this.item = serverFastestRow;
    }
}
