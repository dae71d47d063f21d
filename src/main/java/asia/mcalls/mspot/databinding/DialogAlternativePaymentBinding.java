/*
 * Gives the alternative-payment dialog typed references to its root and nine child views,
 * including a close image, two buttons and five text views. inflate either inflates the layout
 * through DataBindingUtil or inflates it and passes it to bind. bind checks the root's tag before
 * the constructor fills each field from the slot array built by mapBindings. The layout has no
 * variables, includes or observed fields, so the only state is a one-bit dirty mask. invalidateAll
 * sets that bit, executeBindings clears it, and hasPendingBindings reports it.
 */
package asia.mcalls.mspot.databinding;

import android.view.View;

import asia.mcalls.mspot.R;

public class DialogAlternativePaymentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so every slot that mapBindings fills holds a plain view.
        sIncludes = null;
        // Ids map to slots 1 through 9, with slot 0 reserved for the root, which gives the array
        // size of 10 used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView_close, 1);
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.textView51, 3);
        sViewsWithIds.put(R.id.textView_amount, 4);
        sViewsWithIds.put(R.id.textView_daysvalid, 5);
        sViewsWithIds.put(R.id.textView56, 6);
        sViewsWithIds.put(R.id.button_mairtime, 7);
        sViewsWithIds.put(R.id.textView78, 8);
        sViewsWithIds.put(R.id.button_MRS, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button buttonMRS;
    @android.support.annotation.NonNull
    public final android.widget.Button buttonMairtime;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageViewClose;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout layoutContent;
    /**
     * Root of the dialog is kept private; the tag that bind checks sits on it.
     */
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView51;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView56;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView78;
    @android.support.annotation.NonNull
    public final android.widget.TextView textViewAmount;
    @android.support.annotation.NonNull
    public final android.widget.TextView textViewDaysvalid;

    /**
     * Bit 0x1 is the only flag and stands for a full rebind. It starts as -1, and the
     * constructor's call to invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogAlternativePaymentBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Views whose ids are not in sViewsWithIds get no slot. Each cast below needs its id to
        // belong to the widget type named here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buttonMRS = (android.widget.Button) bindings[9];
        this.buttonMairtime = (android.widget.Button) bindings[7];
        this.imageViewClose = (android.widget.ImageView) bindings[1];
        this.layoutContent = (android.widget.RelativeLayout) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag bind matched once this binding has taken the root.
        this.rootLayout.setTag(null);
        this.textView51 = (android.widget.TextView) bindings[3];
        this.textView56 = (android.widget.TextView) bindings[6];
        this.textView78 = (android.widget.TextView) bindings[8];
        this.textViewAmount = (android.widget.TextView) bindings[4];
        this.textViewDaysvalid = (android.widget.TextView) bindings[5];
        // Attaches the binding to the root view so it can be looked up from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings uses to read and clear the mask.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist in this layout, so the id and value are not stored and true is
        // returned for any input, null included.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every id falls through to false, and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the mask, from 0x1 after construction to 0, is all a pass does here, since
            // there are no expressions to apply; it is what turns hasPendingBindings false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Methods
    @android.support.annotation.NonNull
    public static DialogAlternativePaymentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogAlternativePaymentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the dialog layout, attaching it to root only when attachToRoot
        // is true.
        return android.databinding.DataBindingUtil.<DialogAlternativePaymentBinding>inflate(inflater, R.layout.dialog_alternative_payment, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogAlternativePaymentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogAlternativePaymentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params on the XML root are dropped. The view then
        // goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.dialog_alternative_payment, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogAlternativePaymentBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogAlternativePaymentBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Views other than this layout's root, or ones with no tag, fail the check and raise a
        // RuntimeException naming the tag found.
        if (!"layout/dialog_alternative_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAlternativePaymentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
