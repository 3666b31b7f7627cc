/*
 * getInstance creates one helper on first use, and with it one ActivityObservable, so every caller
 * registers with and notifies the same observable.
 */
package com.brasanix.forum.android.observer;

/**
 * Holds the app's one activity observable.
 */
public class ObserverHelper {
    private static ObserverHelper observerHelper;
    private ActivityObservable activityObservable = new ActivityObservable();

    public static ObserverHelper getInstance() {
        if (observerHelper == null) {
            observerHelper = new ObserverHelper();
        }
        return observerHelper;
    }

    public ActivityObservable getActivityObservable() {
        return activityObservable;
    }
}
