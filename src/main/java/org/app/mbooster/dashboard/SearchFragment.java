/*
 * Shows the result of a keyword and tag search as a grid of items, where tapping an item opens a
 * web page about it. onCreateView reads the keyword, the tag id and the stored user id, then
 * starts request 48 behind a progress dialog. On success it hands the returned FeaturedModel list
 * to GridviewAdapter; on either failure callback it shows the no-result panel instead. The adapter
 * writes each item's points, discount, stock flag and five-star rating into a recycled cell. The
 * slider and pager listeners only keep currBanner in step with the shown banner.
 */
package org.app.mbooster.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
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
import org.app.mbooster.menu.WebviewActivityV2;
import org.app.mbooster.model.BannerModel;
import org.app.mbooster.model.FeaturedModel;

public class SearchFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, View.OnTouchListener{
	private SliderLayout mDemoSlider;
	private static final String ARG_DEFAULTPAGE = "defaultpage";
    private String keyword;
    private String tag_id;
    private int selectedPage;
    public View view = null;

	public static SearchFragment newInstance(int page, String allCat, String mainCatId) 
	{
		SearchFragment homeFragment = new SearchFragment();
		Bundle args = new Bundle();
	    args.putInt(ARG_DEFAULTPAGE, page);
	    args.putString("keyword", allCat);
	    args.putString("tag_id", mainCatId);
		homeFragment.setArguments(args);
		return homeFragment;
	}

	public static ViewPager pager;  
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// A new layout is inflated on every call, so each recreation of the view sends the search
		// again.
		final View view = inflater.inflate(R.layout.fragment_subcat_v2, container, false);
		this.view = view;
		
		try
		{
		    selectedPage = getArguments().getInt(ARG_DEFAULTPAGE);
		    keyword = getArguments().getString("keyword");
		    tag_id = getArguments().getString("tag_id");
		    String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, getActivity());
		    Map<String, String> params = new HashMap<String, String>();
		    // Concatenating with an empty string sends a missing argument or user id as the text
		    // "null".
		    params.put("keyword", "" + keyword);
		    params.put("tag_id", "" + tag_id);
		    params.put("user_id", ""+user_id);
		    
		    ((LinearLayout)view.findViewById(R.id.no_result)).setVisibility(View.GONE);
		    DeviceInfo.setTypefaceTxtView((View) view.findViewById(R.id.txt_no_result));	      
		    MainApplication.getInstance().showProgressDialog(getActivity());
        	Data.getInstance().callAPI((short) 48, params, new CompletedDataCallback() {
				@Override
				public void completedGetMobileSuccess(ArrayList<FeaturedModel> featuredList) 
				{
					MainApplication.getInstance().dismissProgressDialog();
					((LinearLayout)view.findViewById(R.id.no_result)).setVisibility(View.GONE);
					
					GridviewAdapter mAdapter = new GridviewAdapter(getActivity(), featuredList);

					GridView gridView = (GridView) view.findViewById(R.id.gridView1) ;
					gridView.setAdapter(mAdapter);
					// Taps are handled by the click listener each cell gets in getView; this
					// grid-level listener does nothing.
					gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,	int position, long arg3) {
							
						}
					});
					
				}
				
				@Override
				public void completedGetLoginFail(String msg) {
					MainApplication.getInstance().dismissProgressDialog();
				    ((LinearLayout)view.findViewById(R.id.no_result)).setVisibility(View.VISIBLE);
				}
				
				@Override
				public void completedGetMobileFail(String msg) {
					MainApplication.getInstance().dismissProgressDialog();
				    ((LinearLayout)view.findViewById(R.id.no_result)).setVisibility(View.VISIBLE);
				}
				
			});
		    
		} catch (Throwable err) 
		{
		}
		
		return view;
	}
	
		
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Hides a header if the layout has one; a missing view or other type throws and the catch
		// ignores it.
		try
		{
		    ((LinearLayout)view.findViewById(R.id.header)).setVisibility(View.GONE);
		}
		catch(Throwable err)
		{
			
		}
	}

	public ArrayList<BannerModel> allBanner = null;
	public int currBanner = 0;
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// Recorded so that onSliderClick can look up the banner at the position now shown.
		currBanner = arg0;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}


	@Override
	public void onSliderClick(BaseSliderView slider) {
		
		try
		{
			if(allBanner!=null)
			{
				BannerModel model = allBanner.get(currBanner);
			}
		}
		catch(Throwable err)
		{
			
		}
		
	}

	/**
	 * Star image ids in display order; getView lights the first n of them, where n is the whole
	 * part of the rating.
	 */
	int[] starList = { R.id.star1, R.id.star2,R.id.star3,R.id.star4,
			R.id.star5};

	/**
	 * Parses a points string exactly; text that is not a number, such as "abc", yields zero
	 * instead of throwing.
	 */
	private static BigDecimal toPoints(String s)
	{
		try
		{
			return new BigDecimal(s);
		}
		catch(NumberFormatException e)
		{
			return BigDecimal.ZERO;
		}
	}
	
	
	
	public class GridviewAdapter extends BaseAdapter
	{
		private Activity activity;
		private ArrayList<FeaturedModel> featuredList;

		public GridviewAdapter(Activity activity, ArrayList<FeaturedModel> featuredList) 
		{

			this.featuredList = featuredList;
			this.activity = activity;

		}
		@Override
		public int getCount() {
			return featuredList.size();
		}

		@Override
		public FeaturedModel getItem(int arg0) {
			return featuredList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Every item reports id 0, so the id handed to item listeners does not tell items
			// apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LinearLayout grid = null;
			try
			{
				// Reuses a recycled cell when the grid offers one; the image, texts, stock box and
				// stars are all set again below, so the previous item's values are replaced.
				if (convertView == null) 
				{
					LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
					grid = (LinearLayout) inflater.inflate(R.layout.gridview_mobile, parent, false);

				} else {
					grid = (LinearLayout) convertView;
				}

				ImageView imgViewFlag = (ImageView)grid.findViewById(R.id.imageView1) ;	
				final FeaturedModel  featured = featuredList.get(position);
				
				// The listener captures this position's item, so a recycled cell opens the item it
				// now shows; the user id is loaded at tap time and sent with the item id.
				grid.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, getActivity());
						Intent showIntent = new Intent(getActivity(), WebviewActivityV2.class);
						showIntent.putExtra("url", "https://api.shop-service.example/app.php?r=item/view&id="+featured.id+"&user_id="+user_id);
						showIntent.putExtra("title", "Item Details");
						startActivity(showIntent);
						
					}
				});
				
				
				Picasso.with(getActivity())
		          .load(featured.images)
					.into(imgViewFlag);

				TextView iname = (TextView) grid.findViewById(R.id.items_name);
				TextView ipts = (TextView) grid.findViewById(R.id.items_points);
				TextView istatus = (TextView) grid.findViewById(R.id.items_status);
				LinearLayout box_status = (LinearLayout) grid.findViewById(R.id.box_status);
				DeviceInfo.setTypefaceTxtView(iname);
				DeviceInfo.setTypefaceTxtView(ipts);
				DeviceInfo.setTypefaceTxtView(istatus);
				
				grid.findViewById(R.id.starstar).setVisibility(View.GONE);
				
				TextView discount_points = (TextView) grid.findViewById(R.id.discount_points);
				DeviceInfo.setTypefaceTxtView(discount_points);
				
				// Formats with grouping and then swaps dots for commas: for 12345 the pt-BR
				// symbols give "12.345" and the replace gives "12,345".
				DecimalFormat df = new DecimalFormat("#,###", new DecimalFormatSymbols(new Locale("pt", "BR")));
				// An empty discount is cleared below; parse it as zero so the rest of the item still fills in
				BigDecimal value = new BigDecimal(featured.discount_points.equalsIgnoreCase("") ? "0" : featured.discount_points);
				String formattedValue = (df.format(value.floatValue())).replace(".", ",");
				discount_points.setText("Now: "+ formattedValue + " pts");
				
				DecimalFormat df1 = new DecimalFormat("#,###", new DecimalFormatSymbols(new Locale("pt", "BR")));
				BigDecimal value1 = toPoints(featured.points);
				String formattedValue1 = (df1.format(value1.floatValue())).replace(".", ",");
				ipts.setText("DTP: "+ formattedValue1 + " pts");
				
				iname.setText(featured.title);
				istatus.setText(featured.stock);
				// The out-of-stock box is shown only when quatity is exactly "0"; any other text
				// hides it.
				if(!featured.quatity.equalsIgnoreCase("0"))
				{
					box_status.setVisibility(View.GONE);
				}
				else
				{
					box_status.setVisibility(View.VISIBLE);
				}
				
				// Runs after the points line was written, so a value of "0" blanks that text; the
				// discount check below works the same way for "" or "0".
				if(featured.points.equalsIgnoreCase("0"))
				{
					ipts.setText("");
				}
				
				if(featured.discount_points.equalsIgnoreCase("")||featured.discount_points.equalsIgnoreCase("0"))
				{
					discount_points.setText("");
				}

				// Example: a rating of 3.5 lights stars 1 to 3 and greys 4 and 5; a rating that
				// does not parse throws, so the stars keep whatever the recycled cell last showed.
				float rating = Float.parseFloat("" + featured.rating);
				for (int i = 0; i < starList.length; i++)
				{
					if ((i + 1) <= rating) {

						ImageView temp1 = (ImageView) grid.findViewById(starList[i]);

						temp1.setImageResource(R.drawable.starselectedicon);
					}
					else
						((ImageView) grid.findViewById(starList[i])).setImageResource(R.drawable.star_inactive);
				}
			}
			catch(Throwable err)
			{
				
			}
			return grid;
		}

		public class ViewHolder {
			public ImageView imgViewFlag;

		}
	}
	
}
