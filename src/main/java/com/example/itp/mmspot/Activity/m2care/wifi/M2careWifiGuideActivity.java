/*
 * Reuses the web page screen of MCalls360FAQActivity but replaces its title and fetches the page
 * address from the ITP server instead of taking it from the intent. A success value of 1 loads the
 * returned message as the URL; any other value shows that message in a warning dialog.
 */
package com.example.itp.mmspot.Activity.m2care.wifi;

import android.os.Bundle;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.mrs.MCalls360FAQActivity;
import com.example.itp.mmspot.Model.m2care.mWifi.WifiUserGuidelineResponse;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The WiFi guide: wifimanual gives the page's address in "message".
 */
public class M2careWifiGuideActivity extends MCalls360FAQActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadPage ignores a null or empty "url" extra, so when the caller sets none, the page
        // comes only from the response below.
        super.onCreate(savedInstanceState);
        toolbar_title.setText(TextInfo.M2CARE_MCALLS_WIFI);

        showProgressDialog(this);
        ApiInterfaceMCalls service = ApiClient.getITPRetrofit().create(ApiInterfaceMCalls.class);
        service.getWifiUserGuideline(getDeviceId(this), MMspot_Home.login_user.getAccesstoken()).enqueue(new Callback<WifiUserGuidelineResponse>() {
            @Override
            public void onResponse(Call<WifiUserGuidelineResponse> call, Response<WifiUserGuidelineResponse> response) {
                dismissProgressDialog();
                // A non-2xx HTTP reply only dismisses the progress dialog and shows nothing.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        loadPage(response.body().getMessage());
                    } else {
                        Utils.custom_Warning_dialog(M2careWifiGuideActivity.this, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<WifiUserGuidelineResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.custom_Warning_dialog(M2careWifiGuideActivity.this, t.getMessage());
            }
        });
    }
}
