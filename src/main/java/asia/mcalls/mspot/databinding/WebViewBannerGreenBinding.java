/*
 * Binds the views of the web_view_banner_green layout to typed fields, with a common toolbar
 * included instead of the top-up toolbar. Static tables place the included toolbar at index 1, the
 * webview at 2 and the GIF image at 3. The constructor has mapBindings fill a four-slot array from
 * the root view and then casts the slots into fields. Both bind methods and the two-argument
 * inflate reach the constructor only after the root's layout tag matches. With no variables of its
 * own, its dirty flags only track pending refreshes, and each bind pass is forwarded to the
 * toolbar.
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

public class WebViewBannerGreenBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 1 means the toolbar object changed and value 2 means a full invalidation; zero means
     * nothing pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final GifImageView imageViewM2care;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    public final LayoutToolbarCommonBinding toolbar;
    @NonNull
    public final WebView webview;

    static {
        // Registering on index 0 nests the common toolbar under the root and gives its binding
        // slot 1.
        WebViewBannerGreenBinding.sIncludes.setIncludes(0, new String[] { "layout_toolbar_common" }, new int[] { 1 }, new int[] { R.layout.layout_toolbar_common });
        sViewsWithIds = new SparseIntArray();
        WebViewBannerGreenBinding.sViewsWithIds.put(R.id.webview, 2);
        WebViewBannerGreenBinding.sViewsWithIds.put(R.id.imageView_m2care, 3);
    }

    public WebViewBannerGreenBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // One observed field, the toolbar, whose changes arrive in onFieldChange as field id 0.
        super(dataBindingComponent, view, 1);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 2.
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, WebViewBannerGreenBinding.sIncludes, WebViewBannerGreenBinding.sViewsWithIds);
        this.imageViewM2care = (GifImageView)mapBindings[3];
        this.mboundView0 = (RelativeLayout)mapBindings[0];
        this.mboundView0.setTag((Object)null);
        this.toolbar = (LayoutToolbarCommonBinding)mapBindings[1];
        // Records this binding as the toolbar's container, so the toolbar's rebind requests are
        // routed here.
        this.setContainedBinding((ViewDataBinding)this.toolbar);
        this.webview = (WebView)mapBindings[2];
        // Attaches this binding to the root view so it can later be looked up from that view.
        this.setRootTag(view);
        // Kept last, because invalidateAll uses toolbar, which is only set a few lines above.
        this.invalidateAll();
    }

    @NonNull
    public static WebViewBannerGreenBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBannerGreenBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root from another layout, or with no tag, is rejected with a RuntimeException instead
        // of being cast into the wrong fields.
        if ("layout/web_view_banner_green_0".equals(view.getTag())) {
            return new WebViewBannerGreenBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static WebViewBannerGreenBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBannerGreenBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.web_view_banner_green, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static WebViewBannerGreenBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBannerGreenBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // The parent and attach flag go to DataBindingUtil, which picks the binding class from the
        // layout id.
        return (WebViewBannerGreenBinding)DataBindingUtil.inflate(layoutInflater, R.layout.web_view_banner_green, viewGroup, b, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and cleared under the lock; the copy itself is not used afterwards.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings on each pass.
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Dirty state in the toolbar makes this layout report pending too.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 2 rather than ORed in, dropping any toolbar bit, which the full refresh
            // covers anyway.
            this.mDirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        // Schedules executeBindings for later rather than running it now.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                // Field 0 is the only observed field, the common toolbar; other ids return false.
                return this.onChangeToolbar((LayoutToolbarCommonBinding)o, n2);
            }
        }
    }

    private boolean onChangeToolbar(final LayoutToolbarCommonBinding binding, final int n) {
        // Only property id 0, a change to the whole object, sets bit 1; changes to single
        // properties are ignored.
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
        // Accepts any variable id and keeps nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
