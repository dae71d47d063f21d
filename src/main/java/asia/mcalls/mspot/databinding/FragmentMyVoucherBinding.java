/*
 * Binds the my-voucher fragment layout and exposes its row of three buttons, the button container
 * and a pager as typed fields. The inflate methods create the layout and hand it to bind. Bind
 * accepts only a root carrying this layout's tag and then constructs the binding. The constructor
 * places each view in its slot, hangs the binding on the root and requests one rebind. Because
 * nothing is data-bound, that rebind only resets the dirty flag.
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

public class FragmentMyVoucherBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 go to the tagged ids, in the same order the constructor reads them. Slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_button, 1);
        sViewsWithIds.put(R.id.btn_new, 2);
        sViewsWithIds.put(R.id.btn_used, 3);
        sViewsWithIds.put(R.id.btn_expired, 4);
        sViewsWithIds.put(R.id.NoSwipe_fragment, 5);
    }
    // views
    @NonNull
    public final com.example.itp.mmspot.custom.NoSwipeViewPager NoSwipeFragment;
    @NonNull
    public final android.widget.Button btnExpired;
    @NonNull
    public final android.widget.Button btnNew;
    @NonNull
    public final android.widget.Button btnUsed;
    @NonNull
    public final android.widget.LinearLayout layoutButton;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout7;

    public FragmentMyVoucherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are registered (0), so onFieldChange never has a case to handle.
        super(bindingComponent, root, 0);
        // Six slots: the root plus five id'd views. The count must stay above the highest slot
        // number used.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.NoSwipeFragment = (com.example.itp.mmspot.custom.NoSwipeViewPager) bindings[5];
        this.btnExpired = (android.widget.Button) bindings[4];
        this.btnNew = (android.widget.Button) bindings[2];
        this.btnUsed = (android.widget.Button) bindings[3];
        this.layoutButton = (android.widget.LinearLayout) bindings[1];
        this.relativeLayout7 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout-name tag from the root after mapping, freeing the view's tag.
        this.relativeLayout7.setTag(null);
        // Associates this binding with the root view for later lookup.
        setRootTag(root);
        // Turns the initial all-ones flags into 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards any earlier bits. 0x1 is the only flag here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the flag set by invalidateAll has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted without being stored, since the layout has no variables.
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
            // Takes and resets the flags under the lock. With no bound expressions, clearing them
            // is the only effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyVoucherBinding>inflate(inflater, R.layout.fragment_my_voucher, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated with no parent and left unattached, and bind still checks its tag.
        return bind(inflater.inflate(R.layout.fragment_my_voucher, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyVoucherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyVoucherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a different layout's tag fails equals and throws, with the actual tag in
        // the message.
        if (!"layout/fragment_my_voucher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyVoucherBinding(bindingComponent, view);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
