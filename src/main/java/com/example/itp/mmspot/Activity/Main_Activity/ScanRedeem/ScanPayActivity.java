/*
 * Shows one product for scan-and-pay and collects shipping details before handing off to a confirm
 * screen. onCreate reads type, product id and branch from the launching intent and starts three
 * Volley GET requests on one shared queue: states, postcodes, and product details from the Pavo or
 * the other product endpoint. The screen fills in as the responses arrive. Quantity picks go
 * through quantityChange, which keeps amount equal to product_cost times the quantity. Confirm
 * copies the screen into extras for ConfirmScanPayActivity under request code 1001, and a
 * RESULT_OK reply is passed back to this activity's caller. Several lists and views are static,
 * REFRESH points at the live instance, and a connectivity receiver shows a blocking retry dialog
 * when the network drops.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Adapter.ScanRedeem.RowDLSQuantityColorAdapter;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScanPayActivity extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener {
    /**
     * type decides the flow: "Pavo" (any case) hides shipping and skips field checks, and anything
     * else, including the empty default, validates shipping fields. product_image is filled from
     * the product response and forwarded to the confirm screen.
     */
    String type = "", product_id = "", product_image = "";
    Dialog dialog;
    Context context;
    Activity activity;
    private CoordinatorLayout coordinatorLayout;
    /**
     * branch_id and branch_code come from the intent, while branch_name is taken from the product
     * response. All three are forwarded on confirm, and branch_id is also part of each product
     * request's query.
     */
    String branch_id = "", branch_code = "", branch_name = "";
    /**
     * Static list behind the state picker. loadState clears it and then appends one entry per
     * state in response order, so it is empty until that response arrives.
     */
    public static ArrayList<String> stateList = new ArrayList<>();
    /**
     * Static list behind the postcode autocomplete. The adapter built at the end of onCreate wraps
     * this same list object before loadPostcode's response fills it.
     */
    public static ArrayList<String> postcodeList = new ArrayList<>();

    public static ArrayList<String> colorList = new ArrayList<>();
    /**
     * Quantity choices as strings "1" to "n", where n is the first color's stock. They are built
     * by the product loads and parsed back to int when picked.
     */
    public static ArrayList<String> quantityList = new ArrayList<>();
    ArrayList<JSONObject> colorJson = new ArrayList<>();
    /**
     * Points at the most recently created instance. onDestroy clears it and the static views only
     * while it still points at the instance being destroyed.
     */
    public static ScanPayActivity REFRESH;
    public static int arraysize_quantity;
    RowDLSQuantityColorAdapter adapter;
    /**
     * Stock per color, added at the same index i as the matching entry in array_color.
     */
    public static ArrayList<Integer> quantity_List = new ArrayList<>();
    /**
     * One Color per entry of the response's product_color array, in response order. This list is
     * handed to RowDLSQuantityColorAdapter for the color dialog.
     */
    public static ArrayList<Color> array_color = new ArrayList<>();
    public static ArrayList<String> array_quantity = new ArrayList<>();
    public static int quantity;
    public static TextView txt_color;
    /**
     * Close control of the color dialog. It is reassigned each time that dialog opens and cleared
     * in onDestroy.
     */
    public static TextView textView92;
    /**
     * product_cost is the unit price parsed from the product response. amount is product_cost
     * times the chosen quantity, and it is the value sent as product_cost on confirm.
     */
    double product_cost=0, amount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanpay);
        activity = this;
        context = this;
        REFRESH = this;
        // The Book face is applied to every labelled view and input below.
        Typeface face = Typeface.createFromAsset(getAssets(),
                "fonts/Gotham-Book.ttf");

        Typeface.createFromAsset(getAssets(),
                "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.app_title)).setTypeface(face);
        ((TextView) findViewById(R.id.dialog_txt_plan_name)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_delivery)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_desc_title)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_price_title)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_price)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_quantity_title)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_quantity)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_color_title)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_color)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_shipping)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_confirm)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_state)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_desc)).setTypeface(face);
        ((EditText) findViewById(R.id.edit_name)).setTypeface(face);
        ((EditText) findViewById(R.id.edit_contact)).setTypeface(face);
        ((EditText) findViewById(R.id.edit_address)).setTypeface(face);
        ((EditText) findViewById(R.id.edit_address2)).setTypeface(face);
        ((EditText) findViewById(R.id.edit_city)).setTypeface(face);
        ((EditText) findViewById(R.id.edit_postcode)).setTypeface(face);
        ((EditText) findViewById(R.id.edit_country)).setTypeface(face);
        // Kept in a static field as well as in the layout, so it can be reached without this
        // instance; onDestroy nulls it.
        txt_color = (TextView) findViewById(R.id.txt_color);

        ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.SCANPAY));
        ((TextView) findViewById(R.id.txt_delivery)).setText(Html.fromHtml(TextInfo.ONLY_FOR_DELIVERY));
        ((TextView) findViewById(R.id.txt_desc_title)).setText(Html.fromHtml(TextInfo.PRODUCT_DESCRIPTION));
        ((TextView) findViewById(R.id.txt_price_title)).setText(Html.fromHtml(TextInfo.PRODUCT_PRICE));
        ((TextView) findViewById(R.id.txt_quantity_title)).setText(Html.fromHtml(TextInfo.PRODUCT_QUANTITY));
        ((TextView) findViewById(R.id.txt_color_title)).setText(Html.fromHtml(TextInfo.PRODUCT_COLOR));
        ((TextView) findViewById(R.id.txt_shipping)).setText(Html.fromHtml(TextInfo.SHIPPING_INFORMATION));
        ((TextView) findViewById(R.id.txt_state)).setText(Html.fromHtml(TextInfo.STATE));
        ((EditText) findViewById(R.id.edit_name)).setHint(Html.fromHtml(TextInfo.PROFILE_NAME));
        ((EditText) findViewById(R.id.edit_contact)).setHint(Html.fromHtml(TextInfo.REG_PHONE_NUMBER));
        ((EditText) findViewById(R.id.edit_address)).setHint(Html.fromHtml(TextInfo.ADDRESS1));
        ((EditText) findViewById(R.id.edit_address2)).setHint(Html.fromHtml(TextInfo.ADDRESS2));
        ((EditText) findViewById(R.id.edit_city)).setHint(Html.fromHtml(TextInfo.CITY));
        ((EditText) findViewById(R.id.edit_postcode)).setHint(Html.fromHtml(TextInfo.POSTCODE));
        ((TextView) findViewById(R.id.txt_confirm)).setText(Html.fromHtml(TextInfo.CONFIRM_BUTTON));

        // Back arrow finishes without calling setResult, so the caller receives RESULT_CANCELED.
        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }

        });
        // Without extras, type, product_id, branch_id and branch_code keep their empty defaults,
        // so the non-Pavo product load runs with an empty id.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
            product_id = getIntent().getExtras().getString("product_id");
            branch_id = getIntent().getExtras().getString("branch_id");
            branch_code = getIntent().getExtras().getString("branch_code");
        }

        // Sizes the product image to about 1.8:1, full width. The 16 subtracted matches the 8px
        // left and right margins; e.g. width 1080 gives (1080 - 16) / 1.8 = 591.1, truncated to
        // 591px.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        double height = (width - 16) / 1.8;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height);
        layoutParams.setMargins(8, 8, 8, 0);
        findViewById(R.id.image_product).setLayoutParams(layoutParams);

        // Non-Pavo checks name, contact, address, city and postcode in that order. The first one
        // that is blank after trim shows an alert and nothing is sent. Address2, state and country
        // are never checked. Pavo skips all checks, since its shipping section is hidden.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!type.equalsIgnoreCase("Pavo")) {
                    if (((EditText) findViewById(R.id.edit_name)).getText().toString().trim().equalsIgnoreCase("")) {
                        Utils.showAlertDialog(ScanPayActivity.this, TextInfo.DIALOG_MSG, TextInfo.PLEASE_ENTER +
                                TextInfo.PROFILE_NAME.toLowerCase(), TextInfo.DIALOG_OKAY);
                    } else if (((EditText) findViewById(R.id.edit_contact)).getText().toString().trim().equalsIgnoreCase("")) {
                        Utils.showAlertDialog(ScanPayActivity.this, TextInfo.DIALOG_MSG, TextInfo.PLEASE_ENTER +
                                TextInfo.REG_PHONE_NUMBER.toLowerCase(), TextInfo.DIALOG_OKAY);
                    } else if (((EditText) findViewById(R.id.edit_address)).getText().toString().trim().equalsIgnoreCase("")) {
                        Utils.showAlertDialog(ScanPayActivity.this, TextInfo.DIALOG_MSG, TextInfo.PLEASE_ENTER +
                                TextInfo.ADDRESS1.toLowerCase(), TextInfo.DIALOG_OKAY);
                    } else if (((EditText) findViewById(R.id.edit_city)).getText().toString().trim().equalsIgnoreCase("")) {
                        Utils.showAlertDialog(ScanPayActivity.this, TextInfo.DIALOG_MSG, TextInfo.PLEASE_ENTER +
                                TextInfo.CITY.toLowerCase(), TextInfo.DIALOG_OKAY);
                    } else if (((EditText) findViewById(R.id.edit_postcode)).getText().toString().trim().equalsIgnoreCase("")) {
                        Utils.showAlertDialog(ScanPayActivity.this, TextInfo.DIALOG_MSG, TextInfo.PLEASE_ENTER +
                                TextInfo.POSTCODE.toLowerCase(), TextInfo.DIALOG_OKAY);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), ConfirmScanPayActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("product_image", product_image);
                        intent.putExtra("product_id", product_id);
                        intent.putExtra("product_name", ((TextView) findViewById(R.id.dialog_txt_plan_name)).getText().toString());
                        intent.putExtra("product_color", ((TextView) findViewById(R.id.txt_color)).getText().toString());
                        intent.putExtra("product_qty", ((TextView) findViewById(R.id.txt_quantity)).getText().toString());
                        // Sends the total, not the unit price, with two decimals and Locale.US so
                        // the separator is always a dot; e.g. cost 12.5 and quantity 3 gives
                        // "37.50".
                        intent.putExtra("product_cost", String.format(Locale.US, "%.2f", amount));
                        intent.putExtra("branch_id", branch_id);
                        intent.putExtra("branch_code", branch_code);
                        intent.putExtra("branch_name", branch_name);
                        intent.putExtra("ship_name", ((EditText) findViewById(R.id.edit_name)).getText().toString());
                        intent.putExtra("ship_contact", ((EditText) findViewById(R.id.edit_contact)).getText().toString());
                        intent.putExtra("ship_address", ((EditText) findViewById(R.id.edit_address)).getText().toString());
                        intent.putExtra("ship_address2", ((EditText) findViewById(R.id.edit_address2)).getText().toString());
                        // txt_state is not one of the checked fields. Until a state is picked from
                        // the list, it holds the TextInfo.STATE label text set in onCreate, which is
                        // not a state: then an empty state is sent.
                        String ship_state = ((TextView) findViewById(R.id.txt_state)).getText().toString();
                        intent.putExtra("ship_state", ship_state.equals(Html.fromHtml(TextInfo.STATE).toString()) ? "" : ship_state);
                        intent.putExtra("ship_city", ((EditText) findViewById(R.id.edit_city)).getText().toString());
                        intent.putExtra("ship_postcode", ((EditText) findViewById(R.id.edit_postcode)).getText().toString());
                        intent.putExtra("ship_country", ((EditText) findViewById(R.id.edit_country)).getText().toString());
                        // Request code 1001 is the only one onActivityResult acts on.
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), ConfirmScanPayActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("product_image", product_image);
                    intent.putExtra("product_id", product_id);
                    intent.putExtra("product_name", ((TextView) findViewById(R.id.dialog_txt_plan_name)).getText().toString());
                    intent.putExtra("product_color", ((TextView) findViewById(R.id.txt_color)).getText().toString());
                    intent.putExtra("product_qty", ((TextView) findViewById(R.id.txt_quantity)).getText().toString());
                    intent.putExtra("product_cost", String.format(Locale.US, "%.2f", amount));
                    intent.putExtra("branch_id", branch_id);
                    intent.putExtra("branch_code", branch_code);
                    intent.putExtra("branch_name", branch_name);
                    intent.putExtra("ship_name", ((EditText) findViewById(R.id.edit_name)).getText().toString());
                    intent.putExtra("ship_contact", ((EditText) findViewById(R.id.edit_contact)).getText().toString());
                    intent.putExtra("ship_address", ((EditText) findViewById(R.id.edit_address)).getText().toString());
                    intent.putExtra("ship_address2", ((EditText) findViewById(R.id.edit_address2)).getText().toString());
                    // Here the txt_state text is sent as it stands, without the label comparison
                    // the other branch makes.
                    intent.putExtra("ship_state", ((TextView) findViewById(R.id.txt_state)).getText().toString());
                    intent.putExtra("ship_city", ((EditText) findViewById(R.id.edit_city)).getText().toString());
                    intent.putExtra("ship_postcode", ((EditText) findViewById(R.id.edit_postcode)).getText().toString());
                    intent.putExtra("ship_country", ((EditText) findViewById(R.id.edit_country)).getText().toString());
                    startActivityForResult(intent, 1001);
                }

            }

        });

        // Picker over stateList. If loadState has not answered, or failed, the list it shows is
        // empty.
        findViewById(R.id.txt_state).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                System.out.println("sssssssss");
                Utils.showListDialog(ScanPayActivity.this, stateList,
                        new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int position, String val) {
                                System.out.println(stateList.get(position));
                                ((TextView) findViewById(R.id.txt_state)).setText(stateList.get(position));
                            }
                        });

            }

        });
        findViewById(R.id.txt_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The color dialog opens only while neither the quantity nor the color text is
                // "None", compared case-insensitively. loadMProduct and loadPProduct set the color
                // to "None" when the product has no colors.
                if (!((TextView) findViewById(R.id.txt_quantity)).getText().toString().equalsIgnoreCase("None") && !((TextView) findViewById(R.id.txt_quantity)).getText().toString().equalsIgnoreCase("none") && !((TextView) findViewById(R.id.txt_color)).getText().toString().equalsIgnoreCase("None")) {
                    // A new dialog is built on every tap. It is cancelable, and textView92 inside
                    // it also dismisses it.
                    final Dialog dialog1 = new Dialog(context);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.listview);
                    Window window = dialog1.getWindow();
                    window.setAttributes(window.getAttributes());
                    dialog1.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog1.setCancelable(true);
                    dialog1.show();

                    ListView listView = (ListView) dialog1.findViewById(R.id.listview);
                    textView92 = (TextView) dialog1.findViewById(R.id.textView92);
                    textView92.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    // Uses the adapter made by the last product load. Opening the dialog also
                    // resets quantity to "1" and recomputes amount through quantityChange(1).
                    listView.setAdapter(adapter);
                    ((TextView) findViewById(R.id.txt_quantity)).setText("1");
                    quantityChange(1);
                }
            }
        });
        // Quantity picker over quantityList. The chosen string is shown and parsed back to int for
        // the price; the entries are always digit strings built by the loads, so the parse holds.
        findViewById(R.id.txt_quantity).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.showListDialog(ScanPayActivity.this, quantityList,
                        new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int position, String val) {
                                ((TextView) findViewById(R.id.txt_quantity)).setText(quantityList.get(position));
                                // Updates txt_price and amount; e.g. unit cost 9.90 and pick "2"
                                // shows "19.80".
                                quantityChange(Integer.parseInt(quantityList.get(position)));

                            }
                        });
            }
        });
        // The three requests are queued in this order, but their callbacks can arrive in any order
        // because they are asynchronous.
        loadState();
        loadPostcode();
        // Pavo products come from the pproduct endpoint, and the shipping form and delivery note
        // are hidden.
        if (type.equalsIgnoreCase("Pavo")) {
            loadPProduct(product_id);
            findViewById(R.id.shipping_view).setVisibility(View.GONE);
            findViewById(R.id.txt_delivery).setVisibility(View.GONE);
        } else {
            loadMProduct(product_id);
        }
        // Suggestions appear after one typed character, drawn from postcodeList as loadPostcode
        // filled it.
        ArrayAdapter NumbersArray = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, postcodeList);
        ((AutoCompleteTextView) findViewById(R.id.edit_postcode)).setThreshold(1);
        ((AutoCompleteTextView) findViewById(R.id.edit_postcode)).setAdapter(NumbersArray);

    }

    /**
     * Sets amount to product_cost times val and shows it with two decimals; e.g. 19.90 times 2
     * shows "39.80". Callers must set product_cost first, or the total is 0.00.
     */
    public void quantityChange(int val){
        amount = product_cost * val;
        ((TextView) findViewById(R.id.txt_price)).setText(String.format(Locale.US, "%.2f", amount));

    }

    private RequestQueue requestQueue;

    /**
     * Creates the queue lazily on first use, so all three loads share one queue. onDestroy stops
     * it.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * Shows a loading image dialog and issues a GET with pid and branch_id in the query and an
     * empty params map. On success it fills the screen, the color list and the quantity choices,
     * then calls quantityChange(1). On a parse failure confirm is disabled and an alert shown. On
     * a network error the dialog is only dismissed and confirm stays enabled.
     */
    public void loadMProduct(String pid) {
        // Cleared before the request so a reload does not append to the previous product's colors
        // or quantity choices.
        array_color.clear();
        quantityList.clear();
        final Dialog dialog = Utils.showImageDialog(ScanPayActivity.this);
        Map<String, String> map = new HashMap<String, String>();
        RequestQueue queue = getRequestQueue();
        String url = "https://www.shop-backend.example/api_shop/mproduct?pid=" + pid + "&branch=" + branch_id;
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET,
                url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    String product_name = response.getString("product_name");
                    String product_desc = response.getString("product_spec");
                    String image_url = response.getString("product_image");
                    String price = response.getString("product_cost");
                    String branch = response.getString("branch");
                    // Stored for the branch_name extra on confirm.
                    branch_name = branch;
                    ((TextView) findViewById(R.id.dialog_txt_plan_name)).setText(product_name);
                    product_image = image_url;
                    // Picasso loads the image asynchronously into the product view.
                    Picasso.with(context).load(image_url).into(((ImageView) findViewById(R.id.image_product)));
                    ((TextView) findViewById(R.id.txt_price)).setText(price);

                    if (product_desc.equalsIgnoreCase("")) {
                        ((TextView) findViewById(R.id.txt_desc)).setText("-");
                    } else {
                        ((TextView) findViewById(R.id.txt_desc)).setText(product_desc);
                    }
                    // A non-numeric price throws here and lands in the catch below, so confirm is
                    // disabled even though name and image are already shown.
                    product_cost=Double.parseDouble(price);
                    ((TextView) findViewById(R.id.txt_quantity)).setText("1");

                    // A missing product_color key also throws into the catch, after the product
                    // fields above are filled.
                    JSONArray jsonArray = response.getJSONArray("product_color");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_obj = jsonArray.getJSONObject(i);
                        String product_color = json_obj.getString("product_color");
                        int product_qty = json_obj.getInt("product_qty");
                        array_color.add(new Color(i, product_color, product_qty));
                        quantity_List.add(i, product_qty);

                    }

                    adapter = new RowDLSQuantityColorAdapter(context, array_color);
                    // Only the first color's stock builds the quantity choices; e.g. stock 3 gives
                    // "1", "2", "3". A stock of 0 or less leaves quantityList empty, so the
                    // quantity picker shows nothing.
                    if (array_color.size() > 0) {
                        int quantity = quantity_List.get(0);
                        ((TextView) findViewById(R.id.txt_color)).setText(array_color.get(0).getName());
                        if (quantity > 0) {
                            for (int i = 0; i < quantity; i++) {
                                quantityList.add(String.valueOf(i + 1));
                            }
                        }
                    } else {
                        // With no colors the text becomes "None", which keeps the color dialog
                        // from opening.
                        array_color.clear();
                        ((TextView) findViewById(R.id.txt_color)).setText("None");

                    }
                    // Runs after product_cost is set, so the shown total is the unit price times
                    // 1.
                    quantityChange(1);

                } catch (Exception e) {
                    // The dialog is dismissed again here because the catch is reached only after
                    // the first dismiss. A second dismiss of an already dismissed dialog is
                    // harmless.
                    dialog.dismiss();
                    findViewById(R.id.btn_confirm).setEnabled(false);
                    Utils.showAlertDialog(ScanPayActivity.this, TextInfo.DIALOG_MSG,
                            "Unable to load product details. Please try again.", TextInfo.DIALOG_OKAY);
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only removes the loading dialog: fields keep their defaults and
                // confirm stays enabled.
                dialog.dismiss();
            }
        }) {
        };
        queue.add(request);

    }

    /**
     * Fetches the state names for the picker. The list is cleared first and then filled in
     * response order. A missing key or bad entry stops the loop silently, leaving the entries
     * added so far, and a network error leaves the list empty.
     */
    public void loadState() {
        stateList.clear();
        Map<String, String> map = new HashMap<String, String>();
        RequestQueue queue = getRequestQueue();
        String url = "https://www.shop-backend.example/mobile/shop/shipping_state.php";
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET,
                url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    JSONArray jsonArray = response.getJSONArray("state");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_obj = jsonArray.getJSONObject(i);
                        String state = json_obj.getString("state");

                        stateList.add(state);

                    }

                } catch (Exception e) {
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        queue.add(request);

    }

    /**
     * Fetches postcodes for the autocomplete the same way loadState fetches states. Errors are
     * swallowed, so a failure just leaves fewer or no suggestions.
     */
    public void loadPostcode() {
        postcodeList.clear();
        Map<String, String> map = new HashMap<String, String>();
        RequestQueue queue = getRequestQueue();
        String url = "https://www.shop-backend.example/mobile/shop/shipping_postcode.php";
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET,
                url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    JSONArray jsonArray = response.getJSONArray("postcode");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_obj = jsonArray.getJSONObject(i);
                        String postcode_data = json_obj.getString("postcode");

                        postcodeList.add(postcode_data);

                    }

                } catch (Exception e) {
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        queue.add(request);

    }


    /**
     * Same flow as loadMProduct against the pproduct endpoint. Here the id is also passed in the
     * params map. If parsing fails, an error is shown and confirm is disabled. The dialog was
     * already dismissed when the response arrived.
     */
    public void loadPProduct(String pid) {
        array_color.clear();
        quantityList.clear();
        final Dialog dialog = Utils.showImageDialog(ScanPayActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_id", pid);
        RequestQueue queue = getRequestQueue();
        String url = "https://www.shop-backend.example/api_shop/pproduct?pid=" + pid + "&branch=" + branch_id;
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.GET,
                url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    String product_name = response.getString("product_name");
                    String product_desc = response.getString("product_spec");
                    String image_url = response.getString("product_image");
                    String price = response.getString("product_cost");
                    String branch = response.getString("branch");
                    // Stored for the branch_name extra on confirm, as in loadMProduct.
                    branch_name=branch;
                    ((TextView) findViewById(R.id.dialog_txt_plan_name)).setText(product_name);
                    product_image = image_url;
                    Picasso.with(context).load(image_url).into(((ImageView) findViewById(R.id.image_product)));
                    ((TextView) findViewById(R.id.txt_price)).setText(price);
                    if (product_desc.equalsIgnoreCase("")) {
                        ((TextView) findViewById(R.id.txt_desc)).setText("-");
                    } else {
                        ((TextView) findViewById(R.id.txt_desc)).setText(product_desc);
                    }
                    // A non-numeric price throws into the catch below, which disables confirm.
                    product_cost=Double.parseDouble(price);
                    ((TextView) findViewById(R.id.txt_quantity)).setText("1");

                    JSONArray jsonArray = response.getJSONArray("product_color");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_obj = jsonArray.getJSONObject(i);
                        String product_color = json_obj.getString("product_color");
                        int product_qty = json_obj.getInt("product_qty");
                        array_color.add(new ScanPayActivity.Color(i, product_color, product_qty));
                        quantity_List.add(i, product_qty);

                    }

                    adapter = new RowDLSQuantityColorAdapter(context, array_color);
                    // As in loadMProduct, only the first color's stock sets the quantity choices,
                    // and an empty color array sets the color text to "None".
                    if (array_color.size() > 0) {
                        int quantity = quantity_List.get(0);
                        ((TextView) findViewById(R.id.txt_color)).setText(array_color.get(0).getName());
                        if (quantity > 0) {
                            for (int i = 0; i < quantity; i++) {
                                quantityList.add(String.valueOf(i + 1));
                            }
                        }
                    } else {
                        array_color.clear();
                        ((TextView) findViewById(R.id.txt_color)).setText("None");
                    }
                    quantityChange(1);

                } catch (Exception e) {
                    findViewById(R.id.btn_confirm).setEnabled(false);
                    Utils.showAlertDialog(ScanPayActivity.this, TextInfo.DIALOG_MSG,
                            "Unable to load product details. Please try again.", TextInfo.DIALOG_OKAY);
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        queue.add(volleyCustomRequest);
    }


    /**
     * Holds a color's list position, its name, and in color_test_id the stock value read from
     * product_qty. It is an inner class, so instances are only created from an activity instance,
     * as in the product load callbacks.
     */
    public class Color {
        int colorid;
        String name;
        int color_test_id;

        Color(int colorid, String name, int test) {
            this.colorid = colorid;
            this.name = name;
            this.color_test_id = test;
        }

        public int getColorid() {
            return colorid;
        }

        /**
         * Supplies the text shown in txt_color for the first color after a product load.
         */
        public String getName() {
            return name;
        }

        public int getColor_test_id() {
            return color_test_id;
        }
    }

    /**
     * Acts only on request code 1001 with RESULT_OK. It copies the seven transaction extras into a
     * fresh intent, sets it as this activity's result and finishes, so the screen that opened this
     * one receives them. Any other result leaves this screen open for another attempt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String transactionID = data.getStringExtra("transactionID");
                String companyName = data.getStringExtra("companyName");
                String datetime = data.getStringExtra("datetime");
                String totalPay = data.getStringExtra("totalPay");
                String product_name = data.getStringExtra("product_name");
                String product_image = data.getStringExtra("product_image");
                String type = data.getStringExtra("type");


                Intent in = new Intent();
                in.putExtra("transactionID", transactionID);
                in.putExtra("companyName", companyName);
                in.putExtra("datetime", datetime);
                in.putExtra("totalPay", totalPay);
                in.putExtra("product_name", product_name);
                in.putExtra("product_image", product_image);
                in.putExtra("type", type);
                setResult(RESULT_OK, in);
                finish();
            }
        }
    }


    //Network Checking
    private int network = 0;
    /**
     * A new receiver is created on every onStart and registered with this activity as its
     * listener.
     */
    private NetworkStateReceiver networkStateReceiver;
    private boolean receiverRegistered = false;

    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }

    /**
     * Unregisters on every stop. An exception, such as unregistering a receiver that is not
     * registered, is swallowed, and the flag is reset either way.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
        receiverRegistered = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here only when onStart has not already registered it.
        if (!receiverRegistered) {
            this.registerReceiver(networkStateReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }



    @Override
    public void networkAvailable() {
        network = 1;
    }

    // 0 No Network
    // 1 Has Network
    @Override
    public void networkUnavailable() {
        // Rechecks the live connection with isOnline before prompting, so the dialog only appears
        // when no active network is connected or connecting.
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork();
            }
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * active network getActiveNetworkInfo returns null, the call on it throws, and the catch
     * returns false.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Shows a dialog that cannot be cancelled. Its Try again button rechecks isOnline, and while
     * still offline it opens a fresh dialog, so the user stays blocked until a connection is back.
     */
    public void nonetwork() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (isOnline()) {
                            dialog.dismiss();
                        } else {
                            nonetwork();
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(false).setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener);

        builder.show();
    }

    public void refresh_quantity() {
    }

    /**
     * Stops the shared request queue's dispatchers. Static fields are cleared only while REFRESH
     * still points at this instance, so a newer instance's views and colors are left alone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (REFRESH == this) {
            REFRESH = null;
            txt_color = null;
            textView92 = null;
            array_color.clear();
        }
    }


}
