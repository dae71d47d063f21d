/*
 * Holds typed references to the views of the sign-up inform dialog layout, so callers can reach
 * them without searching the view tree. A caller gets an instance in one of two ways: inflate
 * creates the layout and wraps it, and bind wraps a root that is already inflated after checking
 * its layout tag. Both paths end in the constructor, which sorts the views into fixed array slots,
 * stores the binding on the root and marks it dirty. No variables or observables are bound, so a
 * rebind does nothing except clear the dirty flag.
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

public class DialogSignUpCommonInformBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id the slot that mapBindings fills for it. Slot 0 is kept for the root,
        // so these ids use slots 1 to 10, and the constructor reads them back by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_message, 3);
        sViewsWithIds.put(R.id.tv_email, 4);
        sViewsWithIds.put(R.id.tv_extraMessage, 5);
        sViewsWithIds.put(R.id.lly_verifiedCode, 6);
        sViewsWithIds.put(R.id.et_verifiedCode, 7);
        sViewsWithIds.put(R.id.tv_errorVerifiedCode, 8);
        sViewsWithIds.put(R.id.tv_resendCode, 9);
        sViewsWithIds.put(R.id.btn_close, 10);
    }
    // views
    @NonNull
    public final android.widget.Button btnClose;
    @NonNull
    public final android.widget.EditText etVerifiedCode;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llyVerifiedCode;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvEmail;
    @NonNull
    public final android.widget.TextView tvErrorVerifiedCode;
    @NonNull
    public final android.widget.TextView tvExtraMessage;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvResendCode;
    @NonNull
    public final android.widget.TextView tvTitle;

    public DialogSignUpCommonInformBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // The 11 slots cover the root at 0 plus the ten ids above. The count must be larger than
        // the highest slot number, or the lookups below would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.Button) bindings[10];
        this.etVerifiedCode = (android.widget.EditText) bindings[7];
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.llyVerifiedCode = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout-name tag that bind checked, since mapping is finished, and frees the
        // root's tag slot.
        this.rootLayout.setTag(null);
        this.tvEmail = (android.widget.TextView) bindings[4];
        this.tvErrorVerifiedCode = (android.widget.TextView) bindings[8];
        this.tvExtraMessage = (android.widget.TextView) bindings[5];
        this.tvMessage = (android.widget.TextView) bindings[3];
        this.tvResendCode = (android.widget.TextView) bindings[9];
        this.tvTitle = (android.widget.TextView) bindings[2];
        // Records this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // The field initializer has already set every dirty bit by this point. This call cuts the
        // flags down to the single bit 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning here, rather than OR-ing, replaces any earlier bits. 0x1 is the only
                // flag this layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings clears the flags. For example,
            // just after construction the flags are 0x1, so this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any id as accepted and stores nothing, because the layout declares no variables.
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
            // Reads and clears the flags under the lock, so a concurrent invalidateAll either
            // lands before this point or sets the flag again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogSignUpCommonInformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSignUpCommonInformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the new layout can be attached to the given parent and
        // its layout parameters resolved against it.
        return DataBindingUtil.<DialogSignUpCommonInformBinding>inflate(inflater, R.layout.dialog_sign_up_common_inform, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSignUpCommonInformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSignUpCommonInformBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the result through bind so
        // the tag check still runs.
        return bind(inflater.inflate(R.layout.dialog_sign_up_common_inform, null, false), bindingComponent);
    }

    @NonNull
    public static DialogSignUpCommonInformBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSignUpCommonInformBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Keeping the literal on the left means a view with no tag also fails the check. A root
        // from a different layout, such as one tagged "layout/dialog_voucher_qr_0", throws here
        // instead of being cast to the wrong views.
        if (!"layout/dialog_sign_up_common_inform_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSignUpCommonInformBinding(bindingComponent, view);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
