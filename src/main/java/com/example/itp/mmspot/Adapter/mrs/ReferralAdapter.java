/*
 * Shows referral requests in a RecyclerView, one card per index across eight parallel lists handed
 * in by the caller. onCreateViewHolder inflates a TestViewHolder, which loads the fonts and looks
 * up the views once. onBindViewHolder then fills the labels, the date, the current and requested
 * values, the reason, an optional reply and a status text taken from a numeric code. remove drops
 * one index from every list together so they stay aligned. Button taps go to a static listener
 * with the tapped card's adapter position.
 */
package com.example.itp.mmspot.Adapter.mrs;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class ReferralAdapter extends RecyclerView.Adapter {
    /**
     * Parallel lists: index i in every list belongs to the same card, so they must stay the same
     * length and change together; doc is never shown but is still removed with the others.
     */
    private ArrayList date, status, current,request,remark, reply_d, reply_m, doc;

    /**
     * Static, so it is shared by every instance: each new adapter replaces the listener that all
     * existing holders call.
     */
    public static MyAdapterListener onClickListener;

    public interface MyAdapterListener {
        void onButtonClick(View v, int position);
    }

    /**
     * Keeps the caller's list objects rather than copies, so changes the caller makes to them show
     * up here, and remove changes the caller's lists.
     */
    public ReferralAdapter(ArrayList current, ArrayList reque, ArrayList remar, ArrayList status, ArrayList date, ArrayList doc, ArrayList reply_d, ArrayList reply_m, MyAdapterListener listener) {
        this.current = current;
        this.request = reque;
        this.remark=remar;
        this.status = status;
        this.date = date;
        this.doc = doc;
        this.reply_d = reply_d;
        this.reply_m = reply_m;
        onClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The adapter has no holder type parameter, so the holder must be cast; onCreateViewHolder
        // only ever creates TestViewHolder.
        TestViewHolder mHolder = (TestViewHolder) holder;

        mHolder.currentTitle.setText(TextInfo.MRS_CURRENT);
        mHolder.requestTitle.setText(TextInfo.MRS_REQUESTED);
        mHolder.reasonTitle.setText(TextInfo.MRS_REASON);

        mHolder.date.setText(date.get(position).toString());
        mHolder.current.setText(current.get(position).toString());
        mHolder.requested.setText(request.get(position).toString());
        mHolder.reason.setText(remark.get(position).toString());

        // Puts the reply_d value in square brackets after the reply label; for a reply_d of "abc"
        // the title reads MRS_REPLY followed by "[abc]".
        mHolder.replyTitle.setText(TextInfo.MRS_REPLY + "["+reply_d.get(position).toString()+"]");
        mHolder.reply.setText(reply_m.get(position).toString());

        mHolder.btnView.setText(TextInfo.MRS_VIEW);

        // Hides the whole reply block when the reply message is empty, so a card with no reply
        // shows no reply label either.
        if (reply_m.get(position).toString().equalsIgnoreCase("")) {
            mHolder.replyLayout.setVisibility(View.GONE);
        } else {
            mHolder.replyLayout.setVisibility(View.VISIBLE);
        }

        // Status codes "1" to "4" map to text. Any other value clears the status text.
        if (status.get(position).toString().equalsIgnoreCase("1")) {
            mHolder.status.setText(TextInfo.MRS_PENDING);
        } else if(status.get(position).toString().equalsIgnoreCase("2")) {
            mHolder.status.setText(TextInfo.MRS_INVESTIGATION);
        } else if(status.get(position).toString().equalsIgnoreCase("3")) {
            mHolder.status.setText(TextInfo.MRS_REJECTED);
        } else if(status.get(position).toString().equalsIgnoreCase("4")) {
            mHolder.status.setText(TextInfo.MRS_CLOSED);
        } else {
            mHolder.status.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from date alone; every other list needs at least this many entries
        // or binding a row throws an index error.
        return date.size();
    }

    /**
     * Removes index i from all eight lists in the same call, then tells the RecyclerView, so rows
     * after i move up by one.
     */
    public void remove(int i) {

        String img_url = date.get(i).toString();

        if (date.contains(img_url)) {

            current.remove(i);
            request.remove(i);
            remark.remove(i);
            status.remove(i);
            date.remove(i);
            doc.remove(i);
            reply_d.remove(i);
            reply_m.remove(i);

            // Tells the RecyclerView only about the removed row, so it can animate the removal and
            // shift the later positions without rebinding every row.
            notifyItemRemoved(i);

        }
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {
        Button btnView;
        TextView currentTitle,requestTitle,current,requested,date, status, reasonTitle,reason,  replyTitle, reply;
        LinearLayout replyLayout;


        public TestViewHolder(ViewGroup parent) {

            // Inflates with attachToRoot false because the RecyclerView attaches item views
            // itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_item, parent, false));

            //Implementation of custom fonts
            Typeface typefacebook = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            ((TextView) itemView.findViewById(R.id.txt_current_title)).setTypeface(typefacemedium);
            ((TextView) itemView.findViewById(R.id.txt_request_title)).setTypeface(typefacemedium);

            ((TextView) itemView.findViewById(R.id.txt_date)).setTypeface(typefacebook);
            ((TextView) itemView.findViewById(R.id.txt_status)).setTypeface(typefacebook);

            ((TextView) itemView.findViewById(R.id.txt_current)).setTypeface(typefacebook);
            ((TextView) itemView.findViewById(R.id.txt_request)).setTypeface(typefacebook);

            ((TextView) itemView.findViewById(R.id.txt_reason_title)).setTypeface(typefacemedium);
            ((TextView) itemView.findViewById(R.id.txt_reason)).setTypeface(typefacebook);

            ((TextView) itemView.findViewById(R.id.txt_reply_title)).setTypeface(typefacebook);
            ((TextView) itemView.findViewById(R.id.txt_reply)).setTypeface(typefacebook);

            ((Button) itemView.findViewById(R.id.btn_view)).setTypeface(typefacebook);

            currentTitle = ((TextView) itemView.findViewById(R.id.txt_current_title));
            requestTitle = ((TextView) itemView.findViewById(R.id.txt_request_title));
            date = ((TextView) itemView.findViewById(R.id.txt_date));
            status = ((TextView) itemView.findViewById(R.id.txt_status));

            current = ((TextView) itemView.findViewById(R.id.txt_current));
            requested = ((TextView) itemView.findViewById(R.id.txt_request));

            reasonTitle = ((TextView) itemView.findViewById(R.id.txt_reason_title));
            reason = ((TextView) itemView.findViewById(R.id.txt_reason));

            replyTitle = ((TextView) itemView.findViewById(R.id.txt_reply_title));
            reply = ((TextView) itemView.findViewById(R.id.txt_reply));

            replyLayout = (LinearLayout) itemView.findViewById(R.id.replyLayout);
            btnView = (Button) itemView.findViewById(R.id.btn_view);

            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position even after earlier rows
                    // were removed; it is RecyclerView.NO_POSITION (-1) while the holder is not
                    // bound to an item.
                    onClickListener.onButtonClick(v, getAdapterPosition());
                }
            });

        }
    }
}
