/*
 * Drives the invite and feedback screens opened from MainActivity's menu, as the logged-in member
 * demo, against a fresh local server. The invite tests create or edit referrals on the server
 * first. They read the points label once the server's answer makes it visible, and follow the
 * intents each tap starts. The referral list is rebuilt from those intents and checked row by row.
 * The feedback tests fill the dialog fragment tagged "feedback" and check both the mail intent it
 * sends and the order of its field checks.
 */
package com.velbefen;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velbefen.activities.InviteFriendActivity;
import com.velbefen.activities.InviteFriendListActivity;
import com.velbefen.activities.SignupOTP;
import com.velbefen.helper.PrefUtils;
import com.velbefen.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends and the feedback form, both from MainActivity's options menu. */
public class InviteTest extends AppTestBase {

    /** Logs in as demo and opens MainActivity. */
    private MainActivity home() {
        // The stored login must be in place before MainActivity is built, so the screen opens as a
        // member rather than a guest.
        loggedInAs("demo", "demo123");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private InviteFriendActivity invite(MainActivity main) {
        // The menu item only queues an intent, so the invite screen is built from that intent by
        // hand.
        AccountTest.menu(main, R.id.action_invite);
        Intent intent = started(main);
        assertEquals(InviteFriendActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
    }

    @Test
    public void inviteShowsCodePointsSharesAndReferrals() throws Exception {
        // Requesting an OTP and then registering neha with RefeId demo makes neha demo's single
        // referral, using the code the server last issued.
        post("/UserServices/GetSendOTPforAddUser", "MobileNo", "9000000001");
        assertTrue(post("/UserServices/GetAddNewUser", "FName", "Neha", "LName", "Singh", "EmailId", "neha@example.com",
                "UserName", "neha", "Password", "neha123", "MobileNo", "9000000001", "UserType", "Member",
                "RefeId", "demo", "OTP", server.lastOtp()).contains("Success"));

        InviteFriendActivity invite = invite(home());
        assertEquals("demo", ((TextView) invite.findViewById(R.id.textViewInviteCode)).getText().toString());
        TextView points = invite.findViewById(R.id.txtReferalpoint);
        // The points label stays hidden until the server's answer is handled, so this polls the
        // main looper rather than reading it at once.
        waitFor(() -> points.getVisibility() == View.VISIBLE);
        // With neha as the only referral, the server's answer shows 50 points.
        assertEquals("Your Referral Points : 50", points.getText().toString());

        invite.findViewById(R.id.textViewInviteViaWhatsapp).performClick();
        Intent whatsApp = started(invite);
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        String shared = whatsApp.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("details?id=" + invite.getPackageName() + "&referrer=demoutm_source=Acospay Wallet,demo"));
        // The store hands the link's referrer to the installed app, which opens sign-up for demo.
        String referrer = Uri.parse(shared.substring(shared.indexOf("https://"))).getQueryParameter("referrer");
        // Feeding that referrer back to an install must open SignupOTP and store demo as
        // referalUserName, which proves the link round-trips.
        Intent signUp = SignUpTest.installedWith(referrer);
        assertEquals(SignupOTP.class.getName(), signUp.getComponent().getClassName());
        assertEquals("demo", PrefUtils.getFromPrefs(context, "referalUserName", ""));
        // More options wraps an identical share intent in a system chooser, so its text must match
        // the WhatsApp one exactly.
        invite.findViewById(R.id.textViewMoreOptions).performClick();
        Intent chooser = started(invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shared, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Acospay Wallet", share.getStringExtra(Intent.EXTRA_SUBJECT));

        points.performClick();
        Intent listIntent = started(invite);
        assertEquals(InviteFriendListActivity.class.getName(), listIntent.getComponent().getClassName());
        // The referrals travel as Parcelables, as they do between processes.
        Parcel parcel = Parcel.obtain();
        listIntent.writeToParcel(parcel, 0);
        // The read position must be rewound after writing, or createFromParcel would start reading
        // at the end of the data.
        parcel.setDataPosition(0);
        listIntent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        InviteFriendListActivity list = Robolectric.buildActivity(InviteFriendListActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        // A RecyclerView creates no rows until it is measured and laid out, so it is given a 480
        // by 800 frame first.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        // The field named textViewMobile shows the referral's user name.
        assertEquals("neha", ((TextView) row.findViewById(R.id.textViewMobile)).getText().toString());
        assertEquals("Neha Singh", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("50", ((TextView) row.findViewById(R.id.textViewAmount)).getText().toString());
        assertTrue(((ImageView) row.findViewById(R.id.gmailitem_letter)).getDrawable() instanceof TextDrawable);
    }

    @Test
    public void referralWithoutFirstNameIsListed() {
        // Editing the server's payee record directly makes payee a referral of demo without a
        // sign-up round trip.
        StandInServer.Member payee = server.member("payee");
        payee.referrer = "demo";
        // An empty first name must still produce a bound row and a TextDrawable icon.
        payee.firstName = "";
        InviteFriendActivity invite = invite(home());
        TextView points = invite.findViewById(R.id.txtReferalpoint);
        waitFor(() -> points.getVisibility() == View.VISIBLE);
        points.performClick();
        // This time the started intent is used as it is, without the parcel round trip.
        InviteFriendListActivity list = Robolectric.buildActivity(InviteFriendListActivity.class, started(invite)).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        View row = rows.getChildAt(0);
        assertEquals("payee", ((TextView) row.findViewById(R.id.textViewMobile)).getText().toString());
        assertTrue(((ImageView) row.findViewById(R.id.gmailitem_letter)).getDrawable() instanceof TextDrawable);
    }

    @Test
    public void withoutReferralsPointsAreZeroAndOpenNothing() {
        InviteFriendActivity invite = invite(home());
        TextView points = invite.findViewById(R.id.txtReferalpoint);
        waitFor(() -> points.getVisibility() == View.VISIBLE);
        // With no referrals the count reads 0, and tapping it starts no activity.
        assertEquals("Your Referral Points : 0", points.getText().toString());
        points.performClick();
        assertNull(started(invite));
    }

    /**
     * Overloads the base class helper for a dialog's content view, which has no Activity.
     */
    private static void type(View dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    /** Taps Submit; the idle lets ButterKnife take the next tap again. */
    private static String submit(View dialog, int errorFieldId) {
        // The error is read after the idle, once the click has been handled.
        dialog.findViewById(R.id.buttonSubmit).performClick();
        ShadowLooper.idleMainLooper();
        CharSequence error = ((EditText) dialog.findViewById(errorFieldId)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void feedbackFormMailsItsFields() {
        MainActivity main = home();
        AccountTest.menu(main, R.id.action_feedback);
        DialogFragment feedback = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("feedback");
        assertTrue(feedback.getDialog().isShowing());
        View form = feedback.getView();
        type(form, R.id.edittextUserName, "Amit Kumar");
        type(form, R.id.edittextEmail, "amit@example.com");
        type(form, R.id.edittextMobile, "9876543210");
        type(form, R.id.edittextFeedbackLines, "Transfers are quick and easy.");
        // A null error on the feedback field means every check passed.
        assertNull(submit(form, R.id.edittextFeedbackLines));

        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(Constant.Feedback.EMAILID, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(Constant.Feedback.SUBJECT, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Name: Amit Kumar\nEmail: amit@example.com\nMobile: 9876543210\n\nTransfers are quick and easy.",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        // A successful send removes the dialog fragment.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("feedback"));
    }

    @Test
    public void feedbackFormChecksNameEmailAndLengthInOrder() {
        MainActivity main = home();
        AccountTest.menu(main, R.id.action_feedback);
        DialogFragment feedback = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("feedback");
        View form = feedback.getView();
        // The feedback text is valid from the start, so the first error can only come from the
        // empty name.
        type(form, R.id.edittextFeedbackLines, "0123456789");
        assertEquals("Enter Name", submit(form, R.id.edittextUserName));
        // Only the first failing field gets an error; the email field is left untouched while the
        // name is missing.
        assertNull(((EditText) form.findViewById(R.id.edittextEmail)).getError());
        type(form, R.id.edittextUserName, "Amit");
        assertEquals("Enter Email", submit(form, R.id.edittextEmail));
        type(form, R.id.edittextEmail, "amit@example.com");
        // Text made only of spaces counts as empty feedback.
        type(form, R.id.edittextFeedbackLines, "   ");
        assertEquals("Enter Feedback", submit(form, R.id.edittextFeedbackLines));
        // Ten characters padded with spaces still draw the length error.
        type(form, R.id.edittextFeedbackLines, " 0123456789 ");
        assertEquals("Should be atleast 10 character", submit(form, R.id.edittextFeedbackLines));
        // A failed check sends no mail and leaves the dialog open.
        assertNull(started(main));
        assertTrue(feedback.getDialog().isShowing());
    }
}
