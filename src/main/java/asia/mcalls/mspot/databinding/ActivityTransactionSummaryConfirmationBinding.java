/*
 * Gives typed access to the views of the transaction summary confirmation screen and keeps its
 * included toolbar binding in step with it. A static include table and an id-to-slot map tell
 * mapBindings how to fill a 47-slot array from the inflated tree. The constructor casts each slot
 * into a public field: slot 0 is the root and slot 1 is the included toolbar binding. Every
 * inflate and bind factory ends in bind, which builds the object only for a root tagged with this
 * layout. No variables are bound, so a rebind pass only clears the dirty flags (guarded by
 * synchronizing on this) and runs the toolbar's bindings.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class ActivityTransactionSummaryConfirmationBinding extends ViewDataBinding {
    /**
     * Sized at 47 to match the slot array; the setIncludes call below puts the single included
     * layout at slot 1 under the root at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(47);
    /**
     * Maps each view resource id to its slot. Together with slot 0 (root) and slot 1 (the
     * include), slots 2 to 46 fill all 47.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnVoucher;
    public final Button buttonOk;
    public final Button buttonSubmit;
    public final EditText editTextPassword;
    public final ImageView ivTransaction;
    public final RelativeLayout layoutResendCode;
    public final RelativeLayout layoutTransaction;
    public final LinearLayout linearLayout6;
    /**
     * Bit 1 is set when the toolbar binding reports a change, and invalidateAll sets the value 2.
     * Any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final RelativeLayout row1;
    public final RelativeLayout row2;
    public final RelativeLayout row3;
    public final RelativeLayout row4;
    public final RelativeLayout row5;
    public final RelativeLayout row6;
    public final RelativeLayout rowNext;
    public final TextView textView59;
    public final TextView textViewDidNotGetCode;
    public final TextView textViewOtpShortcode;
    public final TextView textViewRequestOTPTitle;
    public final TextView textViewResendCode;
    public final TextView textViewTermandconditions;
    public final LayoutToolbarLive360TopupBinding toolbarLayout;
    public final TextView tvAmount;
    public final TextView tvAmountTitle;
    public final TextView tvDatetime;
    public final TextView tvMsisdn;
    public final TextView tvMsisdnTitle;
    public final TextView tvName;
    public final TextView tvNameTitle;
    public final TextView tvNext;
    public final TextView tvNextTitle;
    public final TextView tvPayment;
    public final TextView tvPaymentTitle;
    public final TextView tvRef;
    public final TextView tvRefTitle;
    public final TextView tvSymbol;
    public final TextView tvSymbolAmount;
    public final TextView tvSymbolName;
    public final TextView tvSymbolNext;
    public final TextView tvSymbolPayment;
    public final TextView tvSymbolRef;
    public final TextView tvSymbolWhen;
    public final TextView tvTransactionid;
    public final TextView tvValid;
    public final TextView tvWhen;
    public final TextView tvWhenTitle;

    static {
        // One include under slot 0: the layout named layout_toolbar_live360_topup lands in slot 1
        // as a LayoutToolbarLive360TopupBinding.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_live360_topup"}, new int[]{1}, new int[]{R.layout.layout_toolbar_live360_topup});
        sViewsWithIds.put(R.id.layout_transaction, 2);
        sViewsWithIds.put(R.id.iv_transaction, 3);
        sViewsWithIds.put(R.id.tv_transactionid, 4);
        sViewsWithIds.put(R.id.tv_datetime, 5);
        sViewsWithIds.put(R.id.row1, 6);
        sViewsWithIds.put(R.id.tv_msisdn_title, 7);
        sViewsWithIds.put(R.id.tv_symbol, 8);
        sViewsWithIds.put(R.id.tv_msisdn, 9);
        sViewsWithIds.put(R.id.row2, 10);
        sViewsWithIds.put(R.id.tv_name_title, 11);
        sViewsWithIds.put(R.id.tv_symbol_name, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.row3, 14);
        sViewsWithIds.put(R.id.tv_amount_title, 15);
        sViewsWithIds.put(R.id.tv_symbol_amount, 16);
        sViewsWithIds.put(R.id.tv_amount, 17);
        sViewsWithIds.put(R.id.tv_valid, 18);
        sViewsWithIds.put(R.id.row4, 19);
        sViewsWithIds.put(R.id.tv_when_title, 20);
        sViewsWithIds.put(R.id.tv_symbol_when, 21);
        sViewsWithIds.put(R.id.tv_when, 22);
        sViewsWithIds.put(R.id.rowNext, 23);
        sViewsWithIds.put(R.id.tv_next_title, 24);
        sViewsWithIds.put(R.id.tv_symbol_next, 25);
        sViewsWithIds.put(R.id.tv_next, 26);
        sViewsWithIds.put(R.id.row5, 27);
        sViewsWithIds.put(R.id.tv_ref_title, 28);
        sViewsWithIds.put(R.id.tv_symbol_ref, 29);
        sViewsWithIds.put(R.id.tv_ref, 30);
        sViewsWithIds.put(R.id.row6, 31);
        sViewsWithIds.put(R.id.tv_payment_title, 32);
        sViewsWithIds.put(R.id.tv_symbol_payment, 33);
        sViewsWithIds.put(R.id.tv_payment, 34);
        sViewsWithIds.put(R.id.textView59, 35);
        sViewsWithIds.put(R.id.textView_request_OTP_Title, 36);
        sViewsWithIds.put(R.id.button_submit, 37);
        sViewsWithIds.put(R.id.textView_termandconditions, 38);
        sViewsWithIds.put(R.id.textView_did_not_get_code, 39);
        sViewsWithIds.put(R.id.layout_resend_code, 40);
        sViewsWithIds.put(R.id.textView_resend_code, 41);
        sViewsWithIds.put(R.id.linearLayout6, 42);
        sViewsWithIds.put(R.id.textView_otp_shortcode, 43);
        sViewsWithIds.put(R.id.editText_password, 44);
        sViewsWithIds.put(R.id.button_ok, 45);
        sViewsWithIds.put(R.id.btnVoucher, 46);
    }

    public ActivityTransactionSummaryConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves one observed local field. That field is the toolbar binding, seen
        // as local field id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Starting at -1 sets every bit, so hasPendingBindings reports true even before
        // invalidateAll runs.
        this.mDirtyFlags = -1;
        // Walks the root once and fills a 47-element array using sViewsWithIds and sIncludes. Each
        // field below is a cast of one slot, so changing a slot number in the static block means
        // changing the matching cast here.
        Object[] bindings = mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds);
        this.btnVoucher = (Button) bindings[46];
        this.buttonOk = (Button) bindings[45];
        this.buttonSubmit = (Button) bindings[37];
        this.editTextPassword = (EditText) bindings[44];
        this.ivTransaction = (ImageView) bindings[3];
        this.layoutResendCode = (RelativeLayout) bindings[40];
        this.layoutTransaction = (RelativeLayout) bindings[2];
        this.linearLayout6 = (LinearLayout) bindings[42];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker tag from the root; setRootTag at the end then links the root
        // view to this binding instead.
        this.rootLayout.setTag(null);
        this.row1 = (RelativeLayout) bindings[6];
        this.row2 = (RelativeLayout) bindings[10];
        this.row3 = (RelativeLayout) bindings[14];
        this.row4 = (RelativeLayout) bindings[19];
        this.row5 = (RelativeLayout) bindings[27];
        this.row6 = (RelativeLayout) bindings[31];
        this.rowNext = (RelativeLayout) bindings[23];
        this.textView59 = (TextView) bindings[35];
        this.textViewDidNotGetCode = (TextView) bindings[39];
        this.textViewOtpShortcode = (TextView) bindings[43];
        this.textViewRequestOTPTitle = (TextView) bindings[36];
        this.textViewResendCode = (TextView) bindings[41];
        this.textViewTermandconditions = (TextView) bindings[38];
        this.toolbarLayout = (LayoutToolbarLive360TopupBinding) bindings[1];
        // Registers the toolbar binding as contained by this one, so it is tied to this binding's
        // rebinds.
        setContainedBinding(this.toolbarLayout);
        this.tvAmount = (TextView) bindings[17];
        this.tvAmountTitle = (TextView) bindings[15];
        this.tvDatetime = (TextView) bindings[5];
        this.tvMsisdn = (TextView) bindings[9];
        this.tvMsisdnTitle = (TextView) bindings[7];
        this.tvName = (TextView) bindings[13];
        this.tvNameTitle = (TextView) bindings[11];
        this.tvNext = (TextView) bindings[26];
        this.tvNextTitle = (TextView) bindings[24];
        this.tvPayment = (TextView) bindings[34];
        this.tvPaymentTitle = (TextView) bindings[32];
        this.tvRef = (TextView) bindings[30];
        this.tvRefTitle = (TextView) bindings[28];
        this.tvSymbol = (TextView) bindings[8];
        this.tvSymbolAmount = (TextView) bindings[16];
        this.tvSymbolName = (TextView) bindings[12];
        this.tvSymbolNext = (TextView) bindings[25];
        this.tvSymbolPayment = (TextView) bindings[33];
        this.tvSymbolRef = (TextView) bindings[29];
        this.tvSymbolWhen = (TextView) bindings[21];
        this.tvTransactionid = (TextView) bindings[4];
        this.tvValid = (TextView) bindings[18];
        this.tvWhen = (TextView) bindings[22];
        this.tvWhenTitle = (TextView) bindings[20];
        setRootTag(root);
        // Runs last, after every field is assigned, because invalidateAll touches toolbarLayout
        // and requests the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending toolbar bit 1 is replaced by 2. Either value
            // counts as pending.
            this.mDirtyFlags = 2;
        }
        // Forwards the invalidation so the included toolbar also rebinds everything.
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's flags are non-zero or the toolbar still has pending work. Only the
     * flag read is done under the lock; the toolbar is asked outside it.
     */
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

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar binding. Any other id returns false, meaning no rebind is
     * needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((LayoutToolbarLive360TopupBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarLayout(LayoutToolbarLive360TopupBinding toolbar, int fieldId) {
        // Only fieldId 0, the id for all properties, marks this binding dirty. A change to a
        // single property of the toolbar returns false here.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Snapshots and clears the flags under the lock, so changes that arrive during the pass set
     * fresh bits for the next one. The snapshot drives no view updates; the only work is running
     * the toolbar's pending bindings.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarLayout);
    }

    @NonNull
    public static ActivityTransactionSummaryConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTransactionSummaryConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns the binding cast to this type.
        return (ActivityTransactionSummaryConfirmationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_transaction_summary_confirmation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTransactionSummaryConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTransactionSummaryConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind, so the tag check below
        // applies.
        return bind(inflater.inflate(R.layout.activity_transaction_summary_confirmation, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTransactionSummaryConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTransactionSummaryConfirmationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. A view from another layout, or a null tag,
        // fails equals and ends in a RuntimeException naming the tag it found.
        if ("layout/activity_transaction_summary_confirmation_0".equals(view.getTag())) {
            return new ActivityTransactionSummaryConfirmationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Returns true for every id and stores nothing, because the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
