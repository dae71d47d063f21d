/*
 * Gives typed access to the advert image and close icon of dialog_mbooster_advertisment. Inflating
 * or binding a tagged root runs the constructor. The constructor fills a three-slot array through
 * mapBindings, casts the two mapped slots and clears the root tag. It then marks the binding
 * dirty, so a rebind is scheduled that only resets the flag word.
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
import android.widget.RelativeLayout;

import asia.mcalls.mspot.R;

/**
 * Binding for dialog_mbooster_advertisment: the advert image and its close icon. No variables.
 */
public class DialogMboosterAdvertismentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivPopup;
    /**
     * -1 sets every bit, so the binding counts as pending from the moment it is built. All later
     * reads and writes go through the synchronized blocks below.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor: iv_popup maps to 1, so bindings[1]
        // becomes ivPopup, and iv_close maps to 2, so bindings[2] becomes ivClose.
        sViewsWithIds.put(R.id.iv_popup, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
    }

    public DialogMboosterAdvertismentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root at slot 0 plus the two mapped ids.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivClose = (ImageView) bindings[2];
        this.ivPopup = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag means a later bind on this same root throws, because the tag no longer
        // equals the layout marker.
        this.mboundView0.setTag((Object) null);
        // Records this binding on the root view, so the data binding library can find it from that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 1 under the lock and only then requests the rebind, so executeBindings
     * sees a pending flag and clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
     * No observable objects are registered, so no field change ever asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static DialogMboosterAdvertismentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMboosterAdvertismentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogMboosterAdvertismentBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_mbooster_advertisment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogMboosterAdvertismentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container. The result still goes through bind and its tag check.
     */
    @NonNull
    public static DialogMboosterAdvertismentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_mbooster_advertisment, null, false), bindingComponent);
    }

    @NonNull
    public static DialogMboosterAdvertismentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMboosterAdvertismentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root lacking the "layout/dialog_mbooster_advertisment_0" tag fails here with a
        // RuntimeException naming the tag it found.
        if (!"layout/dialog_mbooster_advertisment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMboosterAdvertismentBinding(bindingComponent, view);
    }
}
