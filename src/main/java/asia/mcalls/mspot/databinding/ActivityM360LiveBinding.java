/*
 * Gives typed access to the two views of activity_m360_live that have ids, a NoSwipeViewPager and
 * a BottomNavigationView, plus the private root RelativeLayout. A factory inflates the layout or
 * accepts an existing tree, bind checks the root tag, and the constructor runs mapBindings once,
 * casting slot 1 to the pager and slot 2 to the navigation view. A dirty flag guarded by the
 * instance lock is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings, and no variables feed the views.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;

public class ActivityM360LiveBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 must match the indexes the constructor reads, or each field would receive
        // the other view and the cast would fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsvp_m360Main, 1);
        sViewsWithIds.put(R.id.bottom_navigation, 2);
    }
    // views
    @NonNull
    public final android.support.design.widget.BottomNavigationView bottomNavigation;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.example.itp.mmspot.custom.NoSwipeViewPager nsvpM360Main;

    public ActivityM360LiveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the array size: the root at slot 0 plus the two mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bottomNavigation = (android.support.design.widget.BottomNavigationView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's layout tag, which bind has already checked.
        this.mboundView0.setTag(null);
        this.nsvpM360Main = (com.example.itp.mmspot.custom.NoSwipeViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending, so hasPendingBindings stays true until
                // executeBindings clears the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flag together under the lock keeps a concurrent
            // invalidateAll from being lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityM360LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityM360LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityM360LiveBinding>inflate(inflater, R.layout.activity_m360_live, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityM360LiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityM360LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_m360_live, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityM360LiveBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityM360LiveBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root tag is not "layout/activity_m360_live_0", and the message shows the
        // tag actually found.
        if (!"layout/activity_m360_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityM360LiveBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
