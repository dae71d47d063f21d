/*
 * Shows reload records as rows with source, date and amount, where the amount appears twice: once
 * prefixed with "+" and once followed by the airtime label. Both transaction id views are hidden
 * when a row is inflated, so the id text set on each bind never shows. A tap on a row hands that
 * row's record to the listener, which setupListener must set before any tap because the click
 * calls it without a null check.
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

import com.example.itp.mmspot.Model.Reload_DataController;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class ListViewAdapter_Reload extends BaseAdapter {

    Activity activity;
    /**
     * Backing list; getCount and every bind read it directly by position.
     */
    ArrayList<Reload_DataController> data;
    Context context;

    onclickListener listener;

    ImageHolder holder = null;

    public ListViewAdapter_Reload(Context context, ArrayList<Reload_DataController> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the record's toString text rather than the record.
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflation, view lookup and typefaces happen only for a fresh row; a recycled row reuses
        // the holder kept in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.row_listview_reload_detail, parent, false);

            holder = new ImageHolder();

            holder.textView_transactionID = (TextView) convertView.findViewById(R.id.textView_transactionid);
            holder.textView_from = (TextView) convertView.findViewById(R.id.textView_from);
            // The date view is the one with the id textView_message.
            holder.textView_datetime = (TextView) convertView.findViewById(R.id.textView_message);
            holder.textView_ref = (TextView) convertView.findViewById(R.id.textView_ref);
            holder.textView_amount = (TextView) convertView.findViewById(R.id.textView_amount);
            holder.textView_transactionid2 = (TextView) convertView.findViewById(R.id.textView_transactionid2);
            // Both id views are hidden here, and no code in this adapter shows them again.
            holder.textView_transactionid2.setVisibility(View.GONE);
            holder.textView_transactionID.setVisibility(View.GONE);

            Typeface typefaceblack = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
            Typeface typefacebolder = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.ttf");
            Typeface typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            holder.textView_from.setTypeface(typefacebolder);
            holder.textView_transactionID.setTypeface(typefacemedium);
            holder.textView_ref.setTypeface(typefacebook);
            holder.textView_datetime.setTypeface(typefacebook);
            holder.textView_amount.setTypeface(typefacemedium);

            convertView.setTag(holder);

        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        String tid = data.get(position).getR_TRANSACTION_ID();

        // Ids longer than 12 characters are split just before their last 10. Example: a
        // 16-character id gives 6 characters, then 10; a 12-character id stays whole in the first
        // view.
        if (tid.length() > 12) {

            String firsthalf = tid.substring( 0, tid.length() - 10 );
            String secondhalf = tid.substring( tid.length() - 10 );

            String sever = firsthalf + "\n" + secondhalf;

            holder.textView_transactionID.setText( firsthalf );
            // The amount text set on textView_ref a few steps below replaces this half.
            holder.textView_ref.setText( secondhalf );

        } else {
            holder.textView_transactionID.setText( tid );
        }

        holder.textView_from.setText(""+data.get( position ).getR_RELOAD_FROM());
        holder.textView_datetime.setText("" +data.get(position).getR_RELOAD_DATETIME());
        // A null amount reads "null" through the "" concatenation; TextInfo.M_AIRTIME supplies the
        // unit label.
        holder.textView_ref.setText(""+data.get( position ).getR_RELOAD_AMOUNT()+" "+TextInfo.M_AIRTIME);
        holder.textView_amount.setText("+"+data.get(position).getR_RELOAD_AMOUNT());

        String fromtotal = data.get( position ).getR_RELOAD_AMOUNT().substring( 0,1 );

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
        void getDetails(Reload_DataController data);

    }

    /**
     * Views of one row, looked up once and kept as the row's tag.
     */
    class ImageHolder  {
        TextView textView_from,textView_transactionID,textView_datetime,textView_ref, textView_amount, textView_transactionid2;

    }

}
