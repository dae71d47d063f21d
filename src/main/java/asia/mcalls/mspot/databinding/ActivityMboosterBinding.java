/*
 * Exposes the views of activity_mbooster as typed fields: a toolbar with back image, title and
 * edit text, a banner layout holding a SliderLayout, a convert image, a RecyclerView and a
 * shopping button. Factories inflate the layout or take an existing tree, bind checks the root
 * tag, and the constructor maps the tree into a ten-slot array once and casts each slot into its
 * field. The only mutable state is the dirty flag, which invalidateAll, hasPendingBindings and
 * executeBindings use under the instance lock, and no variables or observed fields drive the
 * views.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;

public class ActivityMboosterBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's slot must equal the index the constructor reads: R.id.rv_list at 8 becomes
        // rvList from bindings[8], and R.id.slider at 6 becomes slider from bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView_back, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_edit, 4);
        sViewsWithIds.put(R.id.layout_banner, 5);
        sViewsWithIds.put(R.id.slider, 6);
        sViewsWithIds.put(R.id.iv_convert, 7);
        sViewsWithIds.put(R.id.rv_list, 8);
        sViewsWithIds.put(R.id.button_shopping, 9);
    }
    // views
    @NonNull
    public final android.widget.Button buttonShopping;
    @NonNull
    public final android.widget.ImageView imageViewBack;
    @NonNull
    public final android.widget.ImageView ivConvert;
    @NonNull
    public final android.widget.RelativeLayout layoutBanner;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    /**
     * A SliderLayout from the daimajia slider library; the cast in the constructor throws if the
     * view at R.id.slider is of any other class.
     */
    @NonNull
    public final com.daimajia.slider.library.SliderLayout slider;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView tvEdit;

    public ActivityMboosterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the root slot 0 plus nine mapped ids, and it must stay above the highest slot, 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buttonShopping = (android.widget.Button) bindings[9];
        this.imageViewBack = (android.widget.ImageView) bindings[2];
        this.ivConvert = (android.widget.ImageView) bindings[7];
        this.layoutBanner = (android.widget.RelativeLayout) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after bind has used it to check the layout.
        this.mboundView0.setTag(null);
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[8];
        this.slider = (com.daimajia.slider.library.SliderLayout) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        this.tvEdit = (android.widget.TextView) bindings[4];
        // Registers the binding on the root view before invalidateAll marks it dirty and requests
        // a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits start value with 1, and any nonzero flag counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock, so this call never sees a write from invalidateAll or
            // executeBindings that is only half done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id and value, keeps neither, and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means an invalidateAll racing this call is either
        // consumed here or left set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityMboosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMboosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMboosterBinding>inflate(inflater, R.layout.activity_mbooster, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMboosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMboosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_mbooster, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMboosterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMboosterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, and the exception text includes the
        // tag that was found.
        if (!"layout/activity_mbooster_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMboosterBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
