/*
 * Shows the notification layout as a dialog fragment; the static strings name keys for
 * notification data. onCreateView reads the "title" argument, so the fragment must be created with
 * an arguments bundle, otherwise getArguments() returns null and it throws.
 */
package com.example.itp.mmspot;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;

public class Activity_Notification extends DialogFragment {
    static String TAG_MSISDN = "msisdn";
    static String TAG_AUTHCODE = "10001";
    static String TAG_LANGUAGE = "language";
    static String TAG_RETURN = "notification";

    static String TAG_DATETIME = "datetime";
    static String TAG_MID = "mnid";
    static String TAG_MNTID = "mntid";
    static String TAG_MNTITLE = "mntitle";
    static String TAG_MNMSG = "mnmsg";


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        View rootView = inflater.inflate(R.layout.activity_notification, container,
                false);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        return rootView;
    }
}
