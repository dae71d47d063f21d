/*
 * Builds a vertical list of collapsible profile sections, one row per entry in the title list,
 * each with a header and a nested child RecyclerView. Positions 0 to 4 each get their own child
 * adapter: account details, the MTIAdapter, the login log, partner limits and payment tags. Each
 * of those five sections has its own adapter-level click counter; a header tap increments it and
 * re-runs that section's show/hide method, so the state outlives view recycling. Events from child
 * adapters and "see more" links go out through a single OnItemClickListener, which
 * setAdapterListener must set before any such click arrives.
 */
package com.example.itp.mmspot.Adapter.Profile;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.example.itp.mmspot.Model.Profile.PartnerObject;
import com.example.itp.mmspot.Model.Profile.PaymentTag;
import com.example.itp.mmspot.Model.Profile.UserLogList;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.List;

public class UserProfileTitleAdapter extends RecyclerView.Adapter<UserProfileTitleAdapter.MyViewHolder> {
    Context ctx;
    Activity activity;
    /**
     * Its size sets the row count; rows past index 4 only get a title and a hidden icon.
     */
    List<String> title;
    UserLogList currentObject;
    String m2carenumber;
    String registeredName;
    View currentTitle, currentDetails;
    TextView contentview;
    /**
     * userLog, partnerLimit and paymentTag are kept by reference, so changes the caller makes to
     * these lists show up on the next bind or toggle and drive the no-record and see-more checks.
     */
    List<UserLogList> userLog;
    LinearLayout seemore;
    TextView tv_seemore;
    List<PartnerObject> partnerLimit;
    List<PaymentTag> paymentTag;
    // Click counters per section: an even count means the section is expanded
    int times_log = 1, times_info = 1, times_partner = 1, times_payment = 1, times_mti = 1;
    /**
     * Passed only to the MTIAdapter in section 1.
     */
    String memberID;
    /**
     * Only stores its arguments; all views and child adapters are created later, in the view
     * holder.
     */
    public UserProfileTitleAdapter(Context ctx, Activity activity, List<String> title, String m2carenumber, String registeredName, List<UserLogList> userLog, List<PartnerObject> partnerLimit, List<PaymentTag> paymentTag, String memberID) {
        this.ctx = ctx;
        this.activity = activity;
        this.title = title;
        this.m2carenumber = m2carenumber;
        this.registeredName = registeredName;
        this.userLog = userLog;
        this.partnerLimit = partnerLimit;
        this.paymentTag = paymentTag;
        this.memberID = memberID;
    }

    @Override
    public UserProfileTitleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_userprofile_title, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // All per-position setup is in the holder, so it can reach its own views and the adapter's
        // shared counters.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Each title gets one row, whether or not its position has a section.
        return title.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_seemore;
        private TextView tv_norecord;
        private ImageView iv_icon;
        private LinearLayout layout_header1;
        private RecyclerView rv_child;
        private LinearLayout ll_seemore;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_seemore = (TextView) itemView.findViewById(R.id.tv_seemore);
            tv_norecord = (TextView) itemView.findViewById(R.id.tv_norecord);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            layout_header1 = (LinearLayout) itemView.findViewById(R.id.layout_header1);
            rv_child = (RecyclerView) itemView.findViewById(R.id.rv_child);
            ll_seemore = (LinearLayout)itemView.findViewById(R.id.ll_seemore);
            // Lets the child list scroll with the outer list instead of consuming scroll gestures.
            rv_child.setNestedScrollingEnabled(false);
            tv_norecord.setText(TextInfo.NO_RECORD_FOUND);
        }

        /**
         * Rebuilds the child adapter and the header click handler on every bind. Each child list
         * takes its shown or hidden state from its section's click counter, which keeps its count
         * across binds.
         */
        public void bind(int position) {
            // These defaults are set before the position switch, so a recycled row starts with a
            // hidden icon until a section makes it visible.
            tv_title.setText(title.get(position));
            tv_seemore.setText(TextInfo.SEEMORE);
            iv_icon.setVisibility(View.INVISIBLE);

            if (position == 0) {
                iv_icon.setVisibility(View.VISIBLE);
                // The card number and registered name go straight to the child adapter; this
                // section has no no-record or see-more handling.
                UserInforAdapter expandableListDetailAdapter = new UserInforAdapter(ctx, activity, m2carenumber, registeredName);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
                rv_child.setLayoutManager(mLayoutManager);
                rv_child.setAdapter(expandableListDetailAdapter);
                // Applies the current counter right away, so a rebound row shows the section as
                // the user last left it.
                UserInfo(rv_child, tv_title, iv_icon);
                layout_header1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // times_info starts at 1: the first tap makes it 2 (shown), the second
                        // makes it 3 (hidden).
                        times_info = times_info + 1;
                        UserInfo(rv_child, tv_title, iv_icon);
                    }
                });
            } else if (position == 1) {
                iv_icon.setVisibility(View.VISIBLE);
                MTIAdapter expandableListDetailAdapter = new MTIAdapter(ctx, memberID);
                // The child's toWeb event is forwarded unchanged as intentWeb on the outer
                // listener.
                expandableListDetailAdapter.setAdapterListener(new MTIAdapter.OnItemClickListener() {
                    @Override
                    public void toWeb() {
                        listener.intentWeb();
                    }
                });
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
                rv_child.setLayoutManager(mLayoutManager);
                rv_child.setAdapter(expandableListDetailAdapter);
                UserMTI(rv_child, tv_title, iv_icon);

                layout_header1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        times_mti = times_mti + 1;
                        UserMTI(rv_child, tv_title, iv_icon);
                    }
                });
            } else if (position == 2) {
                iv_icon.setVisibility(View.VISIBLE);
                UserLogAdapter expandableListDetailAdapter = new UserLogAdapter(ctx, userLog);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
                rv_child.setLayoutManager(mLayoutManager);
                // Only sections 2 to 4 set an item animator and repeat the nested-scrolling call
                // made in the constructor.
                rv_child.setItemAnimator(new DefaultItemAnimator());
                rv_child.setAdapter(expandableListDetailAdapter);
                rv_child.setNestedScrollingEnabled(false);
                // Besides showing or hiding the list, this toggles the no-record text and see-more
                // link from userLog's size.
                UserLog(rv_child, tv_title, ll_seemore, iv_icon, tv_norecord);
                // Animates the child list's opacity to fully opaque.
                rv_child.animate().alpha(1);

                layout_header1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        times_log = times_log + 1;
                        UserLog(rv_child, tv_title, ll_seemore, iv_icon, tv_norecord);
                    }
                });
            }else if(position==3){
                iv_icon.setVisibility(View.VISIBLE);
                LoginPartnerAdapter expandableListDetailAdapter = new LoginPartnerAdapter(ctx, partnerLimit);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
                rv_child.setLayoutManager(mLayoutManager);
                rv_child.setItemAnimator(new DefaultItemAnimator());
                rv_child.setAdapter(expandableListDetailAdapter);
                rv_child.setNestedScrollingEnabled(false);
                // Same flow as the log section, but the checks use partnerLimit and see-more
                // reports partner_more.
                Partner(rv_child, tv_title, ll_seemore, iv_icon, tv_norecord);
                rv_child.animate().alpha(1);

                layout_header1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        times_partner = times_partner + 1;
                        Partner(rv_child, tv_title, ll_seemore, iv_icon, tv_norecord);
                    }
                });
            }else if(position==4){
                iv_icon.setVisibility(View.VISIBLE);
                PaymentTagAdapter expandableListDetailAdapter = new PaymentTagAdapter(ctx, paymentTag);
                expandableListDetailAdapter.setAdapterListener(new PaymentTagAdapter.OnItemClickListener() {
                    @Override
                    public void deleteRecord(PaymentTag paymentTag) {
                        // A delete request from a payment tag row is passed to the outer listener
                        // with the same PaymentTag.
                        listener.deleteRecord(paymentTag);
                    }
                });
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
                rv_child.setLayoutManager(mLayoutManager);
                rv_child.setItemAnimator(new DefaultItemAnimator());
                rv_child.setAdapter(expandableListDetailAdapter);
                rv_child.setNestedScrollingEnabled(false);
                // Payment belongs to the outer adapter, not the holder; the inner class calls it
                // directly.
                Payment(rv_child, tv_title, ll_seemore, iv_icon, tv_norecord);
                rv_child.animate().alpha(1);

                layout_header1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        times_payment = times_payment + 1;
                        Payment(rv_child, tv_title, ll_seemore, iv_icon, tv_norecord);
                    }
                });
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }


        public void UserInfo(RecyclerView showdetails, TextView heading, ImageView indicate) {
            // Even means shown with the up arrow; odd means gone with the down arrow. The heading
            // argument is not read.
            if (times_info % 2 == 0) {
                showdetails.setVisibility(View.VISIBLE);
                Glide.with(ctx).load(R.drawable.expandup).into(indicate);
            } else {
                showdetails.setVisibility(View.GONE);
                Glide.with(ctx).load(R.drawable.expanddown).into(indicate);

            }
        }

        /**
         * Same parity rule as UserInfo, driven by times_mti.
         */
        public void UserMTI(RecyclerView showdetails, TextView heading, ImageView indicate) {
            if (times_mti % 2 == 0) {
                showdetails.setVisibility(View.VISIBLE);
                Glide.with(ctx).load(R.drawable.expandup).into(indicate);
            } else {
                showdetails.setVisibility(View.GONE);
                Glide.with(ctx).load(R.drawable.expanddown).into(indicate);

            }
        }

        public void UserLog(RecyclerView showdetails, TextView heading, LinearLayout seemore, ImageView indicate, TextView norecord) {
            // Example: times_log is 2 after one tap, so the list is shown; with 5 log entries
            // see-more appears, with 4 it stays gone, and with 0 the no-record text shows instead.
            if (times_log % 2 == 0) {
                showdetails.setVisibility(View.VISIBLE);
                showdetails.animate().translationY(0);
                showdetails.setVisibility(View.VISIBLE);
                Glide.with(ctx).load(R.drawable.expandup).into(indicate);
                // No-record and see-more exclude each other here: see-more is only checked when
                // the list is non-empty.
                if(userLog.size()==0){
                    norecord.setVisibility(View.VISIBLE);
                }else{
                    norecord.setVisibility(View.GONE);
                    if(userLog.size()>4){
                        seemore.setVisibility(View.VISIBLE);
                    }else{
                        seemore.setVisibility(View.GONE);
                    }
                }
            } else {
                showdetails.setVisibility(View.GONE);
                // Slides the list up by its current height; on expand, translationY(0) brings it
                // back. A view that was never laid out has height 0, so nothing moves.
                showdetails.animate().translationY(-showdetails.getHeight());
                Glide.with(ctx).load(R.drawable.expanddown).into(indicate);
                // When collapsed, see-more and no-record are both hidden, whatever the list size.
                seemore.setVisibility(View.GONE);
                norecord.setVisibility(View.GONE);
            }

            // The see-more click handler is attached on each bind and each toggle.
            seemore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   listener.click_more();
                }
            });
        }
        /**
         * Mirrors UserLog with times_partner and partnerLimit: an empty list shows no-record, and
         * more than 4 entries shows see-more.
         */
        public void Partner(RecyclerView showdetails, TextView heading, LinearLayout seemore, ImageView indicate, TextView norecord) {
            if (times_partner % 2 == 0) {
                showdetails.setVisibility(View.VISIBLE);
                showdetails.animate().translationY(0);
                Glide.with(ctx).load(R.drawable.expandup).into(indicate);
                if(partnerLimit.size()==0){
                    norecord.setVisibility(View.VISIBLE);
                }else{
                    norecord.setVisibility(View.GONE);
                    if(partnerLimit.size()>4){
                        seemore.setVisibility(View.VISIBLE);
                    }else{
                        seemore.setVisibility(View.GONE);
                    }
                }
            } else {
                showdetails.setVisibility(View.GONE);
                showdetails.animate().translationY(-showdetails.getHeight());
                Glide.with(ctx).load(R.drawable.expanddown).into(indicate);
                seemore.setVisibility(View.GONE);
                norecord.setVisibility(View.GONE);
            }

            seemore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Assumes setAdapterListener has already been called.
                    listener.partner_more();
                }
            });
        }

    }
    /**
     * Unlike UserLog and Partner, the see-more check runs even for an empty list. It gives the
     * same result, because a size of 0 is never above 4.
     */
    public void Payment(RecyclerView showdetails, TextView heading, LinearLayout seemore, ImageView indicate, TextView norecord) {
        if (times_payment % 2 == 0) {
            showdetails.setVisibility(View.VISIBLE);
            showdetails.animate().translationY(0);
            Glide.with(ctx).load(R.drawable.expandup).into(indicate);
            if(paymentTag.size()==0){
                norecord.setVisibility(View.VISIBLE);
            }else{
                norecord.setVisibility(View.GONE);
            }
            if(paymentTag.size()>4){
                seemore.setVisibility(View.VISIBLE);
            }else{
                seemore.setVisibility(View.GONE);
            }
        } else {
            showdetails.setVisibility(View.GONE);
            showdetails.animate().translationY(-showdetails.getHeight());
            Glide.with(ctx).load(R.drawable.expanddown).into(indicate);
            seemore.setVisibility(View.GONE);
            norecord.setVisibility(View.GONE);
        }

        // The see-more handler is replaced on every call, so only the latest one stays attached
        // and it always reports payment_more.
        seemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fired from the payment section's see-more link.
                listener.payment_more();
            }
        });
    }


    /**
     * Shows the view and puts the up arrow as the heading's end drawable, instead of loading it
     * with Glide; see-more depends on userLog's size, using the same threshold of 4.
     */
    public void expand(View showdetails, TextView heading, LinearLayout seemore) {
        //Expand
        showdetails.setVisibility(View.VISIBLE);
        heading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expandup, 0);
        if (userLog.size() > 4) {
            seemore.setVisibility(View.VISIBLE);
        } else {
            seemore.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses expand: hides the view and see-more and switches the heading drawable to the down
     * arrow.
     */
    public void collapse(View showdetails, TextView heading, LinearLayout seemore) {
        //Collapse
        showdetails.setVisibility(View.GONE);
        heading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expanddown, 0);
        seemore.setVisibility(View.GONE);
    }

    //For Listener
    public interface OnItemClickListener {
        /**
         * Fired by the log section's see-more link.
         */
        void click_more();
        /**
         * Relayed from MTIAdapter's toWeb callback.
         */
        void intentWeb();
        /**
         * Fired by the partner section's see-more link.
         */
        void partner_more();
        /**
         * Relayed from PaymentTagAdapter with the tag to delete.
         */
        void deleteRecord(PaymentTag paymentTag);
        void payment_more();
    }

    /**
     * Read at click time rather than bind time, so a listener set after binding is still used.
     */
    OnItemClickListener listener;

    /**
     * A later call replaces the previous listener; there is only one receiver at a time.
     */
    public void setAdapterListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
