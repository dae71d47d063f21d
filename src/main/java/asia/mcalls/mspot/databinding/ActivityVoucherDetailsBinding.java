/*
 * Wraps the inflated voucher-details screen in an Android data binding object that hands out its
 * views as typed fields and keeps one included toolbar binding in step. The static block gives
 * each view ID and the toolbar include a fixed slot, and the constructor has mapBindings walk the
 * view tree once into a 39-slot array whose entries are cast into fields. A single long of dirty
 * bits, guarded by synchronizing on the binding, records pending work: invalidateAll and toolbar
 * change callbacks set bits, and executeBindings clears them and rebinds the toolbar. The static
 * inflate and bind factories build instances, and bind rejects a root whose layout tag doesn't
 * match.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class ActivityVoucherDetailsBinding extends ViewDataBinding {
    /**
     * Describes the single include: inside slot 0 (the root), the toolbar layout whose binding is
     * stored in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource ID to its slot in the array from mapBindings; slots 2 to 38 are
     * used here, since 0 and 1 hold the root and the toolbar include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonBack;
    @NonNull
    public final Button buttonRedeem;
    @NonNull
    public final Button buttonTransfer;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final RelativeLayout layoutVoucherInfo;
    @NonNull
    public final LinearLayout llContact;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llHowToRedeem;
    @NonNull
    public final LinearLayout llTnc;
    @NonNull
    public final LinearLayout llVoucherInfo;
    /**
     * Slot 0, the root RelativeLayout; only its tag is touched by this class.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Pending-rebind bits: value 1 marks a change reported by the toolbar binding, value 2 marks a
     * full invalidation. Starting at -1, with every bit set, makes hasPendingBindings true before
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rowPurchase;
    @NonNull
    public final RelativeLayout rowTransaction;
    @NonNull
    public final RelativeLayout rowVoucher;
    @NonNull
    public final ScrollView svContent;
    /**
     * Binding for the included toolbar from slot 1; its rebinds, pending state and lifecycle owner
     * are all driven from this binding.
     */
    @Nullable
    public final LayoutToolbarCommonBinding toolbarLayout;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final WebView tvCall;
    @NonNull
    public final TextView tvContactTitle;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvExpiry;
    @NonNull
    public final TextView tvHowToRedeemTitle;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvPurchaseDate;
    @NonNull
    public final TextView tvPurchaseDateTitle;
    @NonNull
    public final TextView tvSymbolPurchase;
    @NonNull
    public final TextView tvSymbolTransaction;
    @NonNull
    public final TextView tvSymbolVoucher;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTncTitle;
    @NonNull
    public final TextView tvTransaction;
    @NonNull
    public final TextView tvTransactionTitle;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvVoucher;
    @NonNull
    public final TextView tvVoucherInfoTitle;
    @NonNull
    public final TextView tvVoucherTitle;
    @NonNull
    public final WebView wvHowToRedeem;
    @NonNull
    public final WebView wvTnc;

    static {
        // Sized to the same 39 slots that the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // Inside slot 0, the include named layout_toolbar_common is bound into slot 1 from the
        // R.layout.layout_toolbar_common resource.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_common"}, new int[]{1},
                new int[]{R.layout.layout_toolbar_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_content, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_type, 6);
        sViewsWithIds.put(R.id.tv_amount, 7);
        sViewsWithIds.put(R.id.tv_description, 8);
        sViewsWithIds.put(R.id.tv_expiry, 9);
        sViewsWithIds.put(R.id.ll_voucher_info, 10);
        sViewsWithIds.put(R.id.tv_voucher_info_title, 11);
        sViewsWithIds.put(R.id.layout_voucher_info, 12);
        sViewsWithIds.put(R.id.row_purchase, 13);
        sViewsWithIds.put(R.id.tv_purchase_date_title, 14);
        sViewsWithIds.put(R.id.tv_symbol_purchase, 15);
        sViewsWithIds.put(R.id.tv_purchase_date, 16);
        sViewsWithIds.put(R.id.row_transaction, 17);
        sViewsWithIds.put(R.id.tv_transaction_title, 18);
        sViewsWithIds.put(R.id.tv_symbol_transaction, 19);
        sViewsWithIds.put(R.id.tv_transaction, 20);
        sViewsWithIds.put(R.id.row_voucher, 21);
        sViewsWithIds.put(R.id.tv_voucher_title, 22);
        sViewsWithIds.put(R.id.tv_symbol_voucher, 23);
        sViewsWithIds.put(R.id.tv_voucher, 24);
        sViewsWithIds.put(R.id.ll_how_to_redeem, 25);
        sViewsWithIds.put(R.id.tv_how_to_redeem_title, 26);
        sViewsWithIds.put(R.id.wv_how_to_redeem, 27);
        sViewsWithIds.put(R.id.ll_contact, 28);
        sViewsWithIds.put(R.id.tv_contact_title, 29);
        sViewsWithIds.put(R.id.tv_call, 30);
        sViewsWithIds.put(R.id.tv_email, 31);
        sViewsWithIds.put(R.id.tv_location, 32);
        sViewsWithIds.put(R.id.ll_tnc, 33);
        sViewsWithIds.put(R.id.tv_tnc_title, 34);
        sViewsWithIds.put(R.id.wv_tnc, 35);
        sViewsWithIds.put(R.id.button_back, 36);
        sViewsWithIds.put(R.id.button_transfer, 37);
        sViewsWithIds.put(R.id.button_redeem, 38);
    }

    /**
     * Builds the binding over an already inflated root, which must be a tree of
     * activity_voucher_details; bind checks this through the root tag before calling here.
     */
    public ActivityVoucherDetailsBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The last argument reserves one observed local field, ID 0, which onFieldChange maps to
        // the toolbar binding.
        super(bindingComponent, root, 1);
        // Walks the tree once, placing each view whose ID is in sViewsWithIds at its slot, the
        // root at 0 and the toolbar's binding at 1; the count 39 is the highest slot, 38, plus
        // one.
        Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.buttonBack = (Button) bindings[36];
        this.buttonRedeem = (Button) bindings[38];
        this.buttonTransfer = (Button) bindings[37];
        this.ivImg = (ImageView) bindings[3];
        this.layoutVoucherInfo = (RelativeLayout) bindings[12];
        this.llContact = (LinearLayout) bindings[28];
        this.llContent = (LinearLayout) bindings[4];
        this.llHowToRedeem = (LinearLayout) bindings[25];
        this.llTnc = (LinearLayout) bindings[33];
        this.llVoucherInfo = (LinearLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the string layout tag on the root once the tree is mapped; setRootTag below then
        // registers this binding on the root.
        this.mboundView0.setTag(null);
        this.rowPurchase = (RelativeLayout) bindings[13];
        this.rowTransaction = (RelativeLayout) bindings[17];
        this.rowVoucher = (RelativeLayout) bindings[21];
        this.svContent = (ScrollView) bindings[2];
        this.toolbarLayout = (LayoutToolbarCommonBinding) bindings[1];
        // Makes this binding the toolbar's container, so rebind requests from the toolbar go
        // through this binding.
        setContainedBinding(this.toolbarLayout);
        this.tvAmount = (TextView) bindings[7];
        this.tvCall = (WebView) bindings[30];
        this.tvContactTitle = (TextView) bindings[29];
        this.tvDescription = (TextView) bindings[8];
        this.tvEmail = (TextView) bindings[31];
        this.tvExpiry = (TextView) bindings[9];
        this.tvHowToRedeemTitle = (TextView) bindings[26];
        this.tvLocation = (TextView) bindings[32];
        this.tvPurchaseDate = (TextView) bindings[16];
        this.tvPurchaseDateTitle = (TextView) bindings[14];
        this.tvSymbolPurchase = (TextView) bindings[15];
        this.tvSymbolTransaction = (TextView) bindings[19];
        this.tvSymbolVoucher = (TextView) bindings[23];
        this.tvTitle = (TextView) bindings[5];
        this.tvTncTitle = (TextView) bindings[34];
        this.tvTransaction = (TextView) bindings[20];
        this.tvTransactionTitle = (TextView) bindings[18];
        this.tvType = (TextView) bindings[6];
        this.tvVoucher = (TextView) bindings[24];
        this.tvVoucherInfoTitle = (TextView) bindings[11];
        this.tvVoucherTitle = (TextView) bindings[22];
        this.wvHowToRedeem = (WebView) bindings[27];
        this.wvTnc = (WebView) bindings[35];
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so this binding and the toolbar are
        // bound before first use.
        invalidateAll();
    }

    /**
     * Forces a full rebind by setting only bit 2 and replacing any earlier bits, then cascades to
     * the toolbar before scheduling a pass. The flag write takes the same lock as executeBindings.
     * Example: flags of 1 after a toolbar change become 2 here, then 0 after executeBindings.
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
     * Reports work if this binding has any dirty bit or the toolbar still has pending bindings of
     * its own; the flag read takes the same lock as the writes.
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
     * Forwards the owner to the toolbar so that both bindings use the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores nothing and returns true for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    /**
     * Called back when an observed local field changes; only local field 0, the toolbar binding,
     * is handled, and any other ID yields false.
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
     * Sets bit 1 when the toolbar reports property ID 0 and returns true so the change counts as
     * handled; any other property ID is ignored and returns false.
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
     * Runs a scheduled pass: it takes and clears the dirty bits under the lock, so changes
     * arriving later set fresh bits for the next pass, then runs the toolbar's pending bindings.
     * No view of this layout is written here.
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
     * Uses the default DataBindingComponent; with attachToRoot true, the new tree is added to
     * root.
     */
    @NonNull
    public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, which is cast here to this
        // class.
        return (ActivityVoucherDetailsBinding)DataBindingUtil
                .inflate(inflater, R.layout.activity_voucher_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind, so the tag check
     * applies.
     */
    @NonNull
    public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_voucher_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVoucherDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an inflated view. The root must carry the tag layout/activity_voucher_details_0;
     * otherwise a RuntimeException naming the tag it found is thrown, and a null tag fails the
     * same way.
     */
    @NonNull
    public static ActivityVoucherDetailsBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_voucher_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoucherDetailsBinding(bindingComponent, view);
    }
}
