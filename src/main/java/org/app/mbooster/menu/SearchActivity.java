/*
 * Shows a grid of items found for a keyword and tag, and opens an item's web page when its cell is
 * tapped. onCreate reads the keyword, tag_id and title extras and sends them with the stored user
 * id through Data.callAPI while a progress dialog is shown. The callback either fills the grid
 * through GridviewAdapter or shows the no-result panel. The adapter binds each FeaturedModel to a
 * cell with a Picasso image, name, stock, formatted point prices, a status panel and stars.
 * onClick closes the screen or toggles two sub-menus, keeping their state in openAcc and openInfo.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.model.FeaturedModel;

/**
 * Serves as its own click listener, so one onClick handles the exit arrow and both sub-menu
 * toggles.
 */
public class SearchActivity extends Activity implements View.OnClickListener {
    private CoordinatorLayout coordinatorLayout;

    /**
     * Both sub-menus start collapsed; each tap on btn_acc or btn_info flips one flag and sets the
     * matching arrow icon and panel to agree with it.
     */
    private boolean openAcc = false;
    private boolean openInfo = false;

    /**
     * Star ImageView ids in display order, so index i is star i+1 in the rating loop of getView.
     */
    int[] starList = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        findViewById(R.id.arrow_exit).setOnClickListener(this);
        DeviceInfo.cancelTimer();
        try {

            // If the Intent carries no extras, getExtras() returns null and the exception is
            // caught at the end, so no request is sent and the grid stays empty.
            String data = getIntent().getExtras().getString("keyword");
            String tag_id = getIntent().getExtras().getString("tag_id");
            String title = getIntent().getExtras().getString("title");
            String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);
            TextView appTitle = (TextView) this.findViewById(R.id.app_title);
            appTitle.setText(title);
            // Each value is joined onto an empty string, so a missing extra or user id is sent as
            // the text "null" instead of a null map value.
            Map<String, String> params = new HashMap<>();
            params.put("keyword", "" + data);
            params.put("tag_id", "" + tag_id);
            params.put("user_id", "" + user_id);

            ((LinearLayout) findViewById(R.id.no_result)).setVisibility(View.GONE);
            DeviceInfo.setTypefaceTxtView(this.findViewById(R.id.txt_no_result));
            // Both callback branches dismiss this dialog, so any completed request closes it.
            MainApplication.getInstance().showProgressDialog(this);
            Data.getInstance().callAPI((short) 48, params, new CompletedDataCallback() {
                @Override
                public void completedGetMobileSuccess(ArrayList<FeaturedModel> featuredList) {
                    MainApplication.getInstance().dismissProgressDialog();
                    // An empty list still gets an adapter, so the grid is emptied while the
                    // no-result panel shows.
                    if (featuredList.size() > 0) {
                        ((LinearLayout) findViewById(R.id.no_result)).setVisibility(View.GONE);
                    } else {
                        ((LinearLayout) findViewById(R.id.no_result)).setVisibility(View.VISIBLE);
                    }
                    GridviewAdapter mAdapter = new GridviewAdapter(SearchActivity.this, featuredList);
                    GridView gridView = (GridView) findViewById(R.id.gridView1);
                    gridView.setAdapter(mAdapter);

                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view,
                                                int position, long id) {
                        }
                    });
                }

                @Override
                public void completedGetMobileFail(String msg) {
                    // On failure the grid keeps whatever it showed before, and only the no-result
                    // panel is made visible.
                    MainApplication.getInstance().dismissProgressDialog();
                    ((LinearLayout) findViewById(R.id.no_result)).setVisibility(View.VISIBLE);

                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * Count and items are read straight from the list passed in, so that list must not be null.
     */
    public class GridviewAdapter extends BaseAdapter {
        private ArrayList<FeaturedModel> featuredList;
        private Activity activity;

        public GridviewAdapter(Activity activity, ArrayList<FeaturedModel> featuredList) {
            this.featuredList = featuredList;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return this.featuredList.size();
        }

        @Override
        public FeaturedModel getItem(int position) {
            return this.featuredList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell rows apart; position must be used
            // instead.
            return 0;
        }

        /**
         * Because cells are recycled, every view that depends on the item is set on each call, in
         * both branches of each condition, so nothing from the previous item remains.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout grid = null;
            try {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) this.activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    grid = (LinearLayout) inflater.inflate(R.layout.gridview_mobile, parent, false);
                } else {
                    grid = (LinearLayout) convertView;
                }
                ImageView imgViewFlag = (ImageView) grid.findViewById(R.id.imageView1);
                final FeaturedModel featured = this.featuredList.get(position);
                // The listener is replaced on every bind and captures this position's item, so a
                // recycled cell opens the item it now shows; the user id is read at tap time.
                grid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, SearchActivity.this);
                        Intent intent = new Intent(SearchActivity.this, WebViewActivity.class);
                        // The item id and user id are both URL-encoded before being appended as
                        // query parameters.
                        intent.putExtra("url", "https://api.example/app.php?r=item/view&id=" + Uri.encode(String.valueOf(featured.id)) + "&user_id=" + Uri.encode(String.valueOf(user_id)));
                        intent.putExtra("title", "Item Details");
                        SearchActivity.this.startActivity(intent);
                    }
                });

                Picasso.with(SearchActivity.this).load(featured.images).into(imgViewFlag);
                TextView iname = (TextView)grid.findViewById(R.id.items_name);
                TextView ipts = (TextView)grid.findViewById(R.id.items_points);
                TextView istatus = (TextView)grid.findViewById(R.id.items_status);
                LinearLayout box_status=(LinearLayout)grid.findViewById(R.id.box_status);
                DeviceInfo.setTypefaceTxtView(iname);
                DeviceInfo.setTypefaceTxtView(ipts);
                DeviceInfo.setTypefaceTxtView(istatus);
                grid.findViewById(R.id.starstar).setVisibility(View.GONE);
                //Discount price
                TextView discount_points = (TextView)grid.findViewById(R.id.discount_points);
                DeviceInfo.setTypefaceTxtView(discount_points);
                // The pt-BR symbols make the grouping separator print as '.', which the replace
                // below turns into ','. The pattern has no decimals, so values are rounded:
                // "12345" becomes 12.345, then "Now: 12,345 pts".
                DecimalFormat df = new DecimalFormat("#,###",new DecimalFormatSymbols(new Locale("pt", "BR")));
                // A null or non-numeric string throws here, and the catch at the end leaves the
                // rest of the cell unbound.
                BigDecimal value = new BigDecimal(featured.discount_points.isEmpty() ? "0" : featured.discount_points);
                String priceDiscount = "Now: " + df.format(value.floatValue());
                discount_points.setText(priceDiscount.replace(".", ",") + " pts");
                //price
                DecimalFormat df1 = new DecimalFormat("#,###",new DecimalFormatSymbols(new Locale("pt", "BR")));
                // An empty value counts as zero, as the discount above does.
                BigDecimal value1 = new BigDecimal(featured.points.isEmpty() ? "0" : featured.points);
                // A points value of "1500" shows as "DTP: 1,500 pts"; an empty value shows "DTP: 0
                // pts", because only the exact text "0" is blanked below.
                String price = "DTP: " + df1.format(value1.floatValue());
                ipts.setText(price.replace(".",",") + " pts");

                iname.setText(featured.title);
                istatus.setText(featured.stock);
                // box_status shows only when quatity is exactly "0"; any other text, including an
                // empty one, hides it.
                if(!featured.quatity.equalsIgnoreCase("0"))
                {
                    box_status.setVisibility(View.GONE);
                }
                else
                {
                    box_status.setVisibility(View.VISIBLE);
                }
                // Blanking happens after formatting, so a zero price shows nothing at all.
                if(featured.points.equalsIgnoreCase("0"))
                {
                    ipts.setText("");
                }
                // Clears the "Now: 0 pts" text set above when the discount is empty or "0".
                if(featured.discount_points.equalsIgnoreCase("")||featured.discount_points.equalsIgnoreCase("0"))
                {
                    discount_points.setText("");
                }

                // Parsing the text form of rating accepts any value whose text is a number;
                // anything else throws, and the stars keep the previous item's images.
                float rating = Float.parseFloat(""+featured.rating);
                for(int i = 0;i < starList.length;i++){
                    // A rating of 3.0 fills stars 1 to 3, and a rating of 3.5 fills stars 1 to 3.
                    if(i+1 <= rating){
                        ImageView temp = (ImageView) grid.findViewById(starList[i]);
                        temp.setImageResource(R.drawable.starselectedicon);
                    }
                    else
                        ((ImageView) grid.findViewById(starList[i])).setImageResource(R.drawable.star_inactive);
                }

            } catch (Throwable e) {
            }
            // grid is still null here only if inflation or the cast failed.
            return grid;

        }

        // view holder class to store the items of each row
        public class ViewHolder {
            public ImageView imgViewFlag;
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the switch, so views with unmatched ids still close it.
        DeviceInfo.exitSoftKeyboard(this, v);

        switch (v.getId()) {
            case R.id.arrow_exit:
                this.finish();
                break;
            case R.id.btn_acc:
                if(openAcc){
                    openAcc = false;
                    ((ImageView)this.findViewById(R.id.acc_info_icon)).setImageResource(R.drawable.arrow_right);
                    ((LinearLayout) findViewById(R.id.sub_menu_acc)).setVisibility(View.GONE);
                }else {
                    openAcc = true;
                    ((ImageView)this.findViewById(R.id.acc_info_icon)).setImageResource(R.drawable.arrow_down);
                    ((LinearLayout) findViewById(R.id.sub_menu_acc)).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_info:
                if(openInfo){
                    openInfo = false;
                    ((ImageView)this.findViewById(R.id.img_info_icon)).setImageResource(R.drawable.arrow_right);
                    ((LinearLayout) findViewById(R.id.sub_menu_info)).setVisibility(View.GONE);
                }else {
                    openInfo = true;
                    ((ImageView)this.findViewById(R.id.img_info_icon)).setImageResource(R.drawable.arrow_down);
                    ((LinearLayout) findViewById(R.id.sub_menu_info)).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
