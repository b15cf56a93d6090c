package com.velvivia.consumervpn.data.gateway.logs;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import l.a.y;

import n.f0.d;
import n.y.a;
import n.y.b;

public final class LogbackLogsGateway {
    private final String localFilesDir;

    public LogbackLogsGateway(String localFilesDir) {
        this.localFilesDir = localFilesDir;
    }

    /**
     * Delivers the whole log file as one string, or passes any Exception, such as a missing file,
     * to onError instead of throwing.
     */
    public y<String> getStoredLogs() {
        y<String> single = y.f(emitter -> {
            try {
                // With localFilesDir "/files" the path is "/files/log/local_diagnostics.log"; a
                // trailing slash on localFilesDir would double the separator.
                FileInputStream fileInputStream = new FileInputStream(localFilesDir + LogbackLogsGatewayKt.LOG_LOCATION);
                Charset uTF_8 = d.b;
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, uTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                String readText;
                try {
                    readText = b.c(bufferedReader);
                } catch (Throwable throwable) {
                    a.a(bufferedReader, throwable);
                    // Rethrown so the outer catch can report it through onError.
                    throw throwable;
                }
                a.a(bufferedReader, null);
                emitter.onSuccess(readText);
            } catch (Exception exception) {
                emitter.onError(exception);
            }
        });
        return single;
    }
}
