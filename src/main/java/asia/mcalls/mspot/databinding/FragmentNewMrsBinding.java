/*
 * Gives typed access to every view with an id in the fragment_new_mrs layout: toolbar, profile
 * card with balances, three point-summary blocks and an image slider. The constructor calls
 * mapBindings once to walk the inflated tree into a 62-slot array, using the id-to-slot table
 * filled in the static block, and casts each slot into a final public field. The static inflate
 * and bind overloads all funnel into that constructor, and bind first confirms the view came from
 * this layout by its root tag. There are no layout variables or observables, so invalidateAll,
 * requestRebind and executeBindings only raise and lower the dirty flag.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.daimajia.slider.library.SliderLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentNewMrsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits; nonzero means executeBindings still has to run. The initial -1 has all bits set,
     * and the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Every view field is final and assigned once in the constructor by cast from its slot, so a
     * view-class change in the layout needs the matching field type changed here.
     */
    @NonNull
    public final LinearLayout awardedDetailLayout;
    @NonNull
    public final LinearLayout awardedRedemptionLayout;
    @NonNull
    public final LinearLayout awardedTopupLayout;
    @NonNull
    public final LinearLayout awardedUsageLayout;
    @NonNull
    public final LinearLayout btnAccount;
    @NonNull
    public final LinearLayout btnBarcode;
    @NonNull
    public final LinearLayout btnMrsAwarded;
    @NonNull
    public final LinearLayout btnMrsEarned;
    @NonNull
    public final LinearLayout btnMrsPending;
    @NonNull
    public final ImageView btnQrcode;
    @NonNull
    public final TextView dashTxtAirtimeBal;
    @NonNull
    public final TextView dashTxtAmount;
    @NonNull
    public final TextView dashTxtMobiNo;
    @NonNull
    public final TextView dashTxtMobileNo;
    @NonNull
    public final TextView dashTxtMrs;
    @NonNull
    public final TextView dashTxtMrsBal;
    @NonNull
    public final TextView dashTxtProfileName;
    @NonNull
    public final LinearLayout earnDetailLayout;
    @NonNull
    public final LinearLayout earnRedemptionLayout;
    @NonNull
    public final LinearLayout earnTopupLayout;
    @NonNull
    public final LinearLayout earnUsageLayout;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageViewBack;
    /**
     * CircleImageView and SliderLayout come from third-party libraries; the casts need the layout
     * to use those exact classes at these ids.
     */
    @NonNull
    public final CircleImageView imageviewDrawerProfile;
    @NonNull
    public final CircleImageView imageviewDrawerProfile2;
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final LinearLayout layoutRow5;
    @NonNull
    public final ImageView mrsMore;
    @NonNull
    public final LinearLayout pendingDetailLayout;
    @NonNull
    public final LinearLayout pendingRedemptionLayout;
    @NonNull
    public final LinearLayout pendingTopupLayout;
    @NonNull
    public final LinearLayout pendingUsageLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final SliderLayout slider;
    @NonNull
    public final TextView textViewAwardRedemption;
    @NonNull
    public final TextView textViewAwardRedemptionTitle;
    @NonNull
    public final TextView textViewAwardTopup;
    @NonNull
    public final TextView textViewAwardTopupTitle;
    @NonNull
    public final TextView textViewAwardUsage;
    @NonNull
    public final TextView textViewAwardUsageTitle;
    @NonNull
    public final TextView textViewEarnRedemption;
    @NonNull
    public final TextView textViewEarnRedemptionTitle;
    @NonNull
    public final TextView textViewEarnTopup;
    @NonNull
    public final TextView textViewEarnTopupTitle;
    @NonNull
    public final TextView textViewEarnUsage;
    @NonNull
    public final TextView textViewEarnUsageTitle;
    @NonNull
    public final TextView textViewPendingRedemption;
    @NonNull
    public final TextView textViewPendingRedemptionTitle;
    @NonNull
    public final TextView textViewPendingTopup;
    @NonNull
    public final TextView textViewPendingTopupTitle;
    @NonNull
    public final TextView textViewPendingUsage;
    @NonNull
    public final TextView textViewPendingUsageTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView txtTitleTotalAwarded;
    @NonNull
    public final TextView txtTitleTotalEarned;
    @NonNull
    public final TextView txtTitleTotalPending;
    @NonNull
    public final TextView txtTotalAwarded;
    @NonNull
    public final TextView txtTotalEarned;
    @NonNull
    public final TextView txtTotalPending;

    // View ids mapped to their index in the bindings array
    static {
        // Slot 0 is the root, so numbering starts at 1 and follows the order views are listed,
        // ending at 61.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.imageView_back, 3);
        sViewsWithIds.put(R.id.mrs_more, 4);
        // Slots 5 to 17 cover the scroll view and the profile card: account button, two profile
        // images, name, mobile numbers, barcode and QR buttons, airtime and points balances.
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.btn_account, 6);
        sViewsWithIds.put(R.id.imageview_drawer_profile, 7);
        sViewsWithIds.put(R.id.imageview_drawer_profile2, 8);
        sViewsWithIds.put(R.id.dash_txt_profile_name, 9);
        sViewsWithIds.put(R.id.dash_txt_mobi_no, 10);
        sViewsWithIds.put(R.id.btn_barcode, 11);
        sViewsWithIds.put(R.id.dash_txt_mobile_no, 12);
        sViewsWithIds.put(R.id.btn_qrcode, 13);
        sViewsWithIds.put(R.id.dash_txt_airtime_bal, 14);
        sViewsWithIds.put(R.id.dash_txt_amount, 15);
        sViewsWithIds.put(R.id.dash_txt_mrs_bal, 16);
        sViewsWithIds.put(R.id.dash_txt_mrs, 17);
        // The awarded block runs 18 to 31: button, icon, total title and value, detail layout,
        // then three rows (redemption, top-up, usage) each holding a layout, a title and a value.
        sViewsWithIds.put(R.id.btn_mrs_awarded, 18);
        sViewsWithIds.put(R.id.imageView4, 19);
        sViewsWithIds.put(R.id.txt_title_total_awarded, 20);
        sViewsWithIds.put(R.id.txt_total_awarded, 21);
        sViewsWithIds.put(R.id.awarded_detail_layout, 22);
        sViewsWithIds.put(R.id.awarded_redemption_layout, 23);
        sViewsWithIds.put(R.id.textView_award_redemption_title, 24);
        sViewsWithIds.put(R.id.textView_award_redemption, 25);
        sViewsWithIds.put(R.id.awarded_topup_layout, 26);
        sViewsWithIds.put(R.id.textView_award_topup_title, 27);
        sViewsWithIds.put(R.id.textView_award_topup, 28);
        sViewsWithIds.put(R.id.awarded_usage_layout, 29);
        sViewsWithIds.put(R.id.textView_award_usage_title, 30);
        sViewsWithIds.put(R.id.textView_award_usage, 31);
        // The pending block repeats the awarded layout 14 slots later (32 to 45); for example,
        // textView_award_usage is 31 and textView_pending_usage is 45.
        sViewsWithIds.put(R.id.btn_mrs_pending, 32);
        sViewsWithIds.put(R.id.imageView5, 33);
        sViewsWithIds.put(R.id.txt_title_total_pending, 34);
        sViewsWithIds.put(R.id.txt_total_pending, 35);
        sViewsWithIds.put(R.id.pending_detail_layout, 36);
        sViewsWithIds.put(R.id.pending_redemption_layout, 37);
        sViewsWithIds.put(R.id.textView_pending_redemption_title, 38);
        sViewsWithIds.put(R.id.textView_pending_redemption, 39);
        sViewsWithIds.put(R.id.pending_topup_layout, 40);
        sViewsWithIds.put(R.id.textView_pending_topup_title, 41);
        sViewsWithIds.put(R.id.textView_pending_topup, 42);
        sViewsWithIds.put(R.id.pending_usage_layout, 43);
        sViewsWithIds.put(R.id.textView_pending_usage_title, 44);
        sViewsWithIds.put(R.id.textView_pending_usage, 45);
        // The earned block follows another 14 slots on (46 to 59), so textView_earn_usage lands at
        // 59; inserting a view into one block shifts every later number and its constructor index.
        sViewsWithIds.put(R.id.btn_mrs_earned, 46);
        sViewsWithIds.put(R.id.imageView6, 47);
        sViewsWithIds.put(R.id.txt_title_total_earned, 48);
        sViewsWithIds.put(R.id.txt_total_earned, 49);
        sViewsWithIds.put(R.id.earn_detail_layout, 50);
        sViewsWithIds.put(R.id.earn_redemption_layout, 51);
        sViewsWithIds.put(R.id.textView_earn_redemption_title, 52);
        sViewsWithIds.put(R.id.textView_earn_redemption, 53);
        sViewsWithIds.put(R.id.earn_topup_layout, 54);
        sViewsWithIds.put(R.id.textView_earn_topup_title, 55);
        sViewsWithIds.put(R.id.textView_earn_topup, 56);
        sViewsWithIds.put(R.id.earn_usage_layout, 57);
        sViewsWithIds.put(R.id.textView_earn_usage_title, 58);
        sViewsWithIds.put(R.id.textView_earn_usage, 59);
        sViewsWithIds.put(R.id.layout_row5, 60);
        // The slider takes the last slot, 61, which is why the array holds 62 entries.
        sViewsWithIds.put(R.id.slider, 61);
    }

    public FragmentNewMrsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable local fields; having none is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // 62 slots: the root at 0 plus the 61 registered ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds);
        // Assignments are alphabetical by field name, not by slot, so each index must be checked
        // against the static table; for example, awardedTopupLayout reads slot 26 because
        // R.id.awarded_topup_layout maps to 26.
        this.awardedDetailLayout = (LinearLayout) bindings[22];
        this.awardedRedemptionLayout = (LinearLayout) bindings[23];
        this.awardedTopupLayout = (LinearLayout) bindings[26];
        this.awardedUsageLayout = (LinearLayout) bindings[29];
        this.btnAccount = (LinearLayout) bindings[6];
        this.btnBarcode = (LinearLayout) bindings[11];
        this.btnMrsAwarded = (LinearLayout) bindings[18];
        this.btnMrsEarned = (LinearLayout) bindings[46];
        this.btnMrsPending = (LinearLayout) bindings[32];
        this.btnQrcode = (ImageView) bindings[13];
        this.dashTxtAirtimeBal = (TextView) bindings[14];
        this.dashTxtAmount = (TextView) bindings[15];
        this.dashTxtMobiNo = (TextView) bindings[10];
        this.dashTxtMobileNo = (TextView) bindings[12];
        this.dashTxtMrs = (TextView) bindings[17];
        this.dashTxtMrsBal = (TextView) bindings[16];
        this.dashTxtProfileName = (TextView) bindings[9];
        this.earnDetailLayout = (LinearLayout) bindings[50];
        this.earnRedemptionLayout = (LinearLayout) bindings[51];
        this.earnTopupLayout = (LinearLayout) bindings[54];
        this.earnUsageLayout = (LinearLayout) bindings[57];
        this.imageView4 = (ImageView) bindings[19];
        this.imageView5 = (ImageView) bindings[33];
        this.imageView6 = (ImageView) bindings[47];
        this.imageViewBack = (ImageView) bindings[3];
        this.imageviewDrawerProfile = (CircleImageView) bindings[7];
        this.imageviewDrawerProfile2 = (CircleImageView) bindings[8];
        // The root has no id entry in the table; mapBindings always places the root view itself in
        // slot 0.
        this.layoutMain = (RelativeLayout) bindings[0];
        // Removes the layout marker tag bind relied on; setRootTag then attaches this binding to
        // the root for DataBindingUtil.getBinding.
        this.layoutMain.setTag(null);
        this.layoutRow5 = (LinearLayout) bindings[60];
        this.mrsMore = (ImageView) bindings[4];
        this.pendingDetailLayout = (LinearLayout) bindings[36];
        this.pendingRedemptionLayout = (LinearLayout) bindings[37];
        this.pendingTopupLayout = (LinearLayout) bindings[40];
        this.pendingUsageLayout = (LinearLayout) bindings[43];
        this.scrollView = (ScrollView) bindings[5];
        this.slider = (SliderLayout) bindings[61];
        // In each summary row the title sits one slot before its value, for example redemption
        // title 24 and value 25.
        this.textViewAwardRedemption = (TextView) bindings[25];
        this.textViewAwardRedemptionTitle = (TextView) bindings[24];
        this.textViewAwardTopup = (TextView) bindings[28];
        this.textViewAwardTopupTitle = (TextView) bindings[27];
        this.textViewAwardUsage = (TextView) bindings[31];
        this.textViewAwardUsageTitle = (TextView) bindings[30];
        this.textViewEarnRedemption = (TextView) bindings[53];
        this.textViewEarnRedemptionTitle = (TextView) bindings[52];
        this.textViewEarnTopup = (TextView) bindings[56];
        this.textViewEarnTopupTitle = (TextView) bindings[55];
        this.textViewEarnUsage = (TextView) bindings[59];
        this.textViewEarnUsageTitle = (TextView) bindings[58];
        this.textViewPendingRedemption = (TextView) bindings[39];
        this.textViewPendingRedemptionTitle = (TextView) bindings[38];
        this.textViewPendingTopup = (TextView) bindings[42];
        this.textViewPendingTopupTitle = (TextView) bindings[41];
        this.textViewPendingUsage = (TextView) bindings[45];
        this.textViewPendingUsageTitle = (TextView) bindings[44];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.txtTitleTotalAwarded = (TextView) bindings[20];
        this.txtTitleTotalEarned = (TextView) bindings[48];
        this.txtTitleTotalPending = (TextView) bindings[34];
        this.txtTotalAwarded = (TextView) bindings[21];
        this.txtTotalEarned = (TextView) bindings[49];
        this.txtTotalPending = (TextView) bindings[35];
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronizing on this guards mDirtyFlags, which invalidateAll, hasPendingBindings and
        // executeBindings all touch.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings to a later pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child bindings, the flag alone decides whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored because the layout declares no variables; every id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so false is returned for every change callback.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means an invalidateAll arriving
        // afterwards sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentNewMrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which stays null unless one was set
        // through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewMrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, attaching only when
        // attachToRoot is true, then binds the result.
        return DataBindingUtil.<FragmentNewMrsBinding>inflate(inflater, R.layout.fragment_new_mrs, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewMrsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewMrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, so the root gets no layout params from a
        // container, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_new_mrs, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNewMrsBinding bind(@NonNull View view) {
        // Uses the default component, then applies the same tag check.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewMrsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a view from any other layout; a fragment_new_m2care root
        // carries "layout/fragment_new_m2care_0" and fails here.
        if (!"layout/fragment_new_mrs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps the whole tree, then schedules the first rebind.
        return new FragmentNewMrsBinding(bindingComponent, view);
    }
}
