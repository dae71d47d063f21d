/*
 * Binds the ticket voucher-selection item layout to typed view fields: a checkbox, an image, a
 * content container, four text views and a plain view. The static table assigns each id a slot,
 * mapBindings fills a 9-slot array from the inflated tree, and the constructor casts each slot
 * into its field. The RelativeLayout root is kept private as mboundView0 and is not exposed.
 * Because the layout declares no variables, the dirty flag only tracks whether a rebind pass is
 * still queued, and executeBindings just clears it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class ItemTicketSelectVoucherBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final LinearLayout llyContent;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvVoucherTitle;
    @NonNull
    public final View viewCheckbox;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot numbers run 1 to 8 in layout order. Slot 0 is implicit for the root, which is why
        // the array size below is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.lly_content, 2);
        sViewsWithIds.put(R.id.tv_company, 3);
        sViewsWithIds.put(R.id.tv_voucher_title, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.cb_select, 7);
        // viewCheckbox is typed as plain View, so whatever widget the layout uses there is
        // reachable only through View methods.
        sViewsWithIds.put(R.id.viewCheckbox, 8);
    }

    public ItemTicketSelectVoucherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // A listed id that appears more than once in the tree still yields only one slot entry, so
        // the field refers to a single view.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cbSelect = (CheckBox) bindings[7];
        this.ivImg = (ImageView) bindings[1];
        this.llyContent = (LinearLayout) bindings[2];
        // The root is reached only through slot 0. Callers get it from getRoot(), not from a
        // public field.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag that bind() checked, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.tvCompany = (TextView) bindings[3];
        this.tvDate = (TextView) bindings[6];
        this.tvPrice = (TextView) bindings[5];
        this.tvVoucherTitle = (TextView) bindings[4];
        this.viewCheckbox = (View) bindings[8];
        setRootTag(root);
        // Guarantees one executeBindings pass after construction, which leaves hasPendingBindings
        // false once it has run.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. Writing it under the lock keeps it consistent with the
            // read-and-clear in executeBindings.
            this.mDirtyFlags = 1L;
        }
        // Queues the pass instead of running it, so several invalidations before the next frame
        // collapse into one executeBindings call.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag inside the lock means an invalidation arriving just after this
            // point stays pending and triggers another pass.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTicketSelectVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTicketSelectVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Can return null if the inflated root carries no binding tag. The cast fails if the
        // layout maps to a different binding class.
        return (ItemTicketSelectVoucherBinding) DataBindingUtil.inflate(inflater, R.layout.item_ticket_select_voucher, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTicketSelectVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTicketSelectVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the tree detached, with no parent, and then validates and binds it through
        // bind().
        return bind(inflater.inflate(R.layout.item_ticket_select_voucher, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTicketSelectVoucherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTicketSelectVoucherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from a different layout, or one whose tag was already cleared by an
        // earlier binding, fails this check and throws.
        if (!"layout/item_ticket_select_voucher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTicketSelectVoucherBinding(bindingComponent, view);
    }
}
