/*
 * Binds a support-button layout and its one variable, icon, to an ImageView. setIcon and
 * setVariable record a change in mDirtyFlags and request a rebind, and executeBindings later
 * pushes mIcon into ivBtn whenever any flag is set. The constructor maps a 3-slot array: the root
 * RelativeLayout goes in slot 0, ivBtn in slot 1, and tvBtn in slot 2 by id. The static inflate
 * and bind methods reach the constructor once the root's layout tag matches.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class LayoutSupportButtonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivBtn;
    /**
     * Latest icon handed to setIcon. It may be null, and is read again on every executeBindings
     * pass.
     */
    @Nullable
    private Drawable mIcon;
    /**
     * Bit 0 (1) means the icon changed, and bit 1 (2) means everything was invalidated.
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout rlyBtn;
    @NonNull
    public final TextView tvBtn;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_btn is looked up by id. ivBtn has no entry, so mapBindings places it in slot 1
        // through the layout's own binding markers.
        sViewsWithIds.put(R.id.tv_btn, 2);
    }

    public LayoutSupportButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivBtn = (ImageView) bindings[1];
        // ivBtn's marker tag is cleared after mapping, just like the root's, because it is located
        // by tag rather than by id.
        this.ivBtn.setTag(null);
        this.rlyBtn = (RelativeLayout) bindings[0];
        this.rlyBtn.setTag(null);
        this.tvBtn = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit. executeBindings tests mask 3, so this alone (2 & 3 =
            // 2) still re-applies the icon.
            this.mDirtyFlags = 2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the icon. Any other id returns false, and a non-Drawable value throws
        // ClassCastException in the cast.
        if (1 == variableId) {
            setIcon((Drawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIcon(@Nullable Drawable icon) {
        // The field is written before the flag, so the executeBindings pass triggered by this
        // change sees the new icon.
        this.mIcon = icon;
        synchronized (this) {
            // OR keeps a pending invalidate bit: after invalidateAll and then setIcon, the flags
            // are 2 | 1 = 3.
            this.mDirtyFlags |= 1;
        }
        // Notifies property listeners for id 1 (the same id setVariable accepts) before the view
        // itself is updated.
        notifyPropertyChanged(1);
        // The view changes only when the scheduled executeBindings runs, not during this call.
        super.requestRebind();
    }

    @Nullable
    public Drawable getIcon() {
        return this.mIcon;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        Drawable icon;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        icon = this.mIcon;
        // Mask 3 covers both bits. After setIcon alone the flags are 1, and 1 & 3 = 1 applies the
        // icon; with no pending change the flags are 0 and the image is left as is.
        if ((dirtyFlags & 3) != 0) {
            // A null icon is passed through as well, which clears the ImageView's drawable.
            ImageViewBindingAdapter.setImageDrawable(this.ivBtn, icon);
        }
    }

    @NonNull
    public static LayoutSupportButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSupportButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutSupportButtonBinding) DataBindingUtil.inflate(inflater, R.layout.layout_support_button, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSupportButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSupportButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then validates and binds the result through bind().
        return bind(inflater.inflate(R.layout.layout_support_button, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSupportButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSupportButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the actual tag in the message unless the root carries this layout's tag.
        if (!"layout/layout_support_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSupportButtonBinding(bindingComponent, view);
    }
}
