/*
 * Full-screen dialog that lists in-app messages in a RecyclerView, or shows a "no record" text
 * when the list is empty. newInstance packs the mobile number, language and message list into
 * arguments, and onCreate unpacks them. onCreateView then binds the views, sets their texts and
 * listeners, and ends with showMessage filling the list. Back, clear-all, swipe-to-refresh and
 * per-item delete hand the actual work to the OnListener that the host registers through
 * setListener. onStart dims the background and stretches the window over the whole screen.
 */
package com.example.itp.mmspot.Dialog.AppMessage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Adapter.dashboard.ListViewInAppMessageAdapter;
import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Model.Message_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MessageDialog extends BaseFragmentDialog implements View.OnClickListener {

    private String username, language;
    RecyclerView listView;
    /**
     * Set by the host through setListener. It must be set before any click, swipe or item delete,
     * because every callback calls it without a null check.
     */
    OnListener listener;
    Button button_clearall;
    Toolbar toolbar;
    TextView toolbar_title,textView_no_notification;
    ImageView imageView_back;
    View view = null;

    ArrayList<Message_DataController> arraylist;
    /*We have to overried onStart to make the Dialog fullscreen*/


    public static MessageDialog newInstance(String name, String language,ArrayList<Message_DataController>arraylist) {
        // The list travels in the arguments as parcelables, so a fragment the framework recreates
        // gets the same data back.
        Bundle args = new Bundle();
        args.putString(Constants.MOBILENO, name);
        args.putString(Constants.LANGUAGE, language);
        args.putParcelableArrayList(Constants.LIST_UTILITIES, arraylist);
        MessageDialog fragment = new MessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instances are expected to come from newInstance: showMessage needs arraylist to be
        // non-null.
        if(getArguments() !=null ) {
            username = getArguments().getString(Constants.MOBILENO);
            language = getArguments().getString(Constants.LANGUAGE);
            arraylist = getArguments().getParcelableArrayList(Constants.LIST_UTILITIES);
        }
        setStyle(STYLE_NORMAL, R.style.Full_Dialog);
        setCancelable(true);



    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.activity_notification, container, false);
        // Views must be bound first, because setupData, setupListener and showMessage all use the
        // fields that setupLayout assigns.
        setupLayout(view);
        setStatusBarTransparent(true);
        setupData();
        setupListener();
        showMessage();
        return view;
    }

    private void setupLayout(View view) {
        toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        toolbar_title = (TextView)view.findViewById(R.id.toolbar_title);
        listView = (RecyclerView)view.findViewById(R.id.listView);
        button_clearall = (Button)view.findViewById(R.id.button_clearall);
        textView_no_notification = (TextView)view.findViewById(R.id.textView_no_notification);
        imageView_back = (ImageView)view.findViewById(R.id.imageView_back);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.notification_list);

        // Reads a private field named "m" of SwipeRefreshLayout by reflection and swaps its image
        // for a down arrow. If the field is missing or inaccessible, the stack trace is printed
        // and the default indicator stays.
        try{
            Field declaredField = mSwipeRefreshLayout.getClass().getDeclaredField("m");
            declaredField.setAccessible(true);
            ImageView image = (ImageView) declaredField.get(mSwipeRefreshLayout);
            image.setImageResource(R.drawable.ic_arrow_downward_black_24dp);
        }
        catch (NoSuchFieldException e){e.printStackTrace();}
        catch (IllegalAccessException e){e.printStackTrace(); }
    }

    private void setupData() {
        toolbar_title.setText(TextInfo.NOTIFICATION);
        button_clearall.setText(TextInfo.CLEAR_ALL);
    }

    private void setupListener() {
        imageView_back.setOnClickListener(this);
        button_clearall.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Stops the spinner at once and closes the dialog; any reloading is left
                        // to the host's Refresh.
                        mSwipeRefreshLayout.setRefreshing(false);
                        dismissDialog();
                        listener.Refresh();
                    }
                }
        );
    }
    /**
     * Null until showMessage builds it for a non-empty list, which is why onClick checks it.
     */
    ListViewInAppMessageAdapter adapter;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back:
                dismissDialog();
                break;
            case R.id.button_clearall:
                // The dialog closes before DeleteAll runs. The adapter redraws the same list it
                // already holds; removing the records is up to the host.
                dismissDialog();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listener.DeleteAll();
                break;
        }
    }

    private void showMessage() {

            //CUSTOME LIST
            if(arraylist.size() == 0){
                // With an empty list no adapter is created, so adapter stays null and only this
                // text explains the empty screen.
                textView_no_notification.setVisibility(View.VISIBLE);
                textView_no_notification.setText(TextInfo.NO_RECORD_FOUND);
            }else {

                adapter = new ListViewInAppMessageAdapter(getActivity(), arraylist);

                // The adapter hands back the deleted record, but only the argument-free DeleteOne
                // is forwarded, so the host is not told which record it was.
                adapter.setListener(new ListViewInAppMessageAdapter.ClickListener() {
                    @Override
                    public void deleteRecord(Message_DataController obj) {
                        listener.DeleteOne();
                    }
                });

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
                // Nested scrolling is turned off, and setHasFixedSize tells the RecyclerView that
                // its own size does not depend on the adapter contents, which saves layout passes
                // on updates.
                listView.setNestedScrollingEnabled(false);
                listView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
                listView.setLayoutManager(mLayoutManager);
                listView.setAdapter(adapter);
                listView.setHasFixedSize(true);
                adapter.notifyDataSetChanged();

            }


    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim of 0.90 darkens whatever lies behind the dialog almost to black. The layout call
        // then makes the window match the parent in both directions.
        windowParams.dimAmount = 0.90f;
        window.setAttributes(windowParams);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    /**
     * Implemented by the host. No callback carries data, so the host must work out on its own what
     * to refresh or delete.
     */
    public interface OnListener{
        void Refresh();
        void DeleteAll();
        void DeleteOne();
    }
    public void setListener(OnListener listener){
        this.listener = listener;
    }
}
