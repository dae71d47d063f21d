/*
 * Binds the payment-method item layout to typed view fields. The static id table tells mapBindings
 * which array slot each view goes into, and the constructor casts those slots into ivPayment,
 * ivTick, rlyRootPayment and tvPayment. Every static inflate and bind entry point ends in the
 * constructor, either directly or through DataBindingUtil, after the root view's layout tag has
 * been checked. The layout declares no variables, so mDirtyFlags only records whether a rebind
 * pass is pending, and executeBindings clears it without writing to any view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class ItemPaymentMethodBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivPayment;
    @NonNull
    public final ImageView ivTick;
    @NonNull
    public final LinearLayout rlyRootPayment;
    @NonNull
    public final TextView tvPayment;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so ids
        // start at 1, and the array size passed to mapBindings (4) is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_payment, 1);
        sViewsWithIds.put(R.id.tv_payment, 2);
        sViewsWithIds.put(R.id.iv_tick, 3);
    }

    public ItemPaymentMethodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the view tree once, putting the root in slot 0 and each listed id in the slot
        // sViewsWithIds gives it.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivPayment = (ImageView) bindings[1];
        this.ivTick = (ImageView) bindings[3];
        this.rlyRootPayment = (LinearLayout) bindings[0];
        // Once bind() has validated the layout tag and mapBindings has run, the tag is no longer
        // needed, so it is cleared before setRootTag attaches this binding to the root.
        this.rlyRootPayment.setTag(null);
        this.tvPayment = (TextView) bindings[2];
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. Any nonzero value keeps hasPendingBindings true until
            // executeBindings resets it.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings to run later rather than running it inside this call.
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
            // The reset uses the same lock as invalidateAll. A concurrent invalidation therefore
            // either lands before the reset and is consumed, or lands after it and stays pending.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its binding. The cast throws
        // ClassCastException if that layout resolves to another binding type.
        return (ItemPaymentMethodBinding) DataBindingUtil.inflate(inflater, R.layout.item_payment_method, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and
        // gets no parent layout params.
        return bind(inflater.inflate(R.layout.item_payment_method, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPaymentMethodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPaymentMethodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including null, throws, and the
        // message shows the actual tag (null prints as "null").
        if (!"layout/item_payment_method_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPaymentMethodBinding(bindingComponent, view);
    }
}
