/*
 * Binds the version-two top-up screen's layout: a root holding an included toolbar layout, a tab
 * strip and a pager. The root, the toolbar binding and the two views fill slots 0 to 3 of a
 * four-entry array. Invalidation, pending checks, the lifecycle owner and binding passes are all
 * forwarded to the nested toolbar binding. A change reported on that toolbar sets a bit in
 * mDirtyFlags, so the next pass runs.
 */
package asia.mcalls.mspot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import asia.mcalls.mspot.R;

public class ActivityTopupV2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TabLayout tabs;
    @Nullable
    public final LayoutToolbarLive360TopupBinding toolbarLayout;
    @NonNull
    public final ViewPager viewpager;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Size 4 must match the count given to mapBindings. The toolbar is included under the root
        // (slot 0), and its binding is stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_live360_topup"}, new int[]{1}, new int[]{R.layout.layout_toolbar_live360_topup});
        sViewsWithIds = new SparseIntArray();
        // The tabs and the pager take slots 2 and 3, after the root and the include.
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    public ActivityTopupV2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, which is the toolbar binding.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tabs = (TabLayout) bindings[2];
        this.toolbarLayout = (LayoutToolbarLive360TopupBinding) bindings[1];
        // Routes the toolbar's rebind requests through this binding.
        setContainedBinding(this.toolbarLayout);
        this.viewpager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks everything. A toolbar change ORs in 1, giving 3 when both are
            // pending, and executeBindings resets the flags to 0.
            this.mDirtyFlags = 2;
        }
        // The toolbar must be invalidated on its own, because it tracks separate flags.
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Clear flags here still leave the toolbar's own pending work to check.
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both bindings follow one lifecycle.
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((LayoutToolbarLive360TopupBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarLayout(LayoutToolbarLive360TopupBinding binding, int fieldId) {
        // Only field id 0 makes this binding dirty; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The nested toolbar runs its own pass from inside this one.
        executeBindingsOn(this.toolbarLayout);
    }

    @NonNull
    public static ActivityTopupV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTopupV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTopupV2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_topup_v2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTopupV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTopupV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_topup_v2, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTopupV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTopupV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's version-0 marker is accepted; anything else
        // throws.
        if ("layout/activity_topup_v2_0".equals(view.getTag())) {
            return new ActivityTopupV2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled; nothing is stored.
        return true;
    }
}
