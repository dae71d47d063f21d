/*
 * Shows a list of partner logins in a RecyclerView, one row_item_user_log row per PartnerObject,
 * with the merchant and device model on one line and how long ago the login was on the other.
 * onCreateViewHolder inflates the row and onBindViewHolder hands the position to the holder. The
 * holder reads the item back out of the shared partnerObject list and passes its datetime string
 * through getTimeAgo. getTimeAgo and getTimeDistanceInMinutes both read the clock through
 * currentDate, so a label reflects the moment of binding and changes only when the row is bound
 * again.
 */
package com.example.itp.mmspot.Adapter.Profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.Profile.PartnerObject;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class LoginPartnerAdapter extends RecyclerView.Adapter<LoginPartnerAdapter.MyViewHolder> {

    Context ctx;
    /**
     * Kept as passed in rather than copied; row count and contents come straight from this list,
     * so it must not be null.
     */
    List<PartnerObject> partnerObject ;
    UserLogAdapter.OnItemClickListener listener;

    public LoginPartnerAdapter(Context context, List<PartnerObject> partnerObject)
    {
        this.ctx = context;
        this.partnerObject = partnerObject;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_device, tv_datetime;
        private LinearLayout categoryIconRoot;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_device = (TextView) itemView.findViewById(R.id.tv_device);
            tv_datetime = (TextView) itemView.findViewById(R.id.tv_datetime);
        }

        public void bind(PartnerObject log, int position) {

            // Reads the item through position from the adapter's list rather than from the log
            // argument; both are the same element when called from onBindViewHolder.
            tv_device.setText(partnerObject.get(position).getMerchant() + " - " + partnerObject.get(position).getDevice_model());

            tv_datetime.setText(getTimeAgo(partnerObject.get(position).getDatetime()));

        }
    }

    public LoginPartnerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_user_log, parent, false);
        return new LoginPartnerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LoginPartnerAdapter.MyViewHolder holder, int position) {
        holder.bind(partnerObject.get(position), position);
    }

    @Override
    public int getItemCount() {
        return partnerObject.size();
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm" string, read in the device's default time zone, into a
     * relative-age label. Returns an empty string when the text can't be parsed and null when the
     * time is after now or at or before the epoch. Also returns null when it is more than 525600
     * minutes (365 days) old. Otherwise the label is picked from the minute bands below.
     */
    public String getTimeAgo(String date) {
        String timeAgo = null;
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(tz);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = null;
        try {
            date1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 == null) {
            return "";
        }
        // Dividing by 1000 and multiplying back drops any sub-second part; the pattern only
        // carries minutes, so date2 is the same instant as date1.
        long millis = date1.getTime() / 1000;
        millis = Long.parseLong(Long.toString(millis));
        millis *= 1000;
        Date date2 = new Date(millis);

        // Formatting and reparsing with the same pattern gives past the same minute as date1. past
        // starts at the current time, so a failed reparse leaves it there instead of null.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date3 = sdf.format(date2);
        Date past = new Date();
        try {
            past = format.parse(date3);
        } catch (ParseException e) {
        }
        Date now = currentDate();
        if (past == null) {
            return "";
        }
        long timeDifferent = past.getTime();
        long timeNow = now.getTime();
        if (timeDifferent > timeNow || timeDifferent <= 0) {
            return null;
        }

        // Calculate time difference in minutes
        int minutes = getTimeDistanceInMinutes(timeDifferent);

        // Pick the text according to the minutes

        if (minutes == 0) {
            timeAgo = TextInfo.LESS_THAN_A_MINUTE;
        } else if (minutes == 1) {
            return "1 " + TextInfo.MINUTE;
        } else if (minutes >= 2 && minutes <= 44) {
            timeAgo = minutes + " " + TextInfo.MINUTES;
        } else if (minutes >= 45 && minutes <= 89) {
            timeAgo = TextInfo.TIME_ABOUNT + TextInfo.AN_HOUR;
        } else if (minutes >= 90 && minutes <= 1439) {
            // Integer division truncates before rounding: 150 minutes gives 150 / 60 = 2, so the
            // label reads about 2 hours, and 1439 minutes gives 23.
            timeAgo = TextInfo.TIME_ABOUNT + " " + (Math.round(minutes / 60))
                    + " " + TextInfo.HOURS;
        } else if (minutes >= 1440 && minutes <= 2519) {
            // Covers 24 hours up to 41 hours 59 minutes (2519 minutes); from 2520 minutes on, the
            // caller's own date string is returned unchanged.
            timeAgo = "1 " + TextInfo.DAYS;
        } else if (minutes >= 2520 && minutes <= 525600) {
            // Older entries keep the original date text
            timeAgo = date;
        } else
            return null;

        return timeAgo;
    }

    public Date currentDate()
    {
        Calendar c = Calendar.getInstance();
        Date currentTime = c.getTime();
        return currentTime;
    }

    /**
     * Whole minutes between now and the given epoch milliseconds, truncated by integer division:
     * 119,999 ms gives 119 seconds and then 1 minute. The absolute value makes the result
     * non-negative whichever side of now the time lies.
     */
    private int getTimeDistanceInMinutes(long time)
    {
        long timeDistance = currentDate().getTime() - time;
        int minutes = Math.round(Math.abs(timeDistance / 1000 / 60));
        return minutes;
    }

    public void setAdapterListener(UserLogAdapter.OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnItemClickListener {

    }
}
