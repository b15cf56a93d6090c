/*
 * Provider that asks PresenterModule for a web view presenter on each get() and throws if the
 * module returns null; with no dependencies, it holds only the module.
 */
package app.di.licenses;

import com.vallazo.licenses.presentation.feature.customWebview.CustomWebViewPresenter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideWebViewPresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideWebViewPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CustomWebViewPresenter get() {
    return provideWebViewPresenter(module);
  }

  /**
   * The static form lets callers build the presenter from a module without a factory instance.
   */
  public static CustomWebViewPresenter provideWebViewPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideWebViewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
