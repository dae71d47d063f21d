/*
 * Shows transfer history records as ListView rows built from the row_listview_reload_detail
 * layout. As in the other list adapters, getView inflates a row and caches its TextViews in an
 * ImageHolder tag only when no recycled view is passed. It then refills every shown field from the
 * record at that position. The sign of the stored amount decides both the amount colour and which
 * party appears in the textView_from view: the sender for amounts starting with "+", the recipient
 * otherwise. The separate textView_to view is hidden on every call.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Data_Controller.Transfer_DataController;

import java.util.ArrayList;

public class ListViewAdapter_Transfer extends BaseAdapter {
    Context context;
    ArrayList<Transfer_DataController> data ;
    Activity activity;
    /**
     * Reassigned on each getView call to the holder of the row being bound.
     */
    ImageHolder holder = null;
    public ListViewAdapter_Transfer(Context context, ArrayList<Transfer_DataController> data){
        this.context = context;
        this.data = data;
    }

    public int getCount(){
        return data.size();
    }

    public Object getItem(int position){
        // Returns the record's string form rather than the record itself.
        return data.get(position).toString();
    }


    public long getItemId(int position) {
        // Ids are positions, not values taken from the records.
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent){

        View row = convertView;
        // Only a new row is inflated and given views and fonts; a recycled convertView already
        // holds its ImageHolder in the tag.
        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_listview_reload_detail, parent, false);
            holder = new ImageHolder();

            holder.textView_to = (TextView) row.findViewById(R.id.textView_to);
            holder.textView_transactionid = (TextView) row.findViewById(R.id.textView_transactionid);
            holder.textView_from = (TextView) row.findViewById(R.id.textView_from);
            holder.textView_datetime = (TextView) row.findViewById(R.id.textView_message);
            holder.textView_ref = (TextView) row.findViewById(R.id.textView_ref);
            holder.textView_amount = (TextView) row.findViewById(R.id.textView_amount);
            holder.textView_transactionid2 = (TextView) row.findViewById(R.id.textView_transactionid2);

            // Typefaces are loaded from assets once per inflated row; recycled rows keep the ones
            // set here.
            Typeface face_black = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
            Typeface face_bold = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.ttf");
            Typeface face_book = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface face_light = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface face_medium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            holder.textView_to.setTypeface(face_bold);
            holder.textView_from.setTypeface(face_bold);
            holder.textView_transactionid.setTypeface(face_medium);
            holder.textView_transactionid2.setTypeface(face_medium);
            holder.textView_ref.setTypeface(face_medium);
            holder.textView_datetime.setTypeface(face_light);
            holder.textView_amount.setTypeface(face_medium);


            row.setTag(holder);
        }else{
            holder = (ImageHolder)row.getTag();
        }
        // Hidden on every bind rather than only at inflation; the counterparty is shown in
        // textView_from instead.
        holder.textView_to.setVisibility(View.GONE);

        // Long transaction IDs are split: the last 10 characters go on a second line
        String transactionID = data.get(position).getT_TRANSACTION_ID();
        // Only IDs longer than 12 characters are split; shorter ones go whole on the first line. For example, a 16-character ID
        // shows its first 6 characters on the first line and its last 10 on the second.
        if(transactionID.length() > 12){
            String letter = transactionID.substring(0, transactionID.length()-10);
            String letter2 = transactionID.substring(transactionID.length()-10);
            String splitValue = letter+"\n"+letter2;

            holder.textView_transactionid.setText(letter);
            holder.textView_transactionid2.setText(letter2);
        }else{
            holder.textView_transactionid.setText(transactionID);
            // Clearing the second line stops a recycled row from showing the tail of an earlier,
            // longer ID.
            holder.textView_transactionid2.setText("");
        }

        // The stored amount string is displayed unchanged, sign included; a null amount makes the
        // length check below throw NullPointerException.
        String transactionAmount = data.get(position).getT_RELOAD_AMOUNT();
        String transactionCount;
        if(transactionAmount.length() >= 3){
            transactionCount = transactionAmount.substring(transactionAmount.length()-3);
        }


        // Concatenation with "" shows a null date or reference as the text "null".
        holder.textView_datetime.setText(data.get(position).getT_RELOAD_DATETIME()+"");
        holder.textView_ref.setText(data.get(position).getT_REF()+"");
        holder.textView_amount.setText(""+transactionAmount);

        // Its first character picks the branch below: for example "+100.00" is coloured #87CA70
        // and shows getT_RELOAD_FROM, while "-100.00" is red and shows getT_RELOAD_TO.
        String reloadAmount  = data.get(position).getT_RELOAD_AMOUNT();
        // An empty amount string makes substring(0,1) throw StringIndexOutOfBoundsException.
        String get_character = reloadAmount.substring(0,1);

        // Incoming transfers show the sender, outgoing ones the recipient
        if(get_character.equals("+")){
            holder.textView_amount.setTextColor(Color.parseColor("#87CA70"));
            holder.textView_from.setText(data.get(position).getT_RELOAD_FROM()+"");
        }else{
            holder.textView_amount.setTextColor(Color.RED);
            holder.textView_from.setText(data.get(position).getT_RELOAD_TO()+"");
        }

        // The listener body is empty, but attaching it makes the row clickable, so taps stop at
        // the row.
        row.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

            }
        });
        return row;
    }

    /**
     * Holds one row's TextViews, stored in the row's tag so recycled rows skip findViewById.
     */
    class ImageHolder{
        TextView textView_to,textView_transactionid,textView_ref,textView_datetime,textView_amount,textView_from,textView_transactionid2;

    }
}
