/*
 * Hosts the main dashboard screen: a bottom bar of five buttons either swaps the home or merchant
 * fragment into content_frame or opens another activity, and selectTab redraws the bar to match.
 * On creation it loads the user profile through request 75 into DeviceInfo storage and builds a QR
 * image from the msisdn. Both onCreate and onResume request the notification count (78) to set the
 * bell icon and badge. After each click that does not throw, updateDetails refreshes the points
 * total (46) and the cart badge (47), which buildCounterDrawable draws into a bitmap. A static
 * dashV2 handle points at the live instance from onCreate until onDestroy, and onStop and
 * onDestroy restart timers held by DeviceInfo.
 */
package org.app.mbooster.dashboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.adxify.type.PermissionRequest;
import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.menu.NotificationActivity;
import org.app.mbooster.menu.OptionActivity;
import org.app.mbooster.menu.OthersActivity;
import org.app.mbooster.menu.PaymentActivity;
import org.app.mbooster.menu.WebViewActivity;
import org.app.mbooster.util.AutoResizeTextView;
import org.app.mbooster.util.Constant;
import org.app.mbooster.util.Utils;

/**
 * Listens for navigation-drawer items and, through onClick, for the bottom-bar buttons registered
 * in onCreate.
 */
public class DashboardActivityV3 extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener
{
	/**
	 * Type code passed to both MainFragmentV2.newInstance and MerchantFragmentV2.newInstance
	 * whenever a tab fragment is built.
	 */
	public static final int TYPE_TOPUP = 0;

	/**
	 * Static handle to the running dashboard, set in onCreate and cleared in onDestroy only while
	 * it still refers to that same instance.
	 */
	public static DashboardActivityV3 dashV2 = null;
	public MainFragmentV2 mainfragment = null;
	public static CountDownTimer currentTimer = null;
	public Toolbar toolbar = null;
	/**
	 * True only while tab 3 is selected; updateDetails uses it to pick the highlighted or plain
	 * cart background for the badge.
	 */
	public boolean selectCart = false;

	/**
	 * Last tab id passed to selectTab, from 1 to 5; another value is stored as well, with no tab
	 * highlighted.
	 */
	public int screenId = 0;
	public static boolean counting = false;
	public boolean openAcc = false;
	public boolean openChannel = false;
	public boolean openInfo = false;
	/**
	 * Latest cart count text from request 47; updateDetails resets it to "0" before each request,
	 * so a failed request leaves "0".
	 */
	private String count = "0";

	public MerchantFragmentV2 merfragment = null;

	@SuppressWarnings({"deprecation", "ResourceType", "WrongViewCast"})
	@SuppressLint({"NewApi", "InlinedApi"})
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.main_activity_v3);
		// Published before any request is made, so other classes can reach this instance while the
		// callbacks below are pending.
		dashV2 = this;
		DeviceInfo.loadFont(this);

		DeviceInfo.setTypefaceTxtView((TextView)findViewById(R.id.txt_btn_home));
		DeviceInfo.setTypefaceTxtView((TextView)findViewById(R.id.txt_btn_acc));
		DeviceInfo.setTypefaceTxtView((TextView)findViewById(R.id.txt_btn_cart));
		DeviceInfo.setTypefaceTxtView((TextView)findViewById(R.id.txt_btn_promo));
		DeviceInfo.setTypefaceTxtView((TextView)findViewById(R.id.txt_btn_points));
		DeviceInfo.setTypefaceTxtView((TextView)findViewById(R.id.txt_notification_count));


		((TextView)findViewById(R.id.txt_btn_home)).setText(Html.fromHtml(TextInfo.dash_home));
		((TextView)findViewById(R.id.txt_btn_acc)).setText(Html.fromHtml(TextInfo.dash_more));
		((TextView)findViewById(R.id.txt_btn_cart)).setText(Html.fromHtml(TextInfo.dash_discovery));
		((TextView)findViewById(R.id.txt_btn_promo)).setText(Html.fromHtml(TextInfo.dash_merchant));
		((AutoResizeTextView)findViewById(R.id.txt_btn_points)).setText(Html.fromHtml(TextInfo.dash_scan));

		findViewById(R.id.btn_home).setOnClickListener(this);
		findViewById(R.id.btn_promo).setOnClickListener(this);
		findViewById(R.id.btn_points).setOnClickListener(this);
		findViewById(R.id.btn_cart).setOnClickListener(this);
		findViewById(R.id.btn_acc).setOnClickListener(this);

		// Highlights Home to match the MainFragmentV2 that is installed further down.
		selectTab(1);

		// The badge stays hidden until the count request 78 reports a non-zero value.
		findViewById(R.id.notification_count).setVisibility(View.INVISIBLE);

		findViewById(R.id.header).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try{
					int currentScreen = screenId;
				}catch (Throwable t){}
			}
		});


		findViewById(R.id.notification_layout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				Intent it = new Intent(DashboardActivityV3.this, NotificationActivity.class);
				startActivity(it);
			}
		});



		// The fragment is kept in mainfragment so other code can reach the one currently shown;
		// the "MainFragment" tag is reused on each later replace.
		mainfragment = MainFragmentV2.newInstance(TYPE_TOPUP);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_frame, mainfragment, "MainFragment").commit();


		PermissionRequest.askForUserPermission(this);

		// Stops the timer held by DeviceInfo while the dashboard is open; onStop and onDestroy
		// start timers again.
		DeviceInfo.cancelTimer();

		// Clears the shared TACClass value each time the dashboard is created.
		Constant.TACClass = "";


		Map<String, String> params = new HashMap<String, String>();
		// The stored id is joined to an empty string, so a null result would be sent as the text
		// "null".
		params.put("userid",""+DeviceInfo.loadData("id",this));

		// A response key that is missing is skipped, so the stored value is kept. Any throw stops
		// the remaining saves silently.
		Data.getInstance().callAPI((short) 75, params, new CompletedDataCallback(){
			public void completedGetLoginSuccess(Map<String, String> responses)
			{
				try{



					if (responses.get("id") != null)
						DeviceInfo.saveData("id",""+responses.get("id"),DashboardActivityV3.this);


					// A blank name is not saved, so an empty server value never overwrites a
					// stored one; reg_name1 below follows the same rule.
					if (responses.get("name") != null && !(""+responses.get("name")).equalsIgnoreCase(""))
						DeviceInfo.saveData("name",""+responses.get("name"),DashboardActivityV3.this);


					if (responses.get("msisdn") != null)
						DeviceInfo.saveData("msisdn",""+responses.get("msisdn"),DashboardActivityV3.this);
					if (responses.get("airtime") != null)
						DeviceInfo.saveData("airtime",""+responses.get("airtime"),DashboardActivityV3.this);
					if (responses.get("bill_address") != null)
						DeviceInfo.saveData("bill_address",""+responses.get("bill_address"),DashboardActivityV3.this);

					if (responses.get("email") != null)
						DeviceInfo.saveData("email",""+responses.get("email"),DashboardActivityV3.this);
					if (responses.get("pic_url") != null)
						DeviceInfo.saveData("pic_url",""+responses.get("pic_url"),DashboardActivityV3.this);


					if (responses.get("bill_country") != null)
						DeviceInfo.saveData("bill_country",""+responses.get("bill_country"),DashboardActivityV3.this);
					if (responses.get("bill_state") != null)
						DeviceInfo.saveData("bill_state",""+responses.get("bill_state"),DashboardActivityV3.this);
					if (responses.get("bill_city") != null)
						DeviceInfo.saveData("bill_city",""+responses.get("bill_city"),DashboardActivityV3.this);
					if (responses.get("bill_postcode") != null)
						DeviceInfo.saveData("bill_postcode",""+responses.get("bill_postcode"),DashboardActivityV3.this);

					if (responses.get("reg_name1") != null && !(""+responses.get("reg_name1")).equalsIgnoreCase(""))
						DeviceInfo.saveData("reg_name1",""+responses.get("reg_name1"),DashboardActivityV3.this);



					if (responses.get("alternate_no") != null)
						DeviceInfo.saveData("alternate_no",""+responses.get("alternate_no"),DashboardActivityV3.this);
				}catch (Throwable t){}

				try{

					// The concatenation turns a missing key into the text "null", so the null test
					// in the condition never fails and the "null" test does the real work.
					String msisdn = "" + responses.get("msisdn");
					if(!msisdn.equalsIgnoreCase("") && !msisdn.equalsIgnoreCase("null") && msisdn != null && !msisdn.equalsIgnoreCase("0"))
					{
						// The QR image is 280 dp square in pixels and is kept in Constant.qrImg;
						// when msisdn is empty, "null" or "0", the previous image is left in
						// place.
						Constant.qrImg = Utils.createBarCode(msisdn, BarcodeFormat.QR_CODE, DeviceInfo.dpToPx(280), DeviceInfo.dpToPx(280));
					}

				}catch (Throwable thr)
				{}

			}

			public void completedGetLoginFail(String error)
			{
				MainApplication.getInstance().dismissProgressDialog();
			}
		});


		String msisdn = DeviceInfo.loadData("msisdn",this);

		Map<String, String> msisdn_params = new HashMap<String, String>();
		msisdn_params.put("msisdn",""+ msisdn);

		// The count arrives as text; exactly "0" hides the badge and shows the plain bell, and any
		// other value, including an empty string, is shown in the badge with the white bell.
		Data.getInstance().callAPI((short) 78, msisdn_params, new CompletedDataCallback(){

			@Override
			public void completedSuccessRequest(String count ) {


				if(count.equalsIgnoreCase("0")){
					((ImageView) findViewById(R.id.notification_btn)).setImageResource(R.drawable.notification);
					findViewById(R.id.notification_count).setVisibility(View.INVISIBLE);
				}
				else{
					((ImageView) findViewById(R.id.notification_btn)).setImageResource(R.drawable.notification_white);
					findViewById(R.id.notification_count).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.txt_notification_count)).setText(count);
				}

			}

			// On failure the bell and badge are reset as for a zero count, so no stale number
			// stays on screen.
			@Override
			public void completedGetLoginFail(String fail) {

				((ImageView) findViewById(R.id.notification_btn)).setImageResource(R.drawable.notification);
				findViewById(R.id.notification_count).setVisibility(View.INVISIBLE);
			}
		});



	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A result that does not belong to the scanner gives null here and is passed to the
		// superclass instead.
		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if (scanResult != null) {

			// Null contents means the scan was cancelled; otherwise the scanned text is only shown
			// in a toast and is not used further.
			if(scanResult.getContents() == null)
				Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
			else
				Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();

		}
		else { super.onActivityResult(requestCode, resultCode, intent); }
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void selectTab(int tabId)
	{
		// Every icon and label is first reset to its plain image and grey 0xffababab, then only
		// the chosen tab is recoloured, so exactly one tab looks active for ids 1 to 5 and none
		// for any other id.
		try{

			((ImageView)findViewById(R.id.img_home)).setImageResource(R.drawable.ios_home);
			((ImageView)findViewById(R.id.img_promo)).setImageResource(R.drawable.ios_bap);
			((ImageView)findViewById(R.id.img_points)).setImageResource(R.drawable.ios_scan);
			((ImageView)findViewById(R.id.img_acc)).setImageResource(R.drawable.ios_more);

			((ImageView)findViewById(R.id.img_cart)).setImageResource(R.drawable.ios_discovery);
			// Cleared with the reset so that only case 3 can leave it true.
			selectCart = false;

			((TextView)findViewById(R.id.txt_btn_home)).setTextColor(0xffababab);
			((TextView)findViewById(R.id.txt_btn_promo)).setTextColor(0xffababab);
			((TextView)findViewById(R.id.txt_btn_cart)).setTextColor(0xffababab);
			((AutoResizeTextView)findViewById(R.id.txt_btn_points)).setTextColor(0xffababab);
			((TextView)findViewById(R.id.txt_btn_acc)).setTextColor(0xffababab);

			screenId = tabId;

			((ImageView)findViewById(R.id.arrow_exit)).setVisibility(View.VISIBLE);

			switch(tabId)
			{

				case 1:

					((ImageView)findViewById(R.id.arrow_exit)).setVisibility(View.INVISIBLE);

					((ImageView)findViewById(R.id.img_home)).setImageResource(R.drawable.ios_home2);
					((TextView)findViewById(R.id.txt_btn_home)).setTextColor(getResources().getColor(R.color.pending_orange));

					break;

				case 2:

					((ImageView)findViewById(R.id.arrow_exit)).setVisibility(View.INVISIBLE);

					((ImageView)findViewById(R.id.img_promo)).setImageResource(R.drawable.ios_bap2);
					((TextView)findViewById(R.id.txt_btn_promo)).setTextColor(getResources().getColor(R.color.pending_orange));
					break;

				case 3:
					selectCart = true;
					((ImageView)findViewById(R.id.img_cart)).setImageResource(R.drawable.ios_discovery2);
					((TextView)findViewById(R.id.txt_btn_cart)).setTextColor(getResources().getColor(R.color.pending_orange));
					break;

				case 4:
					((ImageView)findViewById(R.id.img_points))
							.setImageResource(R.drawable.ios_scan2);
					((TextView)findViewById(R.id.txt_btn_points)).setTextColor(getResources().getColor(R.color.pending_orange));

					break;

				// Case 5 ends without a break, which is harmless because it is the last case.
				case 5:
					((ImageView)findViewById(R.id.img_acc))
							.setImageResource(R.drawable.ios_more2);
					((TextView)findViewById(R.id.txt_btn_acc)).setTextColor(getResources().getColor(R.color.pending_orange));

			}

		}catch (Throwable t){}

	}

	/**
	 * Fetches the points total (request 46) for the stored user id and writes it into
	 * txt_m_points; a failure leaves the text unchanged.
	 */
	public void initUserProfile() {

		try {

			String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, DashboardActivityV3.this);

			Map<String, String> params = new HashMap<String, String>();
			params.put("id", user_id);


			Data.getInstance().callAPI((short) 46, params, new CompletedDataCallback() {

				@Override
				public void completedGetPointsSuccess(Map<String, String> responses) {

					TextView points_curr = (TextView) findViewById(R.id.txt_m_points);
					String poits = "" + responses.get("point");

					// With pt-BR symbols the grouping separator is ".", so 1234567 formats as
					// "1.234.567" and the replace below turns it into "1,234,567 Points".
					String pattern = "#,###";
					DecimalFormat df = new DecimalFormat(pattern, new DecimalFormatSymbols(new Locale("pt", "BR")));

					// A non-numeric "point" makes this constructor throw, as does a missing key,
					// since it arrives as the text "null". The points text is then left as it is.
					BigDecimal value;
					try {
						value = new BigDecimal(poits);
					} catch (NumberFormatException e) {
						return;
					}
					String output = df.format(value);
					output = output.replace(".", ",");
					points_curr.setText(output + " Points");
					((TextView) findViewById(R.id.txt_m_ringgit)).setText("Total Points");

				}

				@Override
				public void completedGetPointsFail(String fail) {



				}
			});


		} catch (Throwable t) {
		}

	}


	/**
	 * onResume follows onCreate, so on first start the notification count is requested twice;
	 * later resumes refresh it when the user returns from another screen.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		String msisdn = DeviceInfo.loadData("msisdn",this);

		Map<String, String> msisdn_params = new HashMap<String, String>();
		msisdn_params.put("msisdn",""+ msisdn);

		Data.getInstance().callAPI((short) 78, msisdn_params, new CompletedDataCallback(){

			@Override
			public void completedSuccessRequest(String count ) {


				if(count.equalsIgnoreCase("0")){
					((ImageView) findViewById(R.id.notification_btn)).setImageResource(R.drawable.notification);
					findViewById(R.id.notification_count).setVisibility(View.INVISIBLE);
				}
				else{
					((ImageView) findViewById(R.id.notification_btn)).setImageResource(R.drawable.notification_white);
					findViewById(R.id.notification_count).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.txt_notification_count)).setText(count);
				}

			}

			@Override
			public void completedGetLoginFail(String fail) {

				((ImageView) findViewById(R.id.notification_btn)).setImageResource(R.drawable.notification);
				findViewById(R.id.notification_count).setVisibility(View.INVISIBLE);
			}
		});


	}

	/**
	 * Called after each bottom-bar click that does not throw; it starts the points request and the
	 * cart-count request (47), and their callbacks update the views whenever they arrive.
	 */
	public void updateDetails()
	{
		try{

			count = "0";

			initUserProfile();

			String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, DashboardActivityV3.this);

			Map<String, String> params = new HashMap<String, String>();
			params.put("id", user_id);

			// The cart badge replaces the background of img_cart, drawn over the highlighted or
			// plain cart image according to selectCart at the time the reply arrives.
			Data.getInstance().callAPI((short) 47, params, new CompletedDataCallback()
			{
				@TargetApi(16)
				public void completedGetCartCountSuccess(String strcount)
				{
					try{

						count = strcount;

						if(selectCart)
							findViewById(R.id.img_cart).setBackgroundDrawable(buildCounterDrawable(count,R.drawable.icon_carts2));
						else
							findViewById(R.id.img_cart).setBackgroundDrawable(buildCounterDrawable(count,R.drawable.icon_carts));

					}catch (Throwable t){}

				}

				public void completedGetCartCountFail(String fail)
				{
				}
			});

		}catch (Throwable t){}
	}

	/**
	 * Renders counter_menuitem_layout off screen into a bitmap: a count of "0" or "" removes the
	 * counter panel, and any other text is shown as is. The view is measured with UNSPECIFIED
	 * specs, so the bitmap takes the natural size of the background and counter.
	 */
	private Drawable buildCounterDrawable(String count, int backgroundImageId)
	{
		LayoutInflater inflater = LayoutInflater.from(DashboardActivityV3.this);
		View view = inflater.inflate(R.layout.counter_menuitem_layout, null);
		view.setBackgroundResource(backgroundImageId);

		if (count.equalsIgnoreCase("0") || count.equalsIgnoreCase(""))
		{
			view.findViewById(R.id.counterValuePanel).setVisibility(View.GONE);
		}
		else
		{
			TextView textView = (TextView)view.findViewById(R.id.count);
			textView.setText("" + count);
		}

		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		// The drawing cache is copied with createBitmap before caching is turned off, because
		// turning it off releases the cache bitmap that getDrawingCache returned.
		view.setDrawingCacheEnabled(true);
		view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);

		return new BitmapDrawable(getResources(), bitmap);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		// Both checks below run on every item, and super is always called afterwards whatever
		// matched.
		if(item.getItemId() == android.R.id.home)
		{

			DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

			if (drawer.isDrawerOpen(Gravity.START))
			{
				drawer.closeDrawer(Gravity.START);
			}
			else
			{
				drawer.openDrawer(Gravity.START);
			}
		}
		if (item.getItemId() == R.id.action_settings)
		{
			String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);

			Intent intent = new Intent(DashboardActivityV3.this, WebViewActivity.class);
			// The stored user id is appended to the cart page URL without encoding and opened in
			// WebViewActivity titled "My Cart".
			intent.putExtra("url", "https://service.example/cart/index?&user_id=" + user_id);
			intent.putExtra("title", "My Cart");
			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v)
	{
		// The soft keyboard is closed before any branch runs, whichever view was clicked.
		DeviceInfo.exitSoftKeyboard(DashboardActivityV3.this, v);

		try{
			switch(v.getId())
			{
				case R.id.btn_acc:
				{
					Intent it = new Intent(DashboardActivityV3.this,OptionActivity.class);
					startActivity(it);
					break;
				}
				// Logging out overwrites each stored user field with an empty string rather than
				// removing it, then closes the dashboard.
				case R.id.btn_logout:

					DeviceInfo.saveData(DeviceInfo.CONST_USER_ID,"",this);
					DeviceInfo.saveData(DeviceInfo.CONST_USERNAME,"",this);
					DeviceInfo.saveData(DeviceInfo.CONST_ROLE,"",this);
					DeviceInfo.saveData(DeviceInfo.CONST_IC,"",this);
					DeviceInfo.saveData(DeviceInfo.CONST_EMAIL,"",this);
					DeviceInfo.saveData(DeviceInfo.CONST_AVATAR,"",this);
					DeviceInfo.saveData(DeviceInfo.CONST_LOGIN_EMAIL,"",this);


					finish();
					break;

				case R.id.btn_menu_list:
					DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

					if (drawer.isDrawerOpen(Gravity.START))
					{
						drawer.closeDrawer(Gravity.START);
					}
					else
					{
						drawer.openDrawer(Gravity.START);
					}
					break;

				case R.id.btn_search_view:
					findViewById(R.id.search_area).setVisibility(View.VISIBLE);
					break;

				// Home builds a new MainFragmentV2 on every press, even when Home is already
				// active, and shows the notification area again.
				case R.id.btn_home:
					selectTab(1);
					mainfragment = MainFragmentV2.newInstance(TYPE_TOPUP);
					FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
					transaction2.replace(R.id.content_frame, mainfragment, "MainFragment").commit();
					findViewById(R.id.notification_layout).setVisibility(View.VISIBLE);
					break;

				// Merchant replaces the content with a new MerchantFragmentV2 and hides the whole
				// notification area.
				case R.id.btn_promo:
					selectTab(2);
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					merfragment = MerchantFragmentV2.newInstance(TYPE_TOPUP);
					transaction.replace(R.id.content_frame, merfragment, "merfragment").commit();
					findViewById(R.id.notification_layout).setVisibility(View.INVISIBLE);
					break;

				case R.id.btn_cart:
				{
					Utils.showAlertDialog(this, TextInfo.dialog_msg, TextInfo.dialog_error_comingsoon, TextInfo.dialog_okay);
					break;
				}

				case R.id.btn_points:
				{

					final Intent it = new Intent(DashboardActivityV3.this,PaymentActivity.class);

					// Clears the static input of PaymentActivity so the scan screen opens with no
					// earlier value.
					PaymentActivity.input = "";

					startActivity(it);

					break;
				}

				case R.id.btn_others:
				{

					// The intent is built from the application instance and flagged to start in a
					// new task.
					Intent intent = new Intent(MainApplication.getInstance(), OthersActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);




					break;
				}

			}

			// Runs after any branch that does not throw, so every handled click also refreshes the
			// points total and the cart badge.
			updateDetails();
		}catch (Throwable t){}

	}

	/**
	 * Opens the merchant tab the same way the btn_promo click does, but keeps the fragment in a
	 * local variable, so the merfragment field keeps its earlier value, and it hides only the bell
	 * image rather than the whole notification area.
	 */
	public void showMerchant()
	{
		selectTab(2);
		MerchantFragmentV2 merfragment = MerchantFragmentV2.newInstance(TYPE_TOPUP);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_frame, merfragment, "merfragment").commit();
		((ImageView)findViewById(R.id.notification_btn)).setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item)
	{
		// Returning false means no drawer item is marked as selected.
		return false;
	}

	@Override
	public void onBackPressed()
	{
		// Clears the static view held by MerchantFragmentV2 before closing. Back always finishes
		// the activity, without calling super, whichever tab is shown.
		MerchantFragmentV2.view = null;
		finish();
	}


	@Override
	protected void onRestart()
	{
		super.onRestart();



	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears the handle only if it still refers to this instance, so a newer dashboard that
		// set dashV2 in its own onCreate keeps its handle.
		if (dashV2 == this)
			dashV2 = null;
		DeviceInfo.reCountTimer(DashboardActivityV3.this);

	}

	@Override
	protected void onStop() {
		super.onStop();


		// Each time the dashboard leaves the screen, the home timer held by DeviceInfo is started
		// again.
		DeviceInfo.reCountHomeTimer(DashboardActivityV3.this);

	}


}
