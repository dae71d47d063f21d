/*
 * Binds the views of the web_view_banner layout to typed fields. A static block registers one
 * included toolbar layout at index 1 and two id-tagged views at indices 2 and 3. The constructor
 * then has mapBindings walk the root view into a four-slot array and casts each slot into its
 * field. Both bind methods and the two-argument inflate reach the constructor only after a
 * layout-tag check. The class holds no variables of its own: its dirty flags only record that a
 * refresh or toolbar change is pending, and executeBindings clears them and forwards to the
 * toolbar binding.
 */
package asia.mcalls.mspot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import asia.mcalls.mspot.R;

import pl.droidsonroids.gif.GifImageView;

public class WebViewBannerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit value 1 marks a toolbar change reported by onChangeToolbar, and bit value 2 marks a full
     * invalidation; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final GifImageView imageViewM2care;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    public final LayoutToolbarLive360TopupBinding toolbar;
    @NonNull
    public final WebView webview;

    static {
        // The include is registered on the view at index 0, the root, so the toolbar binding lands
        // in slot 1.
        WebViewBannerBinding.sIncludes.setIncludes(0, new String[] { "layout_toolbar_live360_topup" }, new int[] { 1 }, new int[] { R.layout.layout_toolbar_live360_topup });
        sViewsWithIds = new SparseIntArray();
        WebViewBannerBinding.sViewsWithIds.put(R.id.webview, 2);
        WebViewBannerBinding.sViewsWithIds.put(R.id.imageView_m2care, 3);
    }

    public WebViewBannerBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // The 1 is the number of observed fields; only field 0, the toolbar, is routed to
        // onFieldChange.
        super(dataBindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, WebViewBannerBinding.sIncludes, WebViewBannerBinding.sViewsWithIds);
        this.imageViewM2care = (GifImageView)mapBindings[3];
        this.mboundView0 = (RelativeLayout)mapBindings[0];
        this.mboundView0.setTag((Object)null);
        this.toolbar = (LayoutToolbarLive360TopupBinding)mapBindings[1];
        // Makes this binding the container of the toolbar binding, so rebind requests raised by
        // the toolbar go through this one.
        this.setContainedBinding((ViewDataBinding)this.toolbar);
        this.webview = (WebView)mapBindings[2];
        this.setRootTag(view);
        // This has to run last, after toolbar is assigned, because invalidateAll calls into it.
        this.invalidateAll();
    }

    @NonNull
    public static WebViewBannerBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBannerBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root tagged for this layout is accepted; any other or missing tag throws, and the
        // tag is printed in the message.
        if ("layout/web_view_banner_0".equals(view.getTag())) {
            return new WebViewBannerBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static WebViewBannerBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBannerBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add the returned root to a
        // container itself.
        return bind(layoutInflater.inflate(R.layout.web_view_banner, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static WebViewBannerBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBannerBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (WebViewBannerBinding)DataBindingUtil.inflate(layoutInflater, R.layout.web_view_banner, viewGroup, b, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and reset under the lock, but the snapshot is not used again.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The toolbar is refreshed on every pass, whatever the flags held.
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so the layout reports clean only when
        // both are up to date.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending toolbar bit is dropped; value 2 already
            // forces the next pass.
            this.mDirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeToolbar((LayoutToolbarLive360TopupBinding)o, n2);
            }
        }
    }

    private boolean onChangeToolbar(final LayoutToolbarLive360TopupBinding binding, final int n) {
        // Only property id 0, a change to the whole toolbar object, marks this binding dirty;
        // other ids return false and request no rebind.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included toolbar's observers follow the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
