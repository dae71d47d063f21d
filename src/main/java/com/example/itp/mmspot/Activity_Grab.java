/*
 * Shows a fixed screen with a banner, a circular logo and a copy button. onCreate sets up fonts,
 * binds the views in initViews and sizes the banner from the display width in setbannerize. When
 * the window's focus changes, onWindowFocusChanged reads the laid-out heights and moves the logo
 * so its vertical middle sits at the banner's height. Tapping the copy icon puts the fixed text
 * "KWAVE2" on the clipboard, and both OK and back close the activity.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Picasso.BorderedCircleTransform;
import com.squareup.picasso.Picasso;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Grab extends AppCompatActivity implements View.OnClickListener {
    Activity activity;
    Context context;
    Button button_OK;
    ImageView imageView_copy,imageView_logo,imageView_banner,imageView_back;
    int height_logo,height_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab);
        activity = this;
        context = this;
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        initViews();
        setbannerize();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", "KWAVE2");
                // This replaces whatever the primary clip held before.
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context,"text copied",Toast.LENGTH_LONG).show();
            break;
            case R.id.button_OK:
                finish();
            break;
            case R.id.imageView_back:
                finish();
            break;
        }
    }
    private void initViews() {
        imageView_copy = (ImageView)findViewById(R.id.imageView_copy);
        imageView_logo = (ImageView)findViewById(R.id.imageView_logo);
        imageView_banner = (ImageView)findViewById(R.id.imageView_banner);
        imageView_back= (ImageView)findViewById(R.id.imageView_back);
        button_OK = (Button) findViewById(R.id.button_OK);
        imageView_copy.setOnClickListener(this);
        button_OK.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        findViewById(R.id.layout_main).setPadding(0,0,0,Utils.getSoftButtonsBarSizePort(this));
        // The logo drawable runs through BorderedCircleTransform before Picasso sets it on the
        // view.
        Picasso.with(context)
                .load(R.drawable.grab_icon)
                .transform( new BorderedCircleTransform() )
                .into(imageView_logo);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        height_logo = imageView_logo.getHeight();
        height_banner = imageView_banner.getHeight();
        int logo_margin = height_logo/2;
        logo_margin = height_banner - logo_margin;
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) imageView_logo.getLayoutParams();
        rlp.setMargins(0,logo_margin,0,0);
        imageView_logo.setLayoutParams(rlp);
    }
    private void setbannerize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        ViewGroup.LayoutParams p = imageView_banner.getLayoutParams();
        // The banner height is 42 percent of the display width: 1080 px wide gives 1080*42/100 =
        // 453 with integer division.
        p.height = ((width*42)/100);
        imageView_banner.setLayoutParams(p);
    }
}
