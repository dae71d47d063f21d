/*
 * Wraps the views of the fragment_new_m2care layout in typed public fields, so callers reach them
 * without findViewById. The constructor has mapBindings walk the inflated tree once, filling a
 * 24-slot array by the id-to-slot table from the static block, then casts each slot into its
 * field. Every inflate and bind factory ends in that constructor, and bind first checks the root's
 * layout tag. The layout declares no variables or observables, so the rebind cycle (invalidateAll,
 * requestRebind, executeBindings) only sets and clears the dirty flag.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class FragmentNewM2careBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending; it starts at -1 (all bits set) and the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Every view field is final and set once in the constructor; its declared type must match the
     * layout's view class or the cast there throws ClassCastException.
     */
    @NonNull
    public final LinearLayout btnM2careDetail;
    @NonNull
    public final ImageButton btnTopUp;
    @NonNull
    public final ImageView imageView35;
    @NonNull
    public final ImageView imageView49;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final RelativeLayout layoutMaintenance;
    @NonNull
    public final RelativeLayout layoutTopup;
    @NonNull
    public final LinearLayout ly;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView textViewMaintenance;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvTopupTitle;
    @NonNull
    public final TextView txtBalance;
    @NonNull
    public final TextView txtBalanceExpiry;
    @NonNull
    public final TextView txtBatch;
    @NonNull
    public final TextView txtM2careAirtime;
    @NonNull
    public final TextView txtMsisdn;
    @NonNull
    public final TextView txtStatus;
    @NonNull
    public final TextView txtUsername;
    @NonNull
    public final ViewPager viewpager;

    // View ids mapped to their index in the bindings array
    static {
        // Slot 0 is kept for the root, so ids start at 1; for example, R.id.txt_balance maps to
        // 14, and the constructor reads txtBalance from bindings[14], so both numbers must change
        // together.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.imageView_back, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
        sViewsWithIds.put(R.id.main_layout, 5);
        sViewsWithIds.put(R.id.imageView35, 6);
        sViewsWithIds.put(R.id.ly, 7);
        sViewsWithIds.put(R.id.txt_status, 8);
        sViewsWithIds.put(R.id.txt_username, 9);
        sViewsWithIds.put(R.id.txt_batch, 10);
        sViewsWithIds.put(R.id.txt_msisdn, 11);
        sViewsWithIds.put(R.id.btn_m2care_detail, 12);
        sViewsWithIds.put(R.id.txt_m2care_airtime, 13);
        sViewsWithIds.put(R.id.txt_balance, 14);
        sViewsWithIds.put(R.id.txt_balance_expiry, 15);
        sViewsWithIds.put(R.id.layout_topup, 16);
        sViewsWithIds.put(R.id.tv_topup_title, 17);
        sViewsWithIds.put(R.id.btn_topUp, 18);
        sViewsWithIds.put(R.id.tabs, 19);
        sViewsWithIds.put(R.id.viewpager, 20);
        sViewsWithIds.put(R.id.layout_maintenance, 21);
        sViewsWithIds.put(R.id.imageView49, 22);
        sViewsWithIds.put(R.id.textView_maintenance, 23);
    }

    public FragmentNewM2careBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 24 is the slot count: the root in slot 0 plus the 23 ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.btnM2careDetail = (LinearLayout) bindings[12];
        this.btnTopUp = (ImageButton) bindings[18];
        this.imageView35 = (ImageView) bindings[6];
        this.imageView49 = (ImageView) bindings[22];
        this.imageViewBack = (ImageView) bindings[3];
        this.ivMore = (ImageView) bindings[4];
        this.layoutMain = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked; setRootTag below then ties this binding
        // to the root so DataBindingUtil.getBinding can find it.
        this.layoutMain.setTag(null);
        this.layoutMaintenance = (RelativeLayout) bindings[21];
        this.layoutTopup = (RelativeLayout) bindings[16];
        this.ly = (LinearLayout) bindings[7];
        this.mainLayout = (LinearLayout) bindings[5];
        this.tabs = (TabLayout) bindings[19];
        this.textViewMaintenance = (TextView) bindings[23];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.tvTopupTitle = (TextView) bindings[17];
        this.txtBalance = (TextView) bindings[14];
        this.txtBalanceExpiry = (TextView) bindings[15];
        this.txtBatch = (TextView) bindings[10];
        this.txtM2careAirtime = (TextView) bindings[13];
        this.txtMsisdn = (TextView) bindings[11];
        this.txtStatus = (TextView) bindings[8];
        this.txtUsername = (TextView) bindings[9];
        this.viewpager = (ViewPager) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this keeps reads and writes of mDirtyFlags from interleaving between callers
        // on different threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so nothing is stored and true comes back for every
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting together under the lock means an invalidateAll that arrives
        // afterwards leaves a fresh dirty bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentNewM2careBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewM2careBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, attaching only when attachToRoot is
        // true, and binds the result.
        return DataBindingUtil.<FragmentNewM2careBinding>inflate(inflater, R.layout.fragment_new_m2care, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewM2careBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewM2careBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container supplies layout params, then goes through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_new_m2care, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNewM2careBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewM2careBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from fragment_new_m2care; a root from fragment_new_mrs
        // carries "layout/fragment_new_mrs_0" and throws here.
        if (!"layout/fragment_new_m2care_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewM2careBinding(bindingComponent, view);
    }
}
