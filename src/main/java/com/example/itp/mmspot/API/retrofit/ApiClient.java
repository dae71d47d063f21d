/*
 * Builds and caches one Retrofit instance per backend, against either a fixed base URL or one the
 * caller passes. Each static getter checks its own static field; on the first call it builds a
 * Retrofit with a default OkHttpClient and a Gson converter and stores it, and every later call
 * returns that stored instance. The getters that take CONNECT_API use it only on that first call,
 * so the first base URL passed wins for the rest of the process. No getter calls another, and no
 * code here sets a field back to null.
 */
package com.example.itp.mmspot.API.retrofit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    /**
     * One cached instance per getter, each null until that getter first runs; being static, the
     * cache lasts as long as the class stays loaded.
     */
    private static Retrofit BAP_retrofit = null;
    private static Retrofit LONGTV_retrofit = null;
    private static Retrofit MMSPOT_retrofit = null;
    private static Retrofit ITP_retrofit = null;
    private static Retrofit MCALL_retrofit = null;
    private static Retrofit MBOOSTER_retrofit = null;
    private static Retrofit MTI_retrofir = null;
    private static Retrofit CHECKVERSION_retrofit = null;
    private static Retrofit MACPIEPRO_VOUCHER_retrofit = null;

    /**
     * With an empty cache, Retrofit parses CONNECT_API and rejects a malformed URL, or one whose
     * path does not end in a slash. Once the instance is cached, a different CONNECT_API on a
     * later call has no effect.
     */
    public static Retrofit getBAP(String CONNECT_API)
    {
        if (BAP_retrofit == null)
        {
            // Each getter makes its own OkHttpClient with default settings, so the clients built
            // here do not share a connection pool.
            OkHttpClient okHttpClient = new OkHttpClient();

            BAP_retrofit = new Retrofit.Builder()
                    .baseUrl(CONNECT_API)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return BAP_retrofit;
    }

    /**
     * Same lazy pattern as getBAP but with its own cache field, so the two can hold different base
     * URLs.
     */
    public static Retrofit getCheckVersionRetrofit(String CONNECT_API)
    {
        if (CHECKVERSION_retrofit == null)
        {
            OkHttpClient okHttpClient = new OkHttpClient();

            CHECKVERSION_retrofit = new Retrofit.Builder()
                    .baseUrl(CONNECT_API)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return CHECKVERSION_retrofit;
    }


    public static Retrofit getLongTvRetrofit(String CONNECT_API)
    {
        if (LONGTV_retrofit == null)
        {
            OkHttpClient okHttpClient = new OkHttpClient();

            LONGTV_retrofit = new Retrofit.Builder()
                    .baseUrl(CONNECT_API)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return LONGTV_retrofit;
    }

    /**
     * The base URL is fixed in code, so this getter takes no argument; it ends in a slash, which
     * Retrofit requires so that relative endpoint paths append after it.
     */
    public static Retrofit getMCallRetrofit()
    {
        if (MCALL_retrofit == null)
        {

            OkHttpClient okHttpClient = new OkHttpClient();

            MCALL_retrofit = new Retrofit.Builder()
                    .baseUrl("https://voice-app.example/app/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return MCALL_retrofit;
    }

    public static Retrofit getITPRetrofit()
    {
        if (ITP_retrofit == null)
        {

            OkHttpClient okHttpClient = new OkHttpClient();

            ITP_retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.voice-web.example/mobile/280/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return ITP_retrofit;
    }

    public static Retrofit getMMSpotRetrofit()
    {
        if (MMSPOT_retrofit == null)
        {
            OkHttpClient okHttpClient = new OkHttpClient();

            MMSPOT_retrofit = new Retrofit.Builder()
                    .baseUrl("https://main-portal.example/api/API/app_api_v2/ver28/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return MMSPOT_retrofit;
    }

    /**
     * Same cache-then-return pattern, kept in its own field, with the base URL taken from the
     * first call.
     */
    public static Retrofit getMacPieProVoucher(String CONNECT_API)
    {
        if (MACPIEPRO_VOUCHER_retrofit == null)
        {
            ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .cipherSuites(
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();

            MACPIEPRO_VOUCHER_retrofit = new Retrofit.Builder()
                    .baseUrl(CONNECT_API)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return MACPIEPRO_VOUCHER_retrofit;
    }


    public static Retrofit getMboosterRetrofit()
    {
        if (MBOOSTER_retrofit == null)
        {

            OkHttpClient okHttpClient = new OkHttpClient();

            MBOOSTER_retrofit = new Retrofit.Builder()
                    .baseUrl("https://voucher-shop.example/evoucher/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return MBOOSTER_retrofit;
    }

    /**
     * Cached in MTI_retrofir; same fixed-URL pattern as getMMSpotRetrofit on the same host but
     * under a different path, so endpoint paths resolve below that path.
     */
    public static Retrofit getMTIRetrofit()
    {
        if (MTI_retrofir == null)
        {

            OkHttpClient okHttpClient = new OkHttpClient();

            MTI_retrofir = new Retrofit.Builder()
                    .baseUrl("https://main-portal.example/mti/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return MTI_retrofir;
    }


}
