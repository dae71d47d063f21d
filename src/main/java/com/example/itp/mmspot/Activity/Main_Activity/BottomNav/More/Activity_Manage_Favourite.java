/*
 * Offers two favourite-management entries, top-up/transfer favourites and utilities favourites,
 * and gates each one by the user's status. getdata takes the dashboard entries passed in the
 * intent. checkStatus then shows the layout for each entry that is present. A tap runs a check
 * against the matching entry's series flag and allowed statuses. That check either opens the next
 * screen or shows the entry's refusal message in the user's language through
 * FunctionControlMessage.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_ListActivity;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.transaction.Main_PopupAds.FunctionControlMessage;
import com.example.itp.mmspot.Model.Icon.DashboardIconObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Manage_Favourite extends BaseActivity implements View.OnClickListener {

    ImageView imageView_back;
    TextView toolbar_title, textView40, textView44;
    FunctionControlMessage dialogControlMessage;
    LinearLayout layout_topup, layout_transfer, layout_utilities;
    /**
     * Dashboard entries from the intent. With no extras it stays empty, so checkStatus makes
     * nothing visible and the checks do nothing.
     */
    List<DashboardIconObject> other = new ArrayList<DashboardIconObject>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_manage_favourite);
        getdata();
        setStatusBarTransparent(true);
        setuptypefacebook();
        setupLayout();
        checkStatus();
        setlanguage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so the activity's text uses the library's configured
        // fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void setlanguage() {

        toolbar_title.setText(TextInfo.MANAGE_FAVOURITE);
        textView40.setText(TextInfo.TOP_TRANSFER);
        textView44.setText(TextInfo.UTILITIES);

    }

    /**
     * Shows the refusal dialog. Choosing to go back to login opens Activity_Login; the voucher
     * callback does nothing here.
     */
    public void promptnotallowmessage(String bgimage, String msg, String subject) {
        dialogControlMessage = new FunctionControlMessage();
        dialogControlMessage.setupListener(new FunctionControlMessage.DialogListener() {
            @Override
            public void BackLogin() {
                Intent intent_next = new Intent(Activity_Manage_Favourite.this, Activity_Login.class);
                intent_next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // setFlags replaces rather than adds, so the intent carries only NEW_TASK and
                // CLEAR_TASK, which clear the task before login opens.
                intent_next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_next);
            }

            @Override
            public void IntentVoucher() {

            }
        });
        dialogControlMessage.showControlMessage(this, bgimage, msg, subject);
    }

    private void Intent_Topup() {
        Intent intent = new Intent(this, Manage_toptransfer_fav.class);
        startActivity(intent);
    }

    private void Intent_Transfer() {
        Intent intent = new Intent(this, Manage_toptransfer_fav.class);
        startActivity(intent);
    }

    /**
     * Opens the utilities list with INTENT_CLICKABLE set to 0 and "utilities_id" set to "a".
     */
    private void Intent_Utilities() {
        Intent intent = new Intent(this, Utilities_ListActivity.class);
        intent.putExtra(Constants.INTENT_CLICKABLE, 0);
        intent.putExtra("utilities_id", "a");
        startActivity(intent);
    }

    @Override
    public void setupLayout() {
        toolbar_title = findViewById(R.id.toolbar_title);
        textView40 = findViewById(R.id.textView40);
        textView44 = findViewById(R.id.textView44);
        imageView_back = findViewById(R.id.imageView_back);
        // The top-up layout is found under the id layout_Eng, and onClick matches that same id.
        layout_topup = findViewById(R.id.layout_Eng);
        layout_transfer = findViewById(R.id.layout_transfer);
        layout_utilities = findViewById(R.id.layout_utilities);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
        layout_topup.setOnClickListener(this);
        layout_transfer.setOnClickListener(this);
        layout_utilities.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                this.finish();
                break;
            // The top-up and transfer layouts both go through the same favourite-contact check.
            case R.id.layout_Eng:
                checkTopTransferFav();
                break;
            case R.id.layout_transfer:
                checkTopTransferFav();
                break;
            case R.id.layout_utilities:
                checkUtilities();
                break;
        }
    }

    /**
     * Every entry whose variable is DASH_FAVCONTACT is handled, so duplicate entries would each
     * run the check and act. The allowed-status loop resets allow at index 0 and later only sets
     * it to true, so in effect it asks whether any listed status matches. Example: allowed
     * ["A","B"] and user "B" gives false at j=0, then true at j=1, and the screen opens.
     */
    private void checkTopTransferFav() {
        Boolean allow = false;
        for (int i = 0; i < other.size(); i++) {
            if (other.get(i).getVariable().equals(Constants.DASH_FAVCONTACT)) {
                if (getSeries(other.get(i)).equals(Constants.STATUS_ONE)) {
                    // With an empty allowed list the loop does not run, and allow keeps its
                    // previous value, which is false for the first match.
                    for (int j = 0; j < other.get(i).getAlloweduserstatus().size(); j++) {
                        if (j == 0) {
                            String userstatus = other.get(i).getAlloweduserstatus().get(j);
                            if (userstatus.equals(MMspot_Home.user.getStatus())) {
                                allow = true;
                            } else {
                                allow = false;
                            }
                        } else {
                            String userstatus = other.get(i).getAlloweduserstatus().get(j);
                            if (userstatus.equals(MMspot_Home.user.getStatus())) {
                                allow = true;
                            }
                        }
                    }
                } else {
                    allow = false;
                }

                if (allow) {
                    Intent_Topup();
                } else {
                    // Chinese-language users get message_cn; every other language gets message.
                    if (MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                        promptnotallowmessage(String.valueOf(other.get(i).getBgimage()),
                                other.get(i).getMessage_cn(), "");
                    } else {
                        promptnotallowmessage(String.valueOf(other.get(i).getBgimage()),
                                other.get(i).getMessage(), "");
                    }
                }
            }
        }
    }

    /**
     * Same rules as checkTopTransferFav, applied to DASH_FAVUTILITIES entries. On success it opens
     * the utilities list.
     */
    private void checkUtilities() {
        Boolean allow = false;
        for (int i = 0; i < other.size(); i++) {
            if (other.get(i).getVariable().equals(Constants.DASH_FAVUTILITIES)) {
                if (getSeries(other.get(i)).equals(Constants.STATUS_ONE)) {
                    for (int j = 0; j < other.get(i).getAlloweduserstatus().size(); j++) {
                        if (j == 0) {
                            String userstatus = other.get(i).getAlloweduserstatus().get(j);
                            if (userstatus.equals(MMspot_Home.user.getStatus())) {
                                allow = true;
                            } else {
                                allow = false;
                            }
                        } else {
                            String userstatus = other.get(i).getAlloweduserstatus().get(j);
                            if (userstatus.equals(MMspot_Home.user.getStatus())) {
                                allow = true;
                            }
                        }
                    }
                } else {
                    allow = false;
                }

                if (allow) {
                    Intent_Utilities();
                } else {
                    if (MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_CHINESE)) {
                        promptnotallowmessage(String.valueOf(other.get(i).getBgimage()),
                                other.get(i).getMessage_cn(), "");
                    } else {
                        promptnotallowmessage(String.valueOf(other.get(i).getBgimage()),
                                other.get(i).getMessage(), "");
                    }
                }
            }
        }
    }

    /**
     * Only makes layouts visible and never hides them, so layouts with no matching entry keep
     * their visibility from the layout file. The transfer layout is not touched here.
     */
    private void checkStatus() {
        for (int i = 0; i < other.size(); i++) {
            if (other.get(i).getVariable().equals(Constants.DASH_FAVCONTACT)) {
                layout_topup.setVisibility(View.VISIBLE);
            }
            if (other.get(i).getVariable().equals(Constants.DASH_FAVUTILITIES)) {
                layout_utilities.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getdata() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Replaces the empty default list with the one passed under OTHER_OBJECT.
            other = bundle.getParcelableArrayList(Constants.OTHER_OBJECT);
            Log.d("Tester1", String.valueOf(other.size()));
        }
    }

    /**
     * The entry's flag for the user's series: MMspot_Home stores each copy with that flag as its
     * series.
     */
    private String getSeries(DashboardIconObject data) {
        return String.valueOf(data.getSeries());
    }
}
