/*
 * Holds typed references to the views of the activity_contact_us layout, so callers can reach them
 * without looking each one up. The static factories either inflate that layout or take an already
 * inflated tree, check the root's tag in bind, and pass the tree to the constructor. The
 * constructor runs mapBindings once and casts each slot of the returned array into its field,
 * using the slot numbers set in sViewsWithIds, with slot 0 for the root RelativeLayout. The dirty
 * flag is the only mutable state, written and read under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings.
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

public class ActivityContactUsBinding extends android.databinding.ViewDataBinding {
    /**
     * Null, so mapBindings is told there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource id to its slot in the array mapBindings returns, and the
        // constructor must read the same slot numbers: R.id.et_email is put at 9, and etEmail is
        // read from bindings[9]. Slots run from 1 to 34, leaving 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.imageView_back, 3);
        sViewsWithIds.put(R.id.tv_submit, 4);
        sViewsWithIds.put(R.id.scrollView15, 5);
        sViewsWithIds.put(R.id.tv_subject, 6);
        sViewsWithIds.put(R.id.et_subject, 7);
        sViewsWithIds.put(R.id.tv_email, 8);
        sViewsWithIds.put(R.id.et_email, 9);
        sViewsWithIds.put(R.id.lly_issues, 10);
        sViewsWithIds.put(R.id.layout_title, 11);
        sViewsWithIds.put(R.id.textView83, 12);
        sViewsWithIds.put(R.id.textView84, 13);
        sViewsWithIds.put(R.id.layout_mail, 14);
        sViewsWithIds.put(R.id.editText_content, 15);
        sViewsWithIds.put(R.id.layout_title2, 16);
        sViewsWithIds.put(R.id.textView87, 17);
        sViewsWithIds.put(R.id.textView88, 18);
        // The four image groups each take four consecutive slots (button, display image, nth
        // image, nth text): 19–22, 23–26, 27–30 and 31–34.
        sViewsWithIds.put(R.id.btn_image1, 19);
        sViewsWithIds.put(R.id.imageView_display1, 20);
        sViewsWithIds.put(R.id.imageView_nth1, 21);
        sViewsWithIds.put(R.id.textView_nth1, 22);
        sViewsWithIds.put(R.id.btn_image2, 23);
        sViewsWithIds.put(R.id.imageView_display2, 24);
        sViewsWithIds.put(R.id.imageView_nth2, 25);
        sViewsWithIds.put(R.id.textView_nth2, 26);
        sViewsWithIds.put(R.id.btn_image3, 27);
        sViewsWithIds.put(R.id.imageView_display3, 28);
        sViewsWithIds.put(R.id.imageView_nth3, 29);
        sViewsWithIds.put(R.id.textView_nth3, 30);
        sViewsWithIds.put(R.id.btn_image4, 31);
        sViewsWithIds.put(R.id.imageView_display4, 32);
        sViewsWithIds.put(R.id.imageView_nth4, 33);
        sViewsWithIds.put(R.id.textView_nth4, 34);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout btnImage1;
    @NonNull
    public final android.widget.LinearLayout btnImage2;
    @NonNull
    public final android.widget.LinearLayout btnImage3;
    @NonNull
    public final android.widget.LinearLayout btnImage4;
    @NonNull
    public final android.widget.EditText editTextContent;
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.EditText etSubject;
    @NonNull
    public final android.widget.ImageView imageViewBack;
    @NonNull
    public final android.widget.ImageView imageViewDisplay1;
    @NonNull
    public final android.widget.ImageView imageViewDisplay2;
    @NonNull
    public final android.widget.ImageView imageViewDisplay3;
    @NonNull
    public final android.widget.ImageView imageViewDisplay4;
    @NonNull
    public final android.widget.ImageView imageViewNth1;
    @NonNull
    public final android.widget.ImageView imageViewNth2;
    @NonNull
    public final android.widget.ImageView imageViewNth3;
    @NonNull
    public final android.widget.ImageView imageViewNth4;
    @NonNull
    public final android.widget.RelativeLayout layoutMail;
    @NonNull
    public final android.widget.RelativeLayout layoutTitle;
    @NonNull
    public final android.widget.RelativeLayout layoutTitle2;
    @NonNull
    public final android.widget.LinearLayout llyIssues;
    /**
     * The root of the tree, filled from slot 0 and kept private because no public field exposes
     * it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ScrollView scrollView15;
    @NonNull
    public final android.widget.TextView textView83;
    @NonNull
    public final android.widget.TextView textView84;
    @NonNull
    public final android.widget.TextView textView87;
    @NonNull
    public final android.widget.TextView textView88;
    @NonNull
    public final android.widget.TextView textViewNth1;
    @NonNull
    public final android.widget.TextView textViewNth2;
    @NonNull
    public final android.widget.TextView textViewNth3;
    @NonNull
    public final android.widget.TextView textViewNth4;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView tvEmail;
    @NonNull
    public final android.widget.TextView tvSubject;
    @NonNull
    public final android.widget.TextView tvSubmit;

    /**
     * Expects root to be the top of an inflated activity_contact_us tree. The final super
     * argument, 0, registers no observed fields, so onFieldChange never has anything to handle.
     */
    public ActivityContactUsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 35 is the array size, one more than the highest slot (34), so that slot 34 fits after
        // the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.btnImage1 = (android.widget.LinearLayout) bindings[19];
        this.btnImage2 = (android.widget.LinearLayout) bindings[23];
        this.btnImage3 = (android.widget.LinearLayout) bindings[27];
        this.btnImage4 = (android.widget.LinearLayout) bindings[31];
        this.editTextContent = (android.widget.EditText) bindings[15];
        this.etEmail = (android.widget.EditText) bindings[9];
        this.etSubject = (android.widget.EditText) bindings[7];
        this.imageViewBack = (android.widget.ImageView) bindings[3];
        this.imageViewDisplay1 = (android.widget.ImageView) bindings[20];
        this.imageViewDisplay2 = (android.widget.ImageView) bindings[24];
        this.imageViewDisplay3 = (android.widget.ImageView) bindings[28];
        this.imageViewDisplay4 = (android.widget.ImageView) bindings[32];
        this.imageViewNth1 = (android.widget.ImageView) bindings[21];
        this.imageViewNth2 = (android.widget.ImageView) bindings[25];
        this.imageViewNth3 = (android.widget.ImageView) bindings[29];
        this.imageViewNth4 = (android.widget.ImageView) bindings[33];
        this.layoutMail = (android.widget.RelativeLayout) bindings[14];
        this.layoutTitle = (android.widget.RelativeLayout) bindings[11];
        this.layoutTitle2 = (android.widget.RelativeLayout) bindings[16];
        this.llyIssues = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root once bind has used it to check the layout.
        this.mboundView0.setTag(null);
        this.scrollView15 = (android.widget.ScrollView) bindings[5];
        this.textView83 = (android.widget.TextView) bindings[12];
        this.textView84 = (android.widget.TextView) bindings[13];
        this.textView87 = (android.widget.TextView) bindings[17];
        this.textView88 = (android.widget.TextView) bindings[18];
        this.textViewNth1 = (android.widget.TextView) bindings[22];
        this.textViewNth2 = (android.widget.TextView) bindings[26];
        this.textViewNth3 = (android.widget.TextView) bindings[30];
        this.textViewNth4 = (android.widget.TextView) bindings[34];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.tvEmail = (android.widget.TextView) bindings[8];
        this.tvSubject = (android.widget.TextView) bindings[6];
        this.tvSubmit = (android.widget.TextView) bindings[4];
        // Records this binding on the root view so it can be found from that view, then
        // invalidateAll marks it for a first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag to 1 rather than all bits, because any nonzero value counts as pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flag in one locked step. An invalidateAll that runs concurrently is
        // either consumed here or leaves the flag set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityContactUsBinding>inflate(inflater, R.layout.activity_contact_us, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_contact_us, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityContactUsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityContactUsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. Any other tag, or none, throws, and the message
        // prints the tag that was found, or null when there is none.
        if (!"layout/activity_contact_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityContactUsBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
