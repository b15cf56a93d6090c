package server.resolve;

import java.util.concurrent.TimeUnit;

import o.c0;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {

    private final String baseUrl;

    public RetrofitProvider(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    private c0 createClient() {

        c0.a builder = new c0().y();

        builder.c(10, TimeUnit.SECONDS);
        builder.H(10, TimeUnit.SECONDS);

        return builder.b();
    }

    /**
     * Every call builds a new client and Retrofit instance, with Gson converting bodies. Retrofit
     * rejects a base URL that does not end in "/".
     */
    public Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .client(createClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
