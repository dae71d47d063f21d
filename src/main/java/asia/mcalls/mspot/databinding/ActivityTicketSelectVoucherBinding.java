/*
 * Wraps the inflated ticket voucher selection screen so callers can reach the toolbar back icon,
 * title, voucher list and the two buttons as typed fields. Every static inflate and bind path ends
 * in the constructor, which maps the root and five id-bearing views into a six-slot array and
 * casts each slot to its field. No values are bound in code; the only state is a dirty flag, kept
 * under the object's lock, that invalidateAll sets and executeBindings clears.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

/**
 * Binding for activity_ticket_select_voucher: toolbar back and title, the voucher list and the back and
 * confirm buttons. No variables.
 */
public class ActivityTicketSelectVoucherBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvVoucher;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Begins with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 5 in order, leaving slot 0 for the root; btn_back and iv_back are
        // separate views in separate slots, 4 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.rv_voucher, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }

    public ActivityTicketSelectVoucherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field slots, which is why onFieldChange returns false for any id.
        super(bindingComponent, root, 0);
        // Size 6 is the root plus the five views mapped by id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast must match the view's type in the layout, or construction fails with a
        // ClassCastException.
        this.btnBack = (Button) bindings[4];
        this.btnConfirm = (Button) bindings[5];
        this.ivBack = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so calling bind on this same root again throws.
        this.mboundView0.setTag((Object) null);
        this.rvVoucher = (RecyclerView) bindings[3];
        this.toolbarTitle = (TextView) bindings[2];
        // Records this binding on the root view so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Leaves one rebind pending once every field is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which resets the flag to 0.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock so hasPendingBindings returns false until the next
            // invalidateAll.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityTicketSelectVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTicketSelectVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; attachToRoot decides whether
        // the view joins root.
        return (ActivityTicketSelectVoucherBinding) DataBindingUtil.inflate(inflater, R.layout.activity_ticket_select_voucher, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTicketSelectVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTicketSelectVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so layout params on the root element are not applied; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.activity_ticket_select_voucher, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTicketSelectVoucherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTicketSelectVoucherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or with a null tag, fails this check and throws with the tag
        // it found.
        if (!"layout/activity_ticket_select_voucher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTicketSelectVoucherBinding(bindingComponent, view);
    }
}
