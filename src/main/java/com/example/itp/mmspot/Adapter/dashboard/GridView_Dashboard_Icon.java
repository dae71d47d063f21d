/*
 * Fills a RecyclerView grid of dashboard tiles from a list of DashboardIconObject.
 * MyViewHolder.bind draws each tile's label, image and badge, and sets a tap handler that picks an
 * onClicklistener callback. A tile is drawn only when its series equals STATUS_ONE or STATUS_TWO.
 * Its id picks the label and a bundled drawable, and a non-empty icon field makes Picasso or Glide
 * load that remote image instead. On tap, tiles with an empty URL are routed by their variable and
 * the rest by id or variable; most routes first require series STATUS_ONE and the current user
 * status in the tile's allowed list. A refused tap goes to checkMessage, which passes an image, a
 * message and a variable to notAllow, and setListener has to run before rows are bound because
 * each bound row keeps the listener it was given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Model.Icon.DashboardIconObject;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import static com.example.itp.mmspot.Util.Constants.*;

/**
 * Adapter whose rows are all inflated from gridview_partner_list. Its state is set in the
 * constructor and setListener, and bind reads it on every row, so the user status, language and
 * badge count stay as they were passed in unless another instance is created.
 */
public class GridView_Dashboard_Icon extends RecyclerView.Adapter<GridView_Dashboard_Icon.MyViewHolder> {
    /**
     * Scratch value shared by all holders. checkSeries overwrites it at the start of each bind and
     * the visibility test reads it straight after, so it only means something during the bind that
     * wrote it.
     */
    private String seriesControl = "";
    /**
     * Matched against each tile's allowed status list in the click gates; a user status missing
     * from that list makes the gate refuse the tap.
     */
    private String userStatus = "";
    /**
     * Read only in checkMessage; equal to LANGUAGE_CHINESE selects the *_cn message getters, and
     * any other value, null excluded, selects the default-language ones.
     */
    private String userLanguage = "";
    /**
     * data is the list that onBindViewHolder indexes and getItemCount measures, so its order is
     * the grid order.
     */
    private List<DashboardIconObject> data, partner, other;
    /**
     * Receives taps and refusals. onBindViewHolder passes this field's current value into bind and
     * the tap handler keeps that value, while checkMessage reads the field itself. If it is null
     * when a row is bound, a tap on that row that reaches a callback throws NullPointerException.
     */
    public onClicklistener listener;
    Context context;
    Activity activity;
    /**
     * paddingPixel is recomputed on every onCreateViewHolder from the fixed 8 dp, so it holds the
     * value from the latest holder creation.
     */
    int paddingDp, paddingPixel;
    private String series;
    /**
     * Count shown in the badge of the ID_ONGPOW tile, taken as given at construction.
     */
    private int ongpowCount;

    /**
     * The activity serves as the Context for Picasso, Glide and resources and as the source of
     * assets for the typeface. The three lists and the counters are stored as passed, and the
     * lists are not copied here, so later changes to dataList show up in the grid.
     */
    public GridView_Dashboard_Icon(Activity activity,
                                   List<DashboardIconObject> dataList,
                                   List<DashboardIconObject> otherList,
                                   List<DashboardIconObject> DashboardIconObjectList,
                                   String series, String userStatus, String userLanguage, int ongpowCount) {
        this.activity = activity;
        this.context = activity;
        this.series = series;
        this.data = dataList;
        this.other = otherList;
        this.partner = DashboardIconObjectList;
        this.userStatus = userStatus;
        this.userLanguage = userLanguage;
        this.ongpowCount = ongpowCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // here as well would give the view two parents.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gridview_partner_list, parent, false);
        paddingDp = 8;
        // Converts 8 dp to pixels and truncates with the int cast. For example, density 2.0 gives
        // 16.0 and then 16, and density 1.33 gives 10.64 and then 10.
        float density = context.getResources().getDisplayMetrics().density;
        paddingPixel = (int) (paddingDp * density);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes data directly, so data must not shrink between a notify call and this
        // bind, or get throws IndexOutOfBoundsException.
        holder.bind(data.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        // An empty data list gives zero rows and no holders, and a null list throws
        // NullPointerException here.
        return data.size();
    }

    /**
     * Holds one tile's views and its medium typeface, and draws the tile and wires its tap in
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        GifImageView layout_image_partner;
        PercentRelativeLayout layout_partner;
        TextView textView_name, textView_notification;
        Typeface typefacemedium;
        RelativeLayout view_ground;

        /**
         * Looks up the tile's image, container, name and badge views once per holder, so bind only
         * reuses them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            layout_image_partner = itemView.findViewById(R.id.layout_image_partner);
            layout_partner = itemView.findViewById(R.id.layout_partner);
            textView_name = itemView.findViewById(R.id.textView_name);
            textView_notification = itemView.findViewById(R.id.textView_notification);
            view_ground = itemView.findViewById(R.id.view_ground);
            // The font file is read from assets each time a holder is created, so the cost grows
            // with the number of holders and not with the number of binds.
            typefacemedium = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/Gotham-Medium.ttf");
        }

        /**
         * Runs on every bind, including rebinds of recycled holders. It must reset whatever an
         * earlier tile may have left on these views, set the look for this tile, and then replace
         * the tap handler with one that closes over this object.
         */
        public void bind(final DashboardIconObject object, int position, final onClicklistener listener) {
            // Has to come before the visibility test below, which reads the shared seriesControl
            // that this call sets.
            checkSeries(object);
            textView_name.setTypeface(typefacemedium);
            // A recycled holder may still show the ID_ONGPOW badge from an earlier tile, so it is
            // hidden first; only the ID_ONGPOW branch can show it again.
            textView_notification.setVisibility(View.INVISIBLE);
            // STATUS_ONE and STATUS_TWO tiles are drawn. A STATUS_TWO tile is visible, but its
            // gated taps still end in checkMessage because every gate below checks for STATUS_ONE.
            if (seriesControl.equals(STATUS_ONE) || seriesControl.equals(STATUS_TWO)) {
                view_ground.setVisibility(View.VISIBLE);
                Boolean allow = false;
                // The chain is tried top to bottom and the first match wins. Ids that match no
                // branch leave the name and image views as they were.
                if (object.getId().equals(ID_TOPUP)) {
                    //change the text name to translated language
                    // if user get the image from ws then change the image
                    // else leave as default
                    textView_name.setText(TextInfo.TOPUP);
                    // An icon equal to EMPTY means no remote image. Otherwise the URL is loaded,
                    // and the bundled topup drawable is shown until it arrives and if the load
                    // fails to replace it.
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.topup)
                                .into(layout_image_partner);
                    } else {
                        // Loading the bundled resource through Picasso keeps the request on the
                        // same view as a URL load would, so a pending remote request for a
                        // recycled holder is replaced.
                        Picasso.with(context).load(R.drawable.topup)
                                .placeholder(R.drawable.topup)
                                .into(layout_image_partner);

                    }
                } else if (object.getId().equals(ID_TRANSFER)) {
                    textView_name.setText(TextInfo.TRANSFER);
                    if (!object.getIcon().equals(EMPTY)) {
                        // This tile loads its remote icon with Glide, while its bundled fallback
                        // below goes through Picasso.
                        Glide.with(context).load(object.getIcon())
                                .placeholder(R.drawable.transfer)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.transfer)
                                .placeholder(R.drawable.transfer)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_M2CARE)) {
                    // A server name that differs from the built-in TextInfo.M2CARE label is shown
                    // as is; otherwise the built-in label is used.
                    if (!object.getName().equals((TextInfo.M2CARE))) {
                        textView_name.setText(object.getName());
                    } else {
                        textView_name.setText(TextInfo.M2CARE);
                    }
                    if (!object.getIcon().equals(EMPTY)) {
                        Glide.with(context).load(object.getIcon())
                                .placeholder(R.drawable.m2care)
                                .into(layout_image_partner);
                    } else {
                        Glide.with(context).load(object.getIcon())
                                .placeholder(R.drawable.ic_m2care)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_MRS)) {
                    // The label always comes from TextInfo, whatever name the object carries.
                    textView_name.setText(TextInfo.MRS);
                    if (!object.getIcon().equals(EMPTY)) {
                        // For this id a non-empty icon does not load the URL; it only switches the
                        // image to the bundled animated mrs_gif on the GifImageView, and an empty
                        // icon shows the still mrs drawable instead.
                        layout_image_partner.setImageResource(R.drawable.mrs_gif);
                    } else {
                        Glide.with(context).load(R.drawable.mrs)
                                .placeholder(R.drawable.mrs)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_SCAN)) {
                    textView_name.setText(TextInfo.SCANREDEEM);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.scanredeem)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.scanredeem)
                                .placeholder(R.drawable.scanredeem)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_UTILITIES)) {
                    textView_name.setText(TextInfo.UTILITIES);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.utilities)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.utilities)
                                .placeholder(R.drawable.utilities)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_ONGPOW)) {
                    // The ONG_PACKETS label is fixed, and the angpao drawable acts as both
                    // placeholder and fallback.
                    textView_name.setText(TextInfo.ONG_PACKETS);
                    if (!object.getIcon().equals(EMPTY)) {
                        // The badge shows ongpowCount only when the tile has its own icon. Zero
                        // hides it with INVISIBLE, so the layout keeps its space. With an empty
                        // icon the badge stays hidden.
                        if (ongpowCount != 0) {
                            textView_notification.setVisibility(View.VISIBLE);
                            // Concatenating with an empty string turns the int into text, so a
                            // count of 3 shows "3" and any non-zero value, negatives included, is
                            // shown.
                            textView_notification.setText(ongpowCount + "");
                        } else
                            textView_notification.setVisibility(View.INVISIBLE);
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.angpao)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.angpao)
                                .placeholder(R.drawable.angpao)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_HISTORY)) {
                    // History tile: fixed label, remote icon when one is supplied, bundled history
                    // drawable otherwise.
                    textView_name.setText(TextInfo.HISTORY);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.history)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.history)
                                .placeholder(R.drawable.history)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_SUNFLOWER)) {
                    // The sunflower_new drawable serves as placeholder for the remote icon and as
                    // the image when no icon is supplied.
                    textView_name.setText(TextInfo.SUNFLOWER);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.sunflower_new)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.sunflower_new)
                                .placeholder(R.drawable.sunflower_new)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_DLS)) {
                    // Same pattern for ID_DLS, with the dls drawable as placeholder and fallback.
                    textView_name.setText(TextInfo.DLS);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.dls)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.dls)
                                .placeholder(R.drawable.dls)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_TICKETING)) {
                    // The ticketing tile falls back to the bundled ic_macpiepro drawable.
                    textView_name.setText(TextInfo.TICKETING);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.ic_macpiepro)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.ic_macpiepro)
                                .placeholder(R.drawable.ic_macpiepro)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_BULLETIN)) {
                    textView_name.setText(TextInfo.BULLETIN);
                    if (!object.getIcon().equals(EMPTY)) {
                        // The bulletin tile uses Glide for both the remote URL and the bundled
                        // drawable.
                        Glide.with(context).load(object.getIcon())
                                .placeholder(R.drawable.bulletin)
                                .into(layout_image_partner);
                    } else {
                        Glide.with(context).load(R.drawable.bulletin)
                                .placeholder(R.drawable.bulletin)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_VOUCHER)) {
                    // The voucher tile is labelled ACTIVITY_VOUCHER and falls back to
                    // scanredeemvoucher.
                    textView_name.setText(TextInfo.ACTIVITY_VOUCHER);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.scanredeemvoucher)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.scanredeemvoucher)
                                .placeholder(R.drawable.scanredeemvoucher)
                                .into(layout_image_partner);
                    }
                } else if (object.getVariable().equals(DASH_GREATDEALS)) {
                    textView_name.setText(TextInfo.MCALLS_GREATDEALS);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.ic_greatdeal)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.ic_greatdeal)
                                .placeholder(R.drawable.ic_greatdeal)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_REDIRECTING)) {
                    // Redirect tiles show the name from the object, since their labels are not in
                    // TextInfo, and use the generic placeholder drawable.
                    textView_name.setText(object.getName());
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.placeholder)
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_REDIRECTING2)) {
                    // The second redirect id is drawn like the first: server name, remote icon, or
                    // the generic placeholder.
                    textView_name.setText(object.getName());
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.placeholder)
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals("88")) {
                    textView_name.setText(object.getName());
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    } else {
                        // With no remote icon the bundled ic_longtv drawable is loaded, and the
                        // generic placeholder shows until it appears.
                        Picasso.with(context).load(R.drawable.ic_longtv)
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_MBOOSTER)) {
                    // From here to the end of the chain the placeholder while loading is the
                    // generic drawable, and only the empty-icon fallback uses a tile-specific
                    // drawable.
                    textView_name.setText(TextInfo.MBOOSTER_MODULE);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.ic_mbooster)
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_MALINDO)) {
                    // The Malindo tile uses the fixed MALINDO_HOLIDAY label and falls back to
                    // malindo_logo.
                    textView_name.setText(TextInfo.MALINDO_HOLIDAY);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.malindo_logo)
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_CHUAN)) {
                    // The Chuan tile uses the fixed CHUAN label and falls back to ic_chuan.
                    textView_name.setText(TextInfo.CHUAN);
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.ic_chuan)
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    }
                } else if (object.getId().equals(ID_BIZ)) {
                    // Biz tiles show the server-provided name and fall back to ic_biz.
                    textView_name.setText(object.getName());
                    if (!object.getIcon().equals(EMPTY)) {
                        Picasso.with(context).load(object.getIcon())
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    } else {
                        Picasso.with(context).load(R.drawable.ic_biz)
                                .placeholder(R.drawable.placeholder)
                                .into(layout_image_partner);
                    }
                }
            } else {
                // GONE frees the space in the grid cell and takes view_ground out of touch
                // handling, so the handler set below cannot fire while the tile is hidden.
                view_ground.setVisibility(View.GONE);
            }
            // A new handler replaces the one a recycled holder had, so a tap always acts on the
            // object bound last. It is set even on hidden tiles.
            view_ground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // allow starts false, so a route that never sets it refuses the tap.
                    Boolean allow = false;
                    // A tile with an EMPTY URL is routed by its variable alone. A tile with a URL
                    // goes to the id and variable checks after this block, and within each chain
                    // the first match wins.
                    if (object.getUrl().equals(EMPTY)) {
                        if (object.getVariable().equals(DASH_TOPUP)) {
                            // The gate has two parts: the series must be STATUS_ONE, and
                            // userStatus must appear in the allowed list. Failing either calls
                            // checkMessage with this tile.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                // allow ends true exactly when userStatus equals some list entry,
                                // because a mismatch at index 0 sets false and later mismatches
                                // change nothing. With list [A, B] and status B, index 0 sets
                                // false and index 1 sets true, so the tap passes. An empty list
                                // never enters the loop and refuses the tap.
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                // Only reached after both parts of the gate pass; the listener
                                // decides what the top-up action opens.
                                listener.TopupClick();
                            } else {
                                checkMessage(object);
                            }
                        } else if (object.getVariable().equals(DASH_TRANSFER)) {
                            // The transfer tap uses the same two-part gate, so a STATUS_TWO
                            // transfer tile always ends in checkMessage.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                // Fired only when the user status is listed for this tile and the
                                // series is STATUS_ONE.
                                listener.TransferClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_MRS)) {
                            // Gated MRS route; a refusal passes this object to checkMessage so its
                            // own refusal image and message are used.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.MRSClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_M2CARE)) {
                            // Gated M2Care route with the same series and allowed-status checks.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.M2CareClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_SCAN)) {
                            // The scan-and-redeem route is refused unless the series is STATUS_ONE
                            // and the status is listed.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.ScanRedeemClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_HISTORY)) {
                            // History taps go through the same gate before HistoryClick.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.HistoryClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_ONGPOW)) {
                            // Gated route for the ID_ONGPOW tile's variable. The badge count plays
                            // no part in whether the tap is allowed.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.OngPowClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_SUNFLOWER)) {
                            // The sunflower route uses the same two-part gate before
                            // SunflowerClick.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.SunflowerClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_UTILITIES)) {
                            // Utilities taps pass the usual gate and then a time-of-day window
                            // built from the object's start and end times.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                // Takes the device's local wall-clock time as HH:mm:ss so it can
                                // be compared digit for digit with the object's times.
                                String timeStamp = new SimpleDateFormat("HH:mm:ss").format(new Date());

                                // Dropping the colons turns a time into a number that keeps time
                                // order: 14:05:30 becomes 140530 and 09:00:00 becomes 90000. Start
                                // and end times must be in the same colon-separated form, because
                                // text that is not digits once the colons are gone makes
                                // parseDouble throw NumberFormatException.
                                Double currentTime = Double.parseDouble(timeStamp.replace(":", ""));
                                Double starttime = Double.parseDouble(object.getStarttime().replace(":", ""));
                                Double endtime = Double.parseDouble(object.getEndtime().replace(":", ""));

                                // Both comparisons are strict. With start 90000 and end 180000, a
                                // current time of 140530 calls UtilitiesClick, while exactly
                                // 18:00:00 gives 180000 and is refused. A window whose end is
                                // earlier than its start admits no time at all.
                                if (starttime < currentTime && endtime > currentTime) {
                                    listener.UtilitiesClick();
                                } else {
                                    checkMessage(object);
                                }
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_DLS)) {
                            // This gate has no else branch, but allow is already false from its
                            // declaration, so a non-STATUS_ONE series is still refused.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }

                            }
                            if (allow) {
                                listener.DLSClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_TICKETING)) {
                            // The ticketing route reached by variable with an empty URL uses the
                            // standard gate.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.TicketingClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_BULLETIN)) {
                            // The bulletin route is gated the same way before BulletinClick.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.BulletinClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_VOUCHER)) {
                            // The voucher route, by variable, with the standard gate.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.VoucherClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_MBOOSTER)) {
                            // MBooster with an empty URL is gated here; MBooster tiles with a URL
                            // are handled further down by the same gate.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.MboosterClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_GREATDEALS)) {
                            // The great-deals route is gated by series and allowed status like the
                            // others.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.GreatDealClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_CHUAN)) {
                            // The Chuan route is gated before ChuanClick.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.ChuanClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_REDIERCTING)) {
                            // A redirect variable with no URL calls RedirectClick without
                            // arguments, unlike redirect tiles with a URL, which are dispatched by
                            // id below.
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;

                            if (allow) {
                                listener.RedirectClick();
                            } else {
                                checkMessage(object);
                            }

                        } else if (object.getVariable().equals(DASH_MALINDO)) {
                            // Malindo and reload taps with an empty URL skip the gate completely,
                            // so they fire for any series and any user status, STATUS_TWO
                            // included.
                            listener.MalindoClick();
                        } else if (object.getVariable().equals(DASH_RELOAD)) {
                            listener.ReloadClick();
                        } else if (object.getVariable().equals("longtv")) {
                            if (getSeries(object).equals(STATUS_ONE)) {
                                allow = false;
                                for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                    if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //disabled
                                        allow = false;
                                    else if (object.getAlloweduserstatus().get(i).equals(
                                            userStatus)) //enabled
                                        allow = true;
                                }
                            } else
                                allow = false;
                            if (allow) {
                                listener.LongTvClick();
                            } else {
                                checkMessage(object);
                            }

                        }
                    } else if (object.getId().equals(ID_BIZ)) {
                        if (getSeries(object).equals(STATUS_ONE)) {
                            allow = false;
                            for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                        userStatus)) //disabled
                                    allow = false;
                                else if (object.getAlloweduserstatus().get(i).equals(
                                        userStatus)) //enabled
                                    allow = true;
                            }
                        } else {
                            allow = false;
                        }
                        if (allow) {
                            // The variable "URL" passes the tile's URL and its name as the page
                            // title to Webview. A variable that matches none of the branches below
                            // does nothing, even though the gate passed.
                            if (object.getVariable().equals("URL")) {
                                listener.Webview(object.getUrl(), object.getName());
                            } else if (object.getVariable().equals(DASH_TOPUP)) {
                                listener.TopupClick();
                            } else if (object.getVariable().equals(DASH_TRANSFER)) {
                                listener.TransferClick();
                            } else if (object.getVariable().equals(DASH_RELOAD)) {
                                listener.ReloadClick();
                            } else if (object.getVariable().equals(DASH_MALINDO)) {
                                listener.MalindoClick();
                            } else if (object.getVariable().equals(DASH_MRS)) {
                                listener.MRSClick();
                            } else if (object.getVariable().equals(DASH_M2CARE)) {
                                listener.M2CareClick();
                            } else if (object.getVariable().equals(DASH_SCAN)) {
                                listener.ScanRedeemClick();
                            } else if (object.getVariable().equals(DASH_HISTORY)) {
                                listener.HistoryClick();
                            } else if (object.getVariable().equals(DASH_ONGPOW)) {
                                listener.OngPowClick();
                            } else if (object.getVariable().equals(DASH_UTILITIES)) {
                                listener.UtilitiesClick();
                            } else if (object.getVariable().equals(DASH_TICKETING)) {
                                listener.TicketingClick();
                            } else if (object.getVariable().equals(DASH_BULLETIN)) {
                                listener.BulletinClick();
                            } else if (object.getVariable().equals(DASH_GREATDEALS)) {
                                listener.GreatDealClick();
                            } else if (object.getVariable().equals(DASH_VOUCHER)) {
                                listener.VoucherClick();
                            } else if (object.getVariable().equals(DASH_MBOOSTER)) {
                                listener.MboosterClick();
                            } else if (object.getVariable().equals(DASH_CHUAN)) {
                                listener.ChuanClick();
                            }
                        } else {
                            checkMessage(object);
                        }
                    } else if (object.getId().equals(ID_REDIRECTING)) {
                        if (getSeries(object).equals(STATUS_ONE)) {
                            allow = false;
                            for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                        userStatus)) //disabled
                                    allow = false;
                                else if (object.getAlloweduserstatus().get(i).equals(
                                        userStatus)) //enabled
                                    allow = true;
                            }
                        } else {
                            allow = false;
                        }
                        if (allow) {
                            if (object.getVariable().equals("URL")) {
                                // The URL is handed over unchanged; the listener is responsible
                                // for loading it and giving the page its title.
                                listener.Webview(object.getUrl(), object.getName());
                            } else if (object.getVariable().equals(DASH_TOPUP)) {
                                listener.TopupClick();
                            } else if (object.getVariable().equals(DASH_TRANSFER)) {
                                listener.TransferClick();
                            } else if (object.getVariable().equals(DASH_RELOAD)) {
                                listener.ReloadClick();
                            } else if (object.getVariable().equals(DASH_MALINDO)) {
                                listener.MalindoClick();
                            } else if (object.getVariable().equals(DASH_MRS)) {
                                listener.MRSClick();
                            } else if (object.getVariable().equals(DASH_M2CARE)) {
                                listener.M2CareClick();
                            } else if (object.getVariable().equals(DASH_SCAN)) {
                                listener.ScanRedeemClick();
                            } else if (object.getVariable().equals(DASH_HISTORY)) {
                                listener.HistoryClick();
                            } else if (object.getVariable().equals(DASH_ONGPOW)) {
                                listener.OngPowClick();
                            } else if (object.getVariable().equals(DASH_UTILITIES)) {
                                listener.UtilitiesClick();
                            } else if (object.getVariable().equals(DASH_TICKETING)) {
                                listener.TicketingClick();
                            } else if (object.getVariable().equals(DASH_BULLETIN)) {
                                listener.BulletinClick();
                            } else if (object.getVariable().equals(DASH_GREATDEALS)) {
                                listener.GreatDealClick();
                            } else if (object.getVariable().equals(DASH_VOUCHER)) {
                                listener.VoucherClick();
                            } else if (object.getVariable().equals(DASH_MBOOSTER)) {
                                listener.MboosterClick();
                            } else if (object.getVariable().equals(DASH_CHUAN)) {
                                listener.ChuanClick();
                            }
                        } else {
                            checkMessage(object);
                        }
                    } else if (object.getVariable().equals(DASH_MACPIEPRO)) {
                        if (getSeries(object).equals(STATUS_ONE)) {
                            allow = false;
                            for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                        userStatus)) //disabled
                                    allow = false;
                                else if (object.getAlloweduserstatus().get(i).equals(
                                        userStatus)) //enabled
                                    allow = true;
                            }
                        } else {
                            allow = false;
                        }

                        if (allow) {
                            listener.MacpieProClick();
                        } else {
                            checkMessage(object);
                        }
                    } else if (object.getVariable().equals(DASH_MBOOSTER)) {
                        if (getSeries(object).equals(STATUS_ONE)) {
                            allow = false;
                            for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                        userStatus)) //disabled
                                    allow = false;
                                else if (object.getAlloweduserstatus().get(i).equals(
                                        userStatus)) //enabled
                                    allow = true;
                            }
                        } else {
                            allow = false;
                        }
                        if (allow) {
                            listener.MboosterClick();
                        } else {
                            checkMessage(object);
                        }
                    } else if (object.getVariable().equals(DASH_MALINDO)) {
                        if (getSeries(object).equals(STATUS_ONE)) {
                            allow = false;
                            for (int i = 0; i < object.getAlloweduserstatus().size(); i++) {
                                if (i == 0 && !object.getAlloweduserstatus().get(i).equals(
                                        userStatus)) //disabled
                                    allow = false;
                                else if (object.getAlloweduserstatus().get(i).equals(
                                        userStatus)) //enabled
                                    allow = true;
                            }
                        } else {
                            allow = false;
                        }
                        if (allow) {
                            listener.MalindoClick();
                        } else {
                            checkMessage(object);
                        }
                    }

                }//end of click

            });
        }
    }

    /**
     * Builds the refusal shown for a tile and passes it to notAllow as image, message and
     * variable. It reads the user type from the static MMspot_Home.user, which must already be
     * set, and it reads the adapter's listener field rather than the copy a row captured.
     */
    private void checkMessage(DashboardIconObject icon) {
        // Public-series users get the public message texts; every other user type gets the general
        // message texts.
        if (MMspot_Home.user.getUsertype().equals(PUBLIC_SERIES)) {
            // With no disable image, the tile's background image is passed as text along with the
            // tile's variable, so the receiver can still tell which feature was tapped.
            if (icon.getDisableimg().equalsIgnoreCase(EMPTY)) {
                if (userLanguage.equals(LANGUAGE_CHINESE)) {
                    listener.notAllow(String.valueOf(icon.getBgimage()),
                            icon.getPublicmsg_cn(), icon.getVariable());
                } else {
                    listener.notAllow(String.valueOf(icon.getBgimage()),
                            icon.getPublicmsg(), icon.getVariable());
                }
            } else if (userLanguage.equals(LANGUAGE_CHINESE)) {
                listener.notAllow(icon.getDisableimg(), icon.getDiablemsg_cn(), "");
            } else {
                listener.notAllow(icon.getDisableimg(), icon.getDisablemsg(), "");
            }
        } else {
            // Same choice as above for non-public users, but using getMessage and getMessage_cn
            // for the text.
            if (icon.getDisableimg().equalsIgnoreCase(EMPTY)) {
                if (userLanguage.equals(LANGUAGE_CHINESE)) {
                    listener.notAllow(String.valueOf(icon.getBgimage()),
                            icon.getMessage_cn(), icon.getVariable());
                } else {
                    listener.notAllow(String.valueOf(icon.getBgimage()),
                            icon.getMessage(), icon.getVariable());
                }
            } else if (userLanguage.equals(LANGUAGE_CHINESE)) {
                listener.notAllow(icon.getDisableimg(), icon.getDiablemsg_cn(), "");
            } else {
                listener.notAllow(icon.getDisableimg(), icon.getDisablemsg(), "");
            }
        }
    }

    /**
     * Sets the shared seriesControl that bind reads, turning the series into text with
     * String.valueOf so it can be compared with the STATUS constants.
     */
    private void checkSeries(DashboardIconObject icon) {
        seriesControl = String.valueOf(icon.getSeries());
    }

    /**
     * Returns the same text as checkSeries without touching shared state, which suits the click
     * handlers that run long after the bind that set seriesControl.
     */
    private String getSeries(DashboardIconObject icon) {
        return String.valueOf(icon.getSeries());
    }

    /**
     * Call this before rows are bound, since bound rows keep the listener value they were given.
     */
    public void setListener(onClicklistener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for every tile action. notAllow carries a refusal, and the rest are fired only
     * after a route's checks pass or for the routes that have no checks.
     */
    public interface onClicklistener {
        /**
         * url is the tile's own URL and title is the tile's name, for biz and redirect tiles whose
         * variable is "URL".
         */
        void Webview(String url, String title);

        /**
         * The first argument is an image reference, either the disable image or the background
         * image as text. The second is the chosen message, and the third is the tile variable, or
         * an empty string when a disable image was used.
         */
        void notAllow(String url, String title, String variable);

        void TopupClick();

        void TransferClick();

        void M2CareClick();

        void MRSClick();

        void ScanRedeemClick();

        void UtilitiesClick();

        void ReloadClick();

        void OngPowClick();

        void MalindoClick();

        void MacpieProClick();

        void HistoryClick();

        void SunflowerClick();

        void DLSClick();

        /**
         * Called with no arguments, only for a redirect variable on a tile whose URL is EMPTY.
         */
        void RedirectClick();

        void TicketingClick();

        void BulletinClick();

        void VoucherClick();

        void GreatDealClick();

        void ChuanClick();

        /**
         * Reached only through the literal "longtv" variable on a tile with an EMPTY URL.
         */
        void LongTvClick();

        void MboosterClick();
    }
}
