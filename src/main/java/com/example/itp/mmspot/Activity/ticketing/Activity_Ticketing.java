/*
 * Shows the ticketing home screen: a toolbar with a back arrow and a popup menu, above a two-tab
 * pager of event lists. onCreate reads the login values, loads two fonts and wires the toolbar. It
 * then sets the title, builds the pager, attaches the tab strip and restyles its tabs, in that
 * order. The popup menu opens one of three ticket screens by matching the tapped item's title.
 * event_listing fetches events into eight parallel lists and binds them to a RecyclerView, where a
 * tap either warns that the event is sold out or opens its detail screen.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.TicketEventAdapter;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Ticketing extends AppCompatActivity {
    Context context;
    Activity activity;
    String Username, accesstoken, language;
    private ViewPager viewPager;
    TextView toolbar_title, textView80, textView81;
    SmartTabLayout viewPagerTab;
    TicketEventAdapter ticketEventAdapter;
    /**
     * Eight parallel lists filled by event_listing. Index i in each list holds one field of the
     * same event, and the click handler reads sold, navtitle and youth at the tapped position, so
     * entries must be appended to all of them together.
     */
    ArrayList<String> event = new ArrayList<>();
    ArrayList<String> navtitle = new ArrayList<>();
    ArrayList<String> date = new ArrayList<>();
    ArrayList<String> time = new ArrayList<>();
    ArrayList<String> location = new ArrayList<>();
    ArrayList<String> image = new ArrayList<>();
    ArrayList<String> youth = new ArrayList<>();
    ArrayList<String> sold = new ArrayList<>();
    Typeface typefacebook, typefacemedium;
    NewPager adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // Each value falls back to an empty string when its key is missing from the loginPrefs
        // file.
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = sharedPreferencesc.getString("username", "");
        language = sharedPreferencesc.getString("language", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");
        setContentView(R.layout.activity_ticketing);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Both fonts are loaded from the app's assets; typefacebook is reused for the toolbar
        // title and for every tab label.
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");


        ImageView imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView toolbartitle = (TextView) findViewById(R.id.toolbar_title);
        toolbartitle.setTypeface(typefacebook);
        // This fills the field that setlanguage writes to, so the setlanguage call below must stay
        // after this assignment or it would hit a null field.
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        View ticketingMore = findViewById(R.id.ticketing_more);
        ticketingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTicketingMorePopup(v);
            }
        });

        setlanguage();


        viewPager = (ViewPager) findViewById(R.id.pager);
        // A limit of 2 keeps both pages of this two-tab pager alive, so switching tabs does not
        // destroy and rebuild either fragment.
        viewPager.setOffscreenPageLimit(2);
        setupViewPager(viewPager);
        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // The tabs are created here from the adapter's page titles, which is why setupViewPager
        // must run first and changeTabsFont only after this call.
        viewPagerTab.setViewPager(viewPager);
        viewPagerTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        changeTabsFont();
    }

    /**
     * Takes the tab layout's first child as the strip that holds one view per tab and casts each
     * of those views to TextView. A tab view that is not a TextView would throw
     * ClassCastException. With the two pages set up here, the loop runs twice.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) viewPagerTab.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            TextView textView = (TextView) vg.getChildAt(j);
            textView.setAllCaps(true);
            textView.setTypeface(typefacebook);
        }
    }


    private void setupViewPager(ViewPager viewPager) {
        adapter = new NewPager(getSupportFragmentManager());
        // Page order fixes tab order: past events (type "2") sit at position 0 and coming events
        // (type "1") at position 1.
        adapter.addFragment(TicketEventFragment.newInstance("2", ""), TextInfo.TICKET_PAST_EVENT);
        adapter.addFragment(TicketEventFragment.newInstance("1", ""), TextInfo.TICKET_COMING_EVENT);
        viewPager.setAdapter(adapter);
    }

    public void setlanguage() {
        toolbar_title.setText(TextInfo.TICKETING);
    }

    /**
     * Menu items are added by title only, so the handler tells them apart by comparing titles
     * case-insensitively. The first matching branch wins. A title matching none of them opens
     * nothing but still returns true, which marks the click as handled.
     */
    void showTicketingMorePopup(View view) {
        PopupMenu popup = new PopupMenu(this, view);

        popup.getMenu().add(TextInfo.TICKET_MY_BOOKING);
        popup.getMenu().add(TextInfo.TICKET_MY_TICKET);
        popup.getMenu().add(TextInfo.TICKET_MY_HISTORY);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {


            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent it;
                if (item.getTitle().toString().equalsIgnoreCase(TextInfo.TICKET_MY_TICKET)) {

                    it = new Intent(getApplicationContext(), TicketMyTicketActivity.class);
                    startActivity(it);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.TICKET_MY_BOOKING)) {

                    it = new Intent(getApplicationContext(), TicketMyBookingActivity.class);
                    startActivity(it);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.TICKET_MY_HISTORY)) {

                    it = new Intent(getApplicationContext(), TicketMyHistoryActivity.class);
                    startActivity(it);
                }

                return true;
            }
        });
        popup.show();
    }

    public void event_listing() {
        // The loading dialog is dismissed in both the success listener and the error listener.
        // Each call builds its own request queue and stops it once its single request finishes,
        // either way. The POST carries an empty parameter map.
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();// Create a new HashMap
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        String URL = "https://ticketing-api.example/mmspot_ticketing/event_listing";
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, URL, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Process the json
                dialog.dismiss();
                requestQueue.stop();
                // Any exception, such as a missing key, is swallowed by the catch below. If it is
                // thrown inside the loop, the adapter is never set and the no-event label is left
                // untouched.
                try {
                    JSONArray event_array =
                            response.getJSONArray("event");
                    // An empty event array shows the no-event label instead of binding the list.
                    // Otherwise new entries are appended after whatever the lists already hold.
                    if (event_array.length() > 0) {
                        for (int i = 0; i < event_array.length(); i++) {
                            JSONObject jsonobject_event = event_array.getJSONObject(i);
                            event.add(jsonobject_event.getString("event"));
                            navtitle.add(jsonobject_event.getString("navtitle"));
                            date.add(jsonobject_event.getString("date"));
                            time.add(jsonobject_event.getString("time"));
                            location.add(jsonobject_event.getString("location"));
                            image.add(jsonobject_event.getString("image"));
                            youth.add(jsonobject_event.getString("youth"));
                            sold.add(jsonobject_event.getString("sold"));
                        }
                        // The adapter receives six of the lists; youth and sold are read only by
                        // the click handler below.
                        ticketEventAdapter = new TicketEventAdapter(Activity_Ticketing.this, event, navtitle, date, time, location, image);
                        ((RecyclerView) findViewById(R.id.recycler_event)).setLayoutManager(new LinearLayoutManager(Activity_Ticketing.this));
                        ((RecyclerView) findViewById(R.id.recycler_event)).setAdapter(ticketEventAdapter);
                        ((RecyclerView) findViewById(R.id.recycler_event)).addOnItemTouchListener(
                                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                        // A sold value of "1", in any case, shows a non-cancelable
                                        // sold-out dialog. Any other value opens
                                        // EventDetailActivity with that event's navtitle and
                                        // youth, using request code 1001.
                                        if (sold.get(position).equalsIgnoreCase("1")) {
                                            new AlertDialog.Builder(Activity_Ticketing.this).setCancelable(false).setMessage(TextInfo.TICKET_SOLD_OUT)
                                                    .setNegativeButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                        } else {
                                            Intent it;
                                            it = new Intent(getApplicationContext(), EventDetailActivity.class);
                                            it.putExtra("navtitle", navtitle.get(position).toString());
                                            it.putExtra("youth", youth.get(position).toString());
                                            startActivityForResult(it, 1001);
                                        }
                                    }
                                })
                        );
                        findViewById(R.id.textView_no_event).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.textView_no_event).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, the dialog and the queue are closed with no
                // message and the list is left as it was.
                dialog.dismiss();
                requestQueue.stop();
            }

        }) {

        };
        requestQueue.add(jsonObjReq);
    }
}
