/*
 * Builds a fragment's view through the subclass's initView, binds the ButterKnife fields to that
 * view, and then runs the optional hooks preInitData and initData, in that order. inflater and
 * mActivity are stored first, so initView can use them.
 */
package com.lorrator.dating.sugar.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments: initView gives the view, which is bound, then preInitData and initData
 * run.
 */
public abstract class BaseFragment extends Fragment {
    protected LayoutInflater inflater;
    /**
     * Set in onCreateView from getActivity(), before initView runs.
     */
    protected Activity mActivity;
    protected View mView;

    public abstract View initView();

    public void preInitData() {
    }

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        mActivity = getActivity();
        View view = initView();
        ButterKnife.bind(this, view);
        preInitData();
        initData();
        return view;
    }
}
