/*
 * Small helpers for progress dialogs, one-button alerts and connectivity checks. alertDialog1Btn
 * and isOnline use the activity given to the constructor, so the no-argument constructor only fits
 * showPDialog.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

public class Function {

    private Activity activity;
    
    public Function() {
    }
    
    public Function(Activity a) {
        this.activity = a;
    }
    
    public void showPDialog(ProgressDialog pd, String txt) {
        pd.setCancelable(false);
        pd.setMessage(txt);
        pd.show();
    }
    
    /**
     * The dialog cannot be dismissed except by its button; when y is true, pressing the button
     * also finishes the activity.
     */
    public void alertDialog1Btn(String title, String msg, final boolean y, String btnName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(btnName, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(y){
                    activity.finish();
                }
            }
        });
        builder.show();
    }
    
    
    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null and the exception is caught, and also when no activity was supplied.
     */
    public boolean isOnline(){
        
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

}
