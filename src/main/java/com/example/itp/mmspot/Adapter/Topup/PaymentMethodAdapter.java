/*
 * Shows payment methods as rows with an icon, a label and a tick, marks at most one row as chosen,
 * and tells a ClickListener about each tap. Each row's type picks its label and a plain or
 * coloured icon. The adapter-wide selectedPosition decides which row is drawn in colour with the
 * tick. A tap updates selectedPosition, redraws all rows and then calls selectPayment, so
 * setupListener must be called before the user can tap.
 */
package com.example.itp.mmspot.Adapter.Topup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.Reload.CheckReload_list;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.MyViewHolder> {
    public Context context;
    public List<CheckReload_list> data;
    ClickListener listener;
    /**
     * -1 matches no position, so every row starts unselected until a tap.
     */
    private int selectedPosition = -1;
    public Activity activity;


    public PaymentMethodAdapter(Context context, List<CheckReload_list> list) {
        this.context = context;
        this.data = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_method, parent, false);
        return new MyViewHolder(itemView);
    }

    public void setupListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        final CheckReload_list object = data.get(position);
        viewHolder.bind(object, position, listener);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position and never shows another row's icon or label.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids are the positions, so an id follows a row's place in the list rather than its content.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface ClickListener {
        void selectPayment(CheckReload_list payment);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_payment;
        ImageView iv_payment,iv_tick;

        public MyViewHolder(View view) {
            super(view);

            tv_payment = (TextView) view.findViewById(R.id.tv_payment);
            iv_payment = (ImageView) view.findViewById(R.id.iv_payment);
            iv_tick = (ImageView) view.findViewById(R.id.iv_tick);
        }

        /**
         * The listener is passed in at bind time, so a listener set later with setupListener
         * reaches a row only after that row is rebound.
         */
        public void bind(final CheckReload_list payment, final int position, final ClickListener listener) {

            // The type is compared, ignoring case, against the known reload kinds; a type that
            // matches none of them leaves the label and icon as inflated from the layout.
            final String type = payment.getType();

            if (type.equalsIgnoreCase(Constants.RELOAD_LR)) {
                tv_payment.setText(TextInfo.LOYALTY_REWARDS);
                if(selectedPosition == position) {
                    iv_payment.setBackgroundResource(R.drawable.loyalty_color);
                } else {
                    iv_payment.setBackgroundResource(R.drawable.loyalty);
                }

            } else if (type.equalsIgnoreCase(Constants.RELOAD_CC)) {
                tv_payment.setText(TextInfo.CREDIT_CARD);
                if(selectedPosition == position) {
                    iv_payment.setBackgroundResource(R.drawable.creditcard_color);
                } else {
                    iv_payment.setBackgroundResource(R.drawable.creditcard);
                }
            } else if(type.equalsIgnoreCase(Constants.RELOAD_BANKING)) {
                tv_payment.setText(TextInfo.ONLINE_BANKING);
                if(selectedPosition == position) {
                    iv_payment.setBackgroundResource(R.drawable.banking_color);
                } else {
                    iv_payment.setBackgroundResource(R.drawable.banking);
                }
            } else if(type.equalsIgnoreCase(Constants.RELOAD_MMSPOT)) {
                tv_payment.setText(TextInfo.FIND_MMSPOT);
                if(selectedPosition == position) {
                    iv_payment.setBackgroundResource(R.drawable.mmspot_color);
                } else {
                    iv_payment.setBackgroundResource(R.drawable.mmspot);
                }
            } else if(type.equalsIgnoreCase(Constants.RELOAD_ALI)) {
                tv_payment.setText(TextInfo.ALIPAY);
                if(selectedPosition == position) {
                    iv_payment.setBackgroundResource(R.drawable.alipay_color);
                } else {
                    iv_payment.setBackgroundResource(R.drawable.alipay);
                }
            } else if(type.equalsIgnoreCase(Constants.RELOAD_UNION)) {
                tv_payment.setText(TextInfo.UNIONPAY);
                if(selectedPosition == position) {
                    iv_payment.setBackgroundResource(R.drawable.unionpay_color);

                } else {
                    iv_payment.setBackgroundResource(R.drawable.unionpay);
                }
            }


            // The chosen row gets the t_failed colour and a visible tick. Other rows get grey text
            // and an INVISIBLE tick, which still keeps its space in the layout.
            if(selectedPosition == position) {
                tv_payment.setTextColor(ContextCompat.getColor(context, R.color.t_failed));
                iv_tick.setVisibility(View.VISIBLE);
            } else {
                tv_payment.setTextColor(Color.rgb(143,143,143));
                iv_tick.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Loyalty rewards can only be selected when its status allows it
                    if(type.equalsIgnoreCase(Constants.RELOAD_LR)) {

                        // A loyalty row with any other status leaves the previous choice in place,
                        // e.g. with selectedPosition 2, a tap on an unavailable loyalty row at 0
                        // keeps 2.
                        if(payment.getStatus().equals(Constants.STATUS_ONE)) {
                            selectedPosition = position;
                        }

                    } else {
                        selectedPosition = position;
                    }

                    // The redraw and the listener call run on every tap, so selectPayment also
                    // receives a loyalty method whose tap did not change the selection.
                    notifyDataSetChanged();
                    listener.selectPayment(payment);
                }
            });


        }


    }

}
