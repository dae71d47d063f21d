package org.dorretro.ui;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

/**
 * Service that puts a display-sized overlay window on screen and lets an image inside it be
 * dragged by touch. onBind returns null, so the service can be started but never bound.
 */
public class HepUstte extends Service implements Animation.AnimationListener
{

    Animation animFadein;
    AbsoluteLayout aLayout;
    ImageView img;
    int status=0;
    HUDView mView;
    private ViewGroup mHud;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_google_signin_btn_icon_dark_normal);

        WindowManager manager = ((WindowManager) getSystemService(WINDOW_SERVICE));
        // set the layout parameters of the window
        Display gd = manager.getDefaultDisplay();
        // The window takes the default display's full width and height. TRANSLUCENT lets
        // transparent pixels show the windows beneath.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                gd.getWidth(), // Width of the overlay
                gd.getHeight(), // Height of the overlay
                WindowManager.LayoutParams.TYPE_PHONE, // Type Phone, phone api....
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // Overlay does not take key input focus
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL // Touches outside the overlay area go to the underlying window
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH // Overlay is told about touches outside its area
                ,
                PixelFormat.TRANSLUCENT
                // Overlay will be transparent for transparent pixel
        );
        // Anchors the overlay window to the bottom-left corner of the screen.
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;

        params.setTitle("Load Average");
        manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mView = new HUDView(this,
                bitmap);

        mView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v,MotionEvent event){
                // This only logs. Returning false leaves the event unconsumed, so touch handling
                // continues past this listener.
                if ((event.getX() < bitmap.getWidth())
                        & (event.getY() > 0.0F)) {
                    Log.d("testing", "touch me");
                }
                return false;

            }

        });

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final ViewGroup hud =
                (ViewGroup) inflater.inflate(R.layout.activity_new_history,
                null);

        aLayout = (AbsoluteLayout) hud.findViewById(R.id.main);
        img = (ImageView) hud.findViewById(R.id.imageView);
        img.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touching the image arms dragging, and status stays 1 until the layout sees
                // ACTION_UP. Returning false lets the layout's listener receive the rest of the
                // gesture.
                status = 1;
                Log.i("ImageStatus", ""+status);


                return false;
            }
        });
        aLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("touch", ""+event);
                if(status == 1)
                {
                    // Center the image on the touch point
                    int X_axis = (int) event.getX() - (img.getWidth()/2);
                    int Y_axis = (int) event.getY() - (img.getHeight()/2);

                    // Example: a 100x80 image touched at (300, 200) is placed with its top-left
                    // corner at (250, 160).
                    AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            X_axis, Y_axis);

                    img.setLayoutParams(params);

                }
                // This check comes after the move, so the final up event still positions the image
                // before dragging is disarmed.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    status = 0;
                    img.setBackgroundColor(Color.TRANSPARENT);
                }


                // Returning true keeps this layout receiving the move and up events of the
                // gesture.
                return true;
            }
        });
        manager.addView(hud, params);
        mHud = hud;

        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.design_bottom_sheet_slide_in);

        // set animation listener
        animFadein.setAnimationListener(this);

        TranslateAnimation anim = new TranslateAnimation(0, 0, 200, 0);
        anim.setDuration(1000);
        anim.setFillAfter(false);
    }

    @Override
    public void onDestroy() {
        if (mHud != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(mHud);
            mHud = null;
        }
        super.onDestroy();
    }

    /**
     * Shows a toast only when the loaded slide-in animation ends. Any other animation is ignored.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // check for fade in animation
        if(animation == animFadein ) {
            Toast.makeText(getApplicationContext(), "Animation Stopped", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
