/*
 * Builds a Retrofit instance for one base URL, backed by an OkHttp client with ten-second connect
 * and read timeouts and full request and response logging. Responses are converted with Gson, and
 * endpoints may return RxJava 2 types such as Observable and Single.
 */
package com.velvivia.consumervpn.data.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {

    private final String baseUrl;

    public RetrofitProvider(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * A fresh client is built on every createRetrofit call, so Retrofit instances never share a
     * client.
     */
    private OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and bodies of every request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    public final Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .client(createClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
