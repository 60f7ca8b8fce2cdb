/*
 * Shows the Yes Bank transfer history for a date range and reloads it when an end date is picked
 * or a refund is confirmed. bindViews sets both date fields to today and loads that day at once.
 * Picking a start date only updates its field and hides the list; picking an end date updates its
 * field and fetches for the dates then shown in both fields. getMoneyHistory reads the credentials
 * from stored preferences, sends the two MM/dd/yyyy strings to RestServiceYesBank, and fills a new
 * adapter with the rows in reversed order, or shows the empty view with a message.
 */
package com.velbefen.money_transfer_yesbank.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_yesbank.RestServiceYesBank;
import com.velbefen.money_transfer_yesbank.adapter.YesBankMoneyHistoryRecyclerAdapter;
import com.velbefen.money_transfer_yesbank.pojo.history.MoneyReportYesBank;
import com.velbefen.money_transfer_yesbank.pojo.history.MoneyReportYesBankData;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.SimpleDividerItemDecoration;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MOneyReportYesBank extends AppCompatActivity implements View.OnClickListener, YesBankMoneyHistoryRecyclerAdapter.RefundTrsndstion {

    Context mContext;
    /**
     * myCalendar holds the moment the activity was created; it seeds both labels, opens both
     * pickers and caps the latest date that can be picked.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * These two follow the picker choices, but the request reads the text fields, which
     * updateLabel sets from them right after each pick.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    YesBankMoneyHistoryRecyclerAdapter yesBankMoneyHistoryRecyclerAdapter;
    PrefUtils prefs;
    private EditText mFromDate;
    private EditText mToDate;
    private TextView mEmpty_view;
    private ProgressBar mRegistrationProgressBar;
    private RecyclerView mMy_recycler_view;
    private LinearLayoutManager mLayoutManager;
    /**
     * A new start date hides the list and fetches nothing; the list comes back only when an end
     * date is picked, which loads the new range.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mMy_recycler_view.setVisibility(View.GONE);
            updateLabel(mFromDate, myFromCalender);

        }
    };
    /**
     * Picking an end date fetches at once, using whatever start date the from field shows, even if
     * it was never changed.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(mToDate, myToCalender);
            getMoneyHistory(mFromDate.getText().toString().trim(),mToDate.getText().toString().trim());

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_history_yes_bank);
        bindViews();
    }

    /**
     * Called once from onCreate after setContentView, since the lookups here search that layout.
     */
    private void bindViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("Money History");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MOneyReportYesBank.this.finish();
                }
            });
        }
        mFromDate = (EditText) findViewById(R.id.fromDate);
        mToDate = (EditText) findViewById(R.id.toDate);
        mRegistrationProgressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        mFromDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(MOneyReportYesBank.this);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        SimpleDividerItemDecoration simpleDividerItemDecoration = new SimpleDividerItemDecoration(MOneyReportYesBank.this);
        mMy_recycler_view.addItemDecoration(simpleDividerItemDecoration);

        // Both fields start at today's date, so the first load below asks for a single day.
        updateLabel(mFromDate, myCalendar);
        updateLabel(mToDate, myCalendar);
        mFromDate.setVisibility(View.VISIBLE);
        mToDate.setVisibility(View.VISIBLE);
        getMoneyHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());

    }


    /**
     * Each call shows its own progress dialog and builds a fresh service object; every callback
     * path dismisses that dialog and hides the inline progress bar.
     */
    private void getMoneyHistory(String fromdate, String todate) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(MOneyReportYesBank.this);
        progressDialog.show();
        RestServiceYesBank restServiceYesBank = new RestServiceYesBank();
        // The login name, password and stored Yes Bank user name come from preferences, and the
        // dates go as the MM/dd/yyyy text of the two fields.
        restServiceYesBank.getMoneyHistory(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "YSEBANUSERNAME", ""), fromdate, todate, new RestCallback<MoneyReportYesBank>() {
            @Override
            public void success(MoneyReportYesBank moneyReport) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                mRegistrationProgressBar.setVisibility(View.GONE);
                // Only the exact status "Success" shows the list; any other status falls to the
                // empty view.
                if (moneyReport.getStatus().equals("Success")) {
                    mEmpty_view.setVisibility(View.GONE);
                    mMy_recycler_view.setVisibility(View.VISIBLE);

                    List<MoneyReportYesBankData> transDetails = moneyReport.getData();
                    // reverse works in place on the list from the reply, so the adapter shows the
                    // rows in the opposite order to the one received: a reply of A, B, C lists C
                    // first.
                    Collections.reverse(transDetails);
                    // A new adapter is built for each reply, with this activity passed as the
                    // listener whose getRefund reloads the report.
                    yesBankMoneyHistoryRecyclerAdapter = new YesBankMoneyHistoryRecyclerAdapter(mContext, transDetails, MOneyReportYesBank.this);
                    mMy_recycler_view.setAdapter(yesBankMoneyHistoryRecyclerAdapter);

                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The empty view's text is reset, as an earlier failure may have replaced it.
                    mEmpty_view.setText("No records found");
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mMy_recycler_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void invalid() {
                // invalid hides the spinners but leaves the list and empty view as the last reply
                // set them.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mRegistrationProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void failure(String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mRegistrationProgressBar.setVisibility(View.GONE);
                mEmpty_view.setVisibility(View.VISIBLE);
                // The error text replaces the empty view's text until a later reply without records
                // resets it.
                mEmpty_view.setText(errorMessage);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fromDate:
                //Create the DatePickerDialog instance
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        myDatePickerDialogStartDate,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                );

                // Both pickers open at today's date, not at the date last chosen, and setMaxDate
                // stops any day after today from being picked.
                dpd.show(getFragmentManager(), "Datepickerdialog");
                dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    dpd.setMaxDate(myCalendar);
                }
                break;

            case R.id.toDate:
                //Create the DatePickerDialog instance
                DatePickerDialog datePickerEndDialog = DatePickerDialog.newInstance(
                        myDatePickerDialogEndDate,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                );

                datePickerEndDialog.show(getFragmentManager(), "Datepickerdialog");
                datePickerEndDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    datePickerEndDialog.setMaxDate(myCalendar);
                }
                break;
        }
    }


    /**
     * Formats with Locale.US so the digits stay ASCII whatever the device language; single-digit
     * parts are zero-padded, so March becomes "03".
     */
    private void updateLabel(EditText ed_date, Calendar mycalendar) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        ed_date.setText(sdf.format(mycalendar.getTime()));
    }

    /**
     * A confirmed refund reloads the report for the dates shown.
     */
    @Override
    public void getRefund() {
        getMoneyHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
    }
}
