/*
 * Shows a single deal passed in the launching intent and lets the user redeem it or jump to a
 * related screen. onCreate reads the deal and picks the user's series flag. setdata then fills the
 * views with localized text, the validity period, the per-day valid and opening hours, and decides
 * whether the redeem button is shown. A redeem tap either asks the server for a QR code, which
 * createQR draws into a bitmap and shows in a dialog, or opens another activity chosen by the
 * deal's variable. Once a QR is shown, checkSuccess polls the history list on a CountDownTimer
 * until that code's entry is marked used. The timer field is shared with onPause and onResume, so
 * polling halts while the screen is hidden.
 */
package com.example.itp.mmspot.Activity.Main_Activity.GreatDeals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.Bulletin.Activity_Bulletin;
import com.example.itp.mmspot.Activity.Main_Activity.History.Activity_history;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Malindo.Activity_Malindo;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.Activity_OngPackets;
import com.example.itp.mmspot.Activity.Main_Activity.Reload.Activity_topup;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.Activity_Scan;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.ActivityScanRedeemVoucher;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.Activity_topup_make;
import com.example.itp.mmspot.Activity.Main_Activity.Transfer.Activity_Transfer;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_Main;
import com.example.itp.mmspot.Activity.m2care.M2careActivity;
import com.example.itp.mmspot.Activity.mrs.MrsActivity;
import com.example.itp.mmspot.Activity.ticketing.Activity_Ticketing;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.greatdeals.GreatDealsRedeemSuccess;
import com.example.itp.mmspot.Dialog.greatdeals.GreatDealsScanDetails;
import com.example.itp.mmspot.Model.GreatDeals.GreatDealObject;
import com.example.itp.mmspot.Model.GreatDeals.RedeemGreatDealsList;
import com.example.itp.mmspot.Model.GreatDeals.RedeemGreatDealsObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One onClick handles every listener set in setupListener, dispatching on the view id, so a new
 * clickable view needs both a setOnClickListener call and a case in the switch.
 */
public class ActivityGreatDealsDetails extends BaseActivity implements View.OnClickListener{
    Button btn_redeem;
    ImageButton btn_back, btn_share;
    ImageView iv_greatdeal, iv_qrcode;
    /**
     * These views are looked up in setupLayout. setdata and onClick dereference them without null
     * checks, so they must be bound before either runs.
     */
    TextView tv_shopname, tv_title, tv_desc, tv_tnc, toolbar_title, tv_timer, tv_tnc_title,
    tv_period_title, tv_period, tv_operating_title, tv_monday_title, tv_monday, tv_tuesday_title, tv_tuesday, tv_wednesday_title, tv_wednesday,
            tv_thursday_title, tv_thursday, tv_friday_title, tv_friday, tv_saturday_title, tv_saturday, tv_sunday_title, tv_sunday,
    tv_period_monday_title, tv_period_monday, tv_period_tuesday_title, tv_period_tuesday, tv_period_wednesday_title, tv_period_wednesday,
            tv_period_thursday_title, tv_period_thursday, tv_period_friday_title, tv_period_friday, tv_period_saturday_title, tv_period_saturday,
    tv_period_sunday_title, tv_period_sunday, tv_contact_title, tv_tel, tv_website;
    ScrollView sv_content;
    /**
     * Holds the polling countdown made by checkSuccess. It is null before the first history reply,
     * after the deal is found used, and after a countdown finishes, and the null checks in
     * onResume and onPause rely on that.
     */
    CountDownTimer timer;
    /**
     * True between onPause and onResume. checkSuccess reads it so that a history reply arriving
     * while the screen is hidden builds the timer without starting it, leaving onResume to start
     * it.
     */
    private boolean paused;
    /**
     * Replaced wholesale by the list in each successful redeem reply. Only its first entry is ever
     * read.
     */
    List<RedeemGreatDealsObject> redeemList = new ArrayList<>();
    /**
     * A single dialog instance is reused for every QR shown from this screen.
     */
    GreatDealsScanDetails dialogScanDetail = new GreatDealsScanDetails();
    /**
     * Counts taps on the terms title. Only its parity matters to the toggle in onClick.
     */
    int times = 0;
    /**
     * The deal read from the intent extras in getData. Almost every method here dereferences it,
     * so this screen needs that extra to be present.
     */
    GreatDealObject object;
    private ApiInterface mAPIService;
    /**
     * The deal's flag for the user's series, as text, set by checkSeries. It stays null when the
     * user's series matches none of the four series constants.
     */
    private String seriesControl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData needs only the intent and the logged-in user, so it can run before the layout.
        // It must come before setdata, which reads both object and seriesControl.
        getData();
        setStatusBarTransparent(true);
        // The service must exist before any tap can reach getRedeem, and through it checkSuccess.
        mAPIService = ApiUtils.getAPIService();
        setContentView(R.layout.activity_greatdeals_detail);
        // setdata writes into views taken from this layout, so it has to follow setContentView.
        setdata();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // CountDownTimer.start begins the full duration again. A recheck that was cancelled
        // partway therefore waits a whole refresh period after the user returns.
        if(timer != null) {
            timer.start();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before cancelling, so a history reply that lands while hidden creates a
        // timer but leaves it stopped.
        paused = true;
        if(timer != null) {
            timer.cancel();
        }
    }
    @Override
    public void setupLayout() {
        iv_greatdeal = (ImageView) findViewById(R.id.iv_greatdeal);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_tnc = (TextView) findViewById(R.id.tv_tnc);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        tv_tnc_title = (TextView) findViewById(R.id.tv_tnc_title);
        tv_period_title = (TextView)findViewById(R.id.tv_period_title);
        tv_period = (TextView)findViewById(R.id.tv_period);
        tv_operating_title = (TextView)findViewById(R.id.tv_operating_title);
        tv_monday_title = (TextView)findViewById(R.id.tv_monday_title);
        tv_monday = (TextView)findViewById(R.id.tv_monday);
        tv_tuesday_title = (TextView)findViewById(R.id.tv_tuesday_title);
        tv_tuesday = (TextView)findViewById(R.id.tv_tuesday);
        tv_wednesday_title = (TextView)findViewById(R.id.tv_wednesday_title);
        tv_wednesday = (TextView)findViewById(R.id.tv_wednesday);
        tv_thursday_title = (TextView)findViewById(R.id.tv_thursday_title);
        tv_thursday = (TextView)findViewById(R.id.tv_thursday);
        tv_friday_title = (TextView)findViewById(R.id.tv_friday_title);
        tv_friday = (TextView)findViewById(R.id.tv_friday);
        tv_saturday_title = (TextView)findViewById(R.id.tv_saturday_title);
        tv_saturday = (TextView)findViewById(R.id.tv_saturday);
        tv_sunday_title = (TextView)findViewById(R.id.tv_sunday_title);
        tv_sunday = (TextView)findViewById(R.id.tv_sunday);
        tv_period_monday_title = (TextView)findViewById(R.id.tv_period_monday_title);
        tv_period_monday = (TextView)findViewById(R.id.tv_period_monday);
        tv_period_tuesday_title = (TextView)findViewById(R.id.tv_period_tuesday_title);
        tv_period_tuesday = (TextView)findViewById(R.id.tv_period_tuesday);
        tv_period_wednesday_title = (TextView)findViewById(R.id.tv_period_wednesday_title);
        tv_period_wednesday = (TextView)findViewById(R.id.tv_period_wednesday);
        tv_period_thursday_title = (TextView)findViewById(R.id.tv_period_thursday_title);
        tv_period_thursday = (TextView)findViewById(R.id.tv_period_thursday);
        tv_period_friday_title = (TextView)findViewById(R.id.tv_period_friday_title);
        tv_period_friday = (TextView)findViewById(R.id.tv_period_friday);
        tv_period_saturday_title = (TextView)findViewById(R.id.tv_period_saturday_title);
        tv_period_saturday = (TextView)findViewById(R.id.tv_period_saturday);
        tv_period_sunday_title = (TextView)findViewById(R.id.tv_period_sunday_title);
        tv_period_sunday = (TextView)findViewById(R.id.tv_period_sunday);
        tv_contact_title = (TextView)findViewById(R.id.tv_contact_title);
        tv_tel = (TextView)findViewById(R.id.tv_tel);
        tv_website = (TextView)findViewById(R.id.tv_website);
        btn_back = (ImageButton)findViewById(R.id.btn_back);
        btn_share = (ImageButton)findViewById(R.id.btn_share);
        btn_redeem = (Button) findViewById(R.id.btn_redeem);
        sv_content = (ScrollView)findViewById(R.id.sv_content);
        // Only the terms header gets its label here. The other section titles are set in setdata.
        tv_tnc_title.setText(TextInfo.TERMSANDCONDITION);
    }

    @Override
    public void setupListener() {
        btn_redeem.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        // The terms title acts as an expand and collapse control, handled in the tv_tnc_title case
        // of onClick.
        tv_tnc_title.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/html");
                // The shared text is always the English-side name and description plus the image
                // location given to Picasso, one per line, whatever language the user has chosen.
                sendIntent.putExtra(Intent.EXTRA_TEXT, object.getName() + "\n" + object.getDesc() + "\n" + object.getImg());
                startActivity(Intent.createChooser(sendIntent, ""));
                break;
            case R.id.btn_redeem:
                // A variable equal to Constants.EMPTY marks a deal redeemed here through a QR
                // code. Any other value names a screen to open instead.
                if(object.getVariable().equals(Constants.EMPTY)){
                    getRedeem();
                }else{
                    // The intent starts as the one that launched this screen. A variable matching
                    // none of the branches below therefore relaunches this activity with its
                    // original extras.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    // Each target except ticketing gets the logged-in user and profile taken from
                    // the static fields on MMspot_Home.
                    bundle.putParcelable(Constants.LOGIN_OBJECT, MMspot_Home.login_user);
                    bundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                    if (object.getVariable().equals(Constants.DASH_RELOAD)){
                        intent = new Intent(this, Activity_topup.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_MALINDO)){
                        intent = new Intent(this, Activity_Malindo.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_VOUCHER)){
                        intent = new Intent(this, ActivityScanRedeemVoucher.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_BULLETIN)){
                        intent = new Intent(this, Activity_Bulletin.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_TICKETING)){
                        // The ticketing screen is started without the login and profile bundle.
                        intent = new Intent(this, Activity_Ticketing.class);
                    }else
                    if (object.getVariable().equals(Constants.DASH_UTILITIES)){
                        intent = new Intent(this, Utilities_Main.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_ONGPOW)){
                        intent = new Intent(this, Activity_OngPackets.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_HISTORY)){
                        intent = new Intent(this, Activity_history.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_SCAN)){
                        intent = new Intent(this, Activity_Scan.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_M2CARE)){
                        intent = new Intent(this, M2careActivity.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_MRS)){
                        intent = new Intent(this, MrsActivity.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_TRANSFER)){
                        intent = new Intent(this, Activity_Transfer.class);
                        intent.putExtras(bundle);
                    }else
                    if (object.getVariable().equals(Constants.DASH_TOPUP)){
                        intent = new Intent(this, Activity_topup_make.class);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.tv_tnc_title:
                // The first tap makes times 1, which is odd, so the terms are hidden and the arrow
                // points down. The second tap makes it 2, showing them again with the up arrow,
                // and so on alternately.
                times ++;
                if(times%2 == 0){
                    tv_tnc.setVisibility(View.VISIBLE);
                    tv_tnc_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expandup, 0);
                }else{
                    tv_tnc.setVisibility(View.GONE);
                    tv_tnc_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expanddown, 0);
                }
                break;
        }
    }

    /**
     * With no extras, object and seriesControl are left unset.
     */
    private void getData(){
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            object = extras.getParcelable(Constants.INTENT_GD);
            // The series flag is fixed once here, from MMspot_Home.user, and is not recomputed if
            // the user data changes later.
            checkSeries(object);
        }
    }
    /**
     * Fills every label from the deal and decides whether the redeem button is shown and what it
     * says. It runs once, from onCreate, after the layout is set.
     */
    private void setdata(){
        final Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        int width = size.x;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
        Date dte = new Date();
        String day = simpleDateFormat.format(dte);
        // The toolbar and the body title both use the localized name from displayTitle.
        toolbar_title.setText(displayTitle(object));
        tv_shopname.setText(object.getShopmane());
        tv_title.setText(displayTitle(object));
        tv_desc.setText(displayDesc(object));
        tv_tnc.setText(displayTnC(object));
        tv_period_title.setText(TextInfo.GREATDEALS_PERIOD);
        // Start and end dates are parsed as yyyy-MM-dd and shown again in dd MMM yyyy form, joined
        // by TextInfo.TO.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date endDate = null, startDate = null;
        try {
            startDate = format.parse(object.getStartdate());
            endDate = format.parse(object.getEnddate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat time = new SimpleDateFormat("dd MMM yyyy");
        String sdate = time.format(startDate);
        String edate = time.format(endDate);
        tv_period.setText(sdate + TextInfo.TO  + edate);
        tv_period_monday_title.setText(TextInfo.MON);
        // A day shows the closed text only when both start and end equal Constants.EMPTY_HOURS. If
        // just one of them does, the raw pair is still shown as a range. The same rule repeats for
        // all seven valid-hour rows and all seven opening-hour rows below.
        if(object.getValid_mon_start().equals(Constants.EMPTY_HOURS) && object.getValid_mon_end().equals(Constants.EMPTY_HOURS)){
            tv_period_monday.setText(TextInfo.GREATDEALS_CLOSED);
        }else{
            tv_period_monday.setText(object.getValid_mon_start() + TextInfo.TO  + object.getValid_mon_end());
        }
        tv_period_tuesday_title.setText(TextInfo.TUE);
        if(object.getValid_tue_start().equals(Constants.EMPTY_HOURS) && object.getValid_tue_end().equals(Constants.EMPTY_HOURS)){
            tv_period_tuesday.setText(TextInfo.GREATDEALS_CLOSED);
        }else{
            tv_period_tuesday.setText(object.getValid_tue_start() + TextInfo.TO  + object.getValid_tue_end());
        }
        tv_period_wednesday_title.setText(TextInfo.WED);
        if(object.getValid_wed_start().equals(Constants.EMPTY_HOURS) && object.getValid_wed_end().equals(Constants.EMPTY_HOURS)){
            tv_period_wednesday.setText(TextInfo.GREATDEALS_CLOSED);
        }else {
            tv_period_wednesday.setText(object.getValid_wed_start() + TextInfo.TO + object.getValid_wed_end());
        }
        tv_period_thursday_title.setText(TextInfo.THU);
        if(object.getValid_thu_start().equals(Constants.EMPTY_HOURS) && object.getValid_thu_end().equals(Constants.EMPTY_HOURS)){
            tv_period_thursday.setText(TextInfo.GREATDEALS_CLOSED);
        }else {
            tv_period_thursday.setText(object.getValid_thu_start() + TextInfo.TO + object.getValid_thu_end());
        }
        tv_period_friday_title.setText(TextInfo.FRI);
        if(object.getValid_fri_start().equals(Constants.EMPTY_HOURS) && object.getValid_fri_end().equals(Constants.EMPTY_HOURS)){
            tv_period_friday.setText(TextInfo.GREATDEALS_CLOSED);
        }else {
            tv_period_friday.setText(object.getValid_fri_start() + TextInfo.TO + object.getValid_fri_end());
        }

        tv_period_saturday_title.setText(TextInfo.SAT);
        if(object.getValid_sat_start().equals(Constants.EMPTY_HOURS) && object.getValid_sat_end().equals(Constants.EMPTY_HOURS)){
            tv_period_saturday.setText(TextInfo.GREATDEALS_CLOSED);
        }else {
            tv_period_saturday.setText(object.getValid_sat_start() + TextInfo.TO + object.getValid_sat_end());
        }

        tv_period_sunday_title.setText(TextInfo.SUN);
        if(object.getValid_sun_start().equals(Constants.EMPTY_HOURS) && object.getValid_sun_end().equals(Constants.EMPTY_HOURS)){
            tv_period_sunday.setText(TextInfo.GREATDEALS_CLOSED);
        }else {
            tv_period_sunday.setText(object.getValid_sun_start() + TextInfo.TO + object.getValid_sun_end());
        }

        // The second block repeats the per-day rule using the operation hours instead of the valid
        // hours.
        tv_operating_title.setText(TextInfo.BAP_OPENING_HOURS);
        tv_monday_title.setText(TextInfo.MON);
        if(object.getOperation_mon_start().equals(Constants.EMPTY_HOURS) && object.getOperation_mon_end().equals(Constants.EMPTY_HOURS)){
            tv_monday.setText(TextInfo.GREATDEALS_CLOSED);
        }else{
            tv_monday.setText(object.getOperation_mon_start() + TextInfo.TO + object.getOperation_mon_end());
        }

        tv_tuesday_title.setText(TextInfo.TUE);
        if(object.getOperation_tue_start().equals(Constants.EMPTY_HOURS) && object.getOperation_tue_end().equals(Constants.EMPTY_HOURS)){
            tv_tuesday.setText(TextInfo.GREATDEALS_CLOSED);
        }else{
            tv_tuesday.setText(object.getOperation_tue_start() + TextInfo.TO + object.getOperation_tue_end());
        }

        tv_wednesday_title.setText(TextInfo.WED);
        if(object.getOperation_wed_start().equals(Constants.EMPTY_HOURS) && object.getOperation_wed_end().equals(Constants.EMPTY_HOURS)){
            tv_wednesday.setText(TextInfo.GREATDEALS_CLOSED);
        }else {
            tv_wednesday.setText(object.getOperation_wed_start() + TextInfo.TO + object.getOperation_wed_end());
        }
        tv_thursday_title.setText(TextInfo.THU);
        if(object.getOperation_thu_start().equals(Constants.EMPTY_HOURS) && object.getOperation_thu_end().equals(Constants.EMPTY_HOURS)){
            tv_thursday.setText(TextInfo.GREATDEALS_CLOSED);
        }else {
            tv_thursday.setText(object.getOperation_thu_start() + TextInfo.TO + object.getOperation_thu_end());
        }

        tv_friday_title.setText(TextInfo.FRI);
        if(object.getOperation_fri_start().equals(Constants.EMPTY_HOURS) && object.getOperation_fri_end().equals(Constants.EMPTY_HOURS)){
            tv_friday.setText(TextInfo.GREATDEALS_CLOSED);
        }else {
            tv_friday.setText(object.getOperation_fri_start() + TextInfo.TO + object.getOperation_fri_end());
        }

        tv_saturday_title.setText(TextInfo.SAT);
        if(object.getOperation_sat_start().equals(Constants.EMPTY_HOURS) && object.getOperation_sat_end().equals(Constants.EMPTY_HOURS)){
            tv_saturday.setText(TextInfo.GREATDEALS_CLOSED);
        }else {
            tv_saturday.setText(object.getOperation_sat_start() + TextInfo.TO + object.getOperation_sat_end());
        }

        tv_sunday_title.setText(TextInfo.SUN);
        if(object.getOperation_sun_start().equals(Constants.EMPTY_HOURS) && object.getOperation_sun_end().equals(Constants.EMPTY_HOURS)){
            tv_sunday.setText(TextInfo.GREATDEALS_CLOSED);
        }else {
            tv_sunday.setText(object.getOperation_sun_start() + TextInfo.TO + object.getOperation_sun_end());
        }

        tv_contact_title.setText(TextInfo.CONTACTS);
        tv_website.setText(object.getWebsite());
        tv_tel.setText(object.getContactnumber());

        try{
            // The placeholder drawable stays in the image view until Picasso finishes loading the
            // deal image.
            Picasso.with(getApplicationContext()).load(object.getImg()).placeholder(R.drawable.placeholder).into(iv_greatdeal);
            // Clock times are compared as plain numbers by stripping the colons. A current time of
            // 14:30:05 becomes 143005, and a window of 09:00:00 to 18:00:00 becomes 90000 to
            // 180000, so that check passes. Both ends are exclusive, so a tap exactly at 09:00:00
            // would leave the button hidden.
            final SimpleDateFormat currentDate = new SimpleDateFormat("HH:mm:ss");
            String convertDate = currentDate.format(new Date()).replace(":", "");
            Double currentTime = Double.parseDouble(convertDate);
            Double startTime = Double.parseDouble(object.getTimestart().replace(":", ""));
            Double endTime = Double.parseDouble(object.getTimeend().replace(":", ""));

            // The button is visible only when the series flag equals STATUS_ONE, the deal status
            // is not STATUS_ZERO, the exceed-quota flag equals STATUS_ZERO and the current time
            // lies strictly inside the window. Every other path sets it INVISIBLE, which keeps its
            // space in the layout.
            if(seriesControl.equals(Constants.STATUS_ONE)) {
                if (object.getStatus().equals(Constants.STATUS_ZERO)) {
                    btn_redeem.setVisibility(View.INVISIBLE);
                } else {
                    if (object.getExceedquota().equals(Constants.STATUS_ZERO)) {
                        if (startTime < currentTime && endTime > currentTime) {
                            btn_redeem.setVisibility(View.VISIBLE);
                        } else {
                            btn_redeem.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        btn_redeem.setVisibility(View.INVISIBLE);
                    }
                }
            }else{
                btn_redeem.setVisibility(View.INVISIBLE);
            }

            // The label follows the same variable test as onClick: grab-deal text for QR
            // redemption, join text for the screen-opening deals.
            if(object.getVariable().equals(Constants.EMPTY)) {
                btn_redeem.setText(TextInfo.GRAB_DEALS);
            }else{
                btn_redeem.setText(TextInfo.JOIN);
            }
        }catch (Exception ex){}
    }
    /**
     * Asks the server to redeem this deal by id, using the device id and the stored access token.
     * When the reply reports success 1, the first list entry's QR string, refresh value and name
     * go to createQR. Any other success value shows the server's message in a warning dialog.
     */
    private void getRedeem() {
        // The progress dialog is dismissed in both callbacks before anything else, so it closes on
        // every outcome.
        showProgressDialog(this);
        mAPIService.getRedeemListern(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), "redeem", object.getId()).enqueue(new Callback<RedeemGreatDealsList>() {
            @Override
            public void onResponse(Call<RedeemGreatDealsList> call, Response<RedeemGreatDealsList> response) {
                dismissProgressDialog();
                // A non-2xx response only closes the progress dialog and tells the user nothing.
                if(response.isSuccessful()){
                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();
                    if(success == 1){
                        redeemList = response.body().getList();
                        if(redeemList != null) {
                            createQR(redeemList.get(0).getQrcode(), redeemList.get(0).getRefresh(), redeemList.get(0).getName());
                        }
                    }else{
                        Utils.custom_Warning_dialog(ActivityGreatDealsDetails.this, message);
                    }
                }
            }
            @Override
            public void onFailure(Call<RedeemGreatDealsList> call, Throwable t) {
                // A network failure likewise only closes the progress dialog.
                dismissProgressDialog();
            }
        });
    }
    /**
     * Returns the English name when the user's language equals LANGUAGE_ENGLISH and the _c name
     * for any other language. displayDesc and displayTnC below apply the same rule to their own
     * fields.
     */
    private String displayTitle(GreatDealObject object){
        String title = "";
        if(MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_ENGLISH)){
            title = object.getName();
        }else{
            title = object.getName_c();
        }
        return title;
    }

    private String displayDesc(GreatDealObject object){
        String desc = "";
        if(MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_ENGLISH)){
            desc = object.getDesc();
        }else{
            desc = object.getDesc_cn();
        }
        return desc;
    }

    private String displayTnC(GreatDealObject object){
        String tnc = "";
        if(MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_ENGLISH)){
            tnc = object.getTnc();
        }else{
            tnc = object.getTnc_cn();
        }
        return tnc;
    }

    /**
     * Requests a 512 by 512 QR matrix from ZXing for the code string and copies it one pixel at a
     * time into a bitmap, black where a module is set and white elsewhere. It then shows the
     * bitmap and starts watching for the redemption to complete.
     */
    public void createQR(final String QRCode, final String refresh, final String title){
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode(QRCode, BarcodeFormat.QR_CODE, 512, 512);
            int WIDTH = bitMatrix.getWidth();
            int HEIGHT = bitMatrix.getHeight();
            // RGB_565 carries no alpha, which a two-colour code does not need, and it takes half
            // the memory of ARGB_8888.
            Bitmap bmp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
            for (int x = 0; x < WIDTH; x++) {
                for (int y = 0; y < HEIGHT; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            // The dialog heading is the localized deal title. The name from the redeem reply goes
            // to checkSuccess for the success dialog instead.
            dialogScanDetail.showQR_GreatDeals(ActivityGreatDealsDetails.this, displayTitle(object), bmp);
            // Polling starts as soon as the QR is shown. The refresh argument is passed on only as
            // remaining; the timer length comes from the history entry instead.
            checkSuccess(QRCode, refresh, title);

            // Closing the QR dialog through backToDash finishes this screen as well.
            dialogScanDetail.setupListener(new GreatDealsScanDetails.DialogListener() {
                @Override
                public void backToDash() {
                    finish();
                }
            });
        } catch (WriterException e) {
            e.printStackTrace();
        }catch (Exception ex){}
    }

    /**
     * Fetches the user's history with an empty id and looks for the entry whose QR string equals
     * the one shown. A used status opens the success dialog. Any other status arms a
     * CountDownTimer whose onFinish calls this method again, which forms a poll loop that lasts
     * until the code is used.
     */
    private void checkSuccess(final String QRCode, final String remaining, final String title){
        //TO CHECK IF TRANSACTION ALREADY SUCCESS OR NOT
        mAPIService.getRedeemListern(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), "history", "").enqueue(new Callback<RedeemGreatDealsList>() {
            @Override
            public void onResponse(Call<RedeemGreatDealsList> call, Response<RedeemGreatDealsList> response) {
                // An unsuccessful response, a success value other than 1, no matching entry, or
                // onFailure all leave timer null with nothing scheduled, so polling stops there.
                if(response.isSuccessful()){
                    int success = response.body().getSuccess();
                    if(success == 1){
                        List<RedeemGreatDealsObject> listData = response.body().getList();
                        for(int i = 0; i < listData.size(); i++){
                            if(listData.get(i).getQrcode().equals(QRCode)){
                                if(listData.get(i).getStatus().equals(Constants.GREATDEAL_USED)){
                                    // Clearing the field keeps onResume from restarting polling
                                    // once the deal is confirmed used.
                                    timer = null;
                                    GreatDealsRedeemSuccess dialog = GreatDealsRedeemSuccess.newInstance(title);
                                    dialog.setupListener(new GreatDealsRedeemSuccess.DialogListener() {
                                        @Override
                                        public void backtoList() {
                                            finish();
                                        }
                                    });
                                    // The success dialog's backtoList callback finishes this
                                    // screen, ending the flow.
                                    showDialogFragment(getSupportFragmentManager(), dialog, "success");
                                }else{
                                    // The refresh value is in seconds and is turned into
                                    // milliseconds by appending three zeros, so "30" becomes 30000
                                    // ms. It is read from the matched entry of the history list.
                                    long duration = Long.parseLong(listData.get(i).getRefresh() + "000");
                                     // onTick does nothing and only onFinish matters, so the
                                     // one-second tick interval has no visible effect.
                                     timer = new CountDownTimer(duration, 1000) {
                                        @Override
                                        public void onTick(long arg0) {
                                        }

                                        @Override
                                        public void onFinish() {
                                            // The field is cleared before the next request so
                                            // onPause and onResume do not touch a finished timer
                                            // while that request is in flight.
                                            timer = null;
                                            checkSuccess(QRCode, remaining, title);
                                        }
                                    };
                                    // While paused, the new timer is only stored, and onResume
                                    // starts it when the screen returns.
                                    if (!paused) {
                                        timer.start();
                                    }
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<RedeemGreatDealsList> call, Throwable t) {

            }
        });

    }

    /**
     * Compares the user's series, ignoring case, against the four series constants, first match
     * winning. It stores the deal's flag for that series through String.valueOf, so setdata can
     * compare it as text against STATUS_ONE.
     */
    private void checkSeries(GreatDealObject deal){
        if (MMspot_Home.user.getSeries().equalsIgnoreCase(Constants.M_SERIES)){
            seriesControl = String.valueOf(deal.getM());
        }else
        if (MMspot_Home.user.getSeries().equalsIgnoreCase(Constants.Y_SERIES)){
            seriesControl = String.valueOf(deal.getY());
        }else
        if (MMspot_Home.user.getSeries().equalsIgnoreCase(Constants.U_SERIES)){
            seriesControl = String.valueOf(deal.getU());
        }else
        if (MMspot_Home.user.getSeries().equalsIgnoreCase(Constants.E_SERIES)){
            seriesControl = String.valueOf(deal.getE());
        }
    }

}
