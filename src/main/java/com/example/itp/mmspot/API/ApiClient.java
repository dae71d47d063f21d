/*
 * Hands out Retrofit instances that decode JSON with Gson. getBAP keeps one shared instance and
 * rebuilds it whenever the requested base URL differs from the current one, while
 * getCheckVersionRetrofit builds once and returns that same instance from then on.
 */
package com.example.itp.mmspot.API;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit BAP_retrofit = null;
    private static Retrofit CHECKVERSION_retrofit = null;

    public static Retrofit getBAP(String url){
        // Rebuild when a different base URL is requested, so each service talks to its own host
        if(BAP_retrofit == null
                || (url != null && !BAP_retrofit.baseUrl().toString().equals(url))){
            BAP_retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return BAP_retrofit;
    }

    public static Retrofit getCheckVersionRetrofit(String url){
        // Built only on the first call, so a later call with another url still gets the instance
        // bound to the first url.
        if(CHECKVERSION_retrofit == null){
            CHECKVERSION_retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return CHECKVERSION_retrofit;
    }
}
