/*
 * Builds a Retrofit instance for a fixed base URL, backed by a new OkHttp client with ten-second
 * connect and read timeouts and a Gson converter for bodies.
 */
package server.resolve;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {

    private final String baseUrl;

    public RetrofitProvider(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    private OkHttpClient createClient() {

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);

        return builder.build();
    }

    public Retrofit createRetrofit() {
        // Each call creates a fresh client and a fresh Retrofit instance. Retrofit rejects a base
        // URL that does not end in a slash.
        return new Retrofit.Builder()
                .client(createClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
