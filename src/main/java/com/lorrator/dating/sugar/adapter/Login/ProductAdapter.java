/*
 * Gives SectionAdapter its country data: each Product.Classify becomes one row, titled by its
 * group title and listing the country of each des entry in order, so a tapped name's index is also
 * its index into des.
 */
package com.lorrator.dating.sugar.adapter.Login;

import android.content.Context;

import com.lorrator.dating.sugar.bean.login.location.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Countries, one letter group a row.
 */
public class ProductAdapter extends SectionAdapter<Product.Classify> {
    public ProductAdapter(Context context, List<Product.Classify> classifies) {
        super(context, classifies);
    }

    @Override
    protected String title(Product.Classify section) {
        return section.getTitle();
    }

    @Override
    protected List<String> names(Product.Classify section) {
        List<String> names = new ArrayList<>();
        for (Product.Classify.Des des : section.des) {
            names.add(des.getCountry());
        }
        return names;
    }
}
