/*
 * Gives typed access to the views of the row_mbooster_package layout through public fields. The
 * static inflate and bind methods produce a root view whose tag matches the layout and pass it to
 * the constructor. The constructor walks that tree once with mapBindings and casts each array slot
 * to a field, using the slot numbers in the static id table. No variables or observed fields feed
 * the views, so mDirtyFlags only tracks whether a rebind is pending.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class RowMboosterPackageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the mapBindings array; the static block fills it
     * at class load, before any constructor can read it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivDropdown;
    @NonNull
    public final ImageView ivPackage;
    @NonNull
    public final RelativeLayout layoutContent;
    @NonNull
    public final LinearLayout layoutDetail;
    @NonNull
    public final RelativeLayout layoutImage;
    @NonNull
    public final RelativeLayout layoutSelect;
    @NonNull
    public final ImageView tvConvert;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPackageName;
    @NonNull
    public final TextView tvQuantity;
    @NonNull
    public final TextView tvQuantityMutiply;
    @NonNull
    public final TextView tvQuantityPcs;
    @NonNull
    public final TextView tvSelectMA;
    @NonNull
    public final TextView tvSelectMATitle;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final TextView tvValueTitle;
    @NonNull
    public final TextView tvValueVoucher;
    @NonNull
    public final RelativeLayout viewground;
    /**
     * Nonzero while a rebind is pending and 0 after executeBindings; the binding methods read and
     * write it under the instance lock.
     */
    private long mDirtyFlags;

    public RowMboosterPackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        this.mDirtyFlags = -1L;
        // The 18 slots are the 17 ids of sViewsWithIds in slots 1 to 17, plus slot 0 for the root,
        // which is found through its layout tag instead of an id. For example R.id.iv_dropdown
        // maps to 16, so bindings[16] becomes ivDropdown; changing a number here or in the static
        // block alone puts the wrong view in a field or throws ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);

        this.ivDropdown = (ImageView) bindings[16];
        this.ivPackage = (ImageView) bindings[2];
        this.layoutContent = (RelativeLayout) bindings[3];
        this.layoutDetail = (LinearLayout) bindings[5];
        this.layoutImage = (RelativeLayout) bindings[1];
        this.layoutSelect = (RelativeLayout) bindings[14];
        this.tvConvert = (ImageView) bindings[17];
        this.tvName = (TextView) bindings[4];
        this.tvPackageName = (TextView) bindings[6];
        this.tvQuantity = (TextView) bindings[8];
        this.tvQuantityMutiply = (TextView) bindings[7];
        this.tvQuantityPcs = (TextView) bindings[9];
        this.tvSelectMA = (TextView) bindings[15];
        this.tvSelectMATitle = (TextView) bindings[13];
        this.tvValue = (TextView) bindings[11];
        this.tvValueTitle = (TextView) bindings[10];
        this.tvValueVoucher = (TextView) bindings[12];
        this.viewground = (RelativeLayout) bindings[0];
        // The layout tag has done its job of locating slot 0, so it is cleared; passing this same
        // view to bind again then fails the tag check.
        this.viewground.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    /**
     * The bit is set before requestRebind so the pass it schedules sees a pending change.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * True from construction or invalidateAll until the next executeBindings clears the flag.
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
     * Accepts any id and value without storing either and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only clears the flag, under the lock, since no expression updates a view; hasPendingBindings
     * then returns false.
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
    public static RowMboosterPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds the binding; a non-null root supplies the
     * row's layout parameters, and attachToRoot decides whether the row is added to it.
     */
    @NonNull
    public static RowMboosterPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowMboosterPackageBinding>inflate(inflater, R.layout.row_mbooster_package, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowMboosterPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent the root element's layout attributes are not applied; the result still goes
     * through bind and its tag check.
     */
    @NonNull
    public static RowMboosterPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_mbooster_package, null, false), bindingComponent);
    }

    @NonNull
    public static RowMboosterPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view from another layout, or one without a tag, throws RuntimeException quoting the tag
     * found, such as null.
     */
    @NonNull
    public static RowMboosterPackageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/row_mbooster_package_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowMboosterPackageBinding(bindingComponent, view);
    }

    static {
        // Numbering starts at 1 because slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_image, 1);
        sViewsWithIds.put(R.id.iv_package, 2);
        sViewsWithIds.put(R.id.layout_content, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.layout_detail, 5);
        sViewsWithIds.put(R.id.tv_packageName, 6);
        sViewsWithIds.put(R.id.tv_quantity_mutiply, 7);
        sViewsWithIds.put(R.id.tv_quantity, 8);
        sViewsWithIds.put(R.id.tv_quantity_pcs, 9);
        sViewsWithIds.put(R.id.tv_value_title, 10);
        sViewsWithIds.put(R.id.tv_value, 11);
        sViewsWithIds.put(R.id.tv_value_voucher, 12);
        sViewsWithIds.put(R.id.tv_select_MA_title, 13);
        sViewsWithIds.put(R.id.layout_select, 14);
        sViewsWithIds.put(R.id.tv_selectMA, 15);
        sViewsWithIds.put(R.id.iv_dropdown, 16);
        sViewsWithIds.put(R.id.tv_convert, 17);
    }
}
