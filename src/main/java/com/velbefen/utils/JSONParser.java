/*
 * Reads JSON files bundled in the app's assets and turns them into lists of model objects for
 * states, districts, banks, mobile circles and bank names. Each list method loads its whole file
 * through loadJSONFromAsset on every call, with no caching, then walks one named array and copies
 * chosen string fields into new objects. A JSONException stops the walk and returns the items
 * built so far, so a bad entry midway gives a shortened list rather than an error.
 */
package com.velbefen.utils;

import android.app.Activity;
import android.content.Context;

import com.velbefen.money_transfer_spaisa.pojo.bank_list.BankListData;
import com.velbefen.money_transfer_yesbank.pojo.BankNames;
import com.velbefen.pojo.MobileCircle;
import com.velbefen.pojo.model.Bank;
import com.velbefen.pojo.model.DistrictList;
import com.velbefen.pojo.model.IndianState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {


    // Assets to string
    public static String loadJSONFromAsset(Context context, String file) {
        String json = null;
        try {

            InputStream is = context.getAssets().open(file);

            // The whole file is expected to fit in one buffer sized from available(); bytes beyond
            // that count are not read.
            int size = is.available();

            byte[] buffer = new byte[size];

            // A read may return fewer bytes than requested, so the loop keeps reading at the
            // current offset until the buffer is full or the stream reports no more data.
            int read = 0, n;
            while (read < size && (n = is.read(buffer, read, size - read)) > 0) read += n;

            is.close();

            // Decodes only the bytes actually read, so a short read gives a shorter string rather
            // than trailing zero bytes.
            json = new String(buffer, 0, read, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // A missing or unreadable asset returns null instead of throwing.
            return null;
        }
        return json;

    }

    // To get data from json array
    public static List<IndianState> getStates(Context mContext) {
        List<IndianState> stateList = new ArrayList<>();
        IndianState mIndianState;
        try {
            // Each element needs both StateId and StateName; the first one lacking either ends the
            // list there.
            JSONObject jsonobj = new JSONObject(loadJSONFromAsset(mContext, "indian_states.json"));
            JSONArray m_jArry = jsonobj.getJSONArray("states");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);

                mIndianState = new IndianState();
                mIndianState.setStateId(jobj_inside.getString("StateId"));
                mIndianState.setStateName(jobj_inside.getString("StateName"));
                stateList.add(mIndianState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stateList;
    }

    /**
     * Rescans every district in the file and keeps those whose StateId string equals the given id
     * exactly. For stateId 5, entries for 15 or 50 are not included, and an id with no match gives
     * an empty list.
     */
    public static List<DistrictList> getDistrict(Context mContext, String stateId) {
        List<DistrictList> districtList = new ArrayList<>();
        DistrictList mDistrictList;
        try {
            JSONObject jsonobj = new JSONObject(loadJSONFromAsset(mContext, "indian_cities.json"));
            JSONArray m_jArry = jsonobj.getJSONArray("districts");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);
                if (jobj_inside.getString("StateId").equals(stateId)) {
                    mDistrictList = new DistrictList();
                    // The caller's stateId is stored instead of the value read from the file; the
                    // two are equal at this point.
                    mDistrictList.setStateId(stateId);
                    mDistrictList.setDistrictName(jobj_inside.getString("DistrictName"));
                    mDistrictList.setDistrictId(jobj_inside.getString("DistrictId"));
                    districtList.add(mDistrictList);
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return districtList;
    }

    /**
     * Reads banks.json into Bank objects with an id and name. getMasterIfscBank fills the same
     * Bank type with a name and IFSC code instead, and getBankList below differs only in letter
     * case while reading another file into a different type.
     */
    public static List<Bank> getbankList(Context mContext) {
        List<Bank> bankList = new ArrayList<>();
        Bank mBank;
        try {
            JSONObject jsonobj = new JSONObject(loadJSONFromAsset(mContext, "banks.json"));
            JSONArray m_jArry = jsonobj.getJSONArray("banks");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);
                mBank = new Bank();
                mBank.setBankId(jobj_inside.getString("Id"));
                mBank.setBankName(jobj_inside.getString("Bank_Name"));
                bankList.add(mBank);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bankList;
    }


    public static List<Bank> getMasterIfscBank(Context mContext) {
        List<Bank> bankList = new ArrayList<>();
        Bank mBank;
        try {
            JSONObject jsonobj = new JSONObject(loadJSONFromAsset(mContext, "master_ifsc_banks.json"));
            JSONArray m_jArry = jsonobj.getJSONArray("banks");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);
                mBank = new Bank();
                mBank.setBankName(jobj_inside.getString("BankName"));
                mBank.setIfscCode(jobj_inside.getString("IfscCode"));
                bankList.add(mBank);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bankList;
    }

    public static void readExcelFileFromAssets(Activity context) {

    }

    /**
     * Each entry must have both Circle and Circle_ID; a missing one ends the list at that entry.
     */
    public static List<MobileCircle> getCircleList(Context mContext){

        List<MobileCircle> circleList = new ArrayList<>();
        MobileCircle mCircle;
        try {
            JSONObject jsonobj = new JSONObject(loadJSONFromAsset(mContext, "circle_codes.json"));
            JSONArray m_jArry = jsonobj.getJSONArray("Circles");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);
                mCircle = new MobileCircle();
                mCircle.setCircle(jobj_inside.getString("Circle"));
                mCircle.setCirlceID(jobj_inside.getString("Circle_ID"));
                circleList.add(mCircle);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return circleList;
    }

    /**
     * Reads IndianBank.json with the same Id and Bank_Name fields as getbankList, but into
     * BankListData.
     */
    public static List<BankListData> getBankList(Context mContext){
        List<BankListData> bankList = new ArrayList<>();
        BankListData mBankList;
        try {
            JSONObject jsonobj = new JSONObject(loadJSONFromAsset(mContext, "IndianBank.json"));
            JSONArray m_jArry = jsonobj.getJSONArray("BankList");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jobj_inside = m_jArry.getJSONObject(i);
                mBankList = new BankListData();
                mBankList.setBankName(jobj_inside.getString("Bank_Name"));
                mBankList.setId(jobj_inside.getString("Id"));
                bankList.add(mBankList);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bankList;
    }

    /**
     * Unlike the other files, this data array holds plain strings, each wrapped in its own
     * BankNames object.
     */
    public static List<BankNames> getBankNames(Context mContext){
        List<BankNames> bankList = new ArrayList<>();
        BankNames mBankList;
        try {
            JSONObject jsonobj = new JSONObject(loadJSONFromAsset(mContext, "BankJsonData.json"));
            JSONArray m_jArry = jsonobj.getJSONArray("data");
            for (int i = 0; i < m_jArry.length(); i++) {
                mBankList = new BankNames();
                mBankList.setBankNames(m_jArry.getString(i));
                bankList.add(mBankList);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bankList;
    }
}
