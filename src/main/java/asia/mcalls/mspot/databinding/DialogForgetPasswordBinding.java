/*
 * Gives the forget-password dialog typed references to its root and five child views: a close
 * image, a title, a message and two buttons. The inflate methods create the layout, and bind
 * checks the root's tag before the constructor fills each field from the six-slot array built by
 * mapBindings. No variables, includes or observed fields exist, so a single dirty bit is the only
 * state. invalidateAll sets that bit, and executeBindings clears it under the instance lock.
 */
package asia.mcalls.mspot.databinding;

import android.view.View;

import asia.mcalls.mspot.R;

public class DialogForgetPasswordBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so each slot holds a plain view.
        sIncludes = null;
        // Ids map to slots 1 through 5 with slot 0 left for the root, which is why six slots are
        // requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_message, 3);
        sViewsWithIds.put(R.id.btn_forgetPassword, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnClose;
    @android.support.annotation.NonNull
    public final android.widget.Button btnForgetPassword;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivClose;
    /**
     * Private root whose tag bind checks and the constructor then clears.
     */
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMessage;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The -1 start is replaced by the full-rebind bit 0x1 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogForgetPasswordBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Reserves no observed fields, leaving onFieldChange with nothing to match.
        super(bindingComponent, root, 0);
        // Each cast below assumes the view under that id is of the declared widget type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.Button) bindings[5];
        this.btnForgetPassword = (android.widget.Button) bindings[4];
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        // Attaches this binding to the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the same lock executeBindings uses when it reads and zeroes the mask.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and the 0x1 bit both count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout declares no variables, so nothing is stored and true is returned for any id.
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
            // A pass only copies and zeroes the mask, e.g. 0x1 to 0, since no expressions are
            // bound; afterwards hasPendingBindings is false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Methods
    @android.support.annotation.NonNull
    public static DialogForgetPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogForgetPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<DialogForgetPasswordBinding>inflate(inflater, R.layout.dialog_forget_password, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogForgetPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogForgetPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are lost, then checks the tag
        // in bind.
        return bind(inflater.inflate(R.layout.dialog_forget_password, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogForgetPasswordBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogForgetPasswordBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view with another tag, or none at all, fails here and throws a RuntimeException that
        // includes the tag it found.
        if (!"layout/dialog_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogForgetPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
