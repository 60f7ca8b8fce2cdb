/*
 * Walks the SPaisa money transfer flows across their screens. These cover the sender lookup (from
 * MoneyLoginActivityYesBank in its SPaisa mode or from MoneyLoginActivitySPaisa), registration
 * confirmed by a one-time code, adding a beneficiary by a typed, bank-and-branch or master IFSC,
 * and the beneficiary list. Each screen is built from the intent the previous one started, so a
 * test follows the app's own hand-offs. The server object answers the app's calls and is read back
 * through lastOtp to supply the code. Dialogs are awaited through awaitDialog, which remembers how
 * far into the shown dialogs it has looked so no dialog is returned twice. seedVerifiedSender
 * posts straight to the server to create a verified sender without the registration screens.
 */
package com.velbefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_spaisa.AddBeneficiarySPaisa;
import com.velbefen.money_transfer_spaisa.MoneyLoginActivitySPaisa;
import com.velbefen.money_transfer_spaisa.MoneyRegisterSPaisa;
import com.velbefen.money_transfer_spaisa.ViewBeneficaryListActivitySPaisa;
import com.velbefen.money_transfer_spaisa.pojo.login.Beneficiary;
import com.velbefen.money_transfer_yesbank.activity.MoneyLoginActivityYesBank;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SPaisa money transfer (sender lookup, registration with OTP, beneficiaries). */
public class SPaisaTest extends AppTestBase {

    /**
     * Ten digits, the length registration accepts; the register test shows "12345" refused for
     * length.
     */
    private static final String SENDER = "9000000001";

    @Test
    public void newSenderRegistersByOtpAddsBeneficiaryAndSeesItInTheList() throws Exception {
        loggedInAs("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layoutMoneyTransfer);
        MoneyLoginActivityYesBank login = build(MoneyLoginActivityYesBank.class, started(main));
        // Switches the lookup screen to SPaisa mode before the number is typed.
        click(login, R.id.btnSpaisa);
        type(login, R.id.moneyTransfermobilenumber, SENDER);
        click(login, R.id.moneyTransferLogin);
        // An unknown number leads to the register screen rather than the list.
        Intent toRegister = awaitStart(login);
        assertEquals(MoneyRegisterSPaisa.class.getName(), toRegister.getComponent().getClassName());

        MoneyRegisterSPaisa register = build(MoneyRegisterSPaisa.class, toRegister);
        // The looked-up number arrives prefilled through the intent.
        assertEquals(SENDER, text(register, R.id.editNumber));
        type(register, R.id.editFirstName, "Sita");
        type(register, R.id.editLastName, "Rao");
        click(register, R.id.btnRegister);
        // awaitDialog skips the progress dialog shown during the call and returns the code dialog.
        AlertDialog otp = awaitDialog();
        assertEquals("Confirm OTP", shadowOf(otp).getTitle().toString());
        // Kept so the code issued on resend can be compared with it.
        String firstOtc = server.lastOtp();

        // Resend unlocks when the countdown runs out (shortened here from 61 s).
        Button resend = otp.findViewById(R.id.resendOtpBtn);
        // Resend starts disabled while the countdown runs.
        assertFalse(resend.isEnabled());
        setField(register, "timerCounter", 1);
        waitFor(resend::isEnabled);
        resend.performClick();
        waitFor(() -> ("OTC resent to " + SENDER).equals(ShadowToast.getTextOfLatestToast()));
        // A resend makes the server issue a different code.
        assertNotEquals(firstOtc, server.lastOtp());

        ((EditText) otp.findViewById(R.id.otpET)).setText(server.lastOtp());
        // Submits the latest code, the only one this check accepts.
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        Intent toAdd = awaitStart(register);
        assertEquals(AddBeneficiarySPaisa.class.getName(), toAdd.getComponent().getClassName());
        // A successful verify closes registration and stores the number under senderMobile, which
        // the add screen then uses.
        assertTrue(register.isFinishing());
        assertEquals(SENDER, PrefUtils.getFromPrefs(context, "senderMobile", ""));

        AddBeneficiarySPaisa add = build(AddBeneficiarySPaisa.class, toAdd);
        // The IFSC is typed here, the plain path with the lookup switch left off.
        fillBeneficiary(add, "Gopal Das", "123456789012");
        type(add, R.id.edIfscCode, "HDFC0000060");
        click(add, R.id.btnAddBeneficary);
        // The add screen finishes on success, and the toast names the new beneficiary.
        waitFor(add::isFinishing);
        assertEquals("Beneficiary Gopal Das added", ShadowToast.getTextOfLatestToast());

        // Back on the lookup screen, the same number now opens the sender's list.
        click(login, R.id.moneyTransferLogin);
        Intent toList = awaitStart(login);
        assertEquals(ViewBeneficaryListActivitySPaisa.class.getName(), toList.getComponent().getClassName());
        // The list travels as a Serializable extra under "beneficaryList", which the list screen
        // reads.
        List<?> extra = (List<?>) toList.getSerializableExtra("beneficaryList");
        assertEquals("Gopal Das", ((Beneficiary) extra.get(0)).getName());
        ViewBeneficaryListActivitySPaisa list = build(ViewBeneficaryListActivitySPaisa.class, toList);
        assertRows(list, "Gopal Das", "123456789012");
    }

    @Test
    public void knownSenderFromSPaisaScreenAddsBeneficiaryByBankAndBranchAndListReloads() throws Exception {
        loggedInAs("demo", "demo123");
        // Creates a verified sender up front, so the lookup goes straight to the list.
        seedVerifiedSender(SENDER);
        MoneyLoginActivitySPaisa login = Robolectric.buildActivity(MoneyLoginActivitySPaisa.class).setup().get();
        // This screen reuses the code-dialog ids, otpET for the number and verifyOtpBtn for
        // search. The label keeps its trailing space.
        assertEquals("Search ", ((Button) login.findViewById(R.id.verifyOtpBtn)).getText().toString());
        type(login, R.id.otpET, SENDER);
        click(login, R.id.verifyOtpBtn);
        Intent toList = awaitStart(login);
        assertEquals(ViewBeneficaryListActivitySPaisa.class.getName(), toList.getComponent().getClassName());
        // A successful lookup also stores the sender number in prefs.
        assertEquals(SENDER, PrefUtils.getFromPrefs(context, "senderMobile", ""));

        ViewBeneficaryListActivitySPaisa list = build(ViewBeneficaryListActivitySPaisa.class, toList);
        // A sender with no beneficiaries sees the empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtEmptyView).getVisibility());
        click(list, R.id.BtnAddBeneficiary);
        // Add is started for a result, so the intent is read from the for-result queue.
        Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
        AddBeneficiarySPaisa add = build(AddBeneficiarySPaisa.class, toAdd);
        fillBeneficiary(add, "Meena Iyer", "987654321");
        ((SwitchButton) add.findViewById(R.id.ifscSwitch)).setChecked(true);
        // Picks the bank-and-branch route for finding the IFSC.
        click(add, R.id.txtGetIFSCBYBank);
        AutoCompleteTextView branch = add.findViewById(R.id.autoCompleteBankBranch);
        // Picking a bank loads its branches asynchronously, so the branch adapter is awaited
        // before the next pick.
        pick(add.findViewById(R.id.autoCompleteBankName), "HDFC BANK");
        waitFor(() -> branch.getAdapter() != null);
        pick(branch, "CONNAUGHT PLACE");
        // Choosing a branch fills the IFSC field asynchronously.
        waitFor(() -> "HDFC0000003".equals(text(add, R.id.edIfscCode)));
        click(add, R.id.btnAddBeneficary);
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric does not return results by itself. receiveResult delivers OK to the list
        // screen, and the rows are then awaited to reach 1.
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitFor(() -> ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount() == 1);
        assertRows(list, "Meena Iyer", "987654321");
    }

    @Test
    public void lookupChecksNumberShowsRefusalAndBackGoesToParent() {
        loggedInAs("demo", "demo123");
        // Built with no intent, straight into its lookup mode.
        MoneyLoginActivityYesBank login = build(MoneyLoginActivityYesBank.class, null);
        click(login, R.id.btnSpaisa);
        // An empty number is refused on the field.
        click(login, R.id.moneyTransferLogin);
        assertEquals("Enter mobile number", ((EditText) login.findViewById(R.id.moneyTransfermobilenumber)).getError());

        MoneyLoginActivitySPaisa spaisa = Robolectric.buildActivity(MoneyLoginActivitySPaisa.class).setup().get();
        // A number of blanks only is treated as empty.
        type(spaisa, R.id.otpET, "   ");
        click(spaisa, R.id.verifyOtpBtn);
        assertEquals("Enter UserName", ((EditText) spaisa.findViewById(R.id.otpET)).getError());
        assertNull(started(spaisa));

        // A wrong stored password makes the server refuse the lookup.
        loggedInAs("demo", "wrong");
        type(spaisa, R.id.otpET, SENDER);
        click(spaisa, R.id.verifyOtpBtn);
        AlertDialog refused = awaitDialog();
        assertEquals("Failure", shadowOf(refused).getTitle().toString());
        assertEquals("Invalid user name or password", shadowOf(refused).getMessage().toString());
        // No screen opens after the refusal.
        assertNull(started(spaisa));

        // Back navigates up to the parent the manifest names (NavUtils throws without one).
        spaisa.onBackPressed();
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(spaisa));
    }

    @Test
    public void registerChecksFieldsRefusalsAndWrongOtp() {
        loggedInAs("demo", "demo123");
        // A blank prefilled number counts as empty in the first check.
        MoneyRegisterSPaisa register = build(MoneyRegisterSPaisa.class,
                new Intent(context, MoneyRegisterSPaisa.class).putExtra("mobileNumber", " "));
        click(register, R.id.btnRegister);
        // Checks run in order: number, first name, last name. Each fixed field clears its own
        // error, as editNumber shows.
        assertEquals("Enter Number", error(register, R.id.editNumber));
        type(register, R.id.editNumber, "12345");
        click(register, R.id.btnRegister);
        assertEquals("Enter First Name", error(register, R.id.editFirstName));
        type(register, R.id.editFirstName, "Sita");
        click(register, R.id.btnRegister);
        assertEquals("Enter Last Name", error(register, R.id.editLastName));
        assertNull(error(register, R.id.editNumber));

        type(register, R.id.editLastName, "Rao");
        click(register, R.id.btnRegister);
        AlertDialog refused = awaitDialog();
        // "12345" gets past the empty check but is refused in a dialog for not being 10 digits.
        assertEquals("Enter a valid 10-digit mobile number", shadowOf(refused).getMessage().toString());
        // Dismissed so it no longer counts as showing; awaitDialog skips dialogs that are not
        // showing.
        refused.dismiss();

        type(register, R.id.editNumber, SENDER);
        click(register, R.id.btnRegister);
        AlertDialog otp = awaitDialog();
        // Shortens the countdown so resend has enabled by the end of the test.
        setField(register, "timerCounter", 1);
        EditText otpField = otp.findViewById(R.id.otpET);
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        // Verifying with an empty code is refused on the field, without a call.
        assertEquals("Enter OTP", otpField.getError());
        String good = server.lastOtp();
        // Always differs from the real code. If that code is 000000 the test types 111111,
        // otherwise 000000.
        otpField.setText(good.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        AlertDialog wrong = awaitDialog();
        // The refusal appears in a new dialog while the code dialog stays open for a retry.
        assertNotEquals(otp, wrong);
        assertEquals("Invalid OTC", shadowOf(wrong).getMessage().toString());
        assertTrue(otp.isShowing());
        assertNull(started(register));
        // The countdown still enables resend after a failed verify.
        waitFor(() -> ((Button) otp.findViewById(R.id.resendOtpBtn)).isEnabled());
    }

    @Test
    public void addBeneficiarySwitchMasterListFieldChecksAndRefusal() throws Exception {
        loggedInAs("demo", "demo123");
        seedVerifiedSender(SENDER);
        // The add screen is built with no intent, so the sender number is placed in prefs first,
        // where the lookup screens store it.
        PrefUtils.saveToPrefs(context, "senderMobile", SENDER);
        AddBeneficiarySPaisa add = build(AddBeneficiarySPaisa.class, null);
        View lookup = add.findViewById(R.id.ifsclayout);
        SwitchButton ifscSwitch = add.findViewById(R.id.ifscSwitch);
        // The lookup section is hidden until the switch is on, and hides again when it is switched
        // off.
        assertEquals(View.GONE, lookup.getVisibility());
        ifscSwitch.setChecked(true);
        assertEquals(View.VISIBLE, lookup.getVisibility());
        ifscSwitch.setChecked(false);
        assertEquals(View.GONE, lookup.getVisibility());

        click(add, R.id.btnAddBeneficary);
        // Field checks run in order: name, a 10-digit mobile, account, matching confirmation, then
        // IFSC.
        assertEquals("Enter Beneficary Name", error(add, R.id.edBeneficiaryName));
        type(add, R.id.edBeneficiaryName, "Gopal Das");
        type(add, R.id.edBenMobile, "98765");
        click(add, R.id.btnAddBeneficary);
        assertEquals("Enter 10 digit Mobile Number", error(add, R.id.edBenMobile));
        type(add, R.id.edBenMobile, "9876500000");
        click(add, R.id.btnAddBeneficary);
        assertEquals("Enter Acount Number", error(add, R.id.edBankAccountNumber));
        type(add, R.id.edBankAccountNumber, "123456789012");
        type(add, R.id.edConfirmAccountNumber, "123456789013");
        click(add, R.id.btnAddBeneficary);
        assertEquals("Acount Number not match", error(add, R.id.edConfirmAccountNumber));
        type(add, R.id.edConfirmAccountNumber, "123456789012");
        click(add, R.id.btnAddBeneficary);
        assertEquals("Enter IFSC Code", error(add, R.id.edIfscCode));

        type(add, R.id.edIfscCode, "HDFC123");
        // This code passes the empty check but the server refuses it, which the dialog reports.
        click(add, R.id.btnAddBeneficary);
        AlertDialog refused = awaitDialog();
        assertEquals("Invalid IFSC code", shadowOf(refused).getMessage().toString());
        // A refused add keeps the screen open for correction.
        assertFalse(add.isFinishing());
        refused.dismiss();

        ifscSwitch.setChecked(true);
        // Picks the master IFSC list instead of bank and branch.
        click(add, R.id.txtMasterIFSC);
        AutoCompleteTextView master = add.findViewById(R.id.autoCompleteMasterIFSC);
        waitFor(() -> master.getAdapter() != null);
        assertEquals(View.VISIBLE, master.getVisibility());
        pick(master, "AXIS BANK");
        // Picking a bank from the master list fills the IFSC directly.
        assertEquals("UTIB0000004", text(add, R.id.edIfscCode));
        click(add, R.id.btnAddBeneficary);
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup() runs the lifecycle through create, start and resume, so the activity's views
        // exist when it returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the activity to start the next screen, and returns that intent. */
    private static Intent awaitStart(Activity activity) {
        // A one-element array lets the lambda keep the intent. Once one is found, started is not
        // called again.
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = started(activity)) != null);
        return next[0];
    }

    /**
     * Index into ShadowDialog.getShownDialogs() where the next search starts, so dialogs already
     * returned are skipped.
     */
    private int dialogsSeen;

    /** Waits for the next message or OTP dialog (not a progress dialog) to show, and returns it. */
    private AlertDialog awaitDialog() {
        waitFor(() -> nextDialog() >= 0);
        int i = nextDialog();
        // Moves past the returned dialog. With shown [progress, code] and dialogsSeen 0, index 1
        // is returned and dialogsSeen becomes 2.
        dialogsSeen = i + 1;
        return (AlertDialog) ShadowDialog.getShownDialogs().get(i);
    }

    private int nextDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = dialogsSeen; i < shown.size(); i++) {
            Dialog d = shown.get(i);
            // ProgressDialog is itself an AlertDialog, so it must be excluded by name. Dialogs no
            // longer showing are skipped too.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) return i;
        }
        return -1;
    }

    /**
     * The mobile is a fixed 10 digits, and the account is typed twice so the match check passes.
     */
    private static void fillBeneficiary(Activity add, String name, String account) {
        type(add, R.id.edBeneficiaryName, name);
        type(add, R.id.edBenMobile, "9876500000");
        type(add, R.id.edBankAccountNumber, account);
        type(add, R.id.edConfirmAccountNumber, account);
    }

    /** Opens the dropdown and picks the entry shown as the given text. */
    private static void pick(AutoCompleteTextView view, String item) {
        ListAdapter adapter = view.getAdapter();
        int index = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches by display text. If several entries match, the last index wins, and the
            // assertion below fails when none does.
            if (item.equals(String.valueOf(adapter.getItem(i)))) index = i;
        }
        assertTrue(item + " not offered", index >= 0);
        view.showDropDown();
        // Lets the popup show, so its ListView exists before it is read.
        ShadowLooper.idleMainLooper();
        try {
            // AutoCompleteTextView keeps its popup in the private field mPopup, reached here by
            // reflection.
            java.lang.reflect.Field popupField = AutoCompleteTextView.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            ListView list = ((ListPopupWindow) popupField.get(view)).getListView();
            // performItemClick on the popup list follows the same item-click path as a tap on that
            // row.
            list.performItemClick(adapter.getView(index, null, list), index, adapter.getItemId(index));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Runs work posted by the pick, such as filling another field.
        ShadowLooper.idleMainLooper();
    }

    private static void assertRows(Activity list, String name, String account) {
        ListView rows = list.findViewById(R.id.listView);
        assertEquals(1, rows.getAdapter().getCount());
        // The row is built straight from the adapter, independent of layout, and read through the
        // two-line ids text1 and text2.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(name, ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(account, ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }

    private static void setField(Object target, String name, int value) {
        try {
            // getDeclaredField searches only the runtime class, so a field declared in a
            // superclass fails with AssertionError.
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.setInt(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers and verifies a sender for demo straight on the stand-in, as an earlier session would. */
    private void seedVerifiedSender(String mobile) throws Exception {
        // Arguments are name/value pairs. The answer carries an OTCRef that the verify call needs.
        String answer = post("/Moneycb/GetAddNewUser", "UserName", "demo", "Password", "demo123", "MobileNo", mobile, "FName", "Sita", "LName", "Rao");
        // Captures the quoted OTCRef value from the JSON answer, allowing spaces around the colon.
        Matcher ref = Pattern.compile("\"OTCRef\"\\s*:\\s*\"([^\"]+)\"").matcher(answer);
        assertTrue(answer, ref.find());
        String verified = post("/Moneycb/GetVerifyBeneficiary", "UserName", "demo", "Password", "demo123", "MobileNo", mobile, "OTCRef", ref.group(1), "OTC", server.lastOtp());
        // The full answer is the assertion message, so a failure shows what the server said.
        assertTrue(verified, verified.contains("Success"));
    }

}
