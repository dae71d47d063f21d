/*
 * Lists mbooster packages. Each row starts with no amount chosen and its convert button disabled.
 * Tapping the select area opens a MboosterPackage dialog with that row's denomination list.
 * Picking an amount fills in quantity and value, enables convert, and stores the choice in the
 * row's holder. Convert then passes the package and that stored choice to the ClickListener.
 */
package com.example.itp.mmspot.Adapter.Mbooster;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.RowMboosterPackageBinding;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Dialog.mbooster.MboosterPackage;
import com.example.itp.mmspot.Model.Mbooster.MboosterDenonList;
import com.example.itp.mmspot.Model.Mbooster.MboosterPackageObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MboosterPackageAdapter extends RecyclerView.Adapter<MboosterPackageAdapter.MyViewHolder>{

    Context ctx;
    /**
     * Overwritten by each onCreateViewHolder, so it holds only the binding created last; each
     * holder keeps and uses its own.
     */
    RowMboosterPackageBinding binding;
    List<MboosterPackageObject> list;
    ClickListener listener;
    /**
     * Replaced by a new dialog each time any row's select area is tapped.
     */
    MboosterPackage mboosterPackageDialog;
    String[] mboosterPlan;
    List<MboosterDenonList> denonList;
    /**
     * This is one field for the whole adapter, not one per row. Each row keeps its own chosen
     * amount in its holder, which is what that row's convert button sends.
     */
    MboosterDenonList denonObject;


    public MboosterPackageAdapter(Context ctx, List<MboosterPackageObject> list){
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.row_mbooster_package,parent,false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MboosterPackageObject object = list.get(position);
        holder.bind(object,position,object.getDenonList());
    }

    public void setListener(ClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        RowMboosterPackageBinding binding;
        /**
         * Set only by a dialog selection. Because bind disables convert, a choice left from the
         * row this holder showed before cannot be sent until a new amount is picked.
         */
        MboosterDenonList denonObject;
        public MyViewHolder(RowMboosterPackageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final MboosterPackageObject object, final int position, final List<MboosterDenonList> denonObjectList) {

            if(MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_ENGLISH)) {
                Picasso.with(ctx).load(R.drawable.mbooster_convert_img_en).into(binding.tvConvert);
            }else{
                Picasso.with(ctx).load(R.drawable.mbooster_convert_img_cn).into(binding.tvConvert);
            }
                // Every text and the convert state are reset because the holder may still show a
                // previous package's selection.
                binding.tvSelectMA.setText(TextInfo.ONGPOW_SELECT_MAIRTIME);
                binding.tvQuantity.setText("");
                binding.tvValue.setText("");
                binding.tvSelectMATitle.setText(TextInfo.MBOOSTER_CONVERT_AMOUNT);
                binding.tvValueTitle.setText(TextInfo.MBOOSTER_TOTAL_VALUE);
                binding.tvName.setText(object.getPackage_title());
                binding.tvConvert.setEnabled(false);
                binding.tvPackageName.setText(object.getPackage_name());
                Picasso.with(ctx).load(object.getPackage_image2()).into(binding.ivPackage);

            binding.tvConvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside the holder, denonObject refers to the holder's own field, not to the
                    // adapter's field of the same name.
                    listener.toDetail(object,denonObject);
                }
            });

            binding.layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets this row's denomination list and position as captured when
                    // the row was bound.
                    promptPackage(position,denonObjectList);
                }
            });
            }

        private void promptPackage(int position,List<MboosterDenonList> list){
            mboosterPackageDialog = new MboosterPackage();
            mboosterPackageDialog.setListener(new MboosterPackage.ClickListener() {
                @Override
                public void selectPackage(MboosterDenonList denonObjectDialog) {
                    // A selection fills the row, enables convert and stores the choice in this
                    // row's denonObject.
                    binding.tvSelectMA.setText(denonObjectDialog.getMa_amount()+" "+ TextInfo.M_AIRTIME);
                    binding.tvConvert.setEnabled(true);
                    binding.tvQuantity.setText(denonObjectDialog.getQuantity());
                    // "150.00" shows as "150", while "150.50" is left unchanged.
                    binding.tvValue.setText(denonObjectDialog.getTotal_Value().replace(".00",""));
                    denonObject = denonObjectDialog;
                }
            });
            // The listener is attached before the dialog is built, so a pick made as soon as it
            // opens still reaches this row.
            mboosterPackageDialog.MboosterPackage(ctx,list,position);
        }
    }
    public interface ClickListener{
        void toDetail(MboosterPackageObject object,MboosterDenonList denonObject);
    }
}
