/*
 * Shows one product, fetched by the id in the launch extras, and lets the user pick a color and
 * quantity and, unless the type is "Pavo", fill in a shipping address. On create, it starts three
 * separate data calls: one for states, one for postcodes and one for the product itself (call 95,
 * or call 96 for "Pavo"). The product callback fills the price, the color list and the quantity
 * list, and quantityChange keeps the total amount at quantity times unit cost. Confirm checks the
 * required fields and sends everything to ConfirmScanPayActivity. When that screen returns
 * RESULT_OK, its receipt extras are passed on to this activity's own caller and this screen
 * finishes.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * The four lists are static, so every instance shares them and they keep their contents after the
 * activity is gone; each loader clears its list before refilling it.
 */
public class ScanPayActivity extends Activity {
    /**
     * Filled by load_state and read by the state picker dialog, where the picked position indexes
     * straight into it.
     */
    public static ArrayList<String> stateList = new ArrayList<>();
    /**
     * Filled by load_postcode; the postcode field's autocomplete adapter is built over this same
     * list object.
     */
    public static ArrayList<String> postcodeList = new ArrayList<>();
    private CoordinatorLayout coordinatorLayout;
    /**
     * Holds one color name per entry of colorJson, in the same order, so a position picked from
     * this list also selects the matching JSON object.
     */
    public static ArrayList<String> colorList = new ArrayList<>();
    /**
     * Holds the strings "1" to n, where n is the product_qty of the selected color; the quantity
     * picker reads from it.
     */
    public static ArrayList<String> quantityList = new ArrayList<>();
    /**
     * Starts as an empty string so that the equalsIgnoreCase checks in onCreate and the confirm
     * handler have a value to compare when no extras are supplied.
     */
    String type = "";
    String product_id = "";
    String product_image = "";
    /**
     * Replaced wholesale by the product callback; the color picker reads each entry's product_qty
     * field by position.
     */
    ArrayList<JSONObject> colorJson = new ArrayList<>();
    /**
     * Unit price parsed from the product response; amount is the total for the chosen quantity and
     * is what the confirm screen receives.
     */
    double product_cost = 0.0d;
    double amount = 0.0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanpay);
        // Fonts are loaded here, before the typeface calls below apply them to each view.
        DeviceInfo.loadFont(this);
        DeviceInfo.cancelTimer();
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_name));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_delivery));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_quantity_title));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_desc_title));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_desc));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_price_title));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_price));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_color_title));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_color));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_quantity_title));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_quantity));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_shipping));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_name));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_contact));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_address));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_address2));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_state));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_city));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_postcode));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_country));
        // The confirm label uses the second typeface helper, unlike the other views.
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_confirm));
            ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.scanpay));
            ((TextView) findViewById(R.id.txt_delivery)).setText(Html.fromHtml(TextInfo.only_for_delivery));
            ((TextView) findViewById(R.id.txt_desc_title)).setText(Html.fromHtml(TextInfo.product_description));
            ((TextView) findViewById(R.id.txt_price_title)).setText(Html.fromHtml(TextInfo.product_price));
            ((TextView) findViewById(R.id.txt_quantity_title)).setText(Html.fromHtml(TextInfo.product_quantity));
            ((TextView) findViewById(R.id.txt_color_title)).setText(Html.fromHtml(TextInfo.product_color));
            ((TextView) findViewById(R.id.txt_shipping)).setText(Html.fromHtml(TextInfo.shipping_information));
            ((EditText) findViewById(R.id.edit_name)).setHint(Html.fromHtml(TextInfo.profile_name));
            ((EditText) findViewById(R.id.edit_contact)).setHint(Html.fromHtml(TextInfo.reg_phone_number));
            ((EditText) findViewById(R.id.edit_address)).setHint(Html.fromHtml(TextInfo.address1));
            ((EditText) findViewById(R.id.edit_address2)).setHint(Html.fromHtml(TextInfo.address2));
            ((EditText) findViewById(R.id.edit_city)).setHint(Html.fromHtml(TextInfo.city));
            ((EditText) findViewById(R.id.edit_postcode)).setHint(Html.fromHtml(TextInfo.postcode));
            ((TextView) findViewById(R.id.txt_confirm)).setText(Html.fromHtml(TextInfo.topup_confirm));
            // Finishing without calling setResult gives the caller RESULT_CANCELED.
            findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        // Without extras, type and product_id keep their empty defaults and the product request is
        // sent with an empty id.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
            product_id = getIntent().getExtras().getString("product_id");
        }

        // Sizes the product image at a width-to-height ratio of 1.8:1. For example, a width of
        // 1080 px gives 1064 after subtracting 16, and 1064 / 1.8 = 591.1, which the int cast
        // truncates to 591. The 16 px matches the 8 px left and right margins set below.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels - 16;
        double divResult = 180;
        int screenHeight = (int) (screenWidth / (divResult / 100));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
        layoutParams.setMargins(8, 8, 8, 0);
        findViewById(R.id.image_product).setLayoutParams(layoutParams);

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //confirm
                if (!type.equalsIgnoreCase("Pavo")) {
                    if(( (EditText) findViewById(R.id.edit_name)).getText().toString().trim().equalsIgnoreCase("")){
                        Utils.showAlertDialog(ScanPayActivity.this, TextInfo.dialog_msg, TextInfo.please_enter + TextInfo.profile_name.toLowerCase(), TextInfo.dialog_okay);
                        return;
                    }
                    if(( (EditText) findViewById(R.id.edit_contact)).getText().toString().trim().equalsIgnoreCase("")){
                        Utils.showAlertDialog(ScanPayActivity.this, TextInfo.dialog_msg, TextInfo.please_enter + TextInfo.reg_phone_number.toLowerCase(), TextInfo.dialog_okay);
                        return;
                    }
                    if(( (EditText) findViewById(R.id.edit_address)).getText().toString().trim().equalsIgnoreCase("")){
                        Utils.showAlertDialog(ScanPayActivity.this, TextInfo.dialog_msg, TextInfo.please_enter + TextInfo.address1.toLowerCase(), TextInfo.dialog_okay);
                        return;
                    }
                    if(( (EditText) findViewById(R.id.edit_city)).getText().toString().trim().equalsIgnoreCase("")){
                        Utils.showAlertDialog(ScanPayActivity.this, TextInfo.dialog_msg, TextInfo.please_enter + TextInfo.city.toLowerCase(), TextInfo.dialog_okay);
                        return;
                    }
                    if(( (EditText) findViewById(R.id.edit_postcode)).getText().toString().trim().equalsIgnoreCase("")){
                        Utils.showAlertDialog(ScanPayActivity.this, TextInfo.dialog_msg, TextInfo.please_enter + TextInfo.postcode.toLowerCase(), TextInfo.dialog_okay);
                        return;
                    }
                }

                // product_cost carries amount, the total for the chosen quantity, not the unit
                // price. It is formatted to two decimals with the default locale, so 37.5 becomes
                // "37.50". Request code 1001 must match the check in onActivityResult.
                Intent intent1 = new Intent(getApplicationContext(), ConfirmScanPayActivity.class);
                intent1.putExtra("type", type);
                intent1.putExtra("product_image", product_image);
                intent1.putExtra("product_id", product_id);
                intent1.putExtra("product_name", ((TextView)findViewById(R.id.txt_name)).getText().toString());
                intent1.putExtra("product_color", ((TextView)findViewById(R.id.txt_color)).getText().toString());
                intent1.putExtra("product_qty", ((TextView)findViewById(R.id.txt_quantity)).getText().toString());
                intent1.putExtra("product_cost", String.format("%.2f", amount));
                intent1.putExtra("ship_name", ((EditText) findViewById(R.id.edit_name)).getText().toString());
                intent1.putExtra("ship_contact", ((EditText) findViewById(R.id.edit_contact)).getText().toString());
                intent1.putExtra("ship_address", ((EditText) findViewById(R.id.edit_address)).getText().toString());
                intent1.putExtra("ship_address2", ((EditText) findViewById(R.id.edit_address2)).getText().toString());
                intent1.putExtra("ship_state", ((TextView) findViewById(R.id.txt_state)).getText().toString());
                intent1.putExtra("ship_city", ((EditText) findViewById(R.id.edit_city)).getText().toString());
                intent1.putExtra("ship_postcode", ((EditText) findViewById(R.id.edit_postcode)).getText().toString());
                intent1.putExtra("ship_country", ((EditText) findViewById(R.id.edit_country)).getText().toString());
                startActivityForResult(intent1, 1001);
            }
        });
        // The picked entry is read back from stateList by position, and the dialog's value
        // argument is not used.
        findViewById(R.id.txt_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("sssssssss");
                Utils.showListDialog(ScanPayActivity.this, stateList, new Utils.DialogListItemsResponse() {
                    @Override
                    public void getPosition(int position, String value) {
                        System.out.println(stateList.get(position));
                        ((TextView) findViewById(R.id.txt_state)).setText(stateList.get(position));
                    }
                });
            }
        });
        // The picker is skipped when the text reads "None", which the product callbacks set when
        // there are no colors. This keeps colorList and colorJson from being indexed while they
        // are empty.
        findViewById(R.id.txt_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((TextView) findViewById(R.id.txt_color)).getText().toString().equalsIgnoreCase("None") ||
                        ((TextView) findViewById(R.id.txt_color)).getText().toString().equalsIgnoreCase("none"))
                    return;
                Utils.showListDialog(ScanPayActivity.this, colorList, new Utils.DialogListItemsResponse() {
                    @Override
                    public void getPosition(int position, String value) {
                        System.out.println(colorList.get(position));
                        ((TextView) findViewById(R.id.txt_color)).setText(colorList.get(position));
                        // The quantity list is rebuilt from the chosen color's stock. For example,
                        // a product_qty of "3" yields "1", "2", "3". Integer.parseInt throws if
                        // the field is not a whole number. The quantity is then reset to 1 and the
                        // price recomputed, so the total never uses a quantity from the previously
                        // selected color.
                        int qty = Integer.parseInt(Data.getJsonData(colorJson.get(position), "product_qty"));
                        quantityList.clear();
                        for (int i = 0; i < qty; i++) {
                            quantityList.add(String.valueOf(i + 1));
                        }
                        ((TextView) findViewById(R.id.txt_quantity)).setText("1");
                        quantityChange(1);
                    }
                });
            }
        });
        // Offers whatever quantityList currently holds, which was last rebuilt by a product load
        // or a color change.
        findViewById(R.id.txt_quantity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showListDialog(ScanPayActivity.this, quantityList, new Utils.DialogListItemsResponse() {
                    @Override
                    public void getPosition(int position, String value) {
                        ((TextView) findViewById(R.id.txt_quantity)).setText(quantityList.get(position));
                        // Parsing the chosen string back to an int recomputes amount; for example,
                        // picking "4" with a unit cost of 2.50 sets amount to 10.00.
                        quantityChange(Integer.parseInt(quantityList.get(position)));
                    }
                });
            }
        });
        // These two loads and the product load below are independent, and their callbacks may
        // finish in any order; each one only touches its own list and views.
        load_state();
        load_postcode();
        // "Pavo" products skip the shipping form, which lines up with the confirm handler skipping
        // field validation for the same type.
        if (type.equalsIgnoreCase("Pavo")){
            loadPProduct(product_id);
            findViewById(R.id.shipping_view).setVisibility(View.GONE);
            findViewById(R.id.txt_delivery).setVisibility(View.GONE);
        } else {
            loadMProduct(product_id);
        }
        // Threshold 1 makes suggestions appear after the first typed character. The adapter is
        // given postcodeList itself rather than a copy.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, postcodeList);
        ((AutoCompleteTextView) findViewById(R.id.edit_postcode)).setThreshold(1);
        ((AutoCompleteTextView) findViewById(R.id.edit_postcode)).setAdapter(adapter);
    }
    /**
     * Computes the total as size times the unit cost. For example, 3 × 12.50 = 37.50, shown as
     * "M-Airtime 37.50" and stored in amount for the confirm screen. Callers pass values of 1 or
     * more taken from quantityList.
     */
    public void quantityChange(int size) {
        double real_amount = size * product_cost;
        amount = real_amount;
        ((TextView) findViewById(R.id.txt_price)).setText("M-Airtime " + String.format("%.2f", real_amount));
    }
    /**
     * Sends call 93 with no parameters. On success, it replaces stateList with each row's "state"
     * field and preselects the first entry. An empty response leaves the list empty and the state
     * text as it was.
     */
    public void load_state(){
        Data.getInstance().callAPI((short) 93, null, new CompletedDataCallback(){
            @Override
            public void completedArrJsonSuccessRequest(ArrayList<JSONObject> arr_json) {
                super.completedArrJsonSuccessRequest(arr_json);
                stateList.clear();
                if(arr_json.size() > 0){
                    for(int i=0 ; i<arr_json.size() ; i++){
                        stateList.add(Data.getJsonData(arr_json.get(i), "state"));
                    }
                    ((TextView) findViewById(R.id.txt_state)).setText(stateList.get(0));
                }
            }
        });
    }
    /**
     * Sends call 94 with no parameters and replaces postcodeList with each row's "postcode" field;
     * nothing is preselected.
     */
    public void load_postcode(){
        Data.getInstance().callAPI((short) 94, null, new CompletedDataCallback(){

            @Override
            public void completedArrJsonSuccessRequest(ArrayList<JSONObject> arr_json) {
                super.completedArrJsonSuccessRequest(arr_json);
                postcodeList.clear();
                if(arr_json.size() > 0){
                    for(int i=0 ; i<arr_json.size() ; i++){
                        postcodeList.add(Data.getJsonData(arr_json.get(i), "postcode"));
                    }
                }

            }
        });
    }
    /**
     * Shows the progress dialog and sends call 95 with the product id; the dialog is dismissed
     * only inside the success callback. The callback fills the name, description, image and price.
     * It sets both product_cost and amount to the price, so confirming before any quantity change
     * sends the price for a quantity of one. Commas are removed before parsing, so "1,250.00"
     * becomes 1250.0.
     */
    public void loadMProduct(String product_id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_id", product_id);
        MainApplication.getInstance().showProgressDialog(this);
        Data.getInstance().callAPI((short) 95, params, new CompletedDataCallback(){

            @Override
            public void completedGetProductSuccess(String name, String desc, String product_image, String price, ArrayList<JSONObject> arr_colorjson) {
                super.completedGetProductSuccess(name, desc, product_image, price, arr_colorjson);
                MainApplication.getInstance().dismissProgressDialog();
                ((TextView)findViewById(R.id.txt_name)).setText(name);
                // An empty description is shown as "-" rather than a blank line.
                if(desc.equalsIgnoreCase(""))
                    ((TextView)findViewById(R.id.txt_desc)).setText("-");
                else
                    ((TextView)findViewById(R.id.txt_desc)).setText(desc);
                Glide.with(ScanPayActivity.this).load(product_image)
                        .into((ImageView) findViewById(R.id.image_product));
                ((TextView)findViewById(R.id.txt_price)).setText(price + " M-Airtime");
                product_cost = Double.parseDouble(price.replace(",", ""));
                amount = Double.parseDouble(price.replace(",", ""));
                colorJson = arr_colorjson;
                // The qualified name is needed because the callback parameter product_image
                // shadows the field.
                ScanPayActivity.this.product_image = product_image;
                // With colors present, the first one is preselected and the quantity list is built
                // from its product_qty. Without colors, colorList is cleared and the text is set
                // to "None", which disables the color picker. In both cases the quantity display
                // is reset to "1".
                if(arr_colorjson.size() > 0){
                    colorList.clear();
                    for(int i = 0; i< arr_colorjson.size(); i++){
                        colorList.add(Data.getJsonData(arr_colorjson.get(i), "product_color"));
                    }
                    ((TextView) findViewById(R.id.txt_color)).setText(colorList.get(0));
                    int qty = Integer.parseInt(Data.getJsonData(arr_colorjson.get(0), "product_qty"));
                    quantityList.clear();
                    for (int i = 0; i < qty; i++) {
                        quantityList.add(String.valueOf(i + 1));
                    }
                } else {
                    colorList.clear();
                    ((TextView) findViewById(R.id.txt_color)).setText("None");
                }
                ((TextView) findViewById(R.id.txt_quantity)).setText("1");
            }
        });
    }
    /**
     * Handles the "Pavo" product type: it does the same work as loadMProduct with the same
     * response fields, but sends data call 96 instead of 95.
     */
    public void loadPProduct(String product_id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_id", product_id);
        MainApplication.getInstance().showProgressDialog(this);
        Data.getInstance().callAPI((short) 96, params, new CompletedDataCallback(){

            @Override
            public void completedGetProductSuccess(String name, String desc, String product_image, String price, ArrayList<JSONObject> arr_colorjson) {
                super.completedGetProductSuccess(name, desc, product_image, price, arr_colorjson);
                MainApplication.getInstance().dismissProgressDialog();
                ((TextView)findViewById(R.id.txt_name)).setText(name);
                if(desc.equalsIgnoreCase(""))
                    ((TextView)findViewById(R.id.txt_desc)).setText("-");
                else
                    ((TextView)findViewById(R.id.txt_desc)).setText(desc);

                Glide.with(ScanPayActivity.this).load(product_image)
                        .into((ImageView) findViewById(R.id.image_product));
                ((TextView)findViewById(R.id.txt_price)).setText(price + " M-Airtime");
                // Commas are removed before parsing, as in loadMProduct, and amount starts equal
                // to the unit cost so that an unchanged quantity of 1 sends that price.
                product_cost = Double.parseDouble(price.replace(",", ""));
                amount = Double.parseDouble(price.replace(",", ""));
                colorJson = arr_colorjson;
                ScanPayActivity.this.product_image = product_image;
                // Same color and quantity setup as the other loader: the first color is
                // preselected, its product_qty sets the quantity range, and "None" is shown when
                // there are no colors.
                if(arr_colorjson.size() > 0){
                    colorList.clear();
                    for(int i = 0; i< arr_colorjson.size(); i++){
                        colorList.add(Data.getJsonData(arr_colorjson.get(i), "product_color"));
                    }
                    ((TextView) findViewById(R.id.txt_color)).setText(colorList.get(0));
                    int qty = Integer.parseInt(Data.getJsonData(arr_colorjson.get(0), "product_qty"));
                    quantityList.clear();
                    for (int i = 0; i < qty; i++) {
                        quantityList.add(String.valueOf(i + 1));
                    }
                } else {
                    colorList.clear();
                    ((TextView) findViewById(R.id.txt_color)).setText("None");
                }
                ((TextView) findViewById(R.id.txt_quantity)).setText("1");
            }
        });
    }

    /**
     * Reacts only to request 1001 ending with RESULT_OK. It copies the seven receipt extras into a
     * new intent, returns it as RESULT_OK and finishes, so the screen that opened this one
     * receives the receipt. Any other outcome leaves this screen open with its current selections.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if(resultCode == Activity.RESULT_OK) {
                String transactionID = data.getStringExtra("transactionID");
                String companyName = data.getStringExtra("companyName");
                String datetime = data.getStringExtra("datetime");
                String totalPay = data.getStringExtra("totalPay");
                String product_name = data.getStringExtra("product_name");
                String product_image = data.getStringExtra("product_image");
                String type = data.getStringExtra("type");
                Intent returnIntent = new Intent();
                returnIntent.putExtra("transactionID",transactionID);
                returnIntent.putExtra("companyName",companyName);
                returnIntent.putExtra("datetime",datetime);
                returnIntent.putExtra("totalPay",totalPay);
                returnIntent.putExtra("product_name",product_name);
                returnIntent.putExtra("product_image",product_image);
                returnIntent.putExtra("type",type);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        }
    }
}
