/*
 * Wraps the inflated auto top-up other-number screen as a binding whose only mapped view is the
 * root layout. Every static inflate and bind path ends in the constructor, which takes the root
 * from the one-slot array that mapBindings returns and then marks the binding dirty. mDirtyFlags
 * is touched only under the object's lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, with no views to update in between.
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
import android.widget.RelativeLayout;

import asia.mcalls.mspot.R;

/**
 * Binding for activity_auto_topup_other_number. Only the root is mapped. No variables.
 */
public class ActivityAutoTopupOtherNumberBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins with every bit set; the constructor's invalidateAll turns it into 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // With no includes and no id map, mapBindings fills only the root slot.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityAutoTopupOtherNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field slots, so onFieldChange has nothing to handle and returns false for
        // every id.
        super(bindingComponent, root, 0);
        // Array size 1: slot 0 holds the root, the only entry read.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this same view throws.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Leaves one rebind pending; its executeBindings pass clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which resets the flag to 0.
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
            // Resetting under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityAutoTopupOtherNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoTopupOtherNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAutoTopupOtherNumberBinding) DataBindingUtil.inflate(inflater, R.layout.activity_auto_topup_other_number, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAutoTopupOtherNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoTopupOtherNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so layout params on the root element are not applied before
        // bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_auto_topup_other_number, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAutoTopupOtherNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoTopupOtherNumberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or with a null tag, fails this check and throws with the tag
        // it found.
        if (!"layout/activity_auto_topup_other_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAutoTopupOtherNumberBinding(bindingComponent, view);
    }
}
