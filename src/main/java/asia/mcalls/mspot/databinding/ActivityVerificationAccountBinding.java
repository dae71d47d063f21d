/*
 * Gives typed access to the views of the account verification layout: a WebView, a toolbar with
 * title and back image, and an animated GIF image view. A static map puts five view ids in slots 1
 * to 5 of a six-slot array that mapBindings fills, and slot 0 is the root RelativeLayout. There
 * are no included layouts or bound variables, so the dirty-flag cycle only sets and clears one
 * flag. All factories end in bind, which checks the root's layout tag.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import pl.droidsonroids.gif.GifImageView;

public class ActivityVerificationAccountBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageViewBack;
    public final GifImageView imageViewM2care;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final WebView webview;

    static {
        // Slot numbers here must match the casts in the constructor; for example, the webview id
        // maps to slot 1, which becomes the webview field.
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imageView_back, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.imageView_m2care, 5);
    }

    public ActivityVerificationAccountBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills six slots from one walk of the root: slot 0 is the root and slots 1 to 5 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageViewBack = (ImageView) bindings[3];
        this.imageViewM2care = (GifImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker tag before setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[4];
        this.webview = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit, so hasPendingBindings turns true until the next pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True while the flag is non-zero; it is read under the same lock that executeBindings uses to
     * clear it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Takes and clears the flags under the lock. No views are updated, since the layout binds no
     * expressions.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityVerificationAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerificationAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVerificationAccountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_verification_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVerificationAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerificationAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_verification_account, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVerificationAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerificationAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, null included, leads to a RuntimeException that shows the
        // tag found.
        if ("layout/activity_verification_account_0".equals(view.getTag())) {
            return new ActivityVerificationAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Returns true for any id and keeps nothing, because the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
