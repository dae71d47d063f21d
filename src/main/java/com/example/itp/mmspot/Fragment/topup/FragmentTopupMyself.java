/*
 * A top-up screen for a mobile number. On creation it shows the target number, loads the top-up
 * packages through Retrofit into a horizontal list, and fetches the MA and MRS balances through
 * Volley into two text fields. On confirm, it looks up the account name for the number, reads the
 * balances back from those text fields and checks them against the chosen amount. It then opens a
 * payment-method dialog and passes every detail to the host through OnListener.selectMethod.
 * Shared fields carry the chosen amount (TopupValue), the target number (updatedMsisdn) and the
 * repeat date (Next_30_Days) between these steps.
 */
package com.example.itp.mmspot.Fragment.topup;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.FragmentAutoTopUpBinding;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.Topup.AmountListAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Dialog.Topup.TopupPackage;
import com.example.itp.mmspot.Dialog.Topup.TopupRewardWarning;
import com.example.itp.mmspot.Dialog.Topup.TopupSelectMaMRS;
import com.example.itp.mmspot.Model.Topup.TopupList;
import com.example.itp.mmspot.Model.Topup.TopupObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.NumberFormat;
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

public class FragmentTopupMyself extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated in onCreateView, so every method that touches a view assumes onCreateView has
     * already run.
     */
    private FragmentAutoTopUpBinding binding;
    /**
     * Assigned in onCreateView just before getTopupPackage uses it, so that order must be kept.
     */
    private ApiInterface mApiServices;

    @Override
    public void setupLayout(ViewGroup container) {

    }

    /**
     * Callbacks the host implements. selectMethod receives the full top-up request after a payment
     * method is picked, and IntentTopupList runs when the edit-auto-topup link is tapped.
     */
    public interface OnListener {
        void selectMethod(String TranType, String M2CareNo, String Name, String RefNo, Double MA, Double MRS, Double toupup_Amount, String ExitHour, String Next_30_Days, String method);

        void IntentTopupList();
    }

    /**
     * Dereferenced without a null check in onClick and in the dialog callbacks, so the host has to
     * call setListener before the user can tap.
     */
    OnListener listener;
    private NetworkStateReceiver networkStateReceiver;

    /**
     * The number goes into the arguments under "msisdn", so it survives fragment re-creation;
     * onCreate reads it back into updatedMsisdn.
     */
    public static FragmentTopupMyself newInstance(String subMsisdn) {
        FragmentTopupMyself mInstance = new FragmentTopupMyself();
        Bundle arg = new Bundle();
        arg.putString("msisdn", subMsisdn);
        mInstance.setArguments(arg);
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, updatedMsisdn stays empty and setUpData falls back to the logged-in
        // user's number.
        if (getArguments() != null) {
            updatedMsisdn = getArguments().getString("msisdn");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auto_top_up, container, false);
        setupListener();
        setuptypefacebook();
        setLanguage();
        mApiServices = ApiUtils.getAPIService();
        // Read from the static user on MMspot_Home, which must already be populated when this view
        // is created.
        userAge = MMspot_Home.user.getDob();
        // The package, MRS and airtime requests all run asynchronously, so their results can
        // arrive in any order; each one writes only to its own view.
        getTopupPackage();
        setUpData();
        getMRS();
        getMairTime();
        setupListener();
        return binding.getRoot();
    }

    @Override
    public void setupListener() {
        binding.buttonClear.setOnClickListener(this);
        binding.buttonConfirm.setOnClickListener(this);
        binding.tvEditAutoTopup.setOnClickListener(this);
        binding.ivDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_confirm:
                // Confirm proceeds only when getEditText returns non-null for the reference field;
                // otherwise a warning dialog is shown.
                if (getEditText(binding.etReference) == null) {
                    Utils.custom_Warning_dialog(getActivity(), TextInfo.PLEASE_FILL_IN_REFERENCE);
                } else {
                    perform_confirm();
                }
                break;
            case R.id.button_clear:
                clear();
                break;
            case R.id.tv_edit_auto_topup:
                listener.IntentTopupList();
                break;
            case R.id.iv_date:
                datepicker();
                break;
        }
    }

    public void setLanguage() {
        binding.tvReferenceLabel.setText(TextInfo.REFERENCE);
        binding.buttonConfirm.setText(TextInfo.CONFIRM_BUTTON);
        binding.buttonClear.setText(TextInfo.CLEAR_BUTTON);

        binding.tvEditAutoTopup.setText(TextInfo.TOPUP_Edit_AUTO_TOPUP);
        binding.textViewAirtimetitle.setText(TextInfo.M_AIRTIME);
        binding.textView21.setText(TextInfo.MRS);
        binding.tvAmountLabel.setText(TextInfo.SELECT_TOPUP_AMOUNT);

        binding.tvTopupType.setText(TextInfo.TOPUP_WHEN);
        binding.rbRepeat.setText(TextInfo.TOPUP_REPEAT_TOPUP_EVERY_30_DAYS);
        binding.rbOneTime.setText(TextInfo.TOPUP_SINGLE_TOPUP);

        // Defaults the date field to today and Next_30_Days to thirty days later, both formatted
        // as dd-MM-yyyy; the date picker later overwrites both.
        Calendar cal = Calendar.getInstance();
        Date Day = cal.getTime();
        cal.add(Calendar.DATE, 30);
        SimpleDateFormat dateTime = new SimpleDateFormat("dd-MM-yyyy");
        Next_30_Days = dateTime.format(cal.getTime());

        binding.etExitHour.setText(dateTime.format(Day));

    }

    // init
    String FULLNAME = "";
    TopupPackage topupPackage;
    /**
     * Replaced by the package response; the adapter is built from whichever list this field holds
     * when initialAmountList first runs.
     */
    List<TopupObject> object = new ArrayList<>();
    TopupSelectMaMRS dialogSelectMaMRS;
    AmountListAdapter amountListAdapter;

    int FAV_SUCCESS = 0;
    String msisdn = "";
    String updatedMsisdn = "";
    /**
     * Amount string set when a package is tapped in the list; it stays empty until then, and
     * checkValidID refuses to continue while it is empty.
     */
    String TopupValue = "";
    String showDay = "";
    String dayValidity = "";
    String M2CareIDCHECK = "";
    String Next_30_Days = "";
    String Trantype = "a";
    String userAge = "";
    String OTP_Message;
    private Class<?> mClss;
    private int network = 0;
    /**
     * Created lazily by getQueue and stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Sends the device ID and access token. A successful response replaces the package list and
     * builds the amount list, while a non-2xx response or a network failure leaves the list empty.
     */
    private void getTopupPackage() {

        mApiServices.getTopupPlan(getDeviceID(getActivity()),
                MMspot_Home.login_user.getAccesstoken()
        ).enqueue(new Callback<TopupList>() {
            @Override
            public void onResponse(Call<TopupList> call, Response<TopupList> response) {
                if (response.isSuccessful()) {
                    object = response.body().getList();
                    initialAmountList();
                }
            }

            @Override
            public void onFailure(Call<TopupList> call, Throwable t) {

            }
        });
    }

    /**
     * On the first call this creates the adapter and attaches it to the RecyclerView; later calls
     * only notify the adapter.
     */
    private void initialAmountList() {
        if (amountListAdapter != null)
            amountListAdapter.notifyDataSetChanged();
        else {
            amountListAdapter = new AmountListAdapter(getActivity(), object);
            amountListAdapter.setListener(new AmountListAdapter.OnListener() {
                @Override
                public void selectMA(String Amount) {
                    // Records the tapped package amount as a string; it is parsed to a double only
                    // at confirm time.
                    TopupValue = Amount;
                }
            });
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            binding.rvAmount.setLayoutManager(horizontalLayoutManager);
            binding.rvAmount.setItemAnimator(new DefaultItemAnimator());
            binding.rvAmount.setAdapter(amountListAdapter);
        }

    }

    /**
     * Runs once per view creation and selects one-time top-up by default. The number label drops
     * the first character of the stored number, so a stored "61234" is shown as "1234".
     */
    private void setUpData() {
        binding.toolbarlayout.toolbar.setVisibility(View.GONE);
        binding.rbOneTime.setChecked(true);
        if (updatedMsisdn.equals(Constants.EMPTY)) {
            binding.tvNumber.setText(MMspot_Home.user.getMobileno().substring(1));
            updatedMsisdn = MMspot_Home.user.getMobileno();
        } else {
            binding.tvNumber.setText(updatedMsisdn.substring(1));
        }
    }

    /**
     * Always posts the logged-in user's own number, not updatedMsisdn. The MA field is parsed with
     * US number rules and shown with grouping and two decimals, so "1234.5" becomes "1,234.50". An
     * auth failure opens the session-expired dialog.
     */
    public void getMairTime() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        RequestQueue queue = getQueue();
        VolleyCustomRequest VolleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, "https://topup.example/api/API/app_api_v2/ver28/getBalance.php", params, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String maString = response.getString(Constants.API_MA);
                    Number number = NumberFormat.getInstance(Locale.US).parse(maString);
                    Double usedMA = number.doubleValue();
                    binding.textViewMairtime.setText(String.format(Locale.US, "%,.2f", usedMA));
                } catch (Exception e) {

                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(getActivity());
                }
            }
        }) {

        };

        // A 5000 ms timeout with one retry and a backoff multiplier of 1 gives two attempts at
        // most; Volley doubles the timeout to 10000 ms for the retry.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        VolleyCustomRequest.setRetryPolicy(policy);
        queue.add(VolleyCustomRequest);
    }

    /**
     * The inverse of the setUpData display: setMsisdn("1234") shows "1234" and stores "61234",
     * which perform_confirm and checkValidID then use.
     */
    public void setMsisdn(String msisdn) {
        binding.tvNumber.setText(msisdn);
        updatedMsisdn = "6" + msisdn;
    }

    /**
     * Posts the same balance request as getMairTime but reads only the MRS field, formatted the
     * same way. Errors leave the MRS text as it was.
     */
    public void getMRS() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        RequestQueue queue = getQueue();
        VolleyCustomRequest VolleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, "https://topup.example/api/API/app_api_v2/ver28/getBalance.php", params, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String MRSString = response.getString(Constants.API_MRS);
                    Number number = NumberFormat.getInstance(Locale.US).parse(MRSString);
                    Double usedMRS = number.doubleValue();
                    NumberFormat format = NumberFormat.getInstance();
                    format.setMinimumFractionDigits(2);
                    format.setMaximumFractionDigits(2);

                    binding.textViewMRS.setText(String.format(Locale.US, "%,.2f", usedMRS));
                } catch (Exception e) {

                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

        };
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        VolleyCustomRequest.setRetryPolicy(policy);
        queue.add(VolleyCustomRequest);
    }

    private void perform_confirm() {
        // CountDownTimer fires onTick right after start, so the confirm button is disabled almost
        // at once and re-enabled after two seconds; taps in between are ignored.
        new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                binding.buttonConfirm.setEnabled(false);
            }

            @Override
            public void onFinish() {
                binding.buttonConfirm.setEnabled(true);
            }
        }.start();

        String reference = binding.etReference.getText().toString().trim();
        String M2CAREID = updatedMsisdn;
        String Duration = binding.tvDuration.getText().toString().trim();

        // The empty check also guards substring(0, 1) below from failing on an empty string.
        if (!M2CAREID.equals("")) {

            // Keeps a copy without a leading "6" ("61234" becomes "1234"); the unstripped value is
            // still the one sent to checkValidID.
            if (M2CAREID.substring(0, 1).equals("6")) {
                M2CareIDCHECK = M2CAREID.substring(1);
            } else {
                M2CareIDCHECK = M2CAREID;
            }
            checkValidID(M2CAREID, reference);

        } else {
            // With no number set, only a dismiss-only alert is shown and no request is made.
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == AlertDialog.BUTTON_POSITIVE) {
                        dialog.dismiss();
                    }
                }
            };

            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setMessage(TextInfo.PLEASE_ENTER_VALID + TextInfo.M2CARE_ID)
                    .setPositiveButton(TextInfo.DIALOG_OKAY, positiveListener)
                    .show();
        }
    }

    /**
     * A GET with the number appended to the query string. The progress dialog is dismissed on both
     * the success and the error path. A name returned as the literal text "null" is treated as an
     * invalid number.
     */
    private void checkValidID(String M2CareID, String Reference) {
        show360ProgressDialog(getActivity());
        final HashMap<String, String> params = new HashMap<>();
        String url = "https://topup.example/api/API/app_api_v2/ver28/getUserName.php?" + "msisdn=" + M2CareID;

        RequestQueue queue = getQueue();
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url, params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissProgressDialog();
                try {
                    FULLNAME = response.getString(Constants.API_NAME);

                    if (FULLNAME.equals("null")) {
                        Utils.custom_Warning_dialog(getActivity(), TextInfo.PLEASE_ENTER_VALID + " " + TextInfo.M2CARE_ID);
                    } else {

                        Double useMA = 0.0;
                        // Balances come back from the displayed text rather than from the
                        // responses, so confirming before the balance requests finish parses
                        // whatever text the fields still hold. A parse failure is caught by the
                        // outer catch, and no dialog appears.
                        String MAstring = binding.textViewMairtime.getText().toString();
                        Double MAValue;
                        // Text containing a dot has its grouping commas removed, so "1,234.50"
                        // becomes 1234.50. Text without a dot has its comma treated as the decimal
                        // mark, so "12,5" becomes 12.5.
                        if (MAstring.indexOf(".") != -1) {
                            MAValue = Double.valueOf(MAstring.replace(",", ""));
                        } else {
                            MAValue = Double.valueOf(MAstring.replace(",", "."));
                        }

                        String MRSstring = binding.textViewMRS.getText().toString();
                        Double MRSValue;
                        if (MRSstring.indexOf(".") != -1) {
                            MRSValue = Double.valueOf(MRSstring.replace(",", ""));
                        } else {
                            MRSValue = Double.valueOf(MRSstring.replace(",", "."));
                        }
                        if (!TopupValue.equals(Constants.EMPTY)) {
                            String TranType = "";
                            // "2" marks a repeating top-up and "1" a single one;
                            // showPaymentMethodDialog compares this against Constants.STATUS_TWO.
                            if (binding.rbRepeat.isChecked()) {
                                TranType = "2";
                            } else {
                                TranType = "1";
                            }
                            Double TopupAmount = 0.0;
                            String ExitHour = binding.etExitHour.getText().toString();
                            TopupAmount = Double.parseDouble(TopupValue);
                            // Either balance alone has to cover the amount, because they are not
                            // added together. With MA 10.00, MRS 50.00 and an amount of 30, the
                            // check passes through MRS.
                            if (MAValue >= TopupAmount || MRSValue >= TopupAmount) {
                                showPaymentMethodDialog(TranType, MAValue, MRSValue, Double.parseDouble(TopupValue), TopupValue, M2CareID, FULLNAME, Reference);
                            } else {
                                Utils.custom_Warning_dialog(getActivity(), TextInfo.NOT_ENOUGH_MA_MRS);
                            }
                        } else {
                            Utils.custom_Warning_dialog(getActivity(), TextInfo.PLEASE_ENTER + " " + TextInfo.TOPUP_AMOUNT);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(getActivity());
                }
            }
        }) {
        };

        queue.add(request);

    }

    /**
     * Opens a date picker whose minimum date is today.
     */
    private void datepicker() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // The date is not zero-padded: day 5 of month index 2 (March) gives "5-3-"
                        // followed by the year. Next_30_Days, by contrast, uses dd-MM-yyyy.
                        String date = String.valueOf(dayOfMonth) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(year);
                        binding.etExitHour.setText(date);

                        c.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        // Moves the calendar to the picked day at midnight, then adds thirty days,
                        // rolling over month and year ends.
                        c.add(Calendar.DATE, 30);
                        SimpleDateFormat dateTime = new SimpleDateFormat("dd-MM-yyyy");

                        if (c != null) {
                            Next_30_Days = dateTime.format(c.getTime());
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
        // Runs right after show, before any date is picked has changed c, so the minimum is the
        // current moment and past days cannot be chosen.
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

    }

    /**
     * Resets only the duration label and the reference text; the chosen amount, top-up type and
     * date are kept.
     */
    public void clear() {
        binding.tvDuration.setText(TextInfo.REQUESTED_AMOUNT);
        binding.etReference.setText("");
    }

    /**
     * Once the user picks a payment method, the request goes to the host. If the method equals
     * STATUS_ONE and the type equals STATUS_TWO, a reward warning is shown first and its process
     * callback makes the call; this path does not dismiss the method dialog. Every other path
     * dismisses the method dialog and calls the host directly.
     */
    public void showPaymentMethodDialog(final String tranType, final Double MA, final Double MRS, Double getamount, final String topupValue, final String M2CareNo, final String fullName, final String reference) {
        dialogSelectMaMRS = TopupSelectMaMRS.newInstance(MA, MRS, getamount, topupValue, showDay, dayValidity);
        dialogSelectMaMRS.setListener(new TopupSelectMaMRS.OnListener() {
            @Override
            public void selectMethod(String method) {
                if (method.equals(Constants.STATUS_ONE)) {
                    if (tranType.equals(Constants.STATUS_TWO)) {
                        TopupRewardWarning dialog = TopupRewardWarning.newInstance();
                        dialog.setListener(new TopupRewardWarning.OnListener() {
                            @Override
                            public void process() {
                                // Takes the date text and Next_30_Days when the warning is
                                // accepted, not when the method dialog opened.
                                listener.selectMethod(tranType, M2CareNo, FULLNAME, reference, MA, MRS, getamount, binding.etExitHour.getText().toString(), Next_30_Days, method);
                            }
                        });
                        showDialogFragment(getChildFragmentManager(), dialog, "warning");
                    } else {
                        dialogSelectMaMRS.dismissDialog();
                        listener.selectMethod(tranType, M2CareNo, FULLNAME, reference, MA, MRS, getamount, binding.etExitHour.getText().toString(), Next_30_Days, method);
                    }
                } else {
                    dialogSelectMaMRS.dismissDialog();
                    listener.selectMethod(tranType, M2CareNo, FULLNAME, reference, MA, MRS, getamount, binding.etExitHour.getText().toString(), Next_30_Days, method);
                }
            }
        });

        showDialogFragment(getChildFragmentManager(), dialogSelectMaMRS, "selectMaMRS");
    }

    public void setListener(OnListener listener) {
        // Stores the host callback used by onClick and by the payment dialogs.
        this.listener = listener;
    }

    /**
     * Built on the application context and reused for every request from this fragment, so the
     * balance and name requests share one queue.
     */
    private RequestQueue getQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Stops queued and in-flight requests and clears the field, so a later getQueue call would
     * build a new queue.
     */
    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
}
