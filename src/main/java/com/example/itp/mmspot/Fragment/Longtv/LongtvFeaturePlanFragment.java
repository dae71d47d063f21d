/*
 * Shows one plan card chosen by position from a list of FeaturesPlanObject: the month count
 * followed by Months for, the price prefixed with RM, and plus and free labels. The labels are
 * shown when no account is given or the account's first-time field equals Constants.EMPTY, and
 * hidden otherwise. newInstance writes the list, account and position into arguments that onCreate
 * reads back, and setRetainInstance keeps this instance with those fields across configuration
 * changes. Tapping the background image opens Activity_LongTvFeaturePlan with the account and the
 * chosen plan, but only when an account was given.
 */
package com.example.itp.mmspot.Fragment.Longtv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.Longtv.Activity_LongTvFeaturePlan;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.LongTv.AccountObject;
import com.example.itp.mmspot.Model.LongTv.FeaturesPlanObject;
import com.example.itp.mmspot.Util.Constants;

import java.util.ArrayList;
import java.util.List;

public class LongtvFeaturePlanFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_month, tv_amount, tv_plus, tv_free;

    private RelativeLayout viewground;

    private int position;

    private List<FeaturesPlanObject> content;

    private ImageView iv_background;
    private AccountObject accObject;

    public static LongtvFeaturePlanFragment newInstance(List<FeaturesPlanObject> content, int pos, AccountObject accObject) {
        Bundle b = new Bundle();
        // The list must be an ArrayList instance, or this cast throws ClassCastException.
        b.putParcelableArrayList(Constants.LongTVPlan_Object, (ArrayList<? extends Parcelable>) content);
        b.putParcelable(Constants.LongTVACC_Object, accObject);
        // The position is stored under the LongTV_Object key; the tap handler uses the same key in
        // a separate intent bundle for the plan itself, so the two do not collide.
        b.putInt(Constants.LongTV_Object, pos);
        LongtvFeaturePlanFragment fm = new LongtvFeaturePlanFragment();
        fm.setArguments(b);
        return fm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            content = getArguments().getParcelableArrayList(Constants.LongTVPlan_Object);
            position = getArguments().getInt(Constants.LongTV_Object);
            accObject = getArguments().getParcelable(Constants.LongTVACC_Object);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_longtv_feature_plan, container, false);
        tv_month = (TextView) view.findViewById(R.id.tv_month);
        tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        tv_plus = (TextView) view.findViewById(R.id.tv_plus);
        tv_free = (TextView) view.findViewById(R.id.tv_free);
        tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        tv_free = (TextView) view.findViewById(R.id.tv_free);
        iv_background = (ImageView) view.findViewById(R.id.iv_background);

        iv_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accObject != null) {
                    // position must lie between 0 and the list size minus 1; for a three-plan
                    // list, pos 2 gives the third plan.
                    FeaturesPlanObject features = content.get(position);
                    Intent intent = new Intent(getActivity(), Activity_LongTvFeaturePlan.class);
                    Bundle b = new Bundle();
                    b.putParcelable(Constants.LongTVACC_Object, accObject);
                    b.putParcelable(Constants.LongTV_Object, features);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
        setData();
        return view;
    }

    private void setData() {
        // For a plan with month 12 and value 99, the card reads 12 Months for and RM99.
        tv_month.setText(content.get(position).getMonth() + " Months for");
        tv_amount.setText("RM" + content.get(position).getValue());
        if (accObject != null) {
            // getFirsttime must not be null, since equals is called on it.
            if (accObject.getFirsttime().equals(Constants.EMPTY)) {
                tv_plus.setVisibility(View.VISIBLE);
                tv_free.setVisibility(View.VISIBLE);
            } else {
                tv_plus.setVisibility(View.GONE);
                tv_free.setVisibility(View.GONE);
            }
        } else {
            // With no account the card shows both labels, the same as the first-time case.
            tv_plus.setVisibility(View.VISIBLE);
            tv_free.setVisibility(View.VISIBLE);
        }

        tv_amount.setText("RM" + content.get(position).getValue());
    }

    @Override
    public void setupLayout(ViewGroup viewGroup) {

    }

    @Override
    public void setupListener() {
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
