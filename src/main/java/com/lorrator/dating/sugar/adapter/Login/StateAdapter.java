/*
 * Gives SectionAdapter its state data: each StateBean.Classify becomes one row, titled by its
 * group title and listing the state of each des entry in order, so a tapped name's index is also
 * its index into des.
 */
package com.lorrator.dating.sugar.adapter.Login;

import android.content.Context;

import com.lorrator.dating.sugar.bean.login.location.StateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * States, one letter group a row.
 */
public class StateAdapter extends SectionAdapter<StateBean.Classify> {
    public StateAdapter(Context context, List<StateBean.Classify> classifies) {
        super(context, classifies);
    }

    @Override
    protected String title(StateBean.Classify section) {
        return section.getTitle();
    }

    @Override
    protected List<String> names(StateBean.Classify section) {
        List<String> names = new ArrayList<>();
        for (StateBean.Classify.Des des : section.des) {
            names.add(des.getState());
        }
        return names;
    }
}
