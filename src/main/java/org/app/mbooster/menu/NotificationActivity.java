/*
 * Shows the notifications for the stored msisdn in a list, and lets the user delete one
 * notification or all of them. Five parallel lists (title, date, description, id, type) are filled
 * from request 77 and shared by reference with a NotificationAdapter, so the screen is updated by
 * clearing or appending to those lists and then calling notifyDataSetChanged. Request 79 deletes
 * one entry and request 80 deletes all of them. On a reply of "true" the lists are emptied and
 * request 77 runs again to refill them. A failure reply shows an alert and puts its message in the
 * empty-list text view.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class NotificationActivity extends Activity implements NotificationAdapter.customButtonListener {
    /**
     * Parallel lists: index i in each of the five lists describes the same notification. All five
     * must be appended to and cleared together, or the adapter will pair one row's title with
     * another row's date or id.
     */
    ArrayList<String> title = new ArrayList<String>();
    ArrayList<String> date = new ArrayList<String>();
    ArrayList<String> desc = new ArrayList<String>();
    ArrayList<String> id = new ArrayList<String>();
    ArrayList<String> type = new ArrayList<String>();
    /**
     * Null until a load of request 77 succeeds. After that, the reload paths either create it or
     * refresh it.
     */
    NotificationAdapter adapter;
    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mb_activity_notification);
        DeviceInfo.loadFont(this);
        // Paired with DeviceInfo.onRestart in onResume and DeviceInfo.reCountHomeTimer in onStop.
        DeviceInfo.cancelTimer();
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_no_notification));
        ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.notification));

        findViewById(R.id.close_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hidden but still taking layout space. Only a failure callback makes it visible, with the
        // failure message as its text.
        findViewById(R.id.txt_no_notification).setVisibility(View.INVISIBLE);
        // Runs the first load while the five lists are still empty, which getNotification needs
        // because it only appends.
        getNotification();

        // Any language other than EN (matched ignoring case) gets the alternate clear-all image.
        if ("EN".equalsIgnoreCase(TextInfo.getLanguage(MainApplication.getInstance()))) {
            ((ImageView) findViewById(R.id.clear_all)).setImageResource(R.drawable.clear_all);
        } else {
            ((ImageView) findViewById(R.id.clear_all)).setImageResource(R.drawable.clear_all_cn);
        }
        findViewById(R.id.clear_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read again on each tap, so a value saved after onCreate is the one
                // sent.
                String msisdn = DeviceInfo.loadData("msisdn", NotificationActivity.this);
                Map<String, String> params = new HashMap<>();
                // Concatenating with an empty string turns a null msisdn into the text "null"
                // instead of putting a null value in the map.
                params.put("msisdn", "" + msisdn);
                // Remove all notifications, then reload the list
                Data.getInstance().callAPI((short) 80, params, new CompletedDataCallback() {
                    @Override
                    public void completedSuccessRequest(String msg) {
                        // Only a reply equal to "true", ignoring case, refreshes the list. Any
                        // other success reply leaves the screen unchanged.
                        if (msg.equalsIgnoreCase("true")) {
                            // The five lists are emptied before the reload so that the refill does
                            // not append after the old rows.
                            title.clear();
                            date.clear();
                            desc.clear();
                            id.clear();
                            type.clear();
                            // Shows the empty list at once while the reload is in flight. This is
                            // skipped when no load has built the adapter yet.
                            if (adapter != null) adapter.notifyDataSetChanged();
                            String msisdn = DeviceInfo.loadData("msisdn", NotificationActivity.this);
                            Map<String, String> params = new HashMap<>();
                            params.put("msisdn", "" + msisdn);
                            // The progress dialog opened here is closed by either callback of this
                            // request 77.
                            MainApplication.getInstance().showProgressDialog(NotificationActivity.this);
                            Data.getInstance().callAPI((short) 77, params, new CompletedDataCallback() {
                                @Override
                                public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg) {
                                    try {
                                        MainApplication.getInstance().dismissProgressDialog();
                                        for (int i = 0; i < msg.size(); i++) {
                                            title.add(Data.getJsonData(msg.get(i), "mntitle"));
                                            date.add(Data.getJsonData(msg.get(i), "datetime"));
                                            // Type "1" shows the message alone. Any other type
                                            // appends a blank line and the transaction id: for
                                            // example, mnmsg "Paid" with mntid "T9" becomes
                                            // "Paid", two newlines, the transaction_id label, then
                                            // ": T9".
                                            if (Data.getJsonData(msg.get(i), "mntype").equalsIgnoreCase("1")) {
                                                desc.add(Data.getJsonData(msg.get(i), "mnmsg"));
                                            } else {
                                                desc.add(Data.getJsonData(msg.get(i), "mnmsg") + "\n\n" + TextInfo.transaction_id + ": " + Data.getJsonData(msg.get(i), "mntid"));
                                            }
                                            // This id is the value the adapter passes to
                                            // onButtonClickListner when that row's delete button
                                            // is tapped.
                                            id.add(Data.getJsonData(msg.get(i), "mnid"));
                                            type.add(Data.getJsonData(msg.get(i), "mntype"));
                                        }
                                        // The adapter is normally created by the first successful
                                        // getNotification load, and is created here if that load
                                        // failed. This makes the cleared and refilled lists
                                        // visible on screen.
                                        if (adapter == null) {
                                            adapter = new NotificationAdapter(NotificationActivity.this, title, date, desc, id, type);
                                            adapter.setCustomButtonListner(NotificationActivity.this);
                                            ((ListView) findViewById(R.id.notification_list)).setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    } catch (Throwable err) {
                                    }
                                }

                                @Override
                                public void completedGetLoginFail(String msg) {
                                    MainApplication.getInstance().dismissProgressDialog();
                                    // The alert is built on the application context rather than on
                                    // this activity.
                                    Utils.showAlertDialog(getApplicationContext(), TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                                    System.out.println(msg);
                                    findViewById(R.id.txt_no_notification).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.txt_no_notification)).setText(msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        // A failure reply to request 80 leaves the current list as it is and only
                        // reports the message.
                        MainApplication.getInstance().dismissProgressDialog();
                        Utils.showAlertDialog(getApplicationContext(), TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                        System.out.println(msg);
                        findViewById(R.id.txt_no_notification).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.txt_no_notification)).setText(msg);
                    }
                });
            }
        });
    }

    /**
     * Loads notifications and normally creates and attaches the adapter. It appends to
     * the lists without clearing them, so it expects to start from empty lists.
     */
    public void getNotification() {
        String msisdn = DeviceInfo.loadData("msisdn", this);
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", "" + msisdn);
        // Closed by either callback of request 77 below.
        MainApplication.getInstance().showProgressDialog(this);
        Data.getInstance().callAPI((short) 77, params, new CompletedDataCallback() {
            @Override
            public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg) {
                try {
                    MainApplication.getInstance().dismissProgressDialog();
                    // Each JSON object adds exactly one entry to each of the five lists, which
                    // keeps their lengths equal for getCount and getView.
                    for (int i = 0; i < msg.size(); i++) {
                        title.add(Data.getJsonData(msg.get(i), "mntitle"));
                        date.add(Data.getJsonData(msg.get(i), "datetime"));
                        if (Data.getJsonData(msg.get(i), "mntype").equalsIgnoreCase("1")) {
                            desc.add(Data.getJsonData(msg.get(i), "mnmsg"));
                        } else {
                            desc.add(Data.getJsonData(msg.get(i), "mnmsg") + "\n\n" + TextInfo.transaction_id + ": " + Data.getJsonData(msg.get(i), "mntid"));
                        }
                        id.add(Data.getJsonData(msg.get(i), "mnid"));
                        type.add(Data.getJsonData(msg.get(i), "mntype"));
                    }
                    // A new adapter is made on every successful call and replaces any earlier one
                    // on the ListView. It wraps this activity's own lists, so later clears and
                    // appends show through it.
                    adapter = new NotificationAdapter(NotificationActivity.this, title, date, desc, id, type);
                    adapter.setCustomButtonListner(NotificationActivity.this);
                    ((ListView) findViewById(R.id.notification_list)).setAdapter(adapter);
                } catch (Throwable err) {

                }
            }

            @Override
            public void completedGetLoginFail(String msg) {
                // On failure no adapter is created, so adapter stays null until a later load
                // succeeds.
                MainApplication.getInstance().dismissProgressDialog();
                Utils.showAlertDialog(getApplicationContext(), TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                System.out.println(msg);
                findViewById(R.id.txt_no_notification).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txt_no_notification)).setText(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate.
        DeviceInfo.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs whenever the screen stops being visible, including when it is finished.
        DeviceInfo.reCountHomeTimer(this);
    }

    @Override
    public void onButtonClickListner(final int position, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("mnid", "" + value);
        Data.getInstance().callAPI((short) 79, params, new CompletedDataCallback() {
            @Override
            public void completedSuccessRequest(String msg) {
                // Any reply other than "true" leaves the list as it is.
                if ("true".equalsIgnoreCase(msg)) {
                    title.clear();
                    date.clear();
                    desc.clear();
                    id.clear();
                    type.clear();
                    // The adapter exists here because a delete button can only be tapped on a row
                    // that the adapter drew.
                    adapter.notifyDataSetChanged();
                    String msisdn = DeviceInfo.loadData("msisdn", NotificationActivity.this);
                    Map<String, String> params = new HashMap<>();
                    params.put("msisdn", "" + msisdn);
                    MainApplication.getInstance().showProgressDialog(NotificationActivity.this);
                    // Refills the lists the same way as getNotification, but keeps the existing
                    // adapter and only notifies it.
                    Data.getInstance().callAPI((short) 77, params, new CompletedDataCallback() {
                        @Override
                        public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg) {
                            try {
                                MainApplication.getInstance().dismissProgressDialog();
                                for (int i = 0; i < msg.size(); i++) {
                                    title.add(Data.getJsonData(msg.get(i), "mntitle"));
                                    date.add(Data.getJsonData(msg.get(i), "datetime"));
                                    if (Data.getJsonData(msg.get(i), "mntype").equalsIgnoreCase("1")) {
                                        desc.add(Data.getJsonData(msg.get(i), "mnmsg"));
                                    } else {
                                        desc.add(Data.getJsonData(msg.get(i), "mnmsg") + "\n\n" + TextInfo.transaction_id + ": " + Data.getJsonData(msg.get(i), "mntid"));
                                    }
                                    id.add(Data.getJsonData(msg.get(i), "mnid"));
                                    type.add(Data.getJsonData(msg.get(i), "mntype"));
                                }
                                adapter.notifyDataSetChanged();
                            } catch (Throwable err) {
                            }
                        }

                        @Override
                        public void completedGetLoginFail(String msg) {
                            MainApplication.getInstance().dismissProgressDialog();
                            Utils.showAlertDialog(getApplicationContext(), TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                            System.out.println(msg);
                            findViewById(R.id.txt_no_notification).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txt_no_notification)).setText(msg);
                        }
                    });
                }
            }
        });
    }
}
