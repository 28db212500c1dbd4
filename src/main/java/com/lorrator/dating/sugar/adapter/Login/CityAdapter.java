/*
 * Gives SectionAdapter its city data: each CityBean1.Classify becomes one row, titled by its group
 * title and listing the city of each des entry.
 */
package com.lorrator.dating.sugar.adapter.Login;

import android.content.Context;

import com.lorrator.dating.sugar.bean.login.location.CityBean1;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities, one letter group a row.
 */
public class CityAdapter extends SectionAdapter<CityBean1.Classify> {
    public CityAdapter(Context context, List<CityBean1.Classify> classifies) {
        super(context, classifies);
    }

    @Override
    protected String title(CityBean1.Classify section) {
        return section.getTitle();
    }

    @Override
    protected List<String> names(CityBean1.Classify section) {
        // The list keeps the des order, so the name index that SectionAdapter reports on a tap is
        // also the index into section.des.
        List<String> names = new ArrayList<>();
        for (CityBean1.Classify.Des des : section.des) {
            names.add(des.getCity());
        }
        return names;
    }
}
