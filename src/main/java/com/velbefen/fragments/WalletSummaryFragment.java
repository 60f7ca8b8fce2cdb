/*
 * Shows wallet transaction history for a date range chosen with two pickers. onCreateView lets
 * Butter Knife fill the view fields and date click handlers. bindViews then sets up the list,
 * fills both date fields with today's date and loads that one-day range. Choosing a from-date
 * clears the to-date and hides the list; choosing a to-date reloads using the two field texts.
 * loadHistory sends the stored user name and password with the MM/dd/yyyy strings through
 * RestService. Its callback swaps the progress bar for either the reversed result list or the
 * empty-state text.
 */
package com.velbefen.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbefen.R;
import com.velbefen.adapter.reports.WalletHistoryRecyclerAdapter;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.billing_history.BillingData;
import com.velbefen.pojo.billing_history.BillingSummary;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;
import com.velbefen.utils.SimpleDividerItemDecoration;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WalletSummaryFragment extends Fragment {

    @BindView(R.id.registrationProgressBar)
    ProgressBar mRegistrationProgressBar;
    @BindView(R.id.empty_view)
    TextView mEmpty_view;
    @BindView(R.id.my_recycler_view)
    RecyclerView mMy_recycler_view;
    @BindView(R.id.fromDate)
    EditText mFromDate;
    @BindView(R.id.toDate)
    EditText mToDate;
    Context mContext;
    PrefUtils prefs;
    /**
     * Captured when the fragment object is created. Both pickers open on this date and, on SDK
     * levels where the limit is set, cannot go past it.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Hold only the picked dates; the text fields, not these calendars, are what loadHistory
     * receives.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            // newInstance is given Calendar.MONTH directly, so monthOfYear uses the same
            // zero-based count and is stored back unchanged.
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // A new start date invalidates the previous range, so the end date is blanked and the
            // old list hidden until a new end date triggers a reload.
            mToDate.setText("");
            mMy_recycler_view.setVisibility(View.GONE);
            updateLabel(mFromDate, myFromCalender);
        }

    };
    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(mToDate, myToCalender);
            // Picking the end date is the only user action that fetches data. The from-date text
            // is whatever was last shown, which is today's date if it was never changed.
            loadHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
        }
    };
    WalletHistoryRecyclerAdapter walletHistoryRecyclerAdapter;
    public List<BillingData> billingSummaryList;

    private LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.transaction_history, container, false);
        ButterKnife.bind(this, rootView);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        mContext = getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());

        mRegistrationProgressBar.setVisibility(View.GONE);

        mMy_recycler_view.setLayoutManager(mLayoutManager);

        mFromDate.setVisibility(View.VISIBLE);
        mToDate.setVisibility(View.VISIBLE);

        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        // Both labels come from one calendar, so the first request covers only the current day,
        // with identical from and to strings.
        Calendar myInitialCalender = Calendar.getInstance();
        updateLabel(mFromDate, myInitialCalender);
        updateLabel(mToDate, myInitialCalender);

        loadHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
    }

    void loadHistory(String strFromDate, String strToDate) {

        mRegistrationProgressBar.setVisibility(View.VISIBLE);

        RestService restService = new RestService();
        // Credentials are read from preferences under "userName" and "password", with empty
        // strings when absent.
        restService.getWalletHistory(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), strFromDate,
                strToDate, new RestCallback<BillingSummary>() {
                    @Override
                    public void success(BillingSummary billingSummary) {
                        mRegistrationProgressBar.setVisibility(View.GONE);

                        // Only the exact status "Success" shows results. Any other status, or a
                        // success with zero records, falls through to the empty view.
                        if (billingSummary.getStatus().equals("Success")) {
                            mEmpty_view.setVisibility(View.GONE);
                            mMy_recycler_view.setVisibility(View.VISIBLE);

                            if (billingSummary.getData().size() > 0) {
                                billingSummaryList = billingSummary.getData();

                                // Reverses the returned list in place before it is handed to the
                                // adapter, so rows appear in the opposite of server order.
                                Collections.reverse(billingSummaryList);

                                walletHistoryRecyclerAdapter = new WalletHistoryRecyclerAdapter(mContext, billingSummaryList);
                                mMy_recycler_view.setAdapter(walletHistoryRecyclerAdapter);
                            } else {
                                mEmpty_view.setVisibility(View.VISIBLE);
                                mMy_recycler_view.setVisibility(View.GONE);
                            }
                        } else {
                            mEmpty_view.setVisibility(View.VISIBLE);
                            mMy_recycler_view.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void invalid() {
                        mRegistrationProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(String errorMessage) {
                        mRegistrationProgressBar.setVisibility(View.GONE);
                        mEmpty_view.setVisibility(View.VISIBLE);
                        mEmpty_view.setText(errorMessage);
                    }
                });
    }

    @OnClick(R.id.fromDate)
    void fromdt() {
        DatePickerDialog dpd = DatePickerDialog.newInstance(myDatePickerDialogStartDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        // The picker is shown through the activity's framework FragmentManager, not this support
        // fragment's manager.
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
        dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dpd.setMaxDate(myCalendar);
        }
    }

    @OnClick(R.id.toDate)
    void todate() {
        DatePickerDialog datePickerEndDialog = DatePickerDialog.newInstance(myDatePickerDialogEndDate, myCalendar.get(Calendar.YEAR), myCalendar
                .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerEndDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerEndDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePickerEndDialog.setMaxDate(myCalendar);
        }
    }

    private void updateLabel(EditText ed_date, Calendar myNewCalendar) {
        // Month and day are zero-padded and the year has four digits; for example, month 3 and day
        // 7 give text starting "03/07/". Locale.US fixes the formatting regardless of the device's
        // default locale.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        ed_date.setText(sdf.format(myNewCalendar.getTime()));
    }
}
