/*
 * Drives LoginActivity against a fresh local server: plain login, the OTP dialog shown for an
 * unverified device, the stored-login shortcut, and forgot password. Static helpers build the
 * screen with a fixed device id and submit the form. They also poll the main looper until a new
 * dialog appears or an activity starts, and flatten a dialog's view tree into a single string for
 * text checks. Other test classes reuse these helpers. Every wait goes through waitFor, so a reply
 * that never arrives fails the test after ten seconds.
 */
package com.velbefen;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velbefen.activities.HistoryFragment;
import com.velbefen.activities.LoginActivity;
import com.velbefen.helper.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, with the OTP of a new device, and forgot password. */
public class LoginTest extends AppTestBase {

    /**
     * Device id the telephony shadow reports; the tests check that the server records it as
     * verified after a successful OTP.
     */
    static final String DEVICE = "356938035643809";

    /** LoginActivity from the intent, on a phone that granted the permissions the screen asks for. */
    static LoginActivity openLogin(Intent intent) {
        // The permissions are granted before the activity is built, so setup does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, READ_CONTACTS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The id is set after setup and is still what the server receives, because it is only read
        // when the form is sent.
        shadowOf((TelephonyManager) login.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
        return login;
    }

    static void submit(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edittextUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edittextPassword)).setText(password);
        // click idles the main looper after the tap, so the button's work has started before the
        // caller goes on.
        click(login, R.id.buttonLogin);
    }

    /** Submits the pair, types the OTP the stand-in sent into the OTP dialog; returns the home intent. */
    static Intent logInWithOtp(LoginActivity login, String user, String password, StandInServer server) {
        submit(login, user, password);
        // A null previous accepts any non-progress dialog that is showing; here that is the OTP
        // dialog.
        Dialog dialog = nextDialog(null);
        ((EditText) dialog.findViewById(R.id.otpET)).setText(server.lastOtp());
        dialog.findViewById(R.id.verifyOtpBtn).performClick();
        return nextStart(login);
    }

    /**
     * The one-slot array lets the lambda keep its result. Once an intent is found, the ||
     * short-circuits, so getNextStartedActivity, which removes the intent from the queue, is not
     * called again.
     */
    static Intent nextStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = started(activity)) != null);
        return next[0];
    }

    /** Waits until a dialog other than the given one (and not a progress dialog) shows. */
    static Dialog nextDialog(Dialog previous) {
        // The dialog is looked up again on every poll. Comparing by identity with previous stops
        // an earlier dialog that is still showing from counting as the new one.
        Dialog[] latest = new Dialog[1];
        waitFor(() -> {
            latest[0] = ShadowDialog.getLatestDialog();
            return latest[0] != null && latest[0] != previous && !(latest[0] instanceof ProgressDialog)
                    && latest[0].isShowing();
        });
        return latest[0];
    }

    /** Every text shown in the view tree, joined by " | ". */
    static String texts(View view) {
        // A TextView, including EditText and Button, contributes its own text and is not descended
        // into. Any other view that is not a group contributes nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + " | ";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    static String texts(Dialog dialog) {
        // The decor view holds the whole window, so titles and buttons are included along with the
        // message.
        return texts(dialog.getWindow().getDecorView());
    }

    /**
     * A guest tapping the history tile is sent to LoginActivity. After the OTP login, the same
     * tile opens HistoryFragment's screen instead.
     */
    @Test
    public void guestLogsInWithTheOtpAndTheTilesThenOpenTheirScreens() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(guest, R.id.linearLayoutHistory);
        LoginActivity login = openLogin(started(guest));

        Intent home = logInWithOtp(login, "demo", "demo123", server);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("OTP sent to your mobile", ShadowToast.getTextOfLatestToast());
        assertEquals("demo", PrefUtils.getFromPrefs(context, "userName", ""));
        assertEquals("demo123", PrefUtils.getFromPrefs(context, "password", ""));
        // Name, mobile and id come from the server's record for demo, not from the form.
        assertEquals("Amit Kumar", PrefUtils.getFromPrefs(context, "Name", ""));
        assertEquals("9876543210", PrefUtils.getFromPrefs(context, "userMobile", ""));
        assertEquals(String.valueOf(server.member("demo").id), PrefUtils.getFromPrefs(context, "userId", ""));
        assertTrue(server.member("demo").verifiedDevices.contains(DEVICE));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        click(main, R.id.linearLayoutHistory);
        assertEquals(HistoryFragment.class.getName(), started(main).getComponent().getClassName());
    }

    /**
     * Empty fields are checked in order: the name first, then the password once a name is present.
     */
    @Test
    public void loginFormRefusesEmptyFieldsAndAWrongPair() {
        LoginActivity login = openLogin(new Intent(context, LoginActivity.class));
        EditText name = login.findViewById(R.id.edittextUserName);
        EditText password = login.findViewById(R.id.edittextPassword);
        click(login, R.id.buttonLogin);
        assertEquals("Enter Name", name.getError());

        name.setText("demo");
        click(login, R.id.buttonLogin);
        assertNull(name.getError());
        assertEquals("Enter Password", password.getError());

        // Enter in the password field sends the form as the button does.
        password.setText("wrong");
        // A wrong pair shows an Error dialog, clears both fields, sends no OTP and starts nothing.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        String shown = texts(nextDialog(null));
        assertTrue(shown, shown.contains("Error") && shown.contains("wrong username password"));
        assertEquals("", name.getText().toString());
        assertEquals("", password.getText().toString());
        assertNull(server.lastOtp());
        assertNull(started(login));
    }

    @Test
    public void otpDialogRefusesEmptyAndWrongCodesAndResendsANewOne() {
        LoginActivity login = openLogin(new Intent(context, LoginActivity.class));
        submit(login, "demo", "demo123");
        Dialog otp = nextDialog(null);
        String first = server.lastOtp();
        EditText code = otp.findViewById(R.id.otpET);

        otp.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Enter OTP", code.getError());

        // A code different from the one sent is always chosen: if the first code is 000000, 111111
        // is typed, otherwise 000000.
        code.setText(first.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        // Passing otp excludes the OTP dialog, which stays open behind the refusal.
        Dialog refused = nextDialog(otp);
        assertTrue(texts(refused), texts(refused).contains("Invalid OTP"));
        refused.dismiss();
        assertTrue(otp.isShowing());

        // Resend repeats the login: the stand-in sends a new code and the typed one is cleared.
        otp.findViewById(R.id.resendOtpBtn).performClick();
        // The typed code being cleared marks the resent login's reply as handled.
        waitFor(() -> code.getText().length() == 0);
        assertEquals("OTP sent to your mobile", ShadowToast.getTextOfLatestToast());
        code.setText(server.lastOtp());
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals(MainActivity.class.getName(), nextStart(login).getComponent().getClassName());
        // A verified code closes the OTP dialog as the home screen starts.
        assertFalse(otp.isShowing());
    }

    @Test
    public void loginWithThePhoneStatePermissionDeniedSendsThisInstallsId() {
        // A fixed ANDROID_ID gives the server a known value to record in place of the IMEI.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1b2d4e6f70");
        // Built without openLogin, so no permission is granted and the screen requests them during
        // setup.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The user denies the permissions the screen asks for, so the phone refuses the IMEI.
        assertEquals(READ_PHONE_STATE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        // Clearing the queue leaves nextStart seeing only what the login itself starts.
        shadowOf(login).clearNextStartedActivities();
        shadowOf((TelephonyManager) login.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);

        Intent home = logInWithOtp(login, "demo", "demo123", server);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // With the IMEI refused, the server marks the install's ANDROID_ID as verified.
        assertTrue(server.member("demo").verifiedDevices.contains("5f3c9a1b2d4e6f70"));
    }

    /** Closes the login screen's dialog fragment with the tag at once, before any reply is handled. */
    static void closeDialog(LoginActivity login, String tag) {
        ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag(tag)).dismiss();
        // Pending transactions are run at once, so the fragment is gone before the main looper
        // delivers the server's reply.
        login.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * The code is submitted and the dialog closed before the reply arrives; the reply must still
     * finish the login.
     */
    @Test
    public void otpVerifiedAfterTheDialogClosedStillLogsIn() {
        LoginActivity login = openLogin(new Intent(context, LoginActivity.class));
        submit(login, "demo", "demo123");
        Dialog otp = nextDialog(null);
        ((EditText) otp.findViewById(R.id.otpET)).setText(server.lastOtp());
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        closeDialog(login, "otpDialogFragment");

        assertEquals(MainActivity.class.getName(), nextStart(login).getComponent().getClassName());
        assertEquals("demo", PrefUtils.getFromPrefs(context, "userName", ""));
    }

    @Test
    public void verifiedDeviceSkipsTheOtpAndAStoredLoginSkipsTheForm() {
        // Marking DEVICE verified on the server beforehand lets the login skip the OTP step.
        server.member("demo").verifiedDevices.add(DEVICE);
        LoginActivity login = openLogin(new Intent(context, LoginActivity.class));
        submit(login, "demo", "demo123");
        assertEquals(MainActivity.class.getName(), nextStart(login).getComponent().getClassName());
        // No code is ever issued for a verified device.
        assertNull(server.lastOtp());
        assertEquals("demo", PrefUtils.getFromPrefs(context, "userName", ""));

        // With the login now stored, a second LoginActivity starts MainActivity during setup,
        // before any form is sent.
        LoginActivity again = openLogin(new Intent(context, LoginActivity.class));
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }

    /**
     * The server's answer shows in a new dialog with its status and message, and the form closes.
     */
    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        LoginActivity login = openLogin(new Intent(context, LoginActivity.class));
        click(login, R.id.forgetPassword);
        Dialog form = nextDialog(null);
        ((EditText) form.findViewById(R.id.edittextUserName)).setText("demo");
        form.findViewById(R.id.buttonSubmit).performClick();

        String shown = texts(nextDialog(form));
        assertTrue(shown, shown.contains("Success") && shown.contains("Your password has been sent to your registered mobile"));
        assertFalse(form.isShowing());
    }

    @Test
    public void forgotPasswordAnswerAfterTheFormClosedIsStillShown() {
        LoginActivity login = openLogin(new Intent(context, LoginActivity.class));
        click(login, R.id.forgetPassword);
        Dialog form = nextDialog(null);
        ((EditText) form.findViewById(R.id.edittextUserName)).setText("demo");
        form.findViewById(R.id.buttonSubmit).performClick();
        // The form is closed before the reply; the answer dialog must still appear.
        closeDialog(login, "forgetPasswordDialogFragment");

        String shown = texts(nextDialog(form));
        assertTrue(shown, shown.contains("Success") && shown.contains("Your password has been sent to your registered mobile"));
    }

    @Test
    public void forgotPasswordRefusesAnEmptyOrUnknownName() {
        LoginActivity login = openLogin(new Intent(context, LoginActivity.class));
        click(login, R.id.forgetPassword);
        Dialog form = nextDialog(null);
        EditText name = form.findViewById(R.id.edittextUserName);
        // An empty name is refused locally with a field error, and nothing is sent.
        form.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Enter Name", name.getError());

        name.setText("nobody");
        form.findViewById(R.id.buttonSubmit).performClick();
        // An unknown name is refused by the server, and its Failure message is shown in a dialog.
        String shown = texts(nextDialog(form));
        assertTrue(shown, shown.contains("Failure") && shown.contains("No member with user name nobody"));
    }
}
