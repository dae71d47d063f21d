/*
 * Lists the user's login history, one row_item_user_log row per UserLogList, with the device model
 * and location on one line and how long ago the login was on the other. onBindViewHolder passes
 * each list item to the holder, which builds the location text and sends the item's datetime
 * string through getTimeAgo. getTimeAgo and getTimeDistanceInMinutes both read the clock via
 * currentDate, so a label reflects the moment of binding and updates only when the row is rebound.
 * LoginPartnerAdapter uses this class's OnItemClickListener type for its own listener field.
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

import com.example.itp.mmspot.Model.Profile.UserLogList;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class UserLogAdapter extends RecyclerView.Adapter<UserLogAdapter.MyViewHolder> {

    Context ctx;
    /**
     * Held by reference and not copied; row count and contents follow this list, which must not be
     * null.
     */
    List<UserLogList> userLog ;
    OnItemClickListener listener;

    public UserLogAdapter(Context context, List<UserLogList> userLog)
    {
        this.ctx = context;
        this.userLog = userLog;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_device, tv_datetime;
        private LinearLayout categoryIconRoot;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_device = (TextView) itemView.findViewById(R.id.tv_device);
            tv_datetime = (TextView) itemView.findViewById(R.id.tv_datetime);
        }

        public void bind(UserLogList log, int position) {

            // String concatenation turns a null model, city or country into the text "null"
            // instead of failing.
            tv_device.setText(log.getModel() + " - " + log.getCity() + ", " + log.getCountry());

            tv_datetime.setText(getTimeAgo(log.getDatetime()));
        }
    }

    public UserLogAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_user_log, parent, false);
        return new UserLogAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UserLogAdapter.MyViewHolder holder, int position) {
        holder.bind(userLog.get(position), position);
    }

    @Override
    public int getItemCount() {
        return userLog.size();
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" string in the device's default time zone and maps its age to a
     * label. Unparseable text gives an empty string. A time after now, at or before the epoch, or
     * older than 525600 minutes (365 days) gives null. Anything else takes the matching minute
     * band below.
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
        // The divide-and-multiply by 1000 drops sub-second precision; the parsed value already has
        // none, so date2 equals date1.
        long millis = date1.getTime() / 1000;
        millis = Long.parseLong(Long.toString(millis));
        millis *= 1000;
        Date date2 = new Date(millis);

        // Formatting and reparsing with the same pattern yields the same minute as date1. past
        // starts as the current time, so a failed reparse leaves it there rather than null.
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
        // Checked before the minute bands because getTimeDistanceInMinutes uses an absolute value
        // and would otherwise label a future time as if it were past.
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
            // Integer division truncates before rounding: 90 minutes gives 1, 150 gives 2 and 1439
            // gives 23 hours.
            timeAgo = TextInfo.TIME_ABOUNT + " " + (Math.round(minutes / 60))
                    + " " + TextInfo.HOURS;
        } else if (minutes >= 1440 && minutes <= 2519) {
            // 1440 to 2519 minutes, that is 24 hours up to 41 hours 59 minutes, all read as one
            // day.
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
     * Whole minutes between now and the given epoch milliseconds, truncated twice by integer
     * division: 119,999 ms becomes 119 seconds, then 1 minute. Math.round on an int value leaves
     * it unchanged.
     */
    private int getTimeDistanceInMinutes(long time)
    {
        long timeDistance = currentDate().getTime() - time;
        int minutes = Math.round(Math.abs(timeDistance / 1000 / 60));
        return minutes;
    }

    public void setAdapterListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnItemClickListener {

    }
}
