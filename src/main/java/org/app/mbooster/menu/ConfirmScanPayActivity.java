/*
 * Shows an order confirmation screen built from string extras passed by the calling activity, and
 * places the order only after a password check. onCreate fills the fields from the intent and
 * displays them. Unless the type is "Pavo", it then calls loadPaymentDetail, whose API 97 reply
 * overwrites the shown price and total and the stored ship_charge and grand_total. Tapping confirm
 * sends API 44 with the saved msisdn and the typed password, and only that call's success callback
 * sends API 98 with the order fields. When API 98 succeeds, the receipt data goes back to the
 * caller through setResult and the screen finishes; either failure shows the server message in an
 * alert.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class ConfirmScanPayActivity extends Activity {
	private CoordinatorLayout coordinatorLayout;

    /**
     * Product and shipping fields start as empty strings but are replaced by the intent extras,
     * and Bundle.getString returns null for a missing key, so a field can end up null.
     */
    String product_name = "";
    String product_image = "";
    String product_cost = "";
    String product_color = "";
    String product_qty = "";
    String product_shipping = "";
    String ship_name = "";
    String ship_contact = "";
    String ship_address = "";
    String ship_address2 = "";
    String ship_state = "";
    String ship_city = "";
    String ship_postcode = "";
    String ship_country = "";

    String product_id = "";
    /**
     * Shipping charge and grand total are sent with the order and keep their defaults (ship_charge
     * "0", grand_total equal to product_cost) until the API 97 reply arrives, so a confirm tap
     * before that reply sends the defaults.
     */
    String ship_charge = "0";
    String grand_total = "";
    String address = "";
    String type = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_scanpay);

        DeviceInfo.loadFont(this);
        DeviceInfo.cancelTimer();

        // Applies the app typeface to each label and to the password field; the confirm button
        // text goes through setTypefaceTxtView2 instead.
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_name));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_quantity_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_quantity));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_color_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_color));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_shipping_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_shipping));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_price_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_price));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_shipcharge_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_shipcharge));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_amount_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_amount));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_mmspot_password));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.edit_mmspot_password));
        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.txt_confirm));

        ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.scanpay_confirm));
        ((TextView) findViewById(R.id.txt_quantity_title)).setText(Html.fromHtml(TextInfo.product_quantity));
        ((TextView) findViewById(R.id.txt_color_title)).setText(Html.fromHtml(TextInfo.product_color));
        ((TextView) findViewById(R.id.txt_shipping_title)).setText(Html.fromHtml(TextInfo.shipping_information));
        ((TextView) findViewById(R.id.txt_price_title)).setText(Html.fromHtml(TextInfo.product_price));
        ((TextView) findViewById(R.id.txt_shipcharge_title)).setText(Html.fromHtml(TextInfo.handling_shipping));
        ((TextView) findViewById(R.id.txt_amount_title)).setText(Html.fromHtml(TextInfo.scanpay_total));
        ((TextView) findViewById(R.id.txt_mmspot_password)).setText(Html.fromHtml(TextInfo.mmspot_pwd));


        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Extras are read only when the intent carries a bundle; without one, every field keeps
        // its empty default.
        if (getIntent().getExtras()!=null){
            product_image = getIntent().getExtras().getString("product_image");
            product_id = getIntent().getExtras().getString("product_id");
            product_name = getIntent().getExtras().getString("product_name");
            product_cost = getIntent().getExtras().getString("product_cost");
            product_color = getIntent().getExtras().getString("product_color");
            product_qty = getIntent().getExtras().getString("product_qty");
            ship_name = getIntent().getExtras().getString("ship_name");
            ship_contact = getIntent().getExtras().getString("ship_contact");
            ship_address = getIntent().getExtras().getString("ship_address");
            ship_address2 = getIntent().getExtras().getString("ship_address2");
            ship_state = getIntent().getExtras().getString("ship_state");
            ship_city = getIntent().getExtras().getString("ship_city");
            ship_postcode = getIntent().getExtras().getString("ship_postcode");
            ship_country = getIntent().getExtras().getString("ship_country");

            type = getIntent().getExtras().getString("type");
        }
        // Price and amount are first shown as the raw cost followed by " M-Airtime", e.g. "120
        // M-Airtime"; the API 97 reply later rewrites them with the unit first, as "M-Airtime
        // 120".
        grand_total = product_cost;
        ((TextView) findViewById(R.id.txt_name)).setText(product_name);
        ((TextView) findViewById(R.id.txt_color)).setText(product_color);
        ((TextView) findViewById(R.id.txt_quantity)).setText(product_qty);
        ((TextView) findViewById(R.id.txt_price)).setText(product_cost + " M-Airtime");
        ((TextView) findViewById(R.id.txt_amount)).setText(product_cost + " M-Airtime");

        // For the "Pavo" type (compared ignoring case) the shipping rows are hidden and no payment
        // detail is fetched, so ship_charge stays "0" and grand_total stays product_cost.
        if (type.equalsIgnoreCase("Pavo")){
            findViewById(R.id.shipping_view).setVisibility(View.GONE);
            findViewById(R.id.shipcharge_view).setVisibility(View.GONE);
        }else{
            loadPaymentDetail();
        }

        // Builds a five-line address block in which address2 is appended after a space only when
        // it is not the empty string; e.g. name "A", contact "012", address "1 Jalan", empty
        // address2, city "KL", postcode "50000", state "WP", country "MY" gives "A\n012\n1
        // Jalan\nKL 50000\nWP MY".
        address = ship_name + "\n" + ship_contact + "\n" + ship_address + ("".equals(ship_address2) ? "" : " " + ship_address2) + "\n"
                + ship_city + " " + ship_postcode + "\n" + ship_state + " " + ship_country;
        ((TextView) findViewById(R.id.txt_shipping)).setText(address);

        // Glide loads the product image from the product_image value into the image view, tied to
        // this activity.
        Glide.with(this)
                .load(product_image)
                .into((ImageView) findViewById(R.id.image_product));

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verify the password first, then place the order
                Map<String, String> params = new HashMap<String, String>();
                // API 44 receives the saved msisdn under the "email" key plus the typed password,
                // and its success callback is what lets the order go ahead.
                params.put("email", DeviceInfo.loadData("msisdn", ConfirmScanPayActivity.this) + "");
                params.put("password", ((EditText) findViewById(R.id.edit_mmspot_password)).getText().toString() + "");
                // The progress dialog opened here is dismissed in both failure callbacks; the
                // order success path finishes the activity instead.
                MainApplication.getInstance().showProgressDialog(ConfirmScanPayActivity.this);
                Data.getInstance().callAPI((short) 44, params, new CompletedDataCallback() {
                    @Override
                    public void completedGetLoginSuccess(Map<String, String> userdata) {
                        try {

                            // The "" prefixes turn each value into a String, so a null field is
                            // sent as the text "null" rather than throwing.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("type", type);
                            params.put("msisdn", DeviceInfo.loadData("msisdn", ConfirmScanPayActivity.this));
                            params.put("product_id", "" + product_id);
                            params.put("quantity", "" + product_qty);
                            params.put("color", "" + product_color);
                            params.put("postcode", "" + ship_postcode);
                            params.put("totalprice",""+ product_cost);
                            // shippingprice and grandtotal carry the comma-free values from
                            // loadPaymentDetail once it has replied, otherwise the defaults.
                            params.put("shippingprice", ""+ship_charge);
                            params.put("grandtotal", ""+grand_total);
                            params.put("username", ""+ship_name);
                            params.put("contact", ""+ship_contact);
                            params.put("address1", ""+ship_address);
                            params.put("address2", ""+ship_address2);
                            params.put("city", ""+ship_city);
                            params.put("states", ""+ship_state);

                            // API 98 places the order and runs only inside the API 44 success
                            // callback.
                            Data.getInstance().callAPI((short) 98, params, new CompletedDataCallback() {
                                @Override
                                public void completedGetProductSuccess(String tranactionID, String companyName, String datetime, String totalPay, ArrayList<JSONObject> PaymentArray ) {
                                    // Hands receipt values back to the starting activity with
                                    // RESULT_OK; e.g. product "Shirt" with quantity "2" is
                                    // returned as "Shirt X 2".
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("transactionID",tranactionID);
                                    returnIntent.putExtra("companyName",companyName);
                                    returnIntent.putExtra("datetime",datetime);
                                    returnIntent.putExtra("totalPay",totalPay);
                                    returnIntent.putExtra("product_name",product_name+" X "+product_qty);
                                    returnIntent.putExtra("product_image",product_image);
                                    returnIntent.putExtra("type",type);
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                }

                                // An order failure closes the dialog and shows the server message,
                                // leaving the screen open for another attempt.
                                @Override
                                public void completedGetLoginFail(String string) {
                                    MainApplication.getInstance().dismissProgressDialog();
                                    Utils.showAlertDialog(ConfirmScanPayActivity.this, TextInfo.dialog_msg, string, TextInfo.dialog_okay);
                                }
                            });
                        } catch (Throwable t) {

                        }
                    }

                    @Override
                    public void completedGetLoginFail(String string) {
                        MainApplication.getInstance().dismissProgressDialog();
                        Utils.showAlertDialog(ConfirmScanPayActivity.this, TextInfo.dialog_msg, string, TextInfo.dialog_okay);

                    }
                });
            }
        });
	}

    /**
     * Asks API 97 for the price breakdown of product_id at product_qty for delivery to
     * ship_postcode, always with type "m", showing a progress dialog while it waits. It must run
     * after the extras are read, because it sends those fields.
     */
    public void loadPaymentDetail(){

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "m");
        params.put("msisdn", DeviceInfo.loadData("msisdn", this));
        params.put("product_id", product_id);
        params.put("quantity", product_qty);
        params.put("postcode", ship_postcode);

        MainApplication.getInstance().showProgressDialog(this);
        Data.getInstance().callAPI((short) 97, params, new CompletedDataCallback() {
            @Override
            public void completedGetProductSuccess(String productPostcost, String productShippingcost, String productTotalCost, String msisdn, ArrayList<JSONObject> products) {
            MainApplication.getInstance().dismissProgressDialog();


            ((TextView) findViewById(R.id.txt_price)).setText("M-Airtime " + productPostcost);
            ((TextView) findViewById(R.id.txt_amount)).setText("M-Airtime " + productTotalCost);
            // Commas are stripped only from the stored order values, e.g. "1,250.00" becomes
            // "1250.00", while the displayed text keeps them.
            grand_total = productTotalCost.replace(",","");
            ((TextView) findViewById(R.id.txt_shipcharge)).setText("M-Airtime " + productShippingcost);
                ship_charge = productShippingcost.replace(",","");
            }
        });

    }


}
