package com.lorrator.dating.sugar.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, in the order they were created.
 */
public class CommonAction {
    private static CommonAction instance;
    private final List<Activity> list = new ArrayList<>();

    public static CommonAction getInstance() {
        if (instance == null) {
            instance = new CommonAction();
        }
        return instance;
    }

    public List<Activity> getlist() {
        return list;
    }

    /**
     * Finishes every activity.
     */
    public void OutSign() {
        OutSign(null);
    }

    /**
     * Finishes every activity but the one given.
     */
    public void OutSign(Activity keep) {
        for (Activity activity : new ArrayList<>(list)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }
}
