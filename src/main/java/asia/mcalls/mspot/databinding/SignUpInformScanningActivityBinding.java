/*
 * Exposes the title, description, two buttons and sign-in text of the
 * sign_up_inform_scanning_activity layout as typed fields. A factory inflates the layout or checks
 * the tag of a given view, then the constructor maps the view tree into a six-slot array and casts
 * each slot to its field. Nothing is bound to variables, so the dirty flag only marks a rebind
 * request that executeBindings clears.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class SignUpInformScanningActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnNext;
    /**
     * Kept private because the root has no id and is reached only through slot 0, which
     * mapBindings fills from the root's layout tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvSignIn;
    @NonNull
    public final TextView tvTitle;
    /**
     * 1 while a rebind is requested, 0 after executeBindings, changed under the instance lock.
     */
    private long mDirtyFlags;

    public SignUpInformScanningActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        this.mDirtyFlags = -1L;
        // Six slots are the five mapped ids plus the root; for example R.id.btn_next maps to 4, so
        // bindings[4] is cast to Button for btnNext.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.btnBack = (Button) bindings[3];
        this.btnNext = (Button) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Once slot 0 has been found its tag is cleared, so this view can no longer pass the check
        // in bind.
        this.mboundView0.setTag(null);
        this.tvDesc = (TextView) bindings[2];
        this.tvSignIn = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[1];
        this.setRootTag(root);

        this.invalidateAll();
    }

    /**
     * Raises the flag under the lock before requesting a rebind, so the scheduled executeBindings
     * finds work pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No view depends on an expression, so the pass just resets the flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static SignUpInformScanningActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignUpInformScanningActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding; root supplies layout parameters, and attachToRoot
        // controls whether the inflated view is added to it.
        return DataBindingUtil.<SignUpInformScanningActivityBinding>inflate(inflater, R.layout.sign_up_inform_scanning_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SignUpInformScanningActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignUpInformScanningActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root element's layout attributes are dropped before bind
        // checks the tag.
        return bind(inflater.inflate(R.layout.sign_up_inform_scanning_activity, null, false), bindingComponent);
    }

    @NonNull
    public static SignUpInformScanningActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException unless the view's tag equals the layout's root tag; a null tag fails
     * and appears as null in the message.
     */
    @NonNull
    public static SignUpInformScanningActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/sign_up_inform_scanning_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignUpInformScanningActivityBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
        sViewsWithIds.put(R.id.tv_signIn, 5);
    }
}
