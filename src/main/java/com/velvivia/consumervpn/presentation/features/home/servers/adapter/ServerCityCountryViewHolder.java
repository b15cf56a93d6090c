/*
 * Shows one server location row that carries both a city and its country, and turns taps on the
 * whole row into callback calls. The constructor inflates the row layout and stores the two
 * translators. bind stores the row, picks colours, fonts, background and elevation from the row's
 * selected flag, fills the flag image and both texts, and subscribes to throttled clicks. Each
 * click that gets through runs notifyClick, which reads the stored row back through getItem.
 * unbind disposes the click subscription, so clicks reach the callback only between a bind and the
 * next unbind.
 */
package com.velvivia.consumervpn.presentation.features.home.servers.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import app.ui.ids.ViewIds;
import app.location.translate.CityTranslator;
import app.location.translate.CountryTranslator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding3.view.RxView;
import com.velvivia.consumervpn.presentation.util.FlagImageLoader;

import de.gdata.vpn.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ServerCityCountryViewHolder extends ServerRowViewHolder<ServerCityRow> {
    /**
     * Turns the location's country name into display text; its result is only shown through the
     * placeholder string built in bind.
     */
    private final CountryTranslator countryMapper;
    /**
     * Row passed to the latest bind; it stays null until then, and getItem throws while it is.
     */
    public ServerCityRow item;
    private final CityTranslator cityMapper;
    /**
     * Holds the subscription from the most recent bind; unbind disposes only this one.
     */
    private Disposable clickSubscription;

    public ServerCityCountryViewHolder(ViewGroup parent, CountryTranslator countryTranslationMapper, CityTranslator cityTranslationMapper) {
        super(parent, R.layout.view_servers_item_row_city_country);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(countryTranslationMapper, "countryTranslationMapper");
        Intrinsics.checkNotNullParameter(cityTranslationMapper, "cityTranslationMapper");
        this.countryMapper = countryTranslationMapper;
        this.cityMapper = cityTranslationMapper;
        // Starting with an already disposed handle lets unbind run before any bind without a null
        // check, since disposing it again does nothing.
        Disposable disposed = Disposables.disposed();
        Intrinsics.checkNotNullExpressionValue(disposed, "disposed()");
        this.clickSubscription = disposed;
    }

    /**
     * Runs on the main thread for each click that passes the throttle. The adapter position is
     * read at click time, not bind time, so it follows moves in the list; RecyclerView reports
     * NO_POSITION when the holder no longer has one.
     */
    private static final void notifyClick(ServerRowViewHolder.Callback callback, ServerCityCountryViewHolder serverCityCountryViewHolder, Unit unit) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(serverCityCountryViewHolder, "this$0");
        View itemView = serverCityCountryViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        callback.onClick(itemView, serverCityCountryViewHolder.getAdapterPosition(), serverCityCountryViewHolder.getItem());
    }

    @Override // com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowViewHolder
    public void unbind() {
        this.clickSubscription.dispose();
    }

    /**
     * Every value applied below is set in both the selected and the unselected branch, so a
     * recycled holder never keeps the look of the row it showed before.
     */
    public void bind(ServerCityRow serverCityRow, ServerRowViewHolder.Callback callback) {
        Intrinsics.checkNotNullParameter(serverCityRow, "item");
        Intrinsics.checkNotNullParameter(callback, "callback");
        setItem(serverCityRow);
        View view = this.itemView;
        CountryTranslator mapper = this.countryMapper;
        // The translated country name is formatted into a placeholder string resource rather than
        // shown as is; the city text gets no such wrapping.
        String string = view.getContext().getString(R.string.row_server_city_country_placeholder, mapper.translate(serverCityRow.getLocation().getCountryName()));
        Intrinsics.checkNotNullExpressionValue(string, "itemView.context.getStri\u2026cation.country)\n        )");
        Drawable background;
        int cityColor;
        int countryColor;
        Typeface cityFont;
        Typeface countryFont;
        View elevatedView;
        float elevation;
        // Selected rows get the selected ripple background, selected colours, a bold city font and
        // elevation 8; unselected rows get the plain ripple, default colours and elevation 0. The
        // country font is regular in both branches, so only its colour changes with selection.
        if (serverCityRow.isSelected()) {
            background = ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.bg_row_servers_selected_ripple);
            cityColor = ContextCompat.getColor(this.itemView.getContext(), R.color.server_location_selected_text_color);
            countryColor = ContextCompat.getColor(this.itemView.getContext(), R.color.server_country_selected_text_color);
            cityFont = ResourcesCompat.getFont(this.itemView.getContext(), R.font.source_sans_pro_bold);
            countryFont = ResourcesCompat.getFont(this.itemView.getContext(), R.font.source_sans_pro_regular);
            elevatedView = this.itemView;
            elevation = 8.0f;
        } else {
            background = ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.bg_row_servers_ripple);
            cityColor = ContextCompat.getColor(this.itemView.getContext(), R.color.server_location_text_color);
            countryColor = ContextCompat.getColor(this.itemView.getContext(), R.color.text_color_secondary);
            cityFont = ResourcesCompat.getFont(this.itemView.getContext(), R.font.source_sans_pro_regular);
            countryFont = ResourcesCompat.getFont(this.itemView.getContext(), R.font.source_sans_pro_regular);
            elevatedView = this.itemView;
            elevation = 0.0f;
        }
        // ViewCompat.setElevation takes pixels, not dp, so 8 gives a smaller visible lift on
        // denser screens.
        ViewCompat.setElevation(elevatedView, elevation);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) this.itemView.findViewById(ViewIds.countryFlagImageView);
        Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "itemView.countryFlagImageView");
        // The flag image is loaded from the location's URL into the drawee view through the shared
        // loader.
        FlagImageLoader.loadFlag(simpleDraweeView, serverCityRow.getLocation().getFlagUrl());
        ((TextView) this.itemView.findViewById(ViewIds.cityTextView)).setText(this.cityMapper.translate(serverCityRow.getLocation().getCityName()));
        ((TextView) this.itemView.findViewById(ViewIds.cityTextView)).setTextColor(cityColor);
        ((TextView) this.itemView.findViewById(ViewIds.cityTextView)).setTypeface(cityFont);
        ((TextView) this.itemView.findViewById(ViewIds.countryTextView)).setText(string);
        ((TextView) this.itemView.findViewById(ViewIds.countryTextView)).setTextColor(countryColor);
        ((TextView) this.itemView.findViewById(ViewIds.countryTextView)).setTypeface(countryFont);
        this.itemView.setBackground(background);
        View rowView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
        // throttleFirst passes a click and then drops any further clicks for 500 ms: taps at 0,
        // 200 and 600 ms give callbacks at 0 and 600. Assigning the new subscription replaces the
        // previous handle in the field, so unbind afterwards disposes only this latest one.
        this.clickSubscription = RxView.clicks(rowView).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> notifyClick(callback, this, unit));
    }

    /**
     * Returns the row stored by bind; before the first bind the helper throws, so the null return
     * after it is never reached.
     */
    public ServerCityRow getItem() {
        ServerCityRow serverCityRow = this.item;
        if (serverCityRow != null) {
            return serverCityRow;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        return null;
    }

    /**
     * Rejects null, so once bind has run the field always holds a row.
     */
    public void setItem(ServerCityRow serverCityRow) {
        Intrinsics.checkNotNullParameter(serverCityRow, "<set-?>");
        this.item = serverCityRow;
    }
}
