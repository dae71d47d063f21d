/*
 * Shows one static tutorial page as a fragment. The framework calls onCreate, then onCreateView,
 * which inflates the tutorial_utilities layout and returns it as the fragment's full view. The
 * page content is defined entirely by that layout resource.
 */
package com.example.itp.mmspot.Fragment.tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_ScanAndRedeem;
import com.example.itp.mmspot.Base.BaseTempFragment;
import com.example.itp.mmspot.Model.ScanAndRedeem_DataController;

import java.util.ArrayList;

/**
 * Extends BaseTempFragment, so lifecycle calls pass to the base class wherever an override here
 * calls super.
 */
public class Tutorial_Utilities extends BaseTempFragment {

    ListViewAdapter_ScanAndRedeem adapter;

    ArrayList<ScanAndRedeem_DataController> arraylist = new ArrayList<ScanAndRedeem_DataController>();

    static String TAG_DATA = "data";
    static String TAG_TOTAL = "total";
    static String TAG_PAGE = "page";
    static String TAG_NEXTPAGE = "nextPage";
    static String TAG_PERPAGE = "perPage";
    static String TAG_HASNEXT = "hasNext";
    static String TAG_CURRENTPAGE = "currentPage";
    static String TAG_DESC1 = "desc1";
    static String TAG_DESC2 = "desc2";
    static String TAG_DEALER_CODE = "dealerCode";
    static String TAG_LANGUAGE = "language";
    static String TAG_TOTAL_MTR_PAY = "total_MTR_pay";
    static String TAG_TOTAL_PAY = "total_pay";
    static String TAG_REF = "ref";
    static String TAG_AUTHCODE = "authCode";
    static String TAG_PAYMENR_DATETIME = "payment_datetime";
    static String TAG_TO_MERCHANT_ID  = "to_merchant_id";
    static String TAG_TO_COMPANY_NAME  = "to_company_name";
    static String TAG_TRANSACTION_ID = "transaction_id";

    boolean isLoading = false;

    String next= "";

    int pagenumber = 0;
    /**
     * As a static field, pages is one value shared by every instance of this class, unlike the
     * per-instance pagenumber above.
     */
    static int pages = 1;

    Activity activity;
    Context context;

    ListView listview;
    TextView textView_norecordfound;


    String Username;
    String language;
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Keep the super call so BaseTempFragment's onCreate still runs; without it any setup in
        // the base class would be skipped.
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager itself adds the returned view to
        // container. With true, inflate would return container, which already has a parent, and
        // attaching it would throw. container may be null and only supplies layout params.
        View rootView = inflater.inflate(R.layout.tutorial_utilities, container, false);


        return rootView;
    }





}
