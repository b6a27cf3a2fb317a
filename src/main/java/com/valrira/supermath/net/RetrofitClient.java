/*
 * getAPIService caches one service along with the base URL it was built for. It is synchronized so
 * that concurrent callers share one instance, and a changed ApiUrlConfig.baseUrl rebuilds the
 * service on the next call. Services handed out earlier keep the old address.
 */
package com.valrira.supermath.net;

import netconfig.ApiUrlConfig;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 按ApiUrlConfig.baseUrl建立APIService，地址改变后重新建立
 */
public class RetrofitClient {
    private static APIService apiService;
    private static String baseUrl;

    public static synchronized APIService getAPIService() {
        if (apiService == null || !ApiUrlConfig.baseUrl.equals(baseUrl)) {
            baseUrl = ApiUrlConfig.baseUrl;
            apiService = new RetrofitBuilder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(baseUrl)
                    .build()
                    .create(APIService.class);
        }
        return apiService;
    }
}
