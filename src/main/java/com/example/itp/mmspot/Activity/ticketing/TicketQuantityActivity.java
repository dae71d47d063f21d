/*
 * Handles the quantity step of a ticket booking. The user picks 1 to 4 people, the server checks
 * that number, and on success the flow moves on to TicketAreaActivity. onCreate reads the login
 * prefs and intent extras, sizes the quantity row after layout and wires the buttons, which record
 * the choice in selectedQty. It also opens the terms dialog at once, and a callback position of 0
 * there closes the screen with RESULT_OK. Next calls check_quantity. On success that stores the
 * returned guestid and forwards it with the other extras, asking for confirmation first if the
 * server sent a message. A RESULT_OK from the area screen is passed up and this screen finishes.
 * onResume calls the base extend hook, and onDestroy stops the shared queue.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TicketQuantityActivity extends BaseActivity {

    Typeface typefacebook, typefacemedium;
    /**
     * 0 means nothing chosen yet, and Next refuses anything below 1. Only formatQtyButton changes
     * it, and only to 1, 2, 3 or 4.
     */
    int selectedQty = 0;
    /**
     * Apart from guestid, these come from the intent or prefs and are copied unchanged into the
     * next screen's extras. guestid is set only from a successful quantity reply.
     */
    String navTitle = "", Username = "", language = "", guestid = "", image = "", tnc = "", api_url = "",
            merchant_code = "", skip_quantity = "", accesstoken = "";

    private ApiInterface mAPIService;
    /**
     * Created lazily by the first check_quantity and reused for later taps on Next; onDestroy
     * stops it. It stays null if Next never got past the quantity guard.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_quantity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // Sent as "msisdn", so MMspot_Home.user must already be set when this screen opens.
        Username = MMspot_Home.user.getMobileno();
        language = prefs.getString("language", "");
        // Read from prefs, but onResume passes MMspot_Home.login_user's token to extend instead of
        // this value.
        accesstoken = prefs.getString("accesstoken", "");

        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        // If there are no extras at all, the first getString throws and every field keeps "". If
        // extras exist but a key is missing, Bundle.getString returns null for that field.
        try {
            navTitle = getIntent().getExtras().getString("navtitle");
            image = getIntent().getExtras().getString("image");
            tnc = getIntent().getExtras().getString("tnc");
            api_url = getIntent().getExtras().getString("api_url");
            merchant_code = getIntent().getExtras().getString("merchant_code");
            skip_quantity = getIntent().getExtras().getString("skip_quantity");
        } catch (Exception e) {
        } //end catch

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((Button) findViewById(R.id.button_qty_1)).setTypeface(typefacebook);
        ((Button) findViewById(R.id.button_qty_2)).setTypeface(typefacebook);
        ((Button) findViewById(R.id.button_qty_3)).setTypeface(typefacebook);
        ((Button) findViewById(R.id.button_qty_4)).setTypeface(typefacebook);

        ((Button) findViewById(R.id.button_next)).setTypeface(typefacemedium);
        ((Button) findViewById(R.id.button_back)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_select_zone)).setTypeface(typefacebook);


        ((TextView) findViewById(R.id.toolbar_title)).setText(navTitle);
        ((Button) findViewById(R.id.button_next)).setText(TextInfo.TICKET_NEXT);
        ((Button) findViewById(R.id.button_back)).setText(TextInfo.TICKET_BACK);
        ((TextView) findViewById(R.id.textView_select_zone)).setText(TextInfo.TICKET_PEOPLE_FOR_PARTY);

        // Loads the area picture from the "image" extra into imageView_area.
        Picasso.with(this).load(image).into(((ImageView) findViewById(R.id.imageView_area)));

        // Posted so it runs after layout, when getWidth returns the real width instead of 0.
        findViewById(R.id.layout_quantity).post(new Runnable() {
            @Override
            public void run() {
                int width = findViewById(R.id.layout_quantity).getWidth();
                LinearLayout mLayout = ((LinearLayout) findViewById(R.id.layout_quantity));
                ViewGroup.LayoutParams params = mLayout.getLayoutParams();
                // The row becomes a strip a quarter as tall as it is wide, less 100 px. For
                // example, a width of 1080 gives (1080 - 100) / 4 = 245.
                params.height = (width - 100) / 4;
                params.width = width;
                mLayout.setLayoutParams(params);
            }
        });

        // Each of the four buttons passes its own number, which becomes selectedQty.
        findViewById(R.id.button_qty_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formatQtyButton(1);
            }
        });

        findViewById(R.id.button_qty_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formatQtyButton(2);
            }
        });

        findViewById(R.id.button_qty_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formatQtyButton(3);
            }
        });

        findViewById(R.id.button_qty_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formatQtyButton(4);
            }
        });

        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at an alert when no quantity has been picked; the OK button only closes
                // it.
                if (selectedQty < 1) {
                    new AlertDialog.Builder(TicketQuantityActivity.this)
                            .setCancelable(false)
                            .setMessage(TextInfo.TICKET_PLS_SELECT_PEOPLE)
                            .setPositiveButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                } else {
                    // The chosen count reaches the server only here; picking a button alone sends
                    // nothing.
                    check_quantity();
                }
            }
        });

        // Shown on every creation of the screen. A callback with position 0 ends the screen with
        // RESULT_OK, the same result it passes up after a finished child flow; any other position
        // leaves it open.
        Utils.showTicketTncDialog(this, tnc, new Utils.DialogListItemsResponse() {
            @Override
            public void getPosition(int position, String selectedItem) {
                if (position == 0) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Highlights the chosen button, resets the other three to the unclicked look and text colour,
     * and records the number. A num outside 1 to 4 changes nothing, including selectedQty.
     */
    public void formatQtyButton(int num) {
        if (num == 1) {
            findViewById(R.id.button_qty_1).setBackgroundResource(R.drawable.ticket_qty_clicked_bg);
            findViewById(R.id.button_qty_2).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);
            findViewById(R.id.button_qty_3).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);
            findViewById(R.id.button_qty_4).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);

            ((Button) findViewById(R.id.button_qty_1)).setTextColor(Color.parseColor("#ffffff"));
            ((Button) findViewById(R.id.button_qty_2)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
            ((Button) findViewById(R.id.button_qty_3)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
            ((Button) findViewById(R.id.button_qty_4)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));

            selectedQty = 1;
        } else if (num == 2) {
            findViewById(R.id.button_qty_1).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);
            findViewById(R.id.button_qty_2).setBackgroundResource(R.drawable.ticket_qty_clicked_bg);
            findViewById(R.id.button_qty_3).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);
            findViewById(R.id.button_qty_4).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);

            ((Button) findViewById(R.id.button_qty_1)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
            ((Button) findViewById(R.id.button_qty_2)).setTextColor(Color.parseColor("#ffffff"));
            ((Button) findViewById(R.id.button_qty_3)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
            ((Button) findViewById(R.id.button_qty_4)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));

            selectedQty = 2;
        } else if (num == 3) {
            findViewById(R.id.button_qty_1).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);
            findViewById(R.id.button_qty_2).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);
            findViewById(R.id.button_qty_3).setBackgroundResource(R.drawable.ticket_qty_clicked_bg);
            findViewById(R.id.button_qty_4).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);

            ((Button) findViewById(R.id.button_qty_1)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
            ((Button) findViewById(R.id.button_qty_2)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
            ((Button) findViewById(R.id.button_qty_3)).setTextColor(Color.parseColor("#ffffff"));
            ((Button) findViewById(R.id.button_qty_4)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));

            selectedQty = 3;
        } else if (num == 4) {
            findViewById(R.id.button_qty_1).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);
            findViewById(R.id.button_qty_2).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);
            findViewById(R.id.button_qty_3).setBackgroundResource(R.drawable.ticket_qty_unclicked_bg);
            findViewById(R.id.button_qty_4).setBackgroundResource(R.drawable.ticket_qty_clicked_bg);

            ((Button) findViewById(R.id.button_qty_1)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
            ((Button) findViewById(R.id.button_qty_2)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
            ((Button) findViewById(R.id.button_qty_3)).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
            ((Button) findViewById(R.id.button_qty_4)).setTextColor(Color.parseColor("#ffffff"));

            selectedQty = 4;
        }
    }

    /**
     * Posts msisdn, quantity and language to the quantity endpoint and decides from the reply
     * whether to continue.
     */
    public void check_quantity() {
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> data = new HashMap<String, String>();

        data.put("msisdn", Username);
        data.put("quantity", String.valueOf(selectedQty));
        data.put("language", language);

        if (queue == null) {
            queue = Volley.newRequestQueue(getApplicationContext());
        }
        // Appends "quantity" with no separator, so api_url must already end where that word can
        // follow, such as with a slash.
        String url = api_url + "quantity";

        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, url, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    // Reading a missing "success" or "message" throws to the catch, which only
                    // dismisses the loading dialog again.
                    int success = response.getInt("success");
                    String message = response.getString("message");
                    // guestid is read only when success is 1, so a failure reply without it still
                    // shows its message.
                    // success 1 with an empty message moves straight on. A non-empty message must
                    // be confirmed with Next first. Any other success value only shows the
                    // message.
                    if (success == 1) {
                        guestid = response.getString("guestid");
                        if (message.equalsIgnoreCase("")) {
                            Intent i = new Intent(TicketQuantityActivity.this.getApplicationContext(), TicketAreaActivity.class);
                            i.putExtra("navtitle", navTitle);
                            i.putExtra("selectedQty", selectedQty);
                            i.putExtra("guestid", guestid);
                            i.putExtra("api_url", api_url);
                            i.putExtra("merchant_code", merchant_code);
                            i.putExtra("skip_quantity", skip_quantity);
                            i.putExtra("tnc", tnc);
                            // Request code 1001 is the one onActivityResult checks to pass a
                            // finished flow upward.
                            startActivityForResult(i, 1001);
                        } else {
                            // Cancel only closes the dialog and keeps the same selection and
                            // guestid, so the user can change the quantity and press Next again.
                            final AlertDialog alertDialog = new AlertDialog.Builder(TicketQuantityActivity.this)
                                    .setCancelable(false)
                                    .setMessage(message)
                                    .setNegativeButton(TextInfo.TICKET_CANCEL, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(TextInfo.TICKET_NEXT, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Starts the same screen with the same extras as the
                                            // direct path above.
                                            Intent i = new Intent(TicketQuantityActivity.this.getApplicationContext(), TicketAreaActivity.class);
                                            i.putExtra("navtitle", navTitle);
                                            i.putExtra("selectedQty", selectedQty);
                                            i.putExtra("guestid", guestid);
                                            i.putExtra("api_url", api_url);
                                            i.putExtra("merchant_code", merchant_code);
                                            i.putExtra("skip_quantity", skip_quantity);
                                            i.putExtra("tnc", tnc);
                                            startActivityForResult(i, 1001);
                                        }
                                    })
                                    .create();

                            // The dialog buttons exist only once it is shown, so their colours are
                            // set in this listener and not on the builder.
                            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {

                                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
                                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorTicketingPrimary));
                                }
                            });

                            alertDialog.show();
                        }
                    } else {
                        new AlertDialog.Builder(TicketQuantityActivity.this)
                                .setCancelable(false)
                                .setMessage(message)
                                .setNegativeButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                } //end catch
            } //end onResponse
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Only an auth failure gets a visible response, the session-expired dialog; any
                // other error just closes the loading dialog.
                if(error instanceof AuthFailureError){
                    Utils.customdialog_session_expired(TicketQuantityActivity.this);
                }
            } //end onErrorResponse
        }) {
        };

        // Timeout of 0 ms, at most one retry, and a backoff multiplier of 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));

        queue.add(jsonObjectRequest);
    } //end check quantity

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from the area step closes this screen with RESULT_OK too, so the whole chain
        // of screens unwinds. Any other result leaves it open for another choice.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        } //end if
    } //end onActivityResult

    /**
     * This BaseActivity hook and setupListener below are empty because onCreate does all view
     * setup and wiring.
     */
    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, with the device id and the token from
        // MMspot_Home.login_user.
        extend(this, getDeviceId(this), MMspot_Home.login_user.getAccesstoken());
    }

    @Override
    protected void onDestroy() {
        // The null check covers screens where check_quantity never ran and the queue was never
        // created.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

}
