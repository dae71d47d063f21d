/*
 * Runs a ZXing camera scanner inside the layout's scanner_view frame and turns a scanned code into
 * a redemption summary screen. The camera starts in onResume with this fragment as the result
 * handler, and it stops in onPause. Each decoded text is split on '|' and the whole array is sent
 * to Activity_ScanSummaryV2. A malformed code instead shows a retry warning and re-arms the
 * scanner.
 */
package com.example.itp.mmspot.Fragment.ScanRedeemV2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemV2.Activity_ScanSummaryV2;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanRedeemScanV2 extends BaseFragment implements ZXingScannerView.ResultHandler {
    private ApiInterface mApiServices;
    private ZXingScannerView mScannerView;
    FrameLayout contentFrame;

    private String MERCHANT_NAME;
    private String userNationality;
    private String passwordOnly;
    View view = null;

    private Boolean available = false;


    public static ScanRedeemScanV2 newInstance(){
        ScanRedeemScanV2 ScanRedeemScanV2 = new ScanRedeemScanV2();
        Bundle args = new Bundle();
        ScanRedeemScanV2.setArguments(args);
        return ScanRedeemScanV2;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_qr, container, false);
        mApiServices = ApiUtils.getAPIService();

        contentFrame = (FrameLayout) view.findViewById(R.id.scanner_view);
        // The scanner view is built in code and added to the frame, so a new one is made each time
        // the view is recreated.
        mScannerView = new ZXingScannerView(getActivity());
        contentFrame.addView(mScannerView);

        return view;
    }

    @Override
    public void handleResult(Result result) {
        String rawResult = result.toString();

        try {
            // split takes a regex, so the pipe is escaped. For example "S1|P1|B1" gives three
            // parts, while "S1|P1" leaves parts[2] out of range and lands in the catch.
            String[] parts = rawResult.split("\\|");
            // reading the first three parts rejects codes without three fields
            String staffid = parts[0].trim().toString();
            String pass = parts[1].trim().toString();
            String bap_id = parts[2].trim().toString();

            Intent intent2 = new Intent(getActivity(), Activity_ScanSummaryV2.class);
            Bundle bundle1 = new Bundle();
            // The untrimmed array goes to the summary screen, including any fields after the
            // third.
            bundle1.putStringArray(Constants.INTENT_ID, parts);
            intent2.putExtras(bundle1);
            getActivity().startActivity(intent2);

        } catch (Exception e) {
            Utils.custom_Warning_dialog(getActivity(), TextInfo.TRY_AGAIN);
            // The scanner stops its preview once it hands over a result, so the preview must be
            // resumed here to allow another try.
            mScannerView.resumeCameraPreview(this);

        }
    }

    private void checkBAPID(String bapid, String[] parts){
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before startCamera so that the first decode has somewhere to go.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void setupLayout(ViewGroup view) {

    }

    @Override
    public void setupListener() {

    }
}
