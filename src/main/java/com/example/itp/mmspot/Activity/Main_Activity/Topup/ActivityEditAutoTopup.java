/*
 * Lets the user edit an existing scheduled top-up that arrives as a parcelable intent extra, then
 * passes the edited values to a confirmation screen. onCreate starts a Retrofit request for the
 * selectable amounts and two Volley balance requests, then fills the form from the received
 * record. Confirming first looks up the recipient's name on the server, then reads the displayed
 * balances back out of their text views, and opens the confirmation activity for a result. A
 * RESULT_OK from that activity finishes this screen with RESULT_OK as well. All Volley traffic
 * goes through one lazily created queue that is stopped in onDestroy.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Topup;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.DatePicker;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.FragmentAutoTopUpBinding;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.Topup.AmountListAdapter;
import com.example.itp.mmspot.Base.BaseActivityDataBinding;
import com.example.itp.mmspot.Model.Topup.TopupList;
import com.example.itp.mmspot.Model.Topup.TopupObject;
import com.example.itp.mmspot.Model.Topup.latest.AutoTopUpListObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityEditAutoTopup extends BaseActivityDataBinding implements View.OnClickListener{

    FragmentAutoTopUpBinding binding;
    /**
     * Record being edited, read from the intent in getData; setupData, initialAmountList and
     * perform_confirm all dereference it, so the screen needs the TOPUP_LIST_OBJECT extra.
     */
    AutoTopUpListObject autoObject;
    private ApiInterface mApiServices;
    /**
     * Recipient number with one leading 6 removed, written in perform_confirm.
     */
    String M2CareIDCHECK = "";
    /**
     * Starts as today plus 30 days in dd-MM-yyyy; after a date is picked it holds the picked date
     * itself in the same format, and is sent to the confirmation page as DATE_NEXT.
     */
    String Next_30_Days = "";
    String FULLNAME = "";
    /**
     * Amount text reported by the adapter's selectMA callback; confirming is refused while it
     * equals Constants.EMPTY, and it is later parsed with Double.parseDouble.
     */
    String TopupValue = "";
    String showDay = "";
    String dayValidity = "";
    List<TopupObject> object = new ArrayList<>();
    AmountListAdapter amountListAdapter;
    /**
     * Created on first use by getVolleyQueue; null until then.
     */
    private RequestQueue volleyQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_auto_top_up);
        setPaddingTopBelowStatuBar(binding.toolbarlayout.toolbar);
        setupListener();
        mApiServices = ApiUtils.getAPIService();

        // Dismissed in getTopupPackage once the amount list request completes.
        show360ProgressDialog(ActivityEditAutoTopup.this);
        // The Retrofit callback runs on the main thread after onCreate returns, so getData has
        // already set autoObject when initialAmountList reads its amount.
        getTopupPackage();
        // Sets the date field to today; setupData below overwrites it with the record's next date,
        // so this call has to come first.
        setLanguage();
        setuptypefacebook();
        
        // Must run before setupData, which reads autoObject.
        getData();
        getMRS();
        getMairTime();
        setupData();
        setupListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_clear:
                clear();
                break;
            case R.id.button_confirm:
                // Confirm is blocked only when getEditText returns null for the reference field;
                // every other case reaches perform_confirm.
                if (getEditText(binding.etReference) == null) {
                    Utils.custom_Warning_dialog(ActivityEditAutoTopup.this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                } else {
                    perform_confirm();
                }
                break;
            case R.id.iv_date:
                datepicker();
                break;
        }
    }

    @Override
    public void setupListener() {
        binding.ivDate.setOnClickListener(this);
        binding.buttonConfirm.setOnClickListener(this);
        binding.buttonClear.setOnClickListener(this);
        binding.buttonClear.setOnClickListener(this);
    }

    public void setLanguage() {
        binding.tvReferenceLabel.setText(TextInfo.REFERENCE);
        binding.buttonConfirm.setText(TextInfo.CONFIRM_BUTTON);
        binding.buttonClear.setText(TextInfo.CLEAR_BUTTON);

        Calendar c = Calendar.getInstance();
        Date now = c.getTime();
        // Calendar.add rolls the month and year over as needed, so thirty days from late in a
        // month lands in the following month.
        c.add(Calendar.DATE, 30);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        Next_30_Days = sdf1.format(c.getTime());

        // Shows today in dashed dd-MM-yyyy; setupData later replaces it with a slash-separated
        // date.
        binding.etExitHour.setText(sdf1.format(now));

    }

    private void getTopupPackage(){
        mApiServices.getTopupPlan(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken())
                .enqueue(new Callback<TopupList>() {
                    @Override
                    public void onResponse(Call<TopupList> call, Response<TopupList> response) {
                        // The progress dialog shown in onCreate is dismissed on any response.
                        dismissProgressDialog();
                        if (response.isSuccessful()){
                            object = response.body().getList();
                            initialAmountList();
                        }else {
                            Utils.custom_Warning_dialog(ActivityEditAutoTopup.this, TextInfo.TRY_AGAIN);
                        }
                    }

                    @Override
                    public void onFailure(Call<TopupList> call, Throwable t) {
                        dismissProgressDialog();
                        Utils.custom_Warning_dialog(ActivityEditAutoTopup.this, TextInfo.TRY_AGAIN);
                    }
                });
    }
    /**
     * Called on each successful amount-list response; when an adapter already exists only
     * notifyDataSetChanged is called, otherwise the horizontal list is built once.
     */
    private void initialAmountList() {
        if(amountListAdapter != null){
            amountListAdapter.notifyDataSetChanged();
        }else {
            amountListAdapter = new AmountListAdapter(ActivityEditAutoTopup.this, object);
            // Preselects the amount stored in the record; TopupValue itself changes only through
            // the selectMA callback below.
            amountListAdapter.setSelected(autoObject.getAmount());
            amountListAdapter.setListener(new AmountListAdapter.OnListener() {
                @Override
                public void selectMA(String topupValue) {
                    TopupValue = topupValue;
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityEditAutoTopup.this, LinearLayoutManager.HORIZONTAL, false);
            binding.rvAmount.setLayoutManager(linearLayoutManager);
            binding.rvAmount.setItemAnimator(new DefaultItemAnimator());
            binding.rvAmount.setAdapter(amountListAdapter);
        }
    }

    /**
     * Fetches the balance for the logged-in user's number and shows its MA field.
     */
    public void getMairTime() {
        Map<String, String> params = new HashMap();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());
        RequestQueue queue = getVolleyQueue();
        // Requests share one queue for this screen. A 5000 ms timeout with Volley's default retry
        // count applies.
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, "https://api.topup.example/api/API/app_api_v2/ver28/getBalance.php"
                , params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String ma = response.getString(Constants.API_MA);
                            // Parses with US grouping, so a value such as 1,234.5 becomes 1234.5
                            // and is shown as 1,234.50.
                            Double balance = NumberFormat.getInstance(Locale.US).parse(ma).doubleValue();
                            binding.textViewMairtime.setText(String.format(Locale.US, "%,.2f", balance));
                        } catch (Exception e) {
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an authentication failure produces a dialog; other network errors are
                // silent.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(ActivityEditAutoTopup.this);
                }
            }
        }) {
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    public void setMsisdn(String msisdn) {
        binding.tvNumber.setText(msisdn);
    }

    /**
     * Posts the same balance request as getMairTime but shows the MRS field; both requests run
     * independently.
     */
    public void getMRS() {
        Map<String, String> params = new HashMap();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());
        RequestQueue queue = getVolleyQueue();
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, "https://api.topup.example/api/API/app_api_v2/ver28/getBalance.php"
                , params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String mrs = response.getString(Constants.API_MRS);
                            Double balance = NumberFormat.getInstance(Locale.US).parse(mrs).doubleValue();
                            NumberFormat format = NumberFormat.getInstance();
                            format.setMinimumFractionDigits(2);
                            format.setMaximumFractionDigits(2);
                            // Formatted with US grouping and two decimals, the form checkValidID
                            // later converts back into a number.
                            binding.textViewMRS.setText(String.format(Locale.US, "%,.2f", balance));
                        } catch (Exception e) {
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    private void perform_confirm() {

        // mis-clicking prevention, using threshold of 2000 ms
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.buttonConfirm.setEnabled(false);
            }

            public void onFinish() {
                binding.buttonConfirm.setEnabled(true);
            }
        }.start();

        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        DateFormat dfMySql = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String transID = df.format(Calendar.getInstance().getTime());
        String currentDateTimeString = dfMySql.format(Calendar.getInstance().getTime());

        String REFERENCE = binding.etReference.getText().toString().trim();
        String to_msisdn = autoObject.getTo_msisdn();
        String status = binding.tvDuration.getText().toString().trim();
        // An empty recipient number shows a warning and skips the server lookup.
        if (!to_msisdn.equals("")) {
            // For a number such as 60123 the stored check value becomes 0123; the lookup below
            // still receives the unmodified number.
            if (to_msisdn.substring(0, 1).equals("6")) {
                M2CareIDCHECK = to_msisdn.substring(1);
            } else {
                M2CareIDCHECK = to_msisdn;
            }
            checkValidID(to_msisdn, REFERENCE);
        } else {
            Utils.custom_Warning_dialog(ActivityEditAutoTopup.this, TextInfo.PLEASE_ENTER_VALID + TextInfo.M2CARE_ID);
        }

    }

    /**
     * Looks up the account name for ID; only when a name comes back are the balances and chosen
     * amount gathered and the confirmation page opened.
     */
    private void checkValidID(final String ID, final String Reference) {
        show360ProgressDialog(ActivityEditAutoTopup.this);
        HashMap<String, String> params = new HashMap<>();
        // The number goes into the query string; the params map stays empty.
        String urlUserName = "https://api.topup.example/api/API/app_api_v2/ver28/getUserName.php" + "?msisdn=" + ID;
        com.android.volley.RequestQueue requestQueue = getVolleyQueue();
        VolleyCustomRequest jsonObj_req = new VolleyCustomRequest(Request.Method.GET, urlUserName, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissProgressDialog();
                        try {
                            FULLNAME = response.getString(Constants.API_NAME);
                            // org.json's getString returns the text "null" for a JSON null, which
                            // is treated as an unknown recipient.
                            if (FULLNAME.equals("null")) {
                                Utils.custom_Warning_dialog(ActivityEditAutoTopup.this, TextInfo.PLEASE_ENTER_VALID + " " + TextInfo.M2CARE_ID);
                            } else {
                                Double FinalMAMRS = 0.0;
                                String MA_TEXT = binding.textViewMairtime.getText().toString();
                                // A dot means commas are thousands separators, so 1,234.50 becomes
                                // 1234.50; without a dot a comma is taken as the decimal mark, so
                                // 12,50 becomes 12.50.
                                if (MA_TEXT.indexOf(".") != -1) {
                                    MA_TEXT = MA_TEXT.replace(",", "");
                                } else {
                                    MA_TEXT = MA_TEXT.replace(",", ".");
                                }
                                // Double.valueOf throws on non-numeric text, and the outer catch
                                // then shows a warning instead of opening the confirmation page.
                                Double MA = Double.valueOf(MA_TEXT);

                                String MRS_TEXT = binding.textViewMRS.getText().toString();
                                if (MRS_TEXT.indexOf(".") != -1) {
                                    MRS_TEXT = MRS_TEXT.replace(",", "");
                                } else {
                                    MRS_TEXT = MRS_TEXT.replace(",", ".");
                                }
                                Double MRS = Double.valueOf(MRS_TEXT);

                                // The progress dialog was already dismissed above, so returning
                                // here leaves no spinner showing.
                                if (TopupValue.equals(Constants.EMPTY)) {
                                    Utils.custom_Warning_dialog(getApplicationContext(), TextInfo.PLEASE_ENTER + " " + TextInfo.TOPUP_AMOUNT);
                                    return;
                                }
                                // 1 is a one-time top-up and 2 a repeating one, the same mapping
                                // setupData reads from the record's type.
                                String type = "1";
                                if(binding.rbRepeat.isChecked()){
                                    type = "2";
                                }
                                // Sent as shown: either the record's date from setupData or the
                                // picker's unpadded text.
                                String date = binding.etExitHour.getText().toString();
                                goToTopUpConfirmPage(type, ID, FULLNAME, Reference, MA, MRS, Double.parseDouble(TopupValue), date, Next_30_Days);
                            }
                        } catch (Exception e) {
                            // Also reached when a balance text cannot be parsed as a number.
                            Utils.custom_Warning_dialog(ActivityEditAutoTopup.this, TextInfo.TRY_AGAIN);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner shown at the start of this method is dismissed on any error; only an
                // authentication failure adds a dialog.
                dismissProgressDialog();
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(ActivityEditAutoTopup.this);
                }
            }
        }) {
        };
        requestQueue.add(jsonObj_req);
    }

    /**
     * Resets only the duration label and the reference; the selected amount, date and repeat
     * choice are kept.
     */
    public void clear() {
        binding.tvDuration.setText(TextInfo.REQUESTED_AMOUNT);
        binding.etReference.setText("");
    }

    private void getData(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            autoObject = bundle.getParcelable(Constants.TOPUP_LIST_OBJECT);
        }
    }

    private void setupData(){

        binding.toolbarlayout.toolbar.setVisibility(View.VISIBLE);
        binding.tvEditAutoTopup.setVisibility(View.GONE);
        // The base class's checkNumberWithSix prepares the stored recipient number for display.
        binding.tvNumber.setText(checkNumberWithSix(autoObject.getTo_msisdn()));
        binding.toolbarlayout.toolbarTitle.setText(TextInfo.TOPUP_Edit_AUTO_TOPUP);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The record's next date comes in yyyy-MM-dd HH:mm:ss and is shown as dd/MM/yyyy; if
            // it does not parse, the raw string is shown instead.
            Date date = formatter.parse(autoObject.getNext_date());
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String tranDate = sdf.format(date);
            binding.etExitHour.setText(tranDate);
        } catch (ParseException e) {
            e.printStackTrace();
            binding.etExitHour.setText(autoObject.getNext_date());
        }
        // Any type other than 1 selects the repeat option.
        if(autoObject.getType().equals("1")){
            binding.rbOneTime.setChecked(true);
        }else {
            binding.rbRepeat.setChecked(true);
        }
    }

    private void datepicker(){
        final Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR); // current year
        int mMonth = calendar.get(Calendar.MONTH); // current month
        int mDay = calendar.get(Calendar.DAY_OF_MONTH); // current day
        DatePickerDialog datePickerDialog = new DatePickerDialog(ActivityEditAutoTopup.this
                , new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                String strDay = String.valueOf(day);
                // DatePicker months are zero-based, so March arrives as 2 and is written as 3; day
                // and month are not zero-padded.
                String strMonth = String.valueOf(month + 1);
                String strYear = String.valueOf(year);

                binding.etExitHour.setText(strDay + "/" + strMonth + "/" + strYear);

                // Reuses the calendar that was advanced one day before the dialog opened, so its
                // date is fully replaced here before formatting.
                calendar.set(year, month, day, 0, 0, 0);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                if (calendar != null) {
                    Next_30_Days = sdf.format(calendar.getTime());
                }

            }
        }, mYear, mMonth, mDay);

        // Runs before the user picks anything: the calendar moves to tomorrow so it can serve as
        // the minimum selectable date.
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        datePickerDialog.show();
        // Subtracting one second keeps tomorrow selectable while excluding today and earlier days.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
    }

    /**
     * Packs the edited values into a bundle, adds the original record under OBJECT_RECURRING_LIST,
     * and waits for a result under request code 1001.
     */
    private void goToTopUpConfirmPage(String transType, String RecipientMobNumber, String Fullname, String Reference
            , Double MA, Double MRS, Double TopupValue, String currentTimeInMMM, String next_30_Days) {
        Intent intent = new Intent(getApplicationContext(), ActivityUpdateAutoTopUpConfirmationSuccess.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.OBJECT_TRANSTYPE, transType);
        bundle.putString(Constants.ID_M2CARE, RecipientMobNumber);
        bundle.putString(Constants.OBJECT_FULLNAME, Fullname);
        bundle.putString(Constants.OBJECT_REFERENCE, Reference);
        bundle.putDouble(Constants.API_MA, MA);
        bundle.putDouble(Constants.API_MRS, MRS);
        bundle.putDouble(Constants.OBJECT_AMOUNT, TopupValue);
        bundle.putString(Constants.DATE_STRING, currentTimeInMMM);
        bundle.putString(Constants.DATE_NEXT, next_30_Days);
        bundle.putParcelable(Constants.OBJECT_RECURRING_LIST, autoObject);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request code 11 or 1001 is passed back to this screen's caller and the
        // screen closes; any other result for those codes leaves it open.
        if (requestCode == 11 || requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One queue per activity instance, shared by the balance and name requests so that onDestroy
     * can stop them together.
     */
    private RequestQueue getVolleyQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(ActivityEditAutoTopup.this);
        }
        return volleyQueue;
    }

    @Override
    protected void onDestroy() {
        if (volleyQueue != null) {
            // Stops the queue's dispatcher threads when the screen is destroyed; the queue is only
            // stopped when a request ever created it.
            volleyQueue.stop();
        }
        super.onDestroy();
    }
}
