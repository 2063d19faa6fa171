/*
 * Routes navigation requests posted on an EventBus to fragments. onEvent turns each FragmentEvent
 * into a new fragment of the matching type, packs the event id into an argument bundle, attaches
 * any event data, and hands both to the inherited openFragment. ExamsFragment is the starting
 * screen and acts as the root for back navigation. handleBackNavigation pops the back stack for
 * any other open fragment and declines otherwise, leaving the press to the caller.
 */
package com.synoLio.Series66.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.synoLio.Series66.fragment.instance.AboutAuthorFragment;
import com.synoLio.Series66.fragment.instance.AboutUsFragment;
import com.synoLio.Series66.fragment.instance.ExamResultFragment;
import com.synoLio.Series66.fragment.instance.ExamsFragment;
import com.synoLio.Series66.fragment.instance.QuestionFragment;
import com.synoLio.Series66.fragment.instance.QuestionOfDay;
import com.synoLio.Series66.fragment.instance.SchoolFragment;
import com.synoLio.Series66.fragment.instance.WrongQuestionsFragment;

import org.greenrobot.eventbus.Subscribe;

public class FragmentOrganizer extends AbstractFragmentOrganizer {

    public FragmentOrganizer(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected Fragment getInitialFragment() {
        return new ExamsFragment();
    }

    /**
     * Receives every object posted through the EventBus subscription and ignores any that is not a
     * FragmentEvent. Each event creates a new fragment instance rather than reusing one that is
     * already open.
     */
    @Subscribe
    @Override
    public void onEvent(Object object) {
        if (object instanceof FragmentEvent) {
            FragmentEvent fragmentEvent = (FragmentEvent) object;
            Bundle bundle = new Bundle();
            // The event id travels under PRIMARY_ARG_TAG, where fragments read their primary
            // argument, for example the exam id.
            bundle.putString(BaseFragment.PRIMARY_ARG_TAG, fragmentEvent.getId());

            BaseFragment openFragment = null;
            switch (fragmentEvent.getType()) {
                case EXAMS:
                    openFragment = new ExamsFragment();
                    break;
                case ABOUT_US:
                    openFragment = new AboutUsFragment();
                    break;
                case ABOUT_AUTHOR:
                    openFragment = new AboutAuthorFragment();
                    break;
                case QUESTION:
                    openFragment = new QuestionFragment();
                    break;
                case SCHOOLS:
                    openFragment = new SchoolFragment();
                    break;
                case EXAM_RESULT:
                    openFragment = new ExamResultFragment();
                    break;
                case WRONG_QUESTIONS:
                    openFragment = new WrongQuestionsFragment();
                    break;
                case QUESTION_OF_DAY:
                    openFragment = new QuestionOfDay();
                    break;
            }

            // setData is called only when the event carries data; otherwise the new fragment is
            // opened with just the id bundle.
            if (fragmentEvent.getData() != null) {
                openFragment.setData(fragmentEvent.getData());
            }

            openFragment(openFragment, bundle);
        }
    }

    /**
     * Returns true when it consumed the back press by popping the back stack. Returns false when
     * nothing is open or the exams list is showing, so the caller can apply its own default
     * handling.
     */
    @Override
    public boolean handleBackNavigation() {
        Fragment fragment = getOpenFragment();
        if (fragment != null && !(fragment instanceof ExamsFragment)) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
