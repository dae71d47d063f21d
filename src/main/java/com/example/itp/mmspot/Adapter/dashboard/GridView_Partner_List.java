/*
 * Turns a list of DashboardIconObject entries into partner tiles, each shown only when its series,
 * read as text, equals STATUS_ONE. Binding fills the label and loads the icon with Picasso,
 * falling back to a bundled drawable when the icon string equals EMPTY. A click checks whether the
 * user's status appears in the tile's allowed statuses, then calls the matching listener method or
 * hands the tile to checkMessage, which picks a disabled or normal image and message in Chinese or
 * the other language. The seriesControl field is shared by every bind, and the listener has to be
 * set with setListener before any tile is tapped.
 */
package com.example.itp.mmspot.Adapter.dashboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.Icon.DashboardIconObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Partner tile grid. Only the variables DASH_MALINDO, DASH_GREATDEALS and "longtv" get a label,
 * icon or click action. Other tiles show an empty label and no icon.
 */
public class GridView_Partner_List extends RecyclerView.Adapter<GridView_Partner_List.MyViewHolder> {
    Context context;
    private List<DashboardIconObject> data;
    Activity activity;
    private String series;
    /**
     * Shared by all holders; checkSeries overwrites it at the start of each bind, so it only ever
     * holds the series of the tile currently being bound.
     */
    private String seriesControl = "";
    private String userStatus = "";
    private String userLanguage = "";
    /**
     * Called from click handlers and checkMessage with no null check, so setListener must run
     * before the first tap.
     */
    public onClicklistener listener;

    /**
     * The activity also serves as the Context for Picasso; userStatus is matched against each
     * tile's allowed statuses and language selects which message text is sent to notAllow.
     */
    public GridView_Partner_List(Activity activity, List<DashboardIconObject> data, String series, String userStatus, String language) {
        this.activity = activity;
        this.context = activity;
        this.series = series;
        this.data = data;
        this.userStatus = userStatus;
        this.userLanguage = language;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gridview_partner_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GridView_Partner_List.MyViewHolder holder, int position) {
        holder.bind(data.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the tile count.
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView layout_image_partner;
        TextView textView_name;
        Typeface typefacemedium;
        PercentRelativeLayout layout_partner;
        RelativeLayout view_ground;

        public MyViewHolder(final View itemView) {
            super(itemView);
            layout_image_partner = (ImageView) itemView.findViewById(R.id.layout_image_partner);
            layout_partner = (PercentRelativeLayout) itemView.findViewById(R.id.layout_partner);
            textView_name = (TextView) itemView.findViewById(R.id.textView_name);
            view_ground = (RelativeLayout) itemView.findViewById(R.id.view_ground);
            // The font is read from assets once per holder, and bind reuses it on every rebind of
            // that holder.
            typefacemedium = Typeface.createFromAsset(activity.getAssets(), "fonts/Gotham-Medium.ttf");
        }

        public void bind(final DashboardIconObject data, final int row, final onClicklistener listener) {
            // Must come first, because the visibility check below reads the seriesControl value it
            // sets.
            checkSeries(data);
            textView_name.setTypeface(typefacemedium);

            // getSeries goes through String.valueOf, so a number is compared as its text form
            // against STATUS_ONE, and a null series becomes the text "null".
            if (seriesControl.equals(Constants.STATUS_ONE)) {
                view_ground.setVisibility(View.VISIBLE);

                Boolean userControl = false;
                if (data.getVariable().equals(Constants.DASH_MALINDO)) {
                    textView_name.setText(TextInfo.MALINDO_HOLIDAY);
                    // getIcon must be non-null; a non-empty value is loaded as a remote image with
                    // the bundled logo as placeholder, otherwise the bundled logo is loaded
                    // directly.
                    if (!data.getIcon().equals(Constants.EMPTY)) {
                        Picasso.with(context).load(data.getIcon()).placeholder(R.drawable.malindo_logo).into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.malindo_logo).placeholder(R.drawable.malindo_logo).into(layout_image_partner);
                    }

                } else if (data.getVariable().equals(Constants.DASH_GREATDEALS)){
                    textView_name.setText(TextInfo.MCALLS_GREATDEALS);
                    if (!data.getIcon().equals(Constants.EMPTY)) {
                        Picasso.with(context).load(data.getIcon()).placeholder(R.drawable.ic_greatdeal).into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.ic_greatdeal).placeholder(R.drawable.ic_greatdeal).into(layout_image_partner);
                    }

                } else if (data.getVariable().equals("longtv")) {
                    // Unlike the two fixed labels above, the longtv label comes from the entry's
                    // own name.
                    textView_name.setText(data.getName());
                    if (!data.getIcon().equals(Constants.EMPTY)) {
                        Picasso.with(context).load(data.getIcon()).placeholder(R.drawable.ic_longtv).into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.ic_longtv).placeholder(R.drawable.ic_longtv).into(layout_image_partner);
                    }
                } else {
                    textView_name.setText("");
                    // Any pending load is cancelled first, so a recycled holder does not later
                    // receive the image requested for the tile it showed before.
                    Picasso.with(context).cancelRequest(layout_image_partner);
                    layout_image_partner.setImageDrawable(null);
                }
            } else {
                // A hidden tile keeps whatever label and image it last had; they are just not
                // displayed.
                view_ground.setVisibility(View.GONE);
            }

            // The click handler is attached for every tile; variables other than the three below
            // do nothing on tap.
            view_ground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getVariable().equals(Constants.DASH_MALINDO)) {
                        Boolean userControl = false;
                        // The i == 0 branch only resets the flag to false, so the result is true
                        // exactly when any entry equals userStatus. For allowed ["A","B"] and
                        // status "B": i=0 no match gives false, i=1 match gives true. An empty
                        // list leaves it false.
                        for (int i = 0; i < data.getAlloweduserstatus().size(); i++) {
                            if (i == 0 && !data.getAlloweduserstatus().get(i).equals(userStatus)) {
                                userControl = false;
                            } else if (data.getAlloweduserstatus().get(i).equals(userStatus)) {
                                userControl = true;
                            }
                        }

                        // Allowed users open the partner; everyone else goes to checkMessage.
                        if (userControl) {
                            listener.malindoClick();
                        } else {
                            checkMessage(data);
                        }
                    } else if (data.getVariable().equals(Constants.DASH_GREATDEALS)) {
                        Boolean userControl = false;
                        // Same membership rule as above, applied to the great-deals tile.
                        for (int i = 0; i < data.getAlloweduserstatus().size(); i++) {
                            if (i == 0 && !data.getAlloweduserstatus().get(i).equals(userStatus)) {
                                userControl = false;
                            } else if (data.getAlloweduserstatus().get(i).equals(userStatus)) {
                                userControl = true;
                            }
                        }

                        if (userControl) {
                            listener.GreatDealClick();
                        } else {
                            checkMessage(data);
                        }
                    } else if (data.getVariable().equals("longtv")) {
                        Boolean userControl = false;
                        // Same membership rule again, for the longtv tile.
                        for (int i = 0; i < data.getAlloweduserstatus().size(); i++) {
                            if (i == 0 && !data.getAlloweduserstatus().get(i).equals(userStatus)) {
                                userControl = false;
                            } else if (data.getAlloweduserstatus().get(i).equals(userStatus)) {
                                userControl = true;
                            }
                        }

                        if (userControl) {
                            listener.longTvClick();
                        } else {
                            checkMessage(data);
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses what notAllow receives for a denied tap: with no disable image, the background
     * image, the normal message and the tile variable; otherwise the disable image and disable
     * message with an empty partner string. Chinese language picks the _cn message in both cases.
     */
    private void checkMessage(DashboardIconObject data) {
        // getDisableimg must be non-null, because equalsIgnoreCase is called on it.
        if (data.getDisableimg().equalsIgnoreCase(Constants.EMPTY)) {
            if (userLanguage.equals(Constants.LANGUAGE_CHINESE)) {
                listener.notAllow(String.valueOf(data.getBgimage()), data.getMessage_cn(), data.getVariable());
            } else {
                listener.notAllow(String.valueOf(data.getBgimage()), data.getMessage(), data.getVariable());
            }
        } else {
            if (userLanguage.equals(Constants.LANGUAGE_CHINESE)) {
                // In the disabled branch the partner argument is always the empty string.
                listener.notAllow(data.getDisableimg(), data.getDiablemsg_cn(), "");
            } else {
                listener.notAllow(data.getDisableimg(), data.getDisablemsg(), "");
            }
        }
    }

    private void checkSeries(DashboardIconObject data) {
        // String.valueOf keeps a null series from throwing here.
        seriesControl = String.valueOf(data.getSeries());
    }

    public void setListener(onClicklistener setlistener){
        this.listener = setlistener;
    }

    /**
     * Callbacks for the three partner tiles plus the denied case; notAllow gets an image
     * reference, the message in the chosen language and the partner variable or an empty string.
     */
    public interface onClicklistener{
        void malindoClick();
        void GreatDealClick();
        void longTvClick();
        void notAllow(String url, String message, String partner);
    }
}
