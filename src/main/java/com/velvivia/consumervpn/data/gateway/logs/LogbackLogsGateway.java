/*
 * Reads the whole diagnostics log as UTF-8 text and delivers it through an RxJava Single. The path
 * is the constructor's directory plus a fixed relative location. Any failure to open or read
 * reaches the subscriber as an error.
 */
package com.velvivia.consumervpn.data.gateway.logs;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import io.reactivex.Single;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public final class LogbackLogsGateway {
    private final String localFilesDir;

    public LogbackLogsGateway(String localFilesDir) {
        this.localFilesDir = localFilesDir;
    }

    public Single<String> getStoredLogs() {
        // The body runs once per subscription, so each subscriber reopens and rereads the file.
        return Single.create(emitter -> {
            try {
                // A missing file throws here, before any reader exists, and the outer catch passes
                // that to onError.
                FileInputStream fileInputStream = new FileInputStream(localFilesDir + LogbackLogsGatewayKt.LOG_LOCATION);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, Charsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                String readText;
                try {
                    readText = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable throwable) {
                    // Closes the reader while keeping the read error as the primary one, then
                    // rethrows it to the outer catch.
                    CloseableKt.closeFinally(bufferedReader, throwable);
                    throw throwable;
                }
                CloseableKt.closeFinally(bufferedReader, null);
                emitter.onSuccess(readText);
            } catch (Exception exception) {
                emitter.onError(exception);
            }
        });
    }
}
