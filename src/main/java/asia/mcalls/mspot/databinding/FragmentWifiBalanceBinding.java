/*
 * Binds the fragment_wifi_balance layout. One pass over the inflated tree finds the root and 29
 * id-bearing views and exposes them as public fields, which callers read and update directly. The
 * layout has no variables and no observed fields, so the only state is mDirtyFlags: invalidateAll
 * sets it to 1 and requests a rebind, hasPendingBindings reports whether it is non-zero, and
 * executeBindings clears it without touching any view. The static inflate and bind methods are the
 * entry points, and bind refuses a view whose tag is not this layout's root tag.
 */
package asia.mcalls.mspot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

import at.grabner.circleprogress.CircleProgressView;

public class FragmentWifiBalanceBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id to its binding slot, 1 to 29. Slot 0 always holds the root, so this map covers
     * every other view the class exposes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnExtendsWifi;
    @NonNull
    public final CircleProgressView circleView1;
    @NonNull
    public final CircleProgressView circleView2;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final LinearLayout layoutError;
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final LinearLayout mainLayout;
    /**
     * Only bit 1 is used. The starting -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final RecyclerView recyclerViewMac;
    @NonNull
    public final SwipeRefreshLayout swiperefresh;
    @NonNull
    public final TextView textView119;
    @NonNull
    public final TextView textView127;
    @NonNull
    public final TextView textViewBalance;
    @NonNull
    public final TextView textViewCode;
    @NonNull
    public final TextView textViewDay;
    @NonNull
    public final TextView textViewDayLeft;
    @NonNull
    public final LinearLayout textViewDaypass;
    @NonNull
    public final LinearLayout textViewDevice;
    @NonNull
    public final TextView textViewDevicesConnected;
    @NonNull
    public final TextView textViewError;
    @NonNull
    public final TextView textViewExpiry;
    @NonNull
    public final TextView textViewHour;
    @NonNull
    public final TextView textViewHourLeft;
    @NonNull
    public final TextView textViewHourTitle;
    @NonNull
    public final TextView textViewRemaining;
    @NonNull
    public final TextView textViewStart;
    @NonNull
    public final TextView textViewWifipass;
    @NonNull
    public final RelativeLayout view3;
    @NonNull
    public final RelativeLayout view4;
    @NonNull
    public final View view5;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.swiperefresh, 2);
        sViewsWithIds.put(R.id.layout_error, 3);
        sViewsWithIds.put(R.id.textView_error, 4);
        sViewsWithIds.put(R.id.textView_daypass, 5);
        sViewsWithIds.put(R.id.textView_wifipass, 6);
        sViewsWithIds.put(R.id.textView_code, 7);
        sViewsWithIds.put(R.id.textView_expiry, 8);
        sViewsWithIds.put(R.id.textView_start, 9);
        sViewsWithIds.put(R.id.textView_hour_title, 10);
        sViewsWithIds.put(R.id.textView127, 11);
        sViewsWithIds.put(R.id.textView119, 12);
        sViewsWithIds.put(R.id.view3, 13);
        sViewsWithIds.put(R.id.circleView1, 14);
        sViewsWithIds.put(R.id.imageView8, 15);
        sViewsWithIds.put(R.id.textView_balance, 16);
        sViewsWithIds.put(R.id.textView_hour_left, 17);
        sViewsWithIds.put(R.id.textView_hour, 18);
        sViewsWithIds.put(R.id.view4, 19);
        sViewsWithIds.put(R.id.circleView2, 20);
        sViewsWithIds.put(R.id.imageView9, 21);
        sViewsWithIds.put(R.id.textView_remaining, 22);
        sViewsWithIds.put(R.id.textView_day_left, 23);
        sViewsWithIds.put(R.id.textView_day, 24);
        sViewsWithIds.put(R.id.btn_extends_wifi, 25);
        sViewsWithIds.put(R.id.view5, 26);
        sViewsWithIds.put(R.id.textView_device, 27);
        sViewsWithIds.put(R.id.textView_devices_connected, 28);
        sViewsWithIds.put(R.id.recyclerView_mac, 29);
    }

    public FragmentWifiBalanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local field ids are needed, since nothing is observed; onFieldChange therefore never
        // has a field to act on.
        super(bindingComponent, root, 0);
        // The slot count of 30 is the 29 mapped ids plus the root at slot 0. For example,
        // R.id.recyclerView_mac is mapped to 29, so objects[29] becomes recyclerViewMac.
        Object[] objects = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.btnExtendsWifi = (Button) objects[25];
        this.circleView1 = (CircleProgressView) objects[14];
        this.circleView2 = (CircleProgressView) objects[20];
        this.imageView8 = (ImageView) objects[15];
        this.imageView9 = (ImageView) objects[21];
        this.layoutError = (LinearLayout) objects[3];
        this.layoutMain = (RelativeLayout) objects[0];
        // Clears the root's tag that mapBindings used; setRootTag below then attaches this binding
        // to the root.
        this.layoutMain.setTag(null);
        this.mainLayout = (LinearLayout) objects[1];
        this.recyclerViewMac = (RecyclerView) objects[29];
        this.swiperefresh = (SwipeRefreshLayout) objects[2];
        this.textView119 = (TextView) objects[12];
        this.textView127 = (TextView) objects[11];
        this.textViewBalance = (TextView) objects[16];
        this.textViewCode = (TextView) objects[7];
        this.textViewDay = (TextView) objects[24];
        this.textViewDayLeft = (TextView) objects[23];
        // These two fields are cast to LinearLayout, so the views at slots 5 and 27 must be
        // LinearLayouts in the layout, or the constructor throws ClassCastException here.
        this.textViewDaypass = (LinearLayout) objects[5];
        this.textViewDevice = (LinearLayout) objects[27];
        this.textViewDevicesConnected = (TextView) objects[28];
        this.textViewError = (TextView) objects[4];
        this.textViewExpiry = (TextView) objects[8];
        this.textViewHour = (TextView) objects[18];
        this.textViewHourLeft = (TextView) objects[17];
        this.textViewHourTitle = (TextView) objects[10];
        this.textViewRemaining = (TextView) objects[22];
        this.textViewStart = (TextView) objects[9];
        this.textViewWifipass = (TextView) objects[6];
        this.view3 = (RelativeLayout) objects[13];
        this.view4 = (RelativeLayout) objects[19];
        this.view5 = (View) objects[26];
        setRootTag(root);
        // Schedules one pass. Because executeBindings only clears the flag, that pass changes no
        // view.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks the base class to schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first pass clears the flag, and again after each
     * invalidateAll.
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
     * The layout has no expressions, so the pass only clears the flag under the lock, after which
     * hasPendingBindings returns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Same as the four-argument form, using the default component.
     */
    @NonNull
    public static FragmentWifiBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Leaves the inflation to DataBindingUtil. With attachToRoot false, the parent only lends
     * layout parameters.
     */
    @NonNull
    public static FragmentWifiBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWifiBalanceBinding) DataBindingUtil.<FragmentWifiBalanceBinding>inflate(inflater, R.layout.fragment_wifi_balance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWifiBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the layout parameters on the root element are not applied, and
     * then goes through bind for the tag check.
     */
    @NonNull
    public static FragmentWifiBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_wifi_balance, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWifiBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException for any view not tagged with this layout's root tag, including an
     * untagged view, so a view from another layout cannot be bound.
     */
    @NonNull
    public static FragmentWifiBalanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_wifi_balance_0".equals(view.getTag())) {
            return new FragmentWifiBalanceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * There are no observed fields, so every change notification is declined and never causes a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no variables: any id and value are accepted and ignored, and the method returns
     * true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
