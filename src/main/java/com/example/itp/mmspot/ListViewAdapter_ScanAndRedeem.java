/*
 * Turns a list of scan-and-redeem payment records into ListView rows built from the
 * row_listview_scan_detail layout. getView inflates a row and looks up its seven TextViews only
 * when no recycled view is passed, keeps them in an ImageHolder attached as the row tag, and then
 * fills every field from the record at the given position. Each row shows the payee company name,
 * a transaction ID split over two lines when long, a reference, the payment time, the total paid
 * and its MA and MRS parts. The total and its breakdown share one colour, chosen from the first
 * character of the total.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Data_Controller.ScanAndRedeem_DataController;

import java.util.ArrayList;

public class ListViewAdapter_ScanAndRedeem extends BaseAdapter {
    Context context;
    ArrayList<ScanAndRedeem_DataController> data ;
    Activity activity;
    /**
     * Holder of the row bound most recently; getView reassigns it on every call, either to a new
     * holder or to the one in the recycled row's tag.
     */
    ImageHolder holder = null;
    AssetManager assetManager;

    public ListViewAdapter_ScanAndRedeem(Context context, ArrayList<ScanAndRedeem_DataController> data){
        this.context = context;
        this.data = data;
    }

    public int getCount(){
        return data.size();
    }

    public Object getItem(int position){
        // Returns the record's string form, not the record object.
        return data.get(position).toString();
    }


    public long getItemId(int position) {
        // Ids are positions, so they follow the list order rather than the records themselves.
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent){

        View row = convertView;
        // Only a fresh row is inflated and set up; a recycled convertView already has its views
        // and fonts in place.
        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_listview_scan_detail, parent, false);
            holder = new ImageHolder();


            holder.textView_tocompanyname = (TextView) row.findViewById(R.id.textView_tocompanyname);
            holder.textView_transactionid = (TextView) row.findViewById(R.id.textView_transactionid);
            holder.textView_ref = (TextView) row.findViewById(R.id.textView_ref);
            holder.textView_transactionid2 = (TextView) row.findViewById(R.id.textView_transactionid2);
            // The payment time is shown in the view whose id is textView_message.
            holder.textView_datetime = (TextView) row.findViewById(R.id.textView_message);
            holder.textView_amount = (TextView) row.findViewById(R.id.textView_amount);
            holder.textView_total_MAMRS = (TextView) row.findViewById(R.id.textView_total_MAMRS);


            // Typefaces are created from assets once per inflated row, not on every bind.
            Typeface face_black = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
            Typeface face_book = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface face_light = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface face_medium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
            
            holder.textView_tocompanyname.setTypeface(face_medium);
            holder.textView_transactionid.setTypeface(face_medium);
            holder.textView_transactionid2.setTypeface(face_medium);
            holder.textView_ref.setTypeface(face_book);
            holder.textView_datetime.setTypeface(face_book);
            holder.textView_amount.setTypeface(face_medium);
            holder.textView_total_MAMRS.setTypeface(face_medium);

            row.setTag(holder);
        }else{
            holder = (ImageHolder)row.getTag();
        }

        // Long transaction IDs are split: the last 10 characters go on a second line
        String transactionID = data.get(position).getS_TRANSACTION_ID();
        // Only IDs longer than 12 characters are split; shorter ones show whole on the first line. For example, a 20-character ID
        // shows its first 10 characters on the first line and its last 10 on the second.
        if(transactionID.length() > 12){
            String letter = transactionID.substring(0, transactionID.length()-10);
            String letter2 = transactionID.substring(transactionID.length()-10);
            String splitValue = letter+"\n"+letter2;

            holder.textView_transactionid.setText(letter);
            holder.textView_transactionid2.setText(letter2);
        }else{
            holder.textView_transactionid.setText(transactionID);
            // Clearing the second line matters because a recycled row may still show the tail of a
            // longer ID from its previous position.
            holder.textView_transactionid2.setText("");
        }

        holder.textView_tocompanyname.setText(data.get(position).getS_TO_COMPANY_NAME()+"");
        holder.textView_ref.setText(data.get(position).getS_REF()+"");
        holder.textView_datetime.setText(data.get(position).getS_PAYMENR_DATETIME()+"");
        // Concatenation with "" turns a null total into the text "null".
        holder.textView_amount.setText(""+data.get(position).getS_TOTAL_PAY());
        // Builds the breakdown line; for an MA part of 10 and an MRS part of 5 it reads "( 10 MA,
        // 5 MRS )".
        holder.textView_total_MAMRS.setText("( "+data.get(position).getS_TOTAL_PAY_MA()+" MA, "+data.get(position).getS_TOTAL_PAY_MRS()+" MRS )");

        String reloadAmount  = data.get(position).getS_TOTAL_PAY();
        // First character of the total; an empty total string makes substring throw
        // StringIndexOutOfBoundsException.
        String get_character = reloadAmount.substring(0,1);

        // A total starting with "+" colours the amount and breakdown #87CA70; any other first
        // character, such as "-" in "-12.00", makes both red, and both views are set on every call
        // so a recycled row never keeps an earlier colour.
        if(get_character.equals("+")){
            holder.textView_amount.setTextColor(Color.parseColor("#87CA70"));
            holder.textView_total_MAMRS.setTextColor(Color.parseColor("#87CA70"));
        }else{
            holder.textView_amount.setTextColor(Color.RED);
            holder.textView_total_MAMRS.setTextColor(Color.RED);

        }

        // The listener body is empty, but attaching it makes the row clickable, so taps are taken
        // by the row.
        row.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

            }
        });
        return row;
    }

    /**
     * Holds one row's TextViews so recycled rows skip findViewById; stored in and read back from
     * the row's tag.
     */
    class ImageHolder{
        TextView textView_tocompanyname,textView_transactionid,textView_ref,textView_datetime,textView_amount,textView_total_MAMRS,textView_transactionid2;

    }
}
