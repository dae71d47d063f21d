/*
 * Builds and shows the app's custom dialogs through static helpers. Each one creates a Dialog with
 * R.style.Theme_Dialog, sets a layout, fills its TextViews (mostly through Html.fromHtml) from
 * arguments and TextInfo strings, passes views to DeviceInfo helpers, wires buttons, sizes the
 * window and calls show(). Results reach callers through the two nested callback interfaces, and
 * every such call happens after the dialog is dismissed. Every dialog method catches Throwable, so
 * a null argument, a non-numeric amount or a too-short id ends with no dialog rather than a crash.
 * createBarCode turns text into the QR bitmap that showQrDialog displays, and PrintLog logs only
 * when Constant.printLog is set.
 */
package org.app.mbooster.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.tab.FavouriteAdapter;

/**
 * Holds only static members and no fields, so there is nothing to instantiate. No state is kept
 * between calls; the methods only read statics from Constant and TextInfo.
 */
public class Utils {

    /**
     * Transfer summary showing the recipient id, the name in parentheses, a bolded amount and
     * labels, plus an input field the user fills before confirming. Back is swallowed, so only the
     * close or OK button ends it. Close reports nothing to response. OK dismisses and then reports
     * the typed text. Every value goes through Html.fromHtml, so markup inside an argument is
     * rendered rather than shown literally.
     */
    public static void showConfirmationDialog(Context content, String title, String userid, String name, String amount, String amountTitle, String acc_name, final DialogListItemsResponse response) {
        try {
            // Declared final so the button listeners and the API callback below can all reach this
            // same dialog instance.
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.summary_dialog);

            ((TextView) dialog.findViewById(R.id.dialog_txt_title)).setText(Html.fromHtml(title));
            ((TextView) dialog.findViewById(R.id.dialog_txt_mmspot_id)).setText(Html.fromHtml(userid));
            ((TextView) dialog.findViewById(R.id.dialog_txt_name)).setText(Html.fromHtml("(" + name + ")"));
            ((TextView) dialog.findViewById(R.id.dialog_txt_amount_value)).setText(Html.fromHtml("<b>" + amount + "</b>"));
            ((TextView) dialog.findViewById(R.id.dialog_txt_mmspot)).setText(Html.fromHtml(acc_name));
            ((TextView) dialog.findViewById(R.id.dialog_txt_amount)).setText(Html.fromHtml(amountTitle));
            ((TextView) dialog.findViewById(R.id.dialog_txt_mmspot_pwd)).setText(Html.fromHtml(TextInfo.mmspot_pwd));
            // With no display name, the name line first shows "()" from the line above while the
            // name is looked up. userid is sent as the only request parameter, "msisdn". On
            // success, the returned message replaces the whole name text, without the parentheses.
            if(name.equalsIgnoreCase("")){
                Map<String, String> params2 = new HashMap<>();
                params2.put("msisdn", userid);
                // The handler finds its views again through the captured dialog, so it writes only
                // into this dialog's name views.
                Data.getInstance().callAPI((short) 104, params2, new CompletedDataCallback() {
                    @Override
                    public void completedSuccessRequest(String msg) {
                        ((TextView) dialog.findViewById(R.id.dialog_txt_name)).setText(Html.fromHtml(msg));
                        if(msg.equals(null)){
                            dialog.findViewById(R.id.dialog_name).setVisibility(View.GONE);
                        }
                    }
                });
            }

            // setTypefaceTxtView2 goes to the title, the field labels and the button text, and
            // setTypefaceTxtView goes to the values and the input field. A new field should follow
            // the variant its neighbours use.
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_txt_mmspot_id));
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.dialog_txt_mmspot));
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.dialog_txt_amount));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_txt_amount_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_txt_amount_rm));
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.dialog_txt_mmspot_pwd));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.edittext_topup_merchatid_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_txt_name));
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.dialog_txt_title));
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.btn_submit));

            // The separate currency view is removed with GONE, so the amount value stands on its
            // own without leaving an empty gap.
            dialog.findViewById(R.id.dialog_txt_amount_rm).setVisibility(View.GONE);
            // Back presses are consumed without dismissing, which forces the user to choose close
            // or OK. Returning false for every other key lets those keys continue to normal
            // handling.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            // Close only dismisses. The caller gets no callback, so it cannot tell a cancel from
            // the user simply leaving the dialog alone.
            dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Dismisses first, then reports position 0 with the input field's text. Concatenating
            // with "" turns the Editable into a String, which is "" when the field is empty.
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    response.getPosition(0, "" +((EditText) dialog.findViewById(R.id.edittext_topup_merchatid_value)).getText());
                }
            });

            ((TextView) dialog.findViewById(R.id.btn_submit)).setText(Html.fromHtml(TextInfo.dialog_okay));

            // The window is sized before show(): full screen width, height wrapping the content,
            // centred both ways.
            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Confirmation for a bill payment. Payee, account, amount and reference fill the value views,
     * TextInfo strings with a trailing colon fill the labels, and the input field's text is
     * reported on OK. As in the transfer confirmation, back is swallowed and close reports
     * nothing.
     */
    public static void showConfimPayBillDialog(Context content, String title, String payee, String account, String amount, String reference, final DialogListItemsResponse response) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            // amount must parse as a double and is shown with two decimals, e.g. "12.5" becomes
            // "12.50". A non-numeric amount throws NumberFormatException, which the outer catch
            // absorbs, so no dialog appears.
            dialog.setContentView(R.layout.confirm_bill_dialog);

            ((TextView) dialog.findViewById(R.id.dialog_txt_title)).setText(Html.fromHtml(title));
            ((TextView) dialog.findViewById(R.id.dialog_txt_payee_name)).setText(Html.fromHtml(payee));
            ((TextView) dialog.findViewById(R.id.dialog_txt_bill_account)).setText(Html.fromHtml(account));
            ((TextView) dialog.findViewById(R.id.dialog_txt_bill_amount)).setText(Html.fromHtml(String.format("%.2f", Double.parseDouble(amount))));
            ((TextView) dialog.findViewById(R.id.dialog_txt_bill_reference)).setText(Html.fromHtml(reference));

            ((TextView) dialog.findViewById(R.id.btn_submit)).setText(Html.fromHtml(TextInfo.dialog_okay));
            ((TextView) dialog.findViewById(R.id.dialog_txt_mmspot_pwd)).setText(Html.fromHtml(TextInfo.mmspot_pwd));
            ((TextView) dialog.findViewById(R.id.dialog_txt_payee)).setText(Html.fromHtml(TextInfo.utilities_payee + ":"));
            ((TextView) dialog.findViewById(R.id.dialog_txt_account)).setText(Html.fromHtml(TextInfo.utilities_account_no + ":"));
            ((TextView) dialog.findViewById(R.id.dialog_txt_amount)).setText(Html.fromHtml(TextInfo.utilities_amount + ":"));
            ((TextView) dialog.findViewById(R.id.dialog_txt_reference)).setText(Html.fromHtml(TextInfo.utilities_reference + ":"));

            // Same split as the transfer dialog: the second helper styles the title, labels,
            // password label and button, and the first styles the values and the input field.
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.dialog_txt_title));
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.dialog_txt_payee));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_txt_payee_name));
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.dialog_txt_account));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_txt_bill_account));
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.dialog_txt_amount));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_txt_bill_amount));
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.dialog_txt_reference));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_txt_bill_reference));
            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.dialog_txt_mmspot_pwd));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.edittext_bill_merchatid_value));
            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.btn_submit));

            // Back is swallowed here too, so an accidental back press cannot drop a half-confirmed
            // payment.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Reports position 0 with the bill input field's text after dismissing. Only this path
            // calls response.
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    response.getPosition(0, "" + ((EditText) dialog.findViewById(R.id.edittext_bill_merchatid_value)).getText());
                }
            });

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Receipt for a completed bill payment, with every label from TextInfo and every value from
     * the arguments. A tap on the content area dismisses and reports position 0 with an empty
     * value. No key listener is set, so back follows the Dialog's default cancel behaviour.
     */
    public static void showSuccessBillDialog(Context content, String payee, String mmsp, String account, String amount, String receipt, String reference, String date, String time, final DialogListItemsResponse response) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.success_bill_dialog);

            ((TextView) dialog.findViewById(R.id.success_txt_title)).setText(Html.fromHtml(TextInfo.bill_success));
            ((TextView) dialog.findViewById(R.id.success_txt_accout)).setText(Html.fromHtml(TextInfo.utilities_acc_no));
            ((TextView) dialog.findViewById(R.id.success_txt_amount)).setText(Html.fromHtml(TextInfo.utilities_amount));
            ((TextView) dialog.findViewById(R.id.success_txt_receipt)).setText(Html.fromHtml(TextInfo.bill_receipt));
            ((TextView) dialog.findViewById(R.id.success_txt_reference)).setText(Html.fromHtml(TextInfo.utilities_reference));
            ((TextView) dialog.findViewById(R.id.success_txt_date)).setText(Html.fromHtml(TextInfo.dialog_date));
            ((TextView) dialog.findViewById(R.id.success_txt_time)).setText(Html.fromHtml(TextInfo.dialog_time));

            // The last 10 characters of mmsp go on a second line, e.g. "ABCD1234567890" (14
            // characters) shows as "ABCD" then "1234567890". Plain setText keeps the line break.
            // mmsp needs at least 10 characters; a shorter value makes substring throw and the
            // dialog is dropped.
            String tmp1 = mmsp.substring(0, mmsp.length()-10);
            String tmp2 = mmsp.substring(mmsp.length()-10);

            ((TextView) dialog.findViewById(R.id.success_txt_payee_name)).setText(Html.fromHtml(payee));
            ((TextView) dialog.findViewById(R.id.success_txt_mmsp)).setText(tmp1 + "\n" + tmp2);
            ((TextView) dialog.findViewById(R.id.success_txt_bill_account)).setText(Html.fromHtml(account));
            ((TextView) dialog.findViewById(R.id.success_txt_bill_amount)).setText("" + String.format("%.2f", Double.parseDouble(amount)));
            ((TextView) dialog.findViewById(R.id.success_txt_bill_receipt)).setText(Html.fromHtml(receipt));
            ((TextView) dialog.findViewById(R.id.success_txt_bill_reference)).setText(reference);
            ((TextView) dialog.findViewById(R.id.success_txt_bill_date)).setText(Html.fromHtml(date));
            ((TextView) dialog.findViewById(R.id.success_txt_bill_time)).setText(Html.fromHtml(time));

            // amount (set above) must parse as a number, e.g. "7" shows as "7.00", and it is
            // formatted without Html. reference is set as plain text, while payee, account,
            // receipt, date and time are interpreted as HTML.
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_title));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_payee_name));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_mmsp));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_accout));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_amount));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_receipt));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_reference));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_date));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_time));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_bill_account));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_bill_amount));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_bill_receipt));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_bill_reference));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_bill_date));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_bill_time));


            // A click on the content area is the only path that reports back to the caller.
            dialog.findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    response.getPosition(0, "");
                }
            });

            // An outside touch cancels the dialog without running the click listener, so response
            // is not called in that case.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Receipt for a scan-and-pay purchase with no callback: a content tap, an outside touch or the
     * default back handling all just close it. Glide loads the product image from the image
     * argument. The collect-product note is kept for one payment type only.
     */
    public static void showSuccessScanPayDialog(Context content, String image, String name, String transactionID, String companyName, String totalPay, String datetime, String type) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.success_scanpay_dialog);

            ((TextView) dialog.findViewById(R.id.txt_title)).setText(Html.fromHtml(TextInfo.scanpay_success));
            ((TextView) dialog.findViewById(R.id.txt_payto_title)).setText(Html.fromHtml(TextInfo.scanpay_payto));
            ((TextView) dialog.findViewById(R.id.txt_amount_title)).setText(Html.fromHtml(TextInfo.scanpay_total));
            ((TextView) dialog.findViewById(R.id.txt_date_title)).setText(Html.fromHtml(TextInfo.scanpay_date));
            ((TextView) dialog.findViewById(R.id.txt_time_title)).setText(Html.fromHtml(TextInfo.dialog_time));
            ((TextView) dialog.findViewById(R.id.txt_collect_product)).setText(Html.fromHtml(TextInfo.collect_product));

            // datetime is split on single spaces: the first piece is shown as the date and the
            // second as the time, and any further pieces are ignored. Without a space, array[1]
            // throws and the dialog is not shown.
            String[] array = datetime.split("[ ]");

            // The last 10 characters of the transaction id are joined to the rest with "\n"
            // between them. An id shorter than 10 characters makes substring throw.
            String tmp1 = transactionID.substring(0, transactionID.length() -10);
            String tmp2 = transactionID.substring(transactionID.length() - 10);
            ((TextView) dialog.findViewById(R.id.txt_name_product)).setText(Html.fromHtml(name));
            ((TextView) dialog.findViewById(R.id.txt_trans)).setText(Html.fromHtml(tmp1+"\n"+tmp2));
            ((TextView) dialog.findViewById(R.id.txt_payto)).setText(Html.fromHtml(companyName));
            ((TextView) dialog.findViewById(R.id.txt_amount)).setText(Html.fromHtml(totalPay+" M-Airtime"));
            ((TextView) dialog.findViewById(R.id.txt_date)).setText(Html.fromHtml(array[0]));
            ((TextView) dialog.findViewById(R.id.txt_time)).setText(Html.fromHtml(array[1]));
            // The collect-product note stays visible only when type equals that one fixed string,
            // ignoring case. Any other type, including "", hides it with GONE.
            if(!type.equalsIgnoreCase("Pavo")) {
                dialog.findViewById(R.id.txt_collect_product).setVisibility(View.GONE);
            }

            // Glide fetches the image asynchronously and fills image_product when it is ready, so
            // the dialog can appear before the picture does.
            Glide
                    .with(content)
                    .load(image)
                    .into(((ImageView) dialog.findViewById(R.id.image_product)));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_title));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_collect_product));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_payto_title));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_amount_title));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_date_title));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_time_title));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_name_product));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_trans));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_payto));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_amount));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_date));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_time));

            // The content tap only closes the dialog; nothing is reported.
            dialog.findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Lists saved favourites from four parallel lists that FavouriteAdapter renders, where index i
     * in each list describes one entry. The tap handler reads the tapped position from all four
     * lists, so each must hold an item at every index shown. A row tap reports position 1 with
     * that row's values. The manage button reports position 0 with four empty strings.
     */
    public static void showFavouriteListDialog(Activity content, final ArrayList<String> mfid, final ArrayList<String> mftype, final ArrayList<String> mfacc, final ArrayList<String> mfremark, final DialogMultiListItemsResponse response) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.favourite_list_dialog);

            ((TextView) dialog.findViewById(R.id.txt_no_favourite)).setText(Html.fromHtml(TextInfo.no_favourite));
            ((TextView) dialog.findViewById(R.id.btn_add)).setText(Html.fromHtml(TextInfo.manage_favourite_list));

            FavouriteAdapter adapter = new FavouriteAdapter(content, mfid, mftype, mfacc, mfremark);
            ((ListView) dialog.findViewById(R.id.list_favourite)).setAdapter(adapter);
            ((ListView) dialog.findViewById(R.id.list_favourite)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Dismisses before calling back, so the caller can open another dialog without
                // this one still on screen.
                public void onItemClick(AdapterView<?> parent, View view,
                                        final int position, long id) {
                    dialog.dismiss();
                    response.getPosition(1, mfid.get(position).toString(), mftype.get(position).toString(), mfacc.get(position).toString(), mfremark.get(position).toString());
                }
            });

            // The empty-list message is hidden once mfid has at least one entry. INVISIBLE keeps
            // its space in the layout, unlike the GONE used elsewhere.
            if(mfid.size() > 0){
                dialog.findViewById(R.id.txt_no_favourite).setVisibility(View.INVISIBLE);
            }

            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.txt_no_favourite));
            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.btn_add));

            // Back is swallowed, but setCanceledOnTouchOutside(true) below still lets an outside
            // tap close the list, with no callback.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.setCanceledOnTouchOutside(true);

            // The manage button reports position 0 with empty strings, which is how a caller tells
            // it apart from a row pick (position 1).
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    response.getPosition(0, "", "", "", "");
                }
            });

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Logs at error level through Log.e, and only when Constant.printLog is true. Otherwise the
     * call does nothing.
     */
    public static void PrintLog(String tag, String message) {
        if (Constant.printLog) {
            Log.e(tag, message);
        }
    }

    /**
     * Success summary for a transfer or shop payment. Title, recipient, optional shop name,
     * transaction id, description and amount come from the arguments; date and time come from the
     * device clock. An empty refer, shopname or tranx hides its row. A content tap dismisses and
     * reports position 0 with ""; back and outside taps only dismiss.
     */
    public static void showSuccessDialogV2(Context content, String title, String to_title, String shopname, String tranx, String to, String refer, String amount, String amount_title, final DialogListItemsResponse response) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.success_dialogv2);

            // Date and time are read when the dialog is built, in the device's default time zone,
            // so they show when the receipt was displayed. The date uses the year-month-day
            // pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = sdf.format(new Date());

            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
            String currentTime = sdf1.format(new Date());

            ((TextView) dialog.findViewById(R.id.success_txt_title)).setText(Html.fromHtml(title));
            ((TextView) dialog.findViewById(R.id.success_txt_to_value)).setText(Html.fromHtml(to));
            ((TextView) dialog.findViewById(R.id.success_txt_refer_value)).setText(Html.fromHtml(refer));
            ((TextView) dialog.findViewById(R.id.success_txt_amount_value)).setText(Html.fromHtml(String.format("%.2f", Double.parseDouble(amount.replaceAll("RM", "").replace(",", "")))));
            ((TextView) dialog.findViewById(R.id.success_txt_date_value)).setText(Html.fromHtml(currentDate));
            ((TextView) dialog.findViewById(R.id.success_txt_time_value)).setText(Html.fromHtml(currentTime));
            ((TextView) dialog.findViewById(R.id.success_txt_to)).setText(Html.fromHtml(to_title));
            ((TextView) dialog.findViewById(R.id.success_txt_amount)).setText(Html.fromHtml(amount_title));
            ((TextView) dialog.findViewById(R.id.success_txt_refer)).setText(Html.fromHtml(TextInfo.transfer_desc));
            ((TextView) dialog.findViewById(R.id.success_txt_date)).setText(Html.fromHtml(TextInfo.dialog_date));
            ((TextView) dialog.findViewById(R.id.success_txt_time)).setText(Html.fromHtml(TextInfo.dialog_time));

            // The amount above is cleaned before parsing: "RM" and commas are stripped, so
            // "RM1,234.5" becomes "1234.5" and displays as "1234.50". Anything still non-numeric
            // throws, and the dialog is not shown. An empty refer removes the whole display_refer
            // view.
            if (refer.equalsIgnoreCase("")) {
                dialog.findViewById(R.id.display_refer).setVisibility(View.GONE);
            }

            ((TextView) dialog.findViewById(R.id.success_txt_shop_value)).setText(Html.fromHtml("(" + shopname + ")"));
            // The shop name is wrapped in parentheses, so an empty name would read "()". The view
            // is hidden instead.
            if (shopname.equalsIgnoreCase("")) {
                dialog.findViewById(R.id.success_txt_shop_value).setVisibility(View.GONE);
            }

            // Split off the last 10 characters onto a second line; short ids stay whole
            int split = Math.max(0, tranx.length() - 10);
            String tmp1 = tranx.substring(0, split);
            String tmp2 = tranx.substring(split);
            ((TextView) dialog.findViewById(R.id.success_txt_tranx_value)).setText(tmp1 + "\n" + tmp2);
            // Split example: a 14-character id gives 4 characters, a line break, then 10. A
            // 6-character id gives split 0, so the text starts with the line break. An empty id
            // hides the view entirely.
            if (tranx.equalsIgnoreCase("")) {
                dialog.findViewById(R.id.success_txt_tranx_value).setVisibility(View.GONE);
            }

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_shop_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_tranx_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_title));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_to));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_to_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_refer));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_refer_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_amount));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_amount_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_date));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_date_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_time));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_time_value));

            // Unlike the confirmation dialogs, back dismisses here, but it does not call response;
            // only the content tap reports back.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    response.getPosition(0, "");
                }
            });

            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            // Width wraps the content here, where the confirmation dialogs stretch to full screen
            // width.
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Same layout and rules as showSuccessDialogV2, with three differences. The date is formatted
     * day/month/year. amount is parsed as given, so values such as "RM10" or "1,000" throw and no
     * dialog is shown. Touching outside does not close it.
     */
    public static void showOnlineBankingSuccessDialog(Context content, String title, String to_title, String shopname, String tranx, String to, String refer, String amount, String amount_title, final DialogListItemsResponse response) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.success_dialogv2);

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String currentDate = sdf.format(new Date());

            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
            String currentTime = sdf1.format(new Date());

            ((TextView) dialog.findViewById(R.id.success_txt_title)).setText(Html.fromHtml(title));
            ((TextView) dialog.findViewById(R.id.success_txt_to_value)).setText(Html.fromHtml(to));
            ((TextView) dialog.findViewById(R.id.success_txt_refer_value)).setText(Html.fromHtml(refer));
            ((TextView) dialog.findViewById(R.id.success_txt_amount_value)).setText(Html.fromHtml(String.format("%.2f", Double.parseDouble(amount))));
            ((TextView) dialog.findViewById(R.id.success_txt_date_value)).setText(Html.fromHtml(currentDate));
            ((TextView) dialog.findViewById(R.id.success_txt_time_value)).setText(Html.fromHtml(currentTime));
            ((TextView) dialog.findViewById(R.id.success_txt_to)).setText(Html.fromHtml(to_title));
            ((TextView) dialog.findViewById(R.id.success_txt_amount)).setText(Html.fromHtml(amount_title));
            ((TextView) dialog.findViewById(R.id.success_txt_refer)).setText(Html.fromHtml(TextInfo.transfer_desc));
            ((TextView) dialog.findViewById(R.id.success_txt_date)).setText(Html.fromHtml(TextInfo.dialog_date));
            ((TextView) dialog.findViewById(R.id.success_txt_time)).setText(Html.fromHtml(TextInfo.dialog_time));

            if (refer.equalsIgnoreCase("")) {
                dialog.findViewById(R.id.display_refer).setVisibility(View.GONE);
            }

            ((TextView) dialog.findViewById(R.id.success_txt_shop_value)).setText(Html.fromHtml("(" + shopname + ")"));
            if (shopname.equalsIgnoreCase("")) {
                dialog.findViewById(R.id.success_txt_shop_value).setVisibility(View.GONE);
            }

            // Split off the last 10 characters onto a second line; short ids stay whole
            int split = Math.max(0, tranx.length() - 10);
            String tmp1 = tranx.substring(0, split);
            String tmp2 = tranx.substring(split);
            ((TextView) dialog.findViewById(R.id.success_txt_tranx_value)).setText(tmp1 + "\n" + tmp2);
            // Same last-10-characters split as in showSuccessDialogV2; an empty id hides the view.
            if (tranx.equalsIgnoreCase("")) {
                dialog.findViewById(R.id.success_txt_tranx_value).setVisibility(View.GONE);
            }

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_shop_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_tranx_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_title));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_to));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_to_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_refer));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_refer_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_amount));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_amount_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_date));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_date_value));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_time));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_time_value));

            // Back dismisses without a callback. With outside taps disabled, back and the content
            // tap are the only ways out, and only the tap calls response.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    response.getPosition(0, "");
                }
            });

            // Outside taps are off, so an accidental touch cannot skip the content tap that
            // reports completion.
            dialog.setCanceledOnTouchOutside(false);

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Shows reward redemption, top-up and usage figures under a plain-text title. Each line is a
     * TextInfo label followed directly by its value, rendered as HTML. Back and outside taps both
     * dismiss it.
     */
    public static void showMrsRewardDialog(Context content, String title, String redemption, String topup, String usage, String batchname, final DialogListItemsResponse response) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.mrs_reward_dialog);

            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.dialog_txt_title));
            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.dialog_txt_redemption));
            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.dialog_txt_topup));
            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.dialog_txt_usage));

            // Lower-casing first makes the marker check case-insensitive, so a batch name
            // containing "y33" or "Y33" anywhere hides the redemption and usage lines and leaves
            // only top-up. batchname must be non-null, or the dialog is not shown.
            if(batchname.toLowerCase().contains("y33")){
                dialog.findViewById(R.id.dialog_txt_redemption).setVisibility(View.GONE);
                dialog.findViewById(R.id.dialog_txt_usage).setVisibility(View.GONE);
            }

            ((TextView) dialog.findViewById(R.id.dialog_txt_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialog_txt_redemption)).setText(Html.fromHtml(TextInfo.redemption + redemption));
            ((TextView) dialog.findViewById(R.id.dialog_txt_topup)).setText(Html.fromHtml(TextInfo.topup + topup));
            ((TextView) dialog.findViewById(R.id.dialog_txt_usage)).setText(Html.fromHtml(TextInfo.usage + usage));

            dialog.setCanceledOnTouchOutside(true);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Confirmation for subscribing to an offer on the given mobile number. Validity is wrapped as
     * "(" + validity + " validity)", so "30 days" reads "(30 days validity)". Close dismisses
     * silently. OK dismisses and reports position 0 with the text from txt_mmspot_pass. No key
     * listener is set, so back follows the Dialog default, and outside taps are ignored.
     */
    public static void showConfirmSubscriptionDialog(Context content, String title, String offerName, String offerQuota, String offerValidity, String offerCharge, String msisdn, String type, final DialogListItemsResponse response) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.confirm_subscribe_dialog);

            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.dialog_txt_title));
            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.dialog_txt_plan));
            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.dialog_txt_plan_name));
            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.dialog_txt_validity));
            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.dialog_txt_mobile_number));
            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.dialog_txt_mobile));
            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.dialog_txt_amount_title));
            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.dialog_txt_amount));
            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.dialog_txt_mmspot_pwd));
            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.btn_submit));
            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.txt_mmspot_pass));

            ((TextView) dialog.findViewById(R.id.dialog_txt_title)).setText(title);
            // With type "1" (any case) the plan line shows name and quota, e.g. "Plan A" and "5GB"
            // give "Plan A 5GB". Every other type, including "", shows only "5GB".
            if(type.equalsIgnoreCase("1")) {
                ((TextView) dialog.findViewById(R.id.dialog_txt_plan_name)).setText(offerName+" "+offerQuota);
            } else {
                ((TextView) dialog.findViewById(R.id.dialog_txt_plan_name)).setText(offerQuota);
            }
            ((TextView) dialog.findViewById(R.id.dialog_txt_validity)).setText("(" + offerValidity + " validity)");
            ((TextView) dialog.findViewById(R.id.dialog_txt_mobile)).setText(msisdn);
            ((TextView) dialog.findViewById(R.id.dialog_txt_amount)).setText(offerCharge);

            dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The field is cast to EditText here, so the layout must declare it as one.
                    // getText().toString() gives "" for an empty field.
                    response.getPosition(0, ((EditText) dialog.findViewById(R.id.txt_mmspot_pass)).getText().toString());
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Full-screen dialog whose WebView shows a user-guide PDF through an embedded online document
     * viewer. It picks the English or the other document by app language. Links tapped inside stay
     * in the same WebView, and each finished page runs a script that removes a toolbar element.
     * Outside taps are off, so the close button or the Dialog's default back handling ends it.
     */
    public static void showMrsUserGuideDialog(Context content, String url) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.mrs_user_guide_dialog);
            WebView webview = ((WebView)dialog.findViewById(R.id.webView));

            // JavaScript must stay enabled, because the toolbar-removal script in onPageFinished
            // runs through a javascript: URL. Zoom gestures are allowed while the on-screen zoom
            // buttons stay hidden.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setScrollbarFadingEnabled(true);
            webview.getSettings().setLoadsImagesAutomatically(true);
            webview.getSettings().setDisplayZoomControls(false);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setSupportZoom(true);
            webview.getSettings().setAllowFileAccess(true);
            try {
                String pdf;
                // The language comes from TextInfo for the application instance. "EN" in any case
                // picks the English PDF, and every other value picks the second document.
                if(TextInfo.getLanguage(MainApplication.getInstance()).equalsIgnoreCase("EN")) {
                    pdf = "https://guide.example/api/en.pdf";
                } else {
                    pdf = "https://guide.example/api/cn.pdf";
                }
                webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + pdf);
                System.out.println("pdfpdfpdfpdfpdf");
            } catch (Throwable e){
                dialog.dismiss();
            }

            webview.setWebViewClient(new WebViewClient() {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);// load the url on the webview
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs after every finished page and removes the first element whose role
                    // attribute is "toolbar". If none exists, querySelector returns null and the
                    // script stops with an error inside the page only.
                    webview.loadUrl(
                            "javascript:(function() { " +
                                    "document.querySelector('[role=\"toolbar\"]').remove();})()");
                }
            });

            webview.setWebChromeClient(new WebChromeClient());

            dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            // Both dimensions fill the screen so the document gets as much room as possible.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Announcement dialog with TextInfo.mcalls_rewards as the title and message as plain text, not
     * HTML. Close, outside taps and default back all dismiss it, and nothing is reported back.
     */
    public static void showMrsLaunchDialog(Context content, String message) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.mrs_launch_dialog);

            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.dialog_title));
            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.dialog_message));

            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(TextInfo.mcalls_rewards);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);

            dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Full-screen sponsor dialog that puts title into dialog_txt_sponsor. Back and close dismiss
     * it; outside taps do not.
     */
    public static void showMrsAccountDialog(Context content, String title, String redemption, String topup, String usage, final DialogListItemsResponse response) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.mrs_account_dialog);

            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.dialog_txt_sponsor));
            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.dialog_txt_sponsor_number));
            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.dialog_txt_new_sponsor));
            DeviceInfo.setTypefaceTxtView(dialog.findViewById(R.id.dialog_edit_sponsor_number));
            DeviceInfo.setTypefaceTxtView2(dialog.findViewById(R.id.btn_request));
            ((TextView) dialog.findViewById(R.id.dialog_txt_sponsor)).setText(title);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.START);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Success message that also closes the calling Activity: the back key and a content tap both
     * dismiss the dialog and then call finish() on content. An outside tap cancels the dialog
     * without a click, so in that case the Activity stays open.
     */
    public static void showSuccessDialogV3(final Activity content, String title) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.success_dialog);

            ((TextView) dialog.findViewById(R.id.success_txt_title)).setText(Html.fromHtml(title));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_title));

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        content.finish();
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    content.finish();
                }
            });

            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Uses the same success_dialog layout as showSuccessDialogV3 and sets only the HTML title, but
     * it takes any Context and never finishes anything. Back, a content tap or an outside tap
     * simply dismiss it.
     */
    public static void showSuccessDialog(Context content, String title) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.success_dialog);

            ((TextView) dialog.findViewById(R.id.success_txt_title)).setText(Html.fromHtml(title));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_title));

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Single-button message box whose caption comes from btn. The close button is hidden and back
     * is swallowed, so OK is the only control that dismisses it, and nothing is reported to the
     * caller.
     */
    public static void showAlertDialog(Context content, String title, String msg, String btn) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.alert_dialog);

            dialog.findViewById(R.id.btn_close).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.alert_txt_title)).setText(Html.fromHtml(title));
            // When title equals TextInfo.dialog_msg (ignoring case), the whole title area is
            // hidden, so a generic alert shows only its message.
            if (title.equalsIgnoreCase(TextInfo.dialog_msg)) {
                dialog.findViewById(R.id.display_title).setVisibility(View.GONE);
            }

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.alert_txt_title));

            ((TextView) dialog.findViewById(R.id.alert_txt_msg)).setText(Html.fromHtml(msg));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.alert_txt_msg));

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.btn_submit));
            ((TextView) dialog.findViewById(R.id.btn_submit)).setText(Html.fromHtml(btn));

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Same one-button alert as showAlertDialog, used as an update prompt. OK dismisses and passes
     * a fixed app-store URI for this app's package as the value, leaving the caller to act on it.
     * Back is swallowed, so the back key cannot skip the prompt.
     */
    public static void showUpdateDialog(Context content, String title, String msg, String btn, final DialogListItemsResponse response) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.alert_dialog);

            dialog.findViewById(R.id.btn_close).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.alert_txt_title)).setText(Html.fromHtml(title));
            if (title.equalsIgnoreCase(TextInfo.dialog_msg)) {
                dialog.findViewById(R.id.display_title).setVisibility(View.GONE);
            }

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.alert_txt_title));

            ((TextView) dialog.findViewById(R.id.alert_txt_msg)).setText(Html.fromHtml(msg));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.alert_txt_msg));

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    response.getPosition(0, "market://details?id=asia.mcalls.mspot");
                }
            });

            DeviceInfo.setTypefaceTxtView2((TextView) dialog.findViewById(R.id.btn_submit));
            ((TextView) dialog.findViewById(R.id.btn_submit)).setText(Html.fromHtml(btn));

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Variant of showUpdateDialog whose OK passes a fixed web address instead of the store URI.
     * Layout, hidden close button and swallowed back key are the same. Only the caption's
     * DeviceInfo helper differs: setTypefaceTxtView instead of the second variant.
     */
    public static void showUpdateDialogWeb(Context content, String title, String msg, String btn, final DialogListItemsResponse response) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.alert_dialog);

            dialog.findViewById(R.id.btn_close).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.alert_txt_title)).setText(Html.fromHtml(title));
            if (title.equalsIgnoreCase(TextInfo.dialog_msg)) {
                dialog.findViewById(R.id.display_title).setVisibility(View.GONE);
            }

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.alert_txt_title));

            ((TextView) dialog.findViewById(R.id.alert_txt_msg)).setText(Html.fromHtml(msg));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.alert_txt_msg));

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    response.getPosition(0, "https://site.example/");
                }
            });

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.btn_submit));
            ((TextView) dialog.findViewById(R.id.btn_submit)).setText(Html.fromHtml(btn));

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Renders code as a QR code or a Code 128 barcode bitmap. Watch the argument order: length
     * goes to the writer as width and high as height. The result is null when the writer throws
     * WriterException. An unsupported format throws a RuntimeException that is not caught here and
     * reaches the caller.
     */
    static public Bitmap createBarCode(String code, BarcodeFormat format, int high, int length) {
        Bitmap bitmap = null;
        BitMatrix result;
        try {
            // The hints table goes to either writer. Level L is the lowest QR error correction:
            // the symbol is as small as possible but tolerates the least damage.
            Hashtable<EncodeHintType, ErrorCorrectionLevel> qrParam
                    = new Hashtable<EncodeHintType, ErrorCorrectionLevel>();
            qrParam.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            Writer codeWriter;
            if(format == BarcodeFormat.QR_CODE) {
                codeWriter = new QRCodeWriter();
            } else if (format == BarcodeFormat.CODE_128) {
                codeWriter = new Code128Writer();
            } else {
                throw new RuntimeException("Format Not supported.");
            }
            // Writers may return a matrix larger than requested when the content needs it, so the
            // bitmap below is sized from the result, not from high and length.
            result = codeWriter.encode(code, format,length, high, qrParam);

            int width = result.getWidth();
            int height = result.getHeight();

            // One setPixel call per cell, all on the calling thread. Where 280 dp maps to 840 px,
            // that is 840 × 840 = 705,600 calls.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    // Set bits become black and clear bits white, giving a fully opaque image with
                    // no transparent background.
                    bitmap.setPixel(i, j, result.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Callback for single-value dialogs. position is the tapped row index in showListDialog and 0
     * in every other method here that calls it. value carries typed text, a row title, a fixed URI
     * or "".
     */
    public interface DialogListItemsResponse {
        void getPosition(int position, String value);
    }

    /**
     * Callback for the favourites list. Position 1 means a row was picked, and the four strings
     * hold its id, type, account and remark. Position 0 means the manage button was pressed, and
     * all four strings are empty.
     */
    public interface DialogMultiListItemsResponse {
        void getPosition(int position, String mfid, String type, String acc, String remark);
    }

    /**
     * Shows one of four bill sample images chosen by type: 1, 2 and 3 each pick their own
     * drawable, and any other value falls back to the fourth. The progress dialog is shown at the
     * start and dismissed at the end of this same call.
     */
    public static void showBillDialog(Context content, int type) {
        try {
            // Each progress call sits in its own empty catch, so a progress failure never stops
            // the bill dialog from being built.
            MainApplication.getInstance().showProgressDialog(content);
        } catch (Throwable e) {
        }
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.success_dialog);

            ((TextView) dialog.findViewById(R.id.success_txt_title)).setText(Html.fromHtml(""));
            if(type == 1) {
                // Picasso loads the drawable into img_qr asynchronously, so the picture may appear
                // just after the dialog does.
                Picasso.with(content).load(R.drawable.astro_bill).into(((ImageView) dialog.findViewById(R.id.img_qr)));
            } else if(type == 2) {
                Picasso.with(content).load(R.drawable.syabas_bill).into(((ImageView) dialog.findViewById(R.id.img_qr)));
            } else if(type== 3) {
                Picasso.with(content).load(R.drawable.tnb_bill).into(((ImageView) dialog.findViewById(R.id.img_qr)));
            }else {
                Picasso.with(content).load(R.drawable.tm_bill).into(((ImageView) dialog.findViewById(R.id.img_qr)));
            }

            // A content tap or an outside tap closes it. No key listener is set, so back follows
            // the Dialog default.
            dialog.findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();
        } catch (Throwable err) {
            err.printStackTrace();
        }


        try {
            MainApplication.getInstance().dismissProgressDialog();
        } catch (Throwable e) {
        }
    }

    /**
     * Displays a QR code for title in the success_dialog layout. Empty or "0" input is rejected
     * with a toast. When Constant.qrImg is set, that cached bitmap is shown instead of encoding
     * title. Back, a content tap or an outside tap dismiss it.
     */
    public static void showQrDialog(Context content, String title) {
        try {
            MainApplication.getInstance().showProgressDialog(content);
        } catch (Throwable e) {
        }
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.success_dialog);
            // These early returns sit inside the try, so they skip the progress dismissal at the
            // end of the method. That is why each one dismisses the progress dialog itself before
            // returning.
            if(title.equalsIgnoreCase("") || title.equalsIgnoreCase("0")) {
                Toast.makeText(content, "Invalid QR Code", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                MainApplication.getInstance().dismissProgressDialog();
                return;
            }
            try {
                Bitmap img = null;
                // Encoded as a 280 dp square converted through DeviceInfo.dpToPx. The bitmap can
                // come out larger if the content needs more cells.
                if(Constant.qrImg == null) {
                    img =  createBarCode(title, BarcodeFormat.QR_CODE,
                            DeviceInfo.dpToPx(280),DeviceInfo.dpToPx(280));
                } else {
                    img = Constant.qrImg;
                }
                // createBarCode returns null when encoding fails. That case gets the same toast as
                // empty input.
                if(img == null) {
                    Toast.makeText(content, "Invalid QR Code", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    MainApplication.getInstance().dismissProgressDialog();
                    return;
                }
                ((ImageView)dialog.findViewById(R.id.img_qr)).setImageBitmap(img);
            } catch (Throwable e) {
                Toast.makeText(content, "Invalid QR Code", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            ((TextView) dialog.findViewById(R.id.success_txt_title)).setText(Html.fromHtml(""));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.success_txt_title));

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true; // Consumed
                    } else {
                        return false; // Not consumed
                    }
                }
            });

            dialog.findViewById(R.id.dialog_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            err.printStackTrace();
        }

        // Reached on the normal path and after a caught failure, so the progress dialog is
        // dismissed in both cases.
        try {
            MainApplication.getInstance().dismissProgressDialog();
        } catch (Throwable e) {
        }
    }

    /**
     * Builds one tappable row per string inside empty_dialog's dialog_body. A tap dismisses the
     * dialog and reports the row's index and title text. An empty list shows nothing and never
     * calls response. Any failure is swallowed without even a stack trace.
     */
    public static void showListDialog(Context content, ArrayList<String> listItem, final DialogListItemsResponse response) {
        try {
            if (listItem.size() > 0) {
                final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
                dialog.setContentView(R.layout.empty_dialog);

                dialog.setCanceledOnTouchOutside(true);

                for (int i = 0; i < listItem.size(); i++) {

                    // Rows are inflated with no parent, so layout attributes on the row's root are
                    // not applied; addView then gives the row the container's default layout
                    // parameters.
                    View v = LayoutInflater.from(content).inflate(R.layout.dialog_list_item, null);

                    // Fixed copy of the loop index for the click listener, which needs a value
                    // that does not change after capture.
                    final int tempId = i;

                    ((TextView) v.findViewById(R.id.dialog_items_title)).setText(listItem.get(i));

                    // The listener's v is the clicked dialog_items view, not the row inflated
                    // above. The title is looked up inside the clicked view, so it must be a
                    // descendant of dialog_items.
                    v.findViewById(R.id.dialog_items).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ((TextView) v.findViewById(R.id.dialog_items_title)).setTextColor(Color.BLACK);
                            ((TextView) v.findViewById(R.id.dialog_items_title)).setTextSize(18);
                            DeviceInfo.setTypefaceTxtView((TextView) v.findViewById(R.id.dialog_items_title));
                            // Reports the index and the title text as a String, e.g. tapping the
                            // third of ["A", "B", "C"] gives getPosition(2, "C").
                            response.getPosition(tempId, "" + ((TextView) v.findViewById(R.id.dialog_items_title)).getText());
                        }
                    });

                    DeviceInfo.setTypefaceTxtView((TextView) v.findViewById(R.id.dialog_items_title));

                    ((LinearLayout) dialog.findViewById(R.id.dialog_body)).addView(v);
                }

                // Width and height both wrap the rows, so the dialog is as wide as its longest
                // entry.
                Window window = dialog.getWindow();
                window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                dialog.show();
            }
        } catch (Throwable e) {
        }
    }
}
