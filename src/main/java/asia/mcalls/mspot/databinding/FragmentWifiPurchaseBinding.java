/*
 * Binds the fragment_wifi_purchase layout. One pass over the inflated tree fills 13 slots, the
 * root plus twelve id-bearing views, which the constructor exposes as public fields. There are no
 * variables or observed fields, so mDirtyFlags only records that a pass is pending: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it without changing any view.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class FragmentWifiPurchaseBinding extends ViewDataBinding {
    /**
     * Null because the layout has no includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created in its initializer and filled by the static block below. Java runs static
     * initializers in source order, so the map exists before the put calls.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button buttonGetWifiPass;
    @NonNull
    public final ImageView imageView38;
    @NonNull
    public final ImageView imageView39;
    @NonNull
    public final ImageView imageView40;
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final LinearLayout mainLayout;
    /**
     * Only bit 1 is used. The starting -1 is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final TextView textViewHowToPurchase;
    @NonNull
    public final TextView textViewStep1;
    @NonNull
    public final TextView textViewStep1Detail;
    @NonNull
    public final TextView textViewStep2;
    @NonNull
    public final TextView textViewStep2Detail;
    @NonNull
    public final TextView textViewStep3;
    @NonNull
    public final TextView textViewStep3Detail;

    static {
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.textView_how_to_purchase, 2);
        sViewsWithIds.put(R.id.imageView38, 3);
        sViewsWithIds.put(R.id.textView_step1, 4);
        sViewsWithIds.put(R.id.textView_step1_detail, 5);
        sViewsWithIds.put(R.id.imageView39, 6);
        sViewsWithIds.put(R.id.textView_step2, 7);
        sViewsWithIds.put(R.id.textView_step2_detail, 8);
        sViewsWithIds.put(R.id.imageView40, 9);
        sViewsWithIds.put(R.id.textView_step3, 10);
        sViewsWithIds.put(R.id.textView_step3_detail, 11);
        sViewsWithIds.put(R.id.button_get_wifi_pass, 12);
    }

    public FragmentWifiPurchaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 13 slots: the root at 0 and the mapped ids at 1 through 12. For example,
        // R.id.button_get_wifi_pass maps to 12, so objects[12] becomes buttonGetWifiPass.
        Object[] objects = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.buttonGetWifiPass = (Button) objects[12];
        this.imageView38 = (ImageView) objects[3];
        this.imageView39 = (ImageView) objects[6];
        this.imageView40 = (ImageView) objects[9];
        this.layoutMain = (RelativeLayout) objects[0];
        // Clears the tag that mapBindings relied on; setRootTag then attaches this binding to the
        // root view.
        this.layoutMain.setTag(null);
        this.mainLayout = (LinearLayout) objects[1];
        this.textViewHowToPurchase = (TextView) objects[2];
        this.textViewStep1 = (TextView) objects[4];
        this.textViewStep1Detail = (TextView) objects[5];
        this.textViewStep2 = (TextView) objects[7];
        this.textViewStep2Detail = (TextView) objects[8];
        this.textViewStep3 = (TextView) objects[10];
        this.textViewStep3Detail = (TextView) objects[11];
        setRootTag(root);
        // Queues the first pass, which only clears the flag.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks the base class to schedule a pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true until the first pass runs, and again after any invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * With nothing to evaluate, the pass just clears the flag under the lock.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentWifiPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Leaves the inflation to DataBindingUtil. With attachToRoot false, the parent only lends
     * layout parameters.
     */
    @NonNull
    public static FragmentWifiPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWifiPurchaseBinding) DataBindingUtil.<FragmentWifiPurchaseBinding>inflate(inflater, R.layout.fragment_wifi_purchase, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWifiPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then goes through bind for the tag check.
     */
    @NonNull
    public static FragmentWifiPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_wifi_purchase, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWifiPurchaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException for any view whose tag, including null, is not this layout's root
     * tag.
     */
    @NonNull
    public static FragmentWifiPurchaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_wifi_purchase_0".equals(view.getTag())) {
            return new FragmentWifiPurchaseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * There are no observed fields, so no change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no variables: any id is accepted, the value is ignored and the method returns
     * true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
