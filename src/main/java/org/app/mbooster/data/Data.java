/*
 * Posts numbered requests with Volley and turns each JSON reply into a call on a
 * CompletedDataProcess. callAPI copies the fields and posts them to BASE_URL plus the number. The
 * reply then goes to deliver, which checks status and picks a callback from the number or from the
 * shape of "data". Network errors and non-success replies go through fail, which routes them by
 * number. The list and map helpers convert the JSON, skipping anything missing or of the wrong
 * type.
 */
package org.app.mbooster.data;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.itp.mmspot.MainApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.app.mbooster.menu.TopUpActivity;
import org.app.mbooster.model.BannerModel;
import org.app.mbooster.model.CatMenuModel;
import org.app.mbooster.model.FeaturedModel;
import org.app.mbooster.model.OptionalModel;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The numbered requests. Each one posts its fields to BASE_URL + number; the reply is
 * {"status":"success"|..., "message":..., "data":...} plus the keys a multi-value callback reads.
 * A plain reply goes to completedSuccessRequest (text data), completedArrJsonSuccessRequest (list)
 * or completedGetLoginSuccess (object); any other status goes to completedGetLoginFail(message), a
 * network failure to it with "NONET".
 */
public class Data {

    public static final String BASE_URL = "https://api.mbooster.example/request/";

    /**
     * deliver and fail choose which method runs. In the multi-value methods, parameter order
     * matches the order in which deliver reads the reply keys.
     */
    public interface CompletedDataProcess {
        void completedSuccessRequest(String data);
        void completedArrJsonSuccessRequest(ArrayList<JSONObject> data);
        void completedAddCartSuccess(String data, String msg);
        void completedAddCartFail(String data);
        void completedOptionalSuccess(ArrayList<OptionalModel> optionalList, String cart_id);
        void completedOptionalFail(String data);
        void completedGetBannerSuccess(ArrayList<BannerModel> banner);
        void completedGetBannerFail(String message);
        void completedGetFeaturedSuccess(ArrayList<FeaturedModel> featuredList);
        void completedGetFeaturedFail(String data);
        void completedGetCartCountSuccess(String data);
        void completedGetCartCountFail(String data);
        void completedGetCatMenuSuccess(ArrayList<CatMenuModel> catMenuList);
        void completedGetCatMenuFail(String data);
        void completedGetPointsSuccess(Map<String, String> data);
        void completedGetPointsFail(String data);
        void completedGetVersionSuccess(String version, String check);
        void completedGetHistorySuccess(String total, String hasNext, String nextPage, ArrayList<JSONObject> dataArray);
        void completedGetProductSuccess(String name, String spec, String image, String price, ArrayList<JSONObject> jsonArray);
        void completedGetMobileSuccess(ArrayList<FeaturedModel> featuredmodelList);
        void completedGetMobileFail(String status_msg);
        void completedGetMrsDashboardSuccess(String awarded, String pending, String earned, String batchname,
                ArrayList<JSONObject> awardedArray, ArrayList<JSONObject> pendingArray, ArrayList<JSONObject> earnedArray);
        void completedGetM2careSuccess(String balance, String freebies, String free_call, String free_sms,
                String freebies_expiry, String status, String account_expiry, String account_active,
                String simreg_name, ArrayList<JSONObject> planArray, ArrayList<JSONObject> boosterArray);
        void completedGetM2carePlanSuccess(ArrayList<JSONObject> dataArray, ArrayList<JSONObject> balanceArray);
        void completedGetM2careUsageSuccess(String simreg_name, String data_plan, String booster_plan, String status,
                String total_quota, String total_balance, String total_quota_angle, String plan_name, String plan_quota,
                String plan_balance, String plan_quota_angle, String booster_quota, String booster_balance,
                String booster_quota_angle, String plan_date, String booster_date, String balance_amount,
                String balance_expiry, String freebies, String total_date, ArrayList<JSONObject> balanceArray);
        void completedGetLoginSuccess(Map<String, String> data);
        void completedGetLoginFail(String data);
    }

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static Data mData;

    public static Data getInstance() {
        if (mData == null)
            mData = new Data();
        return mData;
    }

    /** Returns "" when the key is missing or cannot be read as a string. */
    public static String getJsonData(JSONObject obj, String key) {
        // Starting from "" also covers a null obj, because the resulting NullPointerException is
        // caught like a missing key.
        String temp = "";
        try {
            // org.json's getString also turns a number or boolean into text, so 5 becomes "5".
            temp = "" + obj.getString(key);
        } catch (Throwable e) {
        }
        return temp;
    }

    public void callAPI(final short id, Map<String, String> params, final CompletedDataProcess callback) {
        // Null values become "" so every field is posted as text. The copy is final so getParams
        // can return it later, when Volley builds the body.
        final Map<String, String> post = new HashMap<String, String>();
        if (params != null)
            for (Map.Entry<String, String> e : params.entrySet())
                post.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        StringRequest request = new StringRequest(Request.Method.POST, BASE_URL + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                deliver(id, response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fail(id, "NONET", callback); // TopUpActivity turns this into its own message
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return post;
            }
        };
        // 30-second timeout, no retries and a backoff multiplier of 1. A slow reply therefore goes
        // to the error listener once instead of being posted again.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        MyVolley.getRequestQueue(MainApplication.getInstance()).add(request);
    }

    private static void fail(int id, String msg, CompletedDataProcess cb) {
        // Requests 46, 47, 45 and 48 have their own failure callbacks. Every other number,
        // including a network failure, ends in completedGetLoginFail.
        if (id == 46) cb.completedGetPointsFail(msg);
        else if (id == 47) cb.completedGetCartCountFail(msg);
        else if (id == 45 || id == 48) cb.completedGetMobileFail(msg);
        else cb.completedGetLoginFail(msg);
    }

    private static void deliver(int id, String response, CompletedDataProcess cb) {
        JSONObject o;
        try {
            o = new JSONObject(response);
        } catch (Throwable t) {
            // A body that is not a JSON object never reaches the status check and fails with this
            // fixed message.
            fail(id, "Invalid reply from server.", cb);
            return;
        }
        String status = getJsonData(o, "status"), msg = getJsonData(o, "message");
        if (id == 112) {
            // Request 112 skips the success check, so its callback gets the raw status and message
            // whatever they are.
            cb.completedGetVersionSuccess(status, msg);
            return;
        }
        // The match ignores case, so "SUCCESS" passes. A missing status reads as "" and fails with
        // the reply's message, which may itself be "".
        if (!status.equalsIgnoreCase("success")) {
            fail(id, msg, cb);
            return;
        }
        // Read before the switch for the fallback after it. opt returns null when "data" is
        // absent.
        Object data = o.opt("data");
        switch (id) {
            case 45:
            case 48:
                ArrayList<FeaturedModel> featured = new ArrayList<FeaturedModel>();
                for (JSONObject j : list(o, "data")) {
                    FeaturedModel m = new FeaturedModel();
                    // Fills each public String field of FeaturedModel whose name matches a key in
                    // the item. Fields with no matching key keep their defaults, and non-String
                    // fields are never set.
                    for (Field f : FeaturedModel.class.getFields())
                        if (f.getType() == String.class && j.has(f.getName()))
                            try {
                                f.set(m, getJsonData(j, f.getName()));
                            } catch (IllegalAccessException ignored) {
                            }
                    featured.add(m);
                }
                cb.completedGetMobileSuccess(featured);
                return;
            case 46:
                // If "data" is not an object, optJSONObject gives null and map returns an empty
                // map.
                cb.completedGetPointsSuccess(map(o.optJSONObject("data")));
                return;
            case 47:
                cb.completedGetCartCountSuccess(getJsonData(o, "data"));
                return;
            case 84: case 85: case 86: case 87: case 90: case 91: case 92:
                cb.completedGetHistorySuccess(getJsonData(o, "total"), getJsonData(o, "hasNext"), getJsonData(o, "nextPage"), list(o, "data"));
                return;
            case 95: case 96: case 97: case 98:
                // The key set depends on the number. For example, for 97 the price, shipping,
                // total and msisdn values are passed in the name, spec, image and price slots.
                String[] p = id == 97 ? new String[]{"price", "shipping", "total", "msisdn"}
                        : id == 98 ? new String[]{"transactionID", "companyName", "datetime", "totalPay"} : new String[]{"name", "spec", "image", "price"};
                cb.completedGetProductSuccess(getJsonData(o, p[0]), getJsonData(o, p[1]), getJsonData(o, p[2]), getJsonData(o, p[3]), list(o, "data"));
                return;
            case 54: // the amounts for TopUpActivity's picker
                // Appends to TopUpActivity.amout without clearing it first. The callback then gets
                // the reply's message, not its data.
                TopUpActivity.amout.addAll(list(o, "data"));
                cb.completedSuccessRequest(msg);
                return;
            case 106:
            case 107:
                cb.completedGetMrsDashboardSuccess(getJsonData(o, "awarded"), getJsonData(o, "pending"), getJsonData(o, "earned"), getJsonData(o, "batchname"),
                        list(o, "awarded_list"), list(o, "pending_list"), list(o, "earned_list"));
                return;
            case 108:
                cb.completedGetM2careSuccess(getJsonData(o, "balance"), getJsonData(o, "freebies"), getJsonData(o, "free_call"), getJsonData(o, "free_sms"),
                        getJsonData(o, "freebies_expiry"), getJsonData(o, "account_status"), getJsonData(o, "account_expiry"), getJsonData(o, "account_active"),
                        getJsonData(o, "simreg_name"), list(o, "plan"), list(o, "booster"));
                return;
            case 109:
                String[] u = new String[20];
                // The order matches the callback's parameters: index 3, "account_status", becomes
                // status, and index 19, "total_date", is the last string.
                String[] keys = {"simreg_name", "data_plan", "booster_plan", "account_status", "total_quota", "total_balance", "total_quota_angle",
                        "plan_name", "plan_quota", "plan_balance", "plan_quota_angle", "booster_quota", "booster_balance", "booster_quota_angle",
                        "plan_date", "booster_date", "balance_amount", "balance_expiry", "freebies", "total_date"};
                for (int i = 0; i < 20; i++) u[i] = getJsonData(o, keys[i]);
                cb.completedGetM2careUsageSuccess(u[0], u[1], u[2], u[3], u[4], u[5], u[6], u[7], u[8], u[9], u[10], u[11], u[12], u[13],
                        u[14], u[15], u[16], u[17], u[18], u[19], list(o, "balance"));
                return;
            case 110:
                cb.completedGetM2carePlanSuccess(list(o, "data"), list(o, "balance"));
                return;
        }
        // Numbers not handled above go by the type of "data": an array goes to the list callback,
        // an object to completedGetLoginSuccess, and anything else, including a missing "data", to
        // completedSuccessRequest as text ("" when absent).
        if (data instanceof JSONArray) cb.completedArrJsonSuccessRequest(list(o, "data"));
        else if (data instanceof JSONObject) cb.completedGetLoginSuccess(map((JSONObject) data));
        else cb.completedSuccessRequest(getJsonData(o, "data"));
    }

    private static ArrayList<JSONObject> list(JSONObject o, String key) {
        ArrayList<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray a = o.optJSONArray(key);
        // A missing key yields an empty list, and array elements that are not objects are skipped,
        // so indexes can shift.
        for (int i = 0; a != null && i < a.length(); i++)
            if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        return out;
    }

    private static Map<String, String> map(JSONObject o) {
        Map<String, String> out = new HashMap<String, String>();
        // A null object gives an empty map. Each value passes through getJsonData, so nested
        // values end up as their JSON text.
        for (Iterator<String> k = o == null ? null : o.keys(); k != null && k.hasNext(); ) {
            String key = k.next();
            out.put(key, getJsonData(o, key));
        }
        return out;
    }
}
