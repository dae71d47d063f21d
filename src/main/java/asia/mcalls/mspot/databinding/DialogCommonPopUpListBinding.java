/*
 * Gives a pop-up list dialog typed access to its root and its single RecyclerView, found in one
 * pass over the inflated tree. Callers use inflate or bind, and both reach the constructor only
 * after the root's layout tag has been checked or set. With no variables, includes or observed
 * fields, the only state is a one-bit dirty mask that invalidateAll sets and executeBindings
 * clears.
 */
package asia.mcalls.mspot.databinding;

import android.view.View;

import asia.mcalls.mspot.R;

public class DialogCommonPopUpListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list takes slot 1 and the root slot 0, hence the array size of 2 below.
        sViewsWithIds.put(R.id.rv_list, 1);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvList;

    /**
     * Starts at -1 and becomes 0x1, the full-rebind bit, when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogCommonPopUpListBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // No observed local fields are reserved, which leaves onFieldChange without cases.
        super(bindingComponent, root, 0);
        // The RecyclerView cast relies on the view with that id in the layout being of that type.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag matched by bind now that the binding holds the root.
        this.rootLayout.setTag(null);
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Shares its lock with executeBindings, which reads and clears the same mask.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist in this layout; the arguments are not stored, and true is returned
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the mask so hasPendingBindings reports false; the layout has no expressions
            // to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Methods
    @android.support.annotation.NonNull
    public static DialogCommonPopUpListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogCommonPopUpListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogCommonPopUpListBinding>inflate(inflater, R.layout.dialog_common_pop_up_list, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogCommonPopUpListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogCommonPopUpListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout params are not applied, then checks
        // the tag through bind.
        return bind(inflater.inflate(R.layout.dialog_common_pop_up_list, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogCommonPopUpListBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogCommonPopUpListBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only this layout's root has this tag; a null or different tag throws and puts the tag
        // found in the message.
        if (!"layout/dialog_common_pop_up_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCommonPopUpListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
