/*
 * Shows the signed-in sender's dashboard: a greeting, the remaining remittance limit, the balance,
 * and three buttons that open the add-beneficiary, beneficiary-list and transfer-report screens.
 * On creation it fills the labels only from preference values that MoneyLoginActivityYesBank saved
 * on a successful login, so no network call is made until the user taps the refresh menu item.
 * Refresh runs getUserDetails, which asks RestServiceYesBank for the sender again and passes the
 * two returned amounts to setUserData, the one method that writes both amount labels. Refreshed
 * amounts are shown but not written back to preferences.
 */
package com.velbefen.money_transfer_yesbank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velbefen.R;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_yesbank.AddBeneficiaryYesBank;
import com.velbefen.money_transfer_yesbank.RestServiceYesBank;
import com.velbefen.money_transfer_yesbank.pojo.loginyesbank.YesBankMoneyLogin;
import com.velbefen.utils.RestCallback;

public class MoneyDetailsFragmentYesBank extends AppCompatActivity implements View.OnClickListener {


    private TextView mMobilenumbertxt;
    private TextView mMDate;
    private TextView mTxtRemitanceLimit;
    private TextView mTxtBalance;

    private CardView mCVaddbeneficiary;
    private Button mBtnAddBeneficiary;

    private CardView mCVselectbeneficiary;
    private Button mBtnSelectBeneficiary;

    private CardView mCVHistory;
    private Button mBtnMoneyTransferHistory;
    private CardView mMoneyTransferBalanceInfo;
    Context mContext;
    PrefUtils prefUtils;
    /**
     * Created with the activity and reused for every refresh request.
     */
    private RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_dashboard);
        bindViews();
    }


    private void bindViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle("Money Transfer");
        setSupportActionBar(toolbar);
        mMoneyTransferBalanceInfo = (CardView) findViewById(R.id.moneyTransferBalanceInfo);
        mMobilenumbertxt = (TextView) findViewById(R.id.mobilenumbertxt);
        mMDate = (TextView) findViewById(R.id.mDate);
        mTxtRemitanceLimit = (TextView) findViewById(R.id.TxtRemitanceLimit);
        mTxtBalance = (TextView) findViewById(R.id.TxtBalance);


        mCVaddbeneficiary = (CardView) findViewById(R.id.CVaddbeneficiary);
        mBtnAddBeneficiary = (Button) findViewById(R.id.BtnAddBeneficiary);


        mCVselectbeneficiary = (CardView) findViewById(R.id.CVselectbeneficiary);
        mBtnSelectBeneficiary = (Button) findViewById(R.id.BtnSelectBeneficiary);


        mCVHistory = (CardView) findViewById(R.id.CVHistory);
        mBtnMoneyTransferHistory = (Button) findViewById(R.id.BtnMoneyTransferHistory);


        mBtnAddBeneficiary.setOnClickListener(this);
        mBtnSelectBeneficiary.setOnClickListener(this);
        mBtnMoneyTransferHistory.setOnClickListener(this);
        // Builds the greeting from the stored title and first name; a missing key gives an empty
        // string, so the text can end in blanks.
        mMobilenumbertxt.setText("Welcome back , "+PrefUtils.getFromPrefs(mContext,"SENDERTITLE","")+" "+ PrefUtils.getFromPrefs(mContext, "YSEBANKFIRSTNAME",""));

        // Both amounts are strings saved at login: SENDERTOTALLIMIT holds the monthly balance and
        // SENDERREMAININGLIMIT the available balance.
        String total=PrefUtils.getFromPrefs(mContext,"SENDERTOTALLIMIT","");
        String available=PrefUtils.getFromPrefs(mContext,"SENDERREMAININGLIMIT","");

        setUserData(total, available);


    }

    /**
     * Prefixes each amount with the Rs string resource and a space. The total goes to the balance
     * label and the remaining limit to the remittance-limit label, so total "25000" and remaining
     * "10000" show 10000 as the limit and 25000 as the balance. An empty string shows only the
     * prefix.
     */
    private void setUserData(String totalAmount, String remainingLimit) {
        mTxtRemitanceLimit.setText(getResources().getString(R.string.Rs) + " " + remainingLimit);
        mTxtBalance.setText(getResources().getString(R.string.Rs) + " " + totalAmount);
    }

    /**
     * Sends the stored account userName and password with the sender id saved under
     * YSEBANUSERNAME, then passes the monthly and available balances to setUserData in the same
     * order used at login.
     */
    private void getUserDetails(String userName) {
        restServiceYesBank.getUserDetails(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),PrefUtils.getFromPrefs(mContext, "YSEBANUSERNAME", ""),
                new RestCallback<YesBankMoneyLogin>() {

                    @Override
                    public void success(YesBankMoneyLogin moneyLoginCheck) {
                        setUserData(moneyLoginCheck.getData().getSENDERMONTHLYBAL(), moneyLoginCheck.getData().getSENDERAVAILBAL());
                    }

                    // No progress dialog is shown on this screen, so an invalid response leaves
                    // the labels unchanged.
                    @Override
                    public void invalid() {

                    }

                    @Override
                    public void failure(String errorMessage) {
                        // Failures only show a toast; the previous amounts stay on screen.
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Each button starts its screen on top of this one, leaving this activity on the back
        // stack.
        switch (view.getId()) {

            case R.id.BtnAddBeneficiary:
                startActivity(new Intent(mContext, AddBeneficiaryYesBank.class));
                break;
            case R.id.BtnSelectBeneficiary:
                startActivity(new Intent(mContext, ViewBeneficaryListActivityYesBank.class));
                break;
            case R.id.BtnMoneyTransferHistory:
                startActivity(new Intent(mContext, MOneyReportYesBank.class));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the refresh item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow arrives as android.R.id.home and closes the dashboard.
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_refresh:
                getUserDetails(PrefUtils.getFromPrefs(mContext, "YSEBANUSERNAME",""));
                break;
            default:
                // Unhandled items let the superclass decide the return value; handled ones return
                // true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
