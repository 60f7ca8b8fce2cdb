package com.velbefen.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbefen.R;

/**
 * Parent of the dashboard: it shows DashboardFragmentNew as its child and swaps in the fragment
 * the dashboard hands it, which Back takes away again.
 */
public class HomeFragment extends Fragment implements DashboardFragmentNew.OnFragmentInteractionListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_container, container, false);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.childContainer, DashboardFragmentNew.newInstance(getString(R.string.nav_home))).commit();
        }
        return view;
    }

    @Override
    public void onFragmentCreated(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.childContainer, fragment).addToBackStack(null).commit();
    }
}
