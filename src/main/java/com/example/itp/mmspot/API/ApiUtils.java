/*
 * Builds the three service interfaces on ApiClient's shared Retrofit. Because getBAP rebuilds
 * whenever the base URL changes, calling getAPIService and then getMMspotAPIService rebuilds on
 * the second call, while an interface already created keeps its own Retrofit and host.
 */
package com.example.itp.mmspot.API;

public class ApiUtils {
    public static final String BASE_URL = "https://www.host-one.example/mobile/271/";
    public static final String BASE_URL_MMSPOT = "https://app-service.example/api/API/app_api_v2/ver25/";
    public static final String BASE_URL_MMSPOT_SDK = "https://app-service.example/sdk/";

    private ApiUtils() {}

    public static com.example.itp.mmspot.API.ApiInterface getAPIService() {

        return ApiClient.getBAP(BASE_URL).create(com.example.itp.mmspot.API.ApiInterface.class);
    }

    public static com.example.itp.mmspot.API.ApiInterface_2 getMMspotAPIService() {

        return ApiClient.getBAP(BASE_URL_MMSPOT).create(com.example.itp.mmspot.API.ApiInterface_2.class);
    }

    public static com.example.itp.mmspot.API.ApiInterface_MSDK getMMspotSDK() {

        return ApiClient.getBAP(BASE_URL_MMSPOT_SDK).create(com.example.itp.mmspot.API.ApiInterface_MSDK.class);
    }
}
