/*
 * Holds typed references to the views of the row_voucher_list layout. The static factories inflate
 * or receive a tagged root view, and the constructor maps its tree once into a seven-slot array,
 * casting each slot to a public field. The binding has no variables, so executeBindings only
 * clears the pending flag set by invalidateAll.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class RowVoucherListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource id to array slot, filled once when the class loads; slot 0 is never listed because
     * the root is found by its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final PercentRelativeLayout percent;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final RelativeLayout viewgroud;
    /**
     * Set to 1 by invalidateAll and back to 0 by executeBindings, both under the instance lock.
     */
    private long mDirtyFlags;

    public RowVoucherListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        this.mDirtyFlags = -1L;
        // Seven slots: six ids plus the root in slot 0. R.id.tv_amount maps to 5, so bindings[5]
        // becomes tvAmount; each cast below must agree with the number in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.ivImg = (ImageView) bindings[2];
        this.percent = (PercentRelativeLayout) bindings[1];
        this.tvAmount = (TextView) bindings[5];
        this.tvDate = (TextView) bindings[6];
        this.tvName = (TextView) bindings[3];
        this.tvType = (TextView) bindings[4];
        this.viewgroud = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag after mapping means a later bind on this view throws.
        this.viewgroud.setTag(null);
        this.setRootTag(root);

        // Schedules the first executeBindings pass; until it runs hasPendingBindings returns true.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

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
     * Returns true for any id without keeping the value, so setting a variable changes no view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Applies nothing to the views; it only resets the flag so hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static RowVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding is created by DataBindingUtil, and root, when given, supplies layout
        // parameters whether or not the row is attached to it.
        return DataBindingUtil.<RowVoucherListBinding>inflate(inflater, R.layout.row_voucher_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout attributes are ignored, then validates the
        // tag in bind.
        return bind(inflater.inflate(R.layout.row_voucher_list, null, false), bindingComponent);
    }

    @NonNull
    public static RowVoucherListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tag must equal the layout's root tag exactly; anything else, including null, throws
     * RuntimeException.
     */
    @NonNull
    public static RowVoucherListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/row_voucher_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowVoucherListBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.percent, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
    }
}
