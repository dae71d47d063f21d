/*
 * Lists the user's other mobile numbers fetched from the MMSpot server and hands the tapped one
 * back to the caller. The request's callbacks write into otherNumberList, which is the same list
 * the adapter from setupLayout displays, and into tv_error, so both must exist before a response
 * arrives. The adapter's refresh callback reruns the same request, which clears and refills that
 * shared list.
 */
package com.example.itp.mmspot.Activity.m2care;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.m2care.AdapterAutoTopUpOtherNumberList;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.m2care.OtherNumberListResponse;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks one of the user's other numbers (getSimCount.php, type = extra "from") and returns it
 * under Constants.INTENT_ID with RESULT_OK; back returns RESULT_CANCELED.
 */
public class ActivityAutoTopUpOtherNumber extends BaseActivity {
    /**
     * Shared with the adapter by reference. It is cleared and refilled in place, and then the
     * adapter is told to redraw.
     */
    List<String> otherNumberList = new ArrayList<>();
    AdapterAutoTopUpOtherNumberList adapter;
    TextView tv_error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_topup_other_number);
        setStatusBarTransparent(true);
        getOtherNumberList();
    }

    @Override
    public void setupLayout() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.TOPUP_OTHER_NUMBER);
        tv_error = (TextView) findViewById(R.id.tv_error);
        adapter = new AdapterAutoTopUpOtherNumberList(this, otherNumberList, "");
        ((ListView) findViewById(R.id.lv_number)).setAdapter(adapter);
    }

    @Override
    public void setupListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setupListener(new AdapterAutoTopUpOtherNumberList.OnItemClick() {
            @Override
            public void getnumber(String number) {
                // Reuses the launching intent, so the result carries the caller's original extras,
                // such as "from", alongside the chosen number.
                Intent intent = getIntent();
                intent.putExtra(Constants.INTENT_ID, number);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void refresh() {
                getOtherNumberList();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Gives the caller an explicit cancel result for both the toolbar arrow and the system
        // back key.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void getOtherNumberList() {
        showProgressDialog(this);
        ApiInterfaceMCalls api = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        // The third argument is the caller's "from" extra, passed through unchanged; it is null if
        // the caller did not set it.
        api.getOtherNumber("MMSPOT", MMspot_Home.user.getMobileno(), getIntent().getStringExtra("from")).enqueue(new Callback<OtherNumberListResponse>() {
            @Override
            public void onResponse(Call<OtherNumberListResponse> call, Response<OtherNumberListResponse> response) {
                dismissProgressDialog();
                // Cleared before the result is checked, so a non-2xx reply or a result code other
                // than "1" (compared case-insensitively) leaves an empty list and shows the
                // no-record message.
                otherNumberList.clear();
                if (response.isSuccessful() && response.body().getResultCode().equalsIgnoreCase("1")) {
                    otherNumberList.addAll(response.body().getResult());
                }
                adapter.notifyDataSetChanged();
                tv_error.setVisibility(otherNumberList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                tv_error.setText(TextInfo.NO_RECORD_FOUND);
            }

            @Override
            public void onFailure(Call<OtherNumberListResponse> call, Throwable t) {
                dismissProgressDialog();
                // The list is not cleared here, so after a failed refresh any numbers loaded
                // earlier stay on screen and the message stays hidden. On a failed first load the
                // list is empty and the message shows.
                tv_error.setVisibility(otherNumberList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                tv_error.setText(TextInfo.NO_RECORD_FOUND);
            }
        });
    }
}
