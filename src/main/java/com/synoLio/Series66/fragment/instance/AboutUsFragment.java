/*
 * Shows the about-us screen with two tappable items: a feedback button that opens a mail composer
 * with the feedback email title, and a terms title that opens the terms and conditions. Bindings
 * made in onCreateView are released in onDestroyView. onViewCreated sets the toolbar caption and
 * logs the screen entry.
 */
package com.synoLio.Series66.fragment.instance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.fragment.BaseFragment;
import com.synoLio.Series66.service.AnalyticSingleton;
import com.synoLio.Series66.util.Util;

public class AboutUsFragment extends BaseFragment {

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarCaption(getString(R.string.aboutUsViewTitle));
        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_ENTER_ABOUT_US_SCREEN, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The activity check skips the mail composer when the fragment is detached, since both the
     * composer call and the title lookup use the activity.
     */
    @OnClick(R.id.about_us_feedback_button)
    public void sendFeedbackOnClick() {
        if (getActivity() != null) {
            Util.openMailComposer(getActivity(), getActivity().getString(R.string.aboutUsSendUsFeedbackEmailTitle));
        }
    }

    @OnClick(R.id.about_us_terms_title)
    public void openTermsOnClick() {
        Util.openTermsAndCondition(getContext());
    }

}
