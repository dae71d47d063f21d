/*
 * Wraps the inflated purchase confirmation screen so callers can fill its plan, country, operator,
 * quota, validity, charge, name, ID and amount texts and read the password field through typed
 * fields. Every static inflate and bind path ends in the constructor, which maps the root and 21
 * id-bearing views into a 22-slot array and casts each slot to its field. No values are bound in
 * code; executeBindings only clears the dirty flag, so the screen's contents come entirely from
 * whoever sets these views directly. The flag is read and written only under the object's lock.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

/**
 * Binding for activity_common_confirmation: the plan, country and account views of the purchase
 * confirmation, the password field and the submit row. No variables.
 */
public class ActivityCommonConfirmationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCountry;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llyCountryRoot;
    @NonNull
    public final LinearLayout llySubmit;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvAmountLabel;
    @NonNull
    public final TextView tvCharge;
    @NonNull
    public final TextView tvCountry;
    @NonNull
    public final TextView tvExtraValidity;
    @NonNull
    public final TextView tvMcallsID;
    @NonNull
    public final TextView tvMcallsIDLabel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameLabel;
    @NonNull
    public final TextView tvOperator;
    @NonNull
    public final TextView tvPasswordLabel;
    @NonNull
    public final TextView tvPlanName;
    @NonNull
    public final TextView tvQuota;
    @NonNull
    public final TextView tvValidity;
    /**
     * Begins with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Each resource id maps to the array index its view lands in; for example the view with id
        // et_password is stored at index 20 and cast to EditText for etPassword.
        sViewsWithIds = new SparseIntArray();
        // Indexes run from 1 to 21 with no gaps, because index 0 is kept for the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_plan_name, 4);
        sViewsWithIds.put(R.id.lly_country_root, 5);
        sViewsWithIds.put(R.id.iv_country, 6);
        sViewsWithIds.put(R.id.tv_country, 7);
        sViewsWithIds.put(R.id.tv_operator, 8);
        sViewsWithIds.put(R.id.tv_quota, 9);
        sViewsWithIds.put(R.id.tv_validity, 10);
        sViewsWithIds.put(R.id.tv_extra_validity, 11);
        sViewsWithIds.put(R.id.tv_charge, 12);
        sViewsWithIds.put(R.id.tv_name_label, 13);
        sViewsWithIds.put(R.id.tv_name, 14);
        sViewsWithIds.put(R.id.tv_mcallsID_label, 15);
        sViewsWithIds.put(R.id.tv_mcallsID, 16);
        sViewsWithIds.put(R.id.tv_amount_label, 17);
        sViewsWithIds.put(R.id.tv_amount, 18);
        sViewsWithIds.put(R.id.tv_password_label, 19);
        sViewsWithIds.put(R.id.et_password, 20);
        sViewsWithIds.put(R.id.lly_submit, 21);
    }

    public ActivityCommonConfirmationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field slots, which is why onFieldChange returns false for any id.
        super(bindingComponent, root, 0);
        // Size 22 is the root plus the 21 views mapped by id; an index of 22 or more would be
        // outside the array.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout; if a view with one of these ids
        // changes type, construction fails with a ClassCastException.
        this.etPassword = (EditText) bindings[20];
        this.ivBack = (ImageView) bindings[1];
        this.ivCountry = (ImageView) bindings[6];
        this.ivIcon = (ImageView) bindings[3];
        this.llyCountryRoot = (LinearLayout) bindings[5];
        this.llySubmit = (LinearLayout) bindings[21];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so calling bind on this same root again throws.
        this.mboundView0.setTag((Object) null);
        this.toolbarTitle = (TextView) bindings[2];
        this.tvAmount = (TextView) bindings[18];
        this.tvAmountLabel = (TextView) bindings[17];
        this.tvCharge = (TextView) bindings[12];
        this.tvCountry = (TextView) bindings[7];
        this.tvExtraValidity = (TextView) bindings[11];
        this.tvMcallsID = (TextView) bindings[16];
        this.tvMcallsIDLabel = (TextView) bindings[15];
        this.tvName = (TextView) bindings[14];
        this.tvNameLabel = (TextView) bindings[13];
        this.tvOperator = (TextView) bindings[8];
        this.tvPasswordLabel = (TextView) bindings[19];
        this.tvPlanName = (TextView) bindings[4];
        this.tvQuota = (TextView) bindings[9];
        this.tvValidity = (TextView) bindings[10];
        // Records this binding on the root view so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Runs after every field is assigned and leaves one rebind pending.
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
    public static ActivityCommonConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommonConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from it; attachToRoot decides
        // whether the view joins root.
        return (ActivityCommonConfirmationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_common_confirmation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCommonConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommonConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so layout params on the root element are not applied; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.activity_common_confirmation, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCommonConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommonConfirmationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or with a null tag, fails the equals test and throws with
        // the tag it found.
        if (!"layout/activity_common_confirmation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommonConfirmationBinding(bindingComponent, view);
    }
}
