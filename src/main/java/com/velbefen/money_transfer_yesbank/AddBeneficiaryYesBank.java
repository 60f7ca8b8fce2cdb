/*
 * Collects a new beneficiary's name, account number and IFSC code and registers it through
 * RestServiceYesBank. The IFSC can be typed, picked from a master list fetched at start-up, or
 * found by choosing a bank and then a branch, each pick sending a GET request to a lookup service
 * whose reply fills the IFSC field. Submitting checks the fields in a fixed order, then sends them
 * with credentials read from PrefUtils, and a Success status opens OTP verification for a result.
 * When that screen returns RESULT_OK, this one finishes too.
 */
package com.velbefen.money_transfer_yesbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_yesbank.activity.OTPVerifyBeneficiaryActivity;
import com.velbefen.money_transfer_yesbank.pojo.BankCityState;
import com.velbefen.money_transfer_yesbank.pojo.BankNames;
import com.velbefen.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.velbefen.money_transfer_yesbank.pojo.masterifsc.MasterBankIFSCYes;
import com.velbefen.money_transfer_yesbank.pojo.masterifsc.MasterIfscData;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.JSONParser;
import com.velbefen.utils.RestCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBeneficiaryYesBank extends AppCompatActivity implements View.OnClickListener {

    private EditText mEdBeneficiaryName;
    private EditText mEdBenMobile;
    private EditText mEdBankAccountNumber;
    private EditText mEdConfirmAccountNumber;
    private Spinner mSpinnerAccountTYpe;
    private EditText mEdIfscCode;
    private Button mBtnAddBeneficary;
    private AutoCompleteTextView mAutoCompleteMasterIFSC;
    /**
     * Set to this activity in bindViews before getmasterBankIFSC and getBankList run, since both
     * build adapters and read preferences with it.
     */
    Context mContext;
    RestServiceYesBank yesbankservice;
    PrefUtils prefs;
    /**
     * Written by the master IFSC callback and read by the master IFSC item listener, which only
     * fills the field while this list is non-empty.
     */
    List<MasterIfscData> MasterBankList = new ArrayList<>();

    /**
     * Entries for the account type spinner. The spinner is hidden, so its first entry, IMPS, stays
     * selected and is the value onClick passes on.
     */
    String[] transferType = {"IMPS", "NEFT"};
    private LinearLayout mBankLayout;
    private AutoCompleteTextView mAutoCompleteBankName;
    private AutoCompleteTextView mAutoCompleteBankBranch;
    private RadioGroup mRadioGroupIFSCSelector;
    private RadioButton mRadioButtonIFSC, mRadioSearchIFSC, mRadioButtonMasterIFSC;
    /**
     * Loaded from JSONParser in getBankList; the bank and branch pick listeners start a lookup
     * only when it is non-empty.
     */
    List<BankNames> bankNamesList = new ArrayList<>();
    /**
     * Request code for launching OTP verification; onActivityResult acts on this code alone.
     */
    private static final int VERIFYOTPREQUEST = 1001;

    /**
     * Inflates the form layout, then bindViews wires the views and starts both IFSC data loads.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_add_beneficary_yes_bank);
        bindViews();
    }

    private void bindViews() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("Add Beneficiary");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddBeneficiaryYesBank.this.finish();
            }
        });
        mContext = AddBeneficiaryYesBank.this;
        mEdBeneficiaryName = (EditText) findViewById(R.id.edBeneficiaryName);
        mEdBenMobile = (EditText) findViewById(R.id.edBenMobile);
        mEdBankAccountNumber = (EditText) findViewById(R.id.edBankAccountNumber);
        mEdConfirmAccountNumber = (EditText) findViewById(R.id.edConfirmAccountNumber);
        mSpinnerAccountTYpe = (Spinner) findViewById(R.id.spinnerAccountTYpe);
        mRadioGroupIFSCSelector = findViewById(R.id.radioGroupIFSCSelector);
        mRadioButtonIFSC = findViewById(R.id.radioButtonIFSC);
        mRadioSearchIFSC = findViewById(R.id.radioSearchIFSC);
        mRadioButtonMasterIFSC = findViewById(R.id.radioButtonMasterIFSC);
        mBankLayout = findViewById(R.id.bankLayout);
        mAutoCompleteBankName = findViewById(R.id.autoCompleteBankName);
        mAutoCompleteBankBranch = findViewById(R.id.autoCompleteBankBranch);
        mAutoCompleteMasterIFSC = findViewById(R.id.autoCompleteMasterIFSC);
        mEdIfscCode = (EditText) findViewById(R.id.edIfscCode);
        mBtnAddBeneficary = (Button) findViewById(R.id.btnAddBeneficary);
        mBtnAddBeneficary.setOnClickListener(this);
        // The bank and branch pickers stay hidden until the search option is checked in the radio
        // group below.
        mBankLayout.setVisibility(View.GONE);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(mContext, R.layout.simple_spiner_item, transferType);
        adapter1.setDropDownViewResource(R.layout.simple_spiner_item);
        mSpinnerAccountTYpe.setAdapter(adapter1);
        mSpinnerAccountTYpe.setVisibility(View.GONE);
        mEdBenMobile.setVisibility(View.GONE);
        mAutoCompleteMasterIFSC = (AutoCompleteTextView) findViewById(R.id.autoCompleteMasterIFSC);
        // Requests the master IFSC list now; its result arrives later through the callback set up
        // inside.
        getmasterBankIFSC();

        // Each mode clears the IFSC field when checked. Manual entry makes the field
        // touch-editable, while the master and search modes lock it so only a picked item or
        // lookup result fills it. Only search mode shows the bank and branch pickers in place of
        // the master list.
        mRadioGroupIFSCSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton rb = radioGroup.findViewById(checkedId);
                // A cleared group reports -1 and finds no button, so nothing changes in that case.
                if (null != rb && checkedId > -1) {
                    boolean checked = rb.isChecked();
                    switch (checkedId) {
                        case R.id.radioButtonIFSC:
                            if (checked) {
                                mEdIfscCode.setFocusableInTouchMode(true);
                                mEdIfscCode.setText("");
                                mBankLayout.setVisibility(View.GONE);
                                mAutoCompleteMasterIFSC.setVisibility(View.VISIBLE);
                            }
                            break;
                        case R.id.radioButtonMasterIFSC:
                            mEdIfscCode.setFocusableInTouchMode(false);
                            if (checked) {
                                mEdIfscCode.setText("");
                                mBankLayout.setVisibility(View.GONE);
                                mAutoCompleteMasterIFSC.setVisibility(View.VISIBLE);
                            }
                            break;
                        case R.id.radioSearchIFSC:
                            mEdIfscCode.setFocusableInTouchMode(false);
                            if (checked) {
                                mEdIfscCode.setText("");
                                mBankLayout.setVisibility(View.VISIBLE);
                                mAutoCompleteMasterIFSC.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        });
        getBankList();
    }

    /**
     * get all Master IFSC Api call
     */

    private void getmasterBankIFSC() {
        // Shows a progress dialog and asks RestServiceYesBank for master IFSC data with an empty
        // first argument. Every callback path dismisses the dialog.
        ApplicationConstant.hideKeypad(AddBeneficiaryYesBank.this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(AddBeneficiaryYesBank.this);
        progressDialog.show();
        yesbankservice = new RestServiceYesBank();
        yesbankservice.getmasterIfscYesBank("", new RestCallback<MasterBankIFSCYes>() {
            @Override
            public void success(MasterBankIFSCYes masterBankIFSCYes) {
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // A null reply only dismisses the dialog, and an empty data list keeps any earlier
                // list and adapter.
                if (null == masterBankIFSCYes)
                    return;
                if (masterBankIFSCYes.getData().size() > 0) {
                    // Clearing first stops a repeat load from doubling the entries. Each item is
                    // copied with only its bank name and IFSC code.
                    MasterBankList.clear();
                    for (int i = 0; i < masterBankIFSCYes.getData().size(); i++) {
                        MasterIfscData bank = new MasterIfscData();
                        bank.setBankName(masterBankIFSCYes.getData().get(i).getBankName());
                        bank.setIfscCode(masterBankIFSCYes.getData().get(i).getIfscCode());
                        MasterBankList.add(bank);
                    }
                    // The adapter is given MasterBankList, and the text view filters its
                    // suggestions as the user types.
                    ArrayAdapter<MasterIfscData> masterIFSCAdapter = new ArrayAdapter<MasterIfscData>(mContext, R.layout.simple_spiner_item, MasterBankList);
                    masterIFSCAdapter.setDropDownViewResource(R.layout.simple_spiner_item);
                    mAutoCompleteMasterIFSC.setAdapter(masterIFSCAdapter);
                }
            }

            @Override
            public void invalid() {
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

            }
        });
        // Set right away, without waiting for the reply. getItemAtPosition reads from the filtered
        // adapter, so the shown suggestion's IFSC is used rather than MasterBankList at the same
        // index.
        mAutoCompleteMasterIFSC.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (MasterBankList.size() > 0) {
                    mEdIfscCode.setText(((MasterIfscData) adapterView.getItemAtPosition(position)).getIfscCode());
                }
            }
        });
    }

    /**
     * Bank Names
     */

    private void getBankList() {
        // Picking a bank starts a BANKBRANCH lookup on listbranches/ plus the item's toString
        // text. For example, My Bank becomes listbranches/My%20Bank once doInBackground swaps the
        // spaces.
        bankNamesList = JSONParser.getBankNames(mContext);
        ArrayAdapter<BankNames> adapter1 = new ArrayAdapter<BankNames>(mContext, R.layout.simple_spiner_item, bankNamesList);
        adapter1.setDropDownViewResource(R.layout.simple_spiner_item);
        mAutoCompleteBankName.setAdapter(adapter1);
        mAutoCompleteBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                if (bankNamesList != null && bankNamesList.size() > 0) {
                    new getAllBankBranch("BANKBRANCH").execute("listbranches/" + parent.getItemAtPosition(position).toString());
                }
            }
        });

        // Picking a branch builds /getbank/, the bank name, a slash and the branch, then starts an
        // IFSC lookup. The bank name is read from the text box, so editing it after choosing a
        // bank changes the request.
        mAutoCompleteBankBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (bankNamesList != null && bankNamesList.size() > 0) {
                    String param = "/getbank/" + mAutoCompleteBankName.getText().toString().trim() + "/" + adapterView.getItemAtPosition(position).toString();
                    new getAllBankBranch("IFSC").execute(param);
                }
            }
        });
    }

    /**
     * Fills the IFSC field from the bank lookup response
     */


    private void setIFSC(String response) {
        // A status of failed clears the field and sets a No IFSC Found hint, and any other status
        // copies data.IFSC in. A missing key or bad JSON is only logged and leaves the field as it
        // was.
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getString("status").equals("failed")) {
                mEdIfscCode.setHint("No IFSC Found");
                mEdIfscCode.setText("");
            } else {
                mEdIfscCode.setText(obj.getJSONObject("data").getString("IFSC"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the branch suggestions from the branch list response
     */

    private void setBranch(String response) {
        // Expects data to be a JSON array of branch names. Each string is wrapped in a
        // BankCityState, and the new list replaces the branch suggestions, while bad JSON is
        // logged and keeps the earlier ones.
        List<BankCityState> list = new ArrayList<>();
        try {
            JSONArray branches = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < branches.length(); i++) {
                BankCityState bank = new BankCityState();
                bank.setBankNames(branches.getString(i));
                list.add(bank);
            }
            ArrayAdapter<BankCityState> adapter1 = new ArrayAdapter<BankCityState>(mContext, R.layout.simple_spiner_item, list);
            adapter1.setDropDownViewResource(R.layout.simple_spiner_item);
            mAutoCompleteBankBranch.setAdapter(adapter1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops at the first failed check and marks that field with an error. The checks run as name
     * non-empty and longer than 4 characters, account number non-empty, confirmation non-empty,
     * both equal after trimming, then IFSC non-empty. Only when every check passes is
     * addBeneficary called with the trimmed values.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddBeneficary:
                if (TextUtils.isEmpty(mEdBeneficiaryName.getText().toString().trim())) {
                    mEdBeneficiaryName.setError("Enter Beneficary Name");
                    return;
                } else {
                    mEdBeneficiaryName.setError(null);
                    // A 4-character name such as Abcd fails here. The break leaves the switch just
                    // as return would, so no request is sent.
                    if (mEdBeneficiaryName.getText().toString().trim().length() > 4) {
                        mEdBeneficiaryName.setError(null);
                    } else {
                        mEdBeneficiaryName.requestFocus();
                        mEdBeneficiaryName.setError("Name Should have  5 character");
                        break;
                    }
                }
                if (TextUtils.isEmpty(mEdBankAccountNumber.getText().toString().trim())) {
                    mEdBankAccountNumber.setError("Enter Acount Number");
                    return;
                } else {
                    mEdBankAccountNumber.setError(null);
                }

                if (TextUtils.isEmpty(mEdConfirmAccountNumber.getText().toString().trim())) {
                    mEdConfirmAccountNumber.setError("Enter Acount Number");
                    return;
                } else {
                    mEdConfirmAccountNumber.setError(null);
                }

                // Compared as trimmed strings, so 00123 and 123 count as different account
                // numbers.
                if (!mEdBankAccountNumber.getText().toString().trim().equals(mEdConfirmAccountNumber.getText().toString().trim())) {
                    mEdConfirmAccountNumber.setError("Acount Number not match");
                    return;
                } else {
                    mEdBankAccountNumber.setError(null);
                }

                if (TextUtils.isEmpty(mEdIfscCode.getText().toString().trim())) {
                    mEdIfscCode.setError("Enter IFSC Code");
                    return;
                } else {
                    mEdIfscCode.setError(null);
                }
                addBeneficary(mEdBeneficiaryName.getText().toString().trim(),
                        mEdBankAccountNumber.getText().toString().trim(),
                        mEdIfscCode.getText().toString().trim(),
                        mSpinnerAccountTYpe.getSelectedItem().toString().trim());
                break;
        }

    }


    /**
     * Sends the beneficiary with the userName, password and YSEBANUSERNAME values stored through
     * PrefUtils, each falling back to an empty string when not stored.
     */
    private void addBeneficary(String benName, String acountNumber, String ifscCode, String accountType) {
        ApplicationConstant.hideKeypad(AddBeneficiaryYesBank.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(AddBeneficiaryYesBank.this);
        pDialog.show();
        RestServiceYesBank serviceYesBank = new RestServiceYesBank();
        serviceYesBank.addBeneficaryYesBank(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "YSEBANUSERNAME", ""),
                benName, acountNumber, ifscCode, new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void success(YesAddBenResponse rechargeResponse) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Only the exact, case-sensitive status Success moves on. The OTP screen
                        // receives the stored YSEBANUSERNAME plus the RGCode and Beneid from the
                        // reply, and it is started for a result so that onActivityResult can close
                        // this form.
                        if (rechargeResponse.getStatus().equals("Success")) {
                            Intent mIntent = new Intent(mContext, OTPVerifyBeneficiaryActivity.class);
                            mIntent.putExtra("YSEBANUSERNAME", PrefUtils.getFromPrefs(mContext, "YSEBANUSERNAME", ""));
                            mIntent.putExtra("YSEBANRGCODE", rechargeResponse.getData().getRGCode());
                            mIntent.putExtra("YSEBANKBENEID", rechargeResponse.getData().getBeneid());
                            startActivityForResult(mIntent, VERIFYOTPREQUEST);
                        } else {
                            // Any other status is shown in a dialog together with the reply's
                            // remarks, and the form stays open for correction.
                            ApplicationConstant.DisplayMessageDialog(AddBeneficiaryYesBank.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                        }
                    }

                    // An invalid reply only dismisses the dialog and shows the user nothing.
                    @Override
                    public void invalid() {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        ApplicationConstant.displayToastMessage(mContext, errorMessage);
                    }
                });
    }


    /**
     * Finishes only when the OTP screen returns RESULT_OK for VERIFYOTPREQUEST, so a cancel leaves
     * the form open with its inputs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == VERIFYOTPREQUEST) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Fetches bank branches or a branch IFSC from the bank lookup API
     */
    private class getAllBankBranch extends AsyncTask<String, String, String> {
        /**
         * Runs one GET request off the main thread. The type value decides what onPostExecute does
         * with the reply: BANKBRANCH fills the branch suggestions, and any other value is handled
         * as an IFSC lookup.
         */
        private ProgressDialog progressDialog;
        String type;

        public getAllBankBranch(String type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... postParams) {
            try {
                // The base URL comes from the velbefen.beneficiaryBranchLookupUrl system property,
                // with a built-in default, and the path is the first parameter with each space
                // turned into %20.
                URL url = new URL(System.getProperty("velbefen.beneficiaryBranchLookupUrl", "https://api.techm.co.in/api/") + postParams[0].replaceAll(" ", "%20"));
                HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.setRequestMethod("GET");
                httpConnection.setRequestProperty("Content-length", "0");
                httpConnection.setUseCaches(false);
                httpConnection.setAllowUserInteraction(false);
                // Both timeouts are 100000 ms, so a stalled request can wait up to 100 seconds to
                // connect and another 100 seconds to read.
                httpConnection.setConnectTimeout(100000);
                httpConnection.setReadTimeout(100000);
                httpConnection.connect();
                int responseCode = httpConnection.getResponseCode();
                // Only HTTP 200 returns a body. Other codes and exceptions return null, which
                // onPostExecute treats as no IFSC found for an IFSC lookup.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Each line is added back with a newline after it, so the body ends in a
                    // trailing newline before it is parsed as JSON.
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    br.close();
                    return sb.toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so it can update views directly. A null result for a branch
            // lookup changes nothing and leaves the previous suggestions in place.
            super.onPostExecute(result);
            if (result != null) {
                if (type.equals("BANKBRANCH")) {
                    setBranch(result);
                } else {
                    setIFSC(result);
                }
            } else if (!type.equals("BANKBRANCH")) {
                mEdIfscCode.setHint("No IFSC Found");
                mEdIfscCode.setText("");
            }
        }
    }


}
