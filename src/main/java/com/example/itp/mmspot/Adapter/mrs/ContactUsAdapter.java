/*
 * Shows contact-us entries built from six parallel lists (date, remark, reply_d, reply_m, status,
 * reason). Index i of each list belongs to row i, and the row count is taken from date. Each bind
 * fills the texts and maps the status code to a label. It hides the reply block when there is no
 * reply message and calls the bottom-reached listener when the last row binds. remove() deletes
 * one index from all six lists together so they stay aligned, then notifies the RecyclerView.
 */
package com.example.itp.mmspot.Adapter.mrs;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class ContactUsAdapter extends RecyclerView.Adapter {

    private ArrayList date;
    private ArrayList remark;
    private ArrayList reply_d;
    private ArrayList reply_m;
    private ArrayList status;
    private ArrayList reason;
    OnBottomReachedListener onBottomReachedListener;

    /**
     * The lists are kept as passed in, so changes the caller makes appear at the next bind. Each
     * list must hold at least date.size() elements.
     */
    public ContactUsAdapter(ArrayList date, ArrayList remark, ArrayList reply_d, ArrayList reply_m, ArrayList status, ArrayList reason) {
        this.date = date;
        this.remark = remark;
        this.reply_d = reply_d;
        this.reply_m = reply_m;
        this.status = status;
        this.reason = reason;
    }

    public interface OnBottomReachedListener {
        void onBottomReached(int position);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TestViewHolder holder = (TestViewHolder) viewHolder;
        holder.date.setText(date.get(position).toString());
        holder.reason.setText(reason.get(position).toString());
        holder.reasonTitle.setText(TextInfo.MRS_REASON);
        holder.reasonTitle.setText(TextInfo.MRS_REASON);
        // The reply heading is the reply label followed by the reply_d value in square brackets,
        // so a value "x" gives the label and then "[x]".
        holder.replyTitle.setText(TextInfo.MRS_REPLY + "[" + reply_d.get(position).toString() + "]");
        holder.reply.setText(reply_m.get(position).toString());
        holder.remark.setText(remark.get(position).toString());

        // Codes "1" to "4" give pending, investigation, rejected and closed. Any other code leaves
        // whatever text the recycled holder had before.
        if (status.get(position).toString().equalsIgnoreCase("1")) {
            holder.status.setText(TextInfo.MRS_PENDING);
        } else if (status.get(position).toString().equalsIgnoreCase("2")) {
            holder.status.setText(TextInfo.MRS_INVESTIGATION);
        } else if (status.get(position).toString().equalsIgnoreCase("3")) {
            holder.status.setText(TextInfo.MRS_REJECTED);
        } else if (status.get(position).toString().equalsIgnoreCase("4")) {
            holder.status.setText(TextInfo.MRS_CLOSED);
        }

        // An empty reply message hides the whole reply layout with GONE, so it takes no space. The
        // else branch sets VISIBLE because recycled holders may arrive still hidden from an
        // earlier row.
        if (reply_m.get(position).toString().equalsIgnoreCase("")) {
            holder.replyLayout.setVisibility(View.GONE);
        } else
            holder.replyLayout.setVisibility(View.VISIBLE);

        // This triggers when index date.size() - 1 is bound, e.g. index 4 in a five-row list. The
        // listener is called without a check, so it must be set before that row appears.
        if (position == date.size() - 1) {
            onBottomReachedListener.onBottomReached(position);
        }

    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    /**
     * The date at position is read first, so a bad index throws before any list changes. Then the
     * same index is removed from all six lists, and only that one removal is reported.
     */
    public void remove(int position) {
        String item = date.get(position).toString();
        if (date.contains(item)) {
            date.remove(position);
            remark.remove(position);
            reply_d.remove(position);
            reply_m.remove(position);
            status.remove(position);
            reason.remove(position);
            notifyItemRemoved(position);
        }
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView date, reason, status, remark, reply,replyTitle,reasonTitle;
        LinearLayout replyLayout;

        public TestViewHolder(final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_us_item, parent, false));
            Typeface custom_font_normal = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface custom_font_bold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            // These views are looked up only to apply fonts, bold for the reason heading and
            // regular for the rest. The holder fields are filled by a second lookup below.
            TextView txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            TextView txtStatus = (TextView) itemView.findViewById(R.id.txt_status);
            TextView txtReason = (TextView) itemView.findViewById(R.id.txt_reason);
            TextView txtReasonTitle = (TextView) itemView.findViewById(R.id.txt_reason_title);
            TextView txtRemark = (TextView) itemView.findViewById(R.id.txt_remark);
            TextView txtReplyTitle = (TextView) itemView.findViewById(R.id.txt_reply_title);
            TextView txtReply = (TextView) itemView.findViewById(R.id.txt_reply);

            txtDate.setTypeface(custom_font_normal);
            txtStatus.setTypeface(custom_font_normal);
            txtReason.setTypeface(custom_font_normal);
            txtReasonTitle.setTypeface(custom_font_bold);
            txtRemark.setTypeface(custom_font_normal);
            txtReply.setTypeface(custom_font_normal);
            txtReplyTitle.setTypeface(custom_font_normal);

            date = (TextView) itemView.findViewById(R.id.txt_date);
            status = (TextView) itemView.findViewById(R.id.txt_status);
            reason = (TextView) itemView.findViewById(R.id.txt_reason);
            reasonTitle = (TextView) itemView.findViewById(R.id.txt_reason_title);
            remark = (TextView) itemView.findViewById(R.id.txt_remark);
            replyTitle = (TextView) itemView.findViewById(R.id.txt_reply_title);
            reply = (TextView) itemView.findViewById(R.id.txt_reply);
            // replyLayout is the container that onBindViewHolder shows or hides. It gets no font.
            replyLayout = (LinearLayout) itemView.findViewById(R.id.replyLayout);


        }
    }

}
