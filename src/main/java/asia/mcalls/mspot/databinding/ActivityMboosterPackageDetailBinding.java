/*
 * Binds the activity_mbooster_package_detail layout to typed fields: a toolbar with back image,
 * title and edit text, a banner image, a rounded logo image, several text views and a purchase
 * button. A factory inflates the layout or takes an existing tree, bind verifies the root tag, and
 * the constructor fills a sixteen-slot array through mapBindings once, casting each slot into its
 * field. A dirty flag under the instance lock is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, and no data variables or observed fields
 * drive the views.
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

public class ActivityMboosterPackageDetailBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 15 give each id its array index. R.id.tv_amount at 12 is read into tvAmount
        // from bindings[12], while R.id.tv_amount_title at 10 goes to tvAmountTitle, so swapping
        // the numbers here would swap the views those two fields hold.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView_back, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_edit, 4);
        sViewsWithIds.put(R.id.iv_banner, 5);
        sViewsWithIds.put(R.id.imageView_logo, 6);
        sViewsWithIds.put(R.id.tv_vouchertitle, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_include, 9);
        sViewsWithIds.put(R.id.tv_amount_title, 10);
        sViewsWithIds.put(R.id.tv_include2, 11);
        sViewsWithIds.put(R.id.tv_amount, 12);
        sViewsWithIds.put(R.id.tv_term_title, 13);
        sViewsWithIds.put(R.id.tv_term, 14);
        sViewsWithIds.put(R.id.btn_purchase, 15);
    }
    // views
    @NonNull
    public final android.widget.Button btnPurchase;
    @NonNull
    public final android.widget.ImageView imageViewBack;
    /**
     * Typed as RoundedImageView, so the constructor's cast throws if the view at
     * R.id.imageView_logo is of any other class.
     */
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView imageViewLogo;
    @NonNull
    public final android.widget.ImageView ivBanner;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvAmountTitle;
    @NonNull
    public final android.widget.TextView tvEdit;
    @NonNull
    public final android.widget.TextView tvInclude;
    @NonNull
    public final android.widget.TextView tvInclude2;
    @NonNull
    public final android.widget.TextView tvTerm;
    @NonNull
    public final android.widget.TextView tvTermTitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvVouchertitle;

    public ActivityMboosterPackageDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers 0 observed fields, so onFieldChange never receives an id to handle.
        super(bindingComponent, root, 0);
        // 16 covers slot 0 for the root plus the fifteen mapped ids, the highest being 15 for
        // btnPurchase.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnPurchase = (android.widget.Button) bindings[15];
        this.imageViewBack = (android.widget.ImageView) bindings[2];
        this.imageViewLogo = (com.makeramen.roundedimageview.RoundedImageView) bindings[6];
        this.ivBanner = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag from the root, since bind has already matched it.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        this.tvAmount = (android.widget.TextView) bindings[12];
        this.tvAmountTitle = (android.widget.TextView) bindings[10];
        this.tvEdit = (android.widget.TextView) bindings[4];
        this.tvInclude = (android.widget.TextView) bindings[9];
        this.tvInclude2 = (android.widget.TextView) bindings[11];
        this.tvTerm = (android.widget.TextView) bindings[14];
        this.tvTermTitle = (android.widget.TextView) bindings[13];
        this.tvTitle = (android.widget.TextView) bindings[8];
        this.tvVouchertitle = (android.widget.TextView) bindings[7];
        // Attaches this binding to the root view, then invalidateAll sets the flag to 1 and
        // requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the instance lock with the methods that write the flag, so the check sees a
        // complete value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are accepted; nothing is stored and true comes back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flag together means a concurrent invalidateAll is not lost:
            // if it comes after this block, the flag stays 1 for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityMboosterPackageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMboosterPackageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Hands inflation and binding to DataBindingUtil with this layout, attaching to root only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityMboosterPackageDetailBinding>inflate(inflater, R.layout.activity_mbooster_package_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMboosterPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMboosterPackageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the XML layout parameters of the root are not resolved, and the
        // tag check in bind still runs.
        return bind(inflater.inflate(R.layout.activity_mbooster_package_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMboosterPackageDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMboosterPackageDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag "layout/activity_mbooster_package_detail_0" throws, and the
        // message shows the tag actually present.
        if (!"layout/activity_mbooster_package_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMboosterPackageDetailBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
