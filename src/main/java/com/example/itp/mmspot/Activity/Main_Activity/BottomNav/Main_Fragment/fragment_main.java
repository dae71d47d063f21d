/*
 * Builds the home dashboard screen: a balance figure, a profile header with a QR code and a
 * message badge, a banner slider, and two icon grids whose taps open other activities.
 * onCreateView first reads the fragment arguments (login object, icon lists, dashboard-access
 * flag), then binds the views and starts asynchronous loads for theme images, banners, an optional
 * popup ad and the QR bitmap. onResume re-fetches the balance, the messages, the name and the
 * unopened-packet count, and rebuilds both grids. Volley requests share one lazily created queue
 * that onDestroy stops, while Retrofit calls go through mAPIService; the static MMspot_Home.user
 * profile supplies the mobile number, language, type and status that the requests and grids read.
 * The number of messages already seen is kept in the "messagecount" preferences, and the unread
 * badge is the server's message count minus that number.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.Main_Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.Bulletin.Activity_Bulletin;
import com.example.itp.mmspot.Activity.Main_Activity.GreatDeals.ActivityGreatDeals;
import com.example.itp.mmspot.Activity.Main_Activity.History.Activity_history;
import com.example.itp.mmspot.Activity.Main_Activity.Longtv.Activity_LongTv;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Malindo.Activity_Malindo;
import com.example.itp.mmspot.Activity.Main_Activity.Mbooster.MboosterPackageActivity;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.Activity_OngPackets;
import com.example.itp.mmspot.Activity.Main_Activity.Profile.Activity_Edit_Profile;
import com.example.itp.mmspot.Activity.Main_Activity.Reload.Activity_topup;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.Activity_Scan;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrDLSActivity;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.ActivityVoucherList;
import com.example.itp.mmspot.Activity.Main_Activity.Sunflower.Activity_Sunflower;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.Activity_topup_make;
import com.example.itp.mmspot.Activity.Main_Activity.Transfer.Activity_Transfer;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_Main;
import com.example.itp.mmspot.Activity.WebViewBannerGreenActivity;
import com.example.itp.mmspot.Activity.m2care.M360LiveActivity;
import com.example.itp.mmspot.Activity.mrs.MrsActivity;
import com.example.itp.mmspot.Activity.ticketing.Activity_Ticketing;
import com.example.itp.mmspot.Adapter.dashboard.GridView_Dashboard_Icon;
import com.example.itp.mmspot.Adapter.dashboard.GridView_Partner_List;
import com.example.itp.mmspot.Adapter.dashboard.ListViewInAppMessageAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Dialog.AppMessage.MessageDialog;
import com.example.itp.mmspot.Dialog.m2care.M2CarePublicUserDialog;
import com.example.itp.mmspot.Dialog.qr.User_QR;
import com.example.itp.mmspot.Dialog.transaction.GetBalanceDialog;
import com.example.itp.mmspot.Dialog.transaction.Main_PopupAds.FunctionControlMessage;
import com.example.itp.mmspot.Dialog.transaction.Main_PopupAds.PopupAds;
import com.example.itp.mmspot.Model.Icon.DashboardIconObject;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.Message_DataController;
import com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow;
import com.example.itp.mmspot.Model.PopupAdsList;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherNewObject;
import com.example.itp.mmspot.Model.dashboard.DashboardPartnerList;
import com.example.itp.mmspot.Model.dashboard.Dashboard_Theme;
import com.example.itp.mmspot.Model.dashboard.Dashboard_Theme_DataController;
import com.example.itp.mmspot.Model.slider_item;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.DescriptionAnimation2;
import com.example.itp.mmspot.Util.PrefManager;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.CustomSliderLayout;
import com.example.itp.mmspot.custom.Picasso.CircleTransform;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Acts as its own click listener only for imageView_reload, which inistview registers with this;
 * the other views get anonymous listeners in onCreateView.
 */
public class fragment_main extends BaseFragment implements View.OnClickListener{


    /**
     * Holds the savedInstanceState Bundle handed to the latest onCreateView call; it is null on a
     * first creation.
     */
    public Bundle s;

    /**
     * Bound in inistview, except textView_ma, which onCreateView binds itself and leaves blank
     * until a balance arrives.
     */
    TextView textView4, textView6, textView_status, textView_ma, textView_name, textView_notification,textView_phone;

    /**
     * getTheme fills the three backgrounds and the logo from server URLs; imageView_logo first
     * gets the bundled logo in inistview, so it is not blank while the theme loads.
     */
    ImageView imageView_top_background, imageView_middle_background, imageView_bottom_background, imageView_logo,imageView_qr, imageView_frame_profile,imageView_profile;
    ImageView imageView_status,imageView_message,imageView_reload;
    ImageView iv_ranking;

    /**
     * Retrofit interface used for the banner, theme, popup-ad and packet-list calls; it is created
     * in onCreateView before getTheme and getbanner, which both use it at once.
     */
    private ApiInterface mAPIService;
    /**
     * Comes from the fragment arguments in getdata; its access token is sent with each Retrofit
     * call, and the object itself is forwarded to most launched activities under LOGIN_OBJECT.
     */
    LoginObject login_user;
    User_QR dialog_qr;
    /**
     * mSwipeRefreshLayout_home is the pull-to-refresh container; its listener hides the spinner at
     * once and calls refreshall, which shows its own progress dialog instead.
     */
    SwipeRefreshLayout mSwipeRefreshLayout,mSwipeRefreshLayout_home;

    private ImageView mImageView;
    private Bitmap mBitmap;
    LinearLayout  layout_middle,right;
    RelativeLayout layout_header,layout_header2,layout_rank;
    /**
     * Edge length in pixels requested from the QR writer for both width and height, so the
     * generated bitmap is 400 × 400.
     */
    public static final int QRcodeWidth = 400 ;
    /**
     * Request code passed to requestPermissions for the camera and matched again in
     * onRequestPermissionsResult.
     */
    private final int ZBAR_CAMERA_PERMISSION = 1;
    /**
     * Activity class remembered while the camera permission prompt is open, so it can be started
     * once the user grants access.
     */
    private Class<?> mClss;

    /**
     * Both adapters are created anew on every onResume and on each packet-count change, so they
     * always receive the user's current series, status and language.
     */
    GridView_Dashboard_Icon adapter_icon;
    GridView_Partner_List adapter_partner;

    DashboardPartnerList dashboardpartner;

    RecyclerView rv_dashboard_icon,rv_partner_list;
    /**
     * getdata replaces these three lists with the argument lists; the empty initial lists remain
     * only when the fragment has no arguments. Bundle.getParcelableArrayList returns null for a
     * missing key, so an argument bundle lacking one of the keys leaves that field null.
     */
    List<DashboardIconObject> dashboard = new ArrayList<DashboardIconObject>();
    List<DashboardIconObject> partner = new ArrayList<DashboardIconObject>();
    List<DashboardIconObject> other = new ArrayList<DashboardIconObject>();

    public static Boolean active = false;

    int total;
    /**
     * The preferences file and the key are both "messagecount"; the stored int is the number of
     * messages the user has already seen, and the editor is kept so the click handlers can commit
     * new values.
     */
    private SharedPreferences messagePreferences;
    private SharedPreferences.Editor messageEditor;
    /**
     * count is the unread total shown on the badge, computed as the server's message count minus
     * seen.
     */
    int count,seen;

    List<slider_item> popupSlider =new ArrayList<>();
    /**
     * Passed as a parcelable list to ActivityVoucherList when the voucher icon is tapped.
     */
    List<VoucherNewObject> newList = new ArrayList<VoucherNewObject>();
    PopupAds dialogPopUpAds;
    String MobileOrEmail = "";

    List<String> alloweduserstatus = new ArrayList<>();
    /**
     * Read from the arguments; onCreateView requests the popup ads only when this is true.
     */
    Boolean dashboardAccess=false;

    GetBalanceDialog getbalancedialog;

    /**
     * Created on first use by getRequestQueue and stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Scratch string shared by getbanner and promptPopup; each loop pass overwrites it before it
     * is stored in the URL map, so it carries nothing between passes.
     */
    String plus;

    /**
     * Formatter built by the balance click handler with exactly two fraction digits in the default
     * locale.
     */
    NumberFormat nf;

    Dialog dialog;

    TextView textView_message_count;


    /**
     * runhttp fills all four from one response. They are null until the first successful balance
     * response, so a tap on the balance before then throws inside the formatter, and the handler's
     * catch leaves the view unchanged.
     */
    Double BALANCE_TOTAL , MA1 ,MRS, FLOATING;
    /**
     * JSON keys for the message-list request parameters and for the fields of each returned
     * notification.
     */
    String  TAG_MSISDN = "msisdn", TAG_AUTHCODE = "authCode", TAG_LANGUAGE = "language", TAG_RETURN = "notification",TAG_DATETIME="datetime",TAG_MNID="mnid", TAG_MNTID = "mntid",
            TAG_MNTITLE = "mntitle", TAG_MNMSG = "mnmsg";

    ListViewInAppMessageAdapter adapter;

    /**
     * txt_username receives the mobile number without its first character in qrcode, and that
     * string is what the QR code encodes.
     */
    String IMG,FULLNAME="",ma,txt_username;

    /**
     * The loaded in-app messages. counttotalmessage assigns a new list per response, refresh
     * appends into the current one, and the message dialog receives whichever list is current when
     * it is opened.
     */
    ArrayList<Message_DataController> arraylist = new ArrayList<Message_DataController>();

    /**
     * QR bitmap that generateQR produces off the main thread; until it is set, tapping the QR icon
     * does nothing.
     */
    Bitmap bitmap_username_id=null;

    /**
     * Every banner from each getbanner response is appended here and nothing in this class clears
     * the list, so its size also counts banners from earlier calls on the same fragment instance.
     */
    ArrayList<slider_item> sitems = new ArrayList<slider_item>();

    /**
     * Number of packets whose open date is empty, counted by getnotification and passed into the
     * icon grid adapter.
     */
    int ongpoeCount = 0;

    /**
     * Banner slider whose height onCreateView sets to 42 percent of the screen width.
     */
    private SliderLayout mDemoSlider;

    /**
     * Theme entries from the latest dashboard_theme response, replaced on each successful reply.
     */
    ArrayList<Dashboard_Theme_DataController> arraylist_theme = new ArrayList<>();

    FunctionControlMessage dialogControlMessage;

    int cou_i = 0;


    /**
     * The call order matters. getdata must run first, because getTheme, getbanner and later clicks
     * use login_user and the argument lists. inistview must bind the views before getTheme,
     * setlanguage and setdata write into them. The network loads started here are asynchronous and
     * may finish in any order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        s = savedInstanceState;

        // Without arguments login_user stays null, and getbanner and getTheme then fail when they
        // read its access token.
        getdata();
        View rootView = inflater.inflate(R.layout.mmspot_home_new, container, false);

        // A missing key yields 0, so on a fresh install every message the server returns counts as
        // unread.
        seen = getActivity().getSharedPreferences("messagecount", Context.MODE_PRIVATE).getInt("messagecount", 0);

        alloweduserstatus.add("Testing");
        alloweduserstatus.add("Active");


        mAPIService = ApiUtils.getAPIService();

        setStatusBarTransparent(true);

        // Same file and key as the read above; the editor lets the message and delete handlers
        // persist a new seen count.
        messagePreferences = getActivity().getSharedPreferences("messagecount", Context.MODE_PRIVATE);
        messageEditor = messagePreferences.edit();

        textView_ma = rootView.findViewById(R.id.textView_ma);

        // Stays empty until runhttp or a tap fills in the formatted total.
        textView_ma.setText("");

        inistview(rootView);

        // Besides loading theme images, getTheme starts the background QR generation.
        getTheme();

        setlanguage();

        // Banners are requested once per view creation; onResume does not reload them.
        getbanner();

        setdata();

        // The popup ads are fetched only when the arguments enabled dashboard access; a missing
        // flag reads as false.
        if (dashboardAccess) {
            promptPopup();
        }

        // A tap starts fresh balance and message requests, but both are asynchronous, so the text
        // and dialog below show values from the previous response, not the ones being fetched.
        textView_ma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                runhttp();
                counttotalmessage();

                try {
                    // Exactly two fraction digits, with grouping from the default locale; in a US
                    // locale 1234.5 becomes "1,234.50".
                    nf = NumberFormat.getInstance();
                    nf.setMinimumFractionDigits(2);
                    nf.setMaximumFractionDigits(2);
                    nf.format(BALANCE_TOTAL);
                    textView_ma.setText(nf.format(BALANCE_TOTAL));

                    // The breakdown dialog appears only when the user's floating-popup flag
                    // differs from STATUS_ZERO; a null flag throws and the catch swallows it.
                    if (!MMspot_Home.user.getFloatingpopup().equals(Constants.STATUS_ZERO))
                    {
                        getbalancedialog = new GetBalanceDialog();
                        // The three parts use the same two-digit formatter as the total.
                        getbalancedialog.BalanceDialog(getActivity(),String.valueOf(nf.format(MA1)),String.valueOf(nf.format(MRS)),String.valueOf(nf.format(FLOATING)));
                    }
                }catch (Exception e){

                }

            }
        });

        // Draws the status icon above its sibling views in the same parent.
        imageView_status.bringToFront();

        imageView_frame_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), Activity_Edit_Profile.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                bundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                intent.putExtras(bundle);
                // onActivityResult matches request code 40 and replaces the stored profile with
                // the edited one returned by the activity.
                startActivityForResult(intent, 40);
            }
        });

        imageView_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The unread count is cleared as soon as the user opens the message list.
                count = 0;

                MessageDialog messagedialog = MessageDialog.newInstance(MMspot_Home.user.getMobileno(),MMspot_Home.user.getLanguage(), arraylist);

                messagedialog.setListener(new MessageDialog.OnListener() {
                    @Override
                    public void DeleteOne() {

                    }

                    @Override
                    public void DeleteAll() {

                        // After the server-side delete, seen is reset to 0 and persisted, so any
                        // messages the server still returns on the next count show as unread.
                        deleteall();
                        seen = 0;
                        messageEditor.putInt("messagecount",0);
                        messageEditor.commit();

                    }

                    @Override
                    public void Refresh() {

                        // Reloads the list and shows a short progress dialog.
                        messagerefresh();

                    }
                });

                showDialogFragment(getChildFragmentManager(),messagedialog,"messgaeDialog");
                imageView_message.setImageResource(R.drawable.notif_inactive);
                textView_message_count.setVisibility(View.INVISIBLE);
                // Opening the dialog marks every loaded message as seen. With 7 messages loaded,
                // seen becomes 7, and a later response listing 9 messages gives a badge of 2.
                seen = arraylist.size();
                messageEditor.putInt("messagecount",arraylist.size());
                messageEditor.commit();
            }
        });

        imageView_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The QR code is generated in the background, so the dialog is skipped until
                // bitmap_username_id exists.
                if (bitmap_username_id != null) {
                    dialog_qr= new User_QR();
                    dialog_qr.showQR(getActivity(),MMspot_Home.user.getFullname(),MMspot_Home.user.getMobileno(),bitmap_username_id);
                }
            }
        });

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        ViewGroup.LayoutParams params = mDemoSlider.getLayoutParams();
        // Integer arithmetic keeps a 42 percent aspect; a 1080-pixel-wide screen gives (1080 × 42)
        // / 100 = 453 pixels.
        params.height = (width*42)/100;
        mDemoSlider.setLayoutParams(params);


        mSwipeRefreshLayout_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The library spinner is dismissed at once, because refreshall shows a progress
                // dialog of its own.
                mSwipeRefreshLayout_home.setRefreshing(false);
                refreshall();
            }
        });

        return rootView;
    }

    /**
     * Runs after onCreateView and each time the user returns, so the balance, badge, labels, name
     * and both grids reflect changes made in other activities; setUpDashboardIcon also triggers
     * the packet-count request.
     */
    @Override
    public void onResume() {
        super.onResume();
        counttotalmessage();
        runhttp();
        setlanguage();
        checkname();
        setUpDashboardIcon();
        getPartnerList();
    }

    /**
     * Built on the application context, so the queue does not hold the activity; all Volley calls
     * in this class share it until onDestroy.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping halts the queue's dispatchers; clearing the field makes a later getRequestQueue
        // call build a fresh queue instead of reusing a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }


    /**
     * Shows the not-allowed dialog with the given image, title and message; its BackLogin callback
     * sends the user to the login screen, and IntentVoucher does nothing here.
     */
    public void promptnotallowmessage(String img,String title,String msg){
        dialogControlMessage = new FunctionControlMessage();
        dialogControlMessage.setupListener(new FunctionControlMessage.DialogListener() {
            @Override
            public void BackLogin() {
                Intent intent = new Intent(getActivity(),Activity_Login.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // NEW_TASK together with CLEAR_TASK clears the existing task, so the login screen
                // becomes its only activity and Back cannot return to the dashboard.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void IntentVoucher() {

            }
        });
        dialogControlMessage.showControlMessage(getActivity(),img,title,msg);

    }

    /**
     * Fetches the balance breakdown for the current mobile number and stores it in MA1, MRS,
     * FLOATING and BALANCE_TOTAL. An auth failure opens the session-expired dialog; other errors
     * are ignored and the previous values stay in place.
     */
    public void runhttp() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonReq = new VolleyCustomRequest(Request.Method.POST, "https://api.wallet.example/api/API/app_api_v2/ver28/getBalance.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            String move_ma = response.getString(Constants.API_MA);
                            String avaibal_ma = response.getString(Constants.API_MRS);
                            String floating = response.getString("floating");
                            String totalbalance = response.getString("total");

                            // The server strings are parsed with US conventions, so "1,234.56"
                            // reads as 1234.56. NumberFormat.parse stops at the first character it
                            // cannot use and throws ParseException when the text does not begin
                            // with a number.
                            NumberFormat format = NumberFormat.getInstance(Locale.US);


                            Number number = format.parse(move_ma);
                            Number number1 = format.parse(avaibal_ma);
                            Number number2 = format.parse(floating);
                            Number number3 = format.parse(totalbalance);

                            // All four parses happen before any assignment, so one bad field makes
                            // the catch skip the whole update, and the four values stay consistent
                            // with each other.
                            MA1 = number.doubleValue();
                            MRS = number1.doubleValue();
                            FLOATING = number2.doubleValue();
                            BALANCE_TOTAL = number3.doubleValue();

                            // Formatted with a fixed US locale, so 1234.5 shows as "1,234.50"
                            // whatever the device language.
                            textView_ma.setText(String.format(Locale.US,"%,.2f",BALANCE_TOTAL));

                        } catch (Exception e) {
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error instanceof AuthFailureError){
                    Utils.customdialog_session_expired(getActivity());
                }

            }
        });
        // Timeout of 5000 ms with one retry. With the default backoff multiplier of 1, the retry
        // waits up to 5000 + 5000 × 1 = 10000 ms, so an unreachable server reports an error after
        // about 15 seconds.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonReq);

    }

    /**
     * Reloads the message list through refresh and holds a progress dialog for a fixed 1.5
     * seconds, whether or not the request has finished.
     */
    public void messagerefresh (){
        refresh();
        mSwipeRefreshLayout_home.setRefreshing(false);
        showProgressDialog(getActivity());
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                dismissProgressDialog();
            }
        };
        // The Handler binds to the looper of the thread calling this method, and the dismissal
        // runs there 1500 ms later.
        handler.postDelayed(r, 1500);
    }

    /**
     * Pull-to-refresh action: re-requests the message count, balance and packet count in parallel;
     * the banner, theme and name are not reloaded here.
     */
    public void refreshall (){

        counttotalmessage();

        runhttp();

        getnotification();

        mSwipeRefreshLayout_home.setRefreshing(false);

        showProgressDialog(getActivity());
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                dismissProgressDialog();
                mSwipeRefreshLayout_home.setRefreshing(false);
            }
        };
        // Same fixed 1.5-second progress display as messagerefresh; it ends independently of the
        // three requests.
        handler.postDelayed(r, 1500);
    }


    /**
     * Loads the message list and derives the unread badge. The list is emptied before the request,
     * so a failed or unparsable response leaves no messages loaded and the badge as it was.
     */
    public void counttotalmessage(){

        if (!(arraylist.size() == 0)) {
            arraylist.clear();
        }

        Map<String, String> params = new HashMap<>();
        params.put(TAG_MSISDN, MMspot_Home.user.getMobileno());
        // The request carries a fixed authCode value alongside the number and the language.
        params.put(TAG_AUTHCODE, "10001");
        params.put(TAG_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonReq = new VolleyCustomRequest(Request.Method.POST, "https://api.wallet.example/api/API/app_api_v2/ver28/NewMessage.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Each response builds a new list and assigns it to the field,
                            // replacing whatever list was current.
                            arraylist = new ArrayList<>();
                            JSONArray jobs = response.getJSONArray(TAG_RETURN);
                            total = 0;
                            // Each entry must carry all five keys. A missing one makes getString
                            // throw, the catch ends the loop with the entries parsed so far, and
                            // the badge is not updated for that response.
                            for (int i = 0; i < jobs.length(); i++) {


                                JSONObject object = jobs.getJSONObject(i);

                                String dattime = object.getString(TAG_DATETIME);
                                String mn_id = object.getString(TAG_MNID);
                                String mn_tid = object.getString(TAG_MNTID);
                                String mn_title = object.getString(TAG_MNTITLE);
                                String mn_msg = object.getString(TAG_MNMSG);

                                Message_DataController results = new Message_DataController(

                                        dattime, mn_id,mn_tid,mn_title,mn_msg);
                                arraylist.add(results);
                            }

                            // Unread messages are those beyond the count already seen
                            count =  jobs.length()-seen;

                            // Zero or negative counts hide the badge; seen 6 with 4 messages
                            // returned after a deletion gives -2 and the inactive icon.
                            if (count > 0 ){
                                imageView_message.setImageResource(R.drawable.notif_white);
                                textView_message_count.setText(count+"");
                                textView_message_count.setVisibility(View.VISIBLE);
                            }else {
                                imageView_message.setImageResource(R.drawable.notif_inactive);
                                textView_message_count.setVisibility(View.INVISIBLE);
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
        queue.add(jsonReq);
    }

    /**
     * Asks the server to remove every message for this number. The local list and the badge are
     * left alone, and the DeleteAll handler resets the seen counter itself.
     */
    public void deleteall(){

        Map<String, String> params = new HashMap<>();
        params.put(TAG_MSISDN, MMspot_Home.user.getMobileno());
        params.put(TAG_AUTHCODE, "10001");

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonReq = new VolleyCustomRequest(Request.Method.POST, "https://api.wallet.example/api/API/app_api_v2/ver28/NewRemoveAllMessage.php", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            int result = response.getInt("resultCode");


                        } catch (Exception e) {
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {


        };
        queue.add(jsonReq);
    }

    /**
     * Reloads the messages for the open dialog from the same endpoint as counttotalmessage, but
     * appends into the current list after clearing it and does not recompute the unread count.
     */
    public void refresh() {
        if (!(arraylist.size() == 0)) {
            arraylist.clear();
        }

        Map<String, String> params = new HashMap<>();
        params.put(TAG_MSISDN, MMspot_Home.user.getMobileno());
        params.put(TAG_AUTHCODE, "10001");
        params.put(TAG_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonReq = new VolleyCustomRequest(Request.Method.POST, "https://api.wallet.example/api/API/app_api_v2/ver28/NewMessage.php", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            int result = response.getInt("resultCode");

                            // A result code of 0 leaves the list empty, since it was cleared
                            // before the request.
                            if (result != 0) {
                                JSONArray jobs = response.getJSONArray(TAG_RETURN);
                                for (int i = 0; i < jobs.length(); i++) {

                                    JSONObject object = jobs.getJSONObject(i);

                                    String dattime = object.getString(TAG_DATETIME);
                                    String mn_id = object.getString(TAG_MNID);
                                    String mn_tid = object.getString(TAG_MNTID);
                                    String mn_title = object.getString(TAG_MNTITLE);
                                    String mn_msg = object.getString(TAG_MNMSG);

                                    Message_DataController results = new Message_DataController(

                                            dattime, mn_id,mn_tid,mn_title,mn_msg);
                                    arraylist.add(results);


                                }

                                adapter = new ListViewInAppMessageAdapter(getActivity(), arraylist);
                                adapter.notifyDataSetChanged();

                                // The badge is hidden because the user is looking at the messages;
                                // seen is not updated here.
                                imageView_message.setImageResource(R.drawable.notif_inactive);
                                textView_message_count.setVisibility(View.INVISIBLE);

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
        queue.add(jsonReq);
    }

    /**
     * Runs on generateQR's background thread. It encodes the mobile number minus its first
     * character, so "6012" becomes "012", then stores the bitmap as Base64 PNG text in PrefManager
     * under INTENT_QR_BITMAP.
     */
    public void qrcode() {

        txt_username = MMspot_Home.user.getMobileno().substring(1);

        try {
            bitmap_username_id = TextToImageEncode(txt_username);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap_username_id.compress(Bitmap.CompressFormat.PNG, 100, stream);

            byte[] byteArray = stream.toByteArray();
            // Base64.DEFAULT wraps the output with line breaks; the stored string is that wrapped
            // text.
            String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

            PrefManager prefManager = new PrefManager(getActivity().getApplicationContext());
            prefManager.setStringItem(Constants.INTENT_QR_BITMAP, encodedImage);
        } catch (WriterException e) {

        }

    }

    /**
     * Renders a QR code for the value into a QRcodeWidth-square bitmap, using two colours from
     * resources. An IllegalArgumentException from the writer yields null; a WriterException
     * propagates to qrcode, which ignores it.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.QR_CODE,
                    QRcodeWidth, QRcodeWidth, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            return null;
        }
        // The writer returns a matrix of the requested size, padding the symbol with a quiet zone,
        // so both dimensions are normally 400 here.
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            // Pixels are stored row by row; module (3, 2) in a 400-wide matrix lands at index 2 ×
            // 400 + 3 = 803.
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                // Set modules take the QRCodeBlackColor resource, and clear ones take
                // QRCodeWhiteColor.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getResources().getColor(R.color.QRCodeBlackColor) : getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }
        // ARGB_4444 stores each pixel in two bytes, which is enough for a two-colour image.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        // The stride literal 400 is the row length of pixels only while the matrix is QRcodeWidth
        // wide, so the two values have to stay equal.
        bitmap.setPixels(pixels, 0, 400, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

    /**
     * Requests the banner list for the current language and turns it into slider pages. Each
     * banner is packed as "image|link|id|name" into a LinkedHashMap keyed "0", "1" and so on,
     * which keeps server order when the slides are added. Any exception, such as one from a null
     * body, ends the packing loop, but the banners already packed are still shown.
     */
    public void getbanner() {

        mAPIService.getBanner_Listner(getDeviceID(getActivity()),login_user.getAccesstoken(),getLanguage(MMspot_Home.user.getLanguage())).enqueue(new Callback<slider_item>() {
            @Override
            public void onResponse(Call<slider_item> call, retrofit2.Response<slider_item> response) {

                HashMap<String, String> url_maps = new LinkedHashMap<String, String>();
                try {
                    slider_item object= response.body();
                    List<slider_item> ba = object.getBanner_result();

                    for (int i = 0; i <ba.size() ; i++) {

                        String id = ba.get(i).getId();
                        String name = ba.get(i).getName();
                        String img = ba.get(i).getImg();
                        String url = ba.get(i).getUrl();
                        String imname = ba.get(i).getImg();
                        // Spaces in the image path become %20 so the slider receives a usable URL;
                        // "a b.png" becomes "a%20b.png".
                        String img_rep = imname.replace(" ","%20");

                        // Entry format: image|link|id|name, "%20" marks a banner without link
                        if (url.isEmpty()) {
                            // "%20" marks a banner without a link; image "a b.png", no link, id 7
                            // and name X give "a%20b.png|%20|7|X". The fields must not contain
                            // '|', because the entry is split on that character below.
                            url = "%20";
                            plus = img_rep+"|"+url+"|"+id+"|"+name;
                        }else {
                            plus = img_rep+"|"+url+"|"+id+"|"+name;
                        }

                        sitems.add(new slider_item(id,name,img,url));
                        url_maps.put(String.valueOf(i), plus);

                    }

                }catch (Exception e){
                }

                // Iteration follows insertion order, so the slide order matches the server list.
                for(String key1 : url_maps.keySet()){

                    String[] sepa = url_maps.get(key1).split("\\|");
                    String imag = sepa[0];
                    String urlnext = sepa[1];
                    String bannerid = sepa[2];
                    String banner_name = sepa[3];

                    // Each slide is built on the application context rather than the activity.
                    CustomSliderLayout sliderLayout = new CustomSliderLayout(getActivity().getApplicationContext());
                    sliderLayout.image(imag)
                            .setScaleType(BaseSliderView.ScaleType.Fit);

                    sliderLayout.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            // Banners carrying the no-link marker ignore taps. Others report the
                            // click through BannerClick with BANNER_MAIN and open the link in the
                            // in-app web view, with the banner name as title.
                            if (!urlnext.equals("%20")) {
                                BannerClick(getDeviceID(getActivity()),MMspot_Home.login_user.getAccesstoken(),bannerid, Constants.BANNER_MAIN);
                                Intent intent = new Intent(getContext(),WebViewBannerGreenActivity.class);
                                intent.putExtra("name",banner_name);
                                intent.putExtra("link",urlnext);
                                startActivity(intent);
                            }
                        }
                    });

                    //add your extra information
                    sliderLayout.bundle(new Bundle());
                    // The map key, which is the banner's position in the response, travels with
                    // the slide under "extra".
                    sliderLayout.getBundle()
                            .putString("extra", key1);

                    mDemoSlider.addSlider(sliderLayout);

                }

                // With fewer than two banners counted in sitems, auto-cycling is stopped.
                // Otherwise the same transformer, centred indicator and animation apply, and pages
                // change every 4000 ms.
                if (sitems.size() < 2){
                    mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    mDemoSlider.setCustomAnimation(new DescriptionAnimation2());
                    mDemoSlider.setDuration(4000);
                    mDemoSlider.stopAutoCycle();
                }else {
                    mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    mDemoSlider.setCustomAnimation(new DescriptionAnimation2());
                    mDemoSlider.setDuration(4000);
                }

            }

            @Override
            public void onFailure(Call<slider_item> call, Throwable t) {
            }
        });

    }

    /**
     * Builds the three-column icon grid and wires each icon callback to its activity. It first
     * starts getnotification, which calls this method again only when the unopened-packet count
     * changed. That second build starts another request whose count normally matches, so the loop
     * ends; a stored count of 0 and a response with two unopened packets rebuild once with 2.
     */
    private void setUpDashboardIcon() {

        getnotification();

        // Sorts the argument list in place by DashboardIconObject's natural ordering, so the grid
        // order comes from that comparison, not from the argument order.
        Collections.sort(dashboard);

        // The adapter receives the user's series, status and language plus the current packet
        // count, so a change in any of them needs a rebuild.
        adapter_icon = new GridView_Dashboard_Icon(getActivity(),dashboard,other,partner, MMspot_Home.user.getSeries(), MMspot_Home.user.getStatus(), MMspot_Home.user.getLanguage(),ongpoeCount);
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 3);
        rv_dashboard_icon.setLayoutManager(gridManager);
        rv_dashboard_icon.setAdapter(adapter_icon);
        // Nested scrolling is off so the grid moves with the surrounding page.
        rv_dashboard_icon.setNestedScrollingEnabled(false);


        adapter_icon.setListener(new GridView_Dashboard_Icon.onClicklistener() {
            @Override
            public void TopupClick() {

                // Most handlers below put login_user and the profile under LOGIN_OBJECT and
                // PROFILE_OBJECT, which the target activities receive as extras.
                Intent intent = new Intent(getActivity(), Activity_topup_make.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                bundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public void TransferClick() {
                Intent transferIntent = new Intent(getActivity(), Activity_Transfer.class);
                Bundle transferBundle = new Bundle();
                transferBundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                transferBundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                transferIntent.putExtras(transferBundle);
                startActivity(transferIntent);
            }

            @Override
            public void MRSClick() {
                Intent mrs = new Intent(getActivity(),MrsActivity.class);
                startActivity(mrs);
            }

            @Override
            public void M2CareClick() {
                // Public users always get the blocked dialog, and business users get it too when
                // their mobile number contains a letter; every other user type goes straight to
                // M360LiveActivity.
                if (MMspot_Home.user.getUsertype().equalsIgnoreCase(Constants.PUBLIC_SERIES)) {
                    showM2carePublicUserDialog(false);
                } else if (MMspot_Home.user.getUsertype().equalsIgnoreCase(Constants.BIZ_SERIES)) {
                    // matches() needs the whole string to fit, and the surrounding ".*" lets a
                    // single ASCII letter anywhere qualify: "60ab12" matches, "6012" does not.
                    Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
                    Matcher m = p.matcher(MMspot_Home.user.getMobileno());
                    boolean has_alphabet = m.matches();

                    if (has_alphabet) {
                        showM2carePublicUserDialog(true);
                    } else {
                        Intent m2cBusinessIntent = new Intent(getActivity(), M360LiveActivity.class);
                        startActivity(m2cBusinessIntent);
                    }
                } else {
                    Intent m360 = new Intent(getActivity(), M360LiveActivity.class);
                    startActivity(m360);
                }
            }

            @Override
            public void ScanRedeemClick() {
                Intent scanRedeem = new Intent(getActivity(),Activity_Scan.class);
                Bundle scanRedeemBundle = new Bundle();
                scanRedeemBundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                scanRedeemBundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                scanRedeem.putExtras(scanRedeemBundle);
                startActivity(scanRedeem);
            }

            @Override
            public void HistoryClick() {
                Intent history = new Intent(getActivity(),Activity_history.class);
                Bundle historyBundle = new Bundle();
                historyBundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                historyBundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                history.putExtras(historyBundle);
                startActivity(history);
            }

            @Override
            public void OngPowClick() {
                Intent ongpow = new Intent(getActivity(),Activity_OngPackets.class);
                Bundle ongpowBundle = new Bundle();
                ongpowBundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                ongpowBundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                ongpow.putExtras(ongpowBundle);
                startActivity(ongpow);
            }

            @Override
            public void SunflowerClick() {
                Intent sunflower = new Intent(getActivity(),Activity_Sunflower.class);
                Bundle sunflowerBundle = new Bundle();
                sunflowerBundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                sunflowerBundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                sunflower.putExtras(sunflowerBundle);
                startActivity(sunflower);
            }

            @Override
            public void UtilitiesClick() {
                Intent mutilities = new Intent(getActivity(),Utilities_Main.class);
                Bundle utilBundle = new Bundle();
                utilBundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                utilBundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                mutilities.putExtras(utilBundle);
                startActivity(mutilities);
            }

            @Override
            public void DLSClick() {
                // The scanner screen uses the camera, so launchActivity checks the permission
                // before starting it.
                Class<?> c = QrDLSActivity.class;
                launchActivity(c);

            }

            @Override
            public void TicketingClick() {
                Intent ticketing = new Intent(getActivity(), Activity_Ticketing.class);
                startActivity(ticketing);
            }

            @Override
            public void BulletinClick() {
                Intent inbox = new Intent(getActivity(), Activity_Bulletin.class);
                Bundle buinbox = new Bundle();
                buinbox.putParcelable(Constants.LOGIN_OBJECT, login_user);
                buinbox.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                inbox.putExtras(buinbox);
                startActivity(inbox);
            }

            @Override
            public void VoucherClick() {
                Intent intent_voucher = new Intent(getActivity(),ActivityVoucherList.class);
                Bundle bu_voucher= new Bundle();
                // The cast holds because newList is created as an ArrayList.
                bu_voucher.putParcelableArrayList(Constants.VoucherNewObject,(ArrayList<? extends Parcelable>) newList);
                bu_voucher.putParcelable(Constants.LOGIN_OBJECT, login_user);
                bu_voucher.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                intent_voucher.putExtras(bu_voucher);
                startActivity(intent_voucher);
            }

            @Override
            public void GreatDealClick() {
                Intent intent = new Intent(getActivity(),ActivityGreatDeals.class);
                Bundle bundle_deals = new Bundle();
                bundle_deals.putParcelable(Constants.LOGIN_OBJECT, login_user);
                bundle_deals.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                intent.putExtras(bundle_deals);
                startActivity(intent);
            }

            @Override
            public void RedirectClick() {
                // Opens the same ticketing activity as TicketingClick, without extras.
                Intent ticketing = new Intent(getActivity(), Activity_Ticketing.class);
                startActivity(ticketing);
            }

            @Override
            public void MalindoClick() {
                Intent malindo = new Intent(getActivity(),Activity_Malindo.class);
                Bundle bumalindo = new Bundle();
                bumalindo.putParcelable(Constants.LOGIN_OBJECT, login_user);
                bumalindo.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                malindo.putExtras(bumalindo);
                startActivity(malindo);
            }

            @Override
            public void ReloadClick() {
                Intent reload = new Intent(getActivity(),Activity_topup.class);
                Bundle bureload = new Bundle();
                bureload.putParcelable(Constants.LOGIN_OBJECT, login_user);
                bureload.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                reload.putExtras(bureload);
                startActivity(reload);
            }

            @Override
            public void LongTvClick() {
                Intent longTv = new Intent(getActivity(), Activity_LongTv.class);
                Bundle longbundle = new Bundle();
                longbundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                longbundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                longTv.putExtras(longbundle);
                startActivity(longTv);
            }

            @Override
            public void MboosterClick() {
                Intent mboster = new Intent(getActivity(),MboosterPackageActivity.class);
                startActivity(mboster);
            }

            @Override
            public void Webview(String url,String name) {

                // Opens a link supplied by the icon adapter in the in-app web view, using the
                // adapter's name as title.
                Intent intent = new Intent(getActivity(),WebViewBannerGreenActivity.class);
                intent.putExtra("link",url);
                intent.putExtra("name",name);
                startActivity(intent);
            }

            @Override
            public void notAllow(String img, String title, String msg) {
                // Icons that the adapter rules out report here with the image, title and message
                // to show.
                promptnotallowmessage(img,title,msg);
            }

            @Override
            public void ChuanClick() {

                // The mobile number goes through encrypteTwiceBase64 twice in a row, and the
                // result of the second pass becomes the msisdn query parameter.
                String series = encrypteTwiceBase64(MMspot_Home.user.getMobileno());
                String enc_msisdn = encrypteTwiceBase64(series);

                String url = "https://api.wallet.example/api/API/app_api_v2/ver28/chuan.php?msisdn="+enc_msisdn;

                Intent intent = new Intent(getContext(),WebViewBannerGreenActivity.class);
                intent.putExtra("name",TextInfo.CHUAN);
                intent.putExtra("link",url);
                startActivity(intent);
            }

            @Override
            public void MacpieProClick() {

            }
        });




    }

    /**
     * Handles a tap on the reload icon by looking up each DASH_RELOAD entry in the other list. For
     * public and business users the entry's series decides: 1 allows, 2 denies, and 0 hides the
     * icon while dash keeps its previous value, false for the first match. For any other user
     * type, access depends on the entry's allowed status list. An allowed tap opens
     * Activity_topup, and a denied one shows the entry's message.
     */
    private void checkReload() {
        // Declared outside the loop, so when several entries match, a series or status that sets
        // nothing keeps the previous entry's decision.
        Boolean dash = false;
        for (int i = 0; i < other.size(); i++) {
            if (other.get(i).getVariable().equals(Constants.DASH_RELOAD)) {
                if (MMspot_Home.user.getUsertype().equals(Constants.PUBLIC_SERIES)) {
                    if (other.get(i).getSeries() == 1) {
                        dash = true;
                    } else if (other.get(i).getSeries() == 2) {
                        dash = false;
                    } else if (other.get(i).getSeries() == 0) {
                        imageView_reload.setVisibility(View.INVISIBLE);
                    }

                }else if (MMspot_Home.user.getUsertype().equals(Constants.BIZ_SERIES)){
                    if (other.get(i).getSeries() == 1) {
                        dash = true;
                    } else if (other.get(i).getSeries() == 2) {
                        dash = false;
                    } else if (other.get(i).getSeries() == 0) {
                        imageView_reload.setVisibility(View.INVISIBLE);
                    }
                }

                else {
                    // Allowed when the user's status is in the allowed status list
                    for (int h = 0; h < other.get(i).getAlloweduserstatus().size(); h++) {
                        // The first status resets the decision to denied when it differs, and any
                        // later equal status grants access. Allowed ["Testing", "Active"] with
                        // status "Active" gives false at h = 0 and true at h = 1. An empty list
                        // leaves dash unchanged.
                        if (h == 0) {
                            if (!other.get(i).getAlloweduserstatus().get(h).equals(MMspot_Home.user.getStatus())) {
                                dash = false;
                            }
                        }
                        if (other.get(i).getAlloweduserstatus().get(h).equals(MMspot_Home.user.getStatus())) {
                            dash = true;
                        }
                    }
                }
                if (dash) {
                    Intent intent = new Intent(getActivity(), Activity_topup.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                    bundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                    intent.putExtras(bundle);
                    startActivity(intent);


                } else {           // Denied
                    // The denial text follows the user type and the language, with Chinese using
                    // the _cn variants; the text is passed as the dialog title with an empty
                    // message.
                    if (MMspot_Home.user.getUsertype().equals(Constants.PUBLIC_SERIES)){
                        if (MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_CHINESE)){
                            promptnotallowmessage(String.valueOf(other.get(i).getBgimage()),other.get(i).getPublicmsg_cn(),"");
                        }else{
                            promptnotallowmessage(String.valueOf(other.get(i).getBgimage()),other.get(i).getPublicmsg(),"");
                        }
                    }else if (MMspot_Home.user.getUsertype().equals(Constants.BIZ_SERIES)){
                        if (MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_CHINESE)){
                            promptnotallowmessage(String.valueOf(other.get(i).getBgimage()),other.get(i).getBizmsg_cn(),"");
                        }else {
                            promptnotallowmessage(String.valueOf(other.get(i).getBgimage()),other.get(i).getBizmsg(),"");
                        }
                    }else {
                        if (MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_CHINESE)){
                            promptnotallowmessage(String.valueOf(other.get(i).getBgimage()),other.get(i).getMessage_cn(),"");
                        }else {
                            promptnotallowmessage(String.valueOf(other.get(i).getBgimage()),other.get(i).getMessage(),"");
                        }
                    }

                }

            }
        }
    }

    /**
     * Builds the three-column partner grid from the argument list; its callbacks open the same
     * partner activities as the icon grid or show the not-allowed dialog.
     */
    private void getPartnerList(){

        adapter_partner = new GridView_Partner_List(getActivity(),partner, MMspot_Home.user.getSeries(),MMspot_Home.user.getStatus(),MMspot_Home.user.getLanguage());
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 3);
        rv_partner_list.setLayoutManager(gridManager);
        rv_partner_list.setAdapter(adapter_partner);

        adapter_partner.setListener(new GridView_Partner_List.onClicklistener() {
            @Override
            public void malindoClick() {
                Intent malindo = new Intent(getActivity(),Activity_Malindo.class);
                Bundle bumalindo = new Bundle();
                bumalindo.putParcelable(Constants.LOGIN_OBJECT, login_user);
                bumalindo.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                malindo.putExtras(bumalindo);
                startActivity(malindo);
            }

            @Override
            public void GreatDealClick() {
                Intent intent = new Intent(getActivity(),ActivityGreatDeals.class);
                Bundle bundle_deals = new Bundle();
                bundle_deals.putParcelable(Constants.LOGIN_OBJECT, login_user);
                bundle_deals.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                intent.putExtras(bundle_deals);
                startActivity(intent);
            }

            @Override
            public void longTvClick() {
                Intent longTv = new Intent(getActivity(), Activity_LongTv.class);
                Bundle longbundle = new Bundle();
                longbundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                longbundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                longTv.putExtras(longbundle);
                startActivity(longTv);
            }

            @Override
            public void notAllow(String img, String title, String msg) {
                promptnotallowmessage(img,title,msg);
            }
        });
    }

    /**
     * Fetches the display name, with the mobile number escaped by Uri.encode because it is part of
     * the query string. A real name is cached into the profile, so checkname skips the request
     * next time. A missing name falls back to the registered name without caching, so the request
     * repeats on later resumes.
     */
    public void getname(){

        Map<String, String> params = new HashMap<>();

        RequestQueue queue = getRequestQueue();
        String url = "https://api.wallet.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + Uri.encode(MMspot_Home.user.getMobileno());

        VolleyCustomRequest jsonReq = new VolleyCustomRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            String name = response.getString("name");

                            // Android's org.json returns the text "null" from getString for a JSON
                            // null, which is why the comparison is against that string.
                            if (name.equals("null")){
                                textView_name.setText(MMspot_Home.user.getRegisteredname());
                            }else {
                                textView_name.setText(name);
                                MMspot_Home.user.setFullname(name);
                            }

                        } catch (Exception e) {
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error instanceof AuthFailureError){
                    Utils.customdialog_session_expired(getActivity());
                }

                // For a server error with a body, the body is decoded with the charset from the
                // response headers, or UTF-8 if none is given, and parsed as JSON; only an
                // unsupported charset or an unparsable body prints a stack trace.
                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String result = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        new JSONObject(result);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

            }
        }
        ) {

        };
        queue.add(jsonReq);

    }

    /**
     * Counts unopened packets for the dashboard and rebuilds the icon grid when the number
     * changes. A non-successful HTTP response opens the session-expired dialog, a success flag
     * other than 1 changes nothing, and a transport failure is ignored.
     */
    public void getnotification(){

        mAPIService.getMyOngPowList(getDeviceID(getActivity()),login_user.getAccesstoken(),"myongpow").enqueue(new Callback<OngPow_MyOngPow>() {
            @Override
            public void onResponse(Call<OngPow_MyOngPow> call, retrofit2.Response<OngPow_MyOngPow> response) {

               try {
                   // previous is compared after the recount to decide whether the grid needs
                   // rebuilding.
                   int previous = ongpoeCount;
                   if (response.isSuccessful()){
                       int success = response.body().getSuccess();
                       if (success == 1){
                           // The count is rebuilt from zero so it reflects only this response;
                           // three packets, two of them with an empty open date, give 2.
                           if (ongpoeCount!=0){
                               ongpoeCount = 0;
                           }
                           // Count the packets that have not been opened yet
                           for (int a =0 ;a< response.body().getMyOngPow_API().size();a++){
                               if (response.body().getMyOngPow_API().get(a).getOpen_date().equals("")){
                                   ongpoeCount = ongpoeCount + 1;
                               }
                           }
                           // Skipping the rebuild when the count is unchanged is what stops
                           // setUpDashboardIcon and this callback from calling each other without
                           // end.
                           if (ongpoeCount != previous) {
                               setUpDashboardIcon();
                           }
                       }
                   }else {
                       Utils.customdialog_session_expired(getActivity());
                   }
               }catch (Exception e){

               }

            }

            @Override
            public void onFailure(Call<OngPow_MyOngPow> call, Throwable t) {

            }
        });


    }

    /**
     * Loads the theme images into the header and backgrounds, falling back to the bundled logo
     * when the success flag is not 1, and then starts QR generation. Because enqueue returns at
     * once, the QR task starts right away rather than after the theme arrives.
     */
    public void getTheme(){
        mAPIService.dashboard_theme(getDeviceID(getActivity()),login_user.getAccesstoken()).enqueue(new Callback<Dashboard_Theme>() {
            @Override
            public void onResponse(Call<Dashboard_Theme> call, retrofit2.Response<Dashboard_Theme> response) {

                if (response.isSuccessful()) {
                    int success = response.body().getSuccess();
                    // The list is replaced before the success flag is checked.
                    arraylist_theme = response.body().getTheme();
                    if (success == 1) {
                        // Every entry loads into the same four views, and Picasso replaces an
                        // earlier pending load on the same ImageView, so when several entries
                        // arrive the last one's images win.
                        for (int i = 0; i < arraylist_theme.size(); i++) {
                            String androidtop = arraylist_theme.get(i).getAndroidtop();
                            String middle = arraylist_theme.get(i).getMiddle();
                            String bottom = arraylist_theme.get(i).getBottom();
                            String logo = arraylist_theme.get(i).getLogo();

                            Picasso.with(getActivity()).load(logo).into(imageView_logo);

                            // Keeps the logo drawn above the background images that share its
                            // parent.
                            imageView_logo.bringToFront();

                            Picasso.with(getActivity()).load(androidtop).into(imageView_top_background);


                            Picasso.with(getActivity()).load(middle).into(imageView_middle_background);

                            Picasso.with(getActivity()).load(bottom).into(imageView_bottom_background);
                        }
                    } else {
                        Picasso.with(getActivity()).load(R.drawable.spot_logo).into(imageView_logo);
                    }
                }
            }

            @Override
            public void onFailure(Call<Dashboard_Theme> call, Throwable t) {


            }
        });

        // AsyncTask.execute runs tasks one at a time on a shared background thread, so this task
        // waits behind any other AsyncTask already running in the app.
        new generateQR().execute();

    }

    /**
     * Requests the name only while the profile has an empty full name; otherwise the cached name
     * is shown without a network call.
     */
    private void checkname(){
        if (MMspot_Home.user.getFullname().equals("")){
            getname();
        }else {
            textView_name.setText(MMspot_Home.user.getFullname());
        }
    }

    /**
     * Binds the views, adds dividers to the icon grid and disables nested scrolling on both grids
     * so they scroll with the page.
     */
    public void inistview(View view) {
        textView4 = (TextView) view.findViewById(R.id.textView4);
        textView6 = (TextView) view.findViewById(R.id.textView6);
        layout_rank = view.findViewById(R.id.layout_rank);

        rv_partner_list = view.findViewById(R.id.rv_partner_list);
        rv_dashboard_icon = view.findViewById(R.id.rv_dashboard_icon);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_divider));
        rv_dashboard_icon.addItemDecoration(itemDecoration);
        rv_dashboard_icon.setItemAnimator(new DefaultItemAnimator());
        rv_partner_list.setNestedScrollingEnabled(false);
        rv_dashboard_icon.setNestedScrollingEnabled(false);

        textView_phone = (TextView) view.findViewById(R.id.textView_phone);
        textView_name = (TextView) view.findViewById(R.id.textView_name);
        textView_status = (TextView) view.findViewById(R.id.textView_status);
        textView_message_count = (TextView)view.findViewById(R.id.textView_message_count);

        layout_header = (RelativeLayout)view.findViewById(R.id.layout_header);
        layout_header2 = (RelativeLayout)view.findViewById(R.id.layout_header2);
        layout_middle = (LinearLayout)view.findViewById(R.id.layout_middle);
        right = (LinearLayout)view.findViewById(R.id.right);

        imageView_reload = view.findViewById(R.id.imageView_reload);
        // The reload icon uses this fragment's onClick, which routes to checkReload.
        imageView_reload.setOnClickListener(this);

        imageView_qr = (ImageView) view.findViewById(R.id.imageView_qr);
        iv_ranking = view.findViewById(R.id.iv_ranking);
        imageView_message = (ImageView) view.findViewById(R.id.imageView_message);
        imageView_status = (ImageView) view.findViewById(R.id.imageView_status);
        imageView_frame_profile = (ImageView) view.findViewById(R.id.imageView_frame_profile);
        imageView_profile = (ImageView) view.findViewById(R.id.imageView_profile);
        imageView_logo = (ImageView) view.findViewById(R.id.imageView_logo);

        imageView_top_background = (ImageView) view.findViewById(R.id.imageView_top_background);
        imageView_middle_background = (ImageView) view.findViewById(R.id.imageView_middle_background);
        imageView_bottom_background = (ImageView) view.findViewById(R.id.imageView_bottom_background);

        // Shows the bundled logo until getTheme replaces it.
        Picasso.with(getActivity()).load(R.drawable.spot_logo).into(imageView_logo);


        mSwipeRefreshLayout_home = (SwipeRefreshLayout)view.findViewById(R.id.home_refresh);
        mDemoSlider = (SliderLayout)view.findViewById(R.id.slider);

        // Swap the pull-to-refresh indicator icon through the private circle view
        try {
            // Reaches into SwipeRefreshLayout's private mCircleView field by reflection to swap
            // its arrow icon; if the library has no such field, the exception is printed and the
            // default indicator remains.
            Field declaredField = mSwipeRefreshLayout_home.getClass().getDeclaredField("mCircleView");
            declaredField.setAccessible(true);
            ImageView image = (ImageView) declaredField.get(mSwipeRefreshLayout_home);
            image.setImageResource(R.drawable.ic_arrow_downward_black_24dp);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * The labels come from TextInfo's current values; calling this again from onResume refreshes
     * them with whatever TextInfo holds at that time.
     */
    public void setlanguage() {
        textView6.setText(TextInfo.RELOAD);
        textView4.setText(TextInfo.M_AIRTIME);
    }


    /**
     * Starts a camera-based activity, first asking for the camera permission if it is not granted
     * yet. The class is kept in mClss so that onRequestPermissionsResult can start it after a
     * grant.
     */
    public void launchActivity(Class<?> clss) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            mClss = clss;
            // The fragment's own requestPermissions is used, so the result comes back to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
        } else {

            Intent intent = new Intent(getActivity(), clss);
            // Marks the launch with scan=top for the started activity.
            intent.putExtra("scan","top");
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // An empty result array means the request was cancelled, which is handled like a
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mClss != null){
                        Intent i = new Intent(getActivity(), mClss);
                        startActivity(i);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void setupLayout(ViewGroup container) {

    }

    @Override
    public void setupListener() {

    }


    /**
     * Runs qrcode on a background thread, and the getActivity check skips generation when the
     * fragment is no longer attached. There is no onPostExecute, so the QR icon picks up
     * bitmap_username_id whenever the field has been set.
     */
    class generateQR extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            if (getActivity() != null) {

                qrcode();

            }
            return "DONE";


        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Refreshes the name and the round avatar after the profile editor returns; a load failure is
     * only logged.
     */
    public void resetProfileInfo(){
        textView_name.setText(MMspot_Home.user.getFullname());
        try {
            Picasso.with(getActivity().getApplicationContext()).load(MMspot_Home.user.getImg()).fit().centerCrop()
                    .transform(new CircleTransform()).into(imageView_profile);
        }catch (Exception e){
            Log.d("jordan",e.toString());
        }

    }

    /**
     * Fetches the popup ads and, when the success flag is 1, shows them in a PopupAds dialog sized
     * to the screen. Each ad is packed as "image|link" keyed by its index, with "%20" for no link,
     * so "promo 1.jpg" without a link gives "promo%201.jpg|%20". The dialog's goToWeb callback
     * opens links through an ACTION_VIEW intent.
     */
    private void promptPopup() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x;
        final int height = size.y;

        // A plain HashMap, so unlike getbanner's map, its key iteration order is not tied to the
        // order of the ads; PopupAds also receives the ordered popupItems list.
        final HashMap<String, String> url_maps = new HashMap<String, String>();

        mAPIService.getPopupAds(getDeviceID(getActivity()), MMspot_Home.login_user.getAccesstoken(),"mmspot").enqueue(new Callback<PopupAdsList>() {
            @Override
            public void onResponse(Call<PopupAdsList> call, retrofit2.Response<PopupAdsList> response) {
                if (response.isSuccessful()) {
                    int success = response.body().getSuccess();
                    ArrayList<slider_item> posts = response.body().getPopupads();
                    ArrayList<slider_item> popupItems = new ArrayList<slider_item>();
                    if (success == 1) {
                        for (int i = 0; i < posts.size(); i++) {
                            String id = posts.get(i).getId();
                            String name = posts.get(i).getName();
                            String img = posts.get(i).getImg();
                            String url = posts.get(i).getUrl();
                            String popup_rep = img.replace(" ","%20");
                            if (url.isEmpty()){
                                url="%20";
                                plus = popup_rep+"|%20";
                            }else {
                                plus =popup_rep+"|"+url;
                            }

                            popupItems.add(new slider_item(id,name,img,url));

                            url_maps.put(String.valueOf(i), plus);
                        }
                        dialogPopUpAds = new PopupAds();
                        dialogPopUpAds.setupListener(new PopupAds.DialogListener() {
                            @Override
                            public void goToWeb(String link) {
                                openWebPage(link);
                            }
                        });
                        dialogPopUpAds.PopupAds(getActivity(),popupItems,url_maps,width,height);
                    }
                }
            }

            @Override
            public void onFailure(Call<PopupAdsList> call, Throwable t) {

            }
        });

    }

    private void openWebPage(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Nothing happens when no installed app can handle the link, since startActivity would
        // otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * For request code 40 with any result other than cancelled, the edited profile from the
     * returned intent replaces the shared MMspot_Home.user and the header is redrawn. A null
     * intent throws before the assignment, and the catch keeps the old profile. Other request
     * codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        switch (requestCode) {
            case 40:
                if (resultCode != Activity.RESULT_CANCELED) {
                    try {
                        MMspot_Home.user = dataIntent.getParcelableExtra(Constants.PROFILE_OBJECT);
                        resetProfileInfo();
                    } catch (Exception e) {
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, dataIntent);
        }
    }

    /**
     * Copies the fragment arguments into fields. With no arguments, the lists keep their empty
     * defaults, login_user stays null and dashboardAccess stays false.
     */
    private void getdata() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
            dashboard = bundle.getParcelableArrayList(Constants.DashBoard_Object);
            partner = bundle.getParcelableArrayList(Constants.PARTNER_OBJECT);
            other = bundle.getParcelableArrayList(Constants.OTHER_OBJECT);
            dashboardAccess = bundle.getBoolean(Constants.DASHBOARDACCESS);
        }


    }

    /**
     * Fills the profile header with the scrolling name, round avatar, status tint and phone line,
     * then the business-plan rank badge.
     */
    private void setdata(){

        // Selecting the TextView lets a marquee-configured name scroll.
        textView_name.setSelected(true);
        Picasso.with(getActivity()).load(MMspot_Home.user.getImg()).fit().centerCrop()
                .transform(new CircleTransform()).into(imageView_profile);
        // The status colour is stored without the leading "#", so "1E88E5" becomes "#1E88E5" for
        // parseColor.
        imageView_status.setColorFilter(Color.parseColor("#"+MMspot_Home.user.getStatus_color()));
        if (isEmailValid(MMspot_Home.user.getMobileno())) {

            textView_phone.setText(MMspot_Home.user.getMobileno());
        } else {
            // A non-email number starting with "6" is shown without that digit, so "6012" displays
            // as "012"; other numbers appear as stored.
            if (MMspot_Home.user.getMobileno().substring(0, 1).equals("6")) {
                String sub = MMspot_Home.user.getMobileno().substring(1);
                textView_phone.setText(sub);
            } else {
                textView_phone.setText(MMspot_Home.user.getMobileno());
            }
        }
        // Business-plan users see a rank badge: silver, gold or platinum by plan name when the
        // plan is active, and the inactive icon otherwise. A plan name outside those three leaves
        // the badge image unset. Any exception, such as one from missing plan data, leaves
        // layout_rank as the layout defined it.
        try {
            if (MMspot_Home.userPlan.getPlan().equals(Constants.BIZ_USER)) {
                layout_rank.setVisibility(View.VISIBLE);
                if (MMspot_Home.userPlan.getPlan_status().equalsIgnoreCase(Constants.BIZ_STATUS_ACTIVE)) {
                    if (MMspot_Home.userPlan.getPlan_name().equalsIgnoreCase(Constants.BIZ_TYPE_SILVER)) {
                        Glide.with(getActivity()).load(R.drawable.biz_icon_silver).into(iv_ranking);
                    } else if (MMspot_Home.userPlan.getPlan_name().equalsIgnoreCase(Constants.BIZ_TYPE_GOLD)) {
                        Glide.with(getActivity()).load(R.drawable.biz_icon_gold).into(iv_ranking);
                    } else if (MMspot_Home.userPlan.getPlan_name().equalsIgnoreCase(Constants.BIZ_TYPE_PLATINUM)) {
                        Glide.with(getActivity()).load(R.drawable.biz_icon_platinum).into(iv_ranking);
                    }
                } else {
                    Glide.with(getActivity()).load(R.drawable.biz_icon_inactive).into(iv_ranking);
                }
            } else {
                layout_rank.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }



    }


    /**
     * Shows the blocked-feature dialog with a fixed title and OK label; isBizUser is passed
     * through to the dialog, and OK simply dismisses it.
     */
    private void showM2carePublicUserDialog(boolean isBizUser){
        final M2CarePublicUserDialog dialog = M2CarePublicUserDialog.newInstance("",TextInfo.LIVE360_BLOCK_BIZ_TITLE,"",TextInfo.DIALOG_OKAY,isBizUser);
        dialog.setListener(new M2CarePublicUserDialog.OnListener() {
            @Override
            public void clickOK() {
                dialog.dismissDialog();
            }
        });
        showDialogFragment(getChildFragmentManager(), dialog, "m2care dialog");
    }

    /**
     * Only the reload icon is registered with this listener; after checkReload,
     * Utils.preventTwoClick is applied to the same view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_reload:
                checkReload();
                Utils.preventTwoClick(imageView_reload);
                break;

        }

    }
}
