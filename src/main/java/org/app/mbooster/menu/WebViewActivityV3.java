package org.app.mbooster.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import org.app.mbooster.data.DeviceInfo;

public class WebViewActivityV3 extends Activity implements View.OnClickListener{

	/**
	 * Expanded state of the account and info sub-menus; onClick flips each one and updates its
	 * icon and panel to match.
	 */
	private boolean openAcc=false,openInfo=false;
	private WebView webview=null;
	private ProgressBar loading=null;
    private CoordinatorLayout coordinatorLayout;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_v3);
		DeviceInfo.cancelTimer();

		this.loading = (ProgressBar) findViewById(R.id.loading);

		ImageView button = (ImageView) findViewById(R.id.arrow_exit);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
				
		this.webview = (WebView) findViewById(R.id.webView);
	    // Colour 0 is fully transparent; the page turns white only after its first load completes.
	    this.webview.setBackgroundColor(0);
	    this.webview.getSettings().setJavaScriptEnabled(true);
	    this.webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); 
	    this.webview.setScrollbarFadingEnabled(true);
	    this.webview.getSettings().setLoadsImagesAutomatically(true);

        //----Set useragent
        String useragent = "cmcimobile";
        this.webview.getSettings().setUserAgentString(useragent);

		this.webview.setWebViewClient(new WebViewClient(){
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// The screen finishes only after the handling app starts; when no app can handle
				// the link, ActivityNotFoundException is caught and the screen stays open.
				if (url.startsWith("market://") || url.startsWith("intent://")) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(i);
						WebViewActivityV3.this.finish();
					} catch (ActivityNotFoundException e) {
					}
				}else{
					try {
						if(url.startsWith("mailto")){
							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.replaceAll("mailto:", "")});
							startActivity(Intent.createChooser(intent, "Send Email"));
						}
						
						// Matches the exact success URL in any case, or any lower-case URL that
						// starts with it, such as one carrying query parameters.
						if(url.equalsIgnoreCase("mcalls://success") || url.startsWith("mcalls://success")){
							WebViewActivityV3.this.finish();
							ReloadActivity.reload.showSuccessDialog();
						}
						if(url.equalsIgnoreCase("mcalls://failed") || url.startsWith("mcalls://failed")){
							WebViewActivityV3.this.finish();
							ReloadActivity.reload.showFailedDialog();
						}
					} catch (Throwable e) {
					}
				}
				// False hands every URL back to the WebView, including the mailto and mcalls URLs
				// handled above; the error handler below keeps quiet for those two schemes.
				return false;
			}
			public void onReceivedError(WebView Wview, int errorCode, String description, String failingUrl) 
			{
				if(failingUrl.startsWith("mcalls://") || failingUrl.startsWith("mailto")){
					// do not show any toast
				}else{
					Toast.makeText(getApplicationContext(), "No Internet Connection...", Toast.LENGTH_LONG)
					.show();
				}
				// The screen closes on every load error, with or without the toast.
				WebViewActivityV3.this.finish();
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The page is hidden and the spinner shown until onPageFinished reveals the
				// result.
				view.setVisibility(View.INVISIBLE);
				loading.setVisibility(View.VISIBLE);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// A finished market URL leaves the page hidden and the spinner visible.
				if (url.startsWith("market://")) {
					// market links stay hidden
				}else{
					webview.setBackgroundColor(Color.WHITE);
					view.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				}
			}
		});
	    
	    this.webview.setWebChromeClient(new WebChromeClient());
	    try {
	    	// Missing extras make getExtras() return null; the Throwable catch then closes the
	    	// screen.
	    	String data = getIntent().getExtras().getString("url");
	    	String title = getIntent().getExtras().getString("title");
	    	TextView app_title = (TextView) findViewById(R.id.app_title);
			DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
			// Unlike the HTML title in WebViewActivity, the title text here is shown as given.
			app_title.setText(title);
		    this.webview.loadUrl(data);
	    } catch (Throwable e) {
	    	finish();
	    }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onCreate cancels the DeviceInfo timer; it is then handled again on each resume and stop.
		DeviceInfo.onRestart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		DeviceInfo.reCountHomeTimer(this);
	}
	
	@Override
	public void onClick(View v) {   
		// Hides the soft keyboard before acting on the click.
		DeviceInfo.exitSoftKeyboard(this,v);
		switch(v.getId()){
			case R.id.arrow_exit:
				finish();
			break;
			case R.id.btn_acc:
				// Closing swaps in the right-pointing arrow and hides the panel; opening swaps in
				// the down arrow and shows it.
				if(openAcc){
					openAcc=false;
					((ImageView) findViewById(R.id.acc_info_icon)).setImageResource(R.drawable.arrow_right);
					((LinearLayout) findViewById(R.id.sub_menu_acc)).setVisibility(View.GONE);
				}else{
					openAcc=true;
					((ImageView) findViewById(R.id.acc_info_icon)).setImageResource(R.drawable.arrow_down);
					((LinearLayout) findViewById(R.id.sub_menu_acc)).setVisibility(View.VISIBLE);
				}
			break;
			case R.id.btn_info:
				if(openInfo){
					openInfo=false;
					((ImageView) findViewById(R.id.img_info_icon)).setImageResource(R.drawable.arrow_right);
					((LinearLayout) findViewById(R.id.sub_menu_info)).setVisibility(View.GONE);
				}else{
					openInfo=true;
					((ImageView) findViewById(R.id.img_info_icon)).setImageResource(R.drawable.arrow_down);
					((LinearLayout) findViewById(R.id.sub_menu_info)).setVisibility(View.VISIBLE);
				}
			break;
		}
	}
}
