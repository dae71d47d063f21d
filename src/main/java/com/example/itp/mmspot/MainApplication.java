/*
 * Keeps a static reference to the application, set in onCreate, and runs a single shared loading
 * dialog with a frame animation. showProgressDialog closes any dialog still showing before
 * building a new one, and dismissProgressDialog closes it and clears the animation from its image
 * view.
 */
package com.example.itp.mmspot;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.multidex.MultiDexApplication;
import android.widget.ImageView;

import asia.mcalls.mspot.R;

public class MainApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static MainApplication mApplication;

    public static MainApplication getInstance() {
        return mApplication;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    /**
     * Static and shared by every caller, so only the most recently shown dialog can be dismissed.
     */
    private static ProgressDialog progressDialog;

    ImageView imageView;
    public void showProgressDialog(Context context) {
        // A dialog left by a destroyed screen has no window left to dismiss.
        if (progressDialog != null && progressDialog.isShowing()
                && (progressDialog.getOwnerActivity() == null || !progressDialog.getOwnerActivity().isDestroyed())) {
            progressDialog.dismiss();
        }
        // show() comes before setContentView and the window changes because the dialog's content
        // view is only looked up after showing.
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setCancelable(false);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_loading_new);
        imageView = (ImageView) progressDialog.findViewById(R.id.loading);
        AnimationDrawable animDrawable = new AnimationDrawable();
        animDrawable.setOneShot(false);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPurgeable = true;
        // Each id listed in the array becomes one 50 ms frame that loops; an entry without an id
        // falls back to the first loading image.
        TypedArray runArray  = getResources().obtainTypedArray(R.array.animation_drawable);
        for( int i = 0; i < runArray.length(); i++){
            animDrawable.addFrame(new BitmapDrawable(getResources(),BitmapFactory.decodeResource(getResources(), runArray.getResourceId(i, R.drawable.mcalls_loading_1),opts)), 50);
        }
        imageView.setImageDrawable(animDrawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


        // release the typed array of frame resources
        runArray.recycle() ;
        animDrawable.start();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null ) {
            progressDialog.dismiss();
        }
        // Clearing the drawable stops the image view from holding the decoded frame bitmaps.
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

}
