/*
 * Shows a profile form filled from intent extras, loads states with their nested cities from the
 * REST service, and submits the edited fields. onCreate binds the views, then initView reads the
 * extras and calls getStateList. A successful list fills the state spinner and selects the state
 * whose name matches the extra. Once the state spinner reports a selection, onItemSelected fills
 * the city spinner from that state's cities and selects the matching city. The button handler
 * checks the fields in order and passes the selected ids to updateProfile. On a "Success" status,
 * the dialog's Okay button stores the email and closes the screen.
 */
package com.velbefen.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.StateList.City;
import com.velbefen.pojo.StateList.StateAndCities;
import com.velbefen.pojo.StateList.States;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.List;

/**
 * The activity listens to both spinners itself, and onItemSelected tells them apart by view id.
 */
public class EditProfileActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edittextFname)
    EditText mEdittextFName;
    @BindView(R.id.edittextLName)
    EditText mEdittextLName;
    @BindView(R.id.edittextEmai)
    EditText mEdittextEmai;
    @BindView(R.id.edittextPanCard)
    EditText mEdittextPanCard;
    @BindView(R.id.edittextAddress)
    EditText mEdittextAddress;
    @BindView(R.id.buttonEditProfile)
    Button mButtonEditProfile;
    @BindView(R.id.adView)
    AdView mAddView;
    /**
     * Set in initView; adapters, dialogs and prefs calls use it, so they must run after initView.
     */
    private Context mContext;
    /**
     * Looked up with findViewById in initView rather than through the view bindings.
     */
    Spinner stateSpinner,citySpinner;
    RestService restService = new RestService();
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myCalendar = Calendar.getInstance();
    PrefUtils prefs;
    /**
     * Hold names, not ids, from the "stateID" and "cityID" extras; they are matched
     * case-insensitively against item names to choose the initial spinner positions.
     */
    private String stateName,cityName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // writes into the bound edit texts.
        ButterKnife.bind(this);
        initView();
    }

    private void getStateList()
    {
        // The dialog is dismissed in each of the three callbacks, so every outcome closes it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        restService.getStateList(1, new RestCallback<StateAndCities>() {
            @Override
            public void success(StateAndCities stateList) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Only status 1 fills the spinner; otherwise it stays empty, and submitting then
                // shows the "Select State and City" dialog.
                if (stateList.getResponseStatus() == 1)
                {
                    setStateListAdpater(stateList.getData());
                }
            }

            @Override
            public void invalid() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void failure(String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the city adapter each time a state is chosen, then preselects the city matching
     * cityName. cityName never changes, so the original city is preselected again whenever the new
     * list contains it.
     */
    private void setCityListAdpater(List<City> citys)
    {
        ArrayAdapter<City> cityArrayAdapter = new ArrayAdapter<City>(mContext,R.layout.spinner_layout,citys);
        cityArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityArrayAdapter);
        citySpinner.setSelection(getIndexOfCity(citySpinner,cityName));
    }

    private void setStateListAdpater(List<States> data)
    {
        ArrayAdapter<States> stateAdapter = new ArrayAdapter<States>(mContext,R.layout.spinner_layout,data);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        stateSpinner.setSelection(getIndexOfState(stateSpinner, stateName));
    }

    /**
     * Scans linearly and returns the first case-insensitive name match, or 0 when there is no
     * match, the list is empty or myString is null. For example, with "Pune" and "Mumbai" and the
     * input "mumbai" it returns 1, and with "Delhi" it returns 0.
     */
    private int getIndexOfCity(Spinner spinner, String myString){
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            City city = (City)spinner.getItemAtPosition(i);
            if (city.getCityName().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }
    /**
     * Same scan over state names: the first case-insensitive match, else 0.
     */
    private int getIndexOfState(Spinner spinner, String myString){
        int index = 0;
        for (int i=0;i<spinner.getCount();i++){
            States states = (States)spinner.getItemAtPosition(i);
            if (states.getStateName().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }

    private void initView() {
        mContext = this;
        final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
	    toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        stateSpinner = (Spinner)findViewById(R.id.Statespinner);
        citySpinner = (Spinner)findViewById(R.id.Cityspinner);

        stateSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);
        // No adapter is set yet at this point; the real selection is made in setStateListAdpater.
        stateSpinner.setSelection(0, false);
        toolbar.setTitle("Edit Profile");
        if(toolbar!=null){
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // These extra keys carry names, which the index lookups compare with getCityName and
        // getStateName.
        stateName = getIntent().getStringExtra("stateID");
        cityName = getIntent().getStringExtra("cityID");
        mEdittextFName.setText(getIntent().getStringExtra("fname"));
        mEdittextLName.setText(getIntent().getStringExtra("lname"));
        // First and last names are shown but can't be focused by touch, although the submit checks
        // still require them.
        mEdittextFName.setFocusableInTouchMode(false);
        mEdittextLName.setFocusableInTouchMode(false);
        mEdittextEmai.setText(getIntent().getStringExtra("emailID"));
        mEdittextPanCard.setText(getIntent().getStringExtra("panCard"));
        mEdittextAddress.setText(getIntent().getStringExtra("address"));

        // Called after stateName and cityName are read, so the adapters' selection matching can see
        // them.
        getStateList();
	
    }

    /**
     * Checks first name, last name, email, pan card and address in that order. The first empty
     * (after trim) field gets an error and stops the check. Fields that passed have their errors
     * cleared. Trimmed values are what is sent.
     */
    @OnClick(R.id.buttonEditProfile)
    public void onEditProfileClick() {
        if (TextUtils.isEmpty(mEdittextFName.getText().toString().trim()))
            mEdittextFName.setError("Enter Fname");
        else {
            mEdittextFName.setError(null);
            if (TextUtils.isEmpty(mEdittextLName.getText().toString().trim()))
                mEdittextLName.setError("Enter Lname");
            else {
                mEdittextLName.setError(null);
                if (TextUtils.isEmpty(mEdittextEmai.getText().toString().trim()))
                    mEdittextEmai.setError("Enter Email");
                else {
                    mEdittextEmai.setError(null);
                    if (TextUtils.isEmpty(mEdittextPanCard.getText().toString().trim()))
                        mEdittextPanCard.setError("Enter PanCard");
                    else {
                        mEdittextPanCard.setError(null);
                        if (TextUtils.isEmpty(mEdittextAddress.getText().toString().trim()))
                            mEdittextAddress.setError("Enter Address");
                        else {
                            mEdittextAddress.setError(null);
                            States states  = (States) stateSpinner.getSelectedItem();
                            City city  = (City) citySpinner.getSelectedItem();
                            // Either item is null when its spinner has no entries, for example
                            // when the state list failed or the chosen state has no cities.
                            if (states == null || city == null)
                                ApplicationConstant.DisplayMessageDialog(EditProfileActivity.this, "Failure", "Select State and City");
                            else
                                updateProfile(mEdittextFName.getText().toString().trim(), mEdittextLName.getText().toString().trim(), mEdittextEmai.getText().toString().trim(), mEdittextPanCard.getText().toString().trim(), mEdittextAddress.getText().toString().trim(),states.getId(),city.getId());
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the stored userName and password with the new fields; the REST call takes cityId
     * before stateID, the reverse of this method's parameter order.
     */
    private void updateProfile(final String fname, final String lname, final String emailID, final String panCard, final String address, Integer stateID, Integer cityId) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService.updateUserProfile(prefs.getFromPrefs(mContext,"userName",""),prefs.getFromPrefs(mContext,"password",""),fname, lname, emailID, panCard, address, cityId, stateID, new RestCallback<RechargeResponse>() {
            @Override
            public void success(RechargeResponse response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Only the exact string "Success" shows the confirmation dialog; any other status
                // shows the server's remarks in a message dialog.
                if (response.getStatus().equals("Success"))
                {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(EditProfileActivity.this);
                    builder1.setMessage(response.getRemarks());
                    // Not cancelable, so the dialog closes only through Okay, which saves the
                    // email and finishes.
                    builder1.setCancelable(false);
                    builder1.setTitle(response.getStatus());
                    builder1.setPositiveButton(
                            "Okay",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // The new email is written to prefs only after the user
                                    // confirms, under the key "Emailid".
                                    prefs.saveToPrefs(mContext,"Emailid",emailID);
                                    dialog.cancel();
                                    finish();
                                }
                            });
                    AlertDialog alert11 = builder1.create();
                    alert11.show();


                } else {
                    ApplicationConstant.DisplayMessageDialog(EditProfileActivity.this, response.getStatus(), response.getRemarks());
                }
            }

            // Invalid and failure only close the progress dialog and show no message.
            @Override
            public void invalid() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void failure(String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * A state selection rebuilds the city list from that state's cities; a city selection does
     * nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (parent.getId() == R.id.Statespinner)
    {
        States states = (States) parent.getItemAtPosition(position);
        List<City> city = states.getCitys();
        setCityListAdpater(city);
    }
        if (parent.getId() == R.id.Cityspinner)
        {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
