/*
 * Renders one row_item_user_info row with the registered name, the M2Care number and an entry that
 * opens the user's QR code. The name and number come from the constructor. A registered name equal
 * to the text "null" is replaced by the registered name of MMspot_Home.user. Tapping the QR
 * section loads a Base64 string saved in preferences and decodes it into a bitmap. When decoding
 * succeeds, it shows the bitmap in a User_QR dialog with the user's full name and mobile number
 * from MMspot_Home.user.
 */
package com.example.itp.mmspot.Adapter.Profile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Dialog.qr.User_QR;
import com.example.itp.mmspot.Model.Profile.UserLogList;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.PrefManager;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.List;

public class UserInforAdapter extends RecyclerView.Adapter<UserInforAdapter.MyViewHolder> {

    Context ctx;
    List<UserLogList> userLog ;
    OnItemClickListener listener;
    /**
     * The activity the QR dialog is shown on; ctx serves only to open the preferences.
     */
    Activity activity;
    String m2careno, registered_name;

    public UserInforAdapter(Context context, Activity a, String m2careno, String registered_name)
    {
        this.ctx = context;
        this.activity = a;
        this.userLog = userLog;
        this.m2careno = m2careno;
        this.registered_name = registered_name;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView_regis1, textView_registered, textView_m2, textView_m2carenumber, textView_qr1;
        private LinearLayout layout_qrcode;

        public MyViewHolder(View itemView) {
            super(itemView);

            textView_regis1 = (TextView) itemView.findViewById(R.id.textView_regis1);
            textView_registered = (TextView) itemView.findViewById(R.id.textView_registered);
            textView_m2 = (TextView) itemView.findViewById(R.id.textView_m2);
            textView_m2carenumber = (TextView) itemView.findViewById(R.id.textView_m2carenumber);
            textView_qr1 = (TextView) itemView.findViewById(R.id.textView_qr1);
            layout_qrcode = (LinearLayout) itemView.findViewById(R.id.layout_qrcode);
        }

        public void bind(int position) {

            textView_regis1.setText(TextInfo.REGISTRED_NAME);
            // Compares against the literal text "null", so registered_name itself must not be null
            // or equals would throw here.
            if(registered_name.equals("null"))
            {
                textView_registered.setText(MMspot_Home.user.getRegisteredname());
            }
            else
            {
                textView_registered.setText(registered_name);
            }
            textView_m2.setText(TextInfo.M2CARE_NUMBER);
            textView_m2carenumber.setText(m2careno);
            // The row shows only these labels and values; the QR image is not loaded until the
            // section is tapped.
            textView_qr1.setText(TextInfo.MY_QR_CODE);



            layout_qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The saved image is read again on every tap, so the latest stored QR is used.
                    // Base64.decode throws IllegalArgumentException if the stored text isn't valid
                    // Base64.
                    byte[] imageAsBytes = Base64.decode(
                            new PrefManager(ctx).getStringItem(Constants.INTENT_QR_BITMAP).getBytes()
                    , Base64.DEFAULT);
                    Bitmap myBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    // decodeByteArray returns null when the bytes don't form an image, in which
                    // case the tap does nothing.
                    if (myBitmap != null) {
                        User_QR qrDialog = new User_QR();
                        qrDialog.showQR(activity, MMspot_Home.user.getFullname(), MMspot_Home.user.getMobileno(), myBitmap);
                    }
                }
            });
        }
    }

    public UserInforAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_user_info, parent, false);
        return new UserInforAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UserInforAdapter.MyViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setAdapterListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnItemClickListener {

    }

    @Override
    public int getItemCount() {
        // Always exactly one row; position does not select any data.
        return 1;
    }
}
