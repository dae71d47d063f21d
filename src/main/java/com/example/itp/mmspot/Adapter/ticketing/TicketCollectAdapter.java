/*
 * Shows ticket collection options, one row per TicketCollectionModel with a name, address, charge
 * and image. TestViewHolder inflates the row and sets its fonts once per holder. onBindViewHolder
 * fills the texts, hides the charge when it is the string "0", and asks Picasso to load the image
 * URL into the row, using the activity passed to the constructor as Picasso's context.
 */
package com.example.itp.mmspot.Adapter.ticketing;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.ticketing.TicketCollectionModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TicketCollectAdapter extends RecyclerView.Adapter{

    ArrayList<TicketCollectionModel> ticketCollectionModel = new ArrayList<>();
    private ArrayList guestid;
    private ArrayList quantity;
    private ArrayList zone;
    private ArrayList total;
    private ArrayList date;
    Activity activity;

    /**
     * The raw list is stored in the typed field, so an element that is not a TicketCollectionModel
     * only fails when its row is bound.
     */
    public TicketCollectAdapter(Activity activity, ArrayList ticketCollectionModel){

        this.activity= activity;
        this.ticketCollectionModel = ticketCollectionModel;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        TestViewHolder viewHolder = (TestViewHolder) holder;

        viewHolder.title.setText(ticketCollectionModel.get(position).collection_name);
        viewHolder.address.setText(ticketCollectionModel.get(position).collection_address);
        // The charge is shown with an "RM: " prefix, so a collection_charge of "5.00" reads "RM:
        // 5.00".
        viewHolder.charge.setText("RM: " + ticketCollectionModel.get(position).collection_charge);

        // Only the exact string "0" hides the charge; "0.00" or "00" stays visible, and a null
        // charge throws here. Both branches set visibility because holders are recycled, so a row
        // hidden for a free option would otherwise stay hidden for a paid one.
        if(ticketCollectionModel.get(position).collection_charge.equalsIgnoreCase("0")){
            viewHolder.charge.setVisibility(View.GONE);
        } else {
            viewHolder.charge.setVisibility(View.VISIBLE);
        }

        // Picasso loads the image off the main thread and, when handed the same ImageView again,
        // replaces the earlier request, so a fast-scrolled row ends up with its current position's
        // image.
        Picasso.with(activity)
                .load(ticketCollectionModel.get(position).collection_image)
                .into(viewHolder.image);


    }

    @Override
    public int getItemCount() {
        return ticketCollectionModel.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder   {
        TextView title, address, charge;
        ImageView image;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.ticket_collection_item,container,false));

            Typeface typefacebook = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");
            title  = itemView.findViewById(R.id.txt_collection_title);
            address = itemView.findViewById(R.id.txt_collection_address);
            charge = itemView.findViewById(R.id.txt_collection_charge);
            image = itemView.findViewById(R.id.imageView_collection);

            title.setTypeface(typefacemedium);
            address.setTypeface(typefacebook);
            charge.setTypeface(typefacebook);


        }
    }

    public static TicketBookAdapter.MyAdapterListener onClickListener;

    //Listener for button clicks on items
    public interface MyAdapterListener {
        void onButtonClick(View v, int position);

    }

}
