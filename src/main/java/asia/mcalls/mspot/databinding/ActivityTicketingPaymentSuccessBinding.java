/*
 * Binds the payment-success screen's layout to typed view fields, so callers reach its views
 * without lookups. Static tables give each view a slot in a 17-entry array: slot 0 is the root,
 * slot 1 is the included toolbar layout, and slots 2 to 16 are the views with ids. The constructor
 * casts each slot into its field. A single long, mDirtyFlags, records pending work. Marking work
 * pending, checking for it, running it and setting the lifecycle owner are each passed on to the
 * toolbar binding, which keeps the two in step.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class ActivityTicketingPaymentSuccessBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final ImageView ivTransaction;
    @NonNull
    public final RelativeLayout layoutTransaction;
    @Nullable
    public final LayoutToolbarTicketingPaymentSuccessBinding toolbarLayout;
    @NonNull
    public final TextView tvCreditAmount;
    @NonNull
    public final TextView tvCreditAmountLabel;
    @NonNull
    public final TextView tvDatetime;
    @NonNull
    public final TextView tvEvent;
    @NonNull
    public final TextView tvEventLabel;
    @NonNull
    public final TextView tvMaAmount;
    @NonNull
    public final TextView tvMaAmountLabel;
    @NonNull
    public final TextView tvSymbol;
    @NonNull
    public final TextView tvSymbolName;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvTotalLabel;
    @NonNull
    public final TextView tvTransactionid;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // 17 is the slot count and must match the size given to mapBindings. The include is
        // declared under slot 0, the root, and its nested toolbar binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_ticketing_payment_success"}, new int[]{1}, new int[]{R.layout.layout_toolbar_ticketing_payment_success});
        // Slots here start at 2 so they never clash with the root's slot 0 or the include's slot
        // 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_transaction, 2);
        sViewsWithIds.put(R.id.iv_transaction, 3);
        sViewsWithIds.put(R.id.tv_transactionid, 4);
        sViewsWithIds.put(R.id.tv_datetime, 5);
        sViewsWithIds.put(R.id.tv_eventLabel, 6);
        sViewsWithIds.put(R.id.tv_symbol, 7);
        sViewsWithIds.put(R.id.tv_event, 8);
        sViewsWithIds.put(R.id.tv_totalLabel, 9);
        sViewsWithIds.put(R.id.tv_symbol_name, 10);
        sViewsWithIds.put(R.id.tv_total, 11);
        sViewsWithIds.put(R.id.tv_maAmount_label, 12);
        sViewsWithIds.put(R.id.tv_maAmount, 13);
        sViewsWithIds.put(R.id.tv_creditAmount_label, 14);
        sViewsWithIds.put(R.id.tv_creditAmount, 15);
        sViewsWithIds.put(R.id.btn_ok, 16);
    }

    public ActivityTicketingPaymentSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. Local field 0 is the toolbar binding, and
        // its changes arrive through onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnOk = (Button) bindings[16];
        this.ivTransaction = (ImageView) bindings[3];
        this.layoutTransaction = (RelativeLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked on the root; setRootTag below then
        // records this binding on the root.
        this.mboundView0.setTag((Object) null);
        this.toolbarLayout = (LayoutToolbarTicketingPaymentSuccessBinding) bindings[1];
        // Registers the toolbar as a contained binding, so rebind requests from the toolbar are
        // passed up to this binding.
        setContainedBinding(this.toolbarLayout);
        this.tvCreditAmount = (TextView) bindings[15];
        this.tvCreditAmountLabel = (TextView) bindings[14];
        this.tvDatetime = (TextView) bindings[5];
        this.tvEvent = (TextView) bindings[8];
        this.tvEventLabel = (TextView) bindings[6];
        this.tvMaAmount = (TextView) bindings[13];
        this.tvMaAmountLabel = (TextView) bindings[12];
        this.tvSymbol = (TextView) bindings[7];
        this.tvSymbolName = (TextView) bindings[10];
        this.tvTotal = (TextView) bindings[11];
        this.tvTotalLabel = (TextView) bindings[9];
        this.tvTransactionid = (TextView) bindings[4];
        setRootTag(root);
        // Marks everything dirty, so the first binding pass runs even though no data has been set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is the bit for everything, and the value 1 is the bit for a toolbar
            // change. With both pending the flags read 3 until executeBindings resets them to 0.
            this.mDirtyFlags = 2;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately or it would skip
        // its own pass.
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are 0.
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the toolbar binding counted in the constructor; any other id is
                // not observed and returns false.
                return onChangeToolbarLayout((LayoutToolbarTicketingPaymentSuccessBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarLayout(LayoutToolbarTicketingPaymentSuccessBinding binding, int fieldId) {
        // Only fieldId 0, a change to the toolbar binding as a whole, marks this binding dirty.
        // Other property ids return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change marked during the pass sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The toolbar's bindings run inside this pass, after this binding's flags are cleared.
        executeBindingsOn(this.toolbarLayout);
    }

    @NonNull
    public static ActivityTicketingPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument form takes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTicketingPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTicketingPaymentSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.activity_ticketing_payment_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTicketingPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTicketingPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so a container's layout parameters are not applied. The result
        // then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_ticketing_payment_success, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTicketingPaymentSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTicketingPaymentSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's marker for version 0. A view from another layout,
        // or one already bound (its tag cleared to null), fails here.
        if ("layout/activity_ticketing_payment_success_0".equals(view.getTag())) {
            return new ActivityTicketingPaymentSuccessBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since this binding declares no variable
        // fields.
        return true;
    }
}
