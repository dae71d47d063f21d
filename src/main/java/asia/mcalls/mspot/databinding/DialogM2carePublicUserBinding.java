/*
 * Gives typed access to the seven mapped views of the dialog_m2care_public_user layout, so callers
 * need no view lookups. A factory method either inflates the layout or takes a root that is
 * already inflated. bind checks the root's layout tag. The constructor then asks mapBindings for a
 * slot array and casts each slot to its field. One dirty-flag word tracks pending work: the
 * constructor and invalidateAll set it, requestRebind schedules executeBindings, and
 * executeBindings clears it, because no view values are bound here.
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
 * Binding for dialog_m2care_public_user: close icon, the public-user and low-balance icons, title,
 * message and the two buttons. No variables.
 */
public class DialogM2carePublicUserBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnGoWebsite;
    @NonNull
    public final Button btnNoThanks;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLowBalanceIcon;
    @NonNull
    public final ImageView ivPublicIcon;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is already true before the
     * constructor calls invalidateAll. The field is read and written only under the instance lock,
     * because Java does not promise that a plain long write is atomic across threads.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, which is found by its layout tag. For example, R.id.btn_goWebsite maps to 7,
        // so the constructor reads the website button from bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_publicIcon, 2);
        sViewsWithIds.put(R.id.iv_lowBalanceIcon, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_message, 5);
        sViewsWithIds.put(R.id.btn_noThanks, 6);
        sViewsWithIds.put(R.id.btn_goWebsite, 7);
    }

    public DialogM2carePublicUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root slot plus the seven mapped ids. If the layout's ids change, this
        // count, the map and the casts below must change together.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnGoWebsite = (Button) bindings[7];
        this.btnNoThanks = (Button) bindings[6];
        this.ivClose = (ImageView) bindings[1];
        this.ivLowBalanceIcon = (ImageView) bindings[3];
        this.ivPublicIcon = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping is done. Calling bind on this same root a
        // second time therefore fails the tag check.
        this.mboundView0.setTag((Object) null);
        this.tvMessage = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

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
     * Takes and clears the flags under the lock. With no expressions to evaluate, its only effect
     * is that hasPendingBindings afterwards returns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for every id but stores nothing, so a value passed here never reaches the
     * views.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static DialogM2carePublicUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogM2carePublicUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogM2carePublicUserBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_m2care_public_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogM2carePublicUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogM2carePublicUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_m2care_public_user, null, false), bindingComponent);
    }

    @NonNull
    public static DialogM2carePublicUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogM2carePublicUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any root whose tag differs from this layout's marker. That covers a view from
        // another layout and a root this class already bound, whose tag the constructor set to
        // null, so the message ends in "null".
        if (!"layout/dialog_m2care_public_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogM2carePublicUserBinding(bindingComponent, view);
    }
}
