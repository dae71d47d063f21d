/*
 * Holds base URL constants and static factories that pair a base URL with a Retrofit service
 * interface. Each factory passes its base to ApiClient.getBAP and calls create on the result,
 * giving an implementation whose relative paths resolve against that base. Every base ends in a
 * slash, which Retrofit needs to resolve those paths.
 */
package com.example.itp.mmspot.API.retrofit;

public class ApiUtils {

    public static final String BASE_URL = "https://www.service-a.example/mobile/281/";
    public static final String BASE_URL_ITP = "https://www.service-a.example/mobile/280/";
    public static final String BASE_URL_MCALLS = "https://service-b.example/app/";

    public static final String BASE_URL_MMSPOT = "https://portal.example/api/API/app_api_v2/ver28/";
    public static final String BASE_URL_MTI = "https://portal.example/mti/";

    public static final String BASE_MACPIEPRO_VOUCHER = "https://ticketing-d.example/evouchers/ticketing/api/";

    public static final String BASE_URL_MMSPOT_SDK = "https://portal.example/sdk/";
    public static final String BASE_URL_MBOOSTER = "https://vouchers-c.example/evoucher/";
    /**
     * The private constructor keeps this class static-only.
     */
    private ApiUtils() {
    }

    public static ApiInterface getAPIService() {
        return ApiClient.getBAP(BASE_URL).create(ApiInterface.class);
    }

    //Main API service
    public static ApiInterfaceMCalls getMMspotAPIService() {
        // This is the same interface as getMacPieProVoucherServices but on another base, so
        // relative paths such as VoucherList reach this host instead. The caller must pick the
        // factory whose base serves the endpoint.
        return ApiClient.getBAP(BASE_URL_MMSPOT).create(ApiInterfaceMCalls.class);
    }

    //MMSpot SDK Service
    public static ApiInterface_MSDK getMMspotSDK() {
        return ApiClient.getBAP(BASE_URL_MMSPOT_SDK).create(ApiInterface_MSDK.class);
    }

    //Mbooster
    public static ApiInterface_Mbooster getMbooster() {
        return ApiClient.getBAP(BASE_URL_MBOOSTER).create(ApiInterface_Mbooster.class);

    }

    //Voucher API service
    public static ApiInterfaceMCalls getMacPieProVoucherServices() {
        // Relative paths here resolve under the ticketing base. The ticketing methods do not
        // depend on this when the @Url they are given is absolute.
        return ApiClient.getBAP(BASE_MACPIEPRO_VOUCHER).create(ApiInterfaceMCalls.class);
    }

}
