/*
 * Exposes the inflated voucher discount code screen as typed view fields through Android data
 * binding and keeps its included toolbar binding in step. A static map gives each view ID and the
 * toolbar include a slot in a 20-entry array, and the constructor fills that array with one
 * mapBindings walk and casts the entries into fields. Dirty bits, read and written under the
 * binding's own lock, track whether the toolbar changed (value 1) or everything was invalidated
 * (value 2). executeBindings clears them and rebinds only the toolbar. The inflate overloads go
 * either to DataBindingUtil or to bind, which checks the root tag.
 */
package asia.mcalls.mspot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class ActivityVoucherDiscountCodeBinding extends ViewDataBinding {
    /**
     * Slot 0, the root, holds the toolbar include, whose binding lands in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource ID to its slot, covering slots 2 to 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ImageView ivCopy;
    @NonNull
    public final ImageView ivQr;
    @NonNull
    public final ImageView ivVoucher;
    @NonNull
    public final ImageView ivVoucherLogo;
    @NonNull
    public final RelativeLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutCopy;
    @NonNull
    public final RelativeLayout layoutImage;
    @NonNull
    public final RelativeLayout layoutQr;
    @NonNull
    public final RelativeLayout layoutVoucherImage;
    @NonNull
    public final LinearLayout layoutVoucherInfo;
    /**
     * Slot 0, the root RelativeLayout; only its tag is touched here.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    public final LayoutToolbarCommonBinding toolbarLayout;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvCopyCode;
    @NonNull
    public final TextView tvQrCode;
    @NonNull
    public final TextView tvVoucherInfoCode;
    @NonNull
    public final TextView tvVoucherInfoTitle;
    @NonNull
    public final TextView tvVoucherInfoValid;
    @NonNull
    public final TextView tvVoucherTitle;

    static {
        // Sized to 20 slots: the root, the toolbar and 18 views with IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_common"}, new int[]{1},
                new int[]{R.layout.layout_toolbar_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_image, 2);
        sViewsWithIds.put(R.id.iv_voucher_logo, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.tv_voucher_title, 5);
        sViewsWithIds.put(R.id.tv_amount, 6);
        sViewsWithIds.put(R.id.layout_voucherImage, 7);
        sViewsWithIds.put(R.id.iv_voucher, 8);
        sViewsWithIds.put(R.id.layout_voucher_info, 9);
        sViewsWithIds.put(R.id.tv_voucher_info_title, 10);
        sViewsWithIds.put(R.id.tv_voucher_info_code, 11);
        sViewsWithIds.put(R.id.layout_copy, 12);
        sViewsWithIds.put(R.id.iv_copy, 13);
        sViewsWithIds.put(R.id.tv_copy_code, 14);
        sViewsWithIds.put(R.id.layout_qr, 15);
        sViewsWithIds.put(R.id.iv_qr, 16);
        sViewsWithIds.put(R.id.tv_qr_code, 17);
        sViewsWithIds.put(R.id.tv_voucher_info_valid, 18);
        sViewsWithIds.put(R.id.btn_confirm, 19);
    }

    public ActivityVoucherDiscountCodeBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count of 1 reserves local field 0 for observing the toolbar binding.
        super(bindingComponent, root, 1);
        // The count 20 equals the highest slot used, 19, plus one, so every cast below indexes
        // inside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[19];
        this.ivCopy = (ImageView) bindings[13];
        this.ivQr = (ImageView) bindings[16];
        this.ivVoucher = (ImageView) bindings[8];
        this.ivVoucherLogo = (ImageView) bindings[3];
        this.layoutContent = (RelativeLayout) bindings[4];
        this.layoutCopy = (RelativeLayout) bindings[12];
        this.layoutImage = (RelativeLayout) bindings[2];
        this.layoutQr = (RelativeLayout) bindings[15];
        this.layoutVoucherImage = (RelativeLayout) bindings[7];
        this.layoutVoucherInfo = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's string layout tag after mapping; setRootTag then ties this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.toolbarLayout = (LayoutToolbarCommonBinding) bindings[1];
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // here.
        setContainedBinding(this.toolbarLayout);
        this.tvAmount = (TextView) bindings[6];
        this.tvCopyCode = (TextView) bindings[14];
        this.tvQrCode = (TextView) bindings[17];
        this.tvVoucherInfoCode = (TextView) bindings[11];
        this.tvVoucherInfoTitle = (TextView) bindings[10];
        this.tvVoucherInfoValid = (TextView) bindings[18];
        this.tvVoucherTitle = (TextView) bindings[5];
        setRootTag(root);
        // Schedules the first pass so the toolbar is bound before first use.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 2, cascades invalidation to the toolbar and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while any local bit is set or the toolbar has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner on to the toolbar binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Every call stores nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    /**
     * Only local field 0, the toolbar binding reserved by the constructor's count of 1, is
     * handled; other IDs return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout(
                        (LayoutToolbarCommonBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Property ID 0 sets bit 1 so that a rebind follows; for example, flags of 2 become 3. Other
     * property IDs return false.
     */
    private boolean onChangeToolbarLayout(LayoutToolbarCommonBinding layoutToolbarCommonBinding,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Swaps the flags to 0 under the lock, then rebinds the toolbar; no view of this layout is
     * written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarLayout);
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true, the tree is added to root.
     */
    @NonNull
    public static ActivityVoucherDiscountCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoucherDiscountCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, which is cast to this
        // class.
        return (ActivityVoucherDiscountCodeBinding)DataBindingUtil
                .inflate(inflater, R.layout.activity_voucher_discount_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVoucherDiscountCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent and binds through bind, so the tag check runs.
     */
    @NonNull
    public static ActivityVoucherDiscountCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_voucher_discount_code, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVoucherDiscountCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects a view whose tag isn't layout/activity_voucher_discount_code_0, a null tag included,
     * with a RuntimeException naming the tag it found.
     */
    @NonNull
    public static ActivityVoucherDiscountCodeBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_voucher_discount_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoucherDiscountCodeBinding(bindingComponent, view);
    }
}
