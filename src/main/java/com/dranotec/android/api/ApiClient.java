package com.dranotec.android.api;

import com.dranotec.android.R;
import com.dranotec.android.ui.DranotecApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Retrofit for the team server. Its base URL is the setting R.string.api_url, which the system
 * property dranotec.api.url overrides (the team server stand-in of stubs/ on another port).
 */
public class ApiClient {

    public static Retrofit getClient() {
        String baseUrl = System.getProperty("dranotec.api.url",
                DranotecApp.getAppContext().getString(R.string.api_url));
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
    }
}
