package com.brasanix.forum.android.observer;

import java.util.Observable;

/**
 * Tells the registered screens what to open.
 */
public class ActivityObservable extends Observable {

    /**
     * Tells each registered observer to open the message screen.
     */
    public void skipMessageActivity() {
        // Required: without setChanged, notifyObservers tells nobody.
        setChanged();
        notifyObservers();
    }
}
