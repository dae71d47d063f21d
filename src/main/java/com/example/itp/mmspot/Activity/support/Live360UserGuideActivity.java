/*
 * Reuses the FAQ screen's layout and page loading to show the user guide. After the parent's
 * onCreate it retitles the toolbar, then asks the server for the guide's address using the device
 * id and the login access token. On success 1 the returned message is passed to loadPage; any
 * other value shows that message as a warning.
 */
package com.example.itp.mmspot.Activity.support;

import android.os.Bundle;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.mrs.MCalls360FAQActivity;
import com.example.itp.mmspot.Model.support.Live360UserGuidelineResponse;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Live360 user guide: mcallsusermanual gives the page's address in "message".
 */
public class Live360UserGuideActivity extends MCalls360FAQActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar_title.setText(TextInfo.MCALLS_360_SUPPORT_USER_GUIDE);

        showProgressDialog(this);
        ApiInterfaceMCalls service = ApiClient.getITPRetrofit().create(ApiInterfaceMCalls.class);
        service.get360LiveUserGuideline(getDeviceId(this), MMspot_Home.login_user.getAccesstoken()).enqueue(new Callback<Live360UserGuidelineResponse>() {
            @Override
            public void onResponse(Call<Live360UserGuidelineResponse> call, Response<Live360UserGuidelineResponse> response) {
                dismissProgressDialog();
                // A non-2xx reply only closes the loader and leaves the page unloaded.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        // The message field carries the guide's address when success is 1 and the
                        // error text otherwise.
                        loadPage(response.body().getMessage());
                    } else {
                        Utils.custom_Warning_dialog(Live360UserGuideActivity.this, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<Live360UserGuidelineResponse> call, Throwable t) {
                dismissProgressDialog();
                // Falls back to toString when the throwable has no message, so the dialog never
                // gets null text.
                Utils.custom_Warning_dialog(Live360UserGuideActivity.this, t.getMessage() != null ? t.getMessage() : t.toString());
            }
        });
    }
}
