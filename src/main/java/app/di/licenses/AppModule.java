package app.di.licenses;

import android.app.Application;

import dagger.Module;

import n.z.d.l_2;

/**
 * Has no provider methods, and the application argument is not kept.
 */
@Module
public final class AppModule {
    public AppModule(Application application) {
        l_2.f(application, "application");
    }
}
