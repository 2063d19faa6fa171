/*
 * Shows the introduction screen for questions answered wrong, putting an emoji into its text,
 * setting the toolbar title and logging an analytics event once the view exists. The back button
 * hands control to the activity's back handling. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.synoLio.Series66.fragment.instance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.synoLio.Series66.Constants;
import com.synoLio.Series66.R;
import com.synoLio.Series66.fragment.BaseFragment;
import com.synoLio.Series66.service.AnalyticSingleton;

public class WrongQuestionsFragment extends BaseFragment {


    @BindView(R.id.wrong_questions_text_view)
    TextView wrongQuestionTextView;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wrong_quesitons, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The resource text holds a placeholder that is swapped for an emoji
        String wrongQuestionString = getString(R.string.questionsIGotWrongText).replace("22113300", Constants.SMILING_FACE_WITH_HALO);

        // The text is set here, right after binding, because wrongQuestionTextView is non-null
        // only once ButterKnife.bind has run.
        wrongQuestionTextView.setText(wrongQuestionString);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarCaption(getString(R.string.questionsIGotWrongTitle));

        AnalyticSingleton.getInstance().logEvent(Constants.EVENT_OPENED_DYNAMIC_TEST_INTRODUCTION, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick(R.id.back_button)
    public void backOnClick() {

        // A detached fragment has no activity, so the tap then does nothing.
        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
