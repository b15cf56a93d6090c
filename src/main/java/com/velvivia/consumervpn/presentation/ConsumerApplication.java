package com.velvivia.consumervpn.presentation;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.velvivia.consumervpn.data.gateway.logs.LogTree;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.AppComponent;
import com.velvivia.consumervpn.presentation.di.component.DaggerAppComponent;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;

import timber.log.Timber;

/**
 * Builds the app graph when the app starts and keeps it in the Injector, then connects as the
 * startup option says.
 */
public class ConsumerApplication extends Application {

    ConnectionInitializer connectionInitializer;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new LogTree());
        // The flags of the server list; decoded in Java, so no native image library is needed.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
        AppComponent component = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        Injector.INSTANCE.setApplicationComponent(component);
        component.injectApplication(this);
        connectionInitializer.connectOnStartup();
    }
}
