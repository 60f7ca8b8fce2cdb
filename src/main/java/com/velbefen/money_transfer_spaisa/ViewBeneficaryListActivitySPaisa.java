/*
 * Shows the sender's beneficiaries as two-line rows and keeps that list current after an add.
 * onCreate sets up the toolbar, the list with its empty view and the add button, then fills the
 * list from the intent extra through showList. The add button starts AddBeneficiarySPaisa for a
 * result. When that screen returns RESULT_OK, onActivityResult fetches the sender's details again
 * using three values stored in PrefUtils, and a successful reply goes back through showList. The
 * invalid and failure callbacks leave the current list as it is.
 */
package com.velbefen.money_transfer_spaisa;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.velbefen.R;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_spaisa.pojo.login.Beneficiary;
import com.velbefen.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestServiceSPaisa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the SPaisa sender's beneficiaries (the "beneficaryList" extra) by name and account
 * number. After a beneficiary is added the list is fetched again for the stored "senderMobile".
 */
public class ViewBeneficaryListActivitySPaisa extends AppCompatActivity {
    /**
     * onActivityResult acts only when the request code equals this value, so results from any
     * other request are ignored.
     */
    private static final int ADDBENEFICIARYREQUEST = 1002;
    /**
     * showList needs this view, so onCreate assigns it before the first showList call.
     */
    private ListView mListView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beneficiary_list_spaisa);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Beneficiary List");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mListView = (ListView) findViewById(R.id.listView);
        // If the adapter has zero rows, including the case where the extra is missing, the
        // ListView shows txtEmptyView in place of the list.
        mListView.setEmptyView(findViewById(R.id.txtEmptyView));
        findViewById(R.id.BtnAddBeneficiary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is started for a result so that onActivityResult can refresh the list
                // once a beneficiary has been added.
                startActivityForResult(new Intent(ViewBeneficaryListActivitySPaisa.this, AddBeneficiarySPaisa.class), ADDBENEFICIARYREQUEST);
            }
        });
        // The cast is unchecked; if the extra is absent it returns null, and showList turns that
        // into zero rows.
        showList((List<Beneficiary>) getIntent().getSerializableExtra("beneficaryList"));
    }

    /**
     * Builds one map per beneficiary and sets a new adapter each time, so a refresh replaces the
     * old rows instead of adding to them. For example, two beneficiaries give two rows, each
     * showing a name over an account number.
     */
    private void showList(List<Beneficiary> beneficiaries) {
        List<Map<String, String>> rows = new ArrayList<>();
        // A null list gives an empty rows list, so the empty view appears.
        if (beneficiaries != null) {
            for (Beneficiary beneficiary : beneficiaries) {
                Map<String, String> row = new HashMap<>();
                row.put("name", beneficiary.getName());
                row.put("account", beneficiary.getAccountNumber());
                rows.add(row);
            }
        }
        // The key array and the id array pair up by position: "name" goes to text1 and "account"
        // goes to text2, so both arrays must keep the same order.
        mListView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "account"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold, so a cancelled add screen does not trigger a fetch.
        if (requestCode == ADDBENEFICIARYREQUEST && resultCode == RESULT_OK) {
            // Each of the three stored values defaults to "" when it was never saved.
            new RestServiceSPaisa().getUserDetails(PrefUtils.getFromPrefs(this, "userName", ""),
                    PrefUtils.getFromPrefs(this, "password", ""),
                    PrefUtils.getFromPrefs(this, "senderMobile", ""), new RestCallback<SpaisaMoneyLogin>() {
                        @Override
                        public void success(SpaisaMoneyLogin spaisaMoneyLogin) {
                            // The constant comes first, so a null status fails the check without
                            // throwing, and a null Data object also leaves the shown list
                            // unchanged.
                            if ("Success".equals(spaisaMoneyLogin.getStatus()) && spaisaMoneyLogin.getData() != null) {
                                showList(spaisaMoneyLogin.getData().getBeneficiary());
                            }
                        }

                        @Override
                        public void invalid() {
                        }

                        @Override
                        public void failure(String errorMessage) {
                        }
                    });
        }
    }
}
