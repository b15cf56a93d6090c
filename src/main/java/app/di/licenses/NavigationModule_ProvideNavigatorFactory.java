/*
 * Provider whose get() delegates to NavigationModule.provideNavigator and rejects a null result,
 * so each get() yields a fresh navigator for the module's activity.
 */
package app.di.licenses;

import app.navigation.Navigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavigationModule_ProvideNavigatorFactory implements Provider {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigatorFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module);
  }

  public static Navigator provideNavigator(NavigationModule instance) {
    // The null check enforces the non-nullable @Provides contract.
    return Preconditions.checkNotNull(instance.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
