/*
 * Shows one bulletin's title, description and image, all passed in as Intent extras. onCreate
 * inflates the layout, then initview binds the views and sizes the image container from the screen
 * width. getdata reads the extras and hands off to setdata, which fills the toolbar title and
 * description and loads the image URL with Picasso. If the Intent carries no extras, the views
 * keep their layout defaults.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.squareup.picasso.Picasso;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Bulletin_Details extends AppCompatActivity implements View.OnClickListener {
    Activity activity;
    Context context;
    TextView textView_description,toolbar_title;
    ImageView imageView_bulletin_image;
    RelativeLayout percent;
    String description,id,name,img;
    ImageView imageView_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulletin_details);
        activity = this;
        context = this;
        // initview must run before getdata, since setdata writes into the views that initview
        // looks up.
        initview();
        getdata();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()); //font
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    public void initview(){
        imageView_bulletin_image = (ImageView)findViewById(R.id.imageView_bulletin_image);
        textView_description = (TextView)findViewById(R.id.textView_description);
        toolbar_title= (TextView)findViewById(R.id.toolbar_title);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        percent = (RelativeLayout)findViewById(R.id.percent);
        findViewById(R.id.layout_main).setPadding(0,0,0,Utils.getSoftButtonsBarSizePort(this));
        ViewGroup.LayoutParams params = percent.getLayoutParams();
        // The width comes from the system display metrics, meaning the whole screen rather than
        // this activity's window.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The image container is made 66 percent of the screen width tall: a 1080-pixel screen
        // gives 1080*66/100 = 712 after integer division.
        params.height = ((width*66)/100);
        // The params object was changed in place rather than passed to setLayoutParams, so a new
        // layout pass has to be requested for the height to take effect.
        percent.requestLayout();
        imageView_back.setOnClickListener(this);

    }
    public void getdata(){
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // getString gives null for any missing key, and that null is what setdata later passes
            // to setText or Picasso.
            id = extras.getString("id");
            name = extras.getString("name");
            description = extras.getString("description");
            img = extras.getString("img");
            setdata();
        }
    }
    public void setdata(){
        toolbar_title.setText(name);
        textView_description.setText(description);
        Picasso.with(context)
                .load(img)
                .into(imageView_bulletin_image);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back:
                finish();
            break;
        }
    }
}
