/*
 * Supplies one shared Retrofit API service. The Retrofit instance is built lazily on the shared
 * OkHttpClient with Gson conversion and RxJava2 call adapters, and a second holder creates the
 * SaleskingApiService proxy from it on first request. Class initialisation builds each object
 * once.
 */
package com.norvavo.salesking.networking;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceProvider {

    /**
     * Endpoint paths in SaleskingApiService begin with a slash, so they resolve against the host
     * root and ignore any path in this base URL.
     */
    public static final String BASE_URL = "https://api.example/";

    private RetrofitServiceProvider() {
    }

    private static Retrofit getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SaleskingApiService getSaleskingApiService() {
        return ApiServiceHolder.API_SERVICE;
    }

    private static class SingletonHolder {
        private static final Retrofit INSTANCE = new Retrofit.Builder()
                .client(HttpClientProvider.getInstance())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    private static class ApiServiceHolder {
        private static final SaleskingApiService API_SERVICE = RetrofitServiceProvider.getInstance().create(SaleskingApiService.class);
    }

}
