/*
 * Shows a list of OngPow_SendOngPowDC items as ListView rows, each with one item's image loaded by
 * Picasso. getView inflates row_send_ongpow only when no recycled row is given. It keeps the row's
 * ImageView in an ImageHolder stored as the view's tag, and later calls reuse that holder before
 * loading the image for the current position.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Model.OngPow.OngPow_SendOngPowDC;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Listview_SendOngPow extends BaseAdapter {
    //defind variable

    public Context context;
    public ArrayList<OngPow_SendOngPowDC> data;

    //Construct
    public Listview_SendOngPow(Context context, ArrayList<OngPow_SendOngPowDC> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the data element, so callers of
        // getItem get an index rather than an OngPow_SendOngPowDC.
        return position;
    }

    String Username;
    String txt_deviceid;
    String Accesstoken;
    String language;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder;

        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder built; otherwise the holder saved in the tag is reused and the findViewById
        // lookup is skipped.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_send_ongpow, parent, false);

            txt_deviceid = Utility_Device.getDeviceID(context);
            context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

            holder = new ImageHolder();

            holder.imageView_mair = (ImageView) convertView.findViewById(R.id.imageView_mair);


            convertView.setTag(holder);

        } else {
            holder = (ImageHolder) convertView.getTag();
        }

            // If position is past the end of data, data.get throws IndexOutOfBoundsException; it
            // is printed and the row is returned still showing whatever image it held before.
            try {
                Picasso.with(context)
                        .load(data.get(position).getImage())
                        .into(holder.imageView_mair);

                // The click handler does nothing, and setting it replaces any listener left on a
                // recycled row.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }




            return convertView;
        }

        /**
         * Holds the row's ImageView so recycled rows skip the view lookup.
         */
        class ImageHolder {
        ImageView imageView_mair;
    }


    }
