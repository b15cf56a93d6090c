/*
 * Shows one country row with its flag, translated name and a button giving the number of cities,
 * and reports taps on two targets: the row itself and the cities button. bind stores the row,
 * styles the name from the selected flag, fills the views and opens one throttled click
 * subscription per target. The two notify methods pass different views to the same callback, so
 * the receiver can tell a row tap from a button tap. unbind disposes both subscriptions.
 */
package com.velvivia.consumervpn.presentation.features.home.servers.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ui.ids.ViewIds;
import app.location.translate.CountryTranslator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.jakewharton.rxbinding3.view.RxView;
import com.velvivia.consumervpn.presentation.util.FlagImageLoader;

import de.gdata.vpn.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ServerCountryViewHolder extends ServerRowViewHolder<ServerCountryRow> {
    private final CountryTranslator countryMapper;
    public ServerCountryRow item;
    /**
     * Row taps and button taps have separate handles, so each target is throttled independently.
     */
    private Disposable countryClickSubscription;
    /**
     * Like the row handle, it starts already disposed, so unbind is harmless before bind.
     */
    private Disposable citiesClickSubscription;

    public ServerCountryViewHolder(ViewGroup parent, CountryTranslator countryTranslationMapper) {
        super(parent, R.layout.view_servers_item_row_country);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(countryTranslationMapper, "countryTranslationMapper");
        this.countryMapper = countryTranslationMapper;
        Disposable countryClickDisposed = Disposables.disposed();
        Intrinsics.checkNotNullExpressionValue(countryClickDisposed, "disposed()");
        this.countryClickSubscription = countryClickDisposed;
        Disposable citiesClickDisposed = Disposables.disposed();
        Intrinsics.checkNotNullExpressionValue(citiesClickDisposed, "disposed()");
        this.citiesClickSubscription = citiesClickDisposed;
    }

    /**
     * Reports a row tap by passing the whole row view as the clicked view.
     */
    private static final void notifyCountryClick(ServerRowViewHolder.Callback callback, ServerCountryViewHolder serverCountryViewHolder, Unit unit) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(serverCountryViewHolder, "this$0");
        View itemView = serverCountryViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        callback.onClick(itemView, serverCountryViewHolder.getAdapterPosition(), serverCountryViewHolder.getItem());
    }

    /**
     * Reports a button tap by passing the cities button, looked up from the row at click time,
     * with the same position and row that a row tap would give.
     */
    private static final void notifyCitiesClick(ServerRowViewHolder.Callback callback, ServerCountryViewHolder serverCountryViewHolder, Unit unit) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(serverCountryViewHolder, "this$0");
        MaterialButton materialButton = (MaterialButton) serverCountryViewHolder.itemView.findViewById(ViewIds.citiesButton);
        Intrinsics.checkNotNullExpressionValue(materialButton, "itemView.citiesButton");
        callback.onClick(materialButton, serverCountryViewHolder.getAdapterPosition(), serverCountryViewHolder.getItem());
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowViewHolder
    public void unbind() {
        // Both handles are disposed because bind opens two subscriptions.
        this.countryClickSubscription.dispose();
        this.citiesClickSubscription.dispose();
    }

    public void bind(ServerCountryRow serverCountryRow, ServerRowViewHolder.Callback callback) {
        Intrinsics.checkNotNullParameter(serverCountryRow, "item");
        Intrinsics.checkNotNullParameter(callback, "callback");
        setItem(serverCountryRow);
        // Read once and used both as the plural quantity and as the formatted number: with English
        // plural rules, 1 selects the "one" entry and 4 the "other" entry with 4 filled in.
        int cityCount = serverCountryRow.getCityCount();
        int color;
        Typeface font;
        // Only the name's colour and font depend on selection; this holder changes no elevation or
        // background.
        if (serverCountryRow.isSelected()) {
            color = ContextCompat.getColor(this.itemView.getContext(), R.color.server_country_selected_text_color);
            font = ResourcesCompat.getFont(this.itemView.getContext(), R.font.source_sans_pro_bold);
        } else {
            color = ContextCompat.getColor(this.itemView.getContext(), R.color.server_country_text_color);
            font = ResourcesCompat.getFont(this.itemView.getContext(), R.font.source_sans_pro_regular);
        }
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) this.itemView.findViewById(ViewIds.countryFlagImageView);
        Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "itemView.countryFlagImageView");
        // The flag image is loaded from the location's URL through the shared loader.
        FlagImageLoader.loadFlag(simpleDraweeView, serverCountryRow.getLocation().getFlagUrl());
        ((TextView) this.itemView.findViewById(ViewIds.nameTextView)).setText(this.countryMapper.translate(serverCountryRow.getLocation().getCountryName()));
        ((TextView) this.itemView.findViewById(ViewIds.nameTextView)).setTextColor(color);
        ((TextView) this.itemView.findViewById(ViewIds.nameTextView)).setTypeface(font);
        ((MaterialButton) this.itemView.findViewById(ViewIds.citiesButton)).setText(this.itemView.getContext().getResources().getQuantityString(R.plurals.row_server_cities_number, cityCount, Integer.valueOf(cityCount)));
        View rowView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
        // Row taps pass the first click, then drop further ones for 500 ms.
        this.countryClickSubscription = RxView.clicks(rowView).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> notifyCountryClick(callback, this, unit));
        MaterialButton materialButton = (MaterialButton) this.itemView.findViewById(ViewIds.citiesButton);
        Intrinsics.checkNotNullExpressionValue(materialButton, "itemView.citiesButton");
        // The button has its own 500 ms window, so a row tap followed at once by a button tap
        // still gives two callbacks.
        this.citiesClickSubscription = RxView.clicks(materialButton).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> notifyCitiesClick(callback, this, unit));
    }

    /**
     * Throws until bind has stored a row; the null return after the helper call is never reached.
     */
    public ServerCountryRow getItem() {
        ServerCountryRow serverCountryRow = this.item;
        if (serverCountryRow != null) {
            return serverCountryRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        return null;
    }

    public void setItem(ServerCountryRow serverCountryRow) {
        Intrinsics.checkNotNullParameter(serverCountryRow, "<set-?>");
        this.item = serverCountryRow;
    }
}
