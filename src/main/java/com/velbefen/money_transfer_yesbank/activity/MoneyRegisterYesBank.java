/*
 * Registers a money-transfer sender together with a first beneficiary, then hands the returned
 * registration code and beneficiary id to OTPConfirmationActivity. The IFSC code field is the one
 * value shared by three input modes chosen through a radio group: typing it, picking from a master
 * list fetched at start-up, or choosing a bank and then a branch. Bank and branch choices each
 * start a getAllBankBranch task that does a GET on a background thread; its type decides whether
 * the reply fills the branch dropdown or the IFSC field. The register button validates the fields
 * in a fixed order and only then calls registerUser, which reads stored credentials and posts
 * everything through RestServiceYesBank.
 */
package com.velbefen.money_transfer_yesbank.activity;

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
import android.widget.ScrollView;
import android.widget.Toast;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_yesbank.RestServiceYesBank;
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

public class MoneyRegisterYesBank extends AppCompatActivity implements View.OnClickListener {

    Context mContext;
    EditText meditBeneMobile, meditBeneName, meditBeneAccount;
    AutoCompleteTextView mSpinnerBank, mAutoCompleteBankBranch, mAutoCompleteMasterIFSC;
    /**
     * Filled only by a successful master IFSC fetch, and cleared before each refill, so a repeated
     * fetch never duplicates entries; it backs the master IFSC dropdown.
     */
    List<MasterIfscData> MasterBankList=new ArrayList<>();
    /**
     * Replaced with the list loaded by JSONParser in getBankList; the bank and branch click
     * listeners only start lookups while it is non-null and non-empty.
     */
    List<BankNames> bankNamesList = new ArrayList<>();
    private EditText meditMobileNumber;
    private EditText mEdIfscCode;
    private ScrollView mTopLayout;
    private EditText mEditFirstName;
    private EditText mEditLastName;
    private LinearLayout mBankLayout;
    private Button mBtnRegister;
    private RadioGroup mRadioGroupIFSCSelector;
    PrefUtils prefs;

    String[] transferType = new String[]{"IMPS", "NEFT"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.senderregister_yesbank);
        // The layout must be inflated before bindViews, because every findViewById call there
        // resolves against it.
        bindViews();
    }

    /**
     * Wires the views and starts the data loads: the master IFSC request runs asynchronously,
     * while the bank name list is loaded synchronously before the bank layout is hidden.
     */
    private void bindViews() {
        mContext = this;
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.simple_spiner_item, transferType);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("Register");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mRadioGroupIFSCSelector = (RadioGroup) findViewById(R.id.radioGroupIFSCSelector);
        mTopLayout = (ScrollView) findViewById(R.id.topLayout);
        mEditFirstName = (EditText) findViewById(R.id.editFirstName);
        mEditLastName = (EditText) findViewById(R.id.editLastName);
        mBankLayout = (LinearLayout) findViewById(R.id.bankLayout);
        mBtnRegister = (Button) findViewById(R.id.btnRegister);
        mEdIfscCode = (EditText) findViewById(R.id.editIFSC);
        mSpinnerBank = (AutoCompleteTextView) findViewById(R.id.autoCompleteBankName);
        mAutoCompleteBankBranch = (AutoCompleteTextView) findViewById(R.id.autoCompleteBankBranch);
        mAutoCompleteMasterIFSC = (AutoCompleteTextView) findViewById(R.id.autoCompleteMasterIFSC);
        meditMobileNumber = (EditText) findViewById(R.id.editMobileNumber);
        meditBeneName = (EditText) findViewById(R.id.editBeneName);
        meditBeneMobile = (EditText) findViewById(R.id.editBeneMobile);
        // The beneficiary mobile field is hidden and never read; registration passes the sender
        // mobile in that slot.
        meditBeneMobile.setVisibility(View.GONE);
        meditBeneAccount = (EditText) findViewById(R.id.editBeneAccount);

        mBtnRegister.setOnClickListener(this);
        getmasterBankIFSC();
        // The sender mobile arrives under "mobile"; "YSEBANUSERNAME" carries it onward after a
        // successful registration.
        meditMobileNumber.setText(getIntent().getStringExtra("mobile"));

        getBankList();
        // Stays hidden until the search mode is chosen, so bank and branch lookups are reachable
        // only in that mode.
        mBankLayout.setVisibility(View.GONE);


        // Every mode clears the IFSC field, so a code found under one mode is never submitted
        // after switching to another. For example, choosing radioSearchIFSC empties the field,
        // shows the bank layout, hides the master dropdown and stops the field taking focus by
        // touch, leaving the branch lookup as the only way to fill it.
        mRadioGroupIFSCSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // checkedId is -1 when the group's selection is cleared, and in that case no mode
                // is applied.
                if (checkedRadioButton != null && checkedId > -1) {
                    boolean isChecked = checkedRadioButton.isChecked();
                    switch (checkedRadioButton.getId()) {
                        case R.id.radioButtonIFSC:
                            if (isChecked) {
                                mEdIfscCode.setFocusableInTouchMode(true);
                                mEdIfscCode.setText("");
                                mBankLayout.setVisibility(View.GONE);
                                mAutoCompleteMasterIFSC.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.radioButtonMasterIFSC:
                            mEdIfscCode.setFocusableInTouchMode(false);
                            if (isChecked) {
                                mEdIfscCode.setText("");
                                mBankLayout.setVisibility(View.GONE);
                                mAutoCompleteMasterIFSC.setVisibility(View.VISIBLE);
                            }
                            break;
                        case R.id.radioSearchIFSC:
                            mEdIfscCode.setFocusableInTouchMode(false);
                            if (isChecked) {
                                mEdIfscCode.setText("");
                                mBankLayout.setVisibility(View.VISIBLE);
                                mAutoCompleteMasterIFSC.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows a progress dialog, requests the master list with an empty argument, and dismisses the
     * dialog in every callback. On invalid or failure the existing list and adapter are left
     * untouched.
     */
    private void getmasterBankIFSC() {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        new RestServiceYesBank().getmasterIfscYesBank("", new RestCallback<MasterBankIFSCYes>() {
            @Override
            public void success(MasterBankIFSCYes masterBankIFSCYes) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only a status of "SUCCESS", in any letter case, with at least one entry replaces
                // the list; each entry is copied into a new MasterIfscData holding just the bank
                // name and IFSC code.
                if (masterBankIFSCYes.getStatus().equalsIgnoreCase("SUCCESS") && masterBankIFSCYes != null && masterBankIFSCYes.getData().size() > 0) {
                    MasterBankList.clear();
                    for (int i = 0; i < masterBankIFSCYes.getData().size(); i++) {
                        MasterIfscData bank = new MasterIfscData();
                        bank.setBankName(masterBankIFSCYes.getData().get(i).getBankName());
                        bank.setIfscCode(masterBankIFSCYes.getData().get(i).getIfscCode());
                        MasterBankList.add(bank);
                    }
                    ArrayAdapter<MasterIfscData> masterIFSCAdapter = new ArrayAdapter<>(mContext, R.layout.simple_spiner_item, MasterBankList);
                    masterIFSCAdapter.setDropDownViewResource(R.layout.simple_spiner_item);
                    mAutoCompleteMasterIFSC.setAdapter(masterIFSCAdapter);
                }
            }

            @Override
            public void invalid() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        // Registered straight away, whatever the fetch outcome. The item is read through the
        // adapter view rather than MasterBankList by position, because typing filters the dropdown
        // and positions then refer to the filtered rows.
        mAutoCompleteMasterIFSC.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MasterIfscData masterIfscData = (MasterIfscData) adapterView.getItemAtPosition(position);

                if (masterIfscData != null) {
                    mEdIfscCode.setText(masterIfscData.getIfscCode());
                }
            }
        });
    }


    /**
     * Typing in the bank field filters this list; picking an entry starts the branch lookup for
     * that bank.
     */
    private void getBankList() {

        bankNamesList = JSONParser.getBankNames(mContext);

        ArrayAdapter<BankNames> adapter = new ArrayAdapter<BankNames>(mContext, R.layout.simple_spiner_item, bankNamesList);
        adapter.setDropDownViewResource(R.layout.simple_spiner_item);
        mSpinnerBank.setAdapter(adapter);

        mSpinnerBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (bankNamesList != null && bankNamesList.size() > 0) {
                    // The path is "listbranches/" plus the chosen bank's text, for example
                    // "listbranches/ABC BANK"; doInBackground later turns that space into %20.
                    new getAllBankBranch("BANKBRANCH").execute("listbranches" + "/" + parent.getItemAtPosition(position).toString());
                }
            }
        });
        mAutoCompleteBankBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (bankNamesList != null && bankNamesList.size() > 0) {
                    // The IFSC lookup path combines the trimmed bank text still shown in the bank
                    // field with the picked branch, as "/getbank/ABC BANK/MAIN ROAD".
                    String url = "/getbank" + "/" + mSpinnerBank.getText().toString().trim() + "/" + parent.getItemAtPosition(position).toString();
                    new getAllBankBranch("IFSC").execute(url);
                }
            }
        });

    }

    /**
     * Runs one GET per instance; type "BANKBRANCH" sends the reply to setBranch, and any other
     * type sends it to setIFSC.
     */
    private class getAllBankBranch extends AsyncTask<String, String, String> {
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
            String response = "";
            try {
                // The base URL comes from the system property velbefen.branchLookupUrl, falling
                // back to a built-in default, with the path appended. Only spaces are escaped, so
                // "listbranches/ABC BANK" becomes "listbranches/ABC%20BANK" and other characters
                // pass unchanged.
                URL url = new URL(System.getProperty("velbefen.branchLookupUrl", "https://api.branch-lookup.example/api/") + postParams[0].replaceAll(" ", "%20"));
                HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.setRequestMethod("GET");
                httpConnection.setRequestProperty("Content-length", "0");
                httpConnection.setUseCaches(false);
                httpConnection.setAllowUserInteraction(false);
                // Both timeouts are in milliseconds, so 100000 allows 100 seconds to connect and
                // 100 seconds more between reads.
                httpConnection.setConnectTimeout(100000);
                httpConnection.setReadTimeout(100000);
                httpConnection.connect();
                int responseCode = httpConnection.getResponseCode();
                // Any other status code falls through to the null return below.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader((httpConnection.getInputStream())));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        // Lines are joined back with "\n", which does not change how the JSON text
                        // is parsed afterwards.
                        sb.append(output + "\n");
                    }
                    br.close();
                    response = sb.toString();
                    return response;
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Null is returned for any non-200 code or any exception, and onPostExecute then
            // leaves the branch list unchanged and clears the IFSC field.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, which is why the view updates are made here and not in
            // doInBackground.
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

    /**
     * Expects an object with a "status" string. An exact "failed" clears the field and shows the
     * hint; any other status reads data.IFSC into the field. A missing key or malformed text
     * throws JSONException, which is caught, and the field keeps its current value.
     */
    private void setIFSC(String response) {
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            if (obj.getString("status").equals("failed")) {
                mEdIfscCode.setHint("No IFSC Found");
                mEdIfscCode.setText("");
            } else {
                JSONObject jsonObject = obj.getJSONObject("data");
                mEdIfscCode.setText(jsonObject.getString("IFSC"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects an object whose "data" array holds branch names as strings, each wrapped in a
     * BankCityState. An empty array installs an empty adapter; a parse error leaves the previous
     * branch adapter in place.
     */
    private void setBranch(String response) {
        List<BankCityState> list = new ArrayList<>();
        JSONArray branches;
        try {
            JSONObject obj = new JSONObject(response);
            branches = obj.getJSONArray("data");

            for (int i = 0; i < branches.length(); i++) {
                BankCityState bank = new BankCityState();
                bank.setBankNames(branches.getString(i));
                list.add(bank);
            }
            ArrayAdapter<BankCityState> adapter = new ArrayAdapter<>(mContext, R.layout.simple_spiner_item
                    , list);
            adapter.setDropDownViewResource(R.layout.simple_spiner_item);
            mAutoCompleteBankBranch.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks six fields in order and stops at the first empty one, marking only that field. For
     * example, with the mobile and first name filled but the last name blank, the first two errors
     * are cleared, the last name is marked, and nothing later is checked or sent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnRegister:
                if (TextUtils.isEmpty(meditMobileNumber.getText().toString().trim())) {
                    meditMobileNumber.setError("Enter Number");
                } else {
                    meditMobileNumber.setError(null);
                    if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                        mEditFirstName.setError("Enter First Name");
                    } else {
                        mEditFirstName.setError(null);
                        if (TextUtils.isEmpty(mEditLastName.getText().toString().trim())) {
                            mEditLastName.setError("Enter Last Name");
                        } else {
                            mEditLastName.setError(null);
                            if (TextUtils.isEmpty(meditBeneName.getText().toString().trim())) {
                                meditBeneName.setError("Enter Beneficiary Name");
                            } else {
                                meditBeneName.setError(null);
                                if (TextUtils.isEmpty(meditBeneAccount.getText().toString().trim())) {
                                    meditBeneAccount.setError("Enter Account number");
                                } else {
                                    meditBeneAccount.setError(null);
                                    if (TextUtils.isEmpty(mEdIfscCode.getText().toString().trim())) {
                                        mEdIfscCode.setError("Enter IFSC Code");
                                    } else {
                                        mEdIfscCode.setError(null);
                                        // The sender mobile is passed twice, as the mobile and as
                                        // the beneficiary mobile.
                                        registerUser(meditMobileNumber.getText().toString().trim(),
                                                mEditFirstName.getText().toString().trim(),
                                                mEditLastName.getText().toString().trim(),
                                                meditBeneName.getText().toString().trim(),
                                                meditMobileNumber.getText().toString().trim(),
                                                meditBeneAccount.getText().toString().trim(), mEdIfscCode.getText().toString().trim());
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The service takes its arguments in a different order from this method's parameters: user
     * name and password from preferences (empty string when absent), then first name, last name,
     * mobile, beneficiary name, account, beneficiary mobile and IFSC code.
     */
    private void registerUser(String mobile, String fname, String lname,
                              String benname, String benmobile, String benaccount, String ifsccode) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        new RestServiceYesBank().registerUserForMoneyTransfer(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), fname, lname, mobile,
                benname, benaccount, benmobile, ifsccode, new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void success(YesAddBenResponse rechargeResponse) {

                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Only the exact text "Success" counts as success here, unlike the
                        // case-insensitive check on the master IFSC reply. This activity is not
                        // finished, so it stays on the back stack beneath the OTP screen.
                        if (rechargeResponse.getStatus().equals("Success")) {
                            Intent mIntent = new Intent(mContext, OTPConfirmationActivity.class);
                            mIntent.putExtra("YSEBANUSERNAME", mobile);
                            mIntent.putExtra("YSEBANRGCODE", rechargeResponse.getData().getRGCode());
                            mIntent.putExtra("YSEBANKBENEID", rechargeResponse.getData().getBeneid());
                            startActivity(mIntent);
                        } else {
                            // Any other status is shown in a dialog with the reply's status as
                            // title and its remarks as message, leaving the form as filled.
                            ApplicationConstant.DisplayMessageDialog(MoneyRegisterYesBank.this,
                                    rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                        }

                    }

                    // An invalid reply only closes the dialog and shows no message.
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
                        // The failure text from the service is shown as a short toast after the
                        // dialog closes.
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
