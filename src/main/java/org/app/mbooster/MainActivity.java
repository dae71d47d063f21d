package org.app.mbooster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.widget.ImageView;

import asia.mcalls.mspot.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.LocalData;
import org.app.mbooster.intro.IntroActivity;
import org.app.mbooster.menu.MainMenuActivity;
import org.app.mbooster.model.UserModel;
import org.app.mbooster.util.Constant;
import org.app.mbooster.util.GifAnimationDrawable;

/**
 * Splash screen. It loads the stored member details, plays a looping frame animation, and after
 * three seconds opens the intro or the main menu.
 */
public class MainActivity extends Activity {
    AnimationDrawable gyroAnimation;
    GifAnimationDrawable gif;
    CountDownTimer splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DeviceInfo.loadFont(this);

        DeviceInfo.cancelTimer();

        UserModel.MemID = LocalData.getInstance().getStringSharedPreference(LocalData.KEY_MEMID);
        UserModel.Username = LocalData.getInstance().getStringSharedPreference(LocalData.KEY_USERNAME);
        // Unix time in whole seconds. For example, 1700000000123 ms becomes 1700000000.
        UserModel.TimeStamp = System.currentTimeMillis() / 1000;


        ImageView loading = (ImageView) findViewById(R.id.loading);
        gyroAnimation = new AnimationDrawable();
        gyroAnimation.setOneShot(false);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPurgeable = true;
        // Build the looping loading animation from the frames in the typed array

        TypedArray typedArray = getResources().obtainTypedArray(R.array.animation_drawable);
        // Each array entry becomes a 50 ms frame, so 20 entries give a one-second loop. An entry
        // that is not a resource falls back to the first loading drawable.
        for (int i = 0; i < typedArray.length(); i++)
        {
            gyroAnimation.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(i, R.drawable.mcalls_loading_1), o)), 50);

        }


        loading.setImageDrawable(gyroAnimation);
        loading.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Recycled only after the loop, because getResourceId needs the array still open.
        typedArray.recycle();

        final String androidId =
                Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        DeviceInfo.saveData("android_id", androidId, MainActivity.this);

        // onFinish fires once after 3000 ms. The 1000 ms ticks do nothing.
        splashTimer = new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                // Without the load-once flag the intro opens. With it, every path opens the main
                // menu. Each start clears the task, so Back does not return to this screen.
                if (LocalData.getInstance().getBooleanSharedPreference(LocalData.KEY_ISLOADONCE)) {
                    DeviceInfo.loadData("msisdn",MainActivity.this);
                    String password = DeviceInfo.loadData("password",MainActivity.this);

                    // A null password, an empty one and the text "null" are treated alike.
                    if (password != null && !password.equalsIgnoreCase("") && !password.equalsIgnoreCase("null")){
                        if (password.equalsIgnoreCase("0")){
                            Intent loadMemfunctionIntent = new Intent(getApplicationContext(),MainMenuActivity.class);
                            loadMemfunctionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainActivity.this.startActivity(loadMemfunctionIntent);
                            // This return and the one below skip clearing TACClass at the end of
                            // onFinish.
                            return;

                        }else{
                            Intent loadMainMenuIntent = new Intent(getApplicationContext(),MainMenuActivity.class);
                            loadMainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainActivity.this.startActivity(loadMainMenuIntent);
                            return;

                        }

                    }else{
                        Intent loadMainMenuIntent = new Intent(getApplicationContext(),MainMenuActivity.class);
                        loadMainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainActivity.this.startActivity(loadMainMenuIntent);
                    }


                } else {
                    Intent loadIntroIntent = new Intent(getApplicationContext(),IntroActivity.class);
                    loadIntroIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainActivity.this.startActivity(loadIntroIntent);
                }
                // Reached only on the intro path and the no-password path.
                Constant.TACClass = "";
            }
        }.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Started here rather than in onCreate, because an AnimationDrawable does not run before
        // its view is attached to a window.
        gyroAnimation.start();
    }

    @Override
    protected void onDestroy() {
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * True only for SUCCESS. Every other status, including one that needs an update, counts as
     * unavailable.
     */
    public boolean isGooglePlayServicesAvailable(Context c) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int isAvailable = api.isGooglePlayServicesAvailable(c);
        return isAvailable == ConnectionResult.SUCCESS;
    }


}
