/*
 * Feeds a ListView with the user's sent ang pow history. Each row shows the recipient, greeting,
 * amount and shared date, plus any thank-you reply. When a receive date exists, the row also shows
 * an opened or rejected line chosen by the item's type. getView reuses recycled row views through
 * a holder stored in the view's tag. The fonts are set only when a row view is first inflated.
 */
package com.example.itp.mmspot.listview;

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

import com.example.itp.mmspot.Data_Controller.OngPow_ListAPI;
import com.example.itp.mmspot.TextInfo;

import java.util.ArrayList;

public class Listview_OngPowHitory extends BaseAdapter {

    Context context;
    Activity activity;


    /**
     * One shared field. Each getView call points it at the current row's holder before filling it
     * in.
     */
    ImageHolder holder = null;

    class ImageHolder {
        TextView textView_to, textView_message, textView_date,textView_amount,
                textView_title,textView_thankyou,textView_thankyou_message,textView_received;

    }

    private ArrayList<OngPow_ListAPI> data;

    public Listview_OngPowHitory(Context context, Activity activity, ArrayList<OngPow_ListAPI> data) {
        this.activity = activity;
        // The activity serves as the context for inflating rows and loading fonts. The separate
        // context argument isn't stored.
        this.context = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int index) {
        // Returns the item's string form, not the item object itself.
        return data.get(index).toString();
    }

    @Override
    public long getItemId(int button_listpos) {
        return button_listpos;

    }

    @Override
    public View getView(final int button_listpos, View view, ViewGroup parent) {

        // A fresh view gets its holder and fonts once. A recycled view reuses the holder saved in
        // its tag, which keeps its fonts.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_listview_ongpow_history, parent, false);
            holder = new ImageHolder();

            holder.textView_to = (TextView)view.findViewById(R.id.textView_to);
            holder.textView_message = (TextView)view.findViewById(R.id.textView_message);
            holder.textView_date = (TextView)view.findViewById(R.id.textView_date);
            holder.textView_amount = (TextView)view.findViewById(R.id.textView_amount);
            holder.textView_title = (TextView)view.findViewById(R.id.textView_title);
            holder.textView_thankyou = (TextView)view.findViewById(R.id.textView_thankyou);
            holder.textView_thankyou_message = (TextView)view.findViewById(R.id.textView_thankyou_message);
            holder.textView_received = (TextView)view.findViewById(R.id.textView_received);

            Typeface typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            holder.textView_title.setTypeface(typefacemedium);
            holder.textView_to.setTypeface(typefacelight);
            holder.textView_message.setTypeface(typefacelight);
            holder.textView_date.setTypeface(typefacebook);
            holder.textView_amount.setTypeface(typefacelight);
            holder.textView_thankyou.setTypeface(typefacelight);
            holder.textView_thankyou_message.setTypeface(typefacelight);
            holder.textView_received.setTypeface(typefacebook);

            view.setTag(holder);
        } else {
            holder = (ImageHolder) view.getTag();
        }

        holder.textView_title.setText(TextInfo.ONGPOW_TO);

        holder.textView_to.setText( ""+ data.get(button_listpos).getTo());

        holder.textView_message.setText(""+ data.get(button_listpos).getGreeting());


        // INVISIBLE hides the thank-you heading but keeps its space in the layout. The message
        // text below is set either way and is empty when there is no reply.
        if(data.get(button_listpos).getThankyou().equals("")){
            holder.textView_thankyou.setVisibility(View.INVISIBLE);
        }else{
            holder.textView_thankyou.setVisibility(View.VISIBLE);
        }

        // The leading newline pushes the heading one line down inside its own view.
        holder.textView_thankyou.setText("\n" + TextInfo.ONGPOW_THANKYOU_FROM);
        holder.textView_thankyou_message.setText(data.get(button_listpos).getThankyou());
        holder.textView_date.setText(TextInfo.ONGPOW_SHARED + ": " + data.get(button_listpos).getSend_date());
        // The value gets ".00" appended as text. For example, a value of "10" shows as "10.00"
        // under the airtime label.
        holder.textView_amount.setText(TextInfo.M_AIRTIME+ "\n" + data.get(button_listpos).getValue() + ".00");

        holder.textView_amount.setTextColor(Color.parseColor("#ef4156"));

        holder.textView_date.setTextColor(Color.parseColor("#ef4156"));


        // A blank receive date clears the line. Type "1" labels the date as opened and type "2" as
        // rejected. Other types don't set this label here.
        if(data.get(button_listpos).getReceive_date().equals("")){
            holder.textView_received.setText("");
        }else{
            if(data.get(button_listpos).getType().equals("1")){
                holder.textView_received.setText(TextInfo.ONGPOW_OPENED+ ": " +data.get(button_listpos).getReceive_date());
                holder.textView_received.setTextColor(Color.parseColor("#ef4156"));
            }else if(data.get(button_listpos).getType().equals("2")){
                holder.textView_received.setText(TextInfo.ONGPOW_REJECTED + ": " + data.get(button_listpos).getReceive_date());
                holder.textView_received.setTextColor(Color.parseColor("#ef4156"));
            }


        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        return view;
    }


}
