/*
 * Gives typed access to the six views of the transfer number list layout, which has no bound
 * variables and no included layouts. A static map puts five view ids in slots 1 to 5 of a six-slot
 * array that mapBindings fills, and slot 0 is the root RelativeLayout. Objects are built only
 * through bind, which checks the root's layout tag. Each rebind pass only clears the dirty flag.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class ActivityTransferNumberListBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivBack;
    public final RelativeLayout layoutMain;
    public final ListView lvNumber;
    private long mDirtyFlags;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView tvError;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.lv_number, 4);
        sViewsWithIds.put(R.id.tv_error, 5);
    }

    public ActivityTransferNumberListBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange is never given an id it handles.
        super(bindingComponent, root, 0);
        // Starting at -1 makes hasPendingBindings true until the first pass clears it.
        this.mDirtyFlags = -1;
        // Six slots: the root at 0 plus the five mapped ids. The casts below must match these slot
        // numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[3];
        this.layoutMain = (RelativeLayout) bindings[0];
        // Clears the layout marker tag before setRootTag links the root to this binding.
        this.layoutMain.setTag(null);
        this.lvNumber = (ListView) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.tvError = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses; it marks everything for rebinding.
            this.mDirtyFlags = 1;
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

    /**
     * With no observed fields, every id returns false and no rebind is requested.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Takes and clears the flags under the lock. No view is updated from them, since nothing is
     * bound.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityTransferNumberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTransferNumberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTransferNumberListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_transfer_number_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTransferNumberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTransferNumberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then requires the layout tag through bind.
        return bind(inflater.inflate(R.layout.activity_transfer_number_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTransferNumberListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTransferNumberListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, ends in a RuntimeException that shows the tag it found.
        if ("layout/activity_transfer_number_list_0".equals(view.getTag())) {
            return new ActivityTransferNumberListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Accepts every variable id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
