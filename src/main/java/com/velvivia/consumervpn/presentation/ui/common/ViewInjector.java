/*
 * Assigns the city and country translators of a ViewFragment. The providers are kept from
 * construction. Each injectMembers call asks both for an instance, and the static setters write
 * those into the fields. The setters can also be used alone to set one field.
 */
package com.velvivia.consumervpn.presentation.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fields are written directly, so cityTranslator and countryTranslator must stay visible to this package.
 */
public final class ViewInjector implements MembersInjector<ViewFragment> {
  /**
   * Not resolved until injectMembers runs, so every injection draws a fresh result from the
   * provider.
   */
  private final Provider<app.location.translate.CityTranslator> cityTranslatorProvider;
  private final Provider<app.location.translate.CountryTranslator> countryTranslatorProvider;

  public ViewInjector(Provider<app.location.translate.CityTranslator> cityTranslatorProvider,
      Provider<app.location.translate.CountryTranslator> countryTranslatorProvider) {
    this.cityTranslatorProvider = cityTranslatorProvider;
    this.countryTranslatorProvider = countryTranslatorProvider;
  }

  /**
   * Each injection calls get() once per provider, cityTranslator first and then countryTranslator.
   */
  @Override
  public void injectMembers(ViewFragment instance) {
    injectCityTranslator(instance, cityTranslatorProvider.get());
    injectCountryTranslator(instance, countryTranslatorProvider.get());
  }

  public static void injectCityTranslator(ViewFragment instance,
      app.location.translate.CityTranslator cityTranslator) {
    instance.cityTranslator = cityTranslator;
  }

  public static void injectCountryTranslator(ViewFragment instance,
      app.location.translate.CountryTranslator countryTranslator) {
    // Overwrites any value already set and does not check for null.
    instance.countryTranslator = countryTranslator;
  }
}
