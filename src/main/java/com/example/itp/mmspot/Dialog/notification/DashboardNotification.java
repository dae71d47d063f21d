/*
 * Shows a full-screen dialog that lists notifications through a caller-supplied adapter and
 * reports user actions through a DialogOnClick listener. showNotification builds and shows the
 * dialog, then looks up its views, wires the click and swipe handlers, and sets the texts from
 * TextInfo before it attaches the adapter. The dialog, the views and the listener are shared
 * fields, so each call rebinds them to the newest dialog. The listener is stored separately by
 * setupListener and is read only when the user swipes or taps.
 */
package com.example.itp.mmspot.Dialog.notification;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_Message;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.lang.reflect.Field;

public class DashboardNotification extends BaseDialog implements View.OnClickListener {
    Context context;
    ListViewAdapter_Message adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Dialog dialogmessage;
    Toolbar toolbar ;
    TextView toolbar_title,textView_no_notification;
    ListView listView;
    Button button_clearall;
    DialogOnClick listener;
    ImageView imageView_back;

    /**
     * Any exception in here closes the dialog and is passed on to the caller. Each call builds a
     * new dialog and replaces the stored context and adapter.
     */
    public void showNotification(Context context,  ListViewAdapter_Message adapter){
        this.context = context;
        this.adapter = adapter;
        try {
            dialogmessage = new Dialog(context,R.style.Full_Dialog);
            dialogmessage.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogmessage.setContentView(R.layout.activity_notification);
            Drawable d = new ColorDrawable(Color.BLACK);
            // Alpha 160 out of 255 makes the black backdrop about 63% opaque.
            d.setAlpha(160);
            dialogmessage.getWindow().setBackgroundDrawable(d);
            Window window = dialogmessage.getWindow();
            window.setAttributes(window.getAttributes());
            dialogmessage.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            // The views come from setContentView above, so they can be looked up after showing.
            dialogmessage.show();
            // setUpLayout must run first because setUpListener and setUpLanguage use the view
            // fields it fills.
            setUpLayout(dialogmessage);
            setUpListener();
            setUpLanguage();
            listView.setAdapter(adapter);
        }catch (Exception ex){
            if (dialogmessage != null && dialogmessage.isShowing()) {
                dialogmessage.dismiss();
            }
            // The exception is rethrown unchanged. The try body throws no checked exception, so
            // the method needs no throws clause.
            throw ex;
        }
    }

    private void setUpLayout(Dialog dialogmessage) {
        toolbar = (Toolbar)dialogmessage.findViewById(R.id.toolbar);
        toolbar_title = (TextView)dialogmessage.findViewById(R.id.toolbar_title);
        listView = (ListView)dialogmessage.findViewById(R.id.listView);
        button_clearall = (Button)dialogmessage.findViewById(R.id.button_clearall);
        textView_no_notification = (TextView)dialogmessage.findViewById(R.id.textView_no_notification);
        imageView_back = (ImageView)dialogmessage.findViewById(R.id.imageView_back);

        mSwipeRefreshLayout = (SwipeRefreshLayout) dialogmessage.findViewById(R.id.notification_list);
        // Replace the refresh spinner's image through its private field
        try {
            // The field is looked up by its name on the runtime class. If it is absent or
            // inaccessible, the error is printed and the spinner keeps its default image.
            Field field = mSwipeRefreshLayout.getClass().getDeclaredField("m");
            field.setAccessible(true);
            ImageView snview = (ImageView) field.get(mSwipeRefreshLayout);
            snview.setImageResource(R.drawable.ic_arrow_downward_black_24dp);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    private void setUpListener() {
        imageView_back.setOnClickListener(this);
        button_clearall.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, before the listener runs, so it does not wait for the
                // refresh to finish.
                mSwipeRefreshLayout.setRefreshing(false);
                listener.refresh();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back only closes the dialog and calls no listener method. Any other id is ignored.
            case R.id.imageView_back:
                dialogmessage.dismiss();
                break;
            case R.id.button_clearall :
                // The dialog closes before clean is called, so the listener works after it is
                // gone.
                dialogmessage.dismiss();
                listener.clean();
                break;
        }
    }

    private void setUpLanguage() {
        toolbar_title.setText(TextInfo.NOTIFICATION);
        button_clearall.setText(TextInfo.CLEAR_ALL);
    }


    /**
     * This must be called before the user swipes or taps clear all, because those handlers call
     * the stored listener directly.
     */
    public void setupListener(DialogOnClick listener){
        this.listener = listener;
    }
    /**
     * Callbacks the host implements: clean after clear all closes the dialog, and refresh on each
     * swipe-down.
     */
    public interface DialogOnClick{
        void clean();
        void refresh();
    }
}
