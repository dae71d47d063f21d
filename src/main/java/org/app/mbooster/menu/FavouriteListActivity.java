/*
 * Shows the user's saved favourites, fetched from a remote call, and lets a row be deleted by
 * swiping it left. loadFavourite sends the stored msisdn to API 99, refills four parallel lists
 * with one entry per returned JSON object, and builds both a ListView adapter and a RecyclerView
 * adapter over those same lists. A left swipe passes that row's id to deleteFavourite, which calls
 * API 101 and then reloads the list whatever the outcome. Adding goes through
 * AddToFavouriteActivity, and an OK result from it also triggers a reload. A progress dialog is
 * shown before each call and dismissed in each handled callback.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.view.View;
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
import org.app.mbooster.tab.FavouriteAdapter;
import org.app.mbooster.tab.RFavouriteAdapter;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class FavouriteListActivity extends Activity {

    /**
     * These four lists are kept in step: index i in every list describes the same favourite, so a
     * row's adapter position can be used to look up its id in mfid.
     */
    ArrayList<String> mfremark = new ArrayList<>();
    ArrayList<String> mfacc = new ArrayList<>();
    ArrayList<String> mftype = new ArrayList<>();
    ArrayList<String> mfid = new ArrayList<>();

    /**
     * Both adapters are recreated on each non-empty load and wrap the same four lists, so clearing
     * or refilling the lists changes what they show.
     */
    FavouriteAdapter adapter;
    RFavouriteAdapter Radapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);

        DeviceInfo.loadFont(FavouriteListActivity.this);
        DeviceInfo.cancelTimer();
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.btn_add_favourite));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_no_favourite));

        ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.favourite_list));
        ((TextView) findViewById(R.id.btn_add_favourite)).setText(Html.fromHtml("+ " + TextInfo.add_favourite));
        ((TextView) findViewById(R.id.txt_no_favourite)).setText(Html.fromHtml(TextInfo.no_favourite));

        // Both start hidden; loadFavourite makes the empty-state text visible only when the server
        // returns no items.
        findViewById(R.id.txt_no_favourite).setVisibility(View.INVISIBLE);
        findViewById(R.id.list_favourite).setVisibility(View.INVISIBLE);

        findViewById(R.id.close_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.btn_add_favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(FavouriteListActivity.this, AddToFavouriteActivity.class);
                // The request code 101010 must match the check in onActivityResult, or a newly
                // added favourite will not trigger a reload.
                startActivityForResult(it, 101010);
            }
        });

        loadFavourite();

        // swipe recyclerview to delete
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            Drawable background;
            Drawable xMark;
            int xMarkMargin;

            // The callback was built with 0 drag directions, so reordering is never started and
            // returning false keeps the rows in place.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // Radapter was built over mfid, so the adapter position is also the index of this
                // row's id.
                int swipedPosition = viewHolder.getAdapterPosition();
                // The server delete is asynchronous, so the row is removed locally right away;
                // deleteFavourite later reloads the list and rebuilds both adapters from the
                // server's data.
                deleteFavourite(mfid.get(swipedPosition).toString());
                Radapter.remove(swipedPosition);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View itemView = viewHolder.itemView;
                // NO_POSITION means the holder no longer has an adapter position, for example while it is
                // being removed, so there is nothing to draw behind it.
                if(viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                // For a left swipe dX is negative, so the red area runs from the row's right edge
                // back by the swipe distance; with right at 1080 and dX -200 it covers x 880 to
                // 1080.
                background = new ColorDrawable(Color.RED);

                background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                background.draw(c);

                xMark = ContextCompat.getDrawable(FavouriteListActivity.this, R.drawable.delete);
                xMark.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

                // The delete icon is pinned to the right edge at its intrinsic size and centred
                // vertically; a row from top 100 with height 150 and a 48-pixel icon gives icon
                // top 100 + 51 = 151 and bottom 199.
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = xMark.getIntrinsicWidth();
                int intrinsicHeight = xMark.getIntrinsicHeight();

                int xMarkLeft = itemView.getRight() - intrinsicWidth;
                int xMarkRight = itemView.getRight();

                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int xMarkBottom = xMarkTop + intrinsicHeight;
                xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

                xMark.draw(c);

                // The super call draws the row itself shifted by dX, and because it runs last, the
                // row is painted over the background and icon.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView((RecyclerView) findViewById(R.id.recycler_favourite));
    }


    public void loadFavourite() {
        Map<String, String> params = new HashMap<>();
        // Concatenating "" turns whatever loadData returns into a String for the request map.
        params.put("msisdn", DeviceInfo.loadData("msisdn", FavouriteListActivity.this) + "");

        MainApplication.getInstance().showProgressDialog(FavouriteListActivity.this);

        Data.getInstance().callAPI((short) 99, params, new CompletedDataCallback() {
            @Override
            public void completedArrJsonSuccessRequest(ArrayList<JSONObject> favourite) {
                MainApplication.getInstance().dismissProgressDialog();
                // Clearing first stops a reload from appending duplicates to lists that the
                // current adapters still hold.
                mfid.clear();
                mftype.clear();
                mfacc.clear();
                mfremark.clear();

                // An empty response only shows the "no favourite" text; it does not rebuild the
                // adapters.
                if (favourite.size() > 0) {
                    for (int i = 0; i < favourite.size(); i++) {
                        mfid.add(Data.getJsonData(favourite.get(i), "mfid"));
                        mftype.add(Data.getJsonData(favourite.get(i), "mftype"));
                        mfacc.add(Data.getJsonData(favourite.get(i), "mfacc"));
                        mfremark.add(Data.getJsonData(favourite.get(i), "mfremark"));
                    }

                    adapter = new FavouriteAdapter(FavouriteListActivity.this, mfid, mftype, mfacc, mfremark);
                    Radapter = new RFavouriteAdapter(mfid, mftype, mfacc, mfremark);

                    ((ListView) findViewById(R.id.list_favourite)).setAdapter(adapter);
                    ((RecyclerView) findViewById(R.id.recycler_favourite)).setLayoutManager(new LinearLayoutManager(FavouriteListActivity.this));
                    ((RecyclerView) findViewById(R.id.recycler_favourite)).setAdapter(Radapter);
                    findViewById(R.id.txt_no_favourite).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.txt_no_favourite).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void completedGetLoginFail(String msg) {
                // On failure the lists and adapters keep whatever the last successful load put in
                // them.
                MainApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Asks API 101 to delete the favourite with this id for the stored msisdn, then reloads so the
     * screen matches the server.
     */
    public void deleteFavourite(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", DeviceInfo.loadData("msisdn", FavouriteListActivity.this) + "");
        params.put("mfid", id + "");

        MainApplication.getInstance().showProgressDialog(FavouriteListActivity.this);
        Data.getInstance().callAPI((short) 101, params, new CompletedDataCallback() {
            @Override
            public void completedSuccessRequest(String status) {
                MainApplication.getInstance().dismissProgressDialog();

                // Both branches reload, so the list reflects the server state whether or not the
                // delete succeeded.
                if(status.equalsIgnoreCase("Success")) {
                    loadFavourite();
                }
                else {
                    loadFavourite();
                }
            }
            @Override
            public void completedGetLoginFail(String msg) {
                MainApplication.getInstance().dismissProgressDialog();
                // The server message is shown, and the list is still reloaded so a row removed
                // locally by the swipe comes back if the delete did not happen.
                Utils.showAlertDialog(FavouriteListActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                loadFavourite();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //new favourite added
        if (requestCode == 101010 && resultCode == RESULT_OK) {
            loadFavourite();
        }
    }
}
