/*
 * Shows one of four kinds of transaction history, chosen by the index argument, as a paged list.
 * loadData asks for page 0 with one of four fixed request codes, refills five parallel string
 * lists and attaches a fresh HistoryAdapter over them. When the user scrolls until the last row is
 * fully visible and the server said more pages exist, loadMoreData asks for the stored next page
 * and appends to the same lists. Success and failure replies hide the loading views and dismiss
 * the shared progress dialog. The page number and the next flag carry paging state between
 * replies.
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

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.json.JSONObject;

/**
 * The five lists are parallel columns: index i in name, desc, ref, date and amount together
 * describe row i. Every fill loop appends to all five once per record, so their sizes stay equal.
 */
public class HistoryFragment extends BaseFragment {

    /**
     * Set only after the layout is inflated, so loadData cannot touch the views before they exist.
     */
    private boolean isReady = false;
    private boolean isLoaded = false;
    /**
     * Kept across onCreateView calls so a recreated view hierarchy reuses the inflated layout and
     * its already loaded list.
     */
    View rootView = null;
    /**
     * 0 to 3 select the request code and JSON keys in loadData and loadMoreData; any other value
     * makes both methods do nothing beyond the progress dialog in loadMoreData.
     */
    int type = 0;
    ListView historyList;
    TextView txt;
    LinearLayout loading;
    ImageView mcalls_loading;
    HistoryAdapter adapter;
    /**
     * Lists shared with the adapter by reference, so appending to them and calling
     * notifyDataSetChanged shows new rows without a new adapter.
     */
    ArrayList<String> name = new ArrayList<String>();
    ArrayList<String> desc = new ArrayList<String>();
    ArrayList<String> ref = new ArrayList<String>();
    ArrayList<String> date = new ArrayList<String>();
    ArrayList<String> amount = new ArrayList<String>();

    /**
     * Page number the next request sends; replaced by the server's nextPage after each successful
     * reply.
     */
    int page = 0;
    /**
     * The server's hasNext text; onScroll loads more only when it equals "true" ignoring case, so
     * any other reply value ends paging.
     */
    String next = "false";

    public HistoryFragment() {
    }

    /**
     * Puts the index in the arguments bundle, where it survives fragment recreation, instead of
     * passing it to a constructor.
     */
    public static HistoryFragment newInstance(int index) {
        HistoryFragment f = new HistoryFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments from newInstance; a fragment built without them would get null here.
        type = getArguments().getInt("index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fonts are loaded before the null check so they are ready even when the cached view is
        // returned.
        DeviceInfo.loadFont(getActivity());
        // Only the first call builds the views and starts the first load; later calls hand back
        // the same root view as it is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history, container, false);
            isReady = true;

            DeviceInfo.setTypefaceTxtView(rootView.findViewById(R.id.txt_no_result));
            txt = (TextView) rootView.findViewById(R.id.txt_no_result);
            loading = (LinearLayout) rootView.findViewById(R.id.loading);
            mcalls_loading = (ImageView) rootView.findViewById(R.id.mcalls_loading);

            historyList = (ListView) rootView.findViewById(R.id.history_list);
            // List and no-record text start hidden; the reply callbacks decide which one becomes
            // visible.
            historyList.setVisibility(View.INVISIBLE);
            txt.setVisibility(View.INVISIBLE);
            txt.setText(TextInfo.no_record);

            historyList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // The last visible position equals the last adapter index and the last child's
                    // bottom is within the list height, meaning the final row is fully on screen.
                    // Example: 20 rows, last visible position 19, bottom 800 with list height 800,
                    // next "true", so page loading starts.
                    if (historyList.getAdapter() != null && historyList.getLastVisiblePosition() == historyList.getAdapter().getCount() - 1 && historyList.getChildCount() > 0 && historyList.getChildAt(historyList.getChildCount() - 1).getBottom() <= historyList.getHeight() && next.equalsIgnoreCase("true")) {
                        // It is scrolled all the way down here go the next page.
                        // Closes the check above until the reply sets next again.
                        next = "false";
                        loadMoreData();
                    }
                }

                // Only scroll position matters for paging, so state changes are ignored.
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }
            });

            txt.setVisibility(View.INVISIBLE);
            // Runs here because isReady has just been set; loadData also checks isVisible from
            // BaseFragment and isLoaded before doing anything.
            loadData();
        }
        return rootView;
    }

    /**
     * Builds a looping frame animation from the animation_drawable array resource, 50 ms per
     * frame, and shows it in the loading image. The reply callbacks later clear that image with a
     * null drawable.
     */
    public void loading_bar() {
        AnimationDrawable gyroAnimation = new AnimationDrawable();
        gyroAnimation.setOneShot(false);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Marks decoded bitmaps purgeable; this flag only has an effect on older platform
        // versions.
        options.inPurgeable = true;

        TypedArray images = getResources().obtainTypedArray(R.array.animation_drawable);
        for (int i = 0; i < images.length(); i++) {
            // An array entry that is not a resource falls back to the mcalls_loading_1 drawable,
            // so every index still yields a frame.
            gyroAnimation.addFrame(new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(), images.getResourceId(i, R.drawable.mcalls_loading_1), options)), 50);

        }

        this.mcalls_loading.setImageDrawable(gyroAnimation);
        this.mcalls_loading.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The TypedArray is recycled only after every resource id has been read from it.
        images.recycle();

        // Start the animation (looped playback by default).
        gyroAnimation.start();
    }

    /**
     * Starts a fresh history from page 0 for the selected type. Each success reply clears the
     * lists, refills them and sets a new adapter, so a repeat call replaces rather than appends
     * rows.
     */
    @Override
    public void loadData() {
        // All three conditions must hold; otherwise the call returns without a request, which is
        // what happens when onCreateView runs while the fragment is not visible.
        if (isReady && isVisible && !isLoaded) {
            historyList.setVisibility(View.INVISIBLE);
            txt.setVisibility(View.INVISIBLE);
            MainApplication.getInstance().showProgressDialog(getActivity());
            // Resets paging so a reload always starts from the first page, whatever page scrolling
            // had reached.
            page = 0;
            if (type == 0) {
                Map<String, String> params = new HashMap<>();
                params.put("msisdn", DeviceInfo.loadData("msisdn", getActivity()));
                params.put("page", String.valueOf(page));
                // Type 0 reads company name, transaction id, ref, payment time and total paid for
                // each record.
                Data.getInstance().callAPI((short) 84, params, new CompletedDataCallback() {

                    @Override
                    public void completedGetHistorySuccess(String total, String hasNext, String nextPage, ArrayList<JSONObject> data) {
                        // The base callback runs first, then this override updates the views.
                        super.completedGetHistorySuccess(total, hasNext, nextPage, data);
                        historyList.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        txt.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        MainApplication.getInstance().dismissProgressDialog();
                        // Clearing first means rows from an earlier load are not mixed with this
                        // reply.
                        name.clear();
                        desc.clear();
                        ref.clear();
                        date.clear();
                        amount.clear();
                        // An empty data list leaves the lists empty and the list view shows no
                        // rows; the no-record text stays hidden in that case.
                        for (int i = 0; i < data.size(); i++) {
                            name.add(Data.getJsonData(data.get(i), "to_company_name"));
                            desc.add(Data.getJsonData(data.get(i), "transaction_id"));
                            ref.add(Data.getJsonData(data.get(i), "ref"));
                            date.add(Data.getJsonData(data.get(i), "payment_datetime"));
                            amount.add(Data.getJsonData(data.get(i), "total_pay"));
                        }

                        // Stored so onScroll knows whether another page exists.
                        next = hasNext;
                        // nextPage must be an integer string, otherwise parseInt throws
                        // NumberFormatException inside this callback.
                        page = Integer.parseInt(nextPage);
                        // A new adapter is created here because loadMoreData relies on this field
                        // being set before it calls notifyDataSetChanged.
                        adapter = new HistoryAdapter(getActivity(), name, desc, ref, date, amount);
                        historyList.setAdapter(adapter);
                    }

                    // Failure shows the no-record text and leaves the list hidden; next is not
                    // changed, so paging stays off until a later success.
                    @Override
                    public void completedGetLoginFail(String msg) {
                        super.completedGetLoginFail(msg);
                        txt.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        MainApplication.getInstance().dismissProgressDialog();
                    }
                });
            } else if (type == 1) {
                Map<String, String> params = new HashMap<>();
                params.put("msisdn", DeviceInfo.loadData("msisdn", getActivity()));
                params.put("page", String.valueOf(page));
                // Type 1 reads reload source, time and amount; there is no ref key for this type.
                Data.getInstance().callAPI((short) 85, params, new CompletedDataCallback() {
                    @Override
                    public void completedGetHistorySuccess(String total, String hasNext, String nextPage, ArrayList<JSONObject> data) {
                        super.completedGetHistorySuccess(total, hasNext, nextPage, data);
                        historyList.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        txt.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        MainApplication.getInstance().dismissProgressDialog();
                        name.clear();
                        desc.clear();
                        ref.clear();
                        date.clear();
                        amount.clear();
                        for (int i = 0; i < data.size(); i++) {
                            name.add(Data.getJsonData(data.get(i), "reload_from"));
                            desc.add(Data.getJsonData(data.get(i), "transaction_id"));
                            // An empty ref keeps the ref list the same length as the other four
                            // lists.
                            ref.add("");
                            date.add(Data.getJsonData(data.get(i), "reload_datetime"));
                            amount.add(Data.getJsonData(data.get(i), "reload_amount"));
                        }

                        next = hasNext;
                        page = Integer.parseInt(nextPage);
                        adapter = new HistoryAdapter(getActivity(), name, desc, ref, date, amount);
                        historyList.setAdapter(adapter);
                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        super.completedGetLoginFail(msg);
                        txt.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        MainApplication.getInstance().dismissProgressDialog();
                    }
                });
            } else if (type == 2) {
                Map<String, String> params = new HashMap<>();
                params.put("msisdn", DeviceInfo.loadData("msisdn", getActivity()));
                params.put("page", String.valueOf(page));
                // Type 2 records are transfers in either direction; the amount's sign picks which
                // party is shown.
                Data.getInstance().callAPI((short) 86, params, new CompletedDataCallback() {
                    @Override
                    public void completedGetHistorySuccess(String total, String hasNext, String nextPage, ArrayList<JSONObject> data) {
                        super.completedGetHistorySuccess(total, hasNext, nextPage, data);
                        historyList.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        txt.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        MainApplication.getInstance().dismissProgressDialog();
                        name.clear();
                        desc.clear();
                        ref.clear();
                        date.clear();
                        amount.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // A leading minus marks money sent, so the name comes from
                            // transfer_to; any other amount uses transfer_from. Example: "-10.00"
                            // shows transfer_to, "10.00" shows transfer_from.
                            if (Data.getJsonData(data.get(i), "transfer_amount").startsWith("-")) {
                                // substring(1, length) drops the first character, e.g. "A123"
                                // becomes "123"; the value must be at least one character long or
                                // substring throws.
                                name.add(Data.getJsonData(data.get(i), "transfer_to").substring(1, Data.getJsonData(data.get(i), "transfer_to").length()));
                            } else {
                                name.add(Data.getJsonData(data.get(i), "transfer_from").substring(1, Data.getJsonData(data.get(i), "transfer_from").length()));
                            }
                            desc.add(Data.getJsonData(data.get(i), "transaction_id"));
                            ref.add(Data.getJsonData(data.get(i), "ref"));
                            date.add(Data.getJsonData(data.get(i), "transfer_datetime"));
                            amount.add(Data.getJsonData(data.get(i), "transfer_amount"));
                        }
                        next = hasNext;
                        page = Integer.parseInt(nextPage);
                        adapter = new HistoryAdapter(getActivity(), name, desc, ref, date, amount);
                        historyList.setAdapter(adapter);
                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        super.completedGetLoginFail(msg);
                        txt.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        MainApplication.getInstance().dismissProgressDialog();
                    }
                });
            } else if (type == 3) {
                Map<String, String> params = new HashMap<>();
                params.put("msisdn", DeviceInfo.loadData("msisdn", getActivity()));
                params.put("page", String.valueOf(page));
                // Type 3 reads the top-up target with its first character removed, plus ref, time
                // and amount.
                Data.getInstance().callAPI((short) 87, params, new CompletedDataCallback() {
                    @Override
                    public void completedGetHistorySuccess(String total, String hasNext, String nextPage, ArrayList<JSONObject> data) {
                        super.completedGetHistorySuccess(total, hasNext, nextPage, data);
                        historyList.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        txt.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        MainApplication.getInstance().dismissProgressDialog();
                        name.clear();
                        desc.clear();
                        ref.clear();
                        date.clear();
                        amount.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // Same first-character removal as the transfer names; an empty
                            // topup_to value would make substring throw.
                            name.add(Data.getJsonData(data.get(i), "topup_to").substring(1, Data.getJsonData(data.get(i), "topup_to").length()));
                            desc.add(Data.getJsonData(data.get(i), "transaction_id"));
                            ref.add(Data.getJsonData(data.get(i), "ref"));
                            date.add(Data.getJsonData(data.get(i), "topup_datetime"));
                            amount.add(Data.getJsonData(data.get(i), "topup_amount"));
                        }

                        next = hasNext;
                        page = Integer.parseInt(nextPage);
                        adapter = new HistoryAdapter(getActivity(), name, desc, ref, date, amount);
                        historyList.setAdapter(adapter);
                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        super.completedGetLoginFail(msg);
                        txt.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        mcalls_loading.setImageDrawable(null);
                        MainApplication.getInstance().dismissProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * Fetches the page stored in page and appends its rows to the existing lists. Example:
     * loadData got nextPage "1" and hasNext "true"; scrolling to the end sends page 1, whose reply
     * appends rows and might set page 2 with hasNext "false", which stops further loads.
     */
    public void loadMoreData() {
        // Only onScroll calls this, and it has already set next to "false", so a second call
        // cannot start while this request is pending.
        MainApplication.getInstance().showProgressDialog(getActivity());
        if (type == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("msisdn", DeviceInfo.loadData("msisdn", getActivity()));
            params.put("page", String.valueOf(page));
            // Uses the same request code and keys as type 0 in loadData, so appended rows match
            // the first page's columns.
            Data.getInstance().callAPI((short) 84, params, new CompletedDataCallback() {

                @Override
                public void completedGetHistorySuccess(String total, String hasNext, String nextPage, ArrayList<JSONObject> data) {
                    super.completedGetHistorySuccess(total, hasNext, nextPage, data);
                    MainApplication.getInstance().dismissProgressDialog();
                    mcalls_loading.setImageDrawable(null);
                    loading.setVisibility(View.INVISIBLE);
                    txt.setVisibility(View.INVISIBLE);
                    // No clear here; new records go after the rows already shown.
                    for (int i = 0; i < data.size(); i++) {
                        name.add(Data.getJsonData(data.get(i), "to_company_name"));
                        desc.add(Data.getJsonData(data.get(i), "transaction_id"));
                        ref.add(Data.getJsonData(data.get(i), "ref"));
                        date.add(Data.getJsonData(data.get(i), "payment_datetime"));
                        amount.add(Data.getJsonData(data.get(i), "total_pay"));
                    }

                    // Replaces the flag that onScroll set to "false"; a "true" reply re-enables
                    // loading at the next scroll to the bottom.
                    next = hasNext;
                    page = Integer.parseInt(nextPage);
                    // The adapter holds the same lists, so notifying it is enough to show the
                    // appended rows.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void completedGetLoginFail(String msg) {
                    super.completedGetLoginFail(msg);
                    // Restores the flag while page stays unchanged, so the next scroll to the
                    // bottom retries the same page.
                    next = "true";
                    txt.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                    mcalls_loading.setImageDrawable(null);
                    MainApplication.getInstance().dismissProgressDialog();
                }
            });
        } else if (type == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("msisdn", DeviceInfo.loadData("msisdn", getActivity()));
            params.put("page", String.valueOf(page));
            // Type 1 appends rows with an empty ref, matching loadData for this type.
            Data.getInstance().callAPI((short) 85, params, new CompletedDataCallback() {
                @Override
                public void completedGetHistorySuccess(String total, String hasNext, String nextPage, ArrayList<JSONObject> data) {
                    super.completedGetHistorySuccess(total, hasNext, nextPage, data);
                    MainApplication.getInstance().dismissProgressDialog();
                    mcalls_loading.setImageDrawable(null);
                    loading.setVisibility(View.INVISIBLE);
                    txt.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < data.size(); i++) {
                        name.add(Data.getJsonData(data.get(i), "reload_from"));
                        desc.add(Data.getJsonData(data.get(i), "transaction_id"));
                        // Keeps the ref column aligned with the other four lists for the appended
                        // rows.
                        ref.add("");
                        date.add(Data.getJsonData(data.get(i), "reload_datetime"));
                        amount.add(Data.getJsonData(data.get(i), "reload_amount"));
                    }

                    next = hasNext;
                    page = Integer.parseInt(nextPage);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void completedGetLoginFail(String msg) {
                    super.completedGetLoginFail(msg);
                    // Same retry rule as type 0: page is untouched and loading re-enables on the
                    // next scroll.
                    next = "true";
                    txt.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                    mcalls_loading.setImageDrawable(null);
                    MainApplication.getInstance().dismissProgressDialog();
                }
            });
        } else if (type == 2) {
            Map<String, String> params = new HashMap<>();
            params.put("msisdn", DeviceInfo.loadData("msisdn", getActivity()));
            params.put("page", String.valueOf(page));
            // Type 2 pages use the same sign test on transfer_amount to pick the displayed party.
            Data.getInstance().callAPI((short) 86, params, new CompletedDataCallback() {
                @Override
                public void completedGetHistorySuccess(String total, String hasNext, String nextPage, ArrayList<JSONObject> data) {
                    super.completedGetHistorySuccess(total, hasNext, nextPage, data);
                    MainApplication.getInstance().dismissProgressDialog();
                    mcalls_loading.setImageDrawable(null);
                    loading.setVisibility(View.INVISIBLE);
                    txt.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < data.size(); i++) {
                        // A leading minus selects transfer_to; every other amount selects
                        // transfer_from.
                        if (Data.getJsonData(data.get(i), "transfer_amount").startsWith("-")) {
                            name.add(Data.getJsonData(data.get(i), "transfer_to").substring(1, Data.getJsonData(data.get(i), "transfer_to").length()));
                        } else {
                            name.add(Data.getJsonData(data.get(i), "transfer_from").substring(1, Data.getJsonData(data.get(i), "transfer_from").length()));
                        }
                        desc.add(Data.getJsonData(data.get(i), "transaction_id"));
                        ref.add(Data.getJsonData(data.get(i), "ref"));
                        date.add(Data.getJsonData(data.get(i), "transfer_datetime"));
                        amount.add(Data.getJsonData(data.get(i), "transfer_amount"));
                    }
                    next = hasNext;
                    page = Integer.parseInt(nextPage);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void completedGetLoginFail(String msg) {
                    super.completedGetLoginFail(msg);
                    // Re-enables loading so the failed transfer page can be requested again.
                    next = "true";
                    txt.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                    mcalls_loading.setImageDrawable(null);
                    MainApplication.getInstance().dismissProgressDialog();
                }
            });
        } else if (type == 3) {
            Map<String, String> params = new HashMap<>();
            params.put("msisdn", DeviceInfo.loadData("msisdn", getActivity()));
            params.put("page", String.valueOf(page));
            // Type 3 pages append top-up rows the same way as loadData's type 3 branch.
            Data.getInstance().callAPI((short) 87, params, new CompletedDataCallback() {
                @Override
                public void completedGetHistorySuccess(String total, String hasNext, String nextPage, ArrayList<JSONObject> data) {
                    super.completedGetHistorySuccess(total, hasNext, nextPage, data);
                    MainApplication.getInstance().dismissProgressDialog();
                    mcalls_loading.setImageDrawable(null);
                    loading.setVisibility(View.INVISIBLE);
                    txt.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < data.size(); i++) {
                        // The first character of topup_to is dropped, so the value must not be
                        // empty.
                        name.add(Data.getJsonData(data.get(i), "topup_to").substring(1, Data.getJsonData(data.get(i), "topup_to").length()));
                        desc.add(Data.getJsonData(data.get(i), "transaction_id"));
                        ref.add(Data.getJsonData(data.get(i), "ref"));
                        date.add(Data.getJsonData(data.get(i), "topup_datetime"));
                        amount.add(Data.getJsonData(data.get(i), "topup_amount"));
                    }
                    next = hasNext;
                    page = Integer.parseInt(nextPage);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void completedGetLoginFail(String msg) {
                    super.completedGetLoginFail(msg);
                    // Lets the next scroll to the bottom retry the same top-up page.
                    next = "true";
                    txt.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                    mcalls_loading.setImageDrawable(null);
                    MainApplication.getInstance().dismissProgressDialog();
                }
            });
        }
    }
}
