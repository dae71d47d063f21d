/*
 * Lists community requests from four parallel lists (subject, status, doc, date), where row i
 * reads element i of each. Binding maps a numeric status code to a label, and binding the last row
 * calls the bottom-reached listener. Clicks on a row's button go through a static listener set by
 * the constructor. remove() drops the same index from all four lists so they stay aligned.
 */
package com.example.itp.mmspot.Adapter.mrs;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class CommunityRequestAdapter extends RecyclerView.Adapter {

    private ArrayList date;
    private ArrayList subject;
    private ArrayList status;
    private ArrayList doc;
    OnBottomReachedListener onBottomReachedListener;
    /**
     * This field is static, so all instances share it. Each constructor call replaces it, and
     * clicks from any instance go to the listener passed to the most recently built adapter.
     */
    public static MyAdapterListener onClickListener;

    /**
     * The row count comes from subject and the other lists are read at the same position, so each
     * must be at least as long as subject.
     */
    public CommunityRequestAdapter(ArrayList subject,ArrayList status,ArrayList doc,ArrayList date,MyAdapterListener listener) {
        this.subject = subject;
        this.status = status;
        this.doc = doc;
        this.date = date;
        onClickListener = listener;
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
        holder.reason.setText(subject.get(position).toString());
        holder.btnView.setText(TextInfo.MRS_VIEW);

        // Codes "1" to "4" map to pending, investigation, rejected and closed. Any other value
        // leaves the status text as this recycled holder last showed it.
        if (status.get(position).toString().equalsIgnoreCase("1"))
            holder.status.setText(TextInfo.MRS_PENDING);
        else if (status.get(position).toString().equalsIgnoreCase("2"))
            holder.status.setText(TextInfo.MRS_INVESTIGATION);
        else if (status.get(position).toString().equalsIgnoreCase("3"))
            holder.status.setText(TextInfo.MRS_REJECTED);
        else if (status.get(position).toString().equalsIgnoreCase("4"))
            holder.status.setText(TextInfo.MRS_CLOSED);


        // This fires when the last row is bound, e.g. position 9 of 10 rows, and again each time
        // that row is rebound. The listener is called without a check, so
        // setOnBottomReachedListener must run before the list reaches its end.
        if (position == subject.size() - 1) {
            onBottomReachedListener.onBottomReached(position);
        }
    }

    @Override
    public int getItemCount() {
        return subject.size();
    }

    /**
     * The subject at position is read first, so an out-of-range position throws before anything is
     * removed. After that, the same index is removed from every list and the RecyclerView is told
     * that only that one row left.
     */
    public void remove(int position) {
        String item = subject.get(position).toString();
        if (subject.contains(item)) {
            subject.remove(position);
            status.remove(position);
            doc.remove(position);
            date.remove(position);
            notifyItemRemoved(position);
        }
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView date,status,reason;
        Button btnView;


        public TestViewHolder(final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.community_request_item, parent, false));
            Typeface custom_font_normal = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface custom_font_bold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            // These lookups exist only to set the fonts. The holder fields below look up the same
            // views again.
            TextView txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            TextView txtStatus = (TextView) itemView.findViewById(R.id.txt_status);
            TextView txtReason = (TextView) itemView.findViewById(R.id.txt_reason);
            Button buttonView = (Button) itemView.findViewById(R.id.btn_view);

            txtDate.setTypeface(custom_font_normal);
            txtStatus.setTypeface(custom_font_normal);
            txtReason.setTypeface(custom_font_normal);
            buttonView.setTypeface(custom_font_normal);

            date = (TextView) itemView.findViewById(R.id.txt_date);
            status = (TextView) itemView.findViewById(R.id.txt_status);
            reason = (TextView) itemView.findViewById(R.id.txt_reason);
            btnView = (Button) itemView.findViewById(R.id.btn_view);

            // getAdapterPosition gives the row's position at click time, which follows the shifts
            // made by notifyItemRemoved. The click is passed to the shared static listener.
            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onButtonClick(v, getAdapterPosition());
                }
            });


        }
    }


    public interface MyAdapterListener {
        void onButtonClick(View v, int position);
    }

}
