/*
 * Binds a common toolbar layout whose root is a support Toolbar containing a back ImageView, a
 * title TextView and an edit TextView. mapBindings fills a 4-slot array with the Toolbar in slot 0
 * and the three children in the slots the static id table assigns, and the constructor casts them
 * into public fields. The inflate and bind entry points all reach the constructor after the root's
 * layout tag has been verified. The layout binds no variables, so the dirty flag only marks a
 * pending rebind that executeBindings clears.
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
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class LayoutToolbarCommonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvEdit;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Child ids map to slots 1 to 3. The toolbar root is always slot 0, so the array size is
        // 4.
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.tv_edit, 3);
    }

    public LayoutToolbarCommonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the tree once, returning the root and the three id-mapped children in one array.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageViewBack = (ImageView) bindings[1];
        // The Toolbar is the root itself and is exposed publicly, unlike layouts that keep their
        // root private.
        this.toolbar = (Toolbar) bindings[0];
        // Removes the layout tag checked in bind() before setRootTag links this binding to the
        // Toolbar.
        this.toolbar.setTag(null);
        this.toolbarTitle = (TextView) bindings[2];
        this.tvEdit = (TextView) bindings[3];
        setRootTag(root);
        // Starts with one pending pass, so hasPendingBindings is true until executeBindings has
        // run.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 exists for this layout.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings to run later rather than within this call.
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
            // Clears the pending pass under the lock shared with invalidateAll and
            // hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutToolbarCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil both inflates and binds. The cast relies on this layout resolving to
        // this class.
        return (LayoutToolbarCommonBinding) DataBindingUtil.inflate(inflater, R.layout.layout_toolbar_common, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutToolbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attach, then validates the tag through
        // bind().
        return bind(inflater.inflate(R.layout.layout_toolbar_common, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutToolbarCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout's tag, null included, throws with that tag in the message.
        if (!"layout/layout_toolbar_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarCommonBinding(bindingComponent, view);
    }
}
