/*
 * Robolectric tests of the dashboard's Add Money panel and of the History screen's money and
 * wallet tabs. openAddMoney logs in as demo, opens the panel and waits for its balances, and the
 * tests then check the balances on screen and in the server's member record. twoMoves posts two
 * transactions straight to the server so that History has two rows. page, list and rows find each
 * tab's fragment and count its rows, counting zero while a list is hidden. One test binds the
 * wallet history adapter directly to check that a reused row holder is reset.
 */
package com.velbefen;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velbefen.activities.HistoryFragment;
import com.velbefen.adapter.reports.WalletHistoryRecyclerAdapter;
import com.velbefen.fragments.OrderHistory;
import com.velbefen.fragments.WalletSummaryFragment;
import com.velbefen.pojo.billing_history.BillingData;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Add Money (from the dashboard tile) and History (money and wallet tabs). */
public class WalletTest extends AppTestBase {

    private MainActivity openAddMoney() {
        loggedInAs("demo", "demo123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.linearLayoutAddMoney);
        TextView affiliate = activity.findViewById(R.id.affiliateBalance);
        // The affiliate balance ends in Rs.500.00 once the panel's balance request has answered;
        // the tests start from that balance.
        waitFor(() -> affiliate.getText().toString().endsWith("Rs.500.00"));
        return activity;
    }

    @Test
    public void addMoneyMovesAffiliateBalanceIntoWallet() {
        MainActivity activity = openAddMoney();
        // The shopping balance starts at Rs.300.00.
        assertEquals("Acos world Shopping Balance : Rs.300.00", text(activity.getWindow().getDecorView(), R.id.acosworldBalance));

        click(activity, R.id.txtAddHundred);
        click(activity, R.id.txtAddTwoHundred);
        // Quick-add buttons add to the amount: 100 plus 200 gives 300.
        assertEquals("300", ((EditText) activity.findViewById(R.id.edAmount)).getText().toString());
        click(activity, R.id.btnAddMoney);

        TextView affiliate = activity.findViewById(R.id.affiliateBalance);
        // The affiliate balance goes from 500 to 200 after moving 300.
        waitFor(() -> affiliate.getText().toString().equals("AcosPay Affailate Balance : Rs.200.00"));
        assertEquals("Rs 300.00 moved from your affiliate balance to your wallet", ShadowToast.getTextOfLatestToast());
        // The wallet goes from 1000 (the starting balance asserted in the next test) to 1300,
        // while the shopping balance stays 300.
        assertEquals(1300, server.member("demo").main, 0.001);
        assertEquals(300, server.member("demo").shopping, 0.001);
    }

    @Test
    public void addMoneyRulesEmptyAmountShoppingTypeAndRefusal() {
        MainActivity activity = openAddMoney();
        EditText amount = activity.findViewById(R.id.edAmount);

        click(activity, R.id.btnAddMoney);
        // String.valueOf turns a missing error into "null" instead of throwing, so a missing error
        // fails as a text mismatch.
        assertEquals("Enter Amount", String.valueOf(amount.getError()));

        // A typed amount is what the quick-add buttons add to.
        amount.setText("50");
        click(activity, R.id.txtAddFiveHundred);
        // 50 typed plus 500 from the button gives 550. The quick-add also clears the earlier
        // error.
        assertEquals("550", amount.getText().toString());
        assertEquals(null, amount.getError());

        // Choose the second row (shopping): more than the shopping balance is refused.
        RecyclerView types = activity.findViewById(R.id.purchaseCardpaymentListView1);
        // Row 1 of the payment-type list is the shopping balance. The looper idle lets the
        // selection take effect before Add is tapped.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        click(activity, R.id.btnAddMoney);
        // 550 is more than the shopping balance of 300, so the server refuses and the wallet stays
        // at 1000.
        waitFor(() -> "Insufficient shopping balance: available Rs 300.00".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, server.member("demo").main, 0.001);

        amount.setText("");
        click(activity, R.id.txtAddHundred);
        click(activity, R.id.btnAddMoney);
        TextView shopping = activity.findViewById(R.id.acosworldBalance);
        // An empty amount plus 100 gives 100, taken from shopping: 300 becomes 200. The affiliate
        // balance stays 500 and the wallet becomes 1100.
        waitFor(() -> shopping.getText().toString().equals("Acos world Shopping Balance : Rs.200.00"));
        assertEquals(500, server.member("demo").affiliate, 0.001);
        assertEquals(1100, server.member("demo").main, 0.001);
    }

    @Test
    public void addMoneyReplyAfterLeavingIsStillShown() {
        MainActivity activity = openAddMoney();
        ((EditText) activity.findViewById(R.id.edAmount)).setText("100");
        // This taps the view directly and then leaves at once, so the reply is still pending when
        // the panel closes.
        activity.findViewById(R.id.btnAddMoney).performClick();
        // Back leaves Add Money before the reply arrives.
        activity.onBackPressed();
        // With the panel gone its amount field no longer exists; the toast and the credit below
        // still happen.
        assertNull(activity.findViewById(R.id.edAmount));
        waitFor(() -> "Rs 100.00 moved from your affiliate balance to your wallet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1100, server.member("demo").main, 0.001);
    }

    @Test
    public void walletRowWithoutBalancesShowsNoneOfAnEarlierRow() {
        Gson gson = new Gson();
        // Gson accepts the single-quoted JSON here. The second row has no NewBal or OldBal.
        List<BillingData> data = Arrays.asList(
                gson.fromJson("{'Amount':50,'Date':'2024-01-02T10:00:00','Type':'Debit','TranId':'1002','NewBal':1150,'OldBal':1200,'TranType':'Wallet Transfer'}", BillingData.class),
                gson.fromJson("{'Amount':20,'Date':'2024-01-03T10:00:00','Type':'Credit','TranId':'1003','TranType':'Topup'}", BillingData.class));
        WalletHistoryRecyclerAdapter adapter = new WalletHistoryRecyclerAdapter(context, data);
        // The FrameLayout only serves as the parent for inflating the row, and view type 0 is the
        // only type used here.
        WalletHistoryRecyclerAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        // The closing balance shows as "CL " plus the NewBal with two decimals: 1150 becomes "CL
        // 1150.00".
        assertEquals("CL 1150.00", text(holder.itemView, R.id.txtClosingBalance));
        // The holder is reused for the row that has no balances.
        adapter.bindViewHolder(holder, 1);
        // Binding the row without balances onto the same holder must blank both balance texts, not
        // keep the earlier row's.
        assertEquals("", text(holder.itemView, R.id.txtClosingBalance));
        assertEquals("", text(holder.itemView, R.id.txtOpeningBalance));
    }

    private void twoMoves() throws Exception {
        // Two moves are posted with demo's credentials before any screen opens: an amount of 200,
        // then a transfer of 50 to member payee. They become the History rows, with the transfer
        // as the newest.
        post("/RequestService/GetWithdrawByAcosAffi", "UserName", "demo", "Password", "demo123", "Amount", "200");
        post("/RequestService/GetUserToUsermoneyTransfer", "UserName", "demo", "Password", "demo123",
                "CrUserName", "payee", "Amount", "50", "Remarks", "Tea");
    }

    private static <T extends Fragment> T page(HistoryFragment history, Class<T> type) {
        // Fragments are matched by exact class, so a subclass would not match. The tab pages must
        // already exist, or an AssertionError names the missing page.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    private static RecyclerView list(Fragment page) {
        // This needs the page's view, so it only works once the fragment has been laid out.
        return page.getView().findViewById(R.id.my_recycler_view);
    }

    private static int rows(Fragment page) {
        RecyclerView list = list(page);
        // A hidden list or one without an adapter counts as zero rows, so waits can see the empty
        // state as well as a loaded one.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    @Test
    public void historyShowsMoneyAndWalletTabsWithComplaint() throws Exception {
        twoMoves();
        loggedInAs("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.linearLayoutHistory);
        Intent intent = started(main);
        assertEquals(HistoryFragment.class.getName(), intent.getComponent().getClassName());
        // HistoryFragment is started and built as an activity.
        HistoryFragment history = Robolectric.buildActivity(HistoryFragment.class, intent).setup().get();

        TabLayout tabs = history.findViewById(R.id.historyTabs);
        assertEquals("Money History", tabs.getTabAt(0).getText().toString());
        assertEquals("Wallet", tabs.getTabAt(1).getText().toString());
        // With no SELECTEDITEM extra, History opens on the first tab.
        assertEquals(0, ((ViewPager) history.findViewById(R.id.viewpager)).getCurrentItem());

        OrderHistory money = page(history, OrderHistory.class);
        // The wait needs both rows counted and row 0 bound, because its views are read next.
        waitFor(() -> rows(money) == 2 && list(money).findViewHolderForAdapterPosition(0) != null);
        View latest = list(money).findViewHolderForAdapterPosition(0).itemView;
        // Row 0 is the newer move, the 50 transfer to payee, shown as "Rs. 50.00".
        assertEquals("payee", text(latest, R.id.r_phone_number));
        assertEquals("Wallet Transfer", text(latest, R.id.operatorNameTextView));
        assertEquals("Rs. 50.00", text(latest, R.id.amountTextView));
        assertEquals("Success", text(latest, R.id.statusTextVIew));
        View complain = latest.findViewById(R.id.ComplainTextView);
        assertEquals(View.VISIBLE, complain.getVisibility());
        complain.performClick();
        // The complaint is registered for 1002, the same transaction id the wallet tab shows as
        // its order number.
        waitFor(() -> "Complaint registered for 1002".equals(ShadowToast.getTextOfLatestToast()));

        tabs.getTabAt(1).select();
        // Selecting the tab only switches pages after the looper runs.
        ShadowLooper.idleMainLooper();
        WalletSummaryFragment wallet = page(history, WalletSummaryFragment.class);
        waitFor(() -> rows(wallet) == 2 && list(wallet).findViewHolderForAdapterPosition(0) != null);
        View debit = list(wallet).findViewHolderForAdapterPosition(0).itemView;
        // The trailing spaces are part of the order text the row displays.
        assertEquals("Order No #1002   ", text(debit, R.id.txtOrderDetails));
        assertEquals("Debit", text(debit, R.id.txtStatus));
        assertEquals("50.00", text(debit, R.id.txtAmount));
        assertEquals("OP 1200.00", text(debit, R.id.txtOpeningBalance));
        // Opening 1200 less the 50 debit gives a closing balance of 1150.
        assertEquals("CL 1150.00", text(debit, R.id.txtClosingBalance));
        assertEquals("T Type : Wallet Transfer", text(debit, R.id.txtOperatorName));
    }

    /** Picks a day in the date picker the field opens, as a user taps a day and OK. */
    private static void pick(HistoryFragment history, Fragment page, int id, Calendar day) {
        View field = page.getView().findViewById(id);
        // The field opens the picker. The looper idle and executePendingTransactions let the
        // picker's fragment be added before it is looked up by tag.
        field.performClick();
        ShadowLooper.idleMainLooper();
        history.getFragmentManager().executePendingTransactions();
        // The picker is registered with the activity's framework fragment manager under the tag
        // "Datepickerdialog".
        DatePickerDialog dpd = (DatePickerDialog) history.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // This selects the day as a tap would (Calendar months are zero-based, as the picker takes
        // them), and the OK button then confirms it.
        dpd.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dpd.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // Running pending transactions and idling again lets the dismissal and the date callback
        // reach the page before it is checked.
        history.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void historyRulesStartPageDateRangeAndRepeatedComplaint() throws Exception {
        twoMoves();
        loggedInAs("demo", "demo123");
        // SELECTEDITEM 1 opens History on the wallet tab.
        Intent intent = new Intent(context, HistoryFragment.class).putExtra("SELECTEDITEM", 1);
        HistoryFragment history = Robolectric.buildActivity(HistoryFragment.class, intent).setup().get();
        assertEquals(1, ((TabLayout) history.findViewById(R.id.historyTabs)).getSelectedTabPosition());

        WalletSummaryFragment wallet = page(history, WalletSummaryFragment.class);
        waitFor(() -> rows(wallet) == 2);
        // Seven days ago to yesterday leaves out today, when twoMoves posted both moves, so this
        // range must show no rows.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -7);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, -1);
        pick(history, wallet, R.id.fromDate, from);
        // Picking a from date leaves the to date empty; the query waits for both dates.
        assertEquals("", ((EditText) wallet.getView().findViewById(R.id.toDate)).getText().toString());
        pick(history, wallet, R.id.toDate, to);
        TextView empty = wallet.getView().findViewById(R.id.empty_view);
        // An empty range shows the empty view and hides the list, so rows counts zero.
        waitFor(() -> empty.getVisibility() == View.VISIBLE && rows(wallet) == 0);
        // Moving the to date to today brings both of today's moves back.
        pick(history, wallet, R.id.toDate, Calendar.getInstance());
        waitFor(() -> rows(wallet) == 2);

        // A second complaint on the same transaction is refused with the server's remarks.
        OrderHistory money = page(history, OrderHistory.class);
        waitFor(() -> rows(money) == 2 && list(money).findViewHolderForAdapterPosition(0) != null);
        View complain = list(money).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ComplainTextView);
        complain.performClick();
        waitFor(() -> "Complaint registered for 1002".equals(ShadowToast.getTextOfLatestToast()));
        // A second complaint on transaction 1002 gets the server's "already registered" remarks.
        complain.performClick();
        waitFor(() -> "A complaint is already registered for 1002".equals(ShadowToast.getTextOfLatestToast()));
    }
}
