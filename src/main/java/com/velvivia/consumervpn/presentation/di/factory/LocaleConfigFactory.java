/*
 * Supplies a ServerUrlResolver by passing a ServerSelector and a Locale to
 * UpdateManagerModule.provideServerUrlResolver. Each get() resolves both inputs afresh and asks
 * the module again. Whether callers share one resolver therefore depends on the module and the
 * wiring, not on this class.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

import server.resolve.ServerSelector;

import server.resolve.ServerUrlResolver;

/**
 * Provider for ServerUrlResolver, built by UpdateManagerModule.provideServerUrlResolver from a
 * ServerSelector and a Locale.
 */
@SuppressWarnings("all")
public final class LocaleConfigFactory implements Provider<ServerUrlResolver> {
  private final UpdateManagerModule module;

  /**
   * Supplies the ServerSelector that becomes the module's first argument.
   */
  private final Provider<ServerSelector> builderProvider;

  private final Provider<Locale> localeProvider;

  public LocaleConfigFactory(UpdateManagerModule module, Provider<ServerSelector> builderProvider,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public ServerUrlResolver get() {
    // The selector is resolved before the locale, matching the module method's parameter order.
    return provideLocaleConfig(module, builderProvider.get(), localeProvider.get());
  }

  public static LocaleConfigFactory create(UpdateManagerModule module,
      Provider<ServerSelector> builderProvider, Provider<Locale> localeProvider) {
    return new LocaleConfigFactory(module, builderProvider, localeProvider);
  }

  public static ServerUrlResolver provideLocaleConfig(UpdateManagerModule instance,
      ServerSelector builder, Locale locale) {
    // A null resolver from the module ends in NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideServerUrlResolver(builder, locale), "Cannot return null from a non-@Nullable @Provides method");
  }
}
