/*
 * Gives typed access to the close icon, the two text views and the two buttons of
 * dialog_rewards_warning. Views reach this class either by inflation or by passing a root to bind,
 * which first checks the root's layout tag. The constructor maps the five ids plus the root into a
 * six-slot array, casts each slot and clears the root tag. It then marks a single flag word dirty.
 * requestRebind leads to executeBindings, which only clears that word, since no values are bound.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

/**
 * Binding for dialog_rewards_warning: close icon, the two lines of text and the reselect and agree
 * buttons. No variables.
 */
public class DialogRewardsWarningBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonClear;
    @NonNull
    public final Button buttonConfirm;
    @NonNull
    public final ImageView imageViewClose;
    @NonNull
    public final TextView tvWordOne;
    @NonNull
    public final TextView tvWordTwo;
    /**
     * -1 leaves every bit set, so the binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's value is its slot in the mapped array. For example, button_confirm maps to 5,
        // so the constructor casts bindings[5] to the confirm Button.
        sViewsWithIds.put(R.id.imageView_close, 1);
        sViewsWithIds.put(R.id.tv_wordOne, 2);
        sViewsWithIds.put(R.id.tv_wordTwo, 3);
        sViewsWithIds.put(R.id.button_clear, 4);
        sViewsWithIds.put(R.id.button_confirm, 5);
    }

    public DialogRewardsWarningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five ids mapped above. Changing the layout's ids means
        // changing this count, the map and the casts together.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.buttonClear = (Button) bindings[4];
        this.buttonConfirm = (Button) bindings[5];
        this.imageViewClose = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag once the root is mapped, so bind on the same root afterwards
        // throws.
        this.mboundView0.setTag((Object) null);
        this.tvWordOne = (TextView) bindings[2];
        this.tvWordTwo = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is set under the lock before requestRebind, so hasPendingBindings and
     * executeBindings never see a half-written long.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flags, since this layout binds no expressions.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static DialogRewardsWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRewardsWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogRewardsWarningBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_rewards_warning, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogRewardsWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRewardsWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_rewards_warning, null, false), bindingComponent);
    }

    @NonNull
    public static DialogRewardsWarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRewardsWarningBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not "layout/dialog_rewards_warning_0". This happens for
        // another layout's view and for a root this class already bound.
        if (!"layout/dialog_rewards_warning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRewardsWarningBinding(bindingComponent, view);
    }
}
