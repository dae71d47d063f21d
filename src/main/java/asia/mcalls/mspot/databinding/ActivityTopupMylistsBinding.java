/*
 * Binds the top-up list screen's layout to typed fields for its toolbar, search box, user row, add
 * row and list view. It has no included layouts and observes no fields. Its only state is
 * mDirtyFlags, which is set on invalidation and cleared when bindings run, without any view being
 * updated. Callers get an instance through inflate or bind; bind checks the root tag before the
 * constructor maps the 17 slots into fields.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class ActivityTopupMylistsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageView46;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final ImageView imageViewClear;
    @NonNull
    public final EditText inputSearch;
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final LinearLayout layoutMe;
    @NonNull
    public final RelativeLayout layoutSearch;
    @NonNull
    public final LinearLayout linearLayout9;
    @NonNull
    public final ListView listView;
    @NonNull
    public final TextView textView61;
    @NonNull
    public final TextView textView64;
    @NonNull
    public final TextView textViewAdd;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final TextView textViewPhone;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvEdit;
    private long mDirtyFlags = -1L;

    static {
        // With no included layouts, mapBindings resolves only the root and the id table below.
        sIncludes = null;
        // Slots 1 to 16 hold the views with ids and slot 0 is the root, which is why the array
        // given to mapBindings is 17 long.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout_search, 2);
        sViewsWithIds.put(R.id.imageView46, 3);
        sViewsWithIds.put(R.id.inputSearch, 4);
        sViewsWithIds.put(R.id.imageView_clear, 5);
        sViewsWithIds.put(R.id.textView61, 6);
        sViewsWithIds.put(R.id.layout_me, 7);
        sViewsWithIds.put(R.id.textView_name, 8);
        sViewsWithIds.put(R.id.textView_phone, 9);
        sViewsWithIds.put(R.id.linearLayout9, 10);
        sViewsWithIds.put(R.id.textView64, 11);
        sViewsWithIds.put(R.id.textView_add, 12);
        sViewsWithIds.put(R.id.listView, 13);
        sViewsWithIds.put(R.id.toolbar_title, 14);
        sViewsWithIds.put(R.id.tv_edit, 15);
        sViewsWithIds.put(R.id.imageView_back, 16);
    }

    public ActivityTopupMylistsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields means nothing notifies this binding of changes, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.imageView46 = (ImageView) bindings[3];
        this.imageViewBack = (ImageView) bindings[16];
        this.imageViewClear = (ImageView) bindings[5];
        this.inputSearch = (EditText) bindings[4];
        this.layoutMain = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked; setRootTag next records this binding on
        // the root.
        this.layoutMain.setTag((Object) null);
        this.layoutMe = (LinearLayout) bindings[7];
        this.layoutSearch = (RelativeLayout) bindings[2];
        this.linearLayout9 = (LinearLayout) bindings[10];
        this.listView = (ListView) bindings[13];
        this.textView61 = (TextView) bindings[6];
        this.textView64 = (TextView) bindings[11];
        this.textViewAdd = (TextView) bindings[12];
        this.textViewName = (TextView) bindings[8];
        this.textViewPhone = (TextView) bindings[9];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[14];
        this.tvEdit = (TextView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit, value 1, stands for everything, since there are no finer changes to
            // track.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
     * No expressions are bound here, so a pass only resets the flags to 0 and leaves every view as
     * inflated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityTopupMylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTopupMylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id. With attachToRoot true, the
        // inflated view is added to root.
        return (ActivityTopupMylistsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_topup_mylists, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTopupMylistsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTopupMylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent; the tag check in bind still applies to the result.
        return bind(inflater.inflate(R.layout.activity_topup_mylists, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTopupMylistsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTopupMylistsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag mismatch throws a RuntimeException. This includes a null tag on a view that was
        // already bound.
        if ("layout/activity_topup_mylists_0".equals(view.getTag())) {
            return new ActivityTopupMylistsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled without storing it.
        return true;
    }
}
