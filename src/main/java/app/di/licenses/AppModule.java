/*
 * Dagger module whose constructor only null-checks the given application; it stores and provides
 * nothing.
 */
package app.di.licenses;

import android.app.Application;

import dagger.Module;

import kotlin.jvm.internal.Intrinsics;

@Module
public final class AppModule {
    public AppModule(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
