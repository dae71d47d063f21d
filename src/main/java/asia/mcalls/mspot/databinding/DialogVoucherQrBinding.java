/*
 * Wraps the voucher QR dialog layout and exposes its close icon, QR image and two text views as
 * typed fields. An instance comes either from inflate, which inflates the layout, or from bind,
 * which checks the layout tag of an existing root. Both routes reach the constructor, which maps
 * the views into array slots and schedules a first rebind. No data is bound, so the dirty-flag
 * methods only track whether a rebind is pending.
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

import asia.mcalls.mspot.R;

public class DialogVoucherQrBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns the four ids to slots 1 to 4. Slot 0 belongs to the root, and the constructor
        // reads each view back from the same slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_qrcode, 2);
        sViewsWithIds.put(R.id.tv_qrcode_title, 3);
        sViewsWithIds.put(R.id.tv_discount_code, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivQrcode;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvDiscountCode;
    @NonNull
    public final android.widget.TextView tvQrcodeTitle;

    public DialogVoucherQrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // Five slots, one for the root and four for the ids. Raising a slot number above 4 would
        // require raising this count as well.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.ivQrcode = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout-name tag from the root once the views are mapped, leaving the tag
        // free.
        this.rootLayout.setTag(null);
        this.tvDiscountCode = (android.widget.TextView) bindings[4];
        this.tvQrcodeTitle = (android.widget.TextView) bindings[3];
        // Attaches this binding to the root view so it can be retrieved from the view.
        setRootTag(root);
        // Replaces the all-ones value left by the field initializer with 0x1 and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. executeBindings resets the flags to 0,
            // after which this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set and nothing is kept, because the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the same lock used by invalidateAll, so no flag set
            // in between is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogVoucherQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVoucherQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogVoucherQrBinding>inflate(inflater, R.layout.dialog_voucher_qr, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogVoucherQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVoucherQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent gives a detached root. Routing it through bind keeps the tag
        // check in the path.
        return bind(inflater.inflate(R.layout.dialog_voucher_qr, null, false), bindingComponent);
    }

    @NonNull
    public static DialogVoucherQrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVoucherQrBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag or the tag of another layout makes equals return false, and the exception
        // message shows the tag that was found.
        if (!"layout/dialog_voucher_qr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVoucherQrBinding(bindingComponent, view);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
