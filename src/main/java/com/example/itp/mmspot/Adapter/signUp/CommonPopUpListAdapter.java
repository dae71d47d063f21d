/*
 * Lists plain strings in a RecyclerView and reports the string of the row the user taps.
 * onCreateViewHolder inflates each row and reloads the shared Book typeface into a field. bind
 * applies that typeface and the text, then wires a click on the row container to the ClickListener
 * set through setListener. RecyclerView creates a holder before binding it, so the typeface field
 * is set before bind reads it.
 */
package com.example.itp.mmspot.Adapter.signUp;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.List;

public class CommonPopUpListAdapter extends RecyclerView.Adapter<CommonPopUpListAdapter.MyViewHolder> {
    Context ctx;
    List<String> packageList;
    public ClickListener listener;
    /**
     * Shared by all holders; assigned again on each onCreateViewHolder and read in bind.
     */
    Typeface typefacebook;

    public CommonPopUpListAdapter(Context ctx, List<String> packageList) {
        this.ctx=ctx;
        this.packageList = packageList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_common_pop_up_list, parent, false);

        //Implementation of custom fonts
        typefacebook = Typeface.createFromAsset(ctx.getAssets(), "fonts/Gotham-Book.ttf");

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.bind(packageList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_packageName;
        private RelativeLayout view_groud;

        public MyViewHolder(View view) {
            super(view);

            tv_packageName = (TextView) itemView.findViewById(R.id.tv_packageName);
            view_groud = (RelativeLayout) itemView.findViewById(R.id.view_groud);
        }

        public void bind(final String item, final int position) {

            // Uses the adapter's typeface field, which onCreateViewHolder fills before any holder
            // exists.
            tv_packageName.setTypeface(typefacebook);

            tv_packageName.setText(item);

            view_groud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the bound string itself rather than its position, so the receiver gets
                    // the value shown in the row.
                    listener.selectPackage(item);
                }
            });
        }

    }

    /**
     * Needs to be called before any row is tapped, since the row click calls the listener
     * directly.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener{
        void selectPackage(String item);
    }

}
