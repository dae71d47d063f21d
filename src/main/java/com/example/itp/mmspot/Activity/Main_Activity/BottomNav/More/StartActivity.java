/*
 * Runs a six-page swipeable introduction screen: a ViewPager of tutorial fragments with a circle
 * indicator, plus a title, body text and background image that change with the page. The language
 * and terms values come from the "loginPrefs" preferences. Page changes go through the indicator's
 * listener, which writes currentPage and redraws text, colours, background and button visibility
 * for English or Chinese. Swipes on the title and body views move the same pager through that
 * shared index. When terms is empty, Start and Skip open the login screen; otherwise they just
 * close this screen.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity_Login;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.OnSwipeTouchListener;
import com.example.itp.mmspot.TextInfo;
import com.example.itp.mmspot.Tutorial_Discovery;
import com.example.itp.mmspot.Tutorial_MRS;
import com.example.itp.mmspot.Tutorial_Shopping;
import com.example.itp.mmspot.Tutorial_Top_UP;
import com.example.itp.mmspot.Tutorial_Utilities;
import com.example.itp.mmspot.Tutorial_scanredeem;
import com.example.itp.mmspot.Util.Constants;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StartActivity extends BaseActivity implements View.OnClickListener{
    Context context;
    RelativeLayout layout_toolbar,layout_main;
    ImageView imageView_back;
    Activity activity;
    TextView tvTitle;
    String language,lastlogin,terms;
    TextView tv,tvSkip;
    LinearLayout layoutIndicator;
    Button start;
    ImageView imageView_background;
    /**
     * Filled nowhere in this class; the pager's pages come from the adapter built in
     * setupViewPager.
     */
    private ArrayList<Integer> ImagesArray = new ArrayList<>();
    /**
     * This is assigned to this instance's pager in setupLayout.
     */
    private ViewPager mPager;
    /**
     * This belongs to this instance, so each visit starts from the first page.
     */
    private int currentPage = 0;
    /**
     * Static, so every instance of this activity shares it; setupViewPager sets it from the length
     * of IMAGES.
     */
    private static int NUM_PAGES = 0;
    /**
     * Five resource ids, read only through IMAGES.length. So NUM_PAGES becomes 5 while the adapter
     * holds six fragments.
     */
    private static final Integer[] IMAGES = {R.layout.tutorial_topup, R.drawable.shopping_gif, R.drawable.redeem_gif, R.drawable.mrs_tutorial_gif,R.drawable.utilities_gif};
    /**
     * The preferences are read before setLanguage and getdata because both test language and
     * terms. Those calls also use views that are only bound in setupLayout, so the views must
     * already be found by this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_about);
        activity = this;
        context = this;
        setStatusBarTransparent(true);
        // Mode 0 is private mode. A missing key falls back to "", so the later equals calls on
        // language and terms never meet null.
        SharedPreferences settings = getSharedPreferences("loginPrefs", 0);
        language = settings.getString("language", "");
        lastlogin = settings.getString("lastlogin", "");
        terms = settings.getString("terms", "");
        setuptypeface();
        setLanguage();
        getdata();
        // When terms is empty, Start leaves for the login screen; otherwise it just closes this
        // screen and returns to the caller.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (terms.equals(""))
                {
                    Intent intent = new Intent(context, Activity_Login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The second setFlags call replaces the flags from the first. The intent
                    // therefore carries only NEW_TASK and CLEAR_TASK, and login opens as the root
                    // of a cleared task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
        // Skip uses the same rule as Start, so both exits behave the same for a given terms value.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (terms.equals(""))
                {
                    Intent intent = new Intent(context, Activity_Login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
        // Swiping across the body text moves the pager one page at a time. The index is
        // kept within the adapter's pages here.
        tv.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onSwipeLeft() {
                // With six fragments the count is 6, so from page 5 the test 5 < 5 fails and a
                // left swipe does nothing.
                if (currentPage < mPager.getAdapter().getCount() - 1) {
                    currentPage = currentPage + 1;
                    mPager.setCurrentItem(currentPage);
                }
            }

            @Override
            public void onSwipeRight() {
                // On page 0 a right swipe is ignored, so the index never goes below zero.
                if (currentPage != 0) {
                    currentPage = currentPage - 1;
                    mPager.setCurrentItem(currentPage);
                }
            }
        });
        // The title gets the same swipe handling as the body text, so a swipe on either view moves
        // the pager.
        tvTitle.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onSwipeLeft() {
                if (currentPage < mPager.getAdapter().getCount() - 1) {
                    currentPage = currentPage + 1;
                    mPager.setCurrentItem(currentPage);
                }
            }

            @Override
            public void onSwipeRight() {
                if (currentPage != 0) {
                    currentPage = currentPage - 1;
                    mPager.setCurrentItem(currentPage);
                }
            }
        });
    }

    /**
     * Wrapping the base context with Calligraphy lets its font settings apply to the views this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds a full-width, vertically centred dialog that cannot be cancelled, so only its two
     * buttons act on it. Agree starts login without dismissing the dialog, and Disagree only
     * dismisses it.
     */
    public void term_and_condition(){
        final Dialog dialogterms = new Dialog(context);

        dialogterms.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogterms.setContentView(R.layout.term_and_conditions);
        Window window = dialogterms.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The attributes are written back unchanged; the gravity and size set next are what shape
        // the window.
        window.setAttributes(wlp);
        window.setGravity(Gravity.CENTER_VERTICAL);
        dialogterms.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogterms.setCancelable(false);
        // The views are looked up after show(), from the dialog's own content view rather than the
        // activity's.
        dialogterms.show();
        final Button buttonAgree = (Button) dialogterms.findViewById(R.id.button_agree);
        final Button buttonDisAgree = (Button) dialogterms.findViewById(R.id.button_disagree);
        TextView textViewAgreement = (TextView) dialogterms.findViewById(R.id.textView_agreement);
        TextView tvAgree = (TextView) dialogterms.findViewById(R.id.textView34);
        // The agreement text and the button labels come from TextInfo, while the small caption
        // comes from a string resource.
        textViewAgreement.setText(TextInfo.AGREEMENT);
        buttonAgree.setText(TextInfo.AGREE);
        buttonDisAgree.setText(TextInfo.DONT_AGREE);
        tvAgree.setText(R.string.agreement);
        buttonAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Login.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
        buttonDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogterms.dismiss();
            }
        });
    }
    /**
     * An empty terms value finishes this activity directly; otherwise the default back handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        if (terms.equals("")) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * The toolbar is only shown or hidden when the launching intent has extras; with no extras it
     * keeps its layout visibility. With extras and an empty terms value the toolbar is hidden.
     * Otherwise it is shown and Skip is made invisible, so Skip still keeps its space.
     */
    public void getdata()
    {
        Intent intent = getIntent();
        if (intent.getExtras()!=null){
            if (terms.equals("")) {
                layout_toolbar.setVisibility(View.GONE);
            } else {
                layout_toolbar.setVisibility(View.VISIBLE);
                tvSkip.setVisibility(View.INVISIBLE);
            }

        }
        // This local tv shadows the field tv, so only the toolbar title is set here and the body
        // text is left alone.
        TextView tv = (TextView) findViewById(R.id.toolbar_title);
        tv.setText(TextInfo.INTRODUCTION);

    }
    /**
     * Returns how much of the real screen height the usable height leaves out, in pixels. For
     * example, a real height of 1920 and a usable height of 1794 give 126. Below API 17 it returns
     * 0, as it does when the two heights are equal.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        // getRealMetrics is only available with API 17 and +
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        }
        return 0;
    }

    /**
     * This must run after mPager is found, because the swipe listeners and onPageSelected drive
     * that reference.
     */
    private void setupViewPager(ViewPager viewPager) {
        // Pages follow insertion order, so position 0 is Tutorial_Top_UP and position 5 is
        // Tutorial_Discovery. Every title is the same TextInfo.SCANREDEEM.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Tutorial_Top_UP(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_MRS(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_scanredeem(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_Shopping(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_Utilities(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_Discovery(), TextInfo.SCANREDEEM);
        viewPager.setAdapter(adapter);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // Binding the indicator to the pager is what lets the listener set later on the indicator
        // receive the pager's page changes.
        circlePageIndicator.setViewPager(viewPager);
        final float density = getResources().getDisplayMetrics().density;

        // The radius is 5 density-independent units turned into pixels; on a density of 3 that is
        // 15 px.
        circlePageIndicator.setRadius(5 * density);

        NUM_PAGES = IMAGES.length;

        final Handler handler = new Handler();
        // When run, it first wraps the index to 0 once it equals NUM_PAGES, then shows that page
        // and increments it afterwards. From 4 it shows page 4 and leaves 5, and the next run
        // resets 5 to 0.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };

        // Pager listener over indicator
        circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // This keeps the page index in step with the visible page, so the swipe handlers
                // continue from where the user actually is.
                currentPage = position;
                // The literal "EN" and "CN" are checked here. Any other language value leaves the
                // text and background as they were.
                if (language.equals("EN")) {
                    if (position==0)
                    {
                        tv.setText(getResources().getString(R.string.value1));
                        tvTitle.setText(getResources().getString(R.string.title1));
                        // On pages 0 to 4 Start stays hidden and the indicator dots stay visible.
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_top_up);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else
                    if (position==1)
                    {
                        tv.setText(getResources().getString(R.string.value2));
                        tvTitle.setText(getResources().getString(R.string.title2));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_rewards);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else
                    if (position==2)
                    {
                        tv.setText(getResources().getString(R.string.value3));
                        tvTitle.setText(getResources().getString(R.string.title3));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_redeem);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else
                    if (position==3)
                    {
                        tv.setText(getResources().getString(R.string.value4));
                        tvTitle.setText(getResources().getString(R.string.title4));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_choices);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else
                    if (position==4){
                        tv.setText(getResources().getString(R.string.value5));
                        tvTitle.setText(getResources().getString(R.string.title5));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_utilities);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else {
                        tv.setText(getResources().getString(R.string.value6));
                        tvTitle.setText(getResources().getString(R.string.title6));
                        // Start appears on the last page only when terms is empty; otherwise the
                        // screen is left through back or the toolbar.
                        if (terms.equals("")){
                            start.setVisibility(View.VISIBLE);
                        }else{
                            start.setVisibility(View.INVISIBLE);
                        }
                        // The dots are hidden on the last page, and the body and title switch to
                        // the startturorial colour.
                        layoutIndicator.setVisibility(View.INVISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_digital_nomad);
                        tv.setTextColor(getResources().getColor(R.color.startturorial));
                        tvTitle.setTextColor(getResources().getColor(R.color.startturorial));
                    }

                } else if (language.equals("CN")) {
                    // The Chinese pages mirror the English ones, using the _CN string resources
                    // with the same backgrounds, colours and visibility rules.
                    if (position==0)
                    {
                        tv.setText(getResources().getString(R.string.value_CN1));
                        tvTitle.setText(getResources().getString(R.string.title_CN1));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_top_up);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else
                    if (position==1)
                    {
                        tv.setText(getResources().getString(R.string.value_CN2));
                        tvTitle.setText(getResources().getString(R.string.title_CN2));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_rewards);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else
                    if (position==2)
                    {
                        tv.setText(getResources().getString(R.string.value_CN3));
                        tvTitle.setText(getResources().getString(R.string.title_CN3));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_redeem);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else
                    if (position==3)
                    {
                        tv.setText(getResources().getString(R.string.value_CN4));
                        tvTitle.setText(getResources().getString(R.string.title_CN4));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_choices);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else
                    if (position==4){
                        tv.setText(getResources().getString(R.string.value_CN5));
                        tvTitle.setText(getResources().getString(R.string.title_CN5));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_utilities);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else {
                        tv.setText(getResources().getString(R.string.value_CN6));
                        tvTitle.setText(getResources().getString(R.string.title_CN6));
                        if (terms.equals("")){
                            start.setVisibility(View.VISIBLE);
                        }else{
                            start.setVisibility(View.INVISIBLE);
                        }
                        layoutIndicator.setVisibility(View.INVISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_digital_nomad);
                        tv.setTextColor(getResources().getColor(R.color.startturorial));
                        tvTitle.setTextColor(getResources().getColor(R.color.startturorial));
                    }

                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }

    /**
     * Only the toolbar back image is handled; it is wired in setupListener and simply closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView_back){
            finish();
        }
    }
    /**
     * Keeps two parallel lists in which index i of each belongs to page i; addFragment must be
     * used so they stay the same length. Pages are served in the order they were added, and the
     * page count is the fragment list size.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager){
            super(manager);
        }

        @Override
        public Fragment getItem(int position){
            // A position outside 0 to size-1 makes List.get throw IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount(){
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title){
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position){
            // Reads the title list at the same index as the fragment list; an out-of-range
            // position throws like getItem.
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Binds every view the other methods use. It must run before setLanguage, getdata or any
     * listener setup that uses these fields.
     */
    @Override
    public void setupLayout() {

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv = (TextView)findViewById(R.id.tv);
        layoutIndicator =(LinearLayout)findViewById(R.id.linearIndicator);
        start = (Button)findViewById(R.id.start);
        tvSkip  = (TextView) findViewById(R.id.textViewSkip);
        // The initial state matches page 0: Start hidden and the indicator dots shown.
        start.setVisibility(View.INVISIBLE);
        layoutIndicator.setVisibility(View.VISIBLE);
        imageView_background = (ImageView)findViewById(R.id.imageView_background);
        layout_toolbar = (RelativeLayout) findViewById(R.id.layout_toolbar);
        layout_main = (RelativeLayout)findViewById(R.id.layout_main);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        mPager = (ViewPager) findViewById(R.id.viewPager);
        // Called only after mPager is assigned, because the swipe handlers and the page listener
        // use that field.
        setupViewPager(mPager);
    }

    @Override
    public void setupListener() {
        // The activity itself is the click listener, so the tap ends up in onClick, which checks
        // the view id.
        imageView_back.setOnClickListener(this);
    }

    /**
     * Sets the button labels from TextInfo and the page 0 text, before any page change has fired.
     * It compares against the Constants values, not the literals used in the page listener.
     */
    private void setLanguage(){

        tvSkip.setText(TextInfo.SKIP);
        start.setText(TextInfo.LETS_GO);
        if (language.equals(Constants.LANGUAGE_EN)) {
            tv.setText(getResources().getString(R.string.value1));
            tvTitle.setText(getResources().getString(R.string.title1));
            tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
            tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
        } else if (language.equals(Constants.LANGUAGE_CN)) {
            tv.setText(getResources().getString(R.string.value_CN1));
            // Unlike the English branch, the Chinese page 0 title is written inline here instead
            // of being read from title_CN1.
            tvTitle.setText("让您充值与转移更便利");
            tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
            tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
        }
    }
}
