/*
 * Dagger module that holds one activity and builds a navigator bound to it.
 */
package app.di.licenses;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.ActivityNavigator;
import app.navigation.Navigator;
import dagger.Module;
import dagger.Provides;

import kotlin.jvm.internal.Intrinsics;

@Module
public final class NavigationModule {

    private final AppCompatActivity activity;

    public NavigationModule(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Each call returns a new ActivityNavigator, and every one of them starts activities from the
     * same held activity.
     */
    @Provides
    public final Navigator provideNavigator() {
        return new ActivityNavigator(activity);
    }

}
