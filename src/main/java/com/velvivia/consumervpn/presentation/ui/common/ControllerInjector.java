/*
 * Fills the two translator fields of a ControllerFragment. The constructor only stores the
 * providers. injectMembers pulls one instance from each provider and passes it to a static setter.
 * Either setter can also be called on its own to set just that field.
 */
package com.velvivia.consumervpn.presentation.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fields are assigned directly, so cityTranslator and countryTranslator on ControllerFragment must stay
 * package-visible.
 */
public final class ControllerInjector implements MembersInjector<ControllerFragment> {
  /**
   * Resolved only during injection, so each fragment gets whatever this provider returns at that
   * moment.
   */
  private final Provider<app.location.translate.CityTranslator> cityTranslatorProvider;
  private final Provider<app.location.translate.CountryTranslator> countryTranslatorProvider;

  public ControllerInjector(Provider<app.location.translate.CityTranslator> cityTranslatorProvider,
      Provider<app.location.translate.CountryTranslator> countryTranslatorProvider) {
    this.cityTranslatorProvider = cityTranslatorProvider;
    this.countryTranslatorProvider = countryTranslatorProvider;
  }

  /**
   * Each injection calls get() once on each provider, cityTranslator before countryTranslator.
   */
  @Override
  public void injectMembers(ControllerFragment instance) {
    injectCityTranslator(instance, cityTranslatorProvider.get());
    injectCountryTranslator(instance, countryTranslatorProvider.get());
  }

  public static void injectCityTranslator(ControllerFragment instance,
      app.location.translate.CityTranslator cityTranslator) {
    // Plain assignment: any earlier value is replaced, and a null argument is stored as it is.
    instance.cityTranslator = cityTranslator;
  }

  public static void injectCountryTranslator(ControllerFragment instance,
      app.location.translate.CountryTranslator countryTranslator) {
    instance.countryTranslator = countryTranslator;
  }
}
