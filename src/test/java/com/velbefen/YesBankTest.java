/*
 * Robolectric tests of the money-transfer screens reached from the dashboard's Money Transfer
 * tile. openLookup, lookUp and dashboard walk the real screens, and next builds each following
 * screen from the intent the previous one started, waiting because the screens only move on after
 * the server answers. yes, sender and benesAtServer post forms as demo directly to the server to
 * set up senders, beneficiaries and transfers, and to read the server's state back. shown,
 * awaitDialog and awaitToast read the outcome the user would see. The tests share the inherited
 * server, so lastOtp always refers to the newest code sent by whichever step ran last.
 */
package com.velbefen;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_yesbank.AddBeneficiaryYesBank;
import com.velbefen.money_transfer_yesbank.activity.FundTransferActivityYesBank;
import com.velbefen.money_transfer_yesbank.activity.MOneyReportYesBank;
import com.velbefen.money_transfer_yesbank.activity.MoneyDetailsFragmentYesBank;
import com.velbefen.money_transfer_yesbank.activity.MoneyLoginActivityYesBank;
import com.velbefen.money_transfer_yesbank.activity.MoneyRegisterYesBank;
import com.velbefen.money_transfer_yesbank.activity.OTPConfirmationActivity;
import com.velbefen.money_transfer_yesbank.activity.OTPVerifyBeneficiaryActivity;
import com.velbefen.money_transfer_yesbank.activity.ViewBeneficaryListActivityYesBank;
import com.velbefen.money_transfer_yesbank.pojo.loginyesbank.BENEFICIARYDATum;
import com.velbefen.utils.OtpView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Yes Bank money transfer, from the dashboard's Money Transfer tile against the stand-in:
 * sender lookup, registration with a first beneficiary and its OTP, the sender dashboard, adding,
 * validating, OTP-verifying and deleting beneficiaries, IMPS/NEFT transfers, the report and the
 * refund of a failed transfer. The stand-in is only posted to directly to set up earlier state.
 */
public class YesBankTest extends AppTestBase {

    /**
     * The first test's lookup of this number leads to registration, so it stays unknown until
     * sender() or the registration form adds it.
     */
    static final String SENDER = "9000000001";

    // ------------------------------------------------------------------ helpers

    /** The next screen the given one starts (waiting for the server's answer), built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The one-element array lets the lambda keep the intent once found. The short-circuit
        // stops started from being read again on later polls.
        Intent[] intent = new Intent[1];
        waitUntil(() -> intent[0] != null || (intent[0] = started(from)) != null, 10000);
        // If nothing starts in time, the failure names the screen that was expected; otherwise the
        // started class must be that screen.
        assertNotNull(cls.getSimpleName() + " not started", intent[0]);
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        // The new screen is built from the recorded intent, so the extras the previous screen put
        // in reach it.
        return Robolectric.buildActivity(cls, intent[0]).setup().get();
    }

    /** The sender lookup, reached as a logged-in member from the dashboard's Money Transfer tile. */
    MoneyLoginActivityYesBank openLookup() {
        // The member logs in first; StartTest shows that a guest's tile taps lead to login
        // instead.
        loggedInAs("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layoutMoneyTransfer);
        return next(main, MoneyLoginActivityYesBank.class);
    }

    static void lookUp(MoneyLoginActivityYesBank lookup, String mobile) {
        ((EditText) lookup.findViewById(R.id.moneyTransfermobilenumber)).setText(mobile);
        click(lookup, R.id.moneyTransferLogin);
    }

    /** The dashboard of a known sender, reached from the app's start. */
    MoneyDetailsFragmentYesBank dashboard(String mobile) {
        MoneyLoginActivityYesBank lookup = openLookup();
        lookUp(lookup, mobile);
        return next(lookup, MoneyDetailsFragmentYesBank.class);
    }

    /** "title: message" of the newest dialog on screen that is not a progress dialog, or null. */
    static String shown() {
        // Dialogs are searched newest first. Progress dialogs and dismissed ones are skipped, so a
        // spinner left on screen does not hide the answer.
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog d = all.get(i);
            if (d instanceof ProgressDialog || !d.isShowing()) continue;
            // Framework AlertDialogs give their title and message through the shadow.
            if (d instanceof android.app.AlertDialog) {
                ShadowAlertDialog s = shadowOf((android.app.AlertDialog) d);
                return s.getTitle() + ": " + s.getMessage();
            }
            // Other dialogs, such as the support AlertDialog, are read from their views'
            // alertTitle and the platform message id. The result is null when no dialog qualifies.
            return text(d.getWindow().getDecorView(), R.id.alertTitle) + ": " + text(d.getWindow().getDecorView(), android.R.id.message);
        }
        return null;
    }

    static void awaitDialog(String expected) {
        // The wait ends at the expected text or at the limit, and the assert then reports the text
        // actually shown if it never matched.
        waitUntil(() -> expected.equals(shown()), 10000);
        assertEquals(expected, shown());
    }

    static void awaitToast(String expected) {
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Types the code into an OTP screen and taps Verify. */
    static void enterOtp(Activity otpScreen, String code) {
        ((OtpView) otpScreen.findViewById(R.id.otp_view)).setOTP(code);
        // Verify sends the code to the server, and the result shows as a dialog or as the next
        // screen.
        click(otpScreen, R.id.verifyOtpBtn);
    }

    /** A code that is not the given one. */
    static String wrong(String otp) {
        // "111111" becomes "222222" and any other code becomes "111111", so the result never
        // equals the code given.
        return otp.equals("111111") ? "222222" : "111111";
    }

    /** Picks the entry shown as the given text in the field's drop-down, as a user taps it. */
    static void pick(AutoCompleteTextView field, String entry) {
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Entries are compared by String.valueOf of each adapter item, which is the text the
            // drop-down shows.
            if (entry.equals(String.valueOf(adapter.getItem(i)))) {
                // A throwaway ListView with the same adapter is passed as the parent, so a
                // listener that reads the item through its parent gets the right one.
                ListView dropDown = new ListView(field.getContext());
                dropDown.setAdapter(adapter);
                // Passing false fills the field without filtering or opening the drop-down. The
                // listener then gets position i and id i, and the looper idle lets any lookup it
                // posts start.
                field.setText(entry, false);
                field.getOnItemClickListener().onItemClick(dropDown, null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // An entry the adapter does not hold fails the test by name.
        throw new AssertionError(entry + " is not offered");
    }

    /** Posts a Yes Bank form as demo to the stand-in (test set-up only) and returns its answer. */
    JSONObject yes(String path, String... fields) throws Exception {
        // Demo's user name and password fill slots 0 to 3, and the caller's name/value pairs
        // follow from index 4. Two pairs, for example, give eight entries.
        String[] asDemo = new String[fields.length + 4];
        asDemo[0] = "UserName";
        asDemo[1] = "demo";
        asDemo[2] = "Password";
        asDemo[3] = "demo123";
        System.arraycopy(fields, 0, asDemo, 4, fields.length);
        // The server's answer is parsed as a JSON object, so every path used must answer with one.
        return new JSONObject(post("/moneyyesservice/" + path, asDemo));
    }

    /** Registers a sender (Asha Rao) with a first beneficiary at the stand-in, confirmed by OTP if asked. */
    void sender(String mobile, String beneIfsc, boolean confirm) throws Exception {
        // The registration answer's Data holds the RGCode and Beneid that the confirmation has to
        // echo back.
        JSONObject data = yes("senderregistration", "FName", "Asha", "LName", "Rao", "MobileNo", mobile,
                "BeneName", "Ravi Shah", "BeneAccountno", "123456789012", "BeneMobileno", mobile, "IFSC", beneIfsc)
                .getJSONObject("Data");
        // Confirmation uses the newest OTP, the one this registration just sent. Left unconfirmed,
        // the sender is asked for an OTP again at lookup.
        if (confirm) {
            yes("Senderconfirmation", "MobileNo", mobile, "OTP", server.lastOtp(),
                    "RGCode", data.getString("RGCode"), "Beneid", data.getString("Beneid"));
        }
    }

    JSONArray benesAtServer(String mobile) throws Exception {
        // The beneficiaries come back in the server's order; the tests rely on the registration
        // beneficiary being index 0 and later ones following.
        return yes("sendervalidate", "MobileNo", mobile).getJSONObject("Data").getJSONArray("BENEFICIARY_DATA");
    }

    String pref(String key) {
        // A missing key reads as an empty string.
        return PrefUtils.getFromPrefs(context, key, "");
    }

    // ------------------------------------------------------------------ sender lookup and registration

    @Test
    public void unknownSenderRegistersWithBeneficiaryConfirmsByOtpAndReachesDashboard() {
        // The lookup screen opens with the bank option already chosen, and an unknown number leads
        // to registration.
        MoneyLoginActivityYesBank lookup = openLookup();
        assertEquals(true, ((RadioButton) lookup.findViewById(R.id.btnYesBank)).isChecked());
        lookUp(lookup, SENDER);

        MoneyRegisterYesBank register = next(lookup, MoneyRegisterYesBank.class);
        // The looked-up number is carried into the registration form.
        assertEquals(SENDER, text(register, R.id.editMobileNumber));
        type(register, R.id.editFirstName, "Asha");
        type(register, R.id.editLastName, "Rao");
        type(register, R.id.editBeneName, "Ravi Shah");
        type(register, R.id.editBeneAccount, "123456789012");
        type(register, R.id.editIFSC, "HDFC0000060");
        click(register, R.id.btnRegister);

        OTPConfirmationActivity otp = next(register, OTPConfirmationActivity.class);
        assertEquals("Enter the OTP sent to " + SENDER, text(otp, R.id.otpMessage));
        click(otp, R.id.resendLayout);
        awaitToast("OTP resent to " + SENDER);
        // A wrong code leaves the OTP screen open with a Failure dialog; the correct code below
        // then moves on.
        enterOtp(otp, wrong(server.lastOtp()));
        awaitDialog("Failure: Invalid OTP");
        enterOtp(otp, server.lastOtp());

        MoneyDetailsFragmentYesBank dashboard = next(otp, MoneyDetailsFragmentYesBank.class);
        assertEquals("Sender " + SENDER + " verified successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Welcome back , Mr/Ms Asha", text(dashboard, R.id.mobilenumbertxt));
        // A new sender starts with 25000.00 as both the remittance limit and the balance.
        assertEquals("Rs. 25000.00", text(dashboard, R.id.TxtRemitanceLimit));
        assertEquals("Rs. 25000.00", text(dashboard, R.id.TxtBalance));
        // The sender's number and last name are stored under these exact preference keys.
        assertEquals(SENDER, pref("YSEBANUSERNAME"));
        assertEquals("Rao", pref("YESBANKLASTNAME"));
    }

    @Test
    public void senderLookupEmptyNumberUnverifiedSenderRefusalAndKnownSender() throws Exception {
        MoneyLoginActivityYesBank lookup = openLookup();
        // With an empty number, the field gets an error and no screen is started.
        click(lookup, R.id.moneyTransferLogin);
        assertEquals("Enter mobile number", error(lookup, R.id.moneyTransfermobilenumber));
        assertNull(started(lookup));

        // Registered but never confirmed: a fresh OTP is sent and the OTP screen opens for it.
        sender("9000000002", "HDFC0000060", false);
        lookUp(lookup, "9000000002");
        OTPConfirmationActivity otp = next(lookup, OTPConfirmationActivity.class);
        assertEquals("Enter the OTP sent to 9000000002", text(otp, R.id.otpMessage));
        enterOtp(otp, server.lastOtp());
        next(otp, MoneyDetailsFragmentYesBank.class);

        // The member's own credentials are refused: the server's answer is shown.
        PrefUtils.saveToPrefs(context, "password", "nope");
        lookUp(lookup, "9000000002");
        awaitDialog("Failure: Invalid user name or password");

        // A known sender: its data goes to prefs and the dashboard opens.
        PrefUtils.saveToPrefs(context, "password", "demo123");
        // Blanking the stored first name proves that the assert below sees a value written by this
        // lookup.
        PrefUtils.saveToPrefs(context, "YSEBANKFIRSTNAME", "");
        lookUp(lookup, "9000000002");
        next(lookup, MoneyDetailsFragmentYesBank.class);
        assertEquals("Asha", pref("YSEBANKFIRSTNAME"));
        assertEquals("9000000002", pref("YesbanksenderMobile"));
        // The remaining limit is stored as a plain number string, without the "Rs." prefix.
        assertEquals("25000.00", pref("SENDERREMAININGLIMIT"));
    }

    @Test
    public void registerFormRulesIfscByMasterListAndByBankAndBranch() throws Exception {
        MoneyLoginActivityYesBank lookup = openLookup();
        lookUp(lookup, SENDER);
        MoneyRegisterYesBank register = next(lookup, MoneyRegisterYesBank.class);

        // Fields are checked in order; the first empty one gets its error.
        click(register, R.id.btnRegister);
        // With everything empty, only the first-name error is set.
        assertEquals("Enter First Name", error(register, R.id.editFirstName));
        type(register, R.id.editFirstName, "Asha");
        type(register, R.id.editLastName, "Rao");
        type(register, R.id.editBeneName, "Ravi Shah");
        click(register, R.id.btnRegister);
        assertEquals("Enter Account number", error(register, R.id.editBeneAccount));
        type(register, R.id.editBeneAccount, "12345");
        click(register, R.id.btnRegister);
        // Five account digits pass the local check; only the empty IFSC is flagged.
        assertEquals("Enter IFSC Code", error(register, R.id.editIFSC));

        // Master list: the bank picked fills its IFSC.
        click(register, R.id.radioButtonMasterIFSC);
        AutoCompleteTextView master = register.findViewById(R.id.autoCompleteMasterIFSC);
        waitFor(() -> master.getAdapter() != null);
        pick(master, "AXIS BANK");
        // Picking a bank from the master list writes that bank's IFSC into the IFSC field.
        assertEquals("UTIB0000004", text(register, R.id.editIFSC));

        // Bank and branch: the branches of the bank are looked up, then the branch's IFSC.
        click(register, R.id.radioSearchIFSC);
        // Switching to search by bank and branch clears the IFSC picked before.
        assertEquals("", text(register, R.id.editIFSC));
        AutoCompleteTextView bank = register.findViewById(R.id.autoCompleteBankName);
        AutoCompleteTextView branch = register.findViewById(R.id.autoCompleteBankBranch);
        pick(bank, "ICICI BANK");
        // The branch list only arrives after the bank's branches have been looked up, so the test
        // waits for its adapter.
        waitFor(() -> branch.getAdapter() != null);
        pick(branch, "MG ROAD BENGALURU");
        waitFor(() -> text(register, R.id.editIFSC).equals("ICIC0000008"));

        // The server refuses a short account number; its answer is shown.
        click(register, R.id.btnRegister);
        // Five account digits are refused only by the server, which needs 6 to 18, and the form
        // stays open.
        awaitDialog("Failure: Account number must be 6-18 digits");
        assertNull(started(register));
    }

    // ------------------------------------------------------------------ dashboard

    @Test
    public void dashboardShowsLimitsAndItsRefreshMenuReloadsThem() throws Exception {
        // A confirmed sender with one beneficiary is set up before the dashboard opens.
        sender(SENDER, "HDFC0000060", true);
        MoneyDetailsFragmentYesBank dashboard = dashboard(SENDER);
        assertEquals("Welcome back , Mr/Ms Asha", text(dashboard, R.id.mobilenumbertxt));

        String beneId = benesAtServer(SENDER).getJSONObject(0).getString("BENE_ID");
        // The transfer is posted straight to the server, so the open dashboard still shows the old
        // limit until it reloads.
        yes("Moneytransfer", "MobileNo", SENDER, "BeneId", beneId, "PaymentType", "IMPS", "Amount", "500");
        assertEquals("Rs. 25000.00", text(dashboard, R.id.TxtRemitanceLimit));
        shadowOf(dashboard).clickMenuItem(R.id.menu_refresh);
        // Refresh reloads the limit: 25000 less the 500 sent gives 24500.
        waitFor(() -> text(dashboard, R.id.TxtRemitanceLimit).equals("Rs. 24500.00"));
        // The balance stays 25000.00 while the limit drops.
        assertEquals("Rs. 25000.00", text(dashboard, R.id.TxtBalance));
    }

    // ------------------------------------------------------------------ beneficiaries

    /** The beneficiary list, reached from the dashboard, once its rows are on screen. */
    ViewBeneficaryListActivityYesBank beneficiaries(MoneyDetailsFragmentYesBank dashboard, int rows) {
        click(dashboard, R.id.BtnSelectBeneficiary);
        ViewBeneficaryListActivityYesBank list = next(dashboard, ViewBeneficaryListActivityYesBank.class);
        ListView view = list.findViewById(R.id.listView);
        // The list counts laid-out children, so it must be visible and show exactly the expected
        // number of rows.
        waitFor(() -> view.getVisibility() == View.VISIBLE && view.getChildCount() == rows);
        return list;
    }

    /** Opens the options of a beneficiary row, as a user taps its menu. */
    static PopupMenu options(ViewBeneficaryListActivityYesBank list, int row) {
        ListView view = list.findViewById(R.id.listView);
        // Each row's own options view opens that row's popup; the latest popup is the one just
        // opened.
        view.getChildAt(row).findViewById(R.id.textViewOptions).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    static void choose(PopupMenu menu, int item) {
        // The item is found by id and passed to the menu's click listener, as a tap would be. The
        // looper idle lets the chosen action start.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    /** Confirms an OTP screen opened for a result and hands its result back to its caller. */
    void confirm(Activity caller, OTPVerifyBeneficiaryActivity otp) {
        enterOtp(otp, server.lastOtp());
        // The OTP screen finishes with RESULT_OK once the server accepts the code.
        waitFor(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // Robolectric does not return results by itself. receiveResult hands back the OTP screen's
        // own intent, so it matches the caller's startActivityForResult request.
        shadowOf(caller).receiveResult(otp.getIntent(), Activity.RESULT_OK, null);
    }

    /** A verified sender's add form, with Canara Bank's T Nagar branch found by bank and branch. */
    private AddBeneficiaryYesBank addFormWithBranchFound() throws Exception {
        sender(SENDER, "HDFC0000060", true);
        MoneyDetailsFragmentYesBank dashboard = dashboard(SENDER);
        click(dashboard, R.id.BtnAddBeneficiary);
        AddBeneficiaryYesBank add = next(dashboard, AddBeneficiaryYesBank.class);
        click(add, R.id.radioSearchIFSC);
        AutoCompleteTextView branch = add.findViewById(R.id.autoCompleteBankBranch);
        // The branch list is loaded for the picked bank, and picking a branch then fetches its
        // IFSC.
        pick(add.findViewById(R.id.autoCompleteBankName), "CANARA BANK");
        waitFor(() -> branch.getAdapter() != null);
        pick(branch, "T NAGAR CHENNAI");
        waitFor(() -> text(add, R.id.edIfscCode).equals("CNRB0000955"));
        return add;
    }

    @Test
    public void addBeneficiaryFoundByBankAndBranchIsConfirmedByOtpAndTheFormCloses() throws Exception {
        AddBeneficiaryYesBank add = addFormWithBranchFound();
        type(add, R.id.edBeneficiaryName, "Kiran Patel");
        type(add, R.id.edBankAccountNumber, "555566667777");
        type(add, R.id.edConfirmAccountNumber, "555566667777");
        click(add, R.id.btnAddBeneficary);

        OTPVerifyBeneficiaryActivity otp = next(add, OTPVerifyBeneficiaryActivity.class);
        assertEquals("Enter the OTP sent to " + SENDER, text(otp, R.id.otpMessage));
        // The OTP confirms the addition. A toast names the beneficiary, and the add form closes
        // itself.
        confirm(add, otp);
        assertEquals("Beneficiary Kiran Patel added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The new beneficiary follows the registration one at index 0, with the bank, IFSC and
        // verified flag found by branch.
        JSONObject added = benesAtServer(SENDER).getJSONObject(1);
        assertEquals("CANARA BANK 555566667777 CNRB0000955 true", added.getString("BENE_BANKNAME") + " "
                + added.getString("BANK_ACCOUNTNO") + " " + added.getString("BANKIFSC_CODE") + " " + added.getBoolean("BENE_OTP_VERIFIED"));
    }

    @Test
    public void addBeneficiaryBranchLookupThatFailsClearsTheEarlierBranchIfsc() throws Exception {
        AddBeneficiaryYesBank add = addFormWithBranchFound();
        // With the server stopped, the next branch lookup fails.
        server.stop();
        pick(add.findViewById(R.id.autoCompleteBankBranch), "JAYANAGAR BENGALURU");
        // The failed lookup must empty the IFSC field, not keep the earlier branch's code, and the
        // hint then says no IFSC was found.
        waitFor(() -> text(add, R.id.edIfscCode).isEmpty());
        assertEquals("No IFSC Found", ((EditText) add.findViewById(R.id.edIfscCode)).getHint().toString());
    }

    @Test
    public void addBeneficiaryFormRulesMasterListRefusalAndOtpScreen() throws Exception {
        sender(SENDER, "HDFC0000060", true);
        MoneyDetailsFragmentYesBank dashboard = dashboard(SENDER);
        click(dashboard, R.id.BtnAddBeneficiary);
        AddBeneficiaryYesBank add = next(dashboard, AddBeneficiaryYesBank.class);

        click(add, R.id.btnAddBeneficary);
        assertEquals("Enter Beneficary Name", error(add, R.id.edBeneficiaryName));
        type(add, R.id.edBeneficiaryName, "Ravi");
        click(add, R.id.btnAddBeneficary);
        // A 4-character name is refused; "Ravi Shah" below passes, so at least 5 characters are
        // needed.
        assertEquals("Name Should have  5 character", error(add, R.id.edBeneficiaryName));
        type(add, R.id.edBeneficiaryName, "Ravi Shah");
        click(add, R.id.btnAddBeneficary);
        assertEquals("Enter Acount Number", error(add, R.id.edBankAccountNumber));
        type(add, R.id.edBankAccountNumber, "123456789012");
        type(add, R.id.edConfirmAccountNumber, "123456789099");
        click(add, R.id.btnAddBeneficary);
        assertEquals("Acount Number not match", error(add, R.id.edConfirmAccountNumber));
        type(add, R.id.edConfirmAccountNumber, "123456789012");
        click(add, R.id.btnAddBeneficary);
        assertEquals("Enter IFSC Code", error(add, R.id.edIfscCode));

        // The master list gives the bank's IFSC; the same account there is already a beneficiary.
        click(add, R.id.radioButtonMasterIFSC);
        AutoCompleteTextView master = add.findViewById(R.id.autoCompleteMasterIFSC);
        waitFor(() -> master.getAdapter() != null);
        pick(master, "HDFC BANK");
        // The master list gives the same IFSC the sender's first beneficiary was registered with.
        assertEquals("HDFC0000060", text(add, R.id.edIfscCode));
        click(add, R.id.btnAddBeneficary);
        // The same account and IFSC as the existing beneficiary are refused by the server, and no
        // OTP screen starts.
        awaitDialog("Failure: Beneficiary already added");
        assertNull(started(add));

        // Another account goes on to its OTP; a wrong code is refused, and going back keeps the form.
        type(add, R.id.edBankAccountNumber, "123456789013");
        type(add, R.id.edConfirmAccountNumber, "123456789013");
        click(add, R.id.btnAddBeneficary);
        OTPVerifyBeneficiaryActivity otp = next(add, OTPVerifyBeneficiaryActivity.class);
        click(otp, R.id.resendLayout);
        // The beneficiary OTP screen says "OTP sent to" on resend, whereas the sender OTP screen
        // says "OTP resent to".
        awaitToast("OTP sent to " + SENDER);
        enterOtp(otp, wrong(server.lastOtp()));
        awaitDialog("Failure: Invalid OTP");
        // The edit icon closes the OTP screen. Its result is handed back by hand, and the add form
        // stays open for changes.
        otp.findViewById(R.id.imageViewEdit).performClick();
        assertTrue(otp.isFinishing());
        shadowOf(add).receiveResult(otp.getIntent(), shadowOf(otp).getResultCode(), null);
        assertFalse(add.isFinishing());
        // The new beneficiary exists at the server before its OTP, but stays unverified.
        assertFalse(benesAtServer(SENDER).getJSONObject(1).getBoolean("BENE_OTP_VERIFIED"));
    }

    @Test
    public void beneficiaryListValidatesVerifiesOtpDeletesAndTransfers() throws Exception {
        sender(SENDER, "HDFC0000060", true);
        // Registered without confirmation, this second beneficiary is waiting for its OTP.
        yes("recipientregistration", "MobileNo", SENDER, "BeneName", "Kiran Patel",
                "BeneAccountno", "555566667777", "IFSC", "CNRB0000955");
        MoneyDetailsFragmentYesBank dashboard = dashboard(SENDER);
        ViewBeneficaryListActivityYesBank list = beneficiaries(dashboard, 2);
        ListView rows = list.findViewById(R.id.listView);
        assertEquals("Kiran Patel", ((TextView) rows.getChildAt(1).findViewById(R.id.textViewCustomerName)).getText().toString());
        // The account row shows the account number with the IFSC in brackets.
        assertEquals("555566667777(CNRB0000955)", ((TextView) rows.getChildAt(1).findViewById(R.id.textViewAccountNumber)).getText().toString());

        // Validate: offered while the account is not verified.
        PopupMenu menu = options(list, 0);
        // Verify OTP is disabled for the first beneficiary, which its registration OTP already
        // confirmed.
        assertFalse(menu.getMenu().findItem(R.id.actionVerifyOTP).isEnabled());
        choose(menu, R.id.actionValidate);
        awaitDialog("Success: Account 123456789012 verified: Ravi Shah");
        // Validate marks the account as verified at the server and shows the account holder's
        // name.
        assertTrue(benesAtServer(SENDER).getJSONObject(0).getBoolean("IS_BENEVERIFIED"));

        // Verify OTP: the pending beneficiary is confirmed and the list reloads.
        menu = options(list, 1);
        assertTrue(menu.getMenu().findItem(R.id.actionVerifyOTP).isEnabled());
        choose(menu, R.id.actionVerifyOTP);
        confirm(list, next(list, OTPVerifyBeneficiaryActivity.class));
        // options reopens the popup on each poll, so the wait sees the reloaded rows. The
        // confirmed beneficiary no longer offers Verify OTP.
        waitFor(() -> rows.getChildCount() == 2 && !options(list, 1).getMenu().findItem(R.id.actionVerifyOTP).isEnabled());
        // Once validated, the first beneficiary no longer offers Validate.
        assertFalse(options(list, 0).getMenu().findItem(R.id.actionValidate).isEnabled());

        // Delete with OTP: the list reloads without the row.
        choose(options(list, 1), R.id.action_delete);
        // Deleting also goes through an OTP, and the list reloads with one row.
        confirm(list, next(list, OTPVerifyBeneficiaryActivity.class));
        waitFor(() -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() == 1);
        assertEquals(1, benesAtServer(SENDER).length());

        choose(options(list, 0), R.id.actionTransfer);
        Intent transfer = started(list);
        assertEquals(FundTransferActivityYesBank.class.getName(), transfer.getComponent().getClassName());
        // Transfer passes the chosen beneficiary to the transfer screen as the TRANSFERBEN
        // parcelable.
        assertEquals("Ravi Shah", ((BENEFICIARYDATum) transfer.getParcelableExtra("TRANSFERBEN")).getBENENAME());
    }

    @Test
    public void verifyOtpConfirmsTheTappedBeneficiaryOfTwoWaiting() throws Exception {
        sender(SENDER, "HDFC0000060", true);
        // Two beneficiaries are registered unconfirmed, so two are waiting for an OTP behind the
        // confirmed one.
        for (String[] bene : new String[][]{{"Kiran Patel", "555566667777"}, {"Meena Iyer", "888899990000"}}) {
            yes("recipientregistration", "MobileNo", SENDER, "BeneName", bene[0],
                    "BeneAccountno", bene[1], "IFSC", "CNRB0000955");
        }
        ViewBeneficaryListActivityYesBank list = beneficiaries(dashboard(SENDER), 3);
        choose(options(list, 1), R.id.actionVerifyOTP);
        confirm(list, next(list, OTPVerifyBeneficiaryActivity.class));
        JSONArray benes = benesAtServer(SENDER);
        // Tapping row 1 confirms only the beneficiary at index 1; the one at index 2 stays
        // unverified.
        assertEquals("Kiran Patel", benes.getJSONObject(1).getString("BENE_NAME"));
        assertTrue(benes.getJSONObject(1).getBoolean("BENE_OTP_VERIFIED"));
        assertFalse(benes.getJSONObject(2).getBoolean("BENE_OTP_VERIFIED"));
    }

    @Test
    public void deleteThatCannotReachTheServerShowsWhyInPlaceOfTheList() throws Exception {
        sender(SENDER, "HDFC0000060", true);
        ViewBeneficaryListActivityYesBank list = beneficiaries(dashboard(SENDER), 1);
        // The server is stopped after the list has loaded, so the delete request fails.
        server.stop();
        choose(options(list, 0), R.id.action_delete);
        TextView empty = list.findViewById(R.id.txtEmptyView);
        // The failure text replaces the list: the empty view shows it and the list is hidden.
        waitFor(() -> "Network is down! Try Again...".equals(empty.getText().toString()));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.listView).getVisibility());
    }

    // ------------------------------------------------------------------ transfer, report and refund

    /** The transfer screen for the first beneficiary, reached from the dashboard's list. */
    FundTransferActivityYesBank transferScreen(MoneyDetailsFragmentYesBank dashboard) {
        // This expects the sender to have exactly one beneficiary, because the list wait counts
        // one row.
        ViewBeneficaryListActivityYesBank list = beneficiaries(dashboard, 1);
        choose(options(list, 0), R.id.actionTransfer);
        return next(list, FundTransferActivityYesBank.class);
    }

    static void send(FundTransferActivityYesBank transfer, String amount) {
        type(transfer, R.id.editAmount, amount);
        click(transfer, R.id.btnTransfer);
    }

    @Test
    public void transferByImpsAndNeftDebitsWalletAndSenderLimit() throws Exception {
        // The transfer screen shows the sender, the receiver, and the bank with the account
        // number.
        sender(SENDER, "HDFC0000060", true);
        FundTransferActivityYesBank transfer = transferScreen(dashboard(SENDER));
        assertEquals("Asha", text(transfer, R.id.textViewSenderName));
        assertEquals("Ravi Shah", text(transfer, R.id.textViewReceiverName));
        assertEquals("HDFC BANK | 123456789012", text(transfer, R.id.textViewReceiverDetails));

        send(transfer, "100");
        // IMPS is used by default. The bank reference varies, so only the start of the message is
        // matched.
        waitFor(() -> shown() != null && shown().startsWith("Success: Rs 100 sent to Ravi Shah by IMPS. Bank reference "));
        click(transfer, R.id.llTransferTypeNEFT);
        send(transfer, "250");
        waitFor(() -> shown() != null && shown().startsWith("Success: Rs 250 sent to Ravi Shah by NEFT. Bank reference "));

        // The wallet pays both transfers: 1000 less 100 less 250 gives 650.
        assertEquals(650, server.member("demo").main, 0.001);
        // The sender limit also drops: 25000 less 350 gives 24650.00.
        assertEquals("24650.00", yes("sendervalidate", "MobileNo", SENDER).getJSONObject("Data").getString("SENDER_AVAILBAL"));
    }

    @Test
    public void transferAmountChecksAndRefusals() throws Exception {
        sender(SENDER, "HDFC0000060", true);
        FundTransferActivityYesBank transfer = transferScreen(dashboard(SENDER));
        click(transfer, R.id.btnTransfer);
        // An empty amount is caught on the device with a toast.
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        String limits = "Response: Can't process as Bank minimum Transaction limit is 10.0 Rs. and maximum transaction limit is 50000.0 Rs";
        // The limits dialog is read without waiting, so these amounts are refused on the device. A
        // 21-digit amount gets the same dialog as 9 (under 10) and 50001 (over 50000).
        send(transfer, "100000000000000000000");
        assertEquals(limits, shown());
        send(transfer, "9");
        assertEquals(limits, shown());
        send(transfer, "50001");
        assertEquals(limits, shown());
        send(transfer, "2000");
        // 2000 is within the limits but more than the wallet's 1000. The server refuses it and the
        // wallet is not debited.
        awaitDialog("Failed: Insufficient wallet balance: available Rs 1000.00");
        assertEquals(1000, server.member("demo").main, 0.001);
    }

    @Test
    public void reportListsTransfersAndRefundsTheFailedOneByOtp() throws Exception {
        sender(SENDER, "HDFC0000060", true);
        // A second beneficiary is registered and confirmed with this IFSC; its Data gives the
        // RGCode and Beneid for the confirmation.
        JSONObject unlisted = yes("recipientregistration", "MobileNo", SENDER, "BeneName", "Kiran Patel",
                "BeneAccountno", "555566667777", "IFSC", "ABCD0123456").getJSONObject("Data");
        yes("recipientconfirmation", "MobileNo", SENDER, "OTP", server.lastOtp(), "RGCode", unlisted.getString("RGCode"), "Beneid", unlisted.getString("Beneid"));
        JSONArray benes = benesAtServer(SENDER);
        // Index 0 gets 100 and index 1 gets 300, both by IMPS.
        for (int i = 0; i < 2; i++) {
            yes("Moneytransfer", "MobileNo", SENDER, "BeneId", benes.getJSONObject(i).getString("BENE_ID"),
                    "PaymentType", "IMPS", "Amount", i == 0 ? "100" : "300");
        }
        // The wallet pays both: 1000 less 400 gives 600, including the transfer that fails.
        assertEquals(600, server.member("demo").main, 0.001);

        MoneyDetailsFragmentYesBank dashboard = dashboard(SENDER);
        click(dashboard, R.id.BtnMoneyTransferHistory);
        MOneyReportYesBank report = next(dashboard, MOneyReportYesBank.class);
        RecyclerView rows = report.findViewById(R.id.my_recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View done = row(rows, 1);
        assertEquals("SUCCESS HDFC BANK", text(done, R.id.txtStatus) + " " + text(done, R.id.TxtBankName));
        // The successful transfer offers no refund.
        assertEquals(View.GONE, done.findViewById(R.id.txtRefundAvailable).getVisibility());
        // The report lists the newest transfer first: row 0 is the 300 to the second beneficiary,
        // marked FAILED.
        View failed = row(rows, 0);
        assertEquals("FAILED Kiran Patel Rs. 300.00", text(failed, R.id.txtStatus) + " " + text(failed, R.id.TXtBeneName) + " " + text(failed, R.id.txtAmount));

        failed.findViewById(R.id.txtRefundAvailable).performClick();
        // Tapping refund opens an alert titled Confirm OTP, and the wait matches that title so an
        // earlier alert is not taken.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Confirm OTP".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        android.app.AlertDialog otp = ShadowAlertDialog.getLatestAlertDialog();
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        // Verifying with an empty code sets an error on the code field and sends nothing.
        assertEquals("Enter OTP", ((EditText) otp.findViewById(R.id.otpET)).getError().toString());
        ((EditText) otp.findViewById(R.id.otpET)).setText(server.lastOtp());
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        // With the right code, the 300 goes back: 600 plus 300 gives the 900 asserted below.
        awaitDialog("Success: Rs 300.00 refunded to your wallet");
        assertFalse(otp.isShowing());
        // The report reloads with the row marked REFUNDED and no refund option left.
        waitFor(() -> rows.getAdapter() != null && text(row(rows, 0), R.id.txtStatus).equals("REFUNDED"));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.txtRefundAvailable).getVisibility());
        assertEquals(900, server.member("demo").main, 0.001);
    }

    @Test
    public void reportDatePickersQueryTheChosenRange() throws Exception {
        sender(SENDER, "HDFC0000060", true);
        String beneId = benesAtServer(SENDER).getJSONObject(0).getString("BENE_ID");
        // The one transfer is made today.
        yes("Moneytransfer", "MobileNo", SENDER, "BeneId", beneId, "PaymentType", "IMPS", "Amount", "100");
        MoneyDetailsFragmentYesBank dashboard = dashboard(SENDER);
        click(dashboard, R.id.BtnMoneyTransferHistory);
        MOneyReportYesBank report = next(dashboard, MOneyReportYesBank.class);
        RecyclerView rows = report.findViewById(R.id.my_recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        Calendar day = Calendar.getInstance();
        // The range runs from nine days ago to two days ago (minus 9, then plus 7), which leaves
        // out today.
        day.add(Calendar.DAY_OF_MONTH, -9);
        pick(report, R.id.fromDate, day);
        day.add(Calendar.DAY_OF_MONTH, 7);
        pick(report, R.id.toDate, day);
        // The to field shows the picked day as MM/dd/yyyy.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime()), text(report, R.id.toDate));
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // Adding 2 brings the to date back to today, and the transfer is listed again.
        day.add(Calendar.DAY_OF_MONTH, 2);
        pick(report, R.id.toDate, day);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    /** The report row at this position, scrolled into view. */
    static View row(RecyclerView rows, int position) {
        // Scrolling first makes the list bind a holder for the position, and the wait covers the
        // layout pass.
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a day in the date picker the field opens, as a user taps a day and OK. */
    static void pick(MOneyReportYesBank report, int field, Calendar day) {
        click(report, field);
        // The picker is a framework fragment, so its transaction is run on the activity's
        // framework fragment manager before it is looked up by tag.
        report.getFragmentManager().executePendingTransactions();
        DatePickerDialog dpd = (DatePickerDialog) report.getFragmentManager().findFragmentByTag("Datepickerdialog");
        dpd.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dpd.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // Pending transactions and a looper idle let the OK dismissal and the new range query
        // start before the caller waits on rows.
        report.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }
}
