/*
 * Hosts the main screen: a bottom navigation bar over a pager, with tabs and dashboard tiles built
 * from a server icon list. onCreate reads the user and login objects from the intent.
 * getMcallsProfile then fetches the plan profile and, on any outcome, calls getDashboardIcon,
 * which splits the icons into dashboard, bottom, partner and other lists, adds one menu item per
 * bottom entry and finally builds the pager. The tab listener checks the user's status or type
 * against each entry's rules and either moves the pager or shows a FunctionControlMessage dialog;
 * the discovery tab first runs the location permission and settings checks. The static user and
 * login_user fields hold the session objects that the requests here read, and the lifecycle hooks
 * register a connectivity receiver, refresh titles, check for incoming vouchers and stop location
 * updates.
 */
package com.example.itp.mmspot.Activity.Main_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.BAP.Activity_BAP_New;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.Main_Fragment.fragment_main;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More.activity_more_options;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.ActivityVoucherList;
import com.example.itp.mmspot.Adapter.Common.CommonPagerAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.transaction.Main_PopupAds.FunctionControlMessage;
import com.example.itp.mmspot.Dialog.transaction.Main_PopupAds.PopupAds;
import com.example.itp.mmspot.Fragment.BottomFragment.ScanRedeem.FragmentScanRedeem;
import com.example.itp.mmspot.Fragment.BottomFragment.ScanRedeemVoucher.FragmentScanRedeemVoucherParent;
import com.example.itp.mmspot.Fragment.FragmentComing;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.Icon.DashboardIconList;
import com.example.itp.mmspot.Model.Icon.DashboardIconObject;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.Profile.PlanProfile;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.Success_Message_DC;
import com.example.itp.mmspot.Model.slider_item;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.NoSwipeViewPager;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements NetworkStateReceiverListener so the receiver registered in onStart can call
 * networkAvailable and networkUnavailable on this activity while it is started.
 */
public class MMspot_Home extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    ArrayList<slider_item> sitems = new ArrayList<>();
    BottomNavigationView bottomNavigationView;
    /**
     * Bundle key under which onSaveInstanceState stores mSelectedItem.
     */
    private static final String SELECTED_ITEM = "arg_selected_item";
    private int mSelectedItem;
    String BUNDLE_BATCH_LIMIT = "";
    String BUNDLE_NAME = "";
    String IMG = "";
    String REGISTEREDNAME = "";
    String NAME = "";
    String GENDER = "";
    String DOB = "";
    String EMAIL = "";
    String ALTERNATIVE_NO = "";
    String ADD1 = "";
    String ADD2 = "";
    String POSTCODE = "";
    String CITY = "";
    String ma, Username, ACCESSTOKEN = "", STATUS = "", STATUS_COLOR = "", LANGUAGE = "", plus;
    boolean gps_enabled = false;
    boolean network_enabled = false;
    int clicked = 0;
    Boolean check_permission = false;
    RelativeLayout layout_main;
    NoSwipeViewPager mainframe;
    CommonPagerAdapter pagerAdapter;
    MenuItem item_home;
    LocationManager lm;
    LocationManager lm2;
    fragment_main main;
    PopupAds dialogPopUpAds;
    /**
     * Static, so the profile read in getdata stays reachable from other classes until it is
     * replaced. Biz users get their series copied from the user type in getdata; public users get
     * theirs set in getDashboardIcon.
     */
    public static ProfileObject user;
    /**
     * Replaced only by a plan-profile response whose result code is STATUS_ONE; other outcomes
     * keep the earlier value.
     */
    public static PlanProfile userPlan;
    /**
     * Carries the access token that the dashboard, push-token, logout and session-extend calls in
     * this class send.
     */
    public static LoginObject login_user;
    SharedPreferences sharedPreferencesc;
    public static Boolean active = false;
    /**
     * Bottom-bar entries (location 2), kept sorted by storeBottomNav. Menu item i and entry i
     * describe the same tab, which setInitialIcon and setLanguage rely on.
     */
    List<DashboardIconObject> bottom = new ArrayList<>();
    /**
     * Dashboard tiles (location 1), passed to every pager fragment through the bundle built in
     * initViewPager.
     */
    List<DashboardIconObject> dashboard = new ArrayList<>();
    /**
     * Location-0 entries whose variable is DASH_MALINDO or DASH_GREATDEALS, passed to the
     * fragments as PARTNER_OBJECT.
     */
    List<DashboardIconObject> partner = new ArrayList<>();
    /**
     * Location-0 entries whose variable is DASH_RELOAD, DASH_FAVCONTACT or DASH_FAVUTILITIES,
     * passed to the fragments as OTHER_OBJECT.
     */
    List<DashboardIconObject> other = new ArrayList<>();
    /**
     * Location-0 entries whose variable is DASH_DASHBOARD. Their allowed statuses decide dashboard
     * access, and the first one supplies the refusal message.
     */
    List<DashboardIconObject> noAccess = new ArrayList<>();
    List<String> alloweduserstatus = new ArrayList<>();
    /**
     * Maps a bottom entry's id string to its allowed user statuses; the tab listener looks up the
     * tapped item's id here for tabs 24, 19, 23 and 26.
     */
    HashMap<String, List<String>> bottom_data = new HashMap<>();
    /**
     * Same ids mapped to the series flag (1 or 2) with which the entry was accepted.
     */
    HashMap<String, Integer> bottom_data_allow = new HashMap<>();
    FragmentScanRedeemVoucherParent voucher;
    /**
     * Created on the first allowed scan tap and appended as the sixth pager page; a non-null value
     * means the page already exists.
     */
    private FragmentScanRedeem scanRedeem;
    /**
     * Replaced by the raw icon list of the dashboard response before it is split into the lists
     * above.
     */
    List<DashboardIconObject> list = new ArrayList<>();
    private NetworkStateReceiver networkStateReceiver;
    /**
     * True when the last DASH_DASHBOARD entry has status STATUS_ONE and the user-status check
     * passes; sent to the fragments as DASHBOARDACCESS.
     */
    private boolean accessDashboard;
    /**
     * Null until the first successful location settings check; onDestroy and
     * initialLocationCallBack test it before removing updates.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    // 位置请求对象
    private LocationRequest locationRequest;
    // 位置回调对象
    private LocationCallback mLocationCallback;
    /**
     * 1 after networkAvailable, 0 after networkUnavailable.
     */
    private int network = 0;
    /**
     * True for one second after a back press at the root, so a second press inside that window
     * exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private ApiInterface mAPIService;

    /**
     * Returns false at the first permission that is not granted. Below API 23, or with a null
     * context or array, no check runs and it returns true; an empty array also gives true.
     * Example: with ACCESS_FINE_LOCATION granted and CAMERA denied, the loop returns false when it
     * reaches CAMERA.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmspot__home);
        mAPIService = ApiUtils.getAPIService();
        setStatusBarTransparent(true);
        alloweduserstatus.add("Testing");
        alloweduserstatus.add("Active");
        active = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, which
            // matches the transparent status bar requested above.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // logout removes "accesstoken" from this file.
        sharedPreferencesc = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        // getdata must run first: getMcallsProfile, firebasetoken and the language check below all
        // dereference user or login_user, which it fills from the intent.
        getdata();
        getMcallsProfile();
        // getToken can return null when no registration token exists yet; the value is sent
        // unchanged.
        firebasetoken(FirebaseInstanceId.getInstance().getToken());
        // layout_main is assigned only in setupLayout, so that must already have run. The bottom
        // padding is the soft-button bar size that getSoftButtonsBarSizePort returns for this
        // activity.
        layout_main.setPadding(0, 0, 0, getSoftButtonsBarSizePort(this));

        // Sets TextInfo's strings once per creation; any other language value leaves TextInfo as
        // it was. setInitialIcon and setLanguage read these strings for the tab titles.
        if (user.getLanguage().equals(Constants.LANGUAGE_ENGLISH)) {
            TextInfo.setEN();
        } else if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
            TextInfo.setCN();
        }



        // Item ids are the numeric server ids added in getDashboardIcon: 24 home, 20 BAP, 19
        // discovery, 23 scan, 25 voucher, 26 more. A tab is opened only when the user is allowed.
        // Otherwise a message dialog is shown and the pager stays on its current page.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // setInitialIcon returns every tab to its inactive icon and checks the home item
                // before the switch gives the tapped item its active icon, so only one active icon
                // shows at a time.
                setInitialIcon();
                List<String> alist = new ArrayList<String>();
                // Tabs 24, 19, 23 and 26 test user.getStatus() against that id's list in
                // bottom_data. Tabs 20 and 25 instead read series or allowed statuses from the
                // bottom entry whose variable matches.
                switch (item.getItemId()) {
                    case 24: {
                        alist = bottom_data.get("24");
                        item.setIcon(R.drawable.home_active_edit2);
                Boolean ordered = false;
                // ordered becomes true if any listed status equals the user's status; for example
                // a list of Testing and Active with status Active opens page 0, the home fragment.
                for(int k=0;k<alist.size();k++){
                    if(alist.get(k).equals(user.getStatus())){
                        ordered = true;
                    }
                }
                if(ordered){
                    resetTabImg(0);
                }else{
                    // Refusal message: with no disable image, the entry's background image,
                    // localized message and variable are shown; otherwise the disable image and
                    // localized disable message, with an empty variable.
                    for(int i=0;i<bottom.size();i++){
                        if(bottom.get(i).getId().equals("24")) {
                            if (bottom.get(i).getDisableimg().equalsIgnoreCase(Constants.EMPTY)) {
                                if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                    promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()),bottom.get(i).getMessage_cn(),bottom.get(i).getVariable());
                                } else {
                                    promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()),bottom.get(i).getMessage(),bottom.get(i).getVariable());
                                }
                            } else {
                                if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                    promptnotallowmessage(bottom.get(i).getDisableimg(),bottom.get(i).getDiablemsg_cn(),"");

                                } else {
                                    promptnotallowmessage(bottom.get(i).getDisableimg(),bottom.get(i).getDisablemsg(),"");

                                }
                            }
                        }
                    }
                }
                    }

                    break;
                    case 20: {
                        alist = bottom_data.get("20");
                        item.setIcon(R.drawable.bap_active_edit2);
                        Boolean ordered = false;
                        // Only entries whose variable is bap take part. For public and biz user
                        // types the entry's series value decides: 1 allows, 2 refuses, any other
                        // value leaves ordered as it was.
                        for(int i=0;i<bottom.size();i++) {
                            if(bottom.get(i).getVariable().equals("bap")){
                                if(user.getUsertype().equals(Constants.PUBLIC_SERIES)) {
                                    if (bottom.get(i).getSeries() == 1) {
                                        ordered = true;

                                    } else if (bottom.get(i).getSeries() == 2) {
                                        ordered = false;
                                    }
                                }else if(user.getUsertype().equals(Constants.BIZ_SERIES)) {
                                    if (bottom.get(i).getSeries() == 1) {
                                        ordered = true;

                                    } else if (bottom.get(i).getSeries() == 2) {
                                        ordered = false;
                                    }

                                }else{
                                    // For other user types the loop resets ordered at the first
                                    // status and sets it on any match, so the result is true
                                    // exactly when some listed status equals the user's. Example:
                                    // Testing, Active with status Active gives false at k=0, then
                                    // true at k=1; an empty list leaves false.
                                    for (int k = 0; k < bottom.get(i).getAlloweduserstatus().size(); k++) {
                                        if (k == 0 && !bottom.get(i).getAlloweduserstatus().get(k).equals(user.getStatus())) {
                                            ordered = false;
                                        } else if (bottom.get(i).getAlloweduserstatus().get(k).equals(user.getStatus())) {
                                            ordered = true;
                                        }
                                    }

                                }
                                if(ordered){
                                    resetTabImg(1);

                                }
                                else {
                                    // The refusal text follows the user type: public and biz users
                                    // get their own messages, every other type the general one,
                                    // each with the entry's background image and an empty
                                    // variable.
                                    if(user.getUsertype().equals(Constants.PUBLIC_SERIES)) {
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getPublicmsg_cn(), "");
                                        } else {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getPublicmsg(), "");
                                        }
                                    }else if(user.getUsertype().equals(Constants.BIZ_SERIES)) {
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getBizmsg_cn(), "");
                                        } else {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getBizmsg(), "");
                                        }
                                    }else{
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getMessage_cn(), "");
                                        } else {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getMessage(), "");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;

                    case 19: {
                        alist = bottom_data.get("19");
                        item.setIcon(R.drawable.discovery_active_edit2);
                        Boolean ordered = false;
                        for (int k = 0; k < alist.size(); k++) {
                            if (alist.get(k).equals(user.getStatus())) {
                                ordered = true;
                            }
                        }
                        if (ordered) {
                            // Access alone does not switch the page: the pager moves to page 2
                            // only from the permission or location settings callbacks, and also
                            // when the permission is denied.
                            checkLocationPermission();
                        } else {
                            // Same refusal rules as the home tab, applied to entry 19.
                            for(int i=0;i<bottom.size();i++) {
                                if(bottom.get(i).getId().equals("19")) {
                                    if (bottom.get(i).getDisableimg().equalsIgnoreCase(Constants.EMPTY)) {
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getMessage_cn(), bottom.get(i).getVariable());
                                        } else {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getMessage(), bottom.get(i).getVariable());
                                        }
                                    } else {
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(bottom.get(i).getDisableimg(), bottom.get(i).getDiablemsg_cn(),"");
                                        } else {
                                            promptnotallowmessage(bottom.get(i).getDisableimg(), bottom.get(i).getDisablemsg(),"");
                                        }
                                    }
                                }
                            }
                        }

                    }

                    break;
                    case 23: {
                        item.setIcon(R.drawable.scan_active_edit2);
                        Boolean ordered = false;
                        alist = bottom_data.get("23");
                        for (int k = 0; k < alist.size(); k++) {
                            if (alist.get(k).equals(user.getStatus())) {
                                ordered = true;
                            }
                        }
                        if(ordered) {
                            // The scan page is built once and cached, so a second tap reuses it
                            // instead of appending another copy.
                            if (scanRedeem == null) {
                            FragmentScanRedeem redeem = new FragmentScanRedeem();
                            redeem.setListener(new FragmentScanRedeem.onClicklistener() {
                                @SuppressLint("ResourceType")
                                @Override
                                public void backdash() {
                                    // backdash returns the user to home: it moves the pager to
                                    // page 0 and selects item 24, and setSelectedItemId runs this
                                    // listener again for the home tab.
                                    resetTabImg(0);
                                    bottomNavigationView.setSelectedItemId(24);
                                }
                            });
                            pagerAdapter.addFragment(redeem);
                            // notifyDataSetChanged must follow addFragment so the pager knows the
                            // new page count before setCurrentItem is asked for the new last
                            // index.
                            pagerAdapter.notifyDataSetChanged();
                            scanRedeem = redeem;
                            }


                            // initViewPager adds five pages, so after the append the count is 6
                            // and this moves to index 5, the scan page.
                            resetTabImg(pagerAdapter.getCount() - 1);


                        } else {
                            // Same refusal rules as the home tab, applied to entry 23.
                            for(int i=0;i<bottom.size();i++) {
                                if(bottom.get(i).getId().equals("23")) {
                                    if (bottom.get(i).getDisableimg().equalsIgnoreCase(Constants.EMPTY)) {
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getMessage_cn(), bottom.get(i).getVariable());
                                        } else {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getMessage(), bottom.get(i).getVariable());
                                        }
                                    } else {
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(bottom.get(i).getDisableimg(), bottom.get(i).getDiablemsg_cn(),"");
                                        } else {
                                            promptnotallowmessage(bottom.get(i).getDisableimg(), bottom.get(i).getDisablemsg(),"");
                                        }
                                    }
                                }
                            }
                        }

                    }
                    break;
                    case 25: {
                      item.setIcon(R.drawable.voucher_active_2);
                        alist = bottom_data.get("25");
                        Boolean ordered = false;
                        for(int i=0;i<bottom.size();i++) {
                            // Same rules as the bap tab, for the entry whose variable is voucher;
                            // access moves to page 4, the voucher parent fragment.
                            if(bottom.get(i).getVariable().equals("voucher")){
                                if(user.getUsertype().equals(Constants.PUBLIC_SERIES)) {
                                    if (bottom.get(i).getSeries() == 1) {
                                        ordered = true;

                                    } else if (bottom.get(i).getSeries() == 2) {
                                        ordered = false;
                                    }
                                }else if(user.getUsertype().equals(Constants.BIZ_SERIES)) {
                                    if (bottom.get(i).getSeries() == 1) {
                                        ordered = true;

                                    } else if (bottom.get(i).getSeries() == 2) {
                                        ordered = false;
                                    }

                                }else{
                                    for (int k = 0; k < bottom.get(i).getAlloweduserstatus().size(); k++) {
                                        if (k == 0 && !bottom.get(i).getAlloweduserstatus().get(k).equals(user.getStatus())) {
                                            ordered = false;
                                        } else if (bottom.get(i).getAlloweduserstatus().get(k).equals(user.getStatus())) {
                                            ordered = true;
                                        }
                                    }

                                }
                                if(ordered){
                                    resetTabImg(4);

                                }
                                else {
                                    if(user.getUsertype().equals(Constants.PUBLIC_SERIES)) {
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getPublicmsg_cn(), "");
                                        } else {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getPublicmsg(), "");
                                        }
                                    }else if(user.getUsertype().equals(Constants.BIZ_SERIES)) {
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getBizmsg_cn(), "");
                                        } else {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getBizmsg(), "");
                                        }
                                    }else{
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getMessage_cn(), "");
                                        } else {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getMessage(), "");
                                        }
                                    }
                                }
                            }
                        }}
                    break;
                    case 26: {
                        item.setIcon(R.drawable.more_active_edit2);
                        Boolean ordered = false;
                        alist = bottom_data.get("26");
                        for (int k = 0; k < alist.size(); k++) {
                            if (alist.get(k).equals(user.getStatus())) {
                                ordered = true;

                            }
                        }
                        if(ordered){
                            // Page 3 holds the more-options fragment in initViewPager's order.
                            resetTabImg(3);
                        }else{
                            // Same refusal rules as the home tab, applied to entry 26.
                            for(int i=0;i<bottom.size();i++) {
                                if(bottom.get(i).getId().equals("26")) {
                                    if (bottom.get(i).getDisableimg().equalsIgnoreCase(Constants.EMPTY)) {
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getMessage_cn(), bottom.get(i).getVariable());
                                        } else {
                                            promptnotallowmessage(String.valueOf(bottom.get(i).getBgimage()), bottom.get(i).getMessage(), bottom.get(i).getVariable());
                                        }
                                    } else {
                                        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                                            promptnotallowmessage(bottom.get(i).getDisableimg(), bottom.get(i).getDiablemsg_cn(),"");
                                        } else {
                                            promptnotallowmessage(bottom.get(i).getDisableimg(), bottom.get(i).getDisablemsg(),"");
                                        }
                                    }
                                }
                            }

                        }
                    }
                    break;
                }
                // Returning true lets the bottom view mark the tapped item as selected, also when
                // access was refused and the pager did not move.
                return true;
            }
        });


        try {
            // Updates the device security provider through Play services; both failure kinds are
            // only logged and creation continues.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            Log.e("Test321", "PlayServices not installed");
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("Test321", "Google Play Services not available.");
        }
    }

    /**
     * Binds the three views this class uses. onCreate reads layout_main and sets the bottom view's
     * listener, and initViewPager sets mainframe's adapter, so this must run before them.
     */
    @Override
    public void setupLayout() {
        mainframe = (NoSwipeViewPager) findViewById(R.id.mainframe);
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is made on each start and removed in onStop, so connectivity callbacks
        // arrive only between the two.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws for a receiver that is not registered; the catch keeps such an
        // exception from ending onStop.
        try {
            this.unregisterReceiver(networkStateReceiver);
        } catch (Exception ex) {

        }

    }


    /**
     * Menu index i is assumed to be bottom entry i, as built in getDashboardIcon. With an empty
     * bottom list nothing changes.
     */
    private void setInitialIcon() {
        //set image and text
        Menu menu = bottomNavigationView.getMenu();
        // Titles come from TextInfo, so they follow the language set in onCreate. Ids outside the
        // six known ones keep the variable title and placeholder icon given when the menu was
        // built.
        for (int i = 0; i < bottom.size(); i++) {
            if (bottom.get(i).getId().equals("24")) {
                menu.getItem(i).setTitle(TextInfo.HOME).setIcon(R.drawable.home_inactive_edit2);
                menu.getItem(i).setChecked(true);
            } else if (bottom.get(i).getId().equals("20")) {
                menu.getItem(i).setTitle(TextInfo.BAP).setIcon(R.drawable.bap_inactive_edit2);
            } else if (bottom.get(i).getId().equals("19")) {
                menu.getItem(i).setTitle(TextInfo.DISCOVERY).setIcon(R.drawable.discovery_inactive_edit2);
            } else if (bottom.get(i).getId().equals("23")) {
                menu.getItem(i).setTitle(TextInfo.SCANREDEEM).setIcon(R.drawable.scan_inactive_edit2);
            } else if (bottom.get(i).getId().equals("25")) {
                menu.getItem(i).setTitle(TextInfo.ACTIVITY_VOUCHER).setIcon(R.drawable.voucher_inactive_2);
            } else if (bottom.get(i).getId().equals("26")) {
                menu.getItem(i).setTitle(TextInfo.MORE).setIcon(R.drawable.more_inactive_edit2);
            }
        }
    }

    /**
     * Refreshes only the tab titles and leaves the icons. It is called from onResume, where bottom
     * can still be empty because the dashboard request has not answered; then nothing changes.
     */
    private void setLanguage() {
        //set text
        Menu menu = bottomNavigationView.getMenu();

        for (int i = 0; i < bottom.size(); i++) {
            if (bottom.get(i).getId().equals("24")) {
                menu.getItem(i).setTitle(TextInfo.HOME);
            } else if (bottom.get(i).getId().equals("20")) {
                menu.getItem(i).setTitle(TextInfo.BAP);
            } else if (bottom.get(i).getId().equals("19")) {
                menu.getItem(i).setTitle(TextInfo.DISCOVERY);
            } else if (bottom.get(i).getId().equals("23")) {
                menu.getItem(i).setTitle(TextInfo.SCANREDEEM);
            } else if (bottom.get(i).getId().equals("25")) {
                menu.getItem(i).setTitle(TextInfo.ACTIVITY_VOUCHER);
            } else if (bottom.get(i).getId().equals("26")) {
                menu.getItem(i).setTitle(TextInfo.MORE);
            }
        }

    }

    /**
     * Builds the tab and tile lists from the server icon list, then the menu and pager. For each
     * icon, the user's series picks which column to read: Y, M, U or E from the series, else
     * public or biz from the user type. An icon is kept only when that column is 1 or 2, and it is
     * stored with that value and the matching sort field. The lists are appended to, not cleared.
     */
    private void getDashboardIcon() {
        showProgressDialog(this);
        // Public users get their series set to the public constant here; biz users got theirs in
        // getdata.
        if (user.getUsertype().equals(Constants.PUBLIC_SERIES)) {
            user.setSeries(Constants.PUBLIC_SERIES);
        }
        String os = getDeviceId(getApplicationContext());
        mAPIService.getDashboardIcon(os, login_user.getAccesstoken())
                .enqueue(new Callback<DashboardIconList>() {
                    @Override
                    public void onResponse(Call<DashboardIconList> call, Response<DashboardIconList> response) {

                        if (response.isSuccessful()) {
                            list = response.body().getPartnerlist();
                            for (DashboardIconObject obj : list) {
                                // DASH_MALINDO icons are given location 1 before the location
                                // test, so they go to the dashboard tiles whatever location the
                                // server sent.
                                if (obj.getVariable().equals(Constants.DASH_MALINDO)) {
                                    obj.setLocation(1);
                                }
                                // Location picks the destination: 1 for dashboard tiles, 2 for
                                // bottom tabs, 0 for partner, other or the dashboard-access entry;
                                // any other value drops the icon.
                                if (obj.getLocation() == 1) {
                                    //get arraylist for dashboard
                                    if (user.getSeries().equalsIgnoreCase(Constants.Y_SERIES)) {
                                        // Y-series users: a Y value of 1 or 2 keeps the tile, with
                                        // Ysort as its sort; any other value drops it. The M, U
                                        // and E branches below follow the same pattern with their
                                        // own columns.
                                        if (obj.getY() == 1 || obj.getY() == 2) {
                                            storeDashboard(obj, obj.getY(), String.valueOf(obj.getYsort()));
                                        }
                                    } else if (user.getSeries().equalsIgnoreCase(Constants.M_SERIES)) {
                                        if (obj.getM() == 1 || obj.getM() == 2) {
                                            storeDashboard(obj, obj.getM(), String.valueOf(obj.getMsort()));
                                        }
                                    } else if (user.getSeries().equalsIgnoreCase(Constants.U_SERIES)) {
                                        if (obj.getU() == 1 || obj.getU() == 2) {
                                            storeDashboard(obj, obj.getU(), String.valueOf(obj.getUsort()));
                                        }
                                    } else if (user.getSeries().equalsIgnoreCase(Constants.E_SERIES)) {
                                        if (obj.getE() == 1 || obj.getE() == 2) {
                                            storeDashboard(obj, obj.getE(), String.valueOf(obj.getEsort()));
                                        }
                                    } else if (user.getUsertype().equalsIgnoreCase(Constants.PUBLIC_SERIES)) {
                                        // Only reached when the series matches none of Y, M, U and
                                        // E; public and biz are then told apart by user type.
                                        if (obj.getPublicSeries() == 1 || obj.getPublicSeries() == 2) {
                                            storeDashboard(obj, obj.getPublicSeries(), String.valueOf(obj.getPublicsort()));
                                        }
                                    } else if (user.getUsertype().equalsIgnoreCase(Constants.BIZ_SERIES)) {
                                        if (obj.getBiz() == 1 || obj.getBiz() == 2) {
                                            storeDashboard(obj, obj.getBiz(), String.valueOf(obj.getBizsort()));
                                        }
                                    }
                                    //get arraylist for bottom
                                } else if (obj.getLocation() == 2) {
                                    if (user.getSeries().equalsIgnoreCase(Constants.Y_SERIES)) {
                                        if (obj.getY() == 1 || obj.getY() == 2) {
                                            storeBottomNav(obj, obj.getY(), String.valueOf(obj.getYsort()));
                                            // Both maps are keyed by id, so a repeated id keeps
                                            // the last entry's values while bottom gets both
                                            // copies.
                                            bottom_data.put(obj.getId(), obj.getAlloweduserstatus());
                                            bottom_data_allow.put(obj.getId(), obj.getY());
                                        }
                                    } else if (user.getSeries().equalsIgnoreCase(Constants.M_SERIES)) {
                                        if (obj.getM() == 1 || obj.getM() == 2) {
                                            storeBottomNav(obj, obj.getM(), String.valueOf(obj.getMsort()));
                                            bottom_data.put(obj.getId(), obj.getAlloweduserstatus());
                                            bottom_data_allow.put(obj.getId(), obj.getM());
                                        }
                                    } else if (user.getSeries().equalsIgnoreCase(Constants.U_SERIES)) {
                                        if (obj.getU() == 1 || obj.getU() == 2) {
                                            storeBottomNav(obj, obj.getU(), String.valueOf(obj.getUsort()));
                                            bottom_data.put(obj.getId(), obj.getAlloweduserstatus());
                                            bottom_data_allow.put(obj.getId(), obj.getU());
                                        }
                                    } else if (user.getSeries().equalsIgnoreCase(Constants.E_SERIES)) {
                                        if (obj.getE() == 1 || obj.getE() == 2) {
                                            storeBottomNav(obj, obj.getE(), String.valueOf(obj.getEsort()));
                                            bottom_data.put(obj.getId(), obj.getAlloweduserstatus());
                                            bottom_data_allow.put(obj.getId(), obj.getE());
                                        }
                                    } else if (user.getUsertype().equalsIgnoreCase(Constants.PUBLIC_SERIES)) {
                                        if (obj.getPublicSeries() == 1 || obj.getPublicSeries() == 2) {
                                            storeBottomNav(obj, obj.getPublicSeries(), String.valueOf(obj.getPublicsort()));
                                            bottom_data.put(obj.getId(), obj.getAlloweduserstatus());
                                            bottom_data_allow.put(obj.getId(), obj.getPublicSeries());
                                        }
                                    } else if (user.getUsertype().equalsIgnoreCase(Constants.BIZ_SERIES)) {
                                        if (obj.getBiz() == 1 || obj.getBiz() == 2) {
                                            storeBottomNav(obj, obj.getBiz(), String.valueOf(obj.getBizsort()));
                                            bottom_data.put(obj.getId(), obj.getAlloweduserstatus());
                                            bottom_data_allow.put(obj.getId(), obj.getBiz());
                                        }
                                    }
                                    //get arraylists for partner and other
                                } else if (obj.getLocation() == 0) {
                                    if (user.getSeries().equalsIgnoreCase(Constants.Y_SERIES)) {
                                        if (obj.getY() == 1 || obj.getY() == 2) {
                                            // At location 0 the variable splits the icons:
                                            // DASH_MALINDO and DASH_GREATDEALS go to partner, the
                                            // reload and favourite variables to other, and the
                                            // rest are not stored by this block.
                                            if (obj.getVariable().equals(Constants.DASH_MALINDO) || obj.getVariable().equals(Constants.DASH_GREATDEALS)) {
                                                storePartner(obj, obj.getY(), String.valueOf(obj.getYsort()));
                                            } else if (obj.getVariable().equals(Constants.DASH_RELOAD) || obj.getVariable().equals(Constants.DASH_FAVCONTACT) || obj.getVariable().equals(Constants.DASH_FAVUTILITIES)) {
                                                storeOther(obj, obj.getY(), String.valueOf(obj.getYsort()));
                                            }
                                        }
                                    } else if (user.getSeries().equalsIgnoreCase(Constants.M_SERIES)) {
                                        if (obj.getM() == 1 || obj.getM() == 2) {
                                            if (obj.getVariable().equals(Constants.DASH_MALINDO) || obj.getVariable().equals(Constants.DASH_GREATDEALS)) {
                                                storePartner(obj, obj.getM(), String.valueOf(obj.getMsort()));
                                            } else if (obj.getVariable().equals(Constants.DASH_RELOAD) || obj.getVariable().equals(Constants.DASH_FAVCONTACT) || obj.getVariable().equals(Constants.DASH_FAVUTILITIES)) {
                                                storeOther(obj, obj.getM(), String.valueOf(obj.getMsort()));
                                            }
                                        }
                                    } else if (user.getSeries().equalsIgnoreCase(Constants.U_SERIES)) {
                                        if (obj.getU() == 1 || obj.getU() == 2) {
                                            if (obj.getVariable().equals(Constants.DASH_MALINDO) || obj.getVariable().equals(Constants.DASH_GREATDEALS)) {
                                                storePartner(obj, obj.getU(), String.valueOf(obj.getUsort()));
                                            } else if (obj.getVariable().equals(Constants.DASH_RELOAD) || obj.getVariable().equals(Constants.DASH_FAVCONTACT) || obj.getVariable().equals(Constants.DASH_FAVUTILITIES)) {
                                                storeOther(obj, obj.getU(), String.valueOf(obj.getUsort()));
                                            }
                                        }
                                    } else if (user.getSeries().equalsIgnoreCase(Constants.E_SERIES)) {
                                        if (obj.getE() == 1 || obj.getE() == 2) {
                                            if (obj.getVariable().equals(Constants.DASH_MALINDO) || obj.getVariable().equals(Constants.DASH_GREATDEALS)) {
                                                storePartner(obj, obj.getE(), String.valueOf(obj.getEsort()));
                                            } else if (obj.getVariable().equals(Constants.DASH_RELOAD) || obj.getVariable().equals(Constants.DASH_FAVCONTACT) || obj.getVariable().equals(Constants.DASH_FAVUTILITIES)) {
                                                storeOther(obj, obj.getE(), String.valueOf(obj.getEsort()));
                                            }
                                        }
                                    } else if (user.getUsertype().equalsIgnoreCase(Constants.PUBLIC_SERIES)) {
                                        if (obj.getPublicSeries() == 1 || obj.getPublicSeries() == 2) {
                                            if (obj.getVariable().equals(Constants.DASH_MALINDO) || obj.getVariable().equals(Constants.DASH_GREATDEALS)) {
                                                storePartner(obj, obj.getPublicSeries(), String.valueOf(obj.getPublicsort()));
                                            } else if (obj.getVariable().equals(Constants.DASH_RELOAD) || obj.getVariable().equals(Constants.DASH_FAVCONTACT) || obj.getVariable().equals(Constants.DASH_FAVUTILITIES)) {
                                                storeOther(obj, obj.getPublicSeries(), String.valueOf(obj.getPublicsort()));
                                            }
                                        }
                                    } else if (user.getUsertype().equalsIgnoreCase(Constants.BIZ_SERIES)) {
                                        if (obj.getBiz() == 1 || obj.getBiz() == 2) {
                                            if (obj.getVariable().equals(Constants.DASH_MALINDO) || obj.getVariable().equals(Constants.DASH_GREATDEALS)) {
                                                storePartner(obj, obj.getBiz(), String.valueOf(obj.getBizsort()));
                                            } else if (obj.getVariable().equals(Constants.DASH_RELOAD) || obj.getVariable().equals(Constants.DASH_FAVCONTACT) || obj.getVariable().equals(Constants.DASH_FAVUTILITIES)) {
                                                storeOther(obj, obj.getBiz(), String.valueOf(obj.getBizsort()));
                                            }
                                        }
                                    }

                                    // The DASH_DASHBOARD test runs whatever the series columns
                                    // hold. Each such icon is added to noAccess and overwrites
                                    // accessDashboard, so with several entries the last one's
                                    // status decides.
                                    if (obj.getVariable().equals(Constants.DASH_DASHBOARD)) {
                                        //check status normal or not
                                        //if not normal store different array to check
                                        noAccess.add(obj);
                                        if (obj.getStatus().equals(Constants.STATUS_ONE)) {
                                            accessDashboard = true;
                                        } else {
                                            accessDashboard = false;
                                        }
                                    }
                                }
                            }
                            // accessDashboard only becomes true in the DASH_DASHBOARD branch
                            // above, which also adds an entry to noAccess. So on the else path
                            // noAccess is never empty and noAccess.get(0) below cannot be out of
                            // range. If no dashboard entry arrived, the maintenance message is
                            // shown.
                            if (!accessDashboard) {
                                //prompt message for disable
                                checkDisableDashboardMessage();
                            } else {
                                // Reached only when the last dashboard entry has status
                                // STATUS_ONE. The loop applies the any-match rule per entry, but
                                // its reset at k==0 means a later entry that fails on its first
                                // status clears an earlier match. With one entry, Testing and
                                // Active, and status Active, access stays true.
                                Boolean ordered = false;
                                //check user group in abnormal array
                                for (int i = 0; i < noAccess.size(); i++) {
                                    for (int k = 0; k < noAccess.get(i).getAlloweduserstatus().size(); k++) {
                                        if (k == 0 && !noAccess.get(i).getAlloweduserstatus().get(k).equals(user.getStatus())) {
                                            ordered = false;
                                            accessDashboard = false;
                                        } else if (noAccess.get(i).getAlloweduserstatus().get(k).equals(user.getStatus())) {
                                            ordered = true;
                                            accessDashboard = true;
                                        }
                                    }
                                }
                                // With every allowed-status list empty, ordered stays false, so
                                // the message appears while accessDashboard remains true.
                                if (!ordered) {
                                    checkDashboardMessage(noAccess.get(0));
                                }
                            }

                            // Each bottom entry becomes a menu item whose item id is the entry's
                            // numeric id, which the listener's switch cases match; the id must
                            // parse as an int. All items use order 0, so they keep insertion
                            // order, the sorted order of bottom.
                            for (int i = 0; i < bottom.size(); i++) {
                                bottomNavigationView.getMenu().add(0, Integer.parseInt(bottom.get(i).getId()), 0, bottom.get(i).getVariable())
                                        .setIcon(R.drawable.mrs);
                            }
                            setInitialIcon();
                            disableShiftMode(bottomNavigationView);
                            BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
                            // Every tab's icon view is resized to 32 by 32 dp; at a density of 3.0
                            // that is 96 pixels per side.
                            for (int i = 0; i < menuView.getChildCount(); i++) {
                                View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
                                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, displayMetrics);
                                layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, displayMetrics);
                                iconView.setLayoutParams(layoutParams);
                            }
                            // Item 0 gets the active home icon; this fits the home tab when the
                            // sort places entry 24 first.
                            bottomNavigationView.getMenu().getItem(0).setIcon(R.drawable.home_active_edit2);
                            // initViewPager runs last because its shared bundle carries
                            // accessDashboard and the dashboard, partner and other lists computed
                            // above.
                            initViewPager();
                            dismissProgressDialog();
                        } else {
                            dismissProgressDialog();
                        }

                    }

                    @Override
                    public void onFailure(Call<DashboardIconList> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * getDashboardIcon runs after any HTTP response whatever the result code, and also
     * after a network failure. userPlan is replaced only when the result code is STATUS_ONE;
     * otherwise the static value from before stays.
     */
    private void getMcallsProfile() {

        ApiInterfaceMCalls apiServicecall = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        // The plan is requested by mobile number, with a fixed auth code and the language code
        // that getLanguage derives from the user's setting.
        Call<PlanProfile> call3 = apiServicecall.getPlanProfileListener(user.getMobileno(),
                Constants.AUTHCODE_PROFILE, getLanguage(user.getLanguage()), Constants.API_MMSPOT);
        call3.enqueue(new Callback<PlanProfile>() {
            @Override
            public void onResponse(Call<PlanProfile> call2, Response<PlanProfile> response1) {
                // Called before the body is checked, so the dashboard request goes out on every
                // HTTP response. Retrofit delivers callbacks on the main thread, so the dashboard
                // response is handled only after userPlan is set below.
                getDashboardIcon();
                if (response1.isSuccessful()) {
                    if (response1.body().getResultCode().equals(Constants.STATUS_ONE)) {
                        userPlan = response1.body();
                    }

                }
            }

            @Override
            public void onFailure(Call<PlanProfile> call2, Throwable e) {
                getDashboardIcon();
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Store the selected item.
        outState.putInt(SELECTED_ITEM, mSelectedItem);
        super.onSaveInstanceState(outState);
        // Written after super, yet still part of the saved state because super fills the same
        // Bundle object.
        outState.putBoolean("accesstoken", true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends the token to extend, refreshes tab titles from TextInfo and asks
        // whether a voucher transfer is waiting, so the received-voucher dialog can appear on
        // every return while the server keeps reporting one.
        String os = getDeviceId(getApplicationContext());
        extend(this, os, login_user.getAccesstoken());
        setLanguage();
        checkVoucherTransfer();


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Updates started from the discovery tab run until here; removing them releases the
        // callback, which as an inner class refers to this activity.
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }


    /**
     * Fills the static user and login_user from the intent extras. A missing key makes
     * getParcelable return null, and a null extras bundle throws before any assignment; the
     * exception is swallowed, so the fields end up null or keep older values and the next
     * dereference fails.
     */
    public void getdata() {
        Bundle extras = getIntent().getExtras();
        try {
            user = extras.getParcelable(Constants.PROFILE_OBJECT);
            login_user = extras.getParcelable(Constants.LOGIN_OBJECT);
            if (user.getUsertype().equals(Constants.BIZ_SERIES)) {
                user.setSeries(user.getUsertype());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Registers the push token with the server, together with the device id, the access token and
     * the fixed argument "2". A non-success HTTP status shows the session-expired dialog; a
     * network failure is ignored.
     */
    private void firebasetoken(String token) {
        String os = getDeviceId(getApplicationContext());
        mAPIService.getToken(os, login_user.getAccesstoken(), "2", token)
                .enqueue(new Callback<Success_Message_DC>() {
                    @Override
                    public void onResponse(Call<Success_Message_DC> call, Response<Success_Message_DC> response) {
                        if (response.isSuccessful()) {

                        } else {
                            Utils.customdialog_session_expired(MMspot_Home.this);


                        }


                    }

                    @Override
                    public void onFailure(Call<Success_Message_DC> call, Throwable t) {

                    }

                });
    }

    /**
     * Asks the server by mobile number whether a voucher transfer is pending. Only a STATUS_ONE
     * result shows the received-voucher dialog, with "4" as first argument, the description, an
     * empty image and the sender's number.
     */
    private void checkVoucherTransfer() {
        ApiInterfaceMCalls apiServicecall = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        Call<CommonObject> call = apiServicecall.checkVoucherTransfer(user.getMobileno());

        call.enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
                if (response.isSuccessful()) {
                    CommonObject obj = response.body();
                    if (response.body().getResultCode().equals(Constants.STATUS_ONE)) {
                        showReceiveVoucherDialog("4", obj.getDescription(), "", obj.getFrom_msisdn());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {

            }

        });


    }


    public void logout() {
        String os = getDeviceId(getApplicationContext());
        mAPIService.getLogout(os, login_user.getAccesstoken())
                .enqueue(new Callback<Success_Message_DC>() {
                    @Override
                    public void onResponse(Call<Success_Message_DC> call, Response<Success_Message_DC> response) {
                        // The stored token is removed once any HTTP response arrives, success or
                        // error; a network failure leaves it in place.
                        sharedPreferencesc.edit().remove("accesstoken").apply();
                        if (response.isSuccessful()) {

                        } else {


                        }
                    }

                    @Override
                    public void onFailure(Call<Success_Message_DC> call, Throwable t) {

                    }

                });
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();

        // At the root, a first press arms doubleBackToExitPressedOnce and shows a toast; a second
        // press within 1000 ms finishes the activity and sends the logout request. With fragments
        // on the back stack, popFragment is used instead.
        if (count == 0) {

            if (doubleBackToExitPressedOnce) {
                super.finish();
                // finish does not cancel work already queued, so the logout request is enqueued
                // and handled after the activity starts closing.
                logout();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(getApplicationContext(), TextInfo.DOUBLE_PRESS_TO_EXIT_THIS_APP, Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 1000);
        } else {
            popFragment(getSupportFragmentManager());
        }


    }

    /**
     * Page order fixes the indexes the tab listener uses: 0 home, 1 BAP, 2 the FragmentComing page
     * shown for discovery, 3 more, 4 voucher, and 5 the scan page appended later. All five
     * fragments get the same bundle with login, profile, access flag and the three icon lists.
     */
    private void initViewPager() {
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
        bundle.putParcelable(Constants.PROFILE_OBJECT, user);
        bundle.putBoolean(Constants.DASHBOARDACCESS,accessDashboard);
        // The casts succeed because dashboard, partner and other are created as ArrayList.
        bundle.putParcelableArrayList(Constants.DashBoard_Object, (ArrayList<? extends android.os.Parcelable>) dashboard);
        bundle.putParcelableArrayList(Constants.PARTNER_OBJECT, (ArrayList<? extends android.os.Parcelable>) partner);
        bundle.putParcelableArrayList(Constants.OTHER_OBJECT, (ArrayList<? extends android.os.Parcelable>) other);
        main = new fragment_main();
        main.setArguments(bundle);
        pagerAdapter.addFragment(main);

        Activity_BAP_New abapn = new Activity_BAP_New();
        abapn.setArguments(bundle);
        pagerAdapter.addFragment(abapn);

        FragmentComing coming = new FragmentComing();
        coming.setArguments(bundle);
        pagerAdapter.addFragment(coming);

        activity_more_options more = new activity_more_options();
        more.setArguments(bundle);
        // When the more page reports a profile update, the home fragment reloads its profile info.
        more.setListener(new activity_more_options.MoreListener() {
            @Override
            public void updateProfile() {
                main.resetProfileInfo();
            }
        });
        pagerAdapter.addFragment(more);

        voucher = new FragmentScanRedeemVoucherParent();
        voucher.setArguments(bundle);
        pagerAdapter.addFragment(voucher);


        mainframe.setAdapter(pagerAdapter);
        // A limit of 5 keeps every page alive: from page 0 it covers pages 1 to 5, so with the
        // scan page there are six pages and none is destroyed when switching tabs.
        mainframe.setOffscreenPageLimit(5);
    }

    /**
     * Jumps the pager to page id without animation; the index follows initViewPager's order.
     */
    private void resetTabImg(int id) {
        mainframe.setCurrentItem(id, false);
    }

    /**
     * Shows the first DASH_DASHBOARD entry's background image and localized message, tagged with
     * DASH_DASHBOARD.
     */
    private void checkDashboardMessage(DashboardIconObject obj) {
        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
            promptnotallowmessage(String.valueOf(obj.getBgimage()), obj.getMessage_cn(), Constants.DASH_DASHBOARD);
        } else {
            promptnotallowmessage(String.valueOf(obj.getBgimage()), obj.getMessage(), Constants.DASH_DASHBOARD);
        }
    }

    /**
     * Used when dashboard access is off; it passes the fixed image argument "1" and a fixed
     * maintenance text in Chinese or English, because there may be no dashboard entry to take a
     * message from.
     */
    private void checkDisableDashboardMessage() {
        if (user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
            promptnotallowmessage("1", "M汇通正进行系统维修", Constants.DASH_DASHBOARD);
        } else {
            promptnotallowmessage("1", "MMspot is under system maintenance", Constants.DASH_DASHBOARD);
        }
    }

    @Override
    public void setupListener() {

    }

    /**
     * Shows a FunctionControlMessage dialog with the given image, message and variable. Its
     * back-to-login action starts Activity_Login; the second setFlags replaces the first, so the
     * intent carries NEW_TASK and CLEAR_TASK, which clears the task before login starts.
     */
    public void promptnotallowmessage(String imageurl, String message, String variable) {
        FunctionControlMessage dialog2 = new FunctionControlMessage();
        dialog2.setupListener(new FunctionControlMessage.DialogListener() {
            @Override
            public void BackLogin() {
                Intent login = new Intent(MMspot_Home.this, Activity_Login.class);
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(login);
            }

            @Override
            public void IntentVoucher() {
            }

        });
        dialog2.showControlMessage(this, imageurl, message, variable);

    }

    /**
     * Offers the received voucher. Besides the same login action, its voucher action opens
     * ActivityVoucherList with the login and profile objects.
     */
    public void showReceiveVoucherDialog(String s, String description, String img, String from_msisdn) {
        FunctionControlMessage dialog = new FunctionControlMessage();
        dialog.setupListener(new FunctionControlMessage.DialogListener() {
            @Override
            public void BackLogin() {
                Intent login = new Intent(MMspot_Home.this, Activity_Login.class);
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(login);
            }

            @Override
            public void IntentVoucher() {
                Intent intent = new Intent(getApplicationContext(), ActivityVoucherList.class);

                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                bundle.putParcelable(Constants.PROFILE_OBJECT, user);

                intent.putExtras(bundle);
                startActivity(intent);

            }

        });
        dialog.showReceivedVoucherMessage(this, s, description, img, from_msisdn);

    }

    /**
     * Copies the icon into a new object whose allowed value and sort are the ones picked for the
     * user's series, so later code reads one column without knowing the series.
     */
    private void storeDashboard(DashboardIconObject obj, Integer allowed, String sort) {
        dashboard.add(new DashboardIconObject(obj.getId(), obj.getName(), obj.getVariable(), obj.getUrl(), obj.getAlloweduserstatus(), obj.getStatus(), allowed, obj.getIcon(), sort, obj.getLocation(),
                obj.getBgimage(), obj.getMessage(), obj.getMessage_cn(), obj.getDisableimg(), obj.getDisablemsg(), obj.getDiablemsg_cn(),
                obj.getStarttime(), obj.getEndtime(), obj.getPublicmsg(), obj.getPublicmsg_cn(), obj.getBiz(), obj.getBizsort(), obj.getBizmsg(), obj.getBizmsg_cn()));
    }

    /**
     * Same copy as storeDashboard, with the bottom list sorted after each append.
     */
    private void storeBottomNav(DashboardIconObject obj, Integer newallowed, String newsort) {
        bottom.add(new DashboardIconObject(obj.getId(), obj.getName(), obj.getVariable(), obj.getUrl(), obj.getAlloweduserstatus(), obj.getStatus(), newallowed, obj.getIcon(), newsort, obj.getLocation(),
                obj.getBgimage(), obj.getMessage(), obj.getMessage_cn(), obj.getDisableimg(), obj.getDisablemsg(), obj.getDiablemsg_cn(),
                obj.getStarttime(), obj.getEndtime(), obj.getPublicmsg(), obj.getPublicmsg_cn(), obj.getBiz(), obj.getBizsort(), obj.getBizmsg(), obj.getBizmsg_cn()));
        // Collections.sort is stable, so entries that compare equal keep their arrival order.
        Collections.sort(bottom);


    }

    /**
     * partner keeps the order in which icons arrive; the sort touches only bottom, which
     * storeBottomNav already keeps sorted, so its order does not change.
     */
    protected void storePartner(DashboardIconObject obj, Integer allowed, String sort) {
        Collections.sort(bottom);
        partner.add(new DashboardIconObject(obj.getId(), obj.getName(), obj.getVariable(), obj.getUrl(), obj.getAlloweduserstatus(), obj.getStatus(), allowed, obj.getIcon(), sort, obj.getLocation(),
                obj.getBgimage(), obj.getMessage(), obj.getMessage_cn(), obj.getDisableimg(), obj.getDisablemsg(), obj.getDiablemsg_cn(),
                obj.getStarttime(), obj.getEndtime(), obj.getPublicmsg(), obj.getPublicmsg_cn(), obj.getBiz(), obj.getBizsort(), obj.getBizmsg(), obj.getBizmsg_cn()));

    }

    /**
     * Same copy for the other list, kept in arrival order.
     */
    private void storeOther(DashboardIconObject obj, Integer allowed, String sort) {
        other.add(new DashboardIconObject(obj.getId(), obj.getName(), obj.getVariable(), obj.getUrl(), obj.getAlloweduserstatus(), obj.getStatus(), allowed, obj.getIcon(), sort, obj.getLocation(),
                obj.getBgimage(), obj.getMessage(), obj.getMessage_cn(), obj.getDisableimg(), obj.getDisablemsg(), obj.getDiablemsg_cn(),
                obj.getStarttime(), obj.getEndtime(), obj.getPublicmsg(), obj.getPublicmsg_cn(), obj.getBiz(), obj.getBizsort(), obj.getBizmsg(), obj.getBizmsg_cn()));

    }

    @Override
    public void networkAvailable() {
        network = 1;

    }

    @Override
    public void networkUnavailable() {
        // When isOnline also reports no connection the no-network notice is shown; otherwise
        // nothing visible happens.
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork(getApplicationContext());
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
            }
        }

    }

    /* Starts the location request if fine location is granted, otherwise asks for it */
    @SuppressLint("NewApi")
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initialLocationRequest();
        } else {
            String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION};
            // Request code 101 is matched in onRequestPermissionsResult. NewApi is suppressed
            // because Activity.requestPermissions exists only from API 23.
            requestPermissions(permission, 101);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denial, or an empty result when the request is interrupted, still opens page 2, but no
        // location updates start.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initialLocationRequest();
            } else {

                resetTabImg(2);

            }
        }

    }

    /**
     * Replaces any earlier callback so repeated discovery visits do not stack update streams, then
     * starts updates with the request built in initialLocationRequest, which must exist first.
     * MissingPermission is suppressed because only the granted-permission path reaches here.
     */
    @SuppressLint("MissingPermission")
    private void initialLocationCallBack() {
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        // 创建位置回调对象
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Each result writes longitude and latitude into Activity_Login's static fields;
                // within a batch the last location wins.
                for (Location location : locationResult.getLocations()) {
                    // 处理位置信息
                    Activity_Login.current_lot = location.getLongitude();
                    Activity_Login.current_lat = location.getLatitude();
                }
            }
        };

        // 实例化融合位置提供器对象
        mFusedLocationClient = new FusedLocationProviderClient(getApplicationContext());

        // 请求位置更新
        mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
    }

    /**
     * Builds a high-accuracy request and asks the settings client whether device settings meet it.
     * On success updates start and page 2 opens. A resolvable failure shows the system dialog
     * under request code 100 and opens page 2 at once, before the user answers; any other failure
     * leaves the pager where it is.
     */
    private void initialLocationRequest() {
        // 创建位置请求对象
        locationRequest = LocationRequest.create();
        // 设置优先级为高精度
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 设置位置更新间隔时间为30秒
        locationRequest.setInterval(30000);
        // 设置位置更新最快时间为5秒
        locationRequest.setFastestInterval(5000);

// Build location settings request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // setAlwaysShow shows the settings dialog without the option to never ask again.
        builder.setAlwaysShow(true);

// Check if location settings are satisfied
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

// If location settings are satisfied, proceed with location updates
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                initialLocationCallBack();
                resetTabImg(2);
            }
        });

// If location settings are not satisfied, prompt user to enable them
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only a ResolvableApiException can show the dialog; if starting it throws
                // SendIntentException, the page change below is skipped.
                if (e instanceof ResolvableApiException) {
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(MMspot_Home.this, 100);
                        resetTabImg(2);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }

            }
        });

    }


}
