/*
 * Wraps a layout whose RelativeLayout root holds a single FrameLayout and exposes that FrameLayout
 * as flFrame. mapBindings fills a 2-slot array, with the root in slot 0 kept privately and the
 * frame in slot 1. The static inflate and bind methods all reach the constructor after the root's
 * layout tag is verified. There are no bound variables, so the dirty flag only marks a pending
 * pass, which executeBindings consumes without touching the views.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import asia.mcalls.mspot.R;

public class LayoutFrameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flFrame;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The frame is the only id-mapped view. Slot 1 plus the root's slot 0 give the array size
        // of 2.
        sViewsWithIds.put(R.id.fl_frame, 1);
    }

    public LayoutFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root passed in, and slot 1 is the descendant whose id is fl_frame.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.flFrame = (FrameLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag that bind() checked, so that only the binding attached by
        // setRootTag remains associated with the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets one pending pass, so hasPendingBindings reports true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0 is the only meaningful flag.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of calling it directly.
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
            // Consumes the pending pass. hasPendingBindings returns false after this until
            // invalidateAll is called again.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Takes the parent and attach flag from the caller. DataBindingUtil picks the binding for
        // this layout, and the cast relies on that being this class.
        return (LayoutFrameBinding) DataBindingUtil.inflate(inflater, R.layout.layout_frame, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then hands the result to bind() for the tag check.
        return bind(inflater.inflate(R.layout.layout_frame, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFrameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root still carries this layout's tag. A null tag or one from another
        // layout produces a message containing that value.
        if (!"layout/layout_frame_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFrameBinding(bindingComponent, view);
    }
}
