/*
 * Builds a vertical list of merchants from a two-step server request, and keeps the inflated view
 * so that later calls return it unchanged. Request 53 runs first, and its success string is sent
 * as access_token to request 70. Each entry of the JSON array that request 70 returns may become
 * one merchant_items row. The page argument picks which rows are kept: 2 keeps entries whose
 * user_company_type is Offline, 1 keeps Online, and any other value adds none. A loading indicator
 * shows until the second call succeeds or either call fails.
 */
package org.app.mbooster.dashboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.daimajia.slider.library.SliderLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class MerchantDetailsFragmentV3 extends Fragment{
	private static final String ARG_DEFAULTPAGE = "defaultpage";
	private SliderLayout mDemoSlider;
    private int selectedPage;

    /**
     * Set only when a fresh view is inflated, so it points at the instance that built the shown
     * list.
     */
    public static MerchantDetailsFragmentV3 showAll = null;
	/**
	 * Stores the page selector in the arguments; onCreateView reads it back, and without arguments
	 * that read throws into the catch and the still-null view is returned.
	 */
	public static MerchantDetailsFragmentV3 newInstance(int page) 
	{
		MerchantDetailsFragmentV3 detailFrag = new MerchantDetailsFragmentV3();
		Bundle args = new Bundle();
	    args.putInt(ARG_DEFAULTPAGE, page);
		detailFrag.setArguments(args);
		return detailFrag;
	}

	public View view = null;
	public static ViewPager pager;  
	
	@Override
	 public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		try
		{
		    selectedPage = getArguments().getInt(ARG_DEFAULTPAGE);	
		    // selectedPage is read before this check, so a changed argument updates the field but
		    // keeps the cached rows built with the old filter, and no request is repeated.
		    if(view!=null)return view;
			view = inflater.inflate(R.layout.show_merchant_list, container, false);
			showAll = this;
			
			((LinearLayout)view.findViewById(R.id.main_cotent)).removeAllViews();
			view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
			
			Data.getInstance().callAPI((short) 53,  null,  new CompletedDataCallback() {
				
				@Override
				public void  completedSuccessRequest(String msg)
				{
					Map<String, String> params = new HashMap<String, String>();
				    // Concatenating with an empty string sends a null message as the text "null"
				    // rather than a null map value.
				    params.put("access_token", "" + msg);
				    
				    Data.getInstance().callAPI((short) 70, params, new CompletedDataCallback()
                    {
                        @Override
                        public void  completedArrJsonSuccessRequest(ArrayList<JSONObject> msg)
                        {
                        	try
                        	{
                        		for(int i=0; i<msg.size(); i++)
                        		{
                        			// A row is inflated for every entry, but it is attached only
                        			// when the company type matches the page.
                        			View member_view = inflater.inflate(R.layout.merchant_items, null);
                        			DeviceInfo.setTypefaceTxtView((View) member_view.findViewById(R.id.merchant_txt_name));		
                            		DeviceInfo.setTypefaceTxtView((View) member_view.findViewById(R.id.merchant_txt_address));		
                            		((TextView)member_view.findViewById(R.id.merchant_txt_name)).setText("" + Data.getJsonData(msg.get(i), "user_company"));		
                            		((TextView)member_view.findViewById(R.id.merchant_txt_address)).setText(""+Data.getJsonData(msg.get(i), "user_address1") + ", " +Data.getJsonData(msg.get(i), "user_address2"));
                            		
                            		
                            		if(selectedPage==2)
                            		{
                            			// The comparison ignores case, so with page 2 an entry
                            			// typed "offline" is kept too.
                            			if(("" + Data.getJsonData(msg.get(i), "user_company_type")).equalsIgnoreCase("Offline"))
                            			{
                                			  try
                                    		  {
                                				  
                                				  // Spaces in the image address become %20 before
                                				  // Picasso loads it into the banner; an exception
                                				  // here skips only this row.
                                				  Picasso.with(getActivity())    
           				       			          .load(("" + Data.getJsonData(msg.get(i), "user_image")).replace(" ", "%20"))
           				       						.into(((ImageView)member_view.findViewById(R.id.app_banner))); 
                                				  
                                				  ((LinearLayout)view.findViewById(R.id.main_cotent)).addView(member_view);
                                    		  }   
                                    		   catch(Throwable err)
                                    		   {
                                    			   err.printStackTrace();
                                       		   }
                            			}
                            			
                            		}
                            		
                            		if(selectedPage==1)
                            		{
                            			if(("" + Data.getJsonData(msg.get(i), "user_company_type")).equalsIgnoreCase("Online"))
                            			{
                                			  try
                                    		  {
                                				  
                                				  Picasso.with(getActivity())    
           				       			          .load(("" + Data.getJsonData(msg.get(i), "user_image")).replace(" ", "%20"))
           				       						.into(((ImageView)member_view.findViewById(R.id.app_banner))); 
                                				  
                                				  ((LinearLayout)view.findViewById(R.id.main_cotent)).addView(member_view);
                                    		  }   
                                    		   catch(Throwable err)
                                    		   {
                                    			   err.printStackTrace();
                                       		   }
                            			}
                            			
                            		}
                            		
                            	 }
                        	}
                        	catch (Throwable err) 
                			{
                			}
                        	// Reached after the loop or after an exception inside it, so the
                        	// indicator hides even when only some rows were added.
                        	view.findViewById(R.id.loading).setVisibility(View.GONE);
                        }
                        
                        @Override
     					public void completedGetLoginFail(String msg)
     					{
     						MainApplication.getInstance().dismissProgressDialog();
     						view.findViewById(R.id.loading).setVisibility(View.GONE);			
     					}
                    });
				
				}
				
				// Only this first-stage failure shows an alert with the server message; a failure
				// of the second request just hides the indicator.
				@Override
				public void completedGetLoginFail(String msg)
				{
					MainApplication.getInstance().dismissProgressDialog();
					view.findViewById(R.id.loading).setVisibility(View.GONE);
					    Utils.showAlertDialog(getActivity(), TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
					
				}
			});
		} 
		catch (Throwable err) 
		{
		}
		
		return view;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
}
