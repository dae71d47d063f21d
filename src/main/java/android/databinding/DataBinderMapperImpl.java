/*
 * Maps Android layout resource ids and root-view tags to the matching data binding classes for 53
 * layouts, and maps binding-field ids to names. getDataBinder receives a layout id and a root
 * view. It switches on the id, checks that the view's tag equals the one string allowed for that
 * id, and constructs the binding from the given component and view. getLayoutId goes the other
 * way, turning such a tag back into a layout id through a hash table built on first use.
 * convertBrIdToString indexes a three-entry name array. For each layout, the switch case and the
 * table entry must use the same tag string, because a tag resolved by one is checked again by the
 * other.
 */
package android.databinding;

import android.view.View;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityAutoTopupListBinding;
import asia.mcalls.mspot.databinding.ActivityAutoTopupOtherNumberBinding;
import asia.mcalls.mspot.databinding.ActivityCommonConfirmationBinding;
import asia.mcalls.mspot.databinding.ActivityContactUsBinding;
import asia.mcalls.mspot.databinding.ActivityM360LiveBinding;
import asia.mcalls.mspot.databinding.ActivityMboosterBinding;
import asia.mcalls.mspot.databinding.ActivityMboosterPackageDetailBinding;
import asia.mcalls.mspot.databinding.ActivityRegisterUserBinding;
import asia.mcalls.mspot.databinding.ActivitySrVoucherListBinding;
import asia.mcalls.mspot.databinding.ActivityTicketSelectVoucherBinding;
import asia.mcalls.mspot.databinding.ActivityTicketingPaymentMethodSelectionBinding;
import asia.mcalls.mspot.databinding.ActivityTicketingPaymentSuccessBinding;
import asia.mcalls.mspot.databinding.ActivityTopupMylistsBinding;
import asia.mcalls.mspot.databinding.ActivityTopupV2Binding;
import asia.mcalls.mspot.databinding.ActivityTransactionSummaryConfirmationBinding;
import asia.mcalls.mspot.databinding.ActivityTransferNumberListBinding;
import asia.mcalls.mspot.databinding.ActivityVerificationAccountBinding;
import asia.mcalls.mspot.databinding.ActivityVoucherDetailsBinding;
import asia.mcalls.mspot.databinding.ActivityVoucherDiscountCodeBinding;
import asia.mcalls.mspot.databinding.ActivityVoucherTransferBinding;
import asia.mcalls.mspot.databinding.DialogAlternativePaymentBinding;
import asia.mcalls.mspot.databinding.DialogCommonPopUpListBinding;
import asia.mcalls.mspot.databinding.DialogForgetPasswordBinding;
import asia.mcalls.mspot.databinding.DialogM2careInformBinding;
import asia.mcalls.mspot.databinding.DialogM2carePublicUserBinding;
import asia.mcalls.mspot.databinding.DialogMboosterAdvertismentBinding;
import asia.mcalls.mspot.databinding.DialogMboosterProhibitBinding;
import asia.mcalls.mspot.databinding.DialogRewardsWarningBinding;
import asia.mcalls.mspot.databinding.DialogSignUpCommonInformBinding;
import asia.mcalls.mspot.databinding.DialogVoucherQrBinding;
import asia.mcalls.mspot.databinding.FragmentAutoTopUpBinding;
import asia.mcalls.mspot.databinding.FragmentMyVoucherBinding;
import asia.mcalls.mspot.databinding.FragmentNewM2careBinding;
import asia.mcalls.mspot.databinding.FragmentNewMrsBinding;
import asia.mcalls.mspot.databinding.FragmentNewSupportBinding;
import asia.mcalls.mspot.databinding.FragmentWifiBalanceBinding;
import asia.mcalls.mspot.databinding.FragmentWifiPurchaseBinding;
import asia.mcalls.mspot.databinding.ItemPaymentMethodBinding;
import asia.mcalls.mspot.databinding.ItemTicketSelectVoucherBinding;
import asia.mcalls.mspot.databinding.LayoutFrameBinding;
import asia.mcalls.mspot.databinding.LayoutSupportButtonBinding;
import asia.mcalls.mspot.databinding.LayoutToolbarCommonBinding;
import asia.mcalls.mspot.databinding.LayoutToolbarLive360TopupBinding;
import asia.mcalls.mspot.databinding.LayoutToolbarTicketingPaymentSuccessBinding;
import asia.mcalls.mspot.databinding.RecycleviewBinding;
import asia.mcalls.mspot.databinding.RowAutoTopupListBinding;
import asia.mcalls.mspot.databinding.RowDlsListItemBinding;
import asia.mcalls.mspot.databinding.RowMboosterPackageBinding;
import asia.mcalls.mspot.databinding.RowVoucherListBinding;
import asia.mcalls.mspot.databinding.SignUpInformScanningActivityBinding;
import asia.mcalls.mspot.databinding.TicketConfirmDialogBinding;
import asia.mcalls.mspot.databinding.WebViewBannerBinding;
import asia.mcalls.mspot.databinding.WebViewBannerGreenBinding;

import java.util.HashMap;

/**
 * Declares no instance fields, so every answer depends only on the arguments, the switch labels
 * and the two static holder classes below.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Does nothing because there is no per-instance state to set up, so any instance behaves exactly
   * like any other.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Returns a new binding when the layout id is known and its root view carries the expected tag.
   * It throws when the tag is missing or differs, and it returns null when the id is not one of
   * the case labels. Callers must treat null as meaning the layout is not handled here, and they
   * must expect two unchecked exceptions.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java requires each case label to be a compile-time constant, so every R.layout field used
    // here must be a constant int. Two labels with the same value would not compile, which keeps
    // each layout id tied to exactly one case.
    switch(layoutId) {
      // Each case block is wrapped in braces so that its local tag variable can be declared again
      // in the next case without a name clash.
      case R.layout.activity_auto_topup_list: {
        // getTag returns whatever object was last stored on the view. This case accepts only the
        // exact String literal below, so a view whose tag was set for another purpose fails here.
        Object tag = view.getTag();
        if(tag == null) {
          // The null check runs before the comparison so that an untagged view gets its own
          // RuntimeException. Without it, equals would return false and the view would reach the
          // IllegalArgumentException with "Received: null".
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so any tag object can be compared without a
        // NullPointerException. String.equals returns false for a non-String argument, so a tag
        // holding, say, an Integer falls through to the throw below.
        if ("layout/activity_auto_topup_list_0".equals(tag)) {
          // A new binding object is built on each call, and nothing is cached here. Two calls with
          // the same view therefore yield two distinct instances.
          return new ActivityAutoTopupListBinding(bindingComponent, view);
        }
        // Example: layoutId R.layout.activity_auto_topup_list with a view tagged
        // "layout/activity_contact_us_0" ends here. The message reads "The tag for
        // activity_auto_topup_list is invalid. Received: layout/activity_contact_us_0", because
        // the tag is appended through string concatenation.
        throw new IllegalArgumentException("The tag for activity_auto_topup_list is invalid. Received: " + tag);
      }
      // Each later case repeats the same null check, exact match and construct-or-throw steps.
      // Only the layout id, the tag literal, the binding class and the name in the message change,
      // and all four must stay in agreement when a case is edited.
      case R.layout.activity_auto_topup_other_number: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_auto_topup_other_number_0".equals(tag)) {
          return new ActivityAutoTopupOtherNumberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_topup_other_number is invalid. Received: " + tag);
      }
      case R.layout.activity_common_confirmation: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_common_confirmation_0".equals(tag)) {
          return new ActivityCommonConfirmationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_confirmation is invalid. Received: " + tag);
      }
      // Trace of a success: the view's tag is "layout/activity_contact_us_0", so getTag returns
      // non-null and equals returns true. The method then returns a new ActivityContactUsBinding,
      // and neither throw runs.
      case R.layout.activity_contact_us: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_contact_us_0".equals(tag)) {
          return new ActivityContactUsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
      }
      case R.layout.activity_m360_live: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_m360_live_0".equals(tag)) {
          return new ActivityM360LiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_m360_live is invalid. Received: " + tag);
      }
      // This tag literal is also a key put into InnerLayoutIdLookup. Changing it in only one place
      // would make getLayoutId return this id for a tag that this same case then rejects.
      case R.layout.activity_mbooster: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_mbooster_0".equals(tag)) {
          return new ActivityMboosterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mbooster is invalid. Received: " + tag);
      }
      case R.layout.activity_mbooster_package_detail: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_mbooster_package_detail_0".equals(tag)) {
          return new ActivityMboosterPackageDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mbooster_package_detail is invalid. Received: " + tag);
      }
      case R.layout.activity_register_user: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_register_user_0".equals(tag)) {
          return new ActivityRegisterUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_user is invalid. Received: " + tag);
      }
      case R.layout.activity_sr_voucher_list: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_sr_voucher_list_0".equals(tag)) {
          return new ActivitySrVoucherListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sr_voucher_list is invalid. Received: " + tag);
      }
      // Like every literal in this method, the tag ends in "_0". A view tagged
      // "layout/activity_ticket_select_voucher" without the suffix does not match and throws
      // below.
      case R.layout.activity_ticket_select_voucher: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_ticket_select_voucher_0".equals(tag)) {
          return new ActivityTicketSelectVoucherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_select_voucher is invalid. Received: " + tag);
      }
      case R.layout.activity_ticketing_payment_method_selection: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_ticketing_payment_method_selection_0".equals(tag)) {
          return new ActivityTicketingPaymentMethodSelectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ticketing_payment_method_selection is invalid. Received: " + tag);
      }
      case R.layout.activity_ticketing_payment_success: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_ticketing_payment_success_0".equals(tag)) {
          return new ActivityTicketingPaymentSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ticketing_payment_success is invalid. Received: " + tag);
      }
      case R.layout.activity_topup_mylists: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_topup_mylists_0".equals(tag)) {
          return new ActivityTopupMylistsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topup_mylists is invalid. Received: " + tag);
      }
      // Example: layoutId R.layout.activity_topup_v2 with tag "layout/activity_topup_mylists_0"
      // throws here, even though that tag is a valid key in InnerLayoutIdLookup. A tag is accepted
      // only under its own layout id, not merely because it is known.
      case R.layout.activity_topup_v2: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_topup_v2_0".equals(tag)) {
          return new ActivityTopupV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topup_v2 is invalid. Received: " + tag);
      }
      case R.layout.activity_transaction_summary_confirmation: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_transaction_summary_confirmation_0".equals(tag)) {
          return new ActivityTransactionSummaryConfirmationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_transaction_summary_confirmation is invalid. Received: " + tag);
      }
      case R.layout.activity_transfer_number_list: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_transfer_number_list_0".equals(tag)) {
          return new ActivityTransferNumberListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_number_list is invalid. Received: " + tag);
      }
      // The exception type depends on the cause: a missing tag raises RuntimeException and a wrong
      // tag raises IllegalArgumentException. RuntimeException is the superclass, so a handler that
      // catches only IllegalArgumentException will not catch the missing-tag case.
      case R.layout.activity_verification_account: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_verification_account_0".equals(tag)) {
          return new ActivityVerificationAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_verification_account is invalid. Received: " + tag);
      }
      case R.layout.activity_voucher_details: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_voucher_details_0".equals(tag)) {
          return new ActivityVoucherDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_voucher_details is invalid. Received: " + tag);
      }
      case R.layout.activity_voucher_discount_code: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_voucher_discount_code_0".equals(tag)) {
          return new ActivityVoucherDiscountCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_voucher_discount_code is invalid. Received: " + tag);
      }
      case R.layout.activity_voucher_transfer: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_voucher_transfer_0".equals(tag)) {
          return new ActivityVoucherTransferBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_voucher_transfer is invalid. Received: " + tag);
      }
      // The dialog_ cases follow the same path as the activity_ ones. No case inspects the view
      // beyond its tag, and the binding constructor receives the view as passed in.
      case R.layout.dialog_alternative_payment: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_alternative_payment_0".equals(tag)) {
          return new DialogAlternativePaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alternative_payment is invalid. Received: " + tag);
      }
      case R.layout.dialog_common_pop_up_list: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_common_pop_up_list_0".equals(tag)) {
          return new DialogCommonPopUpListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_pop_up_list is invalid. Received: " + tag);
      }
      case R.layout.dialog_forget_password: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_forget_password_0".equals(tag)) {
          return new DialogForgetPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_forget_password is invalid. Received: " + tag);
      }
      // With the tag "layout/dialog_m2care_inform_0", the flow is getTag, then the non-null check,
      // then a true equals, then construction of DialogM2careInformBinding. Any other non-null tag
      // reaches the IllegalArgumentException.
      case R.layout.dialog_m2care_inform: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_m2care_inform_0".equals(tag)) {
          return new DialogM2careInformBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_m2care_inform is invalid. Received: " + tag);
      }
      case R.layout.dialog_m2care_public_user: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_m2care_public_user_0".equals(tag)) {
          return new DialogM2carePublicUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_m2care_public_user is invalid. Received: " + tag);
      }
      case R.layout.dialog_mbooster_advertisment: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_mbooster_advertisment_0".equals(tag)) {
          return new DialogMboosterAdvertismentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mbooster_advertisment is invalid. Received: " + tag);
      }
      case R.layout.dialog_mbooster_prohibit: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_mbooster_prohibit_0".equals(tag)) {
          return new DialogMboosterProhibitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mbooster_prohibit is invalid. Received: " + tag);
      }
      case R.layout.dialog_rewards_warning: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_rewards_warning_0".equals(tag)) {
          return new DialogRewardsWarningBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rewards_warning is invalid. Received: " + tag);
      }
      case R.layout.dialog_sign_up_common_inform: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_sign_up_common_inform_0".equals(tag)) {
          return new DialogSignUpCommonInformBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_up_common_inform is invalid. Received: " + tag);
      }
      case R.layout.dialog_voucher_qr: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_voucher_qr_0".equals(tag)) {
          return new DialogVoucherQrBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voucher_qr is invalid. Received: " + tag);
      }
      // Cases appear in alphabetical order of layout name. Switch dispatch does not depend on that
      // order, so a new case works in any position; the ordering only helps a reader find a
      // layout.
      case R.layout.fragment_auto_top_up: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_auto_top_up_0".equals(tag)) {
          return new FragmentAutoTopUpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_top_up is invalid. Received: " + tag);
      }
      case R.layout.fragment_my_voucher: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_my_voucher_0".equals(tag)) {
          return new FragmentMyVoucherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_voucher is invalid. Received: " + tag);
      }
      case R.layout.fragment_new_m2care: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_new_m2care_0".equals(tag)) {
          return new FragmentNewM2careBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_m2care is invalid. Received: " + tag);
      }
      case R.layout.fragment_new_mrs: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_new_mrs_0".equals(tag)) {
          return new FragmentNewMrsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_mrs is invalid. Received: " + tag);
      }
      case R.layout.fragment_new_support: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_new_support_0".equals(tag)) {
          return new FragmentNewSupportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_support is invalid. Received: " + tag);
      }
      case R.layout.fragment_wifi_balance: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wifi_balance_0".equals(tag)) {
          return new FragmentWifiBalanceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_balance is invalid. Received: " + tag);
      }
      case R.layout.fragment_wifi_purchase: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wifi_purchase_0".equals(tag)) {
          return new FragmentWifiPurchaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_purchase is invalid. Received: " + tag);
      }
      // The item_ and row_ cases behave the same way. Since each call constructs a new binding,
      // code that binds many rows gets one binding object per call.
      case R.layout.item_payment_method: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_payment_method_0".equals(tag)) {
          return new ItemPaymentMethodBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
      }
      case R.layout.item_ticket_select_voucher: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_ticket_select_voucher_0".equals(tag)) {
          return new ItemTicketSelectVoucherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticket_select_voucher is invalid. Received: " + tag);
      }
      // Matching is exact and case-sensitive. "Layout/layout_frame_0" and "layout/layout_frame_1"
      // are both rejected with the IllegalArgumentException.
      case R.layout.layout_frame: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_frame_0".equals(tag)) {
          return new LayoutFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_frame is invalid. Received: " + tag);
      }
      case R.layout.layout_support_button: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_support_button_0".equals(tag)) {
          return new LayoutSupportButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_support_button is invalid. Received: " + tag);
      }
      case R.layout.layout_toolbar_common: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_toolbar_common_0".equals(tag)) {
          return new LayoutToolbarCommonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_common is invalid. Received: " + tag);
      }
      case R.layout.layout_toolbar_live360_topup: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_toolbar_live360_topup_0".equals(tag)) {
          return new LayoutToolbarLive360TopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_live360_topup is invalid. Received: " + tag);
      }
      case R.layout.layout_toolbar_ticketing_payment_success: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_toolbar_ticketing_payment_success_0".equals(tag)) {
          return new LayoutToolbarTicketingPaymentSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_ticketing_payment_success is invalid. Received: " + tag);
      }
      // The three names follow one pattern from the layout name: the tag literal is "layout/" plus
      // the name plus "_0", and the class is the camel-cased name plus "Binding". So recycleview
      // gives "layout/recycleview_0" and RecycleviewBinding.
      case R.layout.recycleview: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/recycleview_0".equals(tag)) {
          return new RecycleviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recycleview is invalid. Received: " + tag);
      }
      case R.layout.row_auto_topup_list: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/row_auto_topup_list_0".equals(tag)) {
          return new RowAutoTopupListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_auto_topup_list is invalid. Received: " + tag);
      }
      // Applying the same pattern, row_dls_list_item yields the tag "layout/row_dls_list_item_0"
      // and the class RowDlsListItemBinding. A new layout should follow this pattern in the case
      // and in the table entry.
      case R.layout.row_dls_list_item: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/row_dls_list_item_0".equals(tag)) {
          return new RowDlsListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_dls_list_item is invalid. Received: " + tag);
      }
      case R.layout.row_mbooster_package: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/row_mbooster_package_0".equals(tag)) {
          return new RowMboosterPackageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_mbooster_package is invalid. Received: " + tag);
      }
      case R.layout.row_voucher_list: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/row_voucher_list_0".equals(tag)) {
          return new RowVoucherListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_voucher_list is invalid. Received: " + tag);
      }
      // This name does not start with activity_, dialog_, fragment_ or the other prefixes, yet it
      // is handled identically. No case depends on a name prefix, only on its own literal.
      case R.layout.sign_up_inform_scanning_activity: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/sign_up_inform_scanning_activity_0".equals(tag)) {
          return new SignUpInformScanningActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sign_up_inform_scanning_activity is invalid. Received: " + tag);
      }
      case R.layout.ticket_confirm_dialog: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/ticket_confirm_dialog_0".equals(tag)) {
          return new TicketConfirmDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_confirm_dialog is invalid. Received: " + tag);
      }
      case R.layout.web_view_banner: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/web_view_banner_0".equals(tag)) {
          return new WebViewBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for web_view_banner is invalid. Received: " + tag);
      }
      // web_view_banner_green has its own id and its own literal, separate from web_view_banner.
      // equals compares whole strings, so a view tagged "layout/web_view_banner_0" is rejected
      // here even though that name is a prefix of this one.
      case R.layout.web_view_banner_green: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/web_view_banner_green_0".equals(tag)) {
          return new WebViewBannerGreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for web_view_banner_green is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches none of the 53 labels. Unlike a missing or wrong tag, an
    // unknown id produces null rather than an exception, and the view is never read.
    return null;
  }

  /**
   * This overload, which takes an array of views, returns null for every input, whatever views and
   * layout id are passed. A caller using it must handle null as it would for an unknown layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Converts a root-view tag into its layout id, with 0 meaning no match. For example,
   * "layout/recycleview_0" gives R.layout.recycleview, while "layout/recycleview" gives 0. Null
   * and unknown tags both return 0, so callers cannot tell them apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts null keys, and get(null) would find nothing here. The early return lets a
    // null tag skip the lookup, so it does not trigger the holder class's first-time setup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that class, which runs its static
    // block. Class initialization completes that block once before sKeys can be read through the
    // class.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns null for an absent key. Unboxing that null directly would throw
    // NullPointerException, so the conditional returns 0 instead and unboxes only a found Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a small binding-field id into its name by using the id as an array index. Index 0 gives
   * "_all", 1 gives "icon" and 2 gives "registerObject"; 3 and -1 both give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked, so a negative id or an id past the end returns null instead of
    // throwing ArrayIndexOutOfBoundsException. With three names, only 0, 1 and 2 pass.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * The array position is the id. Inserting or moving a name would shift the id of every later
   * entry, so numeric ids held elsewhere would then resolve to different names.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all",
      "icon",
      "registerObject"};
  }

  /**
   * A static holder for the tag-to-layout table. The JVM builds the table only when the class is
   * first used, so callers that never call getLayoutId with a non-null tag never fill it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 53 equals the number of entries put below. HashMap rounds a
     * requested capacity up to the next power of two, 64 here.
     */
    static HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // The keys are the same "layout/<name>_0" strings that getDataBinder compares. Insertion
      // order does not affect lookup. If a key were put twice, the later value would replace the
      // earlier one, and getLayoutId would then return only that second layout id.
      sKeys.put("layout/activity_auto_topup_other_number_0", asia.mcalls.mspot.R.layout.activity_auto_topup_other_number);
      sKeys.put("layout/sign_up_inform_scanning_activity_0", asia.mcalls.mspot.R.layout.sign_up_inform_scanning_activity);
      sKeys.put("layout/fragment_my_voucher_0", asia.mcalls.mspot.R.layout.fragment_my_voucher);
      sKeys.put("layout/web_view_banner_green_0", asia.mcalls.mspot.R.layout.web_view_banner_green);
      sKeys.put("layout/item_payment_method_0", asia.mcalls.mspot.R.layout.item_payment_method);
      sKeys.put("layout/activity_ticketing_payment_method_selection_0", asia.mcalls.mspot.R.layout.activity_ticketing_payment_method_selection);
      sKeys.put("layout/fragment_auto_top_up_0", asia.mcalls.mspot.R.layout.fragment_auto_top_up);
      sKeys.put("layout/dialog_forget_password_0", asia.mcalls.mspot.R.layout.dialog_forget_password);
      sKeys.put("layout/activity_ticket_select_voucher_0", asia.mcalls.mspot.R.layout.activity_ticket_select_voucher);
      sKeys.put("layout/fragment_new_mrs_0", asia.mcalls.mspot.R.layout.fragment_new_mrs);
      sKeys.put("layout/activity_register_user_0", asia.mcalls.mspot.R.layout.activity_register_user);
      sKeys.put("layout/dialog_m2care_inform_0", asia.mcalls.mspot.R.layout.dialog_m2care_inform);
      sKeys.put("layout/dialog_mbooster_prohibit_0", asia.mcalls.mspot.R.layout.dialog_mbooster_prohibit);
      sKeys.put("layout/dialog_common_pop_up_list_0", asia.mcalls.mspot.R.layout.dialog_common_pop_up_list);
      sKeys.put("layout/row_voucher_list_0", asia.mcalls.mspot.R.layout.row_voucher_list);
      sKeys.put("layout/dialog_alternative_payment_0", asia.mcalls.mspot.R.layout.dialog_alternative_payment);
      sKeys.put("layout/dialog_voucher_qr_0", asia.mcalls.mspot.R.layout.dialog_voucher_qr);
      sKeys.put("layout/dialog_mbooster_advertisment_0", asia.mcalls.mspot.R.layout.dialog_mbooster_advertisment);
      sKeys.put("layout/fragment_new_m2care_0", asia.mcalls.mspot.R.layout.fragment_new_m2care);
      sKeys.put("layout/fragment_new_support_0", asia.mcalls.mspot.R.layout.fragment_new_support);
      sKeys.put("layout/row_auto_topup_list_0", asia.mcalls.mspot.R.layout.row_auto_topup_list);
      sKeys.put("layout/item_ticket_select_voucher_0", asia.mcalls.mspot.R.layout.item_ticket_select_voucher);
      sKeys.put("layout/layout_support_button_0", asia.mcalls.mspot.R.layout.layout_support_button);
      // A round trip: getLayoutId("layout/recycleview_0") returns R.layout.recycleview.
      // getDataBinder under that id then accepts only this same string, so the key and the case
      // literal must stay identical.
      sKeys.put("layout/recycleview_0", asia.mcalls.mspot.R.layout.recycleview);
      sKeys.put("layout/activity_voucher_details_0", asia.mcalls.mspot.R.layout.activity_voucher_details);
      sKeys.put("layout/activity_ticketing_payment_success_0", asia.mcalls.mspot.R.layout.activity_ticketing_payment_success);
      sKeys.put("layout/ticket_confirm_dialog_0", asia.mcalls.mspot.R.layout.ticket_confirm_dialog);
      sKeys.put("layout/dialog_sign_up_common_inform_0", asia.mcalls.mspot.R.layout.dialog_sign_up_common_inform);
      sKeys.put("layout/layout_toolbar_common_0", asia.mcalls.mspot.R.layout.layout_toolbar_common);
      sKeys.put("layout/activity_mbooster_package_detail_0", asia.mcalls.mspot.R.layout.activity_mbooster_package_detail);
      sKeys.put("layout/layout_toolbar_ticketing_payment_success_0", asia.mcalls.mspot.R.layout.layout_toolbar_ticketing_payment_success);
      sKeys.put("layout/dialog_m2care_public_user_0", asia.mcalls.mspot.R.layout.dialog_m2care_public_user);
      sKeys.put("layout/activity_transaction_summary_confirmation_0", asia.mcalls.mspot.R.layout.activity_transaction_summary_confirmation);
      sKeys.put("layout/fragment_wifi_balance_0", asia.mcalls.mspot.R.layout.fragment_wifi_balance);
      sKeys.put("layout/activity_common_confirmation_0", asia.mcalls.mspot.R.layout.activity_common_confirmation);
      sKeys.put("layout/activity_contact_us_0", asia.mcalls.mspot.R.layout.activity_contact_us);
      sKeys.put("layout/activity_sr_voucher_list_0", asia.mcalls.mspot.R.layout.activity_sr_voucher_list);
      sKeys.put("layout/layout_toolbar_live360_topup_0", asia.mcalls.mspot.R.layout.layout_toolbar_live360_topup);
      sKeys.put("layout/layout_frame_0", asia.mcalls.mspot.R.layout.layout_frame);
      sKeys.put("layout/activity_voucher_discount_code_0", asia.mcalls.mspot.R.layout.activity_voucher_discount_code);
      sKeys.put("layout/activity_m360_live_0", asia.mcalls.mspot.R.layout.activity_m360_live);
      sKeys.put("layout/fragment_wifi_purchase_0", asia.mcalls.mspot.R.layout.fragment_wifi_purchase);
      sKeys.put("layout/dialog_rewards_warning_0", asia.mcalls.mspot.R.layout.dialog_rewards_warning);
      sKeys.put("layout/activity_topup_mylists_0", asia.mcalls.mspot.R.layout.activity_topup_mylists);
      sKeys.put("layout/activity_topup_v2_0", asia.mcalls.mspot.R.layout.activity_topup_v2);
      sKeys.put("layout/activity_verification_account_0", asia.mcalls.mspot.R.layout.activity_verification_account);
      sKeys.put("layout/activity_voucher_transfer_0", asia.mcalls.mspot.R.layout.activity_voucher_transfer);
      sKeys.put("layout/web_view_banner_0", asia.mcalls.mspot.R.layout.web_view_banner);
      sKeys.put("layout/row_dls_list_item_0", asia.mcalls.mspot.R.layout.row_dls_list_item);
      sKeys.put("layout/activity_transfer_number_list_0", asia.mcalls.mspot.R.layout.activity_transfer_number_list);
      sKeys.put("layout/activity_auto_topup_list_0", asia.mcalls.mspot.R.layout.activity_auto_topup_list);
      sKeys.put("layout/activity_mbooster_0", asia.mcalls.mspot.R.layout.activity_mbooster);
      // This is the last of the 53 entries, one for each switch case. Supporting a new layout
      // takes an entry here, a matching case in getDataBinder and an import of its binding class,
      // all built from the same layout name.
      sKeys.put("layout/row_mbooster_package_0", asia.mcalls.mspot.R.layout.row_mbooster_package);
    }
  }
}
