/*
 * Gives an adapter typed handles on the image and four text views of a DLS list row. The
 * constructor lets mapBindings fill six slots: the root LinearLayout at 0 and the ids from
 * sViewsWithIds at 1 to 5. It then casts each slot into its field. Without binding expressions,
 * the dirty-flag methods only record whether a rebind is pending, and executeBindings sets no
 * view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

/**
 * Binding for row_dls_list_item: image, name, address, opening hours and contact. No variables.
 */
public class RowDlsListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for mapBindings. Unlisted ids get no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvClock;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvName;
    /**
     * Starts with every bit set, so the binding stays dirty until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the constructor's casts. For example, iv_img in slot 1 is
        // read back as bindings[1] into ivImg.
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.tv_clock, 4);
        sViewsWithIds.put(R.id.tv_contact, 5);
    }

    public RowDlsListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root plus five ids, matching the highest index 5 read below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivImg = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tvAddress = (TextView) bindings[3];
        this.tvClock = (TextView) bindings[4];
        this.tvContact = (TextView) bindings[5];
        this.tvName = (TextView) bindings[2];
        // Keeps this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, which here only clears the flags.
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

    protected void executeBindings() {
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a concurrent invalidateAll is not
            // dropped.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for any id without storing anything, since the layout has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static RowDlsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowDlsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowDlsListItemBinding) DataBindingUtil.inflate(inflater, R.layout.row_dls_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowDlsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowDlsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind.
        return bind(inflater.inflate(R.layout.row_dls_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static RowDlsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowDlsListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged layout/row_dls_list_item_0, such as one from a different layout,
        // ends in a RuntimeException showing its actual tag.
        if (!"layout/row_dls_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowDlsListItemBinding(bindingComponent, view);
    }
}
