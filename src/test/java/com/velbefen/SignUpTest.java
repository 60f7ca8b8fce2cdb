/*
 * Robolectric tests of sign-up by referral. An install-referrer broadcast opens the sign-up OTP
 * screen and saves the referrer's name in preferences. Typing a mobile number on that screen moves
 * on to the sign-up form, and the form checks its fields and the OTP before the server registers
 * the member. installedWith delivers the broadcast, and signUpFormFor chains it through to a built
 * form. The tests read the outcome from the inherited server, context and preferences, and the
 * first test goes on to log in as both the new member and the referrer.
 */
package com.velbefen;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velbefen.activities.InviteFriendActivity;
import com.velbefen.activities.InviteFriendListActivity;
import com.velbefen.activities.LoginActivity;
import com.velbefen.activities.SignUpActivity;
import com.velbefen.activities.SignupOTP;
import com.velbefen.helper.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.velbefen.LoginTest.logInWithOtp;
import static com.velbefen.LoginTest.nextDialog;
import static com.velbefen.LoginTest.nextStart;
import static com.velbefen.LoginTest.openLogin;
import static com.velbefen.LoginTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up by a friend's referral. */
public class SignUpTest extends AppTestBase {

    /** The referrer string the invite link of InviteFriendActivity hands to the Play Store for demo. */
    static final String INVITE = "demoutm_source=Acospay Wallet,demo";

    /** Delivers the Play Store's install-referrer broadcast; returns the activity it started, or null. */
    static Intent installedWith(String referrer) {
        // setPackage limits the broadcast to this app's own receivers, and the referrer string
        // travels as the "referrer" extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("referrer", referrer));
        // Idling the main looper lets the receiver run, and lets any activity it starts be
        // recorded before the next line reads it.
        ShadowLooper.idleMainLooper();
        // This takes the recorded start from the shadow application. It is null when the receiver
        // started nothing, as for the organic referrer in referrerMustBeTheWalletsAndTheMobileNew.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** SignupOTP from the referral, with ten digits typed; returns the SignUpActivity it opened. */
    SignUpActivity signUpFormFor(String mobile) {
        // The OTP screen is built from the intent the broadcast produced, so it sees the same
        // extras a real install would give it.
        SignupOTP otp = Robolectric.buildActivity(SignupOTP.class, installedWith(INVITE)).setup().get();
        ((EditText) otp.findViewById(R.id.editBoxForget)).setText(mobile);
        // nextStart reads the intent the OTP screen started once the number was typed, and the
        // form is built from it so the number carries over.
        return Robolectric.buildActivity(SignUpActivity.class, nextStart(otp)).setup().get();
    }

    /**
     * The field is returned so that callers can later read its error, as
     * signUpFormChecksItsFieldsInOrderAndTheOtp does with the confirm field.
     */
    static EditText field(SignUpActivity form, int id, String text) {
        EditText field = form.findViewById(id);
        field.setText(text);
        return field;
    }

    /**
     * This test runs the whole path: referral install, OTP screen, form, registration, the new
     * member's login, and the referrer's points and list.
     */
    @Test
    public void referredFriendSignsUpLogsInAndShowsInTheReferrersList() {
        Intent start = installedWith(INVITE);
        assertEquals(SignupOTP.class.getName(), start.getComponent().getClassName());
        // The referrer name is stored before any screen opens; the form reads it back later.
        assertEquals("demo", PrefUtils.getFromPrefs(context, "referalUserName", ""));

        SignupOTP otp = Robolectric.buildActivity(SignupOTP.class, start).setup().get();
        ((EditText) otp.findViewById(R.id.editBoxForget)).setText("9000000001");
        Intent next = nextStart(otp);
        // The OTP screen finishes itself as it moves on, so going back from the form does not
        // return to it.
        assertTrue(otp.isFinishing());
        SignUpActivity form = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        // The form arrives with the typed mobile number and the stored referrer already filled in.
        assertEquals("9000000001", ((EditText) form.findViewById(R.id.edittextMobile)).getText().toString());
        assertEquals("demo", ((TextView) form.findViewById(R.id.txtReferal)).getText().toString());

        field(form, R.id.edittextFirstName, "Neha");
        field(form, R.id.edittextLastName, "Verma");
        field(form, R.id.edittextUserName, "neha");
        field(form, R.id.edittextEmai, "neha@example.com");
        field(form, R.id.edittextPassword, "neha123");
        field(form, R.id.edittextConfirmPassword, "neha123");
        // lastOtp is the code the server last sent, which here is the one sent for this number by
        // the OTP screen.
        field(form, R.id.edittextOTP, server.lastOtp());
        ((CheckBox) form.findViewById(R.id.checkBoxLicence)).setChecked(true);
        click(form, R.id.buttonSignUp);
        // nextDialog(null) returns the dialog shown after submitting. The cast to the support
        // AlertDialog is needed to reach its positive button.
        android.support.v7.app.AlertDialog done = (android.support.v7.app.AlertDialog) nextDialog(null);
        // The dialog's texts are passed as the failure message, so a refusal shows what the server
        // said.
        assertTrue(texts(done), texts(done).contains("Registration successful"));
        // The form is only closed from the success dialog's OK button, and the looper idle lets
        // that run before the finishing check.
        done.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(form.isFinishing());
        // A successful sign-up clears the stored referrer, so a later sign-up on this device does
        // not inherit it.
        assertEquals("", PrefUtils.getFromPrefs(context, "referalUserName", ""));
        // The server keeps the referrer against the new member; this link is what gives the
        // referrer points below.
        assertEquals("demo", server.member("neha").referrer);

        LoginActivity login = openLogin(new Intent(context, LoginActivity.class));
        // The new account can log in at once with the chosen user name and password.
        assertEquals(MainActivity.class.getName(), logInWithOtp(login, "neha", "neha123", server).getComponent().getClassName());
        // The stored display name is first name, a space, then last name.
        assertEquals("Neha Verma", PrefUtils.getFromPrefs(context, "Name", ""));

        // The test switches to the referrer's account to see the effect of the referral.
        loggedInAs("demo", "demo123");
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        TextView points = invite.findViewById(R.id.txtReferalpoint);
        // The points label stays hidden until the points request answers, so the test waits for it
        // to become visible.
        waitFor(() -> points.getVisibility() == View.VISIBLE);
        // One referred member gives 50 points.
        assertEquals("Your Referral Points : 50", points.getText().toString());
        points.performClick();
        // Tapping the points label starts the referred-friends list; started(invite) reads that
        // intent.
        InviteFriendListActivity list = Robolectric.buildActivity(InviteFriendListActivity.class, started(invite)).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        // Only the member just signed up is listed.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(rows), texts(rows).contains("Neha Verma"));
    }

    /**
     * Two refusals: a referrer from another source starts nothing, and a mobile number that is
     * already registered gets no OTP.
     */
    @Test
    public void referrerMustBeTheWalletsAndTheMobileNew() {
        // An organic referrer starts no screen and stores no referrer name.
        assertNull(installedWith("utm_source=google-play&utm_medium=organic"));
        assertEquals("", PrefUtils.getFromPrefs(context, "referalUserName", ""));

        SignupOTP otp = Robolectric.buildActivity(SignupOTP.class, installedWith(INVITE)).setup().get();
        ((EditText) otp.findViewById(R.id.editBoxForget)).setText("9876543210");
        // An already-registered number is sent to login instead of the form.
        assertEquals(LoginActivity.class.getName(), nextStart(otp).getComponent().getClassName());
        assertEquals("Mobile number 9876543210 is already registered", ShadowToast.getTextOfLatestToast());
        // No OTP is sent for that number, so the server has none recorded.
        assertNull(server.lastOtp());
    }

    /**
     * The form checks its fields top to bottom and flags only the first bad one. Filling that
     * field clears its error when the next one is checked.
     */
    @Test
    public void signUpFormChecksItsFieldsInOrderAndTheOtp() {
        SignUpActivity form = signUpFormFor("9000000002");
        EditText first = form.findViewById(R.id.edittextFirstName);
        click(form, R.id.buttonSignUp);
        assertEquals("Enter Name", first.getError());

        field(form, R.id.edittextFirstName, "Neha");
        EditText last = form.findViewById(R.id.edittextLastName);
        click(form, R.id.buttonSignUp);
        assertNull(first.getError());
        assertEquals("Enter Name", last.getError());

        field(form, R.id.edittextLastName, "Verma");
        EditText user = form.findViewById(R.id.edittextUserName);
        click(form, R.id.buttonSignUp);
        // The user name shares the "Enter Name" message with both name fields, so the field
        // holding the error tells which check failed.
        assertEquals("Enter Name", user.getError());

        field(form, R.id.edittextUserName, "neha");
        EditText password = form.findViewById(R.id.edittextPassword);
        click(form, R.id.buttonSignUp);
        assertEquals("Enter Password", password.getError());

        field(form, R.id.edittextPassword, "abcd");
        click(form, R.id.buttonSignUp);
        // A 4-character password is refused; the 5-character "abcde" below passes, so at least 5
        // characters are needed.
        assertEquals("Password should be more than 4 digit", password.getError());

        field(form, R.id.edittextPassword, "abcde");
        EditText confirm = field(form, R.id.edittextConfirmPassword, "abcdf");
        click(form, R.id.buttonSignUp);
        assertEquals("Password not match", confirm.getError());

        // " abcde " with spaces passes the match against "abcde", since the next error is about
        // the OTP. The confirm text is therefore compared after trimming.
        field(form, R.id.edittextConfirmPassword, " abcde ");
        EditText code = form.findViewById(R.id.edittextOTP);
        click(form, R.id.buttonSignUp);
        assertEquals("Enter OTP", code.getError());

        String sent = server.lastOtp();
        // This picks a six-digit code that cannot equal the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        code.setText(sent.equals("000000") ? "111111" : "000000");
        click(form, R.id.buttonSignUp);
        // A wrong OTP is not caught on the device; the licence checkbox is checked first, and only
        // with its toast.
        assertEquals("Please checked licence aggrement", ShadowToast.getTextOfLatestToast());

        ((CheckBox) form.findViewById(R.id.checkBoxLicence)).setChecked(true);
        click(form, R.id.buttonSignUp);
        String shown = texts(nextDialog(null));
        // Only the server rejects the wrong code, with a Failure dialog, and no member is created.
        assertTrue(shown, shown.contains("Failure") && shown.contains("Invalid OTP"));
        assertNull(server.member("neha"));
    }
}
