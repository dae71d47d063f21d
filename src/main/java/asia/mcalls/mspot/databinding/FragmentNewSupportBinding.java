/*
 * Binds the fragment_new_support layout. It finds the toolbar, search field, list and four
 * included button layouts in the inflated view tree, and gives each included button its icon. The
 * static tables tell mapBindings which array slot each view or include goes into, the constructor
 * casts those slots into the public fields, and invalidateAll schedules the first pass. All four
 * of invalidateAll, the onChange handlers, hasPendingBindings and executeBindings share the
 * mDirtyFlags word, each touching it only while synchronized on this. executeBindings takes a copy
 * of the flags and clears them, sets the icons when bit 16 is present, and then runs each child
 * binding's pending work.
 */
package asia.mcalls.mspot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class FragmentNewSupportBinding extends ViewDataBinding {
    /**
     * Holds the include table: 14 binding slots in total, with four copies of
     * layout_support_button under the view at slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id-bearing views to binding slots 6 to 13, so that mapBindings can place each of
     * them in the array by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Child bindings for the four included buttons. The constructor registers each one with
     * setContainedBinding, so that their changes reach onFieldChange.
     */
    @Nullable
    public final LayoutSupportButtonBinding btnChatBot;
    @Nullable
    public final LayoutSupportButtonBinding btnContact;
    @Nullable
    public final LayoutSupportButtonBinding btnFaq;
    @Nullable
    public final LayoutSupportButtonBinding btnUserGuide;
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
    public final LinearLayout llyContent;
    /**
     * The LinearLayout at slot 1 that hosts the four includes. It is kept only so that its tag can
     * be cleared.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Bit set of pending work. Bits 1, 2, 4 and 8 record a change reported by the user-guide, FAQ,
     * contact and chat-bot children, and bit 16 asks for the icons to be set. The starting value
     * -1 sets every bit until the constructor's invalidateAll replaces it with 16.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final RecyclerView rvDls;
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    static {
        // The count covers the root (slot 0), the host layout (1), the four includes (2 to 5) and
        // the eight id-bearing views (6 to 13).
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"layout_support_button", "layout_support_button", "layout_support_button", "layout_support_button"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.layout_support_button, R.layout.layout_support_button, R.layout.layout_support_button, R.layout.layout_support_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.imageView_back, 8);
        sViewsWithIds.put(R.id.lly_content, 9);
        sViewsWithIds.put(R.id.imageView46, 10);
        sViewsWithIds.put(R.id.inputSearch, 11);
        sViewsWithIds.put(R.id.imageView_clear, 12);
        sViewsWithIds.put(R.id.rv_dls, 13);
    }

    public FragmentNewSupportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of local field ids (0 to 3) that onFieldChange uses for the four
        // child bindings.
        super(bindingComponent, root, 4);
        // Walks the inflated tree once and returns the 14-slot array: slot 0 is the root, the
        // sIncludes entries fill the include slots and sViewsWithIds fills the rest.
        Object[] objects = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Slot order follows the include order (2 user guide, 3 FAQ, 4 chat bot, 5 contact). This
        // differs from the local field id order used in onFieldChange.
        this.btnChatBot = (LayoutSupportButtonBinding) objects[4];
        setContainedBinding(this.btnChatBot);
        this.btnContact = (LayoutSupportButtonBinding) objects[5];
        setContainedBinding(this.btnContact);
        this.btnFaq = (LayoutSupportButtonBinding) objects[3];
        setContainedBinding(this.btnFaq);
        this.btnUserGuide = (LayoutSupportButtonBinding) objects[2];
        setContainedBinding(this.btnUserGuide);
        this.imageView46 = (ImageView) objects[10];
        this.imageViewBack = (ImageView) objects[8];
        this.imageViewClear = (ImageView) objects[12];
        this.inputSearch = (EditText) objects[11];
        this.layoutMain = (RelativeLayout) objects[0];
        // Clears the tag that mapBindings used to find this view.
        this.layoutMain.setTag(null);
        this.llyContent = (LinearLayout) objects[9];
        this.mboundView1 = (LinearLayout) objects[1];
        this.mboundView1.setTag(null);
        this.rvDls = (RecyclerView) objects[13];
        this.toolbar = (Toolbar) objects[6];
        this.toolbarTitle = (TextView) objects[7];
        // Attaches this binding to the root view, so that it can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flag word to bit 16 alone, dropping any child-change bits, invalidates every
     * child so that they rebind too, and then posts a rebind. Called right after construction, it
     * leads executeBindings to see 16 and set all four icons.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        this.btnUserGuide.invalidateAll();
        this.btnFaq.invalidateAll();
        this.btnChatBot.invalidateAll();
        this.btnContact.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding's own flags are non-zero or if any child has work pending. The
     * children are checked outside the lock.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.btnUserGuide.hasPendingBindings()) {
            return true;
        }
        if (this.btnFaq.hasPendingBindings()) {
            return true;
        }
        if (this.btnChatBot.hasPendingBindings()) {
            return true;
        }
        if (this.btnContact.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner, which may be null, to each child binding so that the included buttons
     * share this binding's lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.btnUserGuide.setLifecycleOwner(lifecycleOwner);
        this.btnFaq.setLifecycleOwner(lifecycleOwner);
        this.btnChatBot.setLifecycleOwner(lifecycleOwner);
        this.btnContact.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base class calls this when an observed local field changes. The id picks the child (0
     * user guide, 1 FAQ, 2 contact, 3 chat bot), and a true result makes the base class request a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBtnUserGuide((LayoutSupportButtonBinding) object, fieldId);
            case 1:
                return onChangeBtnFaq((LayoutSupportButtonBinding) object, fieldId);
            case 2:
                return onChangeBtnContact((LayoutSupportButtonBinding) object, fieldId);
            case 3:
                return onChangeBtnChatBot((LayoutSupportButtonBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the id for a change to the whole object, marks bit 1 and asks for a rebind.
     * Any other field id returns false and leaves the flags alone.
     */
    private boolean onChangeBtnUserGuide(LayoutSupportButtonBinding BtnUserGuide, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Follows the same rule as the user-guide handler, marking bit 2.
     */
    private boolean onChangeBtnFaq(LayoutSupportButtonBinding BtnFaq, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Follows the same rule, marking bit 4.
     */
    private boolean onChangeBtnContact(LayoutSupportButtonBinding BtnContact, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Follows the same rule, marking bit 8.
     */
    private boolean onChangeBtnChatBot(LayoutSupportButtonBinding BtnChatBot, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Takes a copy of the flags and clears them under the lock, so a change that arrives during
     * this pass sets fresh bits and leads to another pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 16, which invalidateAll sets, loads the icons. With flags of 2 from a FAQ
        // change, this block is skipped and only the child passes below run.
        if ((dirtyFlags & 16) != 0) {
            this.btnChatBot.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_m360_support_chatbot));
            this.btnContact.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_m360_support_contact));
            this.btnFaq.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_m360_support_faq));
            this.btnUserGuide.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_m360_support_guide));
        }
        // Runs each child's pending bindings now, inside this pass, so that the icons just passed
        // to the children are applied in the same pass.
        executeBindingsOn(this.btnUserGuide);
        executeBindingsOn(this.btnFaq);
        executeBindingsOn(this.btnChatBot);
        executeBindingsOn(this.btnContact);
    }

    /**
     * Uses DataBindingUtil's default component, which may be null.
     */
    @NonNull
    public static FragmentNewSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Leaves the inflation to DataBindingUtil. With attachToRoot false, the parent only supplies
     * layout parameters and the view is not added to it.
     */
    @NonNull
    public static FragmentNewSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentNewSupportBinding) DataBindingUtil.<FragmentNewSupportBinding>inflate(inflater, R.layout.fragment_new_support, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the layout parameters on the root element are not applied, and
     * then goes through bind for the tag check.
     */
    @NonNull
    public static FragmentNewSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_new_support, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNewSupportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals this layout's root tag string. Any other tag, including
     * null, throws a RuntimeException that names the tag found.
     */
    @NonNull
    public static FragmentNewSupportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_new_support_0".equals(view.getTag())) {
            return new FragmentNewSupportBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * This binding has no variables: every id is reported as handled and the value is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
