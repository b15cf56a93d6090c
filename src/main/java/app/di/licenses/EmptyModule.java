/*
 * Dagger module with no members, so it provides no bindings.
 */
package app.di.licenses;

import dagger.Module;

@Module
public final class EmptyModule {
}
