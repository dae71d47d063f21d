/*
 * Runs the onboarding tutorial. A ViewPager holds six tutorial fragments under a circle indicator,
 * and the background image, title and body text outside the pager are swapped by the page listener
 * according to the page index and the saved language. onCreate reads language and terms from the
 * "loginPrefs" preferences, sets fonts, pads the layout by the navigation bar height, builds the
 * pager and then reads FLAG from the intent. The static currentPage links swipe gestures on the
 * title and text to the pager: swipes change it and call setCurrentItem, and onPageSelected writes
 * back the real position. Start and Skip either open the login screen, when no terms value is
 * stored, or just finish, and back presses are ignored.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StartActivity extends AppCompatActivity {

    /**
     * Static, so it keeps its last value across instances; getdata overwrites it only when the
     * launching intent carries extras.
     */
    static int FLAG = 0;
    Button start;
    TextView tv, tvTitle;
    ImageView imageView_background;
    String lastlogin, terms;
    Context context;
    TextView tvSkip;
    Activity activity;
    /**
     * Static so the anonymous swipe listeners and the Update runnable can reach the pager set in
     * onCreate.
     */
    private static ViewPager mPager;
    /**
     * Static, so it is shared by the swipe listeners, the page listener and the Update runnable.
     * It is reset to 0 in onCreate, matching the first page of the new pager.
     */
    private static int currentPage = 0;
    String language;
    LinearLayout layout_main;
    LinearLayout layoutIndicator;

    /**
     * Set to IMAGES.length in setupViewPager and read only by the Update runnable's wrap-around
     * check.
     */
    private static int NUM_PAGES = 0;
    private static final Integer[] IMAGES={R.layout.tutorial_topup,R.drawable.slide2,R.drawable.slide3,R.drawable.slide4,R.drawable.slide5};
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_about);
        activity = this;
        context  =this;
        // Missing keys come back as "", so a language other than "EN" or "CN" leaves the title and
        // text at their layout defaults, and an empty terms value sends Start and Skip to the
        // login screen.
        SharedPreferences prefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        language = prefs.getString("language","");
        lastlogin = prefs.getString("lastlogin",  "");
        terms = prefs.getString("terms",  "");
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        Typeface typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        Typeface typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
        tvTitle=  (TextView)findViewById(R.id.tv_title);
        tv = (TextView) findViewById(R.id.tv);
        layoutIndicator = (LinearLayout)findViewById(R.id.linearIndicator);
        start = (Button) findViewById(R.id.start);
        tvSkip = (TextView) findViewById(R.id.textViewSkip);
        start.setVisibility(View.INVISIBLE);
        layoutIndicator.setVisibility(View.VISIBLE);
        imageView_background = (ImageView)  findViewById(R.id.imageView_background);

        tvTitle.setTypeface(typefacemedium);
        tv.setTypeface(typefacebook);
        start.setTypeface(typefacemedium);

        layout_main = (LinearLayout)findViewById(R.id.layout_main) ;
        // The result of this first call is discarded; the next line calls it again and uses the
        // value as bottom padding. For example, a real height of 1920 and a usable height of 1794
        // give 126 px of padding.
        getSoftButtonsBarSizePort(activity);
        layout_main.setPadding(0,0,0,getSoftButtonsBarSizePort(activity));

        mPager = (ViewPager) findViewById(R.id.viewPager);
        // Reset because the field is static and may still hold the page of an earlier instance.
        currentPage = 0;
        // The adapter and the page listener are installed here, but the text for page 0 is set
        // directly by the language block below rather than through the listener.
        setupViewPager(mPager);
        getdata();

        tvSkip.setText(TextInfo.SKIP);
        start.setText(TextInfo.LETS_GO);

        // Mirrors position 0 of the page listener; in the CN branch the title is a literal string
        // instead of the title_CN1 resource the listener uses.
        if(language.equals("EN")){
            tv.setText(getResources().getString(R.string.value1));
            tvTitle.setText(getResources().getString(R.string.title1));
            tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
            tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
        }else if(language.equals("CN")){
            tv.setText(getResources().getString(R.string.value_CN1));
            tvTitle.setText("让您充值与转移更便利");
            tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
            tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
        }


        activity = this;
        context = this;

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty terms value opens the login screen as a fresh task; any stored value
                // just closes this screen and returns to whatever launched it.
                if(terms.equals("")) {

                    Intent i = new Intent(context, Activity_Login.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }else{
                    finish();
                }
            }
        });

        // Same decision as the Start button, so skipping and finishing the tutorial lead to the
        // same place.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(terms.equals("")) {

                    Intent i = new Intent(context, Activity_Login.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }else{
                    finish();
                }
            }
        });


        // Swipes on the body text page the tutorial. A left swipe advances only while currentPage
        // is below 4, and a right swipe steps back only above 0. For example, on page 2 a left
        // swipe sets currentPage to 3 and moves the pager there, and onPageSelected then writes 3
        // back.
        tv.setOnTouchListener(new OnSwipeTouchListener(context){

            public void onSwipeLeft() {
                if(currentPage < 4){
                    currentPage+=1;
                    mPager.setCurrentItem(currentPage);
                }

            }

            public void onSwipeRight() {
                if(currentPage != 0){
                    currentPage-=1;
                    mPager.setCurrentItem(currentPage);
                }

            }

        });



        // Same swipe handling as on the body text, so either label can be swiped to change pages.
        tvTitle.setOnTouchListener(new OnSwipeTouchListener(context){

            public void onSwipeLeft() {
                if(currentPage < 4){
                    currentPage+=1;
                    mPager.setCurrentItem(currentPage);
                }

            }

            public void onSwipeRight() {
                if(currentPage != 0){
                    currentPage-=1;
                    mPager.setCurrentItem(currentPage);
                }
            }

        });

    }

    /**
     * Wraps the base context so Calligraphy applies the default font configured in onCreate to
     * views inflated by this activity.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void init() {

    }

    /**
     * Shows a terms dialog that back presses and outside taps cannot close. Only Disagree
     * dismisses it; Agree starts the login screen with the same flags Start and Skip use, through
     * the stored context.
     */
    public void term_and_condition(){
        final Dialog dialogterms = new Dialog(context);
        dialogterms.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogterms.setContentView(R.layout.term_and_conditions);
        Window window = dialogterms.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        window.setGravity(Gravity.CENTER_VERTICAL);
        dialogterms.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogterms.setCancelable(false);
        dialogterms.show();

        Button button_agree =(Button) dialogterms.findViewById(R.id.button_agree);
        Button button_disagree =(Button) dialogterms.findViewById(R.id.button_disagree);
        TextView textView_agreement = (TextView)dialogterms.findViewById(R.id.textView_agreement);
        TextView textView34 = (TextView)dialogterms.findViewById(R.id.textView34);

        textView_agreement.setText(TextInfo.AGREEMENT);
        button_agree.setText(TextInfo.AGREE);
        button_disagree.setText(TextInfo.DONT_AGREE);
        textView34.setText(R.string.agreement);

        button_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Activity_Login.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                StartActivity.this.context.startActivity(i);

            }
        });

        button_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogterms.dismiss();
            }
        });
    }

    /**
     * Empty on purpose in effect: back is swallowed, so this screen is left only through Start,
     * Skip or the terms dialog.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Bundle.getInt returns 0 when "FLAG" is absent, but when the intent has no extras at all FLAG
     * keeps its earlier static value.
     */
    public  void  getdata(){
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            FLAG  = extras.getInt("FLAG");
        }
    }

    /**
     * Computes the navigation bar height as full display height minus usable height. getMetrics
     * reports the area without the bar and getRealMetrics reports the whole display; both write
     * into the same metrics object, so the usable height is saved before the second call
     * overwrites it. Before API 17, or when the two heights are equal, it returns 0.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        // getRealMetrics is only available with API 17 and +
        if (Build.VERSION.SDK_INT >= 17) {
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
     * Keeps two parallel lists in which index i holds the fragment and the title of page i.
     * addFragment appends to both so they stay aligned, and the page count is the fragment list
     * size.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // An index at or beyond the number of added fragments throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    private void setupViewPager(ViewPager viewPager) {
        // Adds six pages, indices 0 to 5, all with the same title. The listener below gives
        // indices 0 to 4 explicit branches and treats every other index, here only 5, as the last
        // page.
        StartActivity.ViewPagerAdapter adapter = new StartActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Tutorial_Top_UP(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_MRS(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_scanredeem(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_Shopping(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_Utilities(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_Discovery(), TextInfo.SCANREDEEM);


        viewPager.setAdapter(adapter);
        // setViewPager makes the indicator follow the pager's page changes, so the listener is
        // registered on the indicator, which forwards events. Setting a listener on the pager
        // directly would replace the indicator's own.
        CirclePageIndicator indicator = (CirclePageIndicator)
                findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        final float density = getResources().getDisplayMetrics().density;
        // The radius is 5 dp converted to pixels; at density 2.0 that is 10 px.
        indicator.setRadius(5 * density);
        NUM_PAGES =IMAGES.length;
        // Auto-advance step; created but never scheduled
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps to the first page once currentPage reaches NUM_PAGES.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                // Post-increment shows the current page and then advances. For example, with
                // NUM_PAGES 5, a currentPage of 4 shows page 4 and becomes 5, and the next run
                // resets it to 0.
                mPager.setCurrentItem(currentPage++, true);
            }
        };

        // Pager listener over indicator
        indicator.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Writing the real position back lets the swipe handlers continue from the page
                // reached by swiping the pager itself.
                currentPage = position;
                // Only "EN" and "CN" update the views; any other language changes only
                // currentPage.
                if(language.equals("EN")){
                    if(position==0){
                        tv.setText(getResources().getString(R.string.value1));
                        tvTitle.setText(getResources().getString(R.string.title1));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_top_up);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else  if(position==1){
                        tv.setText(getResources().getString(R.string.value2));
                        tvTitle.setText(getResources().getString(R.string.title2));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_rewards);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else if(position == 2){
                        tv.setText(getResources().getString(R.string.value3));
                        tvTitle.setText(getResources().getString(R.string.title3));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_redeem);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else if(position == 3){
                        tv.setText(getResources().getString(R.string.value4));
                        tvTitle.setText(getResources().getString(R.string.title4));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_choices);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else if(position == 4){
                        tv.setText(getResources().getString(R.string.value5));
                        tvTitle.setText(getResources().getString(R.string.title5));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_utilities);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    } else {
                        tv.setText(getResources().getString(R.string.value6));
                        tvTitle.setText(getResources().getString(R.string.title6));
                        start.setVisibility(View.VISIBLE);
                        layoutIndicator.setVisibility(View.INVISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_digital_nomad);
                        tv.setTextColor(getResources().getColor(R.color.startturorial));
                        tvTitle.setTextColor(getResources().getColor(R.color.startturorial));
                    }
                }  else   if(language.equals("CN")){
                    if(position==0){
                        tv.setText(getResources().getString(R.string.value_CN1));
                        tvTitle.setText(getResources().getString(R.string.title_CN1));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_top_up);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else  if(position==1){
                        tv.setText(getResources().getString(R.string.value_CN2));
                        tvTitle.setText(getResources().getString(R.string.title_CN2));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_rewards);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else if(position == 2){
                        tv.setText(getResources().getString(R.string.value_CN3));
                        tvTitle.setText(getResources().getString(R.string.title_CN3));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_redeem);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else if(position == 3){
                        tv.setText(getResources().getString(R.string.value_CN4));
                        tvTitle.setText(getResources().getString(R.string.title_CN4));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_choices);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    }else if(position == 4){
                        tv.setText(getResources().getString(R.string.value_CN5));
                        tvTitle.setText(getResources().getString(R.string.title_CN5));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_utilities);
                        tv.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                        tvTitle.setTextColor(getResources().getColor(R.color.QRCodeWhiteColor));
                    } else {
                        tv.setText(getResources().getString(R.string.value_CN6));
                        tvTitle.setText(getResources().getString(R.string.title_CN6));
                        start.setVisibility(View.VISIBLE);
                        layoutIndicator.setVisibility(View.INVISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_digital_nomad);
                        tv.setTextColor(getResources().getColor(R.color.startturorial));
                        tvTitle.setTextColor(getResources().getColor(R.color.startturorial));
                    }
                }

            }

            // Scroll progress and state changes need no handling; only selection drives the view
            // updates.
            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });

    }


}
