/*
 * Collects a beneficiary's details, validates them in beneficary(), and sends them with the stored
 * user name, password and sender mobile through RestServiceSPaisa.addBeneficiary. onCreate finds
 * the lookup views and wires three dropdowns that feed the IFSC field. getmaster() fills the
 * master dropdown from RestServiceYesBank, and getIFC() fills bank names from the app's assets.
 * Choosing a bank starts a getAllBankBranch task for its branches, and choosing a branch starts
 * another for that branch's IFSC. Every route writes its result into mEdIfscCode, the one field
 * beneficary() sends.
 */
package com.velbefen.money_transfer_spaisa;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_yesbank.RestServiceYesBank;
import com.velbefen.money_transfer_yesbank.pojo.BankCityState;
import com.velbefen.money_transfer_yesbank.pojo.BankNames;
import com.velbefen.money_transfer_yesbank.pojo.masterifsc.MasterBankIFSCYes;
import com.velbefen.money_transfer_yesbank.pojo.masterifsc.MasterIfscData;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.JSONParser;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestServiceSPaisa;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds a beneficiary for the stored SPaisa sender ("senderMobile"). The IFSC is typed, or, with
 * the switch on, picked from the master list or found by bank and branch, as on
 * AddBeneficiaryYesBank. On success it shows the remarks and closes with RESULT_OK.
 */
public class AddBeneficiarySPaisa extends AppCompatActivity {

    EditText mEdBeneficiaryName;
    EditText mEdBeneficiaryNickName;
    EditText mEdBenMobile;
    EditText mEdBankAccountNumber;
    EditText mEdConfirmAccountNumber;
    EditText mEdIfscCode;
    Button mBtnAddBeneficary;
    TextView mTxtMasterIFSC;
    TextView mTxtGetIFSCBYBank;
    SwitchButton ifscSwitch;
    LinearLayout ifsclayout;

    private AutoCompleteTextView mAutoCompleteMasterIFSC;
    private AutoCompleteTextView mAutoCompleteBankName;
    private AutoCompleteTextView mAutoCompleteBankBranch;
    private LinearLayout mBankLayout;
    Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_add_beneficary_spaisa);
        // bind runs after setContentView, since ButterKnife looks views up in the inflated layout.
        ButterKnife.bind(this);
        // mContext is this activity; callbacks and tasks use it for adapters, toasts and
        // preferences.
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Add Beneficiary");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAutoCompleteMasterIFSC = (AutoCompleteTextView) findViewById(R.id.autoCompleteMasterIFSC);
        mAutoCompleteBankName = (AutoCompleteTextView) findViewById(R.id.autoCompleteBankName);
        mAutoCompleteBankBranch = (AutoCompleteTextView) findViewById(R.id.autoCompleteBankBranch);
        mBankLayout = (LinearLayout) findViewById(R.id.bankLayout);

        // The lookup area is shown only while the switch is on; otherwise the IFSC is typed.
        ifsclayout.setVisibility(ifscSwitch.isChecked() ? View.VISIBLE : View.GONE);
        // The switch only toggles visibility. An IFSC already in mEdIfscCode stays there when the
        // switch is turned off, so beneficary() still sends it.
        ifscSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                ifsclayout.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        mAutoCompleteMasterIFSC.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Items are MasterIfscData, because getmaster builds the adapter over that type.
                // The chosen code overwrites whatever was typed.
                mEdIfscCode.setText(((MasterIfscData) adapterView.getItemAtPosition(position)).getIfscCode());
            }
        });
        mAutoCompleteBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The path is built from the chosen item's toString(), and the task escapes
                // spaces. Example: "listbranches/My Bank" is requested as
                // "listbranches/My%20Bank".
                new getAllBankBranch("BANKBRANCH").execute("listbranches/" + parent.getItemAtPosition(position).toString());
            }
        });
        mAutoCompleteBankBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The bank name is read back from the bank field, trimmed, rather than kept from
                // the earlier choice. Editing that field after picking a bank therefore changes
                // this lookup.
                new getAllBankBranch("IFSC").execute("/getbank/" + mAutoCompleteBankName.getText().toString().trim()
                        + "/" + adapterView.getItemAtPosition(position).toString());
            }
        });
    }

    /**
     * Master IFSC list: fills the dropdown from the server; picking a bank fills the IFSC field.
     */
    void getmaster() {
        // Switches to master mode, hiding the bank and branch layout and showing the master
        // dropdown before the request starts.
        mBankLayout.setVisibility(View.GONE);
        mAutoCompleteMasterIFSC.setVisibility(View.VISIBLE);
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        new RestServiceYesBank().getmasterIfscYesBank("", new RestCallback<MasterBankIFSCYes>() {
            @Override
            public void success(MasterBankIFSCYes masterBankIFSCYes) {
                dismiss(progressDialog);
                // A null or empty list leaves any earlier adapter in place.
                if (masterBankIFSCYes.getData() != null && masterBankIFSCYes.getData().size() > 0) {
                    // ArrayAdapter shows each MasterIfscData through its toString().
                    mAutoCompleteMasterIFSC.setAdapter(new ArrayAdapter<MasterIfscData>(mContext,
                            android.R.layout.simple_dropdown_item_1line, masterBankIFSCYes.getData()));
                }
            }

            // invalid() and failure() only close the dialog; no message is shown.
            @Override
            public void invalid() {
                dismiss(progressDialog);
            }

            @Override
            public void failure(String errorMessage) {
                dismiss(progressDialog);
            }
        });
    }

    /**
     * Bank and branch search: bank names from the app's assets, then branches and the branch's
     * IFSC from the branch lookup.
     */
    void getIFC() {
        // Mirrors getmaster's toggle. Bank names are read synchronously from assets through
        // JSONParser, with no network call.
        mAutoCompleteMasterIFSC.setVisibility(View.GONE);
        mBankLayout.setVisibility(View.VISIBLE);
        List<BankNames> bankNamesList = JSONParser.getBankNames(mContext);
        mAutoCompleteBankName.setAdapter(new ArrayAdapter<BankNames>(mContext,
                android.R.layout.simple_dropdown_item_1line, bankNamesList));
    }

    void beneficary() {
        // Checks in order; the first failure marks its field and stops.
        if (TextUtils.isEmpty(text(mEdBeneficiaryName))) {
            mEdBeneficiaryName.setError("Enter Beneficary Name");
            return;
        }
        // Each check that passes clears its field's earlier error. Fields after the first failure
        // keep any error they had from an earlier attempt.
        mEdBeneficiaryName.setError(null);
        // Length is measured after trimming, so exactly 10 characters are required. The characters
        // themselves are not checked.
        if (text(mEdBenMobile).length() != 10) {
            mEdBenMobile.setError("Enter 10 digit Mobile Number");
            return;
        }
        mEdBenMobile.setError(null);
        if (TextUtils.isEmpty(text(mEdBankAccountNumber))) {
            mEdBankAccountNumber.setError("Enter Acount Number");
            return;
        }
        mEdBankAccountNumber.setError(null);
        // Compared after trimming and case-sensitively. Example: "0012 " matches "0012".
        if (!text(mEdBankAccountNumber).equals(text(mEdConfirmAccountNumber))) {
            mEdConfirmAccountNumber.setError("Acount Number not match");
            return;
        }
        mEdConfirmAccountNumber.setError(null);
        // Only emptiness is checked here; the IFSC format is not tested.
        if (TextUtils.isEmpty(text(mEdIfscCode))) {
            mEdIfscCode.setError("Enter IFSC Code");
            return;
        }
        mEdIfscCode.setError(null);

        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        // Arguments are user name, password, sender mobile, then name, nick name, mobile, account
        // and IFSC. The nick name is not validated and may be empty, and absent preferences are
        // sent as "".
        new RestServiceSPaisa().addBeneficiary(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "senderMobile", ""),
                text(mEdBeneficiaryName), text(mEdBeneficiaryNickName), text(mEdBenMobile),
                text(mEdBankAccountNumber), text(mEdIfscCode), new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse rechargeResponse) {
                        dismiss(pDialog);
                        // "Success".equals tolerates a null status, which then goes to the dialog
                        // branch.
                        if ("Success".equals(rechargeResponse.getStatus())) {
                            ApplicationConstant.displayToastMessage(mContext, rechargeResponse.getRemarks());
                            // RESULT_OK tells a caller that started this screen for a result that
                            // a beneficiary was added.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        dismiss(pDialog);
                    }

                    @Override
                    public void failure(String errorMessage) {
                        dismiss(pDialog);
                        // A failure shows a toast, unlike the dialog used for a non-Success
                        // status.
                        ApplicationConstant.displayToastMessage(mContext, errorMessage);
                    }
                });
    }

    /**
     * Every validation and the request use this trimmed text; only leading and trailing spaces are
     * removed.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private static void dismiss(ProgressDialog dialog) {
        // Dismisses only a dialog that is still showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Branch lookup over HTTP GET, as on AddBeneficiaryYesBank: "BANKBRANCH" answers
     * {"data":[branch,...]}, "IFSC" answers {"status":...,"data":{"IFSC":...}}.
     */
    private class getAllBankBranch extends AsyncTask<String, String, String> {
        /**
         * type decides how onPostExecute reads the reply. "BANKBRANCH" fills the branch dropdown,
         * and any other value is read as the IFSC answer.
         */
        String type;

        getAllBankBranch(String type) {
            this.type = type;
        }

        @Override
        protected String doInBackground(String... postParams) {
            try {
                // The base URL comes from the velbefen.beneficiaryBranchLookupUrl system property,
                // with a built-in default. The path is appended after each space is replaced with
                // %20; no other characters are encoded.
                URL url = new URL(System.getProperty("velbefen.beneficiaryBranchLookupUrl", "https://api.techm.co.in/api/") + postParams[0].replaceAll(" ", "%20"));
                HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                // Both timeouts are 100000 ms, so each wait may last up to 100 seconds.
                httpConnection.setConnectTimeout(100000);
                httpConnection.setReadTimeout(100000);
                // Any status other than 200 falls through to return null, and so does any
                // exception.
                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Each line gets "\n" back, so the body ends with a newline. JSONObject
                        // accepts that trailing whitespace.
                        sb.append(line).append("\n");
                    }
                    br.close();
                    return sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result means no usable reply. For an IFSC lookup the field is cleared and
            // hinted "No IFSC Found". A failed branch lookup leaves the branch dropdown unchanged.
            if (result == null) {
                if (!type.equals("BANKBRANCH")) {
                    mEdIfscCode.setHint("No IFSC Found");
                    mEdIfscCode.setText("");
                }
                return;
            }
            try {
                JSONObject obj = new JSONObject(result);
                if (type.equals("BANKBRANCH")) {
                    // Each element is a branch name string wrapped in a BankCityState. The
                    // dropdown shows whatever that class's toString() returns.
                    JSONArray branches = obj.getJSONArray("data");
                    List<BankCityState> list = new ArrayList<>();
                    for (int i = 0; i < branches.length(); i++) {
                        BankCityState branch = new BankCityState();
                        branch.setBankNames(branches.getString(i));
                        list.add(branch);
                    }
                    mAutoCompleteBankBranch.setAdapter(new ArrayAdapter<BankCityState>(mContext,
                            android.R.layout.simple_dropdown_item_1line, list));
                } else if (obj.getString("status").equals("failed")) {
                    mEdIfscCode.setHint("No IFSC Found");
                    mEdIfscCode.setText("");
                } else {
                    mEdIfscCode.setText(obj.getJSONObject("data").getString("IFSC"));
                }
            } catch (JSONException e) {
                // A malformed body or missing key is caught and logged, leaving the fields as they
                // were.
                e.printStackTrace();
            }
        }
    }
}
