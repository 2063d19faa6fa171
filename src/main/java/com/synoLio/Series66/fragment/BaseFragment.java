/*
 * Base for the screens. It reads a string primary argument from the fragment arguments and keeps
 * an untyped data object set by the caller. It also forwards toolbar changes to the hosting
 * MainActivity. Each screen is on the EventBus only between onStart and onStop.
 */
package com.synoLio.Series66.fragment;

import androidx.fragment.app.Fragment;

import com.synoLio.Series66.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Common base of the screens: reads the primary argument, forwards toolbar changes to MainActivity
 * and subscribes the screen to the EventBus while it is started.
 */
public abstract class BaseFragment extends Fragment {

    static final String PRIMARY_ARG_TAG = "PRIMARY_ARG_TAG";

    protected Object data;

    /**
     * Check this before calling getPrimaryArgument, which dereferences getArguments() and throws
     * when no arguments were set.
     */
    public boolean hasPrimaryArgument() {
        return getArguments() != null && getArguments().getString(PRIMARY_ARG_TAG) != null;
    }

    public String getPrimaryArgument() {
        return getArguments().getString(PRIMARY_ARG_TAG);
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // Thrown for screens without @Subscribe methods: they receive no events.
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The guard covers screens whose registration threw in onStart and so were never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The toolbar helpers cast the host, so each screen must sit in MainActivity and be attached
     * when they are called.
     */
    private MainActivity mainActivity() {
        return (MainActivity) getActivity();
    }

    public void setToolbarCaption(String caption) {
        mainActivity().setToolbarCaption(caption);
    }

    public void setToolbarForExam(boolean isExam, String caption, String progressText) {
        mainActivity().setToolbarForExam(isExam, caption, progressText);
    }

    public void updateToolbarProgres(String text) {
        mainActivity().updateToolbarProgress(text);
    }

    public void setToolbarQuestionOfDay(String caption) {
        mainActivity().setToolbarQuestionOfDay(caption);
    }

    public void setToolbarNotificationCount(int number) {
        mainActivity().setToolbarNotificationCount(number);
    }

    public void removeToolbarNotificationCount() {
        mainActivity().removeToolbarNotificationCount();
    }
}
