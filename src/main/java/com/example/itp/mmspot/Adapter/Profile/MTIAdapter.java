/*
 * Renders a single row_item_user_info row showing the user's MTI link state from the member ID
 * given at construction. When the ID equals Constants.EMPTY the row shows only the bind button,
 * and a tap on it is forwarded to the listener's toWeb. Otherwise the button is hidden and the
 * member ID is shown under its label. The QR code and M2Care number sections of the shared layout
 * are hidden in both cases.
 */
package com.example.itp.mmspot.Adapter.Profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

public class MTIAdapter extends RecyclerView.Adapter<MTIAdapter.MyViewHolder> {

    Context ctx;
    /**
     * Must be non-null, since bind calls equals on it.
     */
    String memberID;
    OnItemClickListener listener;

    public MTIAdapter(Context context, String ID)
    {
        this.ctx = context;
        this.memberID = ID;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView_regis1, textView_registered;
        private LinearLayout layout_m2carenumber, layout_qrcode, layout_registered;
        private Button button_bind;


        public MyViewHolder(View itemView) {
            super(itemView);

            textView_regis1 = (TextView) itemView.findViewById(R.id.textView_regis1);
            textView_registered = (TextView) itemView.findViewById(R.id.textView_registered);
            layout_m2carenumber = (LinearLayout) itemView.findViewById(R.id.layout_m2carenumber);
            layout_qrcode = (LinearLayout) itemView.findViewById(R.id.layout_qrcode);
            layout_registered = (LinearLayout) itemView.findViewById(R.id.layout_registered);

            button_bind = (Button) itemView.findViewById(R.id.button_bind);
        }

        public void bind(int position) {

            if(memberID.equals(Constants.EMPTY))
            {
                button_bind.setVisibility(View.VISIBLE);
                layout_registered.setVisibility(View.GONE);

                // A new click listener is attached on each bind of the unbound state; the
                // registered state leaves the button hidden without detaching it.
                button_bind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // listener is read at tap time, so setAdapterListener must have been
                        // called before the user can press the button.
                        listener.toWeb();
                    }
                });
            }
            else
            {
                button_bind.setVisibility(View.GONE);

                textView_registered.setText(memberID);
                textView_regis1.setText(TextInfo.MTI_MEMBERID);

                layout_registered.setVisibility(View.VISIBLE);
            }

            // The button text is set on every bind, including when the button is hidden, so it is
            // already correct if it becomes visible.
            button_bind.setText(TextInfo.MTI_BIND_ACCOUNT);

            layout_qrcode.setVisibility(View.GONE);
            layout_m2carenumber.setVisibility(View.GONE);
        }
    }

    public MTIAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_user_info, parent, false);
        return new MTIAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MTIAdapter.MyViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setAdapterListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void toWeb();
    }

    @Override
    public int getItemCount() {
        // Always exactly one row; position is passed to bind but does not select any data.
        return 1;
    }
}
