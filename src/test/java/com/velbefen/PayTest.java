/*
 * Drives the payment screens end to end under Robolectric, against the `server` object from
 * AppTestBase. fromTile logs in the demo member, taps a dashboard tile on MainActivity and builds
 * whichever activity that tap started. payPayee carries this on through the payee lookup to a
 * ready SendMoneyActivity. The tests then type an amount and remarks and press transfer. They
 * check the dialog text, the balances the server holds, and the last wallet history rows fetched
 * through the app's own RestService. Every asynchronous step is awaited with waitFor, so each
 * assertion runs only after the condition it depends on has come true.
 */
package com.velbefen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velbefen.activities.SendMoneyActivity;
import com.velbefen.pojo.billing_history.BillingData;
import com.velbefen.pojo.billing_history.BillingSummary;
import com.velbefen.qrcode.AcceptPaymentActivity;
import com.velbefen.qrcode.ScanAndPayActivity;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accept payment (my code as text and QR) and scan and pay (payee lookup, balance check, transfer). */
public class PayTest extends AppTestBase {

    /** The activity a dashboard tile of a logged-in demo member starts. */
    private <T extends android.app.Activity> T fromTile(int tile, Class<T> type) {
        // Credentials are stored before MainActivity is built, so the tile click runs with a
        // logged-in member in place.
        loggedInAs("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, tile);
        Intent intent = started(main);
        // The class check fails here, before any build, if the tile started a different screen.
        // The same intent is then handed to buildActivity so the new activity receives its extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void acceptPaymentShowsMyCodeAsTextAndQr() throws Exception {
        AcceptPaymentActivity accept = fromTile(R.id.linearLayoutAccept, AcceptPaymentActivity.class);
        assertEquals("demo", ((TextView) accept.findViewById(R.id.txtPaymentCode)).getText().toString());

        // The cast to BitmapDrawable requires the view to hold a bitmap. Any other drawable fails
        // the test with a ClassCastException.
        Bitmap qr = ((BitmapDrawable) ((ImageView) accept.findViewById(R.id.imgQrCode)).getDrawable()).getBitmap();
        // RGBLuminanceSource takes packed ARGB ints row by row. With the stride equal to the
        // width, pixel (x, y) lands at index y*width+x, so a 300×300 code fills 90,000 entries.
        // HybridBinarizer then reduces the luminance to black and white for QRCodeReader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // Decoding proves the image encodes the same code the text view shows, not just that some
        // image is present. decode throws when no QR code is found, which also fails the test.
        assertEquals("demo", new QRCodeReader().decode(image).getText());
    }

    private SendMoneyActivity payPayee() {
        ScanAndPayActivity scan = fromTile(R.id.linearLayoutPay, ScanAndPayActivity.class);
        ((EditText) scan.findViewById(R.id.edPayeeCode)).setText("payee");
        click(scan, R.id.btnFindPayee);
        // The lookup answers asynchronously, so this polls until a start is queued.
        // peekNextStartedActivity leaves the intent in place, so started(scan) still receives it
        // on the next line.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent intent = started(scan);
        assertEquals(SendMoneyActivity.class.getName(), intent.getComponent().getClassName());
        // The extras Name and userName carry the payee's display name and code into
        // SendMoneyActivity, which the transfer test reads back from its text views.
        assertEquals("Ravi Shah", intent.getStringExtra("Name"));
        assertEquals("payee", intent.getStringExtra("userName"));
        return Robolectric.buildActivity(SendMoneyActivity.class, intent).setup().get();
    }

    /** Title and message of the app's (support) alert dialog. */
    private static String message(Dialog dialog) {
        // Support-library dialogs put their title in appcompat's alertTitle view, not the platform
        // title id, while the message uses the platform id. The result is "Title: message", for
        // example "Warning: Sorry You dont have sufficient fund ..! want to add more ??".
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText() + ": "
                + ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    /** The member's last wallet report row, read through the app's own service. */
    private static String lastWalletRow(String user, String password) {
        // The list is filled from inside the callback, which can only capture effectively final
        // locals.
        List<BillingData> rows = new ArrayList<>();
        // Only success adds rows. On invalid or failure the list stays empty, so the wait that
        // follows never succeeds on those paths.
        new RestService().getWalletHistory(user, password, "", "", new RestCallback<BillingSummary>() {
            @Override
            public void success(BillingSummary summary) {
                rows.addAll(summary.getData());
            }

            @Override
            public void invalid() {
            }

            @Override
            public void failure(String errorMessage) {
            }
        });
        // The callback can arrive after getWalletHistory returns, so the rows are awaited rather
        // than read at once.
        waitFor(() -> !rows.isEmpty());
        BillingData last = rows.get(rows.size() - 1);
        // Formats the row as "type amount, old -> new". A debit of 250 from a balance of 1000
        // reads "Debit 250.00, 1000.00 -> 750.00".
        return last.getType() + " " + last.getAmount() + ", " + last.getOldBal() + " -> " + last.getNewBal();
    }

    @Test
    public void scanAndPayTransfersToThePayee() {
        SendMoneyActivity send = payPayee();
        assertEquals("Ravi Shah", ((TextView) send.findViewById(R.id.userNameTextView)).getText().toString());
        assertEquals("payee", ((TextView) send.findViewById(R.id.userNumberTextView)).getText().toString());

        ((EditText) send.findViewById(R.id.edAmount)).setText("250");
        ((EditText) send.findViewById(R.id.edRemarks)).setText("Lunch");
        click(send, R.id.btnTransfer);
        // The wait is for a support AlertDialog specifically, so a dialog of another class that is
        // showing during the transfer does not satisfy it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog done = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Success: Rs 250.00 sent to Ravi Shah (payee)", message(done));
        // The demo wallet goes from 1000 to 1000 − 250 = 750 and the payee's from 100 to 100 + 250
        // = 350. A delta of 0.001 absorbs floating-point rounding.
        assertEquals(750, server.member("demo").main, 0.001);
        assertEquals(350, server.member("payee").main, 0.001);
        assertEquals("Credit 250.00, 100.00 -> 350.00", lastWalletRow("payee", "payee123"));
        assertEquals("Debit 250.00, 1000.00 -> 750.00", lastWalletRow("demo", "demo123"));

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK may post its work to the main looper. Idling runs that work before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        Intent home = started(send);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // isFinishing shows the send screen closed itself after launching MainActivity, so Back
        // cannot return to a completed transfer.
        assertTrue(send.isFinishing());
    }

    @Test
    public void failedTransferShowsTheError() throws Exception {
        SendMoneyActivity send = payPayee();
        ((EditText) send.findViewById(R.id.edAmount)).setText("250");
        ((EditText) send.findViewById(R.id.edRemarks)).setText("Lunch");
        send.findViewById(R.id.btnTransfer).performClick();
        // The balance check is on its way to the stand-in. Every RestService shares the interface
        // made last, so one made now at a closed port carries the transfer that follows.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("velbefen.restUrl", "http://127.0.0.1:" + socket.getLocalPort() + "/api");
        }
        new RestService();

        waitFor(() -> messageDialog() != null);
        assertEquals("Error", shadowOf(messageDialog()).getTitle().toString());
        assertEquals("Network is down! Try Again...", shadowOf(messageDialog()).getMessage().toString());
        // Unchanged balances of 1000 and 100 show that no money moved on either side when the
        // transfer call failed.
        assertEquals(1000, server.member("demo").main, 0.001);
        assertEquals(100, server.member("payee").main, 0.001);
    }

    @Test
    public void payRulesEmptyFieldsInsufficientFundsAndUnknownPayee() {
        SendMoneyActivity send = payPayee();
        EditText amount = send.findViewById(R.id.edAmount);
        EditText remarks = send.findViewById(R.id.edRemarks);

        click(send, R.id.btnTransfer);
        // An empty amount is reported on the field itself, with no dialog and no network call.
        assertEquals("Enter amount", String.valueOf(amount.getError()));
        amount.setText("1500");
        click(send, R.id.btnTransfer);
        // Checks run in order, amount first and then remarks. Once the amount is filled, its error
        // is cleared and the remarks error appears instead.
        assertNull(amount.getError());
        assertEquals("Enter Remarks", String.valueOf(remarks.getError()));

        // More than the wallet's 1000: the balance check stops it before any transfer.
        remarks.setText("Rent");
        // With 1500 requested against a balance of 1000, the refusal comes from the balance check.
        click(send, R.id.btnTransfer);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("Warning: Sorry You dont have sufficient fund ..! want to add more ??", message(ShadowDialog.getLatestDialog()));
        assertEquals(1000, server.member("demo").main, 0.001);
        assertEquals(100, server.member("payee").main, 0.001);

        // The payee lookup: an empty code, then a code no member has.
        ScanAndPayActivity scan = Robolectric.buildActivity(ScanAndPayActivity.class).setup().get();
        EditText code = scan.findViewById(R.id.edPayeeCode);
        // An empty code is refused locally, on the field.
        click(scan, R.id.btnFindPayee);
        assertEquals("Enter Payee's code", String.valueOf(code.getError()));
        code.setText("nobody");
        click(scan, R.id.btnFindPayee);
        // A code no member has goes to the server, which answers with a Failure dialog naming the
        // code.
        waitFor(() -> messageDialog() != null);
        AlertDialog refused = messageDialog();
        assertEquals("Failure", shadowOf(refused).getTitle().toString());
        assertEquals("No member with user name nobody", shadowOf(refused).getMessage().toString());
        // getNextStartedActivity returns null, so the refused lookup launched no
        // SendMoneyActivity.
        assertNull(shadowOf(scan).getNextStartedActivity());
    }
}
