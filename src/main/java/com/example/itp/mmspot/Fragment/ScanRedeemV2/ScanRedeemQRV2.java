/*
 * Shows the signed-in user's name and mobile number beside a QR image that is kept in preferences
 * as Base64 text. onCreateView inflates the layout, binds the three views and only then calls
 * setData, so the views exist before they are filled. setData reads the user from the static
 * MMspot_Home.user, which has to be set before this fragment is shown.
 */
package com.example.itp.mmspot.Fragment.ScanRedeemV2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.PrefManager;

public class ScanRedeemQRV2 extends BaseFragment implements View.OnClickListener{

    View view = null;
    private TextView tv_name, tv_msisdn;
    private ImageView iv_qr;
    /**
     * Holds the bitmap decoded in setData and stays null until the view has been created.
     */
    private Bitmap qr;



    public static ScanRedeemQRV2 newInstance(){
        ScanRedeemQRV2 ScanRedeemQRV2 = new ScanRedeemQRV2();
        Bundle args = new Bundle();
        ScanRedeemQRV2.setArguments(args);
        return ScanRedeemQRV2;
    }

    public ScanRedeemQRV2(){
        qr=null;
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_scanv2_qr, container, false);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_msisdn = (TextView) view.findViewById(R.id.tv_msisdn);
        iv_qr = (ImageView) view.findViewById(R.id.iv_qr);
        setData();
        return view;
    }

    private void setData(){
        tv_name.setText(MMspot_Home.user.getFullname());
        tv_msisdn.setText(MMspot_Home.user.getMobileno());

        // The stored string is Base64 text of encoded image bytes, and Base64.decode throws
        // IllegalArgumentException if the text is not valid Base64.
        byte[] decodedString = Base64.decode(new PrefManager(getActivity().getApplicationContext()).getStringItem(Constants.INTENT_QR_BITMAP).getBytes(), Base64.DEFAULT); // get from prefs
        // decodeByteArray returns null when the bytes are not a readable image, which leaves the
        // ImageView empty.
        qr = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        iv_qr.setImageBitmap(qr);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setupLayout(ViewGroup view) {

    }

    @Override
    public void setupListener() {

    }
}
