/*
 * Binds the views of the ticket_confirm_dialog layout, among them a password field, a checkbox,
 * several text views and clickable LinearLayout groups, to typed public fields. The static
 * factories inflate the layout or check a given view's root tag, then the constructor maps the
 * whole tree in one mapBindings walk into a 32-slot array and casts each slot to its field. No
 * variable or observed field drives any view, so the dirty flag only records whether a rebind was
 * requested; all content and click handling must be set on the fields from outside.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class TicketConfirmDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the 31 views with ids to slots 1 to 31; slot 0 stays free for the root, which is
     * located by its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Declared as LinearLayout, not Button, so callers attach click listeners to the layout
     * itself.
     */
    @NonNull
    public final LinearLayout btnOk;
    @NonNull
    public final LinearLayout btnUnionPay;
    @NonNull
    public final ImageView buttonClose;
    @NonNull
    public final TextView buttonConfirm;
    @NonNull
    public final LinearLayout buttonMmspot;
    @NonNull
    public final LinearLayout buttonOb;
    @NonNull
    public final CheckBox cbShare;
    @NonNull
    public final EditText editTextPassword;
    @NonNull
    public final ImageView imageViewMmspotRedemption;
    @NonNull
    public final ImageView imageViewOnlineBanking;
    @NonNull
    public final ImageView ivUnionPay;
    @NonNull
    public final LinearLayout layoutClose;
    @NonNull
    public final LinearLayout layoutMmspot;
    /**
     * Private and id-less, reached only through slot 0; the ScrollView in slot 1 sits below it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView textViewAmount;
    @NonNull
    public final TextView textViewAmountDetail;
    @NonNull
    public final TextView textViewAmountTitle;
    @NonNull
    public final TextView textViewError;
    @NonNull
    public final TextView textViewEvent;
    @NonNull
    public final TextView textViewEventTitle;
    @NonNull
    public final TextView textViewMmspotRedemption;
    @NonNull
    public final TextView textViewOnlineBanking;
    @NonNull
    public final TextView textViewPassword;
    @NonNull
    public final TextView textViewPayment;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final TextView tvMaBalance;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvUnionPay;
    @NonNull
    public final TextView tvUseMA;
    @NonNull
    public final LinearLayout typeBtn2;
    @NonNull
    public final LinearLayout typeBtns;
    /**
     * Dirty state: 1 after invalidateAll, 0 after executeBindings, changed under the instance lock
     * in those methods.
     */
    private long mDirtyFlags;

    public TicketConfirmDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed to super means no observable fields are registered, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);

        this.mDirtyFlags = -1L;
        // 32 slots hold the 31 ids plus the root. For example R.id.textView_error is listed as 20,
        // so bindings[20] becomes textViewError, and R.id.button_confirm is 31, so the TextView in
        // bindings[31] becomes buttonConfirm. Reordering or adding an id means updating both the
        // static block and these casts, or a field gets the wrong view or the cast throws
        // ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);

        this.btnOk = (LinearLayout) bindings[28];
        this.btnUnionPay = (LinearLayout) bindings[17];
        this.buttonClose = (ImageView) bindings[3];
        this.buttonConfirm = (TextView) bindings[31];
        this.buttonMmspot = (LinearLayout) bindings[11];
        this.buttonOb = (LinearLayout) bindings[14];
        this.cbShare = (CheckBox) bindings[21];
        this.editTextPassword = (EditText) bindings[27];
        this.imageViewMmspotRedemption = (ImageView) bindings[12];
        this.imageViewOnlineBanking = (ImageView) bindings[15];
        this.ivUnionPay = (ImageView) bindings[18];
        this.layoutClose = (LinearLayout) bindings[2];
        this.layoutMmspot = (LinearLayout) bindings[25];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is removed once slot 0 is filled, so calling bind again on this
        // view throws.
        this.mboundView0.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.textViewAmount = (TextView) bindings[8];
        this.textViewAmountDetail = (TextView) bindings[9];
        this.textViewAmountTitle = (TextView) bindings[7];
        this.textViewError = (TextView) bindings[20];
        this.textViewEvent = (TextView) bindings[6];
        this.textViewEventTitle = (TextView) bindings[5];
        this.textViewMmspotRedemption = (TextView) bindings[13];
        this.textViewOnlineBanking = (TextView) bindings[16];
        this.textViewPassword = (TextView) bindings[26];
        this.textViewPayment = (TextView) bindings[10];
        this.textViewTitle = (TextView) bindings[4];
        this.tvMaBalance = (TextView) bindings[22];
        this.tvTotal = (TextView) bindings[24];
        this.tvUnionPay = (TextView) bindings[19];
        this.tvUseMA = (TextView) bindings[23];
        this.typeBtn2 = (LinearLayout) bindings[30];
        this.typeBtns = (LinearLayout) bindings[29];
        // Registers this binding on the root so DataBindingUtil.getBinding can return it from the
        // view.
        this.setRootTag(root);

        this.invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock and then requests a rebind; the first call comes from
     * the constructor, so every new instance starts with a pass pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Returns true between invalidateAll and the next executeBindings, and false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is accepted and the value discarded; the return is always true, so a
     * caller cannot tell a known variable from an unknown one.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Resets the flag under the lock and writes nothing to the views, because no binding
     * expression exists for any of them.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * No field is observed, so no change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static TicketConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the dialog layout and creates the binding; a non-null root provides
     * layout parameters, and attachToRoot set to true also adds the view to root.
     */
    @NonNull
    public static TicketConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TicketConfirmDialogBinding>inflate(inflater, R.layout.ticket_confirm_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TicketConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so the root's layout attributes are not applied; the view then
     * goes through bind, which checks its tag.
     */
    @NonNull
    public static TicketConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.ticket_confirm_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static TicketConfirmDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must carry the layout's root tag; a different or null tag throws RuntimeException
     * quoting the tag found.
     */
    @NonNull
    public static TicketConfirmDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/ticket_confirm_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TicketConfirmDialogBinding(bindingComponent, view);
    }

    static {
        // Each number is the array index that the constructor casts to the matching field, so both
        // lists must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.layout_close, 2);
        sViewsWithIds.put(R.id.button_close, 3);
        sViewsWithIds.put(R.id.textView_title, 4);
        sViewsWithIds.put(R.id.textView_event_title, 5);
        sViewsWithIds.put(R.id.textView_event, 6);
        sViewsWithIds.put(R.id.textView_amount_title, 7);
        sViewsWithIds.put(R.id.textView_amount, 8);
        sViewsWithIds.put(R.id.textView_amount_detail, 9);
        sViewsWithIds.put(R.id.textView_payment, 10);
        sViewsWithIds.put(R.id.button_mmspot, 11);
        sViewsWithIds.put(R.id.imageView_mmspot_redemption, 12);
        sViewsWithIds.put(R.id.textView_mmspot_redemption, 13);
        sViewsWithIds.put(R.id.button_ob, 14);
        sViewsWithIds.put(R.id.imageView_online_banking, 15);
        sViewsWithIds.put(R.id.textView_online_banking, 16);
        sViewsWithIds.put(R.id.btn_unionPay, 17);
        sViewsWithIds.put(R.id.iv_unionPay, 18);
        sViewsWithIds.put(R.id.tv_unionPay, 19);
        sViewsWithIds.put(R.id.textView_error, 20);
        sViewsWithIds.put(R.id.cb_share, 21);
        sViewsWithIds.put(R.id.tv_maBalance, 22);
        sViewsWithIds.put(R.id.tv_useMA, 23);
        sViewsWithIds.put(R.id.tv_total, 24);
        sViewsWithIds.put(R.id.layout_mmspot, 25);
        sViewsWithIds.put(R.id.textView_password, 26);
        sViewsWithIds.put(R.id.editText_password, 27);
        sViewsWithIds.put(R.id.btn_ok, 28);
        sViewsWithIds.put(R.id.type_btns, 29);
        sViewsWithIds.put(R.id.type_btn2, 30);
        sViewsWithIds.put(R.id.button_confirm, 31);
    }
}
