/*
 * Adapts a list of transfer records to rows of a ListView, one row per entry in data. getView
 * inflates and styles a row layout only when it is given no recycled view, and keeps that row's
 * TextViews in an ImageHolder stored as the view's tag. It then fills the views from the record at
 * the requested position. The first character of the record's total decides whether the sending or
 * the receiving party is shown. Clicking a row hands its record to the onclickListener registered
 * through setupListener.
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

import com.example.itp.mmspot.Model.Transfer_DataController;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class ListViewAdapter_Transfer extends BaseAdapter {

    Context context;
    /**
     * Shared by every getView call and reassigned on each one, so it only describes the row
     * currently being bound.
     */
    ImageHolder holder = null;
    /**
     * Held by reference rather than copied, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    ArrayList<Transfer_DataController> data;

    Activity activity;

    onclickListener listener;

    /**
     * Caches the row's TextViews so a recycled row skips the findViewById lookups.
     */
    class ImageHolder {
        TextView textView_from, textView_to, textView_amount, textView_ref, textView_datetime,textView_transactionid,textView_transactionid2;
    }

    public ListViewAdapter_Transfer(Context context, ArrayList<Transfer_DataController> data){
        this.context = context;
        this.data = data;
    }

    /**
     * Receives the full record of a clicked row.
     */
    public interface onclickListener {
        public void getDetails(Transfer_DataController getdata);
    }

    /**
     * Must be called before any row is clicked, because the click handler calls listener without a
     * null check.
     */
    public  void setupListener(onclickListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the record's string form, not the record itself.
        return data.get(position).toString();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position,  View ALVConvertview , ViewGroup parent) {

        // A null convertView means no row can be recycled, so the layout is inflated and styled
        // once here. A reused view already carries its fonts and its holder in the tag.
        if (ALVConvertview == null) {
            LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ALVConvertview = inflater.inflate(R.layout.row_listview_reload_detail, parent, false);
            holder = new ImageHolder();
            holder.textView_to = (TextView) ALVConvertview.findViewById(R.id.textView_to);
            holder.textView_transactionid = (TextView) ALVConvertview.findViewById(R.id.textView_transactionid);
            holder.textView_from = (TextView) ALVConvertview.findViewById(R.id.textView_from);
            // The date and time text is written into the view whose id is textView_message.
            holder.textView_datetime = (TextView) ALVConvertview.findViewById(R.id.textView_message);
            holder.textView_ref = (TextView) ALVConvertview.findViewById(R.id.textView_ref);
            holder.textView_amount = (TextView) ALVConvertview.findViewById(R.id.textView_amount);
            holder.textView_transactionid2 = (TextView) ALVConvertview.findViewById(R.id.textView_transactionid2);

            Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
            Typeface myTypefaceBO = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.ttf");
            Typeface myTypefaceBK = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface myTypefaceM = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            holder.textView_to.setTypeface(myTypefaceBO);
            holder.textView_from.setTypeface(myTypefaceBO);
            holder.textView_transactionid.setTypeface(myTypefaceM);
            holder.textView_transactionid2.setTypeface(myTypefaceM);
            holder.textView_ref.setTypeface(myTypefaceBK);
            holder.textView_datetime.setTypeface(myTypefaceBK);
            holder.textView_amount.setTypeface(myTypefaceM);

            holder.textView_transactionid.setVisibility(View.GONE);
            holder.textView_transactionid2.setVisibility(View.GONE);

            ALVConvertview.setTag(holder);
        } else
        {
            holder = (ImageHolder) ALVConvertview.getTag();
        }

        // This is reapplied on every bind, so the "to" view stays hidden on recycled rows too.
        holder.textView_to.setVisibility(View.GONE);
        // The id must be non-null. With 15 characters, the first 5 go to the first view and the
        // last 10 to the second. Ids of 12 characters or fewer go whole to the first view.
        String ori = data.get(position).getT_TRANSACTION_ID();
        if(ori.length()>12){
            // split the transaction id so its last 10 characters go on a second line
            String prefix = ori.substring(0, ori.length()-10);
            String suffix = ori.substring(ori.length()-10);
            String combined = prefix + "\n" + suffix;
            holder.textView_transactionid.setText(prefix);
            holder.textView_transactionid2.setText(suffix);

        }else{
            holder.textView_transactionid.setText(ori);
            // Clearing the second view stops a recycled row from keeping the previous row's
            // suffix.
            holder.textView_transactionid2.setText("");
        }

        String textBalance = data.get(position).getT_TOTAL_WITH_SMS_PAY();
        String value = "0";
        if(textBalance.length()>=3){
            value = textBalance.substring(textBalance.length()-3);
        }
        // Concatenating with "" turns a null getter result into the text "null" instead of
        // failing.
        holder.textView_datetime.setText("" + data.get(position).getT_RELOAD_DATETIME());
        holder.textView_ref.setText(textBalance + " " + TextInfo.M_AIRTIME);
        holder.textView_amount.setText("" + textBalance);

        // The sign of the total picks the party to show. For "+10.00" the sender is shown; for
        // "-10.00" or any other first character the receiver is shown. An empty total makes
        // substring throw.
        if(data.get(position).getT_TOTAL_WITH_SMS_PAY().substring(0,1).equals("+")){
            holder.textView_from.setText("" + data.get(position).getT_RELOAD_FROM());
        }else {
            holder.textView_from.setText("" + data.get(position).getT_RELOAD_TO());
        }

        // A new listener is attached on every bind, so the captured position always matches the
        // data now shown in this row.
        ALVConvertview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.getDetails(data.get(position));
            }
        });

        return ALVConvertview;
    }
}
