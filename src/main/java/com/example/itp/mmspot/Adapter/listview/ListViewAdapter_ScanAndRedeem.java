/*
 * Shows scan-and-redeem payments as rows with company name, transaction id split over two views,
 * date, total pay and its MA and MRS parts. The ref line joins the first character of the total
 * pay with the total including SMS pay, padded to two decimals and followed by the airtime label.
 * Amount and MA/MRS text take a fixed colour when the total pay starts with "+" and red otherwise.
 * A tap on a row hands its record to the listener, which setupListener has to set before any tap.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.ScanAndRedeem_DataController;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class ListViewAdapter_ScanAndRedeem extends BaseAdapter {
    Activity activity;
    /**
     * Backing list; getCount and every bind read it by position.
     */
    ArrayList<ScanAndRedeem_DataController> data;
    Context context;


    AssetManager assetManager;


    onclickListener listener;

    ImageHolder holder = null;


    public ListViewAdapter_ScanAndRedeem(Context context, ArrayList<ScanAndRedeem_DataController> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Views and typefaces are set up only for a fresh row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.row_listview_scan_detail, parent, false);

            holder = new ImageHolder();

            holder.textView_tocompanyname = (TextView)convertView.findViewById(R.id.textView_tocompanyname);
            holder.textView_transactionid = (TextView)convertView.findViewById(R.id.textView_transactionid);
            holder.textView_ref = (TextView)convertView.findViewById(R.id.textView_ref);
            holder.textView_transactionid2 = (TextView)convertView.findViewById(R.id.textView_transactionid2);
            // The date view is the one with the id textView_message.
            holder.textView_datetime = (TextView)convertView.findViewById(R.id.textView_message);
            holder.textView_amount = (TextView)convertView.findViewById(R.id.textView_amount);
            holder.textView_total_MAMRS = (TextView)convertView.findViewById(R.id.textView_total_MAMRS);
            holder.viewground = (LinearLayout) convertView.findViewById(R.id.viewground);


            Typeface typefaceblack = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
            Typeface typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            holder.textView_tocompanyname.setTypeface(typefacemedium);
            holder.textView_transactionid.setTypeface(typefacemedium);
            holder.textView_transactionid2.setTypeface(typefacemedium);
            holder.textView_ref.setTypeface(typefacebook);
            holder.textView_datetime.setTypeface(typefacebook);
            holder.textView_amount.setTypeface(typefacemedium);
            holder.textView_total_MAMRS.setTypeface(typefacemedium);

            convertView.setTag(holder);

        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        String tid = data.get(position).getS_TRANSACTION_ID();

        // Ids longer than 12 characters split before their last 10. Example: a 15-character id
        // shows 5 characters, then 10 in the second view; a 12-character id stays whole.
        if (tid.length() > 12) {

            String firsthalf = tid.substring( 0, tid.length() - 10 );
            String secondhalf = tid.substring( tid.length() - 10 );

            String sever = firsthalf + "\n" + secondhalf;

            holder.textView_transactionid.setText( firsthalf );
            holder.textView_transactionid2.setText( secondhalf );

        } else {
            holder.textView_transactionid.setText( tid );
            // Cleared so that a recycled row which last showed a long id does not keep its old
            // tail.
            holder.textView_transactionid2.setText( "" );
        }

        holder.textView_tocompanyname.setText(""+data.get( position ).getS_TO_COMPANY_NAME());

        String unit = "";

        // Pads a single decimal digit. Example: "-12.5" loses its "-" to give "12.5", the part
        // after the dot is "5", so unit becomes "12.50" plus the airtime label; "3.25" stays
        // "3.25".
        try{
            String totalSP = data.get(position).getS_TOTAL_WITH_SMS_PAY().replace("-","");
            // With no dot, split yields one element and index 1 throws; the catch leaves unit as
            // "", so the ref shows only the sign. replace strips every "-", not only a leading
            // one.
            String decimal = totalSP.split("\\.")[1];
            if(decimal.length()==1){
                unit = data.get(position).getS_TOTAL_WITH_SMS_PAY().replace("-","")+"0 "+TextInfo.M_AIRTIME;
            }else{
                unit = data.get(position).getS_TOTAL_WITH_SMS_PAY().replace("-","")+" "+TextInfo.M_AIRTIME;
            }

        }catch (Exception ignored){

        }

        holder.textView_datetime.setText("" + data.get(position).getS_PAYMENR_DATETIME());
        holder.textView_amount.setText("" + data.get(position).getS_TOTAL_PAY());
        // Shows the MA and MRS parts in brackets, e.g. "( 5 MA, 2 MRS )".
        holder.textView_total_MAMRS.setText("( "+data.get(position).getS_TOTAL_PAY_MA()+" MA, "+data.get(position).getS_TOTAL_PAY_MRS()+" MRS )");

        // substring(0,1) throws on an empty total pay and nothing catches it here, so
        // getS_TOTAL_PAY must hold at least one character.
        String sign = data.get(position).getS_TOTAL_PAY().substring(0,1);

        holder.textView_ref.setText(""+sign+unit);

        // Only a leading "+" picks the fixed hex colour; "-" or any other first character gives
        // red.
        if (sign.equals( "+" )){
            holder.textView_amount.setTextColor( Color.parseColor("#87CA70") );
            holder.textView_total_MAMRS.setTextColor( Color.parseColor("#87CA70") );
        }else {
            holder.textView_amount.setTextColor( Color.RED );
            holder.textView_total_MAMRS.setTextColor( Color.RED );
        }


        convertView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the record at the position captured when this row was last bound.
                listener.getDetails( data.get( position ) );


            }
        } );



        return convertView;
    }

    public void setupListener(onclickListener listener) {
        this.listener = listener;
    }

    public interface onclickListener {
        void getDetails(ScanAndRedeem_DataController data);

    }

    /**
     * Views of one row, looked up once and kept as its tag.
     */
    class ImageHolder  {
        TextView textView_tocompanyname,textView_transactionid,textView_datetime,textView_amount,textView_total_MAMRS,textView_ref,textView_transactionid2;
        LinearLayout viewground;

    }
}
