/*
 * Shows the signed-in user's profile. On create and on every resume it sends the stored user name
 * and password to RestService.getUserInfo and fills the bound TextViews from the first record
 * returned. It then keeps that record's state and city ids and calls getStateList to turn them
 * into names. Each request shows a progress dialog that every callback branch dismisses, and
 * failures appear as toasts. The edit link copies the displayed values into extras for
 * EditProfileActivity, so it carries whatever the last successful responses wrote.
 */
package com.velbefen.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.StateList.City;
import com.velbefen.pojo.StateList.StateAndCities;
import com.velbefen.pojo.StateList.States;
import com.velbefen.pojo.user_profile.Datum;
import com.velbefen.pojo.user_profile.UserDetails;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.txtEmailID)
    TextView mTxtEmailID;
    @BindView(R.id.txtUserMobile)
    TextView mTxtUserMobile;
    @BindView(R.id.txtUserName1)
    TextView mTxtUserName1;

    @BindView(R.id.txtPanNo)
    TextView mTxtPanNo;

    @BindView(R.id.txtUserName)
    TextView mTxtUserName;

    @BindView(R.id.textViewEditProfile)
    TextView textViewEditProfile;

    @BindView(R.id.txtGender)
    TextView mTxtGender;
    @BindView(R.id.txtDOB)
    TextView mTxtDOB;
    /**
     * Ids of the user's state and city, copied from the profile response before getStateList runs,
     * which compares them with each state and city id; both stay 0 until the first profile
     * response arrives.
     */
    int StateID, cityID;
    /**
     * Filled by getStateList when a matching city id is found; otherwise it keeps its previous
     * value, null at first.
     */
    String cityName;
    private ImageView mProfilePicImgView;
    /**
     * fname and lname come from the profile record and are forwarded to the edit screen; stateName
     * is set by getStateList on a state id match.
     */
    String fname, lname, stateName;
    /**
     * Both start empty and are replaced by getStateList: the first with the full state list, the
     * second with only the matched state's cities.
     */
    List<States> arraystateList = new ArrayList<>();
    List<City> arraycities = new ArrayList<>();
    /**
     * Set to this activity in InitilizeControl, before GetUserProfileInfo reads the stored
     * credentials through it.
     */
    Context mContext;
    RestService restService = new RestService();
    PrefUtils prefs;
    TextView referenceMobile, textAddress, txtState, txtCity;
    private RelativeLayout profileDetailsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_info);
        addmob();
        // Binding has to follow setContentView because the @BindView fields are looked up in the
        // content view just set, and the profile callbacks later write into those fields.
        ButterKnife.bind(this);
        InitilizeControl();
    }

    /**
     * Requests a banner ad for the AdView in the layout, using a default AdRequest.
     */
    private void addmob() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void InitilizeControl() {
        // mContext is assigned first because GetUserProfileInfo, called at the end of this method,
        // reads preferences through it.
        mContext = this;
        referenceMobile = (TextView) findViewById(R.id.txtReferenceMobile);
        textAddress = (TextView) findViewById(R.id.txtAddress11);
        txtState = (TextView) findViewById(R.id.txtState);
        txtCity = (TextView) findViewById(R.id.txtCity);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        mToolbar.setTitle("PROFILE");
        if (mToolbar != null)
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        mProfilePicImgView = (ImageView) findViewById(R.id.profilePicImgView);

        profileDetailsLayout = (RelativeLayout) findViewById(R.id.profileDetailsLayout);

        GetUserProfileInfo();
    }

    /**
     * Fetches the state list for StateID, then scans every state and every city of the matching
     * state. For example, with StateID 5 and cityID 12, only the state whose id is 5 and its city
     * whose id is 12 change txtState and txtCity. If no id matches, both views keep their previous
     * text.
     */
    private void getStateList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        restService.getStateList(StateID, new RestCallback<StateAndCities>() {
            @Override
            public void success(StateAndCities stateList) {

                progressDialog.dismiss();
                // Only response status 1 is used; any other status leaves the views and lists
                // unchanged, although the dialog has already been dismissed.
                if (stateList.getResponseStatus() == 1) {
                    arraystateList = stateList.getData();
                    for (int x = 0; x < stateList.getData().size(); x++) {

                        if (stateList.getData().get(x).getId().equals(StateID)) {
                            //State Selected
                            txtState.setText(stateList.getData().get(x).getStateName());
                            stateName = stateList.getData().get(x).getStateName();
                            arraycities = stateList.getData().get(x).getCitys();
                            for (int i = 0; i < stateList.getData().get(x).getCitys().size(); i++) {
                                if (stateList.getData().get(x).getCitys().get(i).getId().equals(cityID)) {

                                    cityName = stateList.getData().get(x).getCitys().get(i).getCityName();
                                    txtCity.setText(stateList.getData().get(x).getCitys().get(i).getCityName());
                                }
                            }

                        }
                    }

                }

            }

            @Override
            public void invalid() {
                // invalid only closes the dialog; nothing is shown to the user.
                progressDialog.dismiss();
            }

            @Override
            public void failure(String errorMessage) {

                progressDialog.dismiss();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume after onCreate as well, so the profile is requested again each
        // time this screen returns to the front, for example after EditProfileActivity closes, and
        // values changed elsewhere are reloaded.
        GetUserProfileInfo();
    }

    /**
     * Loads the profile for the credentials stored under the userName and password preference
     * keys, using empty strings when they are absent. Each callback dismisses the progress dialog
     * only if it is still showing.
     */
    private void GetUserProfileInfo() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(ProfileActivity.this);
        progressDialog.show();
        restService.getUserInfo(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                new RestCallback<UserDetails>() {

                    @Override
                    public void success(UserDetails userDetails) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The screen is filled only for status 1 with at least one record. An
                        // empty data list or any other status leaves profileDetailsLayout
                        // untouched, and only record 0 is read when several arrive.
                        if (userDetails.getResponseStatus() == 1) {
                            if (userDetails.getData().size() > 0) {

                                fname = userDetails.getData().get(0).getFName();
                                lname = userDetails.getData().get(0).getLName();

                                mTxtUserName.setText(userDetails.getData().get(0).getFName() + " " + userDetails.getData().get(0).getLName());
                                mTxtUserName1.setText(userDetails.getData().get(0).getUserName());
                                mTxtEmailID.setText(userDetails.getData().get(0).getEmailId());
                                mTxtUserMobile.setText(userDetails.getData().get(0).getMobile());
                                mTxtPanNo.setText(userDetails.getData().get(0).getPanCard());
                                // The reference name and reference mobile share one view, on two
                                // lines.
                                referenceMobile.setText(
                                        userDetails.getData().get(0).getReferenceName().toString().trim() + "\n" +
                                                userDetails.getData().get(0).getReferenceMobile().toString().trim());
                                textAddress.setText(userDetails.getData().get(0).getPerAddress().toString().trim());
                                StateID = userDetails.getData().get(0).getStateId();
                                cityID = userDetails.getData().get(0).getCityId();
                                // The state list is matched against these ids, so it is asked for once they are known.
                                getStateList();
                                // The layout becomes visible before getStateList returns, so the
                                // state and city views can briefly show their earlier text.
                                profileDetailsLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errormessage) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Failures here show a long toast; getStateList uses a short one.
                        Toast.makeText(mContext, errormessage, Toast.LENGTH_LONG).show();

                    }
                });
    }


    @OnClick(R.id.textViewEditProfile)
    public void onEditProfile() {
        Intent mIntent = new Intent(mContext, EditProfileActivity.class);
        mIntent.putExtra("fname", fname);
        mIntent.putExtra("lname", lname);
        mIntent.putExtra("stateID", txtState.getText().toString().trim());
        mIntent.putExtra("cityID", txtCity.getText().toString().trim());
        mIntent.putExtra("emailID", mTxtEmailID.getText().toString().trim());
        mIntent.putExtra("panCard", mTxtPanNo.getText().toString().trim());
        mIntent.putExtra("address", textAddress.getText().toString().trim());
        mIntent.putExtra("gender", mTxtGender.getText().toString().trim());
        startActivity(mIntent);
    }

}
