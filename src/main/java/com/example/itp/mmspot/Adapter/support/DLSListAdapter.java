/*
 * Shows a list of BAP_DataController entries in a RecyclerView with data binding. The list starts
 * empty, and setBAP_DataControllerList swaps in a new list and redraws every row. Each bind sets
 * the fonts, loads the image with Picasso from the entry's image value, fills name, address, the
 * getMon value and phone, and wires a tap on the whole row to the AdapterListener with that entry.
 */
package com.example.itp.mmspot.Adapter.support;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.RowDlsListItemBinding;

import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DLSListAdapter extends RecyclerView.Adapter<DLSListAdapter.MyViewHolder> {
    Context context;
    List<BAP_DataController> BAP_DataControllerList;
    AdapterListener listener;

    public DLSListAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so the RecyclerView shows no rows until a list is set.
        BAP_DataControllerList = new ArrayList<>();
    }

    /**
     * Returns the list the adapter holds, so changes to it only show after a notify call.
     */
    public List<BAP_DataController> getBAP_DataControllerList() {
        return BAP_DataControllerList;
    }

    public void setBAP_DataControllerList(List<BAP_DataController> BAP_DataControllers) {
        this.BAP_DataControllerList = BAP_DataControllers;
        // Redraws every row, because nothing tracks which entries changed.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through DataBindingUtil so the holder can reach each view by binding field
        // without findViewById.
        RowDlsListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.row_dls_list_item, parent, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.bind(BAP_DataControllerList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return BAP_DataControllerList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RowDlsListItemBinding binding;

        public MyViewHolder(RowDlsListItemBinding view) {
            super(view.getRoot());
            binding = view;
        }

        public void bind(final BAP_DataController object, final int position) {
            // Both typefaces are loaded from assets again on every bind.
            Typeface typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            binding.tvName.setTypeface(typefacemedium);
            binding.tvAddress.setTypeface(typefacebook);
            binding.tvClock.setTypeface(typefacebook);
            binding.tvContact.setTypeface(typefacebook);

            // Picasso loads the image asynchronously and puts it into the row's image view.
            Picasso.with(context).load(object.getImg()).into(binding.ivImg);

            binding.tvName.setText(object.getName());
            // Joins the two address lines with one space; an empty second line leaves a trailing
            // space.
            binding.tvAddress.setText(object.getAddress1() + " " + object.getAddress2());
            // The clock text shows only the value from getMon.
            binding.tvClock.setText(object.getMon());
            binding.tvContact.setText(object.getTelephone());

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound entry object, not its position, to the listener.
                    listener.onClick(object);}
            });
        }

    }

    /**
     * The row click calls this listener directly, so it must be set before the user taps a row.
     */
    public void setAdapterListener(AdapterListener adapterListener) {
        this.listener = adapterListener;
    }

    public interface AdapterListener {
        void onClick(BAP_DataController object);
    }

}
