/*
 * Drives the account screen, and the screens it opens, through Robolectric, checking both the UI
 * and what the server and PrefUtils hold afterwards. Most tests log in as the demo member, reach
 * MainActivity's account page through its menu and tap an entry. They then build the activity the
 * tap started, once open() has checked that the intent targets the expected class. Replies from
 * the server are awaited with waitFor before asserting. The edit and change-password tests also
 * walk their field checks in order and confirm that a server refusal changes nothing.
 */
package com.velbefen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.Spinner;

import com.velbefen.activities.ChangePasswordActivity;
import com.velbefen.activities.EditProfileActivity;
import com.velbefen.activities.FAQActivity;
import com.velbefen.activities.LoginActivity;
import com.velbefen.activities.ProfileActivity;
import com.velbefen.activities.TermsAndCondition;
import com.velbefen.helper.PrefUtils;
import com.velbefen.utils.ApplicationConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screen from MainActivity's options menu, and what it opens. */
public class AccountTest extends AppTestBase {

    /** Picks an item of MainActivity's options menu, as a tap on the toolbar's overflow menu does. */
    static void menu(MainActivity main, int itemId) {
        // Idling the main looper before the action lets queued work, such as menu setup, finish.
        // Idling after runs whatever the item posted, so the account page is in place when the
        // caller asserts.
        ShadowLooper.idleMainLooper();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The account screen, shown from MainActivity's menu. */
    private MainActivity account() {
        loggedInAs("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu(main, R.id.action_account);
        // The title check proves the menu item switched MainActivity to the account page.
        assertEquals("Account", main.getTitle().toString());
        return main;
    }

    /**
     * Fails early when a tap starts a different screen than the test expects, instead of building
     * the wrong activity.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }


    /**
     * The profile and edit screens share the state list. The profile names the member's state and
     * city from their ids, the edit spinners preselect them, and a save changes both the stored
     * member and the profile once it returns.
     */
    @Test
    public void profileShowsStateAndCityAndEditStoresTheChange() {
        MainActivity main = account();
        click(main, R.id.txtProfile);
        ActivityController<ProfileActivity> profileController = open(ProfileActivity.class, started(main));
        ProfileActivity profile = profileController.get();
        waitFor(() -> text(profile, R.id.txtCity).equals("Mumbai"));
        assertEquals("Amit Kumar", text(profile, R.id.txtUserName));
        assertEquals("demo", text(profile, R.id.txtUserName1));
        assertEquals("amit@example.com", text(profile, R.id.txtEmailID));
        assertEquals("9876543210", text(profile, R.id.txtUserMobile));
        assertEquals("Maharashtra", text(profile, R.id.txtState));

        click(profile, R.id.textViewEditProfile);
        EditProfileActivity edit = open(EditProfileActivity.class, started(profile)).get();
        // The profile is paused and stopped as if the edit screen covered it, so restarting it
        // later exercises its reload on return.
        profileController.pause().stop();
        Spinner states = edit.findViewById(R.id.Statespinner);
        Spinner cities = edit.findViewById(R.id.Cityspinner);
        waitFor(() -> cities.getAdapter() != null);
        assertEquals("Maharashtra", states.getSelectedItem().toString());
        assertEquals("Mumbai", cities.getSelectedItem().toString());
        assertEquals("Amit", text(edit, R.id.edittextFname));
        assertEquals("amit@example.com", text(edit, R.id.edittextEmai));

        // Position 2 of the state list is Karnataka, and picking it reloads the city list with its
        // first entry, Bengaluru, preselected. City position 1 is Mysuru, which the server stores
        // as state id 3 and city id 7.
        states.setSelection(2);
        waitFor(() -> cities.getSelectedItem().toString().equals("Bengaluru"));
        cities.setSelection(1);
        ShadowLooper.idleMainLooper();
        type(edit, R.id.edittextEmai, "amit.k@example.com");
        type(edit, R.id.edittextPanCard, "ABCDE1234F");
        type(edit, R.id.edittextAddress, "12 MG Road");
        click(edit, R.id.buttonEditProfile);
        // The success notice is a support-library AlertDialog, unlike the platform AlertDialog
        // that DisplayMessageDialog shows for errors, so it is found through ShadowDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog done = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(edit.isFinishing());
        // The new email is stored locally under the Emailid key as well as on the server.
        assertEquals("amit.k@example.com", PrefUtils.getFromPrefs(context, "Emailid", ""));
        StandInServer.Member demo = server.member("demo");
        assertEquals(3, demo.stateId);
        assertEquals(7, demo.cityId);
        assertEquals("ABCDE1234F", demo.panCard);

        // Bringing the profile back reloads it: all five changed values appear without building a
        // new activity.
        profileController.restart().resume();
        waitFor(() -> text(profile, R.id.txtCity).equals("Mysuru"));
        assertEquals("Karnataka", text(profile, R.id.txtState));
        assertEquals("amit.k@example.com", text(profile, R.id.txtEmailID));
        assertEquals("ABCDE1234F", text(profile, R.id.txtPanNo));
        assertEquals("12 MG Road", text(profile, R.id.txtAddress11));
    }

    @Test
    public void editProfileChecksFieldsAndShowsRefusal() {
        loggedInAs("demo", "demo123");
        // The extras pre-fill the form the way the profile screen's tap would.
        Intent intent = new Intent(context, EditProfileActivity.class)
                .putExtra("fname", "Amit").putExtra("lname", "Kumar").putExtra("emailID", "amit@example.com");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        Spinner cities = edit.findViewById(R.id.Cityspinner);
        waitFor(() -> cities.getAdapter() != null);

        // A lone space counts as empty, and only the first failing field gets an error: the PAN
        // field stays clear while the email is reported.
        type(edit, R.id.edittextEmai, " ");
        click(edit, R.id.buttonEditProfile);
        assertEquals("Enter Email", error(edit, R.id.edittextEmai).toString());
        assertNull(error(edit, R.id.edittextPanCard));

        type(edit, R.id.edittextEmai, "amit@example.com");
        click(edit, R.id.buttonEditProfile);
        assertNull(error(edit, R.id.edittextEmai));
        assertEquals("Enter PanCard", error(edit, R.id.edittextPanCard).toString());

        // Any non-empty PAN passes the form's own check, so the next error is the address; 12345
        // is refused only by the server.
        type(edit, R.id.edittextPanCard, "12345");
        click(edit, R.id.buttonEditProfile);
        assertEquals("Enter Address", error(edit, R.id.edittextAddress).toString());

        type(edit, R.id.edittextAddress, "12 MG Road");
        click(edit, R.id.buttonEditProfile);
        // The refusal arrives as a Failure message dialog that mentions PAN. The server's PAN
        // stays empty and the form stays open for correction.
        waitFor(() -> messageDialog() != null);
        assertEquals("Failure", shadowOf(messageDialog()).getTitle().toString());
        assertTrue(shadowOf(messageDialog()).getMessage().toString().contains("PAN"));
        assertEquals("", server.member("demo").panCard);
        assertFalse(edit.isFinishing());
    }

    /**
     * The state list is answered as null, yet the profile still fills the name, every progress
     * dialog closes and the state text stays empty. The edit form then has no state to select, so
     * save stops locally with a message and sends nothing.
     */
    @Test
    public void emptyStateListEndsTheProgressAndSaveAsksForStateAndCity() {
        server.statesAnswerNull = true;
        loggedInAs("demo", "demo123");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> text(profile, R.id.txtUserName).equals("Amit Kumar")
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("", text(profile, R.id.txtState));

        click(profile, R.id.textViewEditProfile);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, started(profile)).setup().get();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        type(edit, R.id.edittextPanCard, "ABCDE1234F");
        type(edit, R.id.edittextAddress, "12 MG Road");
        click(edit, R.id.buttonEditProfile);
        assertEquals("Select State and City", shadowOf(messageDialog()).getMessage().toString());
        assertEquals("", server.member("demo").panCard);
        assertFalse(edit.isFinishing());
    }

    /**
     * A successful change updates both the server and the stored password. After the prefs are
     * cleared, logging in with the new password reaches the OTP dialog, which shows the server
     * accepted it.
     */
    @Test
    public void changePasswordStoresTheNewOne() {
        MainActivity main = account();
        click(main, R.id.txtChangePassword);
        ChangePasswordActivity change = open(ChangePasswordActivity.class, started(main)).get();
        type(change, R.id.edOldPassword, "demo123");
        type(change, R.id.edNewPassword, "fresh456");
        type(change, R.id.edConfirmPassword, "fresh456");
        click(change, R.id.btnChangePassword);
        waitFor(() -> change.isFinishing());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("fresh456", server.member("demo").password);
        assertEquals("fresh456", PrefUtils.getFromPrefs(context, "password", ""));

        // After logging out, the next login takes the new password (and asks for the device OTP).
        PrefUtils.removeAllFromPrefs(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edittextUserName, "demo");
        type(login, R.id.edittextPassword, "fresh456");
        click(login, R.id.buttonLogin);
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("otpDialogFragment") != null);
    }

    /**
     * Fields are checked in the order old, new, confirm. A mismatch is caught before any request,
     * so no dialog appears. A wrong old password is refused by the server, and both stored
     * passwords stay unchanged.
     */
    @Test
    public void changePasswordChecksFieldsAndShowsRefusal() {
        loggedInAs("demo", "demo123");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        click(change, R.id.btnChangePassword);
        assertEquals("Enter Old Password", error(change, R.id.edOldPassword).toString());

        type(change, R.id.edOldPassword, "wrong1");
        click(change, R.id.btnChangePassword);
        assertEquals("Enter New Password", error(change, R.id.edNewPassword).toString());

        type(change, R.id.edNewPassword, "fresh456");
        type(change, R.id.edConfirmPassword, "fresh457");
        click(change, R.id.btnChangePassword);
        assertEquals("Password does not match", error(change, R.id.edConfirmPassword).toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(change, R.id.edConfirmPassword, "fresh456");
        click(change, R.id.btnChangePassword);
        waitFor(() -> messageDialog() != null);
        AlertDialog refused = messageDialog();
        assertEquals("Old password is incorrect", shadowOf(refused).getMessage().toString());
        assertEquals("demo123", server.member("demo").password);
        assertEquals("demo123", PrefUtils.getFromPrefs(context, "password", ""));
        assertFalse(change.isFinishing());
    }

    /**
     * Terms and FAQ show their title and text resources. Feedback, Facebook and Twitter leave the
     * app by intent, and logout restarts MainActivity without a session.
     */
    @Test
    public void termsFaqFeedbackLinksAndLogout() {
        MainActivity main = account();
        click(main, R.id.txtTermsandCondition);
        TermsAndCondition terms = open(TermsAndCondition.class, started(main)).get();
        assertEquals(terms.getString(R.string.termsTitle), ((Toolbar) terms.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(terms.getString(R.string.termsText), text(terms, R.id.txtContent));
        click(main, R.id.txFAQ);
        FAQActivity faq = open(FAQActivity.class, started(main)).get();
        assertEquals(faq.getString(R.string.faqTitle), ((Toolbar) faq.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(faq.getString(R.string.faqText), text(faq, R.id.txtContent));

        // The feedback link composes in the Gmail app when it is installed.
        ResolveInfo gmail = new ResolveInfo();
        // Registering a resolvable ACTION_SEND text/html target lets the feedback tap find the
        // mail app's compose activity and name it as the intent's component.
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/html"), gmail);
        click(main, R.id.txtFeedback);
        Intent mail = started(main);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
        assertEquals("feedback@samplewallet.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("FEEDBACK ABOUT SampleWallet", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(main, R.id.IVfb);
        Intent facebook = started(main);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(Uri.parse(ApplicationConstant.FACEBOOK_PAGE_URL), facebook.getData());
        click(main, R.id.IVtwitter);
        Intent twitter = started(main);
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals("http://www.twitter.com/SampleWallet", twitter.getDataString());

        click(main, R.id.txtLogout);
        Intent home = started(main);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // A new task that clears the old one, so no logged-in screen stays behind.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, home.getFlags() & task);
        assertEquals("", PrefUtils.getFromPrefs(context, "userName", ""));
        assertEquals("", PrefUtils.getFromPrefs(context, "isLoggedInUser", ""));
        // A MainActivity built from the logout intent sends a history tap to LoginActivity,
        // proving no session survived.
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        click(loggedOut, R.id.linearLayoutHistory);
        assertEquals("com.velbefen.activities.LoginActivity", started(loggedOut).getComponent().getClassName());
    }
}
