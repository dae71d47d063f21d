/*
 * Shows top-up records in the reload row layout with recipient, date, amount, the amount with its
 * type label, and a type badge. The transaction id views are hidden when a row is inflated, so
 * their split text never shows. Every bind resets the id texts and the badge's visibility, because
 * ListView recycles rows that still hold an earlier record's state. A tap hands the row's record
 * to the listener, which setupListener has to set before any tap.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.Topup.Topup_DataController;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class ListViewAdapter_Topup extends BaseAdapter {

    Activity activity;
    /**
     * Backing list; getCount and every bind read it by position.
     */
    ArrayList<Topup_DataController> data;
    Context context;

    onclickListener listener;

    ImageHolder holder = null;

    public ListViewAdapter_Topup(Context context, ArrayList<Topup_DataController> data) {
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
        // from its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Same layout file as the reload adapter, so the view ids match it.
            convertView = inflater.inflate(R.layout.row_listview_reload_detail, parent, false);

            holder = new ImageHolder();

            holder.textView_transactionid = (TextView) convertView.findViewById(R.id.textView_transactionid);
            holder.textView_datetime = (TextView) convertView.findViewById(R.id.textView_message);
            holder.textView_ref = (TextView) convertView.findViewById(R.id.textView_ref);
            holder.textView_amount = (TextView) convertView.findViewById(R.id.textView_amount);
            holder.textView_from = (TextView) convertView.findViewById(R.id.textView_from);
            holder.textView_transactionid2 = (TextView) convertView.findViewById(R.id.textView_transactionid2);
            holder.textView_MAMRS = (TextView) convertView.findViewById(R.id.textView_MAMRS);

            Typeface typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
            Typeface typefaceblack = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
            Typeface typefacebolder = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.ttf");
            Typeface typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");

            holder.textView_from.setTypeface(typefacebolder);
            holder.textView_transactionid.setTypeface(typefacemedium);
            holder.textView_transactionid2.setTypeface(typefacemedium);
            holder.textView_ref.setTypeface(typefacebook);
            holder.textView_datetime.setTypeface(typefacebook);
            holder.textView_amount.setTypeface(typefacemedium);
            holder.textView_MAMRS.setTypeface(typefacemedium);

            // No code in this adapter makes these two views visible again.
            holder.textView_transactionid.setVisibility(View.GONE);
            holder.textView_transactionid2.setVisibility(View.GONE);

            convertView.setTag(holder);

        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        String tid = data.get(position).getTP_TRANSACTION_ID();

        // Ids longer than 12 characters split before their last 10. Example: a 14-character id
        // gives 4 characters, then 10; shorter ids stay whole.
        if (tid.length() > 12) {

            String firsthalf = tid.substring(0, tid.length() - 10);
            String secondhalf = tid.substring(tid.length() - 10);

            String sever = firsthalf + "\n" + secondhalf;

            holder.textView_transactionid.setText(firsthalf);
            holder.textView_transactionid2.setText(secondhalf);

        } else {
            holder.textView_transactionid.setText(tid);
            // Cleared so a recycled row does not keep the tail of a previous long id.
            holder.textView_transactionid2.setText("");
        }

        holder.textView_from.setText("" + data.get(position).getTP_TOPUP_TO());
        holder.textView_datetime.setText("" + data.get(position).getTP_TOPUP_DATETIME());

        // Only "M-Airtime" is swapped for the TextInfo.M_AIRTIME label; every other type, "M-A"
        // included, is shown as stored. Example: amount "10" with type "M-A" gives "10 M-A". The
        // type must be non-null, since equals is called on it.
        if(data.get(position).getTP_topup_type().equals("M-Airtime")){
            holder.textView_ref.setText(data.get(position).getTP_TOPUP_AMOUNT() + " " + TextInfo.M_AIRTIME);
        }else if(data.get(position).getTP_topup_type().equals("M-A")){
            holder.textView_ref.setText(data.get(position).getTP_TOPUP_AMOUNT() + " " + data.get(position).getTP_topup_type());
        }else{
            holder.textView_ref.setText(data.get(position).getTP_TOPUP_AMOUNT() + " " + data.get(position).getTP_topup_type());
        }

        holder.textView_amount.setText("" + data.get(position).getTP_TOPUP_AMOUNT());

        // An empty type hides the badge; the other branch sets VISIBLE explicitly because a
        // recycled row may have been hidden by an earlier record.
        if(!data.get(position).getTP_topup_type().equals("")){
            holder.textView_MAMRS.setVisibility(View.VISIBLE);
            holder.textView_MAMRS.setText("" + data.get(position).getTP_topup_type());
        }else{
            holder.textView_MAMRS.setText("");
            holder.textView_MAMRS.setVisibility(View.GONE);
        }

        String fromtotal = data.get(position).getTP_TOPUP_AMOUNT().substring(0, 1);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the record at the position captured when this row was last bound.
                listener.getDetails(data.get(position));
            }
        });


        return convertView;
    }


    public void setupListener(onclickListener listener) {
        this.listener = listener;
    }

    public interface onclickListener {
        void getDetails(Topup_DataController data);

    }

    /**
     * Views of one row, looked up once and kept as the row's tag.
     */
    class ImageHolder {
        TextView textView_from, textView_transactionid, textView_datetime, textView_ref, textView_amount, textView_transactionid2, textView_MAMRS;

    }

}
