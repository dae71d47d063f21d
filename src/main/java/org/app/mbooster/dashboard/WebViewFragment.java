package org.app.mbooster.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;

import org.app.mbooster.model.BannerModel;

public class WebViewFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, View.OnTouchListener{
	private SliderLayout mDemoSlider;
	private static final String ARG_DEFAULTPAGE = "defaultpage";
	private int selectedPage;
    public View view = null;
    
    private WebView webview = null;
    private ProgressBar loading = null;

    public boolean pageError = false;
	/**
	 * The second argument is stored under "url" and later loaded as the page address.
	 */
	public static WebViewFragment newInstance(int page, String allCat) 
	{
		WebViewFragment homeFragment = new WebViewFragment();
		Bundle args = new Bundle();
	    args.putInt(ARG_DEFAULTPAGE, page);
	    args.putString("url", allCat);
		homeFragment.setArguments(args);
		return homeFragment;
	}

	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
			    selectedPage = getArguments().getInt(ARG_DEFAULTPAGE);	
			    
			    view = inflater.inflate(R.layout.fragment_webview, container, false);
			    
			    loading = (ProgressBar) view.findViewById(R.id.loading);  
			    
			    webview = ((WebView) view.findViewById(R.id.webView));  
			    
			    // Transparent until a page finishes without error, when onPageFinished switches it
			    // to white.
			    webview.setBackgroundColor(0);
			    webview.getSettings().setJavaScriptEnabled(true);  
			    webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			    webview.setScrollbarFadingEnabled(true);
			    webview.getSettings().setLoadsImagesAutomatically(true);

			    pageError = false;
			    webview.setWebViewClient(new WebViewClient() 
			    {  
			        @Override
			        public boolean shouldOverrideUrlLoading(WebView view, String url)
			        {
			        	// Returning true keeps the WebView from loading the link; if no installed
			        	// app can handle it, the exception is ignored and nothing opens.
			        	if(url.startsWith("market://"))
			        	{
			        		try {
			        			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			        		} catch (ActivityNotFoundException e) {
			        		}
			        		return true;
			        	}
			        	// Returning false lets the WebView load the link itself, hidden until
			        	// onPageFinished.
			        	view.setVisibility(WebView.INVISIBLE);
			        	return false;
			        }   
			        
			        @Override
			        public void onReceivedError(WebView view, int errorCode,  String description, String failingUrl) 
			        {  
			           
			           // Handle the error  
			        	view.setVisibility(WebView.INVISIBLE);
			    	    Toast.makeText(view.getContext(), "No Internet Connection...", Toast.LENGTH_LONG).show();
                        // onPageStarted clears this flag, so an error keeps the view hidden only
                        // for the load in which it happened.
                        pageError = true;
			        }
			        
			        @Override  
			        public void onPageStarted(WebView view, String url, Bitmap favicon)
			        {  
			        	pageError = false;
			        	view.setVisibility(WebView.INVISIBLE);
			        	loading.setVisibility(ProgressBar.VISIBLE);  
			        }
			        
			        @Override  
			        public void onPageFinished(WebView view, String url) 
			        {
			        	if(url.startsWith("market://"))
			        		return;
			        	
			        	if(!pageError)
			        	{
			        		webview.setBackgroundColor(Color.WHITE);
			            	view.setVisibility(WebView.VISIBLE);  
			        	}
			        	// Hidden in every case that gets this far, so after an error neither page
			        	// nor progress bar is visible, only the toast.
			        	loading.setVisibility(ProgressBar.GONE);  
			        }
			    });  
			    
			    webview.setWebChromeClient(new WebChromeClient());
			    // Errors while reading the address or starting the load are ignored, and the view
			    // is still returned.
			    try
	  		     {
	  		          String data = getArguments().getString("url");
	  		          webview.loadUrl(data);
	  		     }
	  		     catch(Throwable err)
	  		     {
	  		     }
		
		return view;
	}
	
		
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Hides a header if the layout has one; if it is absent the lookup throws and the catch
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
				if(model.URL.startsWith("http"))
				{
				}
			}
		}
		catch(Throwable err)
		{
			
		}
		
	}
	
}
