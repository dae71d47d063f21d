/*
 * Shows a three-page onboarding tutorial in a ViewPager and sends the user on when they finish or
 * skip. onCreate reads language, lastlogin and terms from the "loginPrefs" preferences, then sets
 * the first page's text and the toolbar from those values. setupLayout builds the pager and a page
 * listener that rewrites the title, body text, colors and Start button for each page. Swipes on
 * the two text views move the pager through the same currentPage counter that the page listener
 * updates, so both stay in step. When terms is empty, Start and Skip lead to the login screen; any
 * other value only closes this screen.
 */
package com.example.itp.mmspot.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Fragment.tutorial.Tutorial_MRS;
import com.example.itp.mmspot.Fragment.tutorial.Tutorial_Top_UP;
import com.example.itp.mmspot.Fragment.tutorial.Tutorial_scanredeem;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StartActivity extends BaseActivity implements View.OnClickListener
{
    TextView tvTitle;
    Activity activity;
    TextView tv,tvSkip;
    LinearLayout layoutIndicator;
    RelativeLayout layout_main, layout_toolbar;
    ImageView imageView_background, imageView_back;
    Context context;
    /**
     * Filled from loginPrefs in onCreate. terms decides where Start, Skip and Back lead. language
     * picks the string set, and only the values matched in setLanguage and onPageSelected set any
     * text.
     */
    String lastlogin="",language="",terms="";
    Button start;

    private ViewPager mPager;
    /**
     * Index of the page shown. onPageSelected writes it, and so do the swipe handlers, which move
     * it by one and then make the pager follow.
     */
    private int currentPage = 0;
    private static int NUM_PAGES = 0;

    private static final Integer[] IMAGES= {R.layout.tutorial_topup, R.drawable.shopping_gif, R.drawable.redeem_gif, R.drawable.mrs_tutorial_gif, R.drawable.utilities_gif};
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_about);

        activity = this;
        context = this;

        setStatusBarTransparent(true);

        // Read before setLanguage and getdata, because both branch on these values.
        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        language = prefs.getString("language", "");
        lastlogin = prefs.getString("lastlogin", "");
        terms = prefs.getString("terms","");

        setuptypeface();
        // setLanguage and getdata use view fields that setupLayout assigns, so those fields must
        // already be set here or these calls throw a NullPointerException.
        setLanguage();

        getdata();
        // When terms is empty, Start opens the login screen with flags that start it in a new,
        // cleared task. Otherwise it only finishes this activity.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(terms.equals("")){
                    Intent intent = new Intent(context,Activity_Login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });

        // Skip follows the same rule as Start, branching on terms in the same way.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(terms.equals("")){
                    Intent intent = new Intent(context,Activity_Login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });


        // Swiping on the body text also pages the tutorial: left moves forward and right moves
        // back, each kept inside the pager's page range. With three pages, a left swipe at
        // currentPage 1 moves to page 2, and a second left swipe does nothing because 2 is not
        // below 3 - 1.
        tv.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onSwipeLeft()
            {
                if(currentPage < mPager.getAdapter().getCount() - 1)
                {
                    currentPage++;
                    mPager.setCurrentItem(currentPage);
                }
            }
            @Override
            public void onSwipeRight()
            {
                if(currentPage != 0)
                {
                    currentPage--;
                    mPager.setCurrentItem(currentPage);
                }
            }
        });

        // The same paging is set on the title text, so a swipe across either text view turns the
        // page.
        tvTitle.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onSwipeLeft()
            {
                if(currentPage < mPager.getAdapter().getCount() - 1)
                {
                    currentPage++;
                    mPager.setCurrentItem(currentPage);
                }
            }
            @Override
            public void onSwipeRight()
            {
                if(currentPage != 0)
                {
                    currentPage--;
                    mPager.setCurrentItem(currentPage);
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that views inflated for this activity get its
        // custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Turns horizontal flings on a view into onSwipeLeft and onSwipeRight calls. Both are empty
     * here and are overridden by each anonymous listener in onCreate.
     */
    public class OnSwipeTouchListener implements  View.OnTouchListener
    {
        private final GestureDetector gestureDetector;

        public OnSwipeTouchListener(Context ctx)
        {
            gestureDetector = new GestureDetector(ctx, new GestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Returning the detector's result means the view keeps the gesture only while the
            // detector consumes its events.
            return gestureDetector.onTouchEvent(event);
        }

        public void onSwipeLeft()
        {
        }

        public void onSwipeRight()
        {
        }

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener
        {

            /**
             * Minimum horizontal travel in pixels, and minimum horizontal speed in pixels per
             * second, for a fling to count as a swipe.
             */
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onDown(MotionEvent e)
            {
                // Returning true on the down event makes onTouch claim the gesture. With false,
                // the view would not get the later events and onFling would never fire.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                float distanceX = e2.getX() - e1.getX();
                float distanceY = e2.getY() - e1.getY();
                // Counts only mostly horizontal flings that pass both thresholds. Example: start x
                // 50, end x 300, vertical change 40 and velocityX 800 give distanceX 250, which is
                // larger than 40 and than 100. Since 800 is also above 100 and distanceX is
                // positive, onSwipeRight fires.
                if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                {
                    if (distanceX > 0)
                    {
                        onSwipeRight();
                    } else
                    {
                        onSwipeLeft();
                    }
                    // True marks the fling as consumed. Flings that fail the test return false and
                    // call neither swipe method.
                    return true;
                }
                return false;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // With empty terms, Back finishes this activity directly; with any other value, the
        // default back handling applies.
        if(terms.equals("")){
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Toolbar visibility changes only when the launching intent carried extras; without extras the
     * toolbar keeps its layout default. With extras and empty terms the toolbar is hidden;
     * otherwise it is shown with Skip hidden. The toolbar title is set in every case.
     */
    public void getdata() {

        if(getIntent().getExtras() != null) {
            if(terms.equals("")){
                layout_toolbar.setVisibility(View.INVISIBLE);
            }else{
                layout_toolbar.setVisibility(View.VISIBLE);
                tvSkip.setVisibility(View.INVISIBLE);
            }
        }
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(TextInfo.INTRODUCTION);

    }

    private void setupViewPager(ViewPager viewPager) {

        // Pages are added in display order: Tutorial_Top_UP, then Tutorial_MRS, then
        // Tutorial_scanredeem. All three get the same title.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Tutorial_Top_UP(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_MRS(), TextInfo.SCANREDEEM);
        adapter.addFragment(new Tutorial_scanredeem(), TextInfo.SCANREDEEM);
        viewPager.setAdapter(adapter);

        final CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // The indicator radius is given in pixels, so 5 dp is scaled by screen density. At density
        // 2.0 the dots get a 10 px radius.
        final float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(5 * density);

        // Matches the three fragments added above.
        NUM_PAGES =3;
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // Set on the indicator because setViewPager binds the indicator to the pager, and the
        // indicator passes page changes on to this listener.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int position) {   }
            @Override
            public void onPageSelected(int position) {

                // Keeping currentPage in sync here means a later text swipe starts from the page
                // actually shown, even after the user drags the pager itself.
                currentPage = position;

                // Pages 0 to 2 each set their own title and body strings, and only page 2, the
                // last, shows the Start button. If language is neither EN nor CN, selecting a page
                // changes nothing.
                if(language.equals("EN")){
                    if(currentPage==0){
                        tv.setText(getResources().getString(R.string.value1));
                        tvTitle.setText(getResources().getString(R.string.title1));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        tv.setTextColor(getResources().getColor(R.color.Mcalls_Black));
                        tvTitle.setTextColor(getResources().getColor(R.color.gradient_end));
                    } else if(currentPage==1){
                        tv.setText(getResources().getString(R.string.value2));
                        tvTitle.setText(getResources().getString(R.string.title2));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        tv.setTextColor(getResources().getColor(R.color.Mcalls_Black));
                        tvTitle.setTextColor(getResources().getColor(R.color.gradient_end));
                    } else if(currentPage==2){
                        tv.setText(getResources().getString(R.string.value3));
                        tvTitle.setText(getResources().getString(R.string.title3));
                        start.setVisibility(View.VISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        tv.setTextColor(getResources().getColor(R.color.Mcalls_Black));
                        tvTitle.setTextColor(getResources().getColor(R.color.gradient_end));
                    }else{
                        if(terms.equals("")){
                            start.setVisibility(View.VISIBLE);
                        }else{
                            start.setVisibility(View.INVISIBLE);
                        }

                        layoutIndicator.setVisibility(View.INVISIBLE);
                        imageView_background.setImageResource(R.drawable.onboarding_digital_nomad);
                        tv.setTextColor(getResources().getColor(R.color.startturorial));
                        tvTitle.setTextColor(getResources().getColor(R.color.startturorial));
                    }
                } else if(language.equals("CN")){
                    if(currentPage==0){
                        tv.setText(getResources().getString(R.string.value_CN1));
                        tvTitle.setText(getResources().getString(R.string.title_CN1));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        tv.setTextColor(getResources().getColor(R.color.Mcalls_Black));
                        tvTitle.setTextColor(getResources().getColor(R.color.gradient_end));
                    } else if(currentPage==1){
                        tv.setText(getResources().getString(R.string.value_CN2));
                        tvTitle.setText(getResources().getString(R.string.title_CN2));
                        start.setVisibility(View.INVISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        tv.setTextColor(getResources().getColor(R.color.Mcalls_Black));
                        tvTitle.setTextColor(getResources().getColor(R.color.gradient_end));
                    } else if(currentPage==2){
                        tv.setText(getResources().getString(R.string.value_CN3));
                        tvTitle.setText(getResources().getString(R.string.title_CN3));
                        start.setVisibility(View.VISIBLE);
                        layoutIndicator.setVisibility(View.VISIBLE);
                        tv.setTextColor(getResources().getColor(R.color.Mcalls_Black));
                        tvTitle.setTextColor(getResources().getColor(R.color.gradient_end));
                    }else{

                        if(terms.equals("")){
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
        });
    }
    /**
     * Keeps fragments and titles in two parallel lists, so index i in both refers to the same
     * page. Pages must be added before the adapter is given to the pager. A position at or past
     * the count makes getItem or getPageTitle throw IndexOutOfBoundsException.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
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


    @Override
    public void onClick(View view)
    {
        int id=view.getId();
        switch (id)
        {
            // Only the back arrow is handled; setupListener registers this activity as its click
            // listener.
            case R.id.imageView_back:
                finish();
                break;
        }
    }

    @Override
    public void setupLayout() {
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tv = (TextView) findViewById(R.id.tv);
        layoutIndicator = (LinearLayout)findViewById(R.id.linearIndicator);
        start = (Button) findViewById(R.id.start);
        tvSkip = (TextView) findViewById(R.id.textViewSkip);
        // Start stays hidden until page 2 is selected.
        start.setVisibility(View.INVISIBLE);
        layoutIndicator.setVisibility(View.VISIBLE);
        imageView_background = (ImageView) findViewById(R.id.imageView_background);
        layout_toolbar = (RelativeLayout) findViewById(R.id.layout_toolbar);
        layout_main = (RelativeLayout)findViewById(R.id.layout_main);
        imageView_back =(ImageView) findViewById(R.id.imageView_back);

        mPager = (ViewPager) findViewById(R.id.viewPager);
        // Runs after every view field above is assigned, because the page listener it installs
        // uses tv, tvTitle, start, layoutIndicator and imageView_background.
        setupViewPager(mPager);
    }

    @Override
    public void setupListener() {
        // Sends back-arrow taps to onClick.
        imageView_back.setOnClickListener(this);
    }


    private void setLanguage(){

        tvSkip.setText(TextInfo.SKIP);
        start.setText(TextInfo.LETS_GO);

        // Sets the first page's text and colors here because ViewPager does not call
        // onPageSelected for the page it starts on. These values match the page 0 branches of that
        // listener.
        if(language.equals(Constants.LANGUAGE_EN)) {

            tv.setText(getResources().getString(R.string.value1));
            tvTitle.setText(getResources().getString(R.string.title1));
            tv.setTextColor(getResources().getColor(R.color.Mcalls_Black));
            tvTitle.setTextColor(getResources().getColor(R.color.gradient_end));

        } else if(language.equals(Constants.LANGUAGE_CN)) {

            tv.setText(getResources().getString(R.string.value_CN1));
            tvTitle.setText(getResources().getString(R.string.title_CN1));
            tv.setTextColor(getResources().getColor(R.color.Mcalls_Black));
            tvTitle.setTextColor(getResources().getColor(R.color.gradient_end));

        }
    }

}
