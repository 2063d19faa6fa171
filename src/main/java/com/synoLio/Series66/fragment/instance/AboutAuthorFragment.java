/*
 * Shows the about-the-author screen. onCreateView inflates the layout and binds it with
 * ButterKnife, onViewCreated sets the toolbar caption and logs an analytics event, and
 * onDestroyView releases the bindings held in unbinder.
 */
package com.synoLio.Series66.fragment.instance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.fragment.BaseFragment;
import com.synoLio.Series66.service.AnalyticSingleton;

public class AboutAuthorFragment extends BaseFragment {
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_author, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Runs on every view creation, so the analytics event is logged each time the view is rebuilt
     * rather than once per fragment instance.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarCaption(getString(R.string.aboutTheAuthorViewTitle));
        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_ENTER_ABOUT_AUTHOR_SCREEN, getActivity());
    }

    /**
     * Relies on onCreateView having set unbinder; unbinding here ties the bindings to the view's
     * lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
