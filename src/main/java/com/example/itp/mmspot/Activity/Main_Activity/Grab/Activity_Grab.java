/*
 * Shows a promotional screen with a banner and a logo placed over its lower edge, and lets the
 * user copy a fixed code to the clipboard. onCreate sets the layout, sets the default font, looks
 * up the views, wires their clicks and sizes the banner to 42% of the screen width.
 * onWindowFocusChanged then sets the logo's top margin from the measured heights. The OK button
 * and the back image both close the screen.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Grab;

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

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Grab extends AppCompatActivity implements View.OnClickListener {

    ImageView imageView_copy;
    ImageView imageView_logo;
    ImageView imageView_banner;
    ImageView imageView_back;

    Button button_OK;

    Context context;

    int height_logo, height_banner;

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab);

        activity = this;
        context = this;

        // Replaces Calligraphy's process-wide default config, so screens created after this call
        // are affected too, not only this one.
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
        switch (v.getId()) {
            case R.id.imageView_copy:
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("label", "KWAVE2");
                // Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);
                // The toast text is fixed English and is not taken from TextInfo.
                Toast.makeText(context, "text copied", Toast.LENGTH_LONG).show();
                break;
            // Banner taps do nothing.
            case R.id.imageView_banner:
                break;

            case R.id.imageView_back:
                finish();
                break;

            case R.id.button_OK:
                finish();
                break;
        }
    }

    private void initViews() {

        imageView_copy = (ImageView) findViewById(R.id.imageView_copy);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        imageView_banner = (ImageView) findViewById(R.id.imageView_banner);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        button_OK = (Button) findViewById(R.id.button_OK);

        imageView_copy.setOnClickListener(this);
        button_OK.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
    }

    /**
     * Heights are read here because views are measured by the time the window gains focus, whereas
     * in onCreate they would still be 0. This runs on every focus change, gain or loss, and
     * recomputes the same margin. For example, a 453 px banner and a 200 px logo give 453 - 100 =
     * 353 px, which puts the logo's vertical centre 453 px below the top of the area the margin is
     * measured from.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        height_logo = imageView_logo.getHeight();
        height_banner = imageView_banner.getHeight();
        int margin = height_logo / 2;
        margin = height_banner - margin;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView_logo.getLayoutParams();
        params.setMargins(0, margin, 0, 0); // (left, top, right, bottom)
        imageView_logo.setLayoutParams(params);

    }

    private void setbannerize() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int w = size.x;
        int h = size.y;

        // The multiply comes first so integer division keeps precision. For example, a 1080 px
        // wide screen gives 1080 * 42 = 45360, then / 100 = 453 px.
        int height_of_banner = w * 42;//height of the banner
        height_of_banner = height_of_banner / 100;

        // Only the height changes; the width comes from the layout. Setting the params back makes
        // the view lay out again.
        ViewGroup.LayoutParams params2 = imageView_banner.getLayoutParams();
        params2.height = height_of_banner;
        imageView_banner.setLayoutParams(params2);

    }
}
