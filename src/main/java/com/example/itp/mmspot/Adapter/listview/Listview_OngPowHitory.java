/*
 * Fills a ListView with sent ong pow history from a list of OngPow_ListAPI items. getView inflates
 * row_listview_ongpow_history only when no recycled view is given, caches its views and fonts in
 * an ImageHolder stored as the view's tag, and reuses that holder on later calls. Each call then
 * writes every field again: recipient, greeting, thank-you text, shared date, amount with a
 * matching airtime image, and an opened or rejected line. This matters because a recycled row
 * still carries the previous item's content.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.example.itp.mmspot.Model.OngPow.OngPow_ListAPI;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class Listview_OngPowHitory extends BaseAdapter {

    Context context;
    /**
     * One field reused by every getView call, reassigned each time to the holder of the view being
     * filled.
     */
    ImageHolder holder = null;
    private ArrayList<OngPow_ListAPI> data;
    Activity activity;


    public Listview_OngPowHitory(Context context,Activity activity, ArrayList<OngPow_ListAPI> data) {

        this.activity = activity;
        // The context field is set from the activity argument.
        this.context = activity;
        this.data = data;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the item's string form, not the model object.
        return data.get(position).toString();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflate the row and set up its holder

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_listview_ongpow_history, parent, false);
            holder = new ImageHolder();


            holder.textView_to = (TextView) convertView.findViewById(R.id.textView_to);
            holder.textView_message = (TextView) convertView.findViewById(R.id.textView_message);
            holder.textView_date = (TextView) convertView.findViewById(R.id.textView_date);
            holder.textView_amount = (TextView) convertView.findViewById(R.id.textView_amount);
            holder.textView_title = (TextView) convertView.findViewById(R.id.textView_title);
            holder.textView_thankyou = (TextView) convertView.findViewById(R.id.textView_thankyou);
            holder.textView_thankyou_message = (TextView) convertView.findViewById(R.id.textView_thankyou_message);
            holder.textView_received = (TextView)convertView.findViewById(R.id.textView_received);
            holder.iv_amount = (ImageView)convertView.findViewById(R.id.iv_amount);



            // Fonts are created only when a new row is inflated, and a reused row keeps the
            // typefaces already set on its views.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacevalue = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");


            holder.textView_title.setTypeface(typeface);
            holder.textView_to.setTypeface(typeface);
            holder.textView_message.setTypeface(tf);
            holder.textView_date.setTypeface(tf);
            holder.textView_amount.setTypeface(typefacevalue);
            holder.textView_thankyou.setTypeface(typeface);
            holder.textView_thankyou_message.setTypeface(tf);
            holder.textView_received.setTypeface(tf);




            // Storing the holder on the view lets the else branch fetch the cached lookups instead
            // of calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
     holder.textView_title.setText(TextInfo.ONGPOW_TO);
       // Concatenating with "" turns the value into text, so a null field shows as "null".
       holder.textView_to.setText(""+data.get(position).getTo());
       holder.textView_message.setText(""+data.get(position).getGreeting());

            // INVISIBLE keeps the label's space in the layout. The message text below is still set
            // on every call, even when it is empty.
            if(data.get(position).getThankyou().equals("")){
                holder.textView_thankyou.setVisibility(View.INVISIBLE);
            }else{
                holder.textView_thankyou.setVisibility(View.VISIBLE);
            }
            holder.textView_thankyou.setText("\n"+TextInfo.ONGPOW_THANKYOU_FROM);
        holder.textView_thankyou_message.setText(data.get(position).getThankyou());

      
            holder.textView_date.setText(TextInfo.ONGPOW_SHARED+": "+ data.get(position).getSend_date());
            // Value "5" becomes the M_AIRTIME label, a line break, then "5.00"; the ".00" is
            // appended to the string as it is.
            holder.textView_amount.setText(TextInfo.M_AIRTIME+"\n"+data.get(position).getValue() +".00");


        // Only values 1, 5, 10, 20, 50 and 100 load an image. Any other value clears the image.
        if(data.get(position).getValue().equals("1")){
            Glide.with(context).load(R.drawable.mair1).into(holder.iv_amount);
        }else if(data.get(position).getValue().equals("5")){
            Glide.with(context).load(R.drawable.mair5).into(holder.iv_amount);
        }else if(data.get(position).getValue().equals("10")){
            Glide.with(context).load(R.drawable.mair10).into(holder.iv_amount);
        }else if(data.get(position).getValue().equals("20")){
            Glide.with(context).load(R.drawable.mair20).into(holder.iv_amount);
        }else if(data.get(position).getValue().equals("50")){
            Glide.with(context).load(R.drawable.mair50).into(holder.iv_amount);
        }else if(data.get(position).getValue().equals("100")){
            Glide.with(context).load(R.drawable.mair100).into(holder.iv_amount);
        }else{
            // Loading null clears any amount image left on a recycled row.
            Glide.with(context).load((String) null).into(holder.iv_amount);
        }




    holder.textView_amount.setTextColor(Color.parseColor("#ef4156"));
    holder.textView_date.setTextColor(Color.parseColor("#ef4156"));

        // Type "1" means opened and "2" means rejected. Any other type with a receive date clears
        // the text.
        if(data.get(position).getReceive_date().equals("")){
            // Cleared explicitly because a recycled row still holds the previous item's status
            // line.
            holder.textView_received.setText("");
        }else{
            if(data.get(position).getType().equals("1")){
                holder.textView_received.setText(TextInfo.ONGPOW_OPENED+": "+data.get(position).getReceive_date());
                holder.textView_received.setTextColor(Color.parseColor("#ef4156"));
            }else if(data.get(position).getType().equals("2")){
                holder.textView_received.setText(TextInfo.ONGPOW_REJECTED+": "+data.get(position).getReceive_date());
                holder.textView_received.setTextColor(Color.parseColor("#ef4156"));
            }else{
                holder.textView_received.setText("");
            }


        }



        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        });




        return convertView;





    }



    /**
     * Caches the row's views so one inflated row can be refilled for any position.
     */
    class ImageHolder {
        TextView textView_to, textView_message,  textView_date, textView_amount,textView_title,textView_thankyou,textView_thankyou_message,textView_received;
        ImageView iv_amount;




    }




}
