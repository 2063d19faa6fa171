package com.synoLio.Series66.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.synoLio.Series66.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one fragment at a time in R.id.fragment_container and listens on the EventBus for
 * requests to change it.
 */
public abstract class AbstractFragmentOrganizer {

    protected FragmentManager fragmentManager;

    public AbstractFragmentOrganizer(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        EventBus.getDefault().register(this);
        // Not on the back stack, so back never pops past it.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, getInitialFragment())
                .commit();
    }

    protected abstract Fragment getInitialFragment();

    public abstract void onEvent(Object object);

    public abstract boolean handleBackNavigation();

    public Fragment getOpenFragment() {
        return fragmentManager.findFragmentById(R.id.fragment_container);
    }

    protected void openFragment(BaseFragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void freeUpResources() {
        EventBus.getDefault().unregister(this);
    }
}
