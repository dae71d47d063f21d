/*
 * Lists requests in a RecyclerView from eight parallel lists indexed by position. Each row shows
 * the date, the current and requested values, the remark as the reason, a status code mapped to a
 * label, and an optional reply with its date. The View button passes its view and adapter position
 * to a MyAdapterListener. The row count comes from date, so the other lists must be at least as
 * long; remove drops one index from all eight.
 */
package com.example.itp.mmspot;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

public class ReferralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList current;
    private ArrayList request;
    private ArrayList date;
    private ArrayList status;
    private ArrayList remark;
    private ArrayList reply_d;
    private ArrayList reply_m;
    private ArrayList doc;

    /**
     * The parameter order (remark, status, date, doc, reply_d, reply_m) differs from the field
     * order, so callers must pass lists in this constructor's order; the listener goes into the
     * static field.
     */
    public ReferralAdapter(ArrayList current, ArrayList request, ArrayList remark, ArrayList status, ArrayList date, ArrayList doc, ArrayList reply_d, ArrayList reply_m, MyAdapterListener listener) {
        this.current = current;
        this.request = request;
        this.remark = remark;
        this.status = status;
        this.date = date;
        this.doc = doc;
        this.reply_d = reply_d;
        this.reply_m = reply_m;
        this.onClickListener = listener;

    }

    /**
     * Because it is static, every ReferralAdapter shares it, and constructing a new adapter
     * changes the listener used by the rows of any existing one.
     */
    public static MyAdapterListener onClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final TestViewHolder testViewHolder = (TestViewHolder) holder;

        testViewHolder.currentTitle.setText(TextInfo.MRS_CURRENT);
        testViewHolder.requestTitle.setText(TextInfo.MRS_REQUESTED);
        testViewHolder.reasonTitle.setText(TextInfo.MRS_REASON);

        testViewHolder.date.setText(date.get(position).toString());
        testViewHolder.current.setText(current.get(position).toString());
        testViewHolder.requested.setText(request.get(position).toString());
        testViewHolder.reason.setText(remark.get(position).toString());
        // The title is the reply label followed by the reply date in brackets, e.g. the label then
        // "[" plus the reply_d entry plus "]".
        testViewHolder.replyTitle.setText(TextInfo.MRS_REPLY + "[" + reply_d.get(position).toString() + "]");
        testViewHolder.reply.setText(reply_m.get(position).toString());
        testViewHolder.btnView.setText(TextInfo.MRS_VIEW);

        // An empty reply message hides the whole reply block, date title included; both branches
        // set visibility so a recycled holder does not keep the previous row's state.
        if (reply_m.get(position).toString().equalsIgnoreCase("")) {
            testViewHolder.replyLayout.setVisibility(View.GONE);
        } else {
            testViewHolder.replyLayout.setVisibility(View.VISIBLE);
        }

        // Status codes "1" to "4" map to pending, under investigation, rejected and closed; any
        // other value leaves the status text unchanged.
        if (status.get(position).toString().equalsIgnoreCase("1")) {
            testViewHolder.status.setText(TextInfo.MRS_PENDING);
        } else if (status.get(position).toString().equalsIgnoreCase("2")) {
            testViewHolder.status.setText(TextInfo.MRS_INVESTIGATION);
        } else if (status.get(position).toString().equalsIgnoreCase("3")) {
            testViewHolder.status.setText(TextInfo.MRS_REJECTED);
        } else if (status.get(position).toString().equalsIgnoreCase("4")) {
            testViewHolder.status.setText(TextInfo.MRS_CLOSED);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is taken from date, so every other list must have at least this many
        // entries.
        return date.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView currentTitle, requestTitle, date, current, status, requested,
                reasonTitle, reason, replyTitle, reply;
        LinearLayout replyLayout;
        Button btnView;

        public TestViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_item, parent, false));

            // Both fonts are loaded from assets each time a holder is created.
            Typeface typeface = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typeface_medium = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            ((TextView) itemView.findViewById(R.id.txt_current_title)).setTypeface(typeface_medium);
            ((TextView) itemView.findViewById(R.id.txt_request_title)).setTypeface(typeface_medium);
            ((TextView) itemView.findViewById(R.id.txt_date)).setTypeface(typeface);
            ((TextView) itemView.findViewById(R.id.txt_status)).setTypeface(typeface);
            ((TextView) itemView.findViewById(R.id.txt_current)).setTypeface(typeface);
            ((TextView) itemView.findViewById(R.id.txt_request)).setTypeface(typeface);
            ((TextView) itemView.findViewById(R.id.txt_reason_title)).setTypeface(typeface_medium);
            ((TextView) itemView.findViewById(R.id.txt_reason)).setTypeface(typeface);
            ((TextView) itemView.findViewById(R.id.txt_reply_title)).setTypeface(typeface);
            ((TextView) itemView.findViewById(R.id.txt_reply)).setTypeface(typeface);
            ((Button) itemView.findViewById(R.id.btn_view)).setTypeface(typeface);

            currentTitle = (TextView) itemView.findViewById(R.id.txt_current_title);
            requestTitle = (TextView) itemView.findViewById(R.id.txt_request_title);
            date = (TextView) itemView.findViewById(R.id.txt_date);
            status = (TextView) itemView.findViewById(R.id.txt_status);
            current = (TextView) itemView.findViewById(R.id.txt_current);
            requested = (TextView) itemView.findViewById(R.id.txt_request);
            reasonTitle = (TextView) itemView.findViewById(R.id.txt_reason_title);
            reason = (TextView) itemView.findViewById(R.id.txt_reason);
            replyTitle = (TextView) itemView.findViewById(R.id.txt_reply_title);
            reply = (TextView) itemView.findViewById(R.id.txt_reply);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.replyLayout);
            btnView = (Button) itemView.findViewById(R.id.btn_view);

            // getAdapterPosition is read at click time, so the position stays correct after
            // removals shift rows; during a removal it can be RecyclerView.NO_POSITION (-1).
            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onButtonClick(v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the list, to act on a row's View button with the clicked
     * view and row position.
     */
    public interface MyAdapterListener {
        void onButtonClick(View v, int position);
    }

    /**
     * As in PlanAdapter, the date text is looked up again in date, and then the same index is
     * removed from all eight lists so they stay aligned before the row's removal animates.
     */
    public void remove(int position) {
        String packageId = date.get(position).toString();
        if (date.contains(packageId)) {

            current.remove(position);
            request.remove(position);
            date.remove(position);
            status.remove(position);
            remark.remove(position);
            reply_d.remove(position);
            reply_m.remove(position);
            doc.remove(position);
            notifyItemRemoved(position);
        }
    }

}
