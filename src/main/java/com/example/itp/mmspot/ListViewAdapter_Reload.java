/*
 * Turns a list of reload records into ListView rows, one row per entry, using the
 * row_listview_reload_detail layout. The list passed to the constructor is held by reference, so
 * getCount and getView read whatever it holds at call time. getView inflates a row only when no
 * recycled view is offered, and keeps that row's TextViews in an ImageHolder stored as the row's
 * tag. On every call it then refills the texts and the amount colour from the record at that
 * position.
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

import com.example.itp.mmspot.Data_Controller.Reload_DataController;

import java.util.ArrayList;

public class ListViewAdapter_Reload extends BaseAdapter {
    Context context;
    ArrayList<Reload_DataController> data ;
    Activity activity;
    /**
     * Points to the holder of whichever row getView bound last; it is reassigned on every call, so
     * it only ever refers to the row being bound.
     */
    ImageHolder holder = null;

    public ListViewAdapter_Reload(Context context, ArrayList<Reload_DataController> data){
        this.context = context;
        this.data = data;
    }

    public int getCount(){
        return data.size();
    }

    public Object getItem(int position){
        // Returns the record's string form rather than the record itself, so callers of getItem
        // receive a String.
        return data.get(position).toString();
    }


    public long getItemId(int position) {
        // Ids are just positions, so the id of a record changes when the list is reordered or
        // entries are removed.
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent){

        View row = convertView;
        // Inflation, view lookup and font setup run only for new rows; a recycled convertView
        // already carries its holder in the tag.
        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_listview_reload_detail, parent, false);
            holder = new ImageHolder();

            holder.textView_transactionID = (TextView) row.findViewById(R.id.textView_transactionid);
            holder.textView_from = (TextView) row.findViewById(R.id.textView_from);
            holder.textView_datetime = (TextView) row.findViewById(R.id.textView_message);
            holder.textView_ref = (TextView) row.findViewById(R.id.textView_ref);
            holder.textView_amount = (TextView) row.findViewById(R.id.textView_amount);
            holder.textView_transactionid2 = (TextView) row.findViewById(R.id.textView_transactionid2);
            // The layout's second ID line is hidden for reload rows, because the tail of a long ID
            // goes into the ref field here instead.
            holder.textView_transactionid2.setVisibility(View.GONE);


            // Fonts are loaded from assets only when a row is inflated; recycled rows keep the
            // typefaces set below.
            Typeface face_black = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
            Typeface face_bold = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.ttf");
            Typeface face_book = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface face_light = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface face_medium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            holder.textView_from.setTypeface(face_bold);
            holder.textView_transactionID.setTypeface(face_medium);
            holder.textView_ref.setTypeface(face_medium);
            holder.textView_datetime.setTypeface(face_light);
            holder.textView_amount.setTypeface(face_medium);


            row.setTag(holder);
        }else{
            holder = (ImageHolder)row.getTag();
        }

        // Long transaction IDs are split: the last 10 characters go to the ref field
        String transactionID = data.get(position).getR_TRANSACTION_ID();
        // Only IDs longer than 12 characters are split; shorter ones are shown whole. For example, a 15-character ID
        // puts its first 5 characters in the ID field and its last 10 in ref.
        if(transactionID.length() > 12){
            String letter = transactionID.substring(0, transactionID.length()-10);
            String letter2 = transactionID.substring(transactionID.length()-10);
            String splitValue = letter+"\n"+letter2;

            holder.textView_transactionID.setText(letter);
            holder.textView_ref.setText(letter2);
        }else{
            holder.textView_transactionID.setText(transactionID);
            holder.textView_ref.setText("");
        }

        // Concatenating with an empty string turns a null value into the text "null" rather than
        // throwing.
        holder.textView_from.setText(data.get(position).getR_RELOAD_FROM()+"");
        holder.textView_datetime.setText(data.get(position).getR_RELOAD_DATETIME()+"");
        // The amount is shown with a leading "+" added in front of the stored value.
        holder.textView_amount.setText("+"+data.get(position).getR_RELOAD_AMOUNT());

        String reloadAmount  = data.get(position).getR_RELOAD_AMOUNT();
        // Takes the first character; an empty amount string makes substring throw
        // StringIndexOutOfBoundsException.
        String get_character = reloadAmount.substring(0,1);

        // Both branches set #87CA70, so reload amounts get that colour whatever the first
        // character is.
        if(get_character.equals("+")){
            holder.textView_amount.setTextColor(Color.parseColor("#87CA70"));
        }else{
            holder.textView_amount.setTextColor(Color.parseColor("#87CA70"));
        }


        // The listener does nothing, but attaching one makes the row clickable, so taps are
        // handled by the row itself.
        row.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

            }
        });
        return row;
    }

    /**
     * Caches a row's TextViews so that recycled rows skip findViewById; one instance lives in each
     * row's tag.
     */
    class ImageHolder{
        TextView textView_transactionID,textView_from,textView_amount,textView_datetime,textView_ref,textView_transactionid2;

    }
}
