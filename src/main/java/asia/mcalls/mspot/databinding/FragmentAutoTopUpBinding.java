/*
 * Binds the auto top-up screen layout. It exposes the screen's widgets as typed fields and nests
 * the binding of an included toolbar layout. Construction maps 26 tagged views plus the include
 * into array slots, registers the toolbar binding as a child, and marks both bindings dirty.
 * Afterwards every lifecycle call passes down to the toolbar: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings. The toolbar can also report changes back up through
 * onFieldChange, which sets this binding's first dirty bit.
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

import asia.mcalls.mspot.R;

public class FragmentAutoTopUpBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 27 binding slots. Entry 0 states that the root view, in slot 0, holds an
        // include named "layout_toolbar_live360_topup" whose binding goes into slot 1, built from
        // the matching toolbar layout.
        sIncludes = new IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_live360_topup"},
            new int[] {1},
            new int[] {asia.mcalls.mspot.R.layout.layout_toolbar_live360_topup});
        // Views with ids take slots 2 to 26, because slot 0 is the root and slot 1 is the included
        // toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView5, 2);
        sViewsWithIds.put(R.id.tv_number, 3);
        sViewsWithIds.put(R.id.tv_edit_auto_topup, 4);
        sViewsWithIds.put(R.id.textView_airtimetitle, 5);
        sViewsWithIds.put(R.id.textView_mairtime, 6);
        sViewsWithIds.put(R.id.textView21, 7);
        sViewsWithIds.put(R.id.textView_MRS, 8);
        sViewsWithIds.put(R.id.linearLayout11, 9);
        sViewsWithIds.put(R.id.tv_amount_label, 10);
        sViewsWithIds.put(R.id.rv_amount, 11);
        sViewsWithIds.put(R.id.tv_topup_type, 12);
        sViewsWithIds.put(R.id.etExitHour, 13);
        sViewsWithIds.put(R.id.iv_date, 14);
        sViewsWithIds.put(R.id.rg_topUpType, 15);
        sViewsWithIds.put(R.id.rb_repeat, 16);
        sViewsWithIds.put(R.id.rb_oneTime, 17);
        sViewsWithIds.put(R.id.tv_duration_label, 18);
        sViewsWithIds.put(R.id.layout_select_topup, 19);
        sViewsWithIds.put(R.id.tv_duration, 20);
        sViewsWithIds.put(R.id.view2, 21);
        sViewsWithIds.put(R.id.imageView_utilities, 22);
        sViewsWithIds.put(R.id.tv_reference_label, 23);
        sViewsWithIds.put(R.id.et_reference, 24);
        sViewsWithIds.put(R.id.button_clear, 25);
        sViewsWithIds.put(R.id.button_confirm, 26);
    }
    // views
    @NonNull
    public final android.widget.Button buttonClear;
    @NonNull
    public final android.widget.Button buttonConfirm;
    @NonNull
    public final android.widget.EditText etExitHour;
    @NonNull
    public final android.widget.EditText etReference;
    @NonNull
    public final android.widget.ImageView imageViewUtilities;
    @NonNull
    public final android.widget.ImageView ivDate;
    @NonNull
    public final android.widget.RelativeLayout layoutMain;
    @NonNull
    public final android.widget.LinearLayout layoutSelectTopup;
    @NonNull
    public final android.widget.LinearLayout linearLayout11;
    @NonNull
    public final android.widget.RadioButton rbOneTime;
    @NonNull
    public final android.widget.RadioButton rbRepeat;
    @NonNull
    public final android.widget.RadioGroup rgTopUpType;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvAmount;
    @NonNull
    public final android.widget.ScrollView scrollView5;
    @NonNull
    public final android.widget.TextView textView21;
    @NonNull
    public final android.widget.TextView textViewAirtimetitle;
    @NonNull
    public final android.widget.TextView textViewMRS;
    @NonNull
    public final android.widget.TextView textViewMairtime;
    @Nullable
    public final asia.mcalls.mspot.databinding.LayoutToolbarLive360TopupBinding toolbarlayout;
    @NonNull
    public final android.widget.TextView tvAmountLabel;
    @NonNull
    public final android.widget.TextView tvDuration;
    @NonNull
    public final android.widget.TextView tvDurationLabel;
    @NonNull
    public final android.widget.TextView tvEditAutoTopup;
    @NonNull
    public final android.widget.TextView tvNumber;
    @NonNull
    public final android.widget.TextView tvReferenceLabel;
    @NonNull
    public final android.widget.TextView tvTopupType;
    @NonNull
    public final View view2;

    public FragmentAutoTopUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable local field, number 0, for the included toolbar binding.
        super(bindingComponent, root, 1);
        // The 27 slots cover the root, the include at slot 1 and the 25 ids at slots 2 to 26.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.buttonClear = (android.widget.Button) bindings[25];
        this.buttonConfirm = (android.widget.Button) bindings[26];
        this.etExitHour = (android.widget.EditText) bindings[13];
        this.etReference = (android.widget.EditText) bindings[24];
        this.imageViewUtilities = (android.widget.ImageView) bindings[22];
        this.ivDate = (android.widget.ImageView) bindings[14];
        this.layoutMain = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout-name tag once mapping has used it.
        this.layoutMain.setTag(null);
        this.layoutSelectTopup = (android.widget.LinearLayout) bindings[19];
        this.linearLayout11 = (android.widget.LinearLayout) bindings[9];
        this.rbOneTime = (android.widget.RadioButton) bindings[17];
        this.rbRepeat = (android.widget.RadioButton) bindings[16];
        this.rgTopUpType = (android.widget.RadioGroup) bindings[15];
        this.rvAmount = (android.support.v7.widget.RecyclerView) bindings[11];
        this.scrollView5 = (android.widget.ScrollView) bindings[2];
        this.textView21 = (android.widget.TextView) bindings[7];
        this.textViewAirtimetitle = (android.widget.TextView) bindings[5];
        this.textViewMRS = (android.widget.TextView) bindings[8];
        this.textViewMairtime = (android.widget.TextView) bindings[6];
        this.toolbarlayout = (asia.mcalls.mspot.databinding.LayoutToolbarLive360TopupBinding) bindings[1];
        // Registers the toolbar as a child of this binding, so that its rebinds are driven from
        // here and it can report changes through local field 0.
        setContainedBinding(this.toolbarlayout);
        this.tvAmountLabel = (android.widget.TextView) bindings[10];
        this.tvDuration = (android.widget.TextView) bindings[20];
        this.tvDurationLabel = (android.widget.TextView) bindings[18];
        this.tvEditAutoTopup = (android.widget.TextView) bindings[4];
        this.tvNumber = (android.widget.TextView) bindings[3];
        this.tvReferenceLabel = (android.widget.TextView) bindings[23];
        this.tvTopupType = (android.widget.TextView) bindings[12];
        this.view2 = (android.view.View) bindings[21];
        // Stores this binding on the root so it can be found from the view again.
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x2 and also dirties the toolbar before the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this layout's own flag. Bit 0x1 is left clear until the toolbar
                // reports a change.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so that a full refresh also reaches the toolbar's views.
        toolbarlayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, and the child is asked only when they are 0. For
            // example, with flags 0 and the toolbar still dirty, this still returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarlayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing; the layout itself defines no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar, so both bindings follow one lifecycle.
        toolbarlayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered, so every other id falls through and
                // returns false.
                return onChangeToolbarlayout((asia.mcalls.mspot.databinding.LayoutToolbarLive360TopupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarlayout(asia.mcalls.mspot.databinding.LayoutToolbarLive360TopupBinding toolbarlayoutObj, int fieldId) {
        // 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other fieldId is ignored and returns false, so no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears both bits under the lock. Any bit set after this waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing on this layout depends on the flags, so the only work is to run the toolbar's
        // pending bindings.
        executeBindingsOn(toolbarlayout);
    }

    @NonNull
    public static FragmentAutoTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAutoTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil so the layout can be given a parent and attached to it if
        // requested.
        return DataBindingUtil.<FragmentAutoTopUpBinding>inflate(inflater, R.layout.fragment_auto_top_up, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAutoTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAutoTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the root tag is still
        // verified.
        return bind(inflater.inflate(R.layout.fragment_auto_top_up, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAutoTopUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAutoTopUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with no tag, or with another layout's tag, is rejected here before any cast to
        // this layout's views.
        if (!"layout/fragment_auto_top_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAutoTopUpBinding(bindingComponent, view);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarlayout
        flag 1 (0x2L): null
    flag mapping end*/
}
