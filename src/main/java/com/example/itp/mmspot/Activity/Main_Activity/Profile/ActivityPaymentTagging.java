/*
 * Shows the user's payment tags at partners, read from the launching intent, and lets each one be
 * deleted on the server. setdata binds the list to a PaymentTagAdapter whose delete callback opens
 * a confirm dialog that cannot be cancelled. Confirming calls deletePaymentRecord with the tag's
 * id. That method posts language, auth, mobile number and id through a Volley queue owned by this
 * screen, with a progress dialog shown meanwhile. When the reply parses, the server's message
 * appears in a success dialog. The queue is stopped and dropped in onDestroy.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Profile;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.Profile.PaymentTagAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.Profile.PaymentTag;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityPaymentTagging extends BaseActivity implements View.OnClickListener
{
    ImageView imageView_back;

    TextView toolbar_title;
    RecyclerView listview;

    /**
     * Filled from the INTENT_PAYMENT extra; if extras exist without that key, this becomes null.
     */
    List<PaymentTag> paymentTagsAll = new ArrayList<>();

    private ApiInterface mAPIService;

    /**
     * Created on the first delete and released in onDestroy, so the screen holds at most one
     * queue.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getdata();
        mAPIService = ApiUtils.getAPIService();
        setContentView(R.layout.activity_bulletin);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
        setStatusBarTransparent(true);
        setdata();
        setuptypeface();
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy()
    {
        // The null check covers a screen where no delete was ever made. Stopping the queue halts
        // its dispatch threads before the activity goes away.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View view)
    {
        int id = view.getId();

        if (id ==R.id.imageView_back){
            finish();
        }
    }

    @Override
    public void setupLayout()
    {
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        listview = (RecyclerView) findViewById(R.id.listview);


        toolbar_title.setText(TextInfo.PAYMENT_TAGGING_AT_PARTNER);
    }

    @Override
    public void setupListener()
    {
        imageView_back.setOnClickListener(this);
    }

    private void setdata() {
        PaymentTagAdapter adapter = new PaymentTagAdapter(getApplicationContext(),paymentTagsAll);
        // The adapter fires this for a row's delete action and passes that row's PaymentTag.
        adapter.setAdapterListener(new PaymentTagAdapter.OnItemClickListener() {
            @Override
            public void deleteRecord(final PaymentTag object) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which)
                        {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();

                                deletePaymentRecord(object.getId());
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                // setCancelable(false) means the dialog closes only through its two buttons, so
                // every close passes through dialogClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityPaymentTagging.this)
                        .setCancelable(false)
                        .setMessage(TextInfo.DELETE_MESSAGE)
                        .setNegativeButton(TextInfo.DIALOG_NO, dialogClickListener)
                        .setPositiveButton(TextInfo.CONFIRM_BUTTON, dialogClickListener);
                builder.show();
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(layoutManager);
        listview.setItemAnimator(new DefaultItemAnimator());
        listview.setAdapter(adapter);
    }

    private void deletePaymentRecord(String id)
    {
        showProgressDialog(ActivityPaymentTagging.this);
        Map<String, String> params = new HashMap<String, String>();
        // Language and mobile number come from the static MMspot_Home.user, so that object must be
        // set before a delete is confirmed.
        params.put(Constants.API_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put("auth", "YOUR_SDK_AUTH_ID");
        params.put("msisdn", MMspot_Home.user.getMobileno());
        params.put("id", id);

        // One Volley queue is kept for this screen and reused for each delete.
        if (queue == null) {
            queue = Volley.newRequestQueue(getApplicationContext());
        }

        // The empty anonymous subclass at the end adds no overrides, so the request behaves
        // exactly as VolleyCustomRequest does.
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.POST,
                "https://sdk.example/sdk/remove_payment.php",
                params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            dismissProgressDialog();
                            // A missing or non-integer success field, or a missing message below,
                            // throws JSONException. The catch handles that by only closing the
                            // progress dialog.
                            response.getInt(Constants.API_SUCCESS);
                            final String message = response.getString(Constants.API_MESSAGE);

                            // The success dialog's callback is empty, so closing it triggers
                            // nothing further on this screen.
                            Utils.ConfirmSuccessDialog(ActivityPaymentTagging.this, message, new Utils.DialogListItemsResponse() {
                                @Override
                                public void getPosition(int position, String s)
                                {

                                }
                            });

                        } catch (Exception e) {
                            dismissProgressDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // Network and server errors show nothing to the user; only the progress
                        // dialog is closed.
                        dismissProgressDialog();
                    }
                }) {
        };
        queue.add(jsonObjectRequest);
    }


    private void getdata(){
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            paymentTagsAll = extras.getParcelableArrayList(Constants.INTENT_PAYMENT);
        }
    }
}
