/*
 * Shows a row holding only a city name and forwards throttled taps on it to a callback. bind
 * stores the row, chooses colour, font and elevation from its selected flag, writes the translated
 * city name and subscribes to the row's clicks. notifyClick reads the row back through getItem,
 * and unbind disposes the subscription that the latest bind stored. It sets no flag image,
 * background or country text.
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
import app.location.translate.CityTranslator;

import com.jakewharton.rxbinding3.view.RxView;

import de.gdata.vpn.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ServerCityViewHolder extends ServerRowViewHolder<ServerCityRow> {
    /**
     * Turns the location's city name into the text shown in the row.
     */
    private final CityTranslator cityMapper;
    public ServerCityRow item;
    /**
     * Starts as an already disposed handle, so unbind is harmless before any bind; each bind
     * replaces it.
     */
    private Disposable clickSubscription;

    public ServerCityViewHolder(ViewGroup parent, CityTranslator cityTranslationMapper) {
        super(parent, R.layout.view_servers_item_row_city);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(cityTranslationMapper, "cityTranslationMapper");
        this.cityMapper = cityTranslationMapper;
        Disposable disposed = Disposables.disposed();
        Intrinsics.checkNotNullExpressionValue(disposed, "disposed()");
        this.clickSubscription = disposed;
    }

    /**
     * Called for each click that gets past the throttle; the adapter position is read at that
     * moment, so a row that moved since bind reports its new position.
     */
    private static final void notifyClick(ServerRowViewHolder.Callback callback, ServerCityViewHolder serverCityViewHolder, Unit unit) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(serverCityViewHolder, "this$0");
        View itemView = serverCityViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        callback.onClick(itemView, serverCityViewHolder.getAdapterPosition(), serverCityViewHolder.getItem());
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowViewHolder
    public void unbind() {
        this.clickSubscription.dispose();
    }

    /**
     * Both branches set every style value used below, so a recycled holder picks up the right look
     * for its new row.
     */
    public void bind(ServerCityRow serverCityRow, ServerRowViewHolder.Callback callback) {
        Intrinsics.checkNotNullParameter(serverCityRow, "item");
        Intrinsics.checkNotNullParameter(callback, "callback");
        setItem(serverCityRow);
        View view;
        float elevation;
        int color;
        Typeface font;
        // Selected rows get the selected colour, a bold font and elevation 8 px; others get the
        // default colour, a regular font and elevation 0.
        if (serverCityRow.isSelected()) {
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
        ViewCompat.setElevation(view, elevation);
        ((TextView) this.itemView.findViewById(ViewIds.cityName)).setText(this.cityMapper.translate(serverCityRow.getLocation().getCityName()));
        ((TextView) this.itemView.findViewById(ViewIds.cityName)).setTextColor(color);
        ((TextView) this.itemView.findViewById(ViewIds.cityName)).setTypeface(font);
        View rowView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
        // A passed click opens a 500 ms window in which further clicks are dropped: taps at 0, 300
        // and 700 ms reach the callback at 0 and 700. Only this latest subscription is disposed by
        // unbind.
        this.clickSubscription = RxView.clicks(rowView).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> notifyClick(callback, this, unit));
    }

    /**
     * Throws until bind has stored a row; the null return after the helper call is never reached.
     */
    public ServerCityRow getItem() {
        ServerCityRow serverCityRow = this.item;
        if (serverCityRow != null) {
            return serverCityRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        return null;
    }

    public void setItem(ServerCityRow serverCityRow) {
        Intrinsics.checkNotNullParameter(serverCityRow, "<set-?>");
        this.item = serverCityRow;
    }
}
