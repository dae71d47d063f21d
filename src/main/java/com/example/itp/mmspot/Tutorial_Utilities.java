/*
 * A fragment that shows a fixed tutorial screen. When the fragment manager asks for its view, it
 * inflates the tutorial_utilities layout and returns it; it does no data loading, sets no
 * listeners and changes no state during its lifecycle.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Data_Controller.ScanAndRedeem_DataController;

import java.util.ArrayList;

public class Tutorial_Utilities extends Fragment {


    static String TAG_TOTAL = "total";
    static String TAG_CURRENTPAGE = "currentPage";
    static String TAG_NEXTPAGE = "nextPage";
    static String TAG_HASNEXT = "hasNext";
    static String TAG_PERPAGE = "perPage";

    static String TAG_DATA = "data";
    static String TAG_TOTAL_PAY = "total_pay";
    static String TAG_REF = "ref";
    static String TAG_PAYMENR_DATETIME = "payment_datetime";
    static String TAG_TOTAL_MTR_PAY = "total_MTR_pay";
    static String TAG_TO_MERCHANT_ID = "to_merchant_id";
    static String TAG_TO_COMPANY_NAME = "to_company_name";
    static String TAG_TRANSACTION_ID = "transaction_id";
    static String TAG_AUTHCODE = "authCode";
    static String TAG_DESC1 = "desc1";
    static String TAG_DESC2 = "desc2";
    static String TAG_DEALER_CODE = "dealerCode";
    static String TAG_PAGE = "page";
    static String TAG_LANGUAGE = "language";


    String Username;
    static int pages = 1;
    boolean isLoading = false;
    String next = "";
    int pagenumber=0;
    Activity activity;
    TextView textView_norecordfound;
    Context context;
    ListViewAdapter_ScanAndRedeem adapter;
    ListView listview;
    ArrayList<ScanAndRedeem_DataController> arraylist = new ArrayList<ScanAndRedeem_DataController>();

    String language;
    Dialog dialog;

    /**
     * The fragment manager re-creates fragments through this public no-argument constructor after
     * a configuration change or a process restart, so it has to stay public and must not need
     * arguments.
     */
    public Tutorial_Utilities(){
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Passing false for attachToRoot matters because the fragment manager adds the returned
        // view to the container itself. Attaching it here too would give the view a parent twice,
        // and adding it would fail.
        return inflater.inflate(R.layout.tutorial_utilities, container, false);
    }




}
