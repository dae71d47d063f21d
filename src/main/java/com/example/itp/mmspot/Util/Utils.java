package com.example.itp.mmspot.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Model.state_list_controller;
import com.example.itp.mmspot.Model.ticketing.TicketZoneModel;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Static helpers for the app's dialogs, built in code as plain AlertDialogs. Unless said otherwise
 * a dialog cannot be closed with back, OK answers position 0 with an empty value, and Cancel or
 * Close only dismisses.
 */
public class Utils {

    /**
     * Callback of the dialogs. The meaning of position and value is given by each dialog.
     */
    public interface DialogListItemsResponse {
        void getPosition(int position, String value);
    }

    /**
     * Callback of a dialog with two inputs.
     */
    public interface DialogListTwoItemsResponse {
        void getPosition(int position, String value1, String value2);
    }

    /**
     * Non-cancelable loading dialog, shown at once. The caller dismisses it when its request ends.
     */
    public static Dialog showImageDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return dialog;
    }

    /**
     * Loading dialog of the Live360 screens; the same as showImageDialog.
     */
    public static Dialog show360ImageDialog(Context context) {
        return showImageDialog(context);
    }

    /**
     * Shows message with an OK button.
     */
    public static void custom_Warning_dialog(Context context, String message) {
        show(builder(context, null, message).setPositiveButton(TextInfo.DIALOG_OKAY, null));
    }

    /**
     * custom_Warning_dialog with the OK button in the app's main colour.
     */
    public static void custom_Warning_dialogMainColor(Context context, String message) {
        AlertDialog dialog = show(builder(context, null, message).setPositiveButton(TextInfo.DIALOG_OKAY, null));
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#D5223C"));
        }
    }

    /**
     * Tells the user the session has ended. Login opens the login screen in a new task, clearing the
     * current one, so back cannot return to the screen that failed.
     */
    public static void customdialog_session_expired(final Context context) {
        show(builder(context, null, TextInfo.SESSION_EXPIRED)
                .setPositiveButton(TextInfo.LOGIN, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, Activity_Login.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }));
    }

    /**
     * Success message. OK answers position 0.
     */
    public static void ConfirmSuccessDialog(Context context, String message, DialogListItemsResponse response) {
        show(builder(context, TextInfo.SUCCESS, message).setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, "")));
    }

    /**
     * The back key is swallowed and there is no close button, so only OK closes the dialog. A
     * title equal to TextInfo.DIALOG_MSG, ignoring case, is not shown. Title, message and button
     * text may hold HTML.
     */
    public static void showAlertDialog(Context context, String title, String msg, String btn) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
            if (!title.equalsIgnoreCase(TextInfo.DIALOG_MSG)) {
                builder.setTitle(Html.fromHtml(title));
            }
            builder.setMessage(Html.fromHtml(msg)).setPositiveButton(Html.fromHtml(btn), null).show();
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * An empty list shows nothing and never calls response. A tap outside closes the dialog
     * without a callback; a tapped row closes it and answers the row index and text.
     */
    public static void showListDialog(Context context, final ArrayList<String> listItem, final DialogListItemsResponse response) {
        try {
            if (listItem.size() > 0) {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setItems(listItem.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                response.getPosition(which, listItem.get(which));
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Zone picker: each row shows "name (RM amount) (status)", as the caller shows the choice.
     * The price and quantity lists are not read. Answers like showListDialog.
     */
    public static void showListDialog2(Context context, ArrayList<TicketZoneModel> zoneList, ArrayList<String> zone_price, ArrayList<String> zone_quantity, DialogListItemsResponse response) {
        ArrayList<String> rows = new ArrayList<>();
        for (TicketZoneModel zone : zoneList) {
            rows.add(zone.zone_name + " (RM " + zone.zone_amount + ") (" + zone.zone_status + ")");
        }
        showListDialog(context, rows, response);
    }

    /**
     * State picker listing the state names. Answers like showListDialog.
     */
    public static void showstate(Context context, ArrayList<state_list_controller> states, DialogListItemsResponse response) {
        ArrayList<String> rows = new ArrayList<>();
        for (state_list_controller state : states) {
            rows.add(state.getName());
        }
        showListDialog(context, rows, response);
    }

    /**
     * Shows the image at url (an uploaded community document for type "0", the only type passed).
     * Back and Close dismiss it.
     */
    public static void showSampleDialog(Context context, String type, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        if (url != null && url.length() > 0) {
            Picasso.with(context).load(url).into(imageView);
        }
        show(new AlertDialog.Builder(context).setView(imageView).setPositiveButton(TextInfo.CLOSE, null));
    }

    /**
     * Mcalls airtime breakdown: "RM digi x multiply (count)".
     */
    public static void showM2careAirtimeDialog(Context context, String digi, String multiply, String count) {
        show(builder(context, TextInfo.M2CARE_AIRTIME, "RM " + digi + " x " + multiply + " (" + count + ")")
                .setPositiveButton(TextInfo.DIALOG_OKAY, null));
    }

    /**
     * Plan purchase summary with a password field. type "1" shows name and quota, other types the
     * quota only; country shows when given. OK answers 0 with the password typed.
     */
    public static void showConfirmSubscriptionDialog(Context context, String title, String offerName, String offerQuota, String offerValidity, String offerCharge, String msisdn, String type, String country, DialogListItemsResponse response) {
        EditText password = input(context, TextInfo.MMSPOT_PASSWORD, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        show(builder(context, title, rows(TextInfo.M2CARE_INTERNET_PLAN, type.equalsIgnoreCase("1") ? offerName + " " + offerQuota : offerQuota,
                TextInfo.TICKET_COUNTRY, country, TextInfo.M2CARE_VALIDITY, offerValidity,
                TextInfo.M2CARE_NUMBER, msisdn, TextInfo.M2CARE_AMOUNT, offerCharge))
                .setView(password)
                .setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, password))
                .setNegativeButton(TextInfo.CLOSE, null));
    }

    /**
     * Plan purchase or subscription success. OK answers 0.
     */
    public static void showSubscribeSuccessDialog(Context context, String title, String msisdn, String date, String offer, String validity, String charge, String type, String country, DialogListItemsResponse response) {
        show(builder(context, title, rows(TextInfo.M2CARE_INTERNET_PLAN, offer, TextInfo.TICKET_COUNTRY, country,
                TextInfo.M2CARE_VALIDITY, validity, TextInfo.M2CARE_NUMBER, msisdn, TextInfo.M2CARE_AMOUNT, charge,
                TextInfo.DATE_TIME, date))
                .setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, "")));
    }

    /**
     * Plan purchase or subscription failure with the server message. OK answers 0.
     */
    public static void showSubscribeFailDialog(Context context, String title, String offerName, String offerQuota, String offerValidity, String offerCharge, String msisdn, String type, String country, String message, DialogListItemsResponse response) {
        show(builder(context, title, message + "\n\n" + rows(TextInfo.M2CARE_INTERNET_PLAN, offerName + " " + offerQuota,
                TextInfo.TICKET_COUNTRY, country, TextInfo.M2CARE_VALIDITY, offerValidity,
                TextInfo.M2CARE_NUMBER, msisdn, TextInfo.M2CARE_AMOUNT, offerCharge))
                .setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, "")));
    }

    /**
     * Failure with the server message and the amount. OK answers 0.
     */
    public static void showTicketFailDialog(Context context, String title, String amount, String message, DialogListItemsResponse response) {
        show(builder(context, title, message + "\n\n" + rows(TextInfo.TICKET_TOTAL, amount))
                .setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, "")));
    }

    /**
     * Ticket payment choice. Confirm pays from M-A and answers 3 with the password typed; Credit
     * Card answers 1 (iPay88). A non-empty description (the balance check failed) is shown too.
     */
    public static void showTicketConfirmDialog(Context context, String title, String amount, String ma, String mrs, String description, DialogListItemsResponse response) {
        EditText password = input(context, TextInfo.MMSPOT_PASSWORD, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        show(builder(context, TextInfo.TICKET_REDEEM_CONFIRM, rows(TextInfo.TICKET_EVENT, title, TextInfo.TICKET_REDEEM_AMOUNT, "RM " + amount,
                TextInfo.M_AIRTIME, ma, TextInfo.MRS, mrs) + (description.length() > 0 ? "\n\n" + description : ""))
                .setView(password)
                .setPositiveButton(TextInfo.CONFIRM_BUTTON, reply(response, 3, password))
                .setNeutralButton(TextInfo.CREDIT_CARD, reply(response, 1, ""))
                .setNegativeButton(TextInfo.CANCEL, null));
    }

    /**
     * Ticket payment receipt. OK answers 0.
     */
    public static void showTicketTransDialog(Context context, String title, String transactionID, String datetime, String amount, String ma, String mrs, DialogListItemsResponse response) {
        show(builder(context, TextInfo.TICKET_REDEEM_SUCCESS, rows(TextInfo.TICKET_EVENT, title, TextInfo.TRANSACTION_ID, transactionID,
                TextInfo.DATE_TIME, datetime, TextInfo.TICKET_REDEEM_AMOUNT, "RM " + amount, TextInfo.M_AIRTIME, ma, TextInfo.MRS, mrs))
                .setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, "")));
    }

    /**
     * Event terms (may hold HTML). Don't Agree answers 0, so the caller leaves the purchase;
     * Agree answers 1.
     */
    public static void showTicketTncDialog(Context context, String tnc, DialogListItemsResponse response) {
        show(new AlertDialog.Builder(context).setCancelable(false).setTitle(TextInfo.TICKET_TERM_CONDITION)
                .setMessage(Html.fromHtml(tnc == null ? "" : tnc))
                .setPositiveButton(TextInfo.TICKET_AGREE, reply(response, 1, ""))
                .setNegativeButton(TextInfo.DONT_AGREE, reply(response, 0, "")));
    }

    /**
     * Youth ticket terms (NRIC proof needed). Answers like showTicketTncDialog.
     */
    public static void showTicketTncYouthDialog(Context context, DialogListItemsResponse response) {
        show(builder(context, TextInfo.TICKET_TERM_CONDITION, TextInfo.TICKET_PLS_UPLOAD_NRIC)
                .setPositiveButton(TextInfo.TICKET_AGREE, reply(response, 1, ""))
                .setNegativeButton(TextInfo.DONT_AGREE, reply(response, 0, "")));
    }

    /**
     * Asks for the new OTP mobile number and the MMspot password. Submit checks the number (9 to
     * 10 digits) and that both are filled, keeping the dialog open otherwise, then answers 0 with
     * the number and the password.
     */
    public static void showOTPMobileNo(final Context context, final DialogListTwoItemsResponse response) {
        final EditText mobile = input(context, TextInfo.MOBILE_NUMBER, InputType.TYPE_CLASS_PHONE);
        final EditText password = input(context, TextInfo.OTP_ENTER_MMSPOT_PASSWORD, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mobile);
        layout.addView(password);
        final AlertDialog dialog = show(builder(context, TextInfo.OTP_MOBILE_NUMBER, TextInfo.OTP_PLEASE_ENTER_THE_NEW_MOBILE_NUMBER_TO_RECEIVE_MCALLS_MMSPOT_OTP)
                .setView(layout).setPositiveButton(TextInfo.SUBMIT, null).setNegativeButton(TextInfo.CANCEL, null));
        hold(dialog, AlertDialog.BUTTON_POSITIVE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = mobile.getText().toString().trim();
                if (number.length() == 0 || password.getText().length() == 0) {
                    custom_Warning_dialog(context, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                } else if (number.length() < 9) {
                    custom_Warning_dialog(context, TextInfo.OTP_MOBILE_NO_MUST_BE_AT_LEAST_NINE_DIGITS);
                } else if (number.length() > 10) {
                    custom_Warning_dialog(context, TextInfo.OTP_MOBILE_NO_MUST_BE_BELOW_TWLVE_DIGITS);
                } else {
                    dialog.dismiss();
                    response.getPosition(0, number, password.getText().toString());
                }
            }
        });
    }

    /**
     * Asks for the OTP sent to mobile. Submit answers 0 with the code (an empty code warns and
     * keeps the dialog open); Resend Code answers 1 and keeps it open.
     */
    public static void showOTPMobileRequest(Context context, String mobile, DialogListItemsResponse response) {
        EditText otp = input(context, TextInfo.TAC_CODE, InputType.TYPE_CLASS_NUMBER);
        otpDialog(context, builder(context, TextInfo.MCALLS_MMSPOT_OTP, TextInfo.OTP_PLEASE_ENTER_MCALLS_MMSPOT_OTP_TO_CONFIRM
                + "\n" + TextInfo.OPT_CODE_WE_SENT_TO + " " + mobile), otp, response);
    }

    /**
     * Redemption receipt. OK answers 0.
     */
    public static void Scan_Suceess(Context context, String datetime, String bapid, String amount, String ref, String transactionId, String mrs, String ma, String name, DialogListItemsResponse response) {
        show(builder(context, TextInfo.REDEMPTION_SUCCESSFUL, rows(TextInfo.NAME, name, TextInfo.BAP_ID, bapid,
                TextInfo.REDEMPTION_AMOUNT, amount, TextInfo.REFERENCE, ref, TextInfo.TRANSACTION_ID, transactionId,
                TextInfo.DATE_TIME, datetime, TextInfo.M_AIRTIME, ma, TextInfo.MRS, mrs))
                .setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, "")));
    }

    /**
     * Redemption failure with the server message. OK answers 0.
     */
    public static void Scan_Failed(Context context, String bapid, String name, String amount, String ref, String message, DialogListItemsResponse response) {
        show(builder(context, TextInfo.REDEMPTION_FAILED, message + "\n\n" + rows(TextInfo.NAME, name, TextInfo.BAP_ID, bapid,
                TextInfo.REDEMPTION_AMOUNT, amount, TextInfo.REFERENCE, ref))
                .setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, "")));
    }

    /**
     * Asks to redeem an OngPow collection (M-A shown unless "0"). Redeem answers 0. Nothing is
     * shown once activity is finishing.
     */
    public static void showongpow_redeem_confirmation(Context context, Activity activity, String close, String packet_name, String mairtime, DialogListItemsResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        show(builder(context, TextInfo.REDEMPTION_CONFIRMATION, TextInfo.ONGPOW_ARE_YOU_SURE_WANT_TO_REDEEM_FOR_THIS_ONGPOW_COLLECTION
                + "\n\n" + rows(TextInfo.ONG_PACKETS, packet_name, TextInfo.M_AIRTIME, "0".equals(mairtime) ? "" : mairtime, TextInfo.VALID_TILL, close))
                .setPositiveButton(TextInfo.ONGPOW_REDEEM, reply(response, 0, ""))
                .setNegativeButton(TextInfo.CANCEL, null));
    }

    /**
     * Asks to redeem the surname OngPow for name. Answers like showongpow_redeem_confirmation.
     */
    public static void OngPow_surname_redeem(Context context, Activity activity, String name, String close, DialogListItemsResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        show(builder(context, TextInfo.REDEMPTION_CONFIRMATION, TextInfo.ONGPOW_ARE_YOU_SURE_WANT_TO_REDEEM_FOR_THIS_ONGPOW_COLLECTION
                + "\n\n" + rows(TextInfo.NAME, name, TextInfo.VALID_TILL, close))
                .setPositiveButton(TextInfo.ONGPOW_REDEEM, reply(response, 0, ""))
                .setNegativeButton(TextInfo.CANCEL, null));
    }

    /**
     * OngPow sharing summary with a password field; the images are not shown. Share answers 0
     * with the password typed.
     */
    public static void showOngPow_transaction(Context context, Activity activity, String sender_name, String message, String packetimg, String addonimg, String mair, DialogListItemsResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        EditText password = input(context, TextInfo.MMSPOT_PASSWORD, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        show(builder(context, TextInfo.ONGPOW_CONFIRMATION, rows(TextInfo.ONGPOW_SENDING_TO, sender_name, TextInfo.ONGPOW_MESSAGE, message, TextInfo.M_AIRTIME, mair))
                .setView(password)
                .setPositiveButton(TextInfo.ONGPOW_SHARE, reply(response, 0, password))
                .setNegativeButton(TextInfo.CANCEL, null));
    }

    /**
     * OngPow shared. OK answers 0.
     */
    public static void showOngPow_success(Context context, Activity activity, String sender_name, String message, String mair, DialogListItemsResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        show(builder(context, TextInfo.ONGPOW_SUCCESSFULLY, rows(TextInfo.ONGPOW_SENDING_TO, sender_name, TextInfo.ONGPOW_MESSAGE, message, TextInfo.M_AIRTIME, mair))
                .setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, "")));
    }

    /**
     * OngPow sharing failed with the server message; type is not read. OK answers 0.
     */
    public static void Ongpow_Failed(Context context, String description, String sender_name, String message, String mair, String type, DialogListItemsResponse response) {
        show(builder(context, TextInfo.ONGPOW_SHARING_FAILED, description + "\n\n" + rows(TextInfo.ONGPOW_SENDING_TO, sender_name,
                TextInfo.ONGPOW_MESSAGE, message, TextInfo.M_AIRTIME, mair))
                .setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, "")));
    }

    /**
     * A received OngPow; the images and types are not shown. While no thank-you was sent
     * (thankyousent 0), Say Thank you answers 0.
     */
    public static void showOngPow_MyOngPow(Context context, Activity activity, String from, String greeting, String type, String value, int thankyousent, String addonimg, String img, String packetType, DialogListItemsResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = builder(context, TextInfo.ONGPOW_MY_ONGPOW, rows(TextInfo.ONGPOW_FROM, from, TextInfo.ONGPOW_MESSAGE, greeting, TextInfo.ONGPOW_VALUE, value))
                .setNegativeButton(TextInfo.CLOSE, null);
        if (thankyousent == 0) {
            builder.setPositiveButton(TextInfo.ONGPOW_SAY_THANK_YOU, reply(response, 0, ""));
        }
        show(builder);
    }

    /**
     * Thank-you note. Send answers 0 with the text typed, which may be empty.
     */
    public static void showOngPow_thanks(Context context, DialogListItemsResponse response) {
        EditText note = input(context, TextInfo.ONGPOW_WRITE_SOMETHING, InputType.TYPE_CLASS_TEXT);
        show(builder(context, TextInfo.ONGPOW_SEND_A_THANK_YOU_NOTE, null).setView(note)
                .setPositiveButton(TextInfo.ONGPOW_SEND, reply(response, 0, note))
                .setNegativeButton(TextInfo.CANCEL, null));
    }

    /**
     * Great Deals terms for a package of mairtime M-A. I Agree answers 0.
     */
    public static void showMalindoTNC(Context context, String mairtime, String promo_package, DialogListItemsResponse response) {
        show(builder(context, TextInfo.TERMSANDCONDITION, TextInfo.MALINDO_PLEASE_NOTE_THAT + "\n" + TextInfo.MALINDO_ONLY_VALID_TO_USE_AT + " "
                + TextInfo.MALINDO_HOLIDAY + "\n\n" + rows(TextInfo.MALINDO_PACKAGE, malindoPackage(promo_package), TextInfo.M_AIRTIME_AMOUNT, mairtime))
                .setPositiveButton(TextInfo.AGREE, reply(response, 0, ""))
                .setNegativeButton(TextInfo.CANCEL, null));
    }

    /**
     * Great Deals voucher bought. OK answers 0 with "success".
     */
    public static void showSuccessMalindoPurchase(Context context, String datetime, String amount, String ref, String transactionId, String mrs, String ma, String promo_package, DialogListItemsResponse response) {
        show(builder(context, TextInfo.VOUCHER_REDEMPTION_SUCCESSFUL, rows(TextInfo.MALINDO_PACKAGE, malindoPackage(promo_package),
                TextInfo.VOUCHER_REDEMPTION_AMOUNT, amount, TextInfo.REFERENCE, ref, TextInfo.TRANSACTION_ID, transactionId,
                TextInfo.DATE_TIME, datetime, TextInfo.M_AIRTIME, ma, TextInfo.MRS, mrs))
                .setPositiveButton(TextInfo.DIALOG_OKAY, reply(response, 0, "success")));
    }

    /**
     * Great Deals purchase failed, with the server message.
     */
    public static void showFailedMalindoPurchase(Context context, String message, String amount, String ref, String promo_package) {
        show(builder(context, TextInfo.VOUCHER_REDEMPTION_FAILED, message + "\n\n" + rows(TextInfo.MALINDO_PACKAGE, malindoPackage(promo_package),
                TextInfo.VOUCHER_REDEMPTION_AMOUNT, amount, TextInfo.REFERENCE, ref))
                .setPositiveButton(TextInfo.DIALOG_OKAY, null));
    }

    /**
     * A Great Deals promo code and how to use it. Copy Code puts the code on the clipboard.
     */
    public static void showMalindoManageDialog(final Context context, String value, final String code, String promo_package) {
        show(builder(context, TextInfo.MALINDO_MANAGE, rows(TextInfo.MALINDO_USE_PROMO_CODE, code, TextInfo.MALINDO_PACKAGE, malindoPackage(promo_package))
                + "\n" + TextInfo.VOUCHER_WITH_RM + value + "\n\n" + TextInfo.MALINDO_HOW_TO_USE_THE_PROMO_CODE + "\n"
                + TextInfo.MALINDO_LOGIN + " " + TextInfo.MALINDO_HOLIDAY + "\n" + TextInfo.MALINDO_STEP_THREE_CONTENT)
                .setPositiveButton(TextInfo.DIALOG_OKAY, null)
                .setNeutralButton(TextInfo.VOUCHER_COPY_CODE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(TextInfo.MALINDO_USE_PROMO_CODE, code));
                    }
                }));
    }

    /**
     * Disables view for a second so a quick second tap is ignored.
     */
    public static void preventTwoClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * Height in pixels of the navigation bar below the app's window in portrait, 0 when none.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            if (metrics.heightPixels > usableHeight) {
                return metrics.heightPixels - usableHeight;
            }
        }
        return 0;
    }

    /* "FH" is flight and hotel; anything else hotel only. */
    private static String malindoPackage(String promo_package) {
        return "FH".equals(promo_package) ? TextInfo.MALINDO_FLIGHT_HOTEL : TextInfo.MALINDO_HOTEL;
    }

    /* One "label: value" line per pair, skipping empty values. */
    private static String rows(String... pairs) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] == null || pairs[i + 1].length() == 0) {
                continue;
            }
            String label = pairs[i].trim();
            text.append(text.length() > 0 ? "\n" : "").append(label.endsWith(":") ? label : label + ":").append(' ').append(pairs[i + 1]);
        }
        return text.toString();
    }

    private static AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        if (message != null && message.length() > 0) {
            builder.setMessage(message);
        }
        return builder;
    }

    /* Shows the dialog; a failure (e.g. a context that cannot show windows) is only logged. */
    private static AlertDialog show(AlertDialog.Builder builder) {
        try {
            return builder.show();
        } catch (Throwable err) {
            err.printStackTrace();
            return null;
        }
    }

    private static EditText input(Context context, String hint, int inputType) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(inputType);
        return editText;
    }

    private static DialogInterface.OnClickListener reply(final DialogListItemsResponse response, final int position, final String value) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                response.getPosition(position, value);
            }
        };
    }

    private static DialogInterface.OnClickListener reply(final DialogListItemsResponse response, final int position, final EditText input) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                response.getPosition(position, input.getText().toString());
            }
        };
    }

    /* Gives a shown dialog's button its own click handling, so a press no longer closes it. */
    private static void hold(AlertDialog dialog, int button, View.OnClickListener listener) {
        if (dialog != null) {
            dialog.getButton(button).setOnClickListener(listener);
        }
    }

    /* OTP entry: Submit answers 0 with the code (an empty code warns instead); Resend Code answers 1. Only Submit and Cancel close it. */
    private static void otpDialog(final Context context, AlertDialog.Builder builder, final EditText otp, final DialogListItemsResponse response) {
        final AlertDialog dialog = show(builder.setView(otp).setPositiveButton(TextInfo.SUBMIT, null)
                .setNeutralButton(TextInfo.RESEND_CODE, null).setNegativeButton(TextInfo.CANCEL, null));
        hold(dialog, AlertDialog.BUTTON_POSITIVE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otp.getText().length() == 0) {
                    custom_Warning_dialog(context, TextInfo.PLEASE_ENTER_OTP_CODE);
                } else {
                    dialog.dismiss();
                    response.getPosition(0, otp.getText().toString());
                }
            }
        });
        hold(dialog, AlertDialog.BUTTON_NEUTRAL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                response.getPosition(1, "");
            }
        });
    }
}
