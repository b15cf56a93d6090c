/*
 * Binds PriceFormatter to MonthlyPriceFormatter with no dependencies and no scope, so each request
 * builds a new formatter.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.Provides;

import app.pricing.MonthlyPriceFormatter;
import app.pricing.PriceFormatter;

@dagger.Module()
public final class ApiModule {
    
    public ApiModule() {
        super();
    }
    
    @Provides
    public final PriceFormatter provideApiClient() {
        return new MonthlyPriceFormatter();
    }
}
