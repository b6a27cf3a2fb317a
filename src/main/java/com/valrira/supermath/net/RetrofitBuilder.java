/*
 * Chains setup calls onto an OkHttp client builder and a Retrofit builder, and build attaches the
 * finished client to Retrofit. baseUrl must be called before build, because Retrofit refuses to
 * build without one. addLogInterceptor logs full request and response bodies.
 */
package com.valrira.supermath.net;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetrofitBuilder {
    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

    public RetrofitBuilder addLogInterceptor() {
        clientBuilder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        return this;
    }

    public RetrofitBuilder addConverterFactory(Converter.Factory factory) {
        retrofitBuilder.addConverterFactory(factory);
        return this;
    }

    public RetrofitBuilder baseUrl(String baseUrl) {
        retrofitBuilder.baseUrl(baseUrl);
        return this;
    }

    public Retrofit build() {
        return retrofitBuilder.client(clientBuilder.build()).build();
    }
}
