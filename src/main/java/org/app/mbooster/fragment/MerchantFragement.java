/*
 * Shows a paged list of merchants for a search keyword, with the request chosen by the "index"
 * argument. newInstance stores index and keyword, onCreate reads them back, and onCreateView
 * inflates the layout once, wires a scroll listener and calls loadData. loadData fetches the first
 * page through Data.getInstance().callAPI, refills the shared name/desc/image lists and installs a
 * new MerchantAdapter over them. When the scroll listener sees next equal to "true", loadMoreData
 * appends the following page to the same lists and calls notifyDataSetChanged. The next and page
 * fields carry the server's paging state from one request to the next.
 */
package org.app.mbooster.fragment;

import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.json.JSONObject;

public class MerchantFragement extends BaseFragment {
    MerchantAdapter adapter;
    ListView historyList;
    LinearLayout loading;
    ImageView mcalls_loading;
    TextView txt;
    /**
     * isReady becomes true once the view is inflated. isLoaded lets only the first passing call to
     * loadData fetch, and nothing in this class resets it.
     */
    private boolean isReady = false;
    private boolean isLoaded = false;
    /**
     * Cached so that repeated onCreateView calls return the same view without inflating again or
     * reloading.
     */
    View rootView = null;
    /**
     * Set from the "index" argument: 0, 1 and 2 select request codes 90, 91 and 92, and any other
     * value sends no request.
     */
    int type = 0;

    /**
     * Shared by reference with the adapter: loadData clears and refills them and loadMoreData
     * appends, so all three stay the same length.
     */
    ArrayList<String> name = new ArrayList<>();
    ArrayList<String> desc = new ArrayList<>();
    ArrayList<String> image = new ArrayList<>();
    /**
     * page is sent as the "page" parameter and replaced by each response's page. next is compared
     * case-insensitively with "true" and starts as "false", so no further page loads until a
     * response sets it.
     */
    int page = 0;
    String next = "false";

    String keyword = "";

    /**
     * Callers should build the fragment here, because onCreate reads both values from the
     * arguments Bundle.
     */
    public static MerchantFragement newInstance(int index, String keyword) {
        MerchantFragement f = new MerchantFragement();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("keyword", keyword);
        f.setArguments(args);
        return f;
    }

    /**
     * getArguments() is null when the fragment was not made through newInstance, and then both
     * reads throw.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.type = getArguments().getInt("index");
        this.keyword = getArguments().getString("keyword");
        System.out.println(this.keyword);
    }

    /**
     * The font is loaded on every call, but the view setup below runs only while rootView is still
     * null.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DeviceInfo.loadFont(getActivity());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history, container, false);
            isReady = true;
            DeviceInfo.setTypefaceTxtView(rootView.findViewById(R.id.txt_no_result));
            txt = (TextView) rootView.findViewById(R.id.txt_no_result);
            loading = (LinearLayout) rootView.findViewById(R.id.loading);
            mcalls_loading = (ImageView) rootView.findViewById(R.id.mcalls_loading);
            historyList = (ListView) rootView.findViewById(R.id.history_list);
            historyList.setVisibility(View.INVISIBLE);
            txt.setVisibility(View.INVISIBLE);
            txt.setText(TextInfo.no_merchant);
            historyList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                // Loads the next page once the last row is fully on screen
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // All four checks must hold: an adapter is set, rows exist, the last visible
                    // position is the last item, and that row's bottom lies within the list's
                    // height. For example, with 10 items the last visible position must be 9.
                    if (historyList.getAdapter() != null && historyList.getChildCount() > 0 && historyList.getLastVisiblePosition() == historyList.getAdapter().getCount() - 1 && historyList.getChildAt(historyList.getChildCount() - 1).getBottom() <= historyList.getHeight()) {
                        if (next.equalsIgnoreCase("true")) {
                            // Setting next to "false" before the request stops further onScroll
                            // callbacks from starting duplicate loads while this one is pending.
                            next = "false";
                            loadMoreData();
                        }
                    }
                }
            });
            txt.setVisibility(View.INVISIBLE);
            loadData();
        }
        return rootView;
    }

    /**
     * Builds a looping frame animation from the animation_drawable array, 50 ms per frame, so 8
     * entries give a 400 ms cycle. It is shown in mcalls_loading and started.
     */
    public void loading_bar() {
        AnimationDrawable gyroAnimation = new AnimationDrawable();
        gyroAnimation.setOneShot(false);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        TypedArray images = getResources().obtainTypedArray(R.array.animation_drawable);
        for (int i = 0; i < images.length(); i++) {
            // mcalls_loading_1 is the fallback id when the entry at i is not a resource reference.
            gyroAnimation.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), images.getResourceId(i, R.drawable.mcalls_loading_1), options)), 50);
        }
        mcalls_loading.setImageDrawable(gyroAnimation);
        mcalls_loading.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The TypedArray is recycled only after every frame has been read from it, and it must not
        // be used afterwards.
        images.recycle();
        gyroAnimation.start();
    }

    /**
     * Fetches only when the view exists, the inherited isVisible flag is true and no load has run
     * yet, so a second call does nothing.
     */
    public void loadData() {
        if (isReady && isVisible && !isLoaded) {
            isLoaded = true;
            loading.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.INVISIBLE);
            txt.setVisibility(View.INVISIBLE);
            loading_bar();
            // The first request always asks for page "0".
            page = 0;
            if (this.type == 0) {
                Map<String, String> params = new HashMap<>();
                params.put("keyword", keyword);
                params.put("page", String.valueOf(page));
                Data.getInstance().callAPI((short) 90, params, new CompletedDataCallback() {

                    @Override
                    public void completedGetHistorySuccess(String total, String next, String page, ArrayList<JSONObject> jsonData) {
                        super.completedGetHistorySuccess(total, next, page, jsonData);
                        historyList.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        txt.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        // Clearing before refilling makes a fresh result replace the rows instead
                        // of adding to them.
                        name.clear();
                        desc.clear();
                        image.clear();
                        for (int i = 0; i < jsonData.size(); i++) {
                            name.add(Data.getJsonData(jsonData.get(i), "user_company"));
                            desc.add(Data.getJsonData(jsonData.get(i), "user_address"));
                            image.add(Data.getJsonData(jsonData.get(i), "user_image"));
                        }
                        // Integer.parseInt throws NumberFormatException if the returned page is
                        // not numeric text.
                        MerchantFragement.this.next = next;
                        MerchantFragement.this.page = Integer.parseInt(page);
                        // A new adapter is built over the same lists, and later pages only append
                        // to them.
                        adapter = new MerchantAdapter(getActivity(), name, desc, image);
                        historyList.setAdapter(adapter);
                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        super.completedGetLoginFail(msg);
                        // On failure the list stays hidden and next stays "false", so no further
                        // page is requested.
                        txt.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                    }
                });
            } else if (this.type == 1) {
                Map<String, String> params = new HashMap<>();
                params.put("keyword", keyword);
                params.put("page", String.valueOf(page));
                // Same flow as type 0, with request code 91.
                Data.getInstance().callAPI((short) 91, params, new CompletedDataCallback() {

                    @Override
                    public void completedGetHistorySuccess(String total, String next, String page, ArrayList<JSONObject> jsonData) {
                        super.completedGetHistorySuccess(total, next, page, jsonData);
                        historyList.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        txt.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        name.clear();
                        desc.clear();
                        image.clear();
                        for (int i = 0; i < jsonData.size(); i++) {
                            name.add(Data.getJsonData(jsonData.get(i), "user_company"));
                            desc.add(Data.getJsonData(jsonData.get(i), "user_address"));
                            image.add(Data.getJsonData(jsonData.get(i), "user_image"));
                        }
                        MerchantFragement.this.next = next;
                        MerchantFragement.this.page = Integer.parseInt(page);
                        adapter = new MerchantAdapter(getActivity(), name, desc, image);
                        historyList.setAdapter(adapter);
                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        super.completedGetLoginFail(msg);
                        txt.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                    }
                });
            } else if (this.type == 2) {
                Map<String, String> params = new HashMap<>();
                params.put("keyword", keyword);
                params.put("page", String.valueOf(page));
                // Same flow as type 0, with request code 92.
                Data.getInstance().callAPI((short) 92, params, new CompletedDataCallback() {

                    @Override
                    public void completedGetHistorySuccess(String total, String next, String page, ArrayList<JSONObject> jsonData) {
                        super.completedGetHistorySuccess(total, next, page, jsonData);
                        historyList.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        txt.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        name.clear();
                        desc.clear();
                        image.clear();
                        for (int i = 0; i < jsonData.size(); i++) {
                            name.add(Data.getJsonData(jsonData.get(i), "user_company"));
                            desc.add(Data.getJsonData(jsonData.get(i), "user_address"));
                            image.add(Data.getJsonData(jsonData.get(i), "user_image"));
                        }
                        MerchantFragement.this.next = next;
                        MerchantFragement.this.page = Integer.parseInt(page);
                        adapter = new MerchantAdapter(getActivity(), name, desc, image);
                        historyList.setAdapter(adapter);
                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        super.completedGetLoginFail(msg);
                        txt.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Sends the page value stored from the last response, without resetting it. The adapter is
     * already set when this runs, because next only becomes "true" after a loadData success or a
     * failed call here.
     */
    public void loadMoreData() {
        loading_bar();
        loading.setVisibility(View.VISIBLE);
        if (this.type == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            params.put("page", String.valueOf(page));
            Data.getInstance().callAPI((short) 90, params, new CompletedDataCallback() {

                @Override
                public void completedGetHistorySuccess(String total, String next, String page, ArrayList<JSONObject> jsonData) {
                    super.completedGetHistorySuccess(total, next, page, jsonData);
                    mcalls_loading.setImageDrawable(null);
                    loading.setVisibility(View.INVISIBLE);
                    txt.setVisibility(View.INVISIBLE);
                    // New entries go into the lists the adapter already holds, so
                    // notifyDataSetChanged is enough to show them.
                    for (int i = 0; i < jsonData.size(); i++) {
                        name.add(Data.getJsonData(jsonData.get(i), "user_company"));
                        desc.add(Data.getJsonData(jsonData.get(i), "user_address"));
                        image.add(Data.getJsonData(jsonData.get(i), "user_image"));
                    }
                    MerchantFragement.this.next = next;
                    MerchantFragement.this.page = Integer.parseInt(page);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void completedGetLoginFail(String msg) {
                    super.completedGetLoginFail(msg);
                    txt.setVisibility(View.VISIBLE);
                    // Restoring next to "true" lets the next scroll to the bottom retry the same
                    // page.
                    MerchantFragement.this.next = "true";
                    loading.setVisibility(View.INVISIBLE);
                }
            });
        } else if (this.type == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            params.put("page", String.valueOf(page));
            // Same as type 0, with request code 91.
            Data.getInstance().callAPI((short) 91, params, new CompletedDataCallback() {

                @Override
                public void completedGetHistorySuccess(String total, String next, String page, ArrayList<JSONObject> jsonData) {
                    super.completedGetHistorySuccess(total, next, page, jsonData);
                    mcalls_loading.setImageDrawable(null);
                    loading.setVisibility(View.INVISIBLE);
                    txt.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < jsonData.size(); i++) {
                        name.add(Data.getJsonData(jsonData.get(i), "user_company"));
                        desc.add(Data.getJsonData(jsonData.get(i), "user_address"));
                        image.add(Data.getJsonData(jsonData.get(i), "user_image"));
                    }
                    MerchantFragement.this.next = next;
                    MerchantFragement.this.page = Integer.parseInt(page);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void completedGetLoginFail(String msg) {
                    super.completedGetLoginFail(msg);
                    txt.setVisibility(View.VISIBLE);
                    MerchantFragement.this.next = "true";
                    loading.setVisibility(View.INVISIBLE);
                }
            });
        } else if (this.type == 2) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            params.put("page", String.valueOf(page));
            // Same as type 0, with request code 92.
            Data.getInstance().callAPI((short) 92, params, new CompletedDataCallback() {

                @Override
                public void completedGetHistorySuccess(String total, String next, String page, ArrayList<JSONObject> jsonData) {
                    super.completedGetHistorySuccess(total, next, page, jsonData);
                    mcalls_loading.setImageDrawable(null);
                    loading.setVisibility(View.INVISIBLE);
                    txt.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < jsonData.size(); i++) {
                        name.add(Data.getJsonData(jsonData.get(i), "user_company"));
                        desc.add(Data.getJsonData(jsonData.get(i), "user_address"));
                        image.add(Data.getJsonData(jsonData.get(i), "user_image"));
                    }
                    MerchantFragement.this.next = next;
                    MerchantFragement.this.page = Integer.parseInt(page);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void completedGetLoginFail(String msg) {
                    super.completedGetLoginFail(msg);
                    txt.setVisibility(View.VISIBLE);
                    MerchantFragement.this.next = "true";
                    loading.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
}
