/*
 * Gives typed access to the toolbar layout_toolbar_ticketing_payment_success. The root is the
 * support Toolbar in slot 0, and the back image and title sit in slots 1 and 2. After a tag check
 * in bind, or inflation through DataBindingUtil, the constructor casts the three slots and clears
 * the toolbar's tag. It then sets a dirty flag and requests a rebind. executeBindings clears the
 * flag, and that is the only work this class does after construction.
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

/**
 * Wraps layout_toolbar_ticketing_payment_success. The root is a support Toolbar in slot 0, with the
 * back image and title in slots 1 and 2. Nothing is bound to them.
 */
public class LayoutToolbarTicketingPaymentSuccessBinding extends ViewDataBinding {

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
    /**
     * -1 means every bit is set, so hasPendingBindings answers true right after field
     * initialization. Every access to the field is synchronized on this.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide the casts in the constructor. Swapping the two values would
        // cast the title TextView to ImageView and fail.
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
    }

    public LayoutToolbarTicketingPaymentSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the Toolbar root and the two ids mapped above.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageViewBack = (ImageView) bindings[1];
        this.toolbar = (Toolbar) bindings[0];
        // Clears the tag on the root Toolbar. After this, a second bind on the same view throws.
        this.toolbar.setTag((Object) null);
        this.toolbarTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then asks for a rebind, so executeBindings always finds work
     * flagged.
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
     * Returns false for every field id, because the binding has no observable objects to watch.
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
    public static LayoutToolbarTicketingPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarTicketingPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutToolbarTicketingPaymentSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.layout_toolbar_ticketing_payment_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutToolbarTicketingPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarTicketingPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_toolbar_ticketing_payment_success, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutToolbarTicketingPaymentSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarTicketingPaymentSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A RuntimeException is thrown for any root not tagged with this layout's marker. The
        // message includes the tag that was found.
        if (!"layout/layout_toolbar_ticketing_payment_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarTicketingPaymentSuccessBinding(bindingComponent, view);
    }
}
