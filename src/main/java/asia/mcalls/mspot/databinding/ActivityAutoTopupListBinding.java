/*
 * Wraps the inflated auto top-up list screen so callers reach the list, the two texts and the
 * nested toolbar binding as fields instead of looking views up. Every static inflate and bind path
 * ends in the constructor, which fills the fields from the array that mapBindings builds by
 * walking the view tree. Invalidation, the pending check, the lifecycle owner and binding
 * execution are each passed on to the toolbar binding, so the outer and inner layouts stay in
 * step. mDirtyFlags is read and written only inside blocks synchronized on this object.
 */
package asia.mcalls.mspot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

/**
 * Binding for activity_auto_topup_list: the common toolbar included in slot 1, the list and the add and
 * no-record texts. No variables.
 */
public class ActivityAutoTopupListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView listView;
    @Nullable
    public final LayoutToolbarCommonBinding toolbarlayout;
    @NonNull
    public final TextView tvAddTopUp;
    @NonNull
    public final TextView tvNorecord;
    /**
     * Starts as -1L, every bit set, until the constructor's invalidateAll replaces it with 2; the
     * value 1 marks a toolbar change and 2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // The root takes slot 0 and the included toolbar slot 1; the views with ids follow.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_common"}, new int[]{1}, new int[]{R.layout.layout_toolbar_common});
        sViewsWithIds = new SparseIntArray();
        // Views found by resource id fill indexes 2 to 4, so with the root at 0 and the toolbar at
        // 1 the array needs 5 slots, the size passed to mapBindings.
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.tv_addTopUp, 3);
        sViewsWithIds.put(R.id.tv_norecord, 4);
    }

    public ActivityAutoTopupListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local field slot, which onFieldChange handles as local id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.listView = (RecyclerView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so calling bind on this same root view again
        // fails the tag check.
        this.mboundView0.setTag((Object) null);
        this.toolbarlayout = (LayoutToolbarCommonBinding) bindings[1];
        setContainedBinding(this.toolbarlayout);
        this.tvAddTopUp = (TextView) bindings[3];
        this.tvNorecord = (TextView) bindings[4];
        // Records this binding on the root view so DataBindingUtil can later find it from the
        // view.
        setRootTag(root);
        // Must come after toolbarlayout is assigned, because invalidateAll calls into it and would
        // otherwise throw a NullPointerException.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending toolbar bit with the full-invalidation bit; executeBindings
            // later clears both.
            this.mDirtyFlags = 2;
        }
        // The toolbar is invalidated too, so a full rebind refreshes both layouts; requestRebind
        // then schedules executeBindings.
        this.toolbarlayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings runs it as
        // part of this binding's pass.
        if (this.toolbarlayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the toolbar binding works with the same owner as this one.
        this.toolbarlayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbar; any other id is reported as no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarlayout((LayoutToolbarCommonBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarlayout(LayoutToolbarCommonBinding binding, int fieldId) {
        // Only field id 0 sets bit 1 and returns true so the change counts; any other field id
        // leaves the flags alone.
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
            // Reading and resetting under the lock means a change that arrives after this point
            // sets new bits and is picked up by the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(this.toolbarlayout);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityAutoTopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoTopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from it; attachToRoot
        // decides whether the view is added to root.
        return (ActivityAutoTopupListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_auto_topup_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAutoTopupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoTopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so layout params on the layout's root element are not applied;
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_auto_topup_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAutoTopupListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoTopupListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or one whose tag is null, fails the equals test
        // and throws with the tag it found.
        if (!"layout/activity_auto_topup_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAutoTopupListBinding(bindingComponent, view);
    }
}
