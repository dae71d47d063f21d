/*
 * Hosts a web page, whose address and heading arrive in the launching Intent's "url" and "title"
 * extras, inside a WebViewFragment placed in content_frame, under a bottom tab bar that swaps in
 * other pages. selectTab repaints the tab icons and text colours, and buildCounterDrawable renders
 * the cart icon with a count badge as a bitmap. Each resume and each click runs updateDetails,
 * which asks Data for the user's points (through initUserProfile) and for the cart count. The
 * fields count and selectCart are shared between the tab code and the asynchronous callbacks that
 * repaint the badge. The static dashV2 exposes the most recently created instance.
 */
package org.app.mbooster.menu;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.dashboard.WebViewFragment;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;

public class WebviewActivityV2 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Passed as the type argument to every WebViewFragment this activity creates.
     */
    public static final int TYPE_TOPUP = 0;
    public static Stack<String> mFragmentStack = new Stack<String>();
    /**
     * Set in onCreate to the newest instance; onDestroy clears it only while it still points at
     * the instance being destroyed, so destroying an older copy leaves a newer one reachable.
     */
    public static WebviewActivityV2 dashV2 = null;
    public AppBarLayout appBarLayout;
    public int selectedPage;
    public Toolbar toolbar;
    public ActionBarDrawerToggle toggle;
    /**
     * Holds the "url" extra, which is also the address of the first fragment.
     */
    public String data = "";
    public String tag_id = "";
    /**
     * True only while tab 3 is highlighted; the cart-count callback reads it to keep the
     * highlighted or plain cart icon when it redraws the badge.
     */
    public boolean selectCart = false;
    private TextView textViewProfileName;
    private TextView textViewProfileCurrentPoint;
    private TextView textViewProfilePendingPoint;
    /**
     * Text drawn in the cart badge; "0" or "" hides the badge panel.
     */
    private String count = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcat_activity_v3);

        dashV2 = this;
        DeviceInfo.loadFont(this);
        DeviceInfo.cancelTimer();

        // A null extras bundle or a missing view throws inside this block, and the empty catch
        // then skips every later step up to it: the fragment, the click listeners and the initial
        // tab highlight.
        try {
            data = getIntent().getExtras().getString("url");
            String title = getIntent().getExtras().getString("title");
            TextView appTitle = (TextView) findViewById(R.id.mbooster_title2);
            appTitle.setText(title);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Tagged "SubCategories"; later tab clicks replace it under the tag "WebFragment".
            transaction.replace(R.id.content_frame, WebViewFragment.newInstance(TYPE_TOPUP, data), "SubCategories").commit();

            DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.txt_btn_home));
            DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.txt_btn_acc));
            DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.txt_btn_cart));
            DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.txt_btn_promo));
            DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.txt_btn_points));
            DeviceInfo.setTypefaceEditView(findViewById(R.id.search_input));

            // The search area starts hidden; a click on btn_search_view shows it, and a submitted
            // search or a back press hides it again.
            findViewById(R.id.search_area).setVisibility(View.GONE);
            findViewById(R.id.btn_home).setOnClickListener(this);
            findViewById(R.id.btn_promo).setOnClickListener(this);
            findViewById(R.id.btn_points).setOnClickListener(this);
            findViewById(R.id.btn_cart).setOnClickListener(this);
            findViewById(R.id.btn_acc).setOnClickListener(this);

            // This button only finishes the activity (see onClick).
            findViewById(R.id.btn_menu_list).setOnClickListener(this);
            final EditText edit_txt = (EditText) findViewById(R.id.search_input);
            edit_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME "done" action starts a search; other actions return false so
                    // the system handles them as usual.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        try {
                            Intent intent = new Intent(WebviewActivityV2.this, SearchActivity.class);
                            // Concatenating with "" turns the Editable into a String for the
                            // extra.
                            intent.putExtra("keyword", "" + edit_txt.getText());
                            intent.putExtra("title", "Search");
                            intent.putExtra("tag_id", "");
                            startActivity(intent);
                            // The field is cleared and hidden after SearchActivity starts, so the
                            // screen is back in its normal state on return.
                            edit_txt.setText("");
                            findViewById(R.id.search_area).setVisibility(View.GONE);
                            return true;
                        } catch (Throwable t) {
                        }
                    }
                    return false;
                }
            });

            // Home (tab 1) starts highlighted.
            selectTab(1);

        } catch (Throwable t) {
        }

        // These run outside the try, so they apply even when the setup above failed part way.
        findViewById(R.id.btn_search_view).setVisibility(View.INVISIBLE);
        // hide promo and points tabs
        findViewById(R.id.btn_promo).setVisibility(View.GONE);
        findViewById(R.id.btn_points).setVisibility(View.GONE);
    }

    /**
     * All five tabs are first reset to their plain icon and grey text 0xFF515254, then one is
     * highlighted in pending_orange: 1 home, 2 promo, 3 cart, 4 points, 5 account. Any other id
     * leaves every tab plain. The cart icon is a generated bitmap carrying the current count, so
     * it is set as a background rather than an image resource.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void selectTab(int selectId) {
        try {
            //reset
            ((ImageView) findViewById(R.id.img_home)).setImageResource(R.drawable.icon_home);
            ((ImageView) findViewById(R.id.img_promo)).setImageResource(R.drawable.icon_promotion);
            ((ImageView) findViewById(R.id.img_points)).setImageResource(R.drawable.icon_points);
            ((ImageView) findViewById(R.id.img_acc)).setImageResource(R.drawable.icon_acc);

            // The cart icon is rebuilt from count on every call, so the badge always reflects the
            // last stored count.
            findViewById(R.id.img_cart).setBackgroundDrawable(buildCounterDrawable(count, R.drawable.icon_carts));

            // Cleared here so that only case 3 leaves it true.
            selectCart = false;
            ((TextView) findViewById(R.id.txt_btn_home)).setTextColor(0xFF515254);
            ((TextView) findViewById(R.id.txt_btn_promo)).setTextColor(0xFF515254);
            ((TextView) findViewById(R.id.txt_btn_cart)).setTextColor(0xFF515254);
            ((TextView) findViewById(R.id.txt_btn_points)).setTextColor(0xFF515254);
            ((TextView) findViewById(R.id.txt_btn_acc)).setTextColor(0xFF515254);

            switch (selectId) {
                case 1:
                    ((ImageView) findViewById(R.id.img_home)).setImageResource(R.drawable.icon_home2);
                    ((TextView) findViewById(R.id.txt_btn_home)).setTextColor(getResources().getColor(R.color.pending_orange));
                    break;
                case 2:
                    ((ImageView) findViewById(R.id.img_promo)).setImageResource(R.drawable.icon_promotion2);
                    ((TextView) findViewById(R.id.txt_btn_promo)).setTextColor(getResources().getColor(R.color.pending_orange));
                    break;
                case 3:
                    selectCart = true;

                    // View.setBackground needs API 16, which is why the method carries the
                    // JELLY_BEAN target annotation.
                    findViewById(R.id.img_cart).setBackground(buildCounterDrawable(count, R.drawable.icon_carts2));

                    ((TextView) findViewById(R.id.txt_btn_cart)).setTextColor(getResources().getColor(R.color.pending_orange));
                    break;
                case 4:
                    ((ImageView) findViewById(R.id.img_points)).setImageResource(R.drawable.icon_points2);
                    ((TextView) findViewById(R.id.txt_btn_points)).setTextColor(getResources().getColor(R.color.pending_orange));
                    break;
                case 5:
                    ((ImageView) findViewById(R.id.img_acc)).setImageResource(R.drawable.icon_acc2);
                    ((TextView) findViewById(R.id.txt_btn_acc)).setTextColor(getResources().getColor(R.color.pending_orange));
                    break;
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Asks Data for the points of the stored user id, using request code 46. On success the
     * callback fills txt_m_points and txt_m_ringgit; on failure nothing changes.
     */
    public void initUserProfile() {
        try {
            DeviceInfo.loadData(DeviceInfo.CONST_AVATAR, WebviewActivityV2.this);

            final String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);

            CircleImageView circleImageView = (CircleImageView) findViewById(R.id.imageview_drawer_profile);

            Map<String, String> params = new HashMap<String, String>();
            params.put("id", user_id);
            Data.getInstance().callAPI((short) 46, params, new CompletedDataCallback() {
                @Override
                public void completedGetPointsSuccess(Map<String, String> items) {

                    TextView pointsCurr = (TextView) findViewById(R.id.txt_m_points);
                    // Appending "" turns a missing "point" entry into the string "null";
                    // BigDecimal rejects it, and the return below then leaves both texts
                    // unchanged.
                    String poits = items.get("point") + "";
                    // The Brazilian Portuguese symbols use "." for grouping, which the replace
                    // below turns into ",". For example, a point value of "1234567" formats as
                    // "1.234.567" and is shown as "M-Points: 1,234,567 Points". The "#,###"
                    // pattern has no decimal places, so a fraction is rounded to a whole number.
                    DecimalFormatSymbols decimalSymbol = new DecimalFormatSymbols(new Locale("pt", "BR"));
                    DecimalFormat decimalFormat = new DecimalFormat("#,###", decimalSymbol);
                    BigDecimal bDecimal;
                    try {
                        bDecimal = new BigDecimal(poits);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    pointsCurr.setText(("M-Points: " + decimalFormat.format(bDecimal)).replace(".", ",") + " Points");

                    TextView ringgit = (TextView) findViewById(R.id.txt_m_ringgit);
                    // The value is placed in HTML so that it renders in bold after "You have:".
                    ringgit.setText(Html.fromHtml("You have: <b>RM " + items.get("value") + "</b>"));
                }

                @Override
                public void completedGetPointsFail(String message) {

                }
            });

        } catch (Throwable t) {

        }


    }

    /**
     * Points and cart count are fetched again each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateDetails();
    }

    /**
     * count is reset to "0" before the request. If the request fails or has not answered yet, any
     * badge drawn in the meantime, for example by selectTab, shows no number. On success the
     * callback stores the returned string and redraws the cart icon right away.
     */
    public void updateDetails() {
        try {
            count = "0";
            initUserProfile();

            final String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);

            Map<String, String> params = new HashMap<String, String>();
            params.put("id", user_id);
            // Request code 47 returns the cart count for the user id passed in params.
            Data.getInstance().callAPI((short) 47, params, new CompletedDataCallback() {

                @Override
                public void completedGetCartCountSuccess(String items) {
                    try {
                        count = items;
                        // Keeps the highlighted cart icon if the cart tab is selected when the
                        // answer arrives.
                        if (selectCart) {
                            findViewById(R.id.img_cart).setBackgroundDrawable(buildCounterDrawable(count, R.drawable.icon_carts2));
                        } else {
                            findViewById(R.id.img_cart).setBackgroundDrawable(buildCounterDrawable(count, R.drawable.icon_carts));
                        }
                    } catch (Throwable t) {
                    }
                }

                @Override
                public void completedGetCartCountFail(String message) {
                }
            });
        } catch (Throwable t) {
        }
    }

    /**
     * @param count, count number to display
     *               <br/>backgroundImageId, background Id image
     * @return Drawable drawable
     */
    private Drawable buildCounterDrawable(String count, int backgroundImageId) {
        // Inflates the badge layout off screen with the icon as its background, sizes it and
        // copies its drawing into a Bitmap. The result is a static image, so it has to be rebuilt
        // whenever the count or the icon changes.
        View view = LayoutInflater.from(this).inflate(R.layout.counter_menuitem_layout, null);
        view.setBackgroundResource(backgroundImageId);

        // Only "0" and "" hide the counter panel; any other string, such as "12", is shown exactly
        // as received.
        if (count.equalsIgnoreCase("0") || count.equalsIgnoreCase("")) {

            view.findViewById(R.id.counterValuePanel).setVisibility(View.GONE);

        } else {

            TextView textView = (TextView) view.findViewById(R.id.count);
            textView.setText("" + count);
        }


        // UNSPECIFIED lets the view take its natural size. Without this measure and the layout
        // below, the view would have zero width and height, and there would be nothing to draw
        // into the cache.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // The drawing cache is produced only while enabled, so the bitmap is taken between
        // enabling it and disabling it again.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        return new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button toggles the start drawer.
        if (menuItem.getItemId() == android.R.id.home) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        }

        // Opens another instance of this activity on the cart page for the stored user id, with
        // the title "My Cart". Both branches still fall through to super.
        if (menuItem.getItemId() == R.id.action_settings) {
            final String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);
            Intent intent = new Intent(WebviewActivityV2.this, WebviewActivityV2.class);
            intent.putExtra("url", "https://api.shop.example/cart/index?&user_id=" + user_id);
            intent.putExtra("title", "My Cart");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Dismisses the keyboard first. The account, promo, cart and points buttons each highlight
     * their tab and replace content_frame with a WebViewFragment whose page address ends in the
     * stored user id. Logout blanks every stored account key before finishing. Home highlights tab
     * 1 and then finishes, returning to the previous screen. An exception in any branch skips
     * updateDetails for that click.
     */
    @Override
    public void onClick(View v) {
        try {
            DeviceInfo.exitSoftKeyboard(this, v);
            switch (v.getId()) {
                case R.id.btn_acc: //account
                    selectTab(5);
                    final String user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);
                    WebViewFragment Webfragment = WebViewFragment.newInstance(TYPE_TOPUP, "https://api.shop.example/app.php?r=user/profile&id=" + user_id);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, Webfragment, "WebFragment").commit();
                    break;
                case R.id.btn_logout:
                    // Each key is overwritten with "", so the next reads of these values give
                    // empty strings.
                    DeviceInfo.saveData(DeviceInfo.CONST_USER_ID, "", this);
                    DeviceInfo.saveData(DeviceInfo.CONST_USERNAME, "", this);
                    DeviceInfo.saveData(DeviceInfo.CONST_ROLE, "", this);
                    DeviceInfo.saveData(DeviceInfo.CONST_IC, "", this);
                    DeviceInfo.saveData(DeviceInfo.CONST_EMAIL, "", this);
                    DeviceInfo.saveData(DeviceInfo.CONST_AVATAR, "", this);
                    DeviceInfo.saveData(DeviceInfo.CONST_LOGIN_EMAIL, "", this);
                    finish();
                    break;
                case R.id.btn_menu_list:
                    finish();
                    break;
                case R.id.btn_search_view:
                    findViewById(R.id.search_area).setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_home:
                    selectTab(1);
                    getSupportFragmentManager().beginTransaction();
                    finish();
                    break;
                case R.id.btn_promo: //promotion
                    selectTab(2);
                    final String user_id1 = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);
                    WebViewFragment Webfragment1 = WebViewFragment.newInstance(TYPE_TOPUP, "https://api.shop.example/site/promotion?user_id=" + user_id1);
                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                    transaction1.replace(R.id.content_frame, Webfragment1, "WebFragment").commit();
                    break;
                case R.id.btn_cart: //cart
                    selectTab(3);

                    final String user_id3 = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);
                    WebViewFragment Webfragment3 = WebViewFragment.newInstance(TYPE_TOPUP, "https://api.shop.example/app.php?r=cart/index&user_id=" + user_id3);
                    FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                    transaction3.replace(R.id.content_frame, Webfragment3, "WebFragment").commit();
                    break;
                case R.id.btn_points: // purchase points
                    selectTab(4);

                    final String user_id4 = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);
                    WebViewFragment Webfragment4 = WebViewFragment.newInstance(TYPE_TOPUP, "https://api.shop.example/site/topup?user_id=" + user_id4);
                    FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                    transaction4.replace(R.id.content_frame, Webfragment4, "WebFragment").commit();
                    break;
                case R.id.btn_others:
                    // The Intent is started from the application context, which requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(MainApplication.getInstance(), OthersActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
            }

            // Runs after every click that gets this far, including ids with no case and clicks
            // that have already called finish(), so points and the cart count are requested again
            // each time.
            updateDetails();
        } catch (Throwable t) {
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning false means the drawer does not show the tapped item as selected.
        return false;
    }

    @Override
    protected void onDestroy() {
        if (dashV2 == this) {
            dashV2 = null;
        }
        super.onDestroy();
    }

    /**
     * Back first closes an open search area and clears its text; otherwise it finishes the
     * activity. None of the fragment replacements are added to the back stack, so back does not
     * step through tabs.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.search_area).getVisibility() == View.VISIBLE) {
            ((EditText) findViewById(R.id.search_input)).setText("");
            findViewById(R.id.search_area).setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
