/*
 * Adds a fragment to a container view through a single FragmentManager transaction, with or
 * without a tag.
 */
package com.jalvevel.med.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 把 Fragment 放进 Activity 的容器。
 */
public class FragmentUtil {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit only schedules the transaction, so the fragment is attached later on the main
        // thread. Committing after the host has saved its state throws IllegalStateException.
        transaction.commit();
    }

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        addFragment(fragmentManager, fragment, frameId);
    }

    /**
     * 带 tag 添加，之后可用 findFragmentByTag 找回
     */
    public static void addFragmentWithTag(FragmentManager fragmentManager, int frameId, Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment, tag);
        transaction.commit();
    }
}
