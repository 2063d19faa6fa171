/*
 * Shows the for-schools screen, sets its toolbar caption and logs an entry event once the view
 * exists. Tapping the email link opens a mail composer with the for-schools subject. The
 * ButterKnife binder created in onCreateView wires that click and is released in onDestroyView.
 */
package com.synoLio.Series66.fragment.instance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.fragment.BaseFragment;
import com.synoLio.Series66.service.AnalyticSingleton;
import com.synoLio.Series66.util.Util;

public class SchoolFragment extends BaseFragment{

    /**
     * Holds the binding from onCreateView so onDestroyView can unbind it; unbinding twice throws.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schools, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarCaption(getString(R.string.forSchoolsViewTitle));

        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_ENTER_FOR_SCHOOLS_SCREEN, getActivity());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick(R.id.schools_email_us)
    public void emailUsOnClick() {

        if (getActivity() != null) {
            // The composer is skipped when the fragment is detached, but the click event below is
            // still logged in that case.
            Util.openMailComposer(getActivity(), getActivity().getString(R.string.forSchoolsEmailSubject));
        }

        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CLICK_ON_FOR_SCHOOL_EMAIL, getActivity());
    }
}
