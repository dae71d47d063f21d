/*
 * Loads and shows a grid of items for the category whose "cat_id" and "title" come in the
 * launching intent. onCreate sends request 45 with that id and the stored user id, and shows a
 * progress dialog until one of the two callbacks dismisses it. On success the returned
 * FeaturedModel list backs a GridviewAdapter. Each cell shows the item's image, title, stock,
 * formatted point values and a five-star rating driven by starList, and tapping a cell opens
 * WebviewActivityV2 on that item's page. Exceptions during setup or cell binding are caught and
 * ignored.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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

public class MoreActivity extends Activity implements View.OnClickListener
{
	private CoordinatorLayout coordinatorLayout;
	private boolean openAcc=false;
	private boolean openInfo=false;
	private EditText editTextEmail;
	private EditText editTextPassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		((ImageView) findViewById(R.id.arrow_exit)).setOnClickListener(this);


		// If the intent carries no extras, getExtras() returns null and throws here. The catch
		// then leaves the title unset and sends no request.
		try
		{
			String cat_id = getIntent().getExtras().getString("cat_id");
			String cat_title = getIntent().getExtras().getString("title");
			TextView t1=(TextView)findViewById(R.id.app_title);
			t1.setText(cat_title);

			Map<String,String> params = new HashMap<String,String>();

			// Concatenating with "" turns a null id into the text "null" rather than a null map
			// value.
			params.put("id",""+cat_id);
			String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, MoreActivity.this);
			params.put("user_id", user_id);

			((LinearLayout)findViewById(R.id.no_result)).setVisibility(LinearLayout.GONE);
			DeviceInfo.setTypefaceTxtView(((TextView)findViewById(R.id.txt_no_result)));

			// The dialog is shown before the call because both callbacks below dismiss it.
			MainApplication.getInstance().showProgressDialog(MoreActivity.this);
			Data.getInstance().callAPI((short) 45, params, new CompletedDataCallback() {
				@Override
				public void completedGetMobileSuccess(ArrayList<FeaturedModel> arraylistFeatured)
				{
					MainApplication.getInstance().dismissProgressDialog();
					// An empty list still gets an adapter. The grid is then empty and the
					// no-result panel is shown over it.
					if(arraylistFeatured.size()>0)
						((LinearLayout)findViewById(R.id.no_result)).setVisibility(LinearLayout.GONE);
					else
						((LinearLayout)findViewById(R.id.no_result)).setVisibility(LinearLayout.VISIBLE);

					GridviewAdapter mAdapter = new GridviewAdapter(MoreActivity.this,arraylistFeatured);
					GridView gridView = (GridView) findViewById(R.id.gridView1);
					gridView.setAdapter(mAdapter);
				}
				
				// On failure the grid gets no adapter at all, so only the panel is visible.
				@Override
				public void completedGetMobileFail(String msg)
				{
					MainApplication.getInstance().dismissProgressDialog();
					((LinearLayout)findViewById(R.id.no_result)).setVisibility(LinearLayout.VISIBLE);
				}
			});
		}
		catch (Throwable e)
		{
		}

		// This runs after the request is dispatched, and also when the try block above threw.
		DeviceInfo.cancelTimer();
	}
	
	@Override
	public void onClick(View view) {
		
		// The keyboard is hidden for every clicked view, before the switch picks the handled id.
		DeviceInfo.exitSoftKeyboard(MoreActivity.this,view);
	
		switch (view.getId()) 
		{
			case R.id.arrow_exit: {
				finish();
			}
			break;
	   }
	}

	/**
	 * Wraps the list passed in by the success callback without copying it. Its size and order
	 * decide what the grid shows.
	 */
	public class GridviewAdapter extends BaseAdapter

	{
		private Activity activity;
		private ArrayList<FeaturedModel> featuredList;

		public GridviewAdapter(Activity activity, ArrayList<FeaturedModel> featuredList)
		{
			this.featuredList = featuredList;
			this.activity = activity;
		}

		public int getCount()
		{
			return this.featuredList.size();
		}

		public FeaturedModel getItem(int position)
		{
			return this.featuredList.get(position);
		}

		public long getItemId(int position)
		{
			// Every position reports id 0, so item ids cannot tell cells apart.
			return 0;
		}

		public class ViewHolder
		{

		}

		/**
		 * Binds one cell, reusing convertView when the grid supplies one. Every visible field is
		 * set again on each call, so a recycled cell does not keep the previous item's text, stars
		 * or status box.
		 */
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LinearLayout grid = null;

			// Any exception aborts binding at that point and returns the cell partly filled. If
			// inflation itself failed, null is returned.
			try
			{
           		if(convertView==null)
           		{
					final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// Passing parent with attachToRoot false applies the grid's layout params
					// without adding the cell to the grid.
					grid = (LinearLayout) inflater.inflate(R.layout.gridview_mobile, parent, false);
				}
				else
           	    {
           	    	grid = (LinearLayout) convertView;
				}
				
                 ImageView imgViewFlag=(ImageView)grid.findViewById(R.id.imageView1);
					final FeaturedModel featured=featuredList.get(position);
					// The listener is replaced on each bind so it captures this position's item,
					// not the one the recycled view showed before.
					grid.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
							// The user id is read when the cell is tapped, so it reflects the
							// stored value at that moment.
							String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, MoreActivity.this);
							final Intent intent = new Intent(MoreActivity.this, WebviewActivityV2.class);
							intent.putExtra("url", "https://api.rewards.example/app.php?r=item/view&id="+featured.id+"&user_id="+user_id);
							intent.putExtra("title", "Item Details");
							startActivity(intent);
						}
					});
						// Picasso fills the image asynchronously, so the text fields below are set
						// before the picture arrives.
						Picasso.with(MoreActivity.this).load(featured.images).into(imgViewFlag);
					TextView iname=(TextView)grid.findViewById(R.id.items_name);
					TextView ipts=(TextView)grid.findViewById(R.id.items_points);
					TextView istatus=(TextView)grid.findViewById(R.id.items_status);
					final LinearLayout box_status=(LinearLayout)grid.findViewById(R.id.box_status);

					DeviceInfo.setTypefaceTxtView(iname);
					DeviceInfo.setTypefaceTxtView(ipts);
					DeviceInfo.setTypefaceTxtView(istatus);


					grid.findViewById(R.id.starstar).setVisibility(View.GONE);

					TextView discount_points=(TextView)grid.findViewById(R.id.discount_points);

					DeviceInfo.setTypefaceTxtView(discount_points);

					// An empty discount is blanked below and must not abort the rest of the item
					if(!featured.discount_points.equalsIgnoreCase("")) {
					// With pt-BR symbols the grouping separator is '.', and "#,###" drops the
					// fraction. For example, "12500" formats as "12.500", and the replace below
					// gives "Now: 12,500 pts".
					DecimalFormat df = new DecimalFormat("#,###",new DecimalFormatSymbols(new Locale("pt", "BR")));
					// A value that is not numeric throws NumberFormatException here. The catch
					// then skips the rest of the cell.
					BigDecimal pts_nowvalue= new BigDecimal(featured.discount_points);
					String pts_nowview = df.format(pts_nowvalue.floatValue());
					String pts_now = "Now: "+pts_nowview;
					pts_now= pts_now.replace(".",",")+" pts";
					discount_points.setText(pts_now);
					}

					// The base points follow the same formatting path as the discount, with a
					// "DTP: " prefix.
					DecimalFormat df1 = new DecimalFormat("#,###",new DecimalFormatSymbols(new Locale("pt", "BR")));
					// An empty points value counts as zero, so name, stock and stars are still set.
					BigDecimal pts_dtpvalue= new BigDecimal(featured.points.isEmpty() ? "0" : featured.points);
					String pts_dtpview = df1.format(pts_dtpvalue.floatValue());
					String pts_dtp = "DTP: "+pts_dtpview;
					pts_dtp= pts_dtp.replace(".",",")+" pts";
					ipts.setText(pts_dtp);

					iname.setText(featured.title);
					istatus.setText(featured.stock);

                // Only the exact text "0" shows the status box. Any other quantity string,
                // including "0.0", hides it.
                if(!featured.quatity.equalsIgnoreCase("0"))
                {
                    box_status.setVisibility(LinearLayout.GONE);
                }
                else
                {
                    box_status.setVisibility(LinearLayout.VISIBLE);
                }
					// The check is a string comparison after formatting, so "0" blanks the label
					// but "0.00" still shows "DTP: 0 pts".
					if(featured.points.equalsIgnoreCase("0")) {
						ipts.setText("");
					}

				// This also clears discount text a recycled cell kept from an earlier item, since
				// the block above only sets it when the value is non-empty.
				if(featured.discount_points.equalsIgnoreCase("")||featured.discount_points.equalsIgnoreCase("0")) {
					discount_points.setText("");
				}

					float rating = Float.parseFloat(""+featured.rating);

					// For example, a rating of 4.2 lights stars 1 to 4 and dims star 5. Anything
					// above 5 lights all five, and 0 or less lights none.
					for(int i=0;i<starList.length;i++)
					{
						// A rating of 3 lights stars 1 to 3, and 3.5 lights stars 1 to 3.
						if((i+1)<=rating)
						{
							ImageView temp=(ImageView)grid.findViewById(starList[i]);
							temp.setImageResource(R.drawable.starselectedicon);
						}
						else
							((ImageView)grid.findViewById(starList[i])).setImageResource(R.drawable.star_inactive);
					}

					
			}
			catch (Throwable e)
			{

			}
			
			// The same view instance is returned that the grid may pass back later as convertView.
			return grid;
		}

	}
	
	/**
	 * These are the star image ids in display order. The rating loop runs over exactly this many
	 * entries.
	 */
	int[] starList = {R.id.star1,R.id.star2,R.id.star3,R.id.star4,R.id.star5};

}
