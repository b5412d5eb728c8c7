/*
 * Tracks activities in one static list so screens can be found or finished by simple class name.
 * addActivity and getActivity first prune entries that are finishing or, from API 17, destroyed.
 * close and closeAll only call finish and leave their entries for the next prune, while
 * closeOthersExcept removes each entry as it finishes it. Null is never added.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityManager {

    private static final List<Activity> list = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        removeFinished();
        if (activity != null) {
            list.add(activity);
        }
    }

    public static void closeAll() {
        for (Activity acti : list) {
            if (!acti.isFinishing()) {
                acti.finish();
            }
        }
    }

    /**
     * Walks from the newest entry, so with two instances of the same class the one added last is
     * returned; null when none match.
     */
    public static Activity getActivity(String clsName) {
        removeFinished();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity acti = list.get(i);
            if (acti.getClass().getSimpleName().equals(clsName)) {
                return acti;
            }
        }

        return null;
    }

    public static void close(String clsName) {
        for (Activity acti : list) {
            boolean eq = clsName.equals(acti.getClass().getSimpleName());
            if (!acti.isFinishing() && eq) {
                acti.finish();
            }
        }
    }

    /**
     * Removes through the iterator because removing from the list during iteration would make the
     * iterator throw ConcurrentModificationException; the activity named by clsName, and any
     * already finishing, stay listed.
     */
    public static void closeOthersExcept(String clsName) {
        Iterator<Activity> iterator = list.iterator();
        while (iterator.hasNext()) {
            Activity acti = iterator.next();
            boolean eq = clsName.equals(acti.getClass().getSimpleName());
            if (!acti.isFinishing() && !eq) {
                iterator.remove();
                acti.finish();
            }
        }
    }

    private static void removeFinished() {
        Iterator<Activity> iterator = list.iterator();
        while (iterator.hasNext()) {
            Activity acti = iterator.next();
            // isDestroyed is only available from API 17 (JELLY_BEAN_MR1), hence the version check;
            // on older releases only finishing activities are pruned.
            if (acti.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && acti.isDestroyed())) {
                iterator.remove();
            }
        }
    }
}
