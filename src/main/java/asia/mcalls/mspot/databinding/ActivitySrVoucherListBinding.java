/*
 * Wraps the inflated sr voucher list screen so callers can reach the back button, title, search
 * field, clear icon, tab strip and pager as typed fields. Every static inflate and bind path ends
 * in the constructor, which maps the root and six id-bearing views into a seven-slot array and
 * casts each slot to its field. No values are bound in code; the only state is a dirty flag, kept
 * under the object's lock, that invalidateAll sets and executeBindings clears.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

/**
 * Binding for activity_sr_voucher_list: back button, title, search box with its clear icon, tabs and
 * pager. No variables.
 */
public class ActivitySrVoucherListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView imageViewClear;
    @NonNull
    public final EditText inputSearch;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Begins with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Each id maps to the array slot its view lands in; slot 0 is left for the root, so these
        // six take 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.inputSearch, 3);
        sViewsWithIds.put(R.id.imageView_clear, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }

    public ActivitySrVoucherListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field slots, which is why onFieldChange returns false for any id.
        super(bindingComponent, root, 0);
        // Size 7 is the root plus the six views mapped by id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast must match the view's type in the layout, or construction fails with a
        // ClassCastException; slot 4, for example, must be an ImageView.
        this.btnBack = (ImageView) bindings[1];
        this.imageViewClear = (ImageView) bindings[4];
        this.inputSearch = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so calling bind on this same root again throws.
        this.mboundView0.setTag((Object) null);
        this.tabs = (TabLayout) bindings[5];
        this.toolbarTitle = (TextView) bindings[2];
        this.viewpager = (ViewPager) bindings[6];
        // Records this binding on the root view so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Leaves one rebind pending once every field is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which resets the flag to 0.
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

    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock so hasPendingBindings returns false until the next
            // invalidateAll.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivitySrVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySrVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; attachToRoot decides whether
        // the view joins root.
        return (ActivitySrVoucherListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_sr_voucher_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySrVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySrVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so layout params on the root element are not applied; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.activity_sr_voucher_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySrVoucherListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySrVoucherListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or with a null tag, fails this check and throws with the tag
        // it found.
        if (!"layout/activity_sr_voucher_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySrVoucherListBinding(bindingComponent, view);
    }
}
