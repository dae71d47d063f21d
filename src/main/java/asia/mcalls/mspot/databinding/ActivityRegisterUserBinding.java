/*
 * Binds the registration form layout to a RegisterObject in both directions: property values are
 * written into the widgets, and widget edits are written back into the object. The constructor
 * collects the inflated views into a 46-slot array by index, stores them in fields, and calls
 * invalidateAll. invalidateAll sets dirty bit 0x2 and schedules a rebind. executeBindings takes
 * and clears the dirty bits under a lock. It pushes every property into its view when bit 0x1 or
 * 0x2 is set, and attaches the inverse listeners only when bit 0x2 is set. Each inverse listener
 * reads its widget and writes the value into whichever RegisterObject is held when it fires. The
 * static inflate and bind methods create the binding, and bind rejects a view whose tag does not
 * match.
 */
package asia.mcalls.mspot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.signUp.RegisterObject;

/**
 * Only whole-object replacement is tracked: the super call registers zero observed fields and
 * onFieldChange always returns false, so changing a property inside the current RegisterObject
 * does not refresh the views. Views refresh only after setRegisterObject or invalidateAll marks
 * the dirty bits.
 */
public class ActivityRegisterUserBinding extends android.databinding.ViewDataBinding {

    /**
     * Null tells mapBindings the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of widgets that have an id but no binding expression to slots 18 to 45 of the
     * bindings array. Slots 0 to 17 hold the root and the bound widgets, which mapBindings finds
     * by their tags rather than through this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Numbering starts at 18, right after the last tagged slot, 17 (etCountry), so the two
        // index ranges never overlap.
        sViewsWithIds.put(R.id.lly_content, 18);
        sViewsWithIds.put(R.id.tv_detailsTitle, 19);
        sViewsWithIds.put(R.id.tv_detailsDesc, 20);
        sViewsWithIds.put(R.id.tv_fullNameLabel, 21);
        sViewsWithIds.put(R.id.tv_icLabel, 22);
        sViewsWithIds.put(R.id.tv_genderLabel, 23);
        sViewsWithIds.put(R.id.rbtn_female, 24);
        sViewsWithIds.put(R.id.tv_contactLabel, 25);
        sViewsWithIds.put(R.id.tv_emailLabel, 26);
        sViewsWithIds.put(R.id.tv_dobLabel, 27);
        sViewsWithIds.put(R.id.tv_marriedLabel, 28);
        sViewsWithIds.put(R.id.rbtn_single, 29);
        sViewsWithIds.put(R.id.tv_raceLabel, 30);
        sViewsWithIds.put(R.id.lly_race, 31);
        sViewsWithIds.put(R.id.iv_raceDropDown, 32);
        sViewsWithIds.put(R.id.tv_nationalityLabel, 33);
        sViewsWithIds.put(R.id.lly_nationality, 34);
        sViewsWithIds.put(R.id.iv_nationalityDropDown, 35);
        sViewsWithIds.put(R.id.tv_address1Label, 36);
        sViewsWithIds.put(R.id.tv_address2Label, 37);
        sViewsWithIds.put(R.id.tv_postcodeLabel, 38);
        sViewsWithIds.put(R.id.tv_cityLabel, 39);
        sViewsWithIds.put(R.id.tv_stateLabel, 40);
        sViewsWithIds.put(R.id.lly_state, 41);
        sViewsWithIds.put(R.id.iv_stateDropDown, 42);
        sViewsWithIds.put(R.id.tv_countryLabel, 43);
        // The two buttons have no binding expression here and are exposed only as public fields,
        // so any click handling is wired by the caller.
        sViewsWithIds.put(R.id.btn_back, 44);
        sViewsWithIds.put(R.id.btn_submit, 45);
    }
    // views
    @NonNull
    public final android.widget.Button btnBack;
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final android.widget.EditText etAddress1;
    @NonNull
    public final android.widget.EditText etAddress2;
    @NonNull
    public final android.widget.EditText etCity;
    @NonNull
    public final android.widget.EditText etContact;
    @NonNull
    public final android.widget.EditText etCountry;
    @NonNull
    public final android.widget.EditText etDobDay;
    @NonNull
    public final android.widget.EditText etDobMonth;
    @NonNull
    public final android.widget.EditText etDobYear;
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.EditText etFullName;
    @NonNull
    public final android.widget.EditText etIc;
    @NonNull
    public final android.widget.EditText etPostcode;
    @NonNull
    public final android.widget.ImageView ivNationalityDropDown;
    @NonNull
    public final android.widget.ImageView ivRaceDropDown;
    @NonNull
    public final android.widget.ImageView ivStateDropDown;
    @NonNull
    public final android.widget.LinearLayout llyContent;
    @NonNull
    public final android.widget.LinearLayout llyNationality;
    @NonNull
    public final android.widget.LinearLayout llyRace;
    @NonNull
    public final android.widget.LinearLayout llyState;
    /**
     * The root view, slot 0, is kept private and is reached through getRoot of the base class.
     */
    @NonNull
    private final android.widget.RelativeLayout rlyRoot;
    /**
     * Not bound. Gender is bound only through rbtnMale's checked state, so this button's state is
     * never read or written here.
     */
    @NonNull
    public final android.widget.RadioButton rbtnFemale;
    @NonNull
    public final android.widget.RadioButton rbtnMale;
    @NonNull
    public final android.widget.RadioButton rbtnMarried;
    /**
     * Not bound. Married status is bound only through rbtnMarried's checked state, so this
     * button's state is never read or written here.
     */
    @NonNull
    public final android.widget.RadioButton rbtnSingle;
    @NonNull
    public final android.widget.TextView tvAddress1Label;
    @NonNull
    public final android.widget.TextView tvAddress2Label;
    @NonNull
    public final android.widget.TextView tvCityLabel;
    @NonNull
    public final android.widget.TextView tvContactLabel;
    @NonNull
    public final android.widget.TextView tvCountryLabel;
    @NonNull
    public final android.widget.TextView tvDetailsDesc;
    @NonNull
    public final android.widget.TextView tvDetailsTitle;
    @NonNull
    public final android.widget.TextView tvDobLabel;
    @NonNull
    public final android.widget.TextView tvEmailLabel;
    @NonNull
    public final android.widget.TextView tvFullNameLabel;
    @NonNull
    public final android.widget.TextView tvGenderLabel;
    @NonNull
    public final android.widget.TextView tvIcLabel;
    @NonNull
    public final android.widget.TextView tvMarriedLabel;
    /**
     * A TextView rather than an EditText, yet it gets the same two-way text binding. Because the
     * watcher fires on programmatic setText as well, text set from code flows back into
     * RegisterObject.nationality.
     */
    @NonNull
    public final android.widget.TextView tvNationality;
    @NonNull
    public final android.widget.TextView tvNationalityLabel;
    @NonNull
    public final android.widget.TextView tvPostcodeLabel;
    @NonNull
    public final android.widget.TextView tvRace;
    @NonNull
    public final android.widget.TextView tvRaceLabel;
    @NonNull
    public final android.widget.TextView tvState;
    @NonNull
    public final android.widget.TextView tvStateLabel;
    // variables
    @Nullable
    private RegisterObject mRegisterObject;
    // listeners
    private android.databinding.InverseBindingListener etAddress1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Every text listener below follows this pattern: it reads the widget's current text as a
        // String and passes it to the matching setter. The watcher calls it on each text change,
        // including changes made through setText.
        @Override
        public void onChange() {
            // Inverse of registerObject.address1
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress1);
            // The field is copied to a local once, so the null check and the setter call use the
            // same object even if setRegisterObject swaps it between the two.
            RegisterObject registerObject = mRegisterObject;
            // With no object bound, the edit stays only in the widget and is not stored anywhere.
            if (registerObject != null) {
                registerObject.setAddress1(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etAddress2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.address2
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress2);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setAddress2(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etCityandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.city
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCity);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setCity(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etContactandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.contact
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etContact);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setContact(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etCountryandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.country
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCountry);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setCountry(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etDobDayandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.dobDay
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etDobDay);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setDobDay(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etDobMonthandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.dobMonth
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etDobMonth);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setDobMonth(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etDobYearandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.dobYear
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etDobYear);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setDobYear(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.email
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setEmail(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etFullNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.fullName
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etFullName);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setFullName(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etIcandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.icNo
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etIc);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setIcNo(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener etPostcodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.postcode
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPostcode);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setPostcode(newValue);
            }
        }
    };
    /**
     * Gender is stored as one boolean equal to rbtnMale.isChecked(). Selecting the female button
     * changes the stored value only if it also unchecks rbtnMale.
     */
    private android.databinding.InverseBindingListener rbtnMaleandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.gender
            boolean newGender = rbtnMale.isChecked();
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setGender(newGender);
            }
        }
    };
    /**
     * Married status is stored as rbtnMarried.isChecked(). rbtnSingle affects it only through
     * rbtnMarried becoming unchecked.
     */
    private android.databinding.InverseBindingListener rbtnMarriedandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.marriedStatus
            boolean newMarried = rbtnMarried.isChecked();
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setMarriedStatus(newMarried);
            }
        }
    };
    /**
     * Fires when the nationality text changes from any source, so code that fills this TextView
     * also updates the object.
     */
    private android.databinding.InverseBindingListener tvNationalityandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.nationality
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvNationality);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setNationality(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener tvRaceandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.race
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvRace);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setRace(newValue);
            }
        }
    };
    private android.databinding.InverseBindingListener tvStateandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerObject.state
            String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvState);
            RegisterObject registerObject = mRegisterObject;
            if (registerObject != null) {
                registerObject.setState(newValue);
            }
        }
    };
    /**
     * Dirty bits: 0x1 means the RegisterObject reference changed and 0x2 means a full rebind that
     * also attaches listeners. The value starts at -1L with every bit set, but the constructor's
     * invalidateAll overwrites it with 0x2. All reads and writes hold the lock on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * The last super argument, 0, means no observable local fields are registered, which is why
     * onFieldChange has nothing to handle.
     */
    public ActivityRegisterUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills slots 0 to 45: bound views by their tags and id-only
        // views through sViewsWithIds. Every cast below depends on these slot numbers matching the
        // layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.Button) bindings[44];
        this.btnSubmit = (android.widget.Button) bindings[45];
        this.etAddress1 = (android.widget.EditText) bindings[12];
        // The tag was needed only so mapBindings could find the view, so it is cleared once the
        // view is captured.
        this.etAddress1.setTag(null);
        this.etAddress2 = (android.widget.EditText) bindings[13];
        this.etAddress2.setTag(null);
        this.etCity = (android.widget.EditText) bindings[15];
        this.etCity.setTag(null);
        this.etContact = (android.widget.EditText) bindings[4];
        this.etContact.setTag(null);
        this.etCountry = (android.widget.EditText) bindings[17];
        this.etCountry.setTag(null);
        this.etDobDay = (android.widget.EditText) bindings[6];
        this.etDobDay.setTag(null);
        this.etDobMonth = (android.widget.EditText) bindings[7];
        this.etDobMonth.setTag(null);
        this.etDobYear = (android.widget.EditText) bindings[8];
        this.etDobYear.setTag(null);
        this.etEmail = (android.widget.EditText) bindings[5];
        this.etEmail.setTag(null);
        this.etFullName = (android.widget.EditText) bindings[1];
        this.etFullName.setTag(null);
        this.etIc = (android.widget.EditText) bindings[2];
        this.etIc.setTag(null);
        this.etPostcode = (android.widget.EditText) bindings[14];
        this.etPostcode.setTag(null);
        this.ivNationalityDropDown = (android.widget.ImageView) bindings[35];
        this.ivRaceDropDown = (android.widget.ImageView) bindings[32];
        this.ivStateDropDown = (android.widget.ImageView) bindings[42];
        this.llyContent = (android.widget.LinearLayout) bindings[18];
        this.llyNationality = (android.widget.LinearLayout) bindings[34];
        this.llyRace = (android.widget.LinearLayout) bindings[31];
        this.llyState = (android.widget.LinearLayout) bindings[41];
        // Slot 0 is the layout root, the same view passed in as root.
        this.rlyRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlyRoot.setTag(null);
        this.rbtnFemale = (android.widget.RadioButton) bindings[24];
        this.rbtnMale = (android.widget.RadioButton) bindings[3];
        this.rbtnMale.setTag(null);
        this.rbtnMarried = (android.widget.RadioButton) bindings[9];
        this.rbtnMarried.setTag(null);
        this.rbtnSingle = (android.widget.RadioButton) bindings[29];
        this.tvAddress1Label = (android.widget.TextView) bindings[36];
        this.tvAddress2Label = (android.widget.TextView) bindings[37];
        this.tvCityLabel = (android.widget.TextView) bindings[39];
        this.tvContactLabel = (android.widget.TextView) bindings[25];
        this.tvCountryLabel = (android.widget.TextView) bindings[43];
        this.tvDetailsDesc = (android.widget.TextView) bindings[20];
        this.tvDetailsTitle = (android.widget.TextView) bindings[19];
        this.tvDobLabel = (android.widget.TextView) bindings[27];
        this.tvEmailLabel = (android.widget.TextView) bindings[26];
        this.tvFullNameLabel = (android.widget.TextView) bindings[21];
        this.tvGenderLabel = (android.widget.TextView) bindings[23];
        this.tvIcLabel = (android.widget.TextView) bindings[22];
        this.tvMarriedLabel = (android.widget.TextView) bindings[28];
        this.tvNationality = (android.widget.TextView) bindings[11];
        this.tvNationality.setTag(null);
        this.tvNationalityLabel = (android.widget.TextView) bindings[33];
        this.tvPostcodeLabel = (android.widget.TextView) bindings[38];
        this.tvRace = (android.widget.TextView) bindings[10];
        this.tvRace.setTag(null);
        this.tvRaceLabel = (android.widget.TextView) bindings[30];
        this.tvState = (android.widget.TextView) bindings[16];
        this.tvState.setTag(null);
        this.tvStateLabel = (android.widget.TextView) bindings[40];
        // Links the root view back to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first bind with bit 0x2, which both fills the widgets and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it in, so a pending 0x1 is dropped. Nothing is lost because
     * 0x2 & 0x3 = 0x2 is nonzero, so the value-copy block still runs, and 0x2 & 0x2 also runs the
     * listener block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * This binding has no child bindings, so any nonzero dirty bit alone means work is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 2 is the only variable id this binding accepts, and it routes to setRegisterObject. Any
     * other id returns false so the caller knows the layout has no such variable. A non-null value
     * of another type passed with id 2 fails the cast with ClassCastException, while null is
     * accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setRegisterObject((RegisterObject) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets only bit 0x1. In the next pass 0x1 & 0x3 = 1 copies the values in, while 0x1 & 0x2 = 0
     * skips re-attaching listeners. The listeners already attached read mRegisterObject when they
     * fire, so they follow the new object. Passing null clears every text field and unchecks both
     * bound radio buttons, because the locals in executeBindings keep their null and false
     * defaults.
     */
    public void setRegisterObject(@Nullable RegisterObject RegisterObject) {
        this.mRegisterObject = RegisterObject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public RegisterObject getRegisterObject() {
        return mRegisterObject;
    }

    /**
     * No observable fields were registered, so no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the scheduled pass that writes values into the views and, on a full invalidation,
     * attaches the inverse listeners.
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared while holding the lock. A setRegisterObject call during
        // this pass then sets new bits and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when no object is bound: null text and unchecked
        // buttons.
        java.lang.String registerObjectState = null;
        java.lang.String registerObjectAddress2 = null;
        boolean registerObjectGender = false;
        java.lang.String registerObjectDobDay = null;
        java.lang.String registerObjectNationality = null;
        java.lang.String registerObjectAddress1 = null;
        java.lang.String registerObjectContact = null;
        boolean registerObjectMarriedStatus = false;
        java.lang.String registerObjectCity = null;
        java.lang.String registerObjectEmail = null;
        java.lang.String registerObjectCountry = null;
        java.lang.String registerObjectIcNo = null;
        java.lang.String registerObjectRace = null;
        java.lang.String registerObjectFullName = null;
        java.lang.String registerObjectDobYear = null;
        java.lang.String registerObjectDobMonth = null;
        java.lang.String registerObjectPostcode = null;
        // A single snapshot of the field is used for all reads in this pass, even if the field is
        // replaced meanwhile.
        RegisterObject registerObject = mRegisterObject;

        // Mask 0x3 covers both bits, so either a new object (0x1) or a full invalidation (0x2)
        // reloads every property.
        if ((dirtyFlags & 0x3L) != 0) {



                // Properties are read only from a non-null object. Otherwise the null and false
                // defaults above stay in place.
                if (registerObject != null) {
                    // read registerObject.state
                    registerObjectState = registerObject.getState();
                    // read registerObject.address2
                    registerObjectAddress2 = registerObject.getAddress2();
                    // read registerObject.gender
                    registerObjectGender = registerObject.isGender();
                    // read registerObject.dobDay
                    registerObjectDobDay = registerObject.getDobDay();
                    // read registerObject.nationality
                    registerObjectNationality = registerObject.getNationality();
                    // read registerObject.address1
                    registerObjectAddress1 = registerObject.getAddress1();
                    // read registerObject.contact
                    registerObjectContact = registerObject.getContact();
                    // read registerObject.marriedStatus
                    registerObjectMarriedStatus = registerObject.isMarriedStatus();
                    // read registerObject.city
                    registerObjectCity = registerObject.getCity();
                    // read registerObject.email
                    registerObjectEmail = registerObject.getEmail();
                    // read registerObject.country
                    registerObjectCountry = registerObject.getCountry();
                    // read registerObject.icNo
                    registerObjectIcNo = registerObject.getIcNo();
                    // read registerObject.race
                    registerObjectRace = registerObject.getRace();
                    // read registerObject.fullName
                    registerObjectFullName = registerObject.getFullName();
                    // read registerObject.dobYear
                    registerObjectDobYear = registerObject.getDobYear();
                    // read registerObject.dobMonth
                    registerObjectDobMonth = registerObject.getDobMonth();
                    // read registerObject.postcode
                    registerObjectPostcode = registerObject.getPostcode();
                }
        }
        // All properties are read before any widget is touched. On later passes the watchers are
        // already attached, so each changed setText fires the inverse listener, which writes the
        // same value back into the object.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress1, registerObjectAddress1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress2, registerObjectAddress2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCity, registerObjectCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etContact, registerObjectContact);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCountry, registerObjectCountry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDobDay, registerObjectDobDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDobMonth, registerObjectDobMonth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDobYear, registerObjectDobYear);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, registerObjectEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etFullName, registerObjectFullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etIc, registerObjectIcNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPostcode, registerObjectPostcode);
            // The adapter's setChecked writes to the button only when the state differs, so
            // unchanged values do not trigger the checked listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbtnMale, registerObjectGender);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbtnMarried, registerObjectMarriedStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNationality, registerObjectNationality);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRace, registerObjectRace);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, registerObjectState);
        }
        // Runs only on a full invalidation, and it runs after the value block. On the first pass
        // the initial setText and setChecked calls therefore happen before any listener exists, so
        // they do not echo back into the object.
        if ((dirtyFlags & 0x2L) != 0) {

            // The before, on and after callbacks are null, so only the inverse listener acts on
            // text changes. The adapter tracks the watcher it installed and replaces it, so
            // repeated 0x2 passes do not stack watchers.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddress1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddress2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCity, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCityandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContact, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContactandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCountry, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCountryandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDobDay, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDobDayandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDobMonth, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDobMonthandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDobYear, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDobYearandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFullName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFullNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIc, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIcandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPostcode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPostcodeandroidTextAttrChanged);
            // A CompoundButton holds only one OnCheckedChangeListener. Setting this one replaces
            // any checked listener attached to rbtnMale elsewhere, and the same happens for
            // rbtnMarried.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbtnMale, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbtnMaleandroidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbtnMarried, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbtnMarriedandroidCheckedAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvNationality, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNationalityandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvRace, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvRaceandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvState, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvStateandroidTextAttrChanged);
        }
    }
    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static ActivityRegisterUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout, optionally attaching it to root, and returns the
     * binding for its root view.
     */
    @NonNull
    public static ActivityRegisterUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRegisterUserBinding>inflate(inflater, R.layout.activity_register_user, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and the default binding component.
     */
    @NonNull
    public static ActivityRegisterUserBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then goes through bind, so the root tag is
        // checked here as well.
        return bind(inflater.inflate(R.layout.activity_register_user, null, false), bindingComponent);
    }
    /**
     * Binds an existing inflated view using the default binding component.
     */
    @NonNull
    public static ActivityRegisterUserBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterUserBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the root tag of this layout. Any other view, including one whose tag
        // is null, fails with a RuntimeException that includes the tag it found.
        if (!"layout/activity_register_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A new binding is created on each call, and its constructor schedules a full bind.
        return new ActivityRegisterUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): registerObject
        flag 1 (0x2L): null
    flag mapping end*/
}
