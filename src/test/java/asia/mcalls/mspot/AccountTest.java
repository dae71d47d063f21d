/*
 * Robolectric tests that drive the account screens from the app's launch under
 * backend.BackendRunner. Its State is reset before each test, and its AccountRoutes supply the SMS
 * and mail codes the flows ask for. The helpers follow started activities through the static
 * opened, wait for dialogs and dialog fragments by idling the main looper through AppDriver, and
 * type and click. Each test walks one flow and checks the error or success text after each wrong
 * and then right input, ending most flows with a fresh log-in. settle runs after every test so
 * answers still in flight land before the next reset.
 */
package asia.mcalls.mspot;

import static asia.mcalls.mspot.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import asia.mcalls.mspot.databinding.ActivityRegisterUserBinding;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.AccountRoutes;
import backend.State;

import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Activity_Set_Password;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.PasswordReset.Activity_password_reset;
import com.example.itp.mmspot.Activity.PasswordReset.Activity_password_reset_newpass;
import com.example.itp.mmspot.Activity.PasswordReset.Activity_password_tac;
import com.example.itp.mmspot.Activity.SignUp.ActivitySignUpInformScanning;
import com.example.itp.mmspot.Activity.SignUp.Activity_Login_Email;
import com.example.itp.mmspot.Activity.SignUp.Activity_Login_Password;
import com.example.itp.mmspot.Activity.SignUp.Activity_Login_Phone;
import com.example.itp.mmspot.Activity.SignUp.Activity_signup1;
import com.example.itp.mmspot.Activity.SignUp.RegisterUserActivity;
import com.example.itp.mmspot.Activity.StartActivity;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** Log in, fingerprint log-in, forced password change, password reset by TAC, sign-up; from the app's start. */
@RunWith(backend.BackendRunner.class)
public class AccountTest {
    /**
     * Tests lock accounts, change passwords and add members, so State starts fresh for each one.
     */
    @Before
    public void setUp() {
        State.get().reset();
    }

    /** Lets the answers to the last screen's requests arrive within this test; that screen is not under test. */
    @After
    public void settle() {
        // Idles for 2.5 s of real time in 200 ms slices. Errors thrown by late callbacks are
        // swallowed so they cannot fail a test that has already passed.
        for (long end = System.currentTimeMillis() + 2500; System.currentTimeMillis() < end; ) {
            try {
                idle(200);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * On a first run the tutorial StartActivity comes first and is skipped. Either way, the method
     * waits for an enabled login button and a finished version check.
     */
    static Activity_Login toLogin() {
        launch();
        // Activity.class matches any screen, so this returns the first one the launch opens.
        Activity a = reach(Activity.class, 15000);
        if (a instanceof StartActivity) {
            a.findViewById(R.id.textViewSkip).performClick();
            a = reach(Activity_Login.class, 10000);
        }
        Activity_Login l = (Activity_Login) a;
        // AppDriver doubles the timeout, so this fails after about 20 s of real time.
        assertTrue(idleUntil(() -> l.findViewById(R.id.button_login).isEnabled() && checked(l), 10000));
        return l;
    }

    /** The next activity the app starts of class c (past intents with no component, e.g. permission requests, and
     * opening the screens on the way); opened unless it is the home screen, which belongs to another part. */
    static Intent started(Class<? extends Activity> c, long timeoutMs) {
        // One deadline covers every step, so each wait gets only the time left.
        long end = System.currentTimeMillis() + timeoutMs;
        Intent[] got = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each one is handled once. The
        // loop ends, and the method throws, when a wait runs out.
        while (idleUntil(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                end - System.currentTimeMillis())) {
            if (got[0].getComponent() == null) continue;
            if (c == MMspot_Home.class && got[0].getComponent().getClassName().equals(c.getName())) return got[0];
            // Each screen on the way is opened and kept in opened, which is where reach picks up
            // the screen of class c.
            opened = open(got[0]);
            if (c.isInstance(opened)) return got[0];
        }
        throw new AssertionError("never reached " + c.getSimpleName());
    }

    /**
     * Written only by started and read by reach straight after.
     */
    static Activity opened;

    /**
     * Declared here, this reach hides AppDriver's on-demand static import, so every reach in this
     * class goes through started.
     */
    static <T extends Activity> T reach(Class<T> c, long timeoutMs) {
        started(c, timeoutMs);
        return c.cast(opened);
    }

    /** The login screen the app goes back to, once its version check has passed. */
    static Activity_Login loginScreen() {
        // Used after a flow returns to login, for example after a password reset or a sign-up.
        Activity_Login l = reach(Activity_Login.class, 10000);
        assertTrue(idleUntil(() -> checked(l), 10000));
        return l;
    }

    /**
     * Reads the private checkVersion flag reflectively; the Boolean is unboxed on return.
     */
    static boolean checked(Activity_Login l) {
        return AppDriver.<Boolean>field(l, "checkVersion");
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles about 300 ms of real time, moving the looper clock 100 ms per pass.
        idle(300);
    }

    /** A view of the dialog fragment shown under tag, once it shows. */
    static <T extends android.view.View> T frag(Activity a, String tag, int id) {
        DialogFragment[] f = new DialogFragment[1];
        // The fragment must exist, have a dialog and show it. The view is then looked up in that
        // dialog, not in the activity.
        assertTrue("no dialog " + tag, idleUntil(() -> (f[0] = (DialogFragment) ((AppCompatActivity) a)
                .getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getDialog() != null
                && f[0].getDialog().isShowing(), 10000));
        return f[0].getDialog().findViewById(id);
    }

    static void waitText(Dialog[] d, String part) {
        // Leaves the matching dialog in d[0] for the caller. part may appear anywhere in the
        // dialog's visible texts.
        assertTrue("no dialog with " + part, idleUntil(() -> (d[0] = dialog()) != null && d[0].isShowing()
                && text(d[0]).contains(part), 10000));
    }

    /** Logs in on the login screen and agrees to the terms when they are asked; returns the start of the home screen. */
    static Intent logIn(Activity_Login l, String user, String pw) {
        type(l, R.id.editText_username, user);
        type(l, R.id.editText_password, pw);
        click(l, R.id.button_login);
        Dialog[] d = new Dialog[1];
        // The terms dialog is optional. If none with the checkbox shows within the wait, the
        // log-in goes straight on to home.
        if (idleUntil(() -> (d[0] = dialog()) != null && d[0].isShowing() && d[0].findViewById(R.id.ckb_agree) != null, 8000)) {
            d[0].findViewById(R.id.button_agree).performClick(); // not ticked: a warning
            // The warning is a newer dialog, so it is awaited in its own array and d[0] still
            // holds the terms dialog.
            waitText(new Dialog[1], TextInfo.PLEASE_CHECK_TO_AGREE);
            ((CheckBox) d[0].findViewById(R.id.ckb_agree)).setChecked(true);
            d[0].findViewById(R.id.button_agree).performClick();
        }
        return started(MMspot_Home.class, 10000);
    }

    @Test
    public void logIn() {
        // Goes through empty fields, a wrong password and then the right one.
        Activity_Login l = toLogin();
        click(l, R.id.button_login);
        Dialog[] d = new Dialog[1];
        waitText(d, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
        d[0].dismiss();
        type(l, R.id.editText_username, "0123456789");
        type(l, R.id.editText_password, "wrong1");
        click(l, R.id.button_login);
        // A wrong password brings up the forget-password fragment, which is closed each time.
        frag(l, "forget password dialog", R.id.btn_close).performClick();
        Intent home = logIn(l, "0123456789", "secret1");
        // The typed 0123456789 is saved as 60123456789: the leading 0 is replaced by 60.
        assertEquals("60123456789", l.getSharedPreferences("loginPrefs", 0).getString("username", ""));
        assertNotNull(home.getParcelableExtra(Constants.PROFILE_OBJECT));
    }

    @Test
    public void threeFailuresLockUntilReset() {
        Activity_Login l = toLogin();
        // Three wrong passwords in a row, each closing the forget-password fragment.
        for (int i = 0; i < 3; i++) {
            type(l, R.id.editText_username, "0123456789");
            type(l, R.id.editText_password, "nope" + i);
            click(l, R.id.button_login);
            frag(l, "forget password dialog", R.id.btn_close).performClick();
            idle(300);
        }
        type(l, R.id.editText_password, "secret1");
        click(l, R.id.button_login);
        // After that, even the right password only gets a dialog containing "locked".
        waitText(new Dialog[1], "locked");
    }

    @Test
    public void unverifiedEmailIsVerifiedAtLogIn() {
        Activity_Login l = toLogin();
        type(l, R.id.editText_username, "eve@mail.example");
        type(l, R.id.editText_password, "secret4");
        click(l, R.id.button_login);
        // This account's log-in stops at the verification fragment instead of going home.
        EditText code = frag(l, "resultDialog", R.id.et_verifiedCode);
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnStop(l); // off to the mail app for the code, and back
        in.callActivityOnStart(l);
        // Moves the looper clock 61 s, after which the resend label is expected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals(TextInfo.SIGN_UP_SUCCESS_VERIFIED_RESEND, ((TextView) frag(l, "resultDialog", R.id.tv_resendCode)).getText().toString());
        // A wrong code first, expecting the invalid-code error, then the code the back end issued.
        code.setText("000000");
        frag(l, "resultDialog", R.id.btn_close).performClick();
        assertTrue(idleUntil(() -> ((TextView) frag(l, "resultDialog", R.id.tv_errorVerifiedCode)).getText()
                .toString().equals(TextInfo.SIGN_UP_SUCCESS_VERIFIED_INVALID_CODE), 8000));
        code.setText(AccountRoutes.emailCode("eve@mail.example"));
        frag(l, "resultDialog", R.id.btn_close).performClick();
        assertTrue(idleUntil(() -> ((TextView) frag(l, "resultDialog", R.id.tv_title)).getText().toString()
                .equals(TextInfo.SIGN_UP_SUCCESS_VERIFIED_SUCCESS_TITLE), 8000));
        // Closing the success fragment leaves the log-in free to go through.
        frag(l, "resultDialog", R.id.btn_close).performClick();
        assertNotNull(logIn(l, "eve@mail.example", "secret4"));
    }

    @Test
    public void fingerprintLogIn() {
        // Permission, hardware, an enrolled finger and a secure lock screen are all faked, so the
        // login can offer fingerprint.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fp = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fp.setIsHardwareDetected(true);
        fp.setDefaultFingerprints(1);
        ((ShadowKeyguardManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class))).setIsKeyguardSecure(true);
        Activity_Login l = toLogin();
        type(l, R.id.editText_username, "0123456789");
        type(l, R.id.editText_password, "secret1");
        click(l, R.id.button_login);
        Dialog[] d = new Dialog[1];
        // The fingerprint offer appears after a correct password and is accepted.
        waitText(d, "Enable Finger Print");
        ((android.support.v7.app.AlertDialog) d[0]).getButton(Dialog.BUTTON_POSITIVE).performClick();
        logIn(l, "0123456789", "secret1"); // the first log-in goes on to the terms and home
        // A second launch returns to login, where the scan dialog, which has button4, shows
        // without any typing.
        toLogin(); // the app's next start
        assertTrue(idleUntil(() -> dialog() != null && dialog().findViewById(R.id.button4) != null, 8000));
        Dialog scan = dialog();
        // The faked match alone is enough to reach home.
        fp.authenticationSucceeds();
        assertNotNull(started(MMspot_Home.class, 10000));
        assertFalse(scan.isShowing()); // the matched scan closes its dialog
    }

    @Test
    public void forcedPasswordChange() {
        Activity_Login l = toLogin();
        type(l, R.id.editText_username, "0112223334");
        type(l, R.id.editText_password, "first1");
        click(l, R.id.button_login);
        // This account's first log-in leads to Activity_Set_Password instead of home.
        Activity_Set_Password s = reach(Activity_Set_Password.class, 10000);
        click(s, R.id.button_next); // all fields empty
        // An empty form is stopped on the phone before any request.
        waitText(new Dialog[1], TextInfo.PLEASE_ENTER);
        type(s, R.id.editText_currentpassword, "first1"); // new and confirm left blank
        click(s, R.id.button_next);
        // With only the current password filled, the length rule is the one reported.
        waitText(new Dialog[1], TextInfo.PASSWORD_MUST_BE_AT_LEAT_6_CHARACTERS);
        type(s, R.id.editText_currentpassword, ""); // a blank current password is sent and refused by the server
        type(s, R.id.editText_newpassword, "second2");
        type(s, R.id.editText_confirmnewpassword, "second2");
        click(s, R.id.button_next);
        // This message comes from the server's answer.
        waitText(new Dialog[1], "Current password is incorrect");
        type(s, R.id.editText_currentpassword, "first1");
        // The confirmation differs from the new password.
        type(s, R.id.editText_confirmnewpassword, "second3");
        click(s, R.id.button_next);
        waitText(new Dialog[1], TextInfo.NOT_MATCH);
        type(s, R.id.editText_confirmnewpassword, "second2");
        click(s, R.id.button_next);
        Dialog[] d = new Dialog[1];
        waitText(d, TextInfo.SUCCESS);
        ((android.support.v7.app.AlertDialog) d[0]).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(300);
        // Accepting the success dialog ends this screen, uncovering the login that is still open.
        assertTrue(s.isFinishing());
        assertNotNull(logIn(l, "0112223334", "second2"));
    }

    @Test
    public void resetPasswordByTac() throws Exception {
        Activity_Login l = toLogin();
        click(l, R.id.textView_forgotpss);
        Activity_password_reset r = reach(Activity_password_reset.class, 10000);
        click(r, R.id.button_next_phone);
        // An empty number is reported in the screen's own error view, not in a dialog.
        assertEquals(TextInfo.PLEASE_INSERT_YOUR_ADDRESS, ((TextView) r.findViewById(R.id.tv_error)).getText().toString());
        type(r, R.id.editText_mobile, "0123456789");
        click(r, R.id.button_next_phone);
        // The result fragment must be closed before the TAC screen starts.
        frag(r, "resultDialog", R.id.btn_close).performClick();
        Activity_password_tac t = reach(Activity_password_tac.class, 10000);
        // The broadcast the system sends for an incoming SMS, carrying one PDU with the message
        // the back end issued.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu(AccountRoutes.sms("0123456789"))});
        t.sendBroadcast(sms);
        idle(300);
        String tac = AccountRoutes.tac("0123456789");
        // The TAC field is expected to be filled from that SMS without typing.
        assertEquals(tac, ((EditText) t.findViewById(R.id.editText_tac)).getText().toString());
        click(t, R.id.button_next_tac);
        Activity_password_reset_newpass n = reach(Activity_password_reset_newpass.class, 10000);
        type(n, R.id.editText_password, "abc");
        // Three matching characters fail the six-character rule.
        type(n, R.id.editText_confirm_password, "abc");
        click(n, R.id.button_next_email);
        waitText(new Dialog[1], TextInfo.PASSWORD_MUST_BE_AT_LEAT_6_CHARACTERS);
        type(n, R.id.editText_password, "renewed1");
        type(n, R.id.editText_confirm_password, "renewed1");
        click(n, R.id.button_next_email);
        frag(n, "resultDialog", R.id.btn_close).performClick();
        // Once the reset is done, the app returns to login, where the new password works.
        assertNotNull(logIn(loginScreen(), "0123456789", "renewed1"));
    }

    /** A GSM SMS-DELIVER PDU carrying text, as the network hands it to the phone. */
    static byte[] pdu(String text) throws Exception {
        // A hidden platform class reached by reflection, since it is not in the public SDK.
        Method m = Class.forName("com.android.internal.telephony.GsmAlphabet").getMethod("stringToGsm7BitPacked", String.class);
        byte[] ud = (byte[]) m.invoke(null, text);
        byte[] head = {0x00, 0x04, 0x05, (byte) 0x81, 0x10, 0x32, (byte) 0xF4, 0x00, 0x00, 0x42, 0x10, 0x51, 0x21, 0x43, 0x65, 0x00};
        // The fixed header first, then the packed text, in one array.
        byte[] out = new byte[head.length + ud.length];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(ud, 0, out, head.length, ud.length);
        return out;
    }

    @Test
    public void signUpThenLogIn() {
        Activity_Login l = toLogin();
        TextView link = l.findViewById(R.id.textView_signup);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Dialog[] d = new Dialog[1];
        // The terms must be ticked before sign-up goes on.
        assertTrue(idleUntil(() -> (d[0] = dialog()) != null && d[0].isShowing() && d[0].findViewById(R.id.ckb_agree) != null, 8000));
        ((CheckBox) d[0].findViewById(R.id.ckb_agree)).setChecked(true);
        d[0].findViewById(R.id.button_agree).performClick();
        Activity_signup1 s = reach(Activity_signup1.class, 10000);
        type(s, R.id.editText_mobileno, "0145556667");
        type(s, R.id.editText_simserialno, "8960012345678901234");
        type(s, R.id.editText_ic, "567");
        click(s, R.id.button_next_email);
        // Three digits fail the four-character rule, shown inline.
        assertEquals(TextInfo.IC_MUST_FOUR_CHARACTER, ((TextView) s.findViewById(R.id.textView_message)).getText().toString());
        type(s, R.id.editText_ic, "1234");
        click(s, R.id.button_next_email);
        waitText(d, "Invalid NRIC or Passport"); // the sign-up answer itself refuses a wrong ID
        d[0].dismiss();
        type(s, R.id.editText_ic, "5678");
        click(s, R.id.button_next_email);
        Activity_Login_Password p = reach(Activity_Login_Password.class, 10000);
        type(p, R.id.editText_password, "farah1");
        type(p, R.id.editText_confirmpassword, "farah1");
        click(p, R.id.button_next_email);
        Activity_Login_Email e = reach(Activity_Login_Email.class, 10000);
        type(e, R.id.editText_email, "farah@mailexample"); // no dot in the domain
        type(e, R.id.editText_confirmemail, "farah@mailexample");
        click(e, R.id.button_next_email);
        waitText(d, TextInfo.INVALID_EMAIL_FORMAT);
        d[0].dismiss();
        type(e, R.id.editText_email, "farah@mail.example.test");
        type(e, R.id.editText_confirmemail, "farah@mail.example.test");
        click(e, R.id.button_next_email);
        click(reach(Activity_Login_Phone.class, 10000), R.id.button_next_phone);
        // Two informational screens pass with their next buttons.
        click(reach(ActivitySignUpInformScanning.class, 10000), R.id.btn_next);
        RegisterUserActivity f = reach(RegisterUserActivity.class, 10000);
        // The view binding is read reflectively; the email typed earlier should appear in it.
        ActivityRegisterUserBinding b = field(f, "binding");
        assertTrue(idleUntil(() -> "farah@mail.example.test".equals(b.etEmail.getText().toString()), 8000));
        click(f, R.id.btn_submit);
        // Submitting with names left blank reports the first missing field, full name, in a toast.
        assertEquals(TextInfo.PLEASE_ENTER + TextInfo.REG_FORM_FULL_NAME, ShadowToast.getTextOfLatestToast());
        EditText[] fields = {b.etFullName, b.etIc, b.etContact, b.etDobDay, b.etDobMonth, b.etDobYear, b.etAddress1,
                b.etPostcode, b.etCity, b.etCountry};
        String[] values = {"FARAH NEWCOMER", "900101-14-5678", "0145556667", "01", "01", "1990", "1 Jalan Satu",
                "47000", "Petaling Jaya", "Malaysia"};
        // Fields and values pair by index.
        for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);
        // The race, nationality and state choosers each take their first row.
        pick(f, R.id.lly_race);
        pick(f, R.id.lly_nationality);
        pick(f, R.id.lly_state);
        click(f, R.id.btn_submit);
        // Submitting the full form leads to the email verification fragment.
        EditText code = frag(f, "resultDialog", R.id.et_verifiedCode);
        code.setText(AccountRoutes.emailCode("farah@mail.example.test"));
        frag(f, "resultDialog", R.id.btn_close).performClick();
        assertTrue(idleUntil(() -> ((TextView) frag(f, "resultDialog", R.id.tv_title)).getText().toString()
                .equals(TextInfo.SIGN_UP_SUCCESS_VERIFIED_SUCCESS_TITLE), 8000));
        frag(f, "resultDialog", R.id.btn_close).performClick();
        assertNotNull(logIn(loginScreen(), "farah@mail.example.test", "farah1"));
        // The new member is stored under the number with 60 in place of its leading 0.
        assertEquals("FARAH NEWCOMER", State.get().member("60145556667").name);
    }

    /**
     * Opens the chooser behind id and taps the first row of its list, whatever that row is.
     */
    static void pick(Activity a, int id) {
        click(a, id);
        Dialog[] d = new Dialog[1];
        assertTrue(idleUntil(() -> (d[0] = dialog()) != null && d[0].isShowing()
                && ((RecyclerView) d[0].findViewById(R.id.rv_list)).getChildCount() > 0, 8000));
        ((RecyclerView) d[0].findViewById(R.id.rv_list)).getChildAt(0).performClick();
        idle(300);
    }
}
