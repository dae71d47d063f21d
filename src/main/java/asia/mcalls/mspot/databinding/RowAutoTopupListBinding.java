/*
 * Gives an adapter typed handles on the views of one auto top-up row. The constructor passes the
 * inflated tree to ViewDataBinding.mapBindings, which fills a fifteen-slot array with the root at
 * slot 0 and the ids from sViewsWithIds at slots 1 to 14. It then casts each slot into its field.
 * The layout has no binding expressions, so the dirty-flag methods only record whether a rebind is
 * pending. Instances come from the inflate overloads or from bind on a view that is already
 * inflated.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import asia.mcalls.mspot.R;

/**
 * Binding for row_auto_topup_list. The root is the swipe layout (slot 0): the delete text lies under the
 * row, which holds the auto top-up fields. No variables.
 */
public class RowAutoTopupListBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot. A view whose id is missing here gets no slot and no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final SwipeRevealLayout swipeLayout1;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final TextView tvAmountTitle;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvEdittopup;
    @NonNull
    public final TextView tvMethod;
    @NonNull
    public final TextView tvMethodTitle;
    @NonNull
    public final TextView tvMsisdn;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvNumberTitle;
    @NonNull
    public final TextView tvTopupon;
    @NonNull
    public final TextView tvTopuponTitle;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvTypeTitle;
    /**
     * -1 has every bit set, so a new binding counts as dirty. invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index the constructor casts. For example, tv_delete goes
        // to slot 1 and is read back as bindings[1] into tvDelete. Changing only one side hands a
        // field the wrong view or throws ClassCastException.
        sViewsWithIds.put(R.id.tv_delete, 1);
        sViewsWithIds.put(R.id.textView_name, 2);
        sViewsWithIds.put(R.id.iv_edit, 3);
        sViewsWithIds.put(R.id.tv_edittopup, 4);
        sViewsWithIds.put(R.id.tv_number_title, 5);
        sViewsWithIds.put(R.id.tv_number, 6);
        sViewsWithIds.put(R.id.tv_amount_title, 7);
        sViewsWithIds.put(R.id.tv_msisdn, 8);
        sViewsWithIds.put(R.id.tv_type_title, 9);
        sViewsWithIds.put(R.id.tv_type, 10);
        sViewsWithIds.put(R.id.tv_topupon_title, 11);
        sViewsWithIds.put(R.id.tv_topupon, 12);
        sViewsWithIds.put(R.id.tv_method_title, 13);
        sViewsWithIds.put(R.id.tv_method, 14);
    }

    public RowAutoTopupListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots hold the root plus fourteen mapped ids, so the highest index read below is 14.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivEdit = (ImageView) bindings[3];
        this.swipeLayout1 = (SwipeRevealLayout) bindings[0];
        // Removes the layout tag from the root once mapping has used it to place the root in slot
        // 0.
        this.swipeLayout1.setTag((Object) null);
        this.textViewName = (TextView) bindings[2];
        this.tvAmountTitle = (TextView) bindings[7];
        this.tvDelete = (TextView) bindings[1];
        this.tvEdittopup = (TextView) bindings[4];
        this.tvMethod = (TextView) bindings[14];
        this.tvMethodTitle = (TextView) bindings[13];
        this.tvMsisdn = (TextView) bindings[8];
        this.tvNumber = (TextView) bindings[6];
        this.tvNumberTitle = (TextView) bindings[5];
        this.tvTopupon = (TextView) bindings[12];
        this.tvTopuponTitle = (TextView) bindings[11];
        this.tvType = (TextView) bindings[10];
        this.tvTypeTitle = (TextView) bindings[9];
        // Records this binding on the root so DataBindingUtil can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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

    /**
     * Reading and clearing the flags happen under one lock, so an invalidateAll on another thread
     * is not lost in between. With no expressions, nothing else runs.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, as the layout declares no variables.
        return true;
    }

    @NonNull
    public static RowAutoTopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowAutoTopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowAutoTopupListBinding) DataBindingUtil.inflate(inflater, R.layout.row_auto_topup_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowAutoTopupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowAutoTopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root receives no layout params from a container. It then
        // relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.row_auto_topup_list, null, false), bindingComponent);
    }

    @NonNull
    public static RowAutoTopupListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowAutoTopupListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root of this layout carries the tag layout/row_auto_topup_list_0. A view
        // from another layout fails here with a RuntimeException that shows the tag it had.
        if (!"layout/row_auto_topup_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowAutoTopupListBinding(bindingComponent, view);
    }
}
