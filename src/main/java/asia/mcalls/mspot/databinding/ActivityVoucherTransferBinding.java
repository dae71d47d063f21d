/*
 * Gives the voucher-transfer screen typed, final references to its views, plus a nested binding
 * for the included toolbar, so callers need no id lookups. The static inflate and bind methods
 * create or check the view tree, and the constructor walks it once through mapBindings to fill
 * every field. One bit mask, mDirtyFlags, records pending work. invalidateAll and
 * onChangeToolbarLayout set it under the instance lock, and executeBindings clears it under the
 * same lock. Invalidation, pending checks, lifecycle owners and binding passes are all passed on
 * to the toolbar binding, so both stay in step.
 */
package asia.mcalls.mspot.databinding;

import android.view.View;

import asia.mcalls.mspot.R;

public class ActivityVoucherTransferBinding extends android.databinding.ViewDataBinding {

    /**
     * Says that the root in slot 0 holds one include, the toolbar layout, whose binding lands in
     * slot 1 of the 20-slot array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the array built by mapBindings. Slots 0 and 1 are
     * taken by the root and the toolbar, so these ids use 2 through 19.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        // Registers slot 0 as the parent, slot 1 as the target, and the toolbar layout resource.
        // This makes mapBindings put a LayoutToolbarCommonBinding in slot 1 rather than a plain
        // view.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_common"}, new int[]{1}, new int[]{R.layout.layout_toolbar_common});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView5, 2);
        sViewsWithIds.put(R.id.relativeLayout3, 3);
        sViewsWithIds.put(R.id.layout_detail, 4);
        sViewsWithIds.put(R.id.textView33, 5);
        sViewsWithIds.put(R.id.editText_m2careID, 6);
        sViewsWithIds.put(R.id.button_mylist, 7);
        sViewsWithIds.put(R.id.button_scan, 8);
        sViewsWithIds.put(R.id.layout_voucher, 9);
        sViewsWithIds.put(R.id.percent, 10);
        sViewsWithIds.put(R.id.iv_img, 11);
        sViewsWithIds.put(R.id.tv_name, 12);
        sViewsWithIds.put(R.id.tv_type, 13);
        sViewsWithIds.put(R.id.tv_amount, 14);
        sViewsWithIds.put(R.id.tv_date, 15);
        sViewsWithIds.put(R.id.layout_description, 16);
        sViewsWithIds.put(R.id.textView_description_title, 17);
        sViewsWithIds.put(R.id.editText_description, 18);
        sViewsWithIds.put(R.id.button_confirm, 19);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button buttonConfirm;
    @android.support.annotation.NonNull
    public final android.widget.Button buttonMylist;
    @android.support.annotation.NonNull
    public final android.widget.Button buttonScan;
    @android.support.annotation.NonNull
    public final android.widget.EditText editTextDescription;
    @android.support.annotation.NonNull
    public final android.widget.EditText editTextM2careID;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivImg;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutDescription;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutDetail;
    /**
     * Top view of the layout, taken from slot 0; it is the view whose tag bind checks.
     */
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout layoutMain;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout layoutVoucher;
    @android.support.annotation.NonNull
    public final android.support.percent.PercentRelativeLayout percent;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout relativeLayout3;
    @android.support.annotation.NonNull
    public final android.widget.ScrollView scrollView5;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView33;
    @android.support.annotation.NonNull
    public final android.widget.TextView textViewDescriptionTitle;
    /**
     * Toolbar binding from slot 1, which invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all reach into.
     */
    @android.support.annotation.Nullable
    public final LayoutToolbarCommonBinding toolbarLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvAmount;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDate;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvName;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvType;

    /**
     * Bit 0x1 marks a toolbar change and bit 0x2 a full invalidation. The mask starts with every
     * bit set, and the constructor's call to invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityVoucherTransferBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The count of 1 reserves local field 0, which onFieldChange maps to the toolbar.
        super(bindingComponent, root, 1);
        // Visits the tree once and returns 20 slots placed by sViewsWithIds and sIncludes. Each
        // cast below relies on its slot holding the widget type that the layout gives that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.buttonConfirm = (android.widget.Button) bindings[19];
        this.buttonMylist = (android.widget.Button) bindings[7];
        this.buttonScan = (android.widget.Button) bindings[8];
        this.editTextDescription = (android.widget.EditText) bindings[18];
        this.editTextM2careID = (android.widget.EditText) bindings[6];
        this.ivImg = (android.widget.ImageView) bindings[11];
        this.layoutDescription = (android.widget.LinearLayout) bindings[16];
        this.layoutDetail = (android.widget.LinearLayout) bindings[4];
        this.layoutMain = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag that bind matched, now that this binding owns the root.
        this.layoutMain.setTag(null);
        this.layoutVoucher = (android.widget.RelativeLayout) bindings[9];
        this.percent = (android.support.percent.PercentRelativeLayout) bindings[10];
        this.relativeLayout3 = (android.widget.RelativeLayout) bindings[3];
        this.scrollView5 = (android.widget.ScrollView) bindings[2];
        this.textView33 = (android.widget.TextView) bindings[5];
        this.textViewDescriptionTitle = (android.widget.TextView) bindings[17];
        this.toolbarLayout = (LayoutToolbarCommonBinding) bindings[1];
        // Links the toolbar binding to this one as a contained child.
        setContainedBinding(this.toolbarLayout);
        this.tvAmount = (android.widget.TextView) bindings[14];
        this.tvDate = (android.widget.TextView) bindings[15];
        this.tvName = (android.widget.TextView) bindings[12];
        this.tvType = (android.widget.TextView) bindings[13];
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Marks all state dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask rather than ORing into it, so a pending toolbar bit 0x1 is
            // replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so its own first pass is scheduled too.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while any bit of mDirtyFlags is set, or while the toolbar binding still has
     * work. It returns false only when both are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar, matching the count passed to the superclass. Any other id
     * returns false, and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((LayoutToolbarCommonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * When fieldId is 0, this ORs in bit 0x1 and returns true, which reports that a rebind is
     * needed. For example, 0x2 becomes 0x3. Any other fieldId leaves the mask alone and returns
     * false.
     */
    private boolean onChangeToolbarLayout(LayoutToolbarCommonBinding ToolbarLayout, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the mask under one lock. hasPendingBindings then sees 0, and
            // changes that arrive during the pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs any pending work of the toolbar binding inside this pass.
        executeBindingsOn(toolbarLayout);
    }
    // Methods
    @android.support.annotation.NonNull
    public static ActivityVoucherTransferBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityVoucherTransferBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns the binding for the top view.
        return android.databinding.DataBindingUtil.<ActivityVoucherTransferBinding>inflate(inflater, R.layout.activity_voucher_transfer, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityVoucherTransferBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityVoucherTransferBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params written on the XML root are not applied. The
        // result then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_voucher_transfer, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityVoucherTransferBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityVoucherTransferBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or one with a null tag,
        // fails the equals test and throws, with the actual tag shown in the message.
        if (!"layout/activity_voucher_transfer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoucherTransferBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
