/*
 * Shows the user's IM blacklist in a swipeable list and lets a row be unblocked. initView binds
 * blackListAdapter to imlist and asks IMHelper for the blacklist. The callback appends the users,
 * refreshes the adapter and posts on the "nolayou1" bus key, whose observer shows nolayout only
 * while imlist is empty. A delete tap closes the swipe menu and asks IMHelper to unblock that
 * user; on success the entry is dropped and the same key is posted again, so the placeholder
 * follows both loading and removal.
 */
package com.lorrator.dating.sugar.activity.setting;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.adapter.setting.BlackListAdapter;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.utils.LiveDataBus;
import com.lorrator.dating.sugar.view.SlideRecyclerView;
import com.gyf.barlibrary.ImmersionBar;
import com.lgh.jiguang.IMHelper;
import com.lgh.jiguang.info.IMUserInfo;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.button_view)
    View button_view;
    @BindView(R.id.nolayout)
    RelativeLayout nolayout;
    /**
     * Looked up with findViewById in initView, not through the generated binding.
     */
    SlideRecyclerView recyclerview_black;
    BlackListAdapter blackListAdapter;
    /**
     * Backing list shared with blackListAdapter, which is refreshed with notifyDataSetChanged
     * after each change, so it is changed in place rather than replaced.
     */
    List<IMUserInfo> imlist;
    @Override
    public int intiLayout() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        button_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBottomKeyboardHeight()));
        LiveDataBus.get().with("", List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(@Nullable List list) {
                blackListAdapter.notifyDataSetChanged();
            }
        });
        recyclerview_black=(SlideRecyclerView) findViewById(R.id.recyclerview_black);
        imlist=new ArrayList<IMUserInfo>();
        recyclerview_black.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        blackListAdapter=new BlackListAdapter(this,imlist);
        recyclerview_black.setAdapter(blackListAdapter);
        blackListAdapter.setOnDeleteClickListener(new BlackListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                recyclerview_black.closeMenu();
                delete(position);
            }
        });
        // The posted String is ignored; any post here just re-checks emptiness, e.g. after the
        // last row is removed the size is 0 and the placeholder becomes visible.
        LiveDataBus.get().with("nolayou1", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (imlist.size()==0){
                    nolayout.setVisibility(View.VISIBLE);
                }else{
                    nolayout.setVisibility(View.GONE);
                }
            }
        });
        IMHelper.getBlacklist(new IMHelper.BlackListListener() {
            @Override
            public void result(boolean success, String error, List<IMUserInfo> list) {
                // Closes any open swipe menu before the rows underneath change.
                recyclerview_black.closeMenu();
                imlist.addAll(list);
                blackListAdapter.notifyDataSetChanged();
                // Posting "0" only triggers the empty-state check registered above; the value
                // carries no meaning.
                LiveDataBus.get().with("nolayou1").postValue("0");

            }
        });
    }

    @Override
    public void initData() {

    }

    private void delete(final int position){
        // The item is captured before the asynchronous call and later removed by reference, so the
        // right entry goes even if positions shift before the callback runs.
        final IMUserInfo item=imlist.get(position);
        String name=item.getUserName();
        // delUsersFromBlacklist takes a list of user names; a one-element list unblocks just this
        // user.
        List<String> list=new ArrayList<>();
        list.add(name);
        IMHelper.delUsersFromBlacklist(list, new IMHelper.IMlistListener() {
            @Override
            public void result(boolean success, String error) {
                if (success){
                    imlist.remove(item);
                    blackListAdapter.notifyDataSetChanged();
                    LiveDataBus.get().with("nolayou1").postValue("0");
                }else{
                    // On failure imlist is left as it was and IMHelper's error text is shown.
                    Toast.makeText(BlacklistActivity.this,"error "+error,Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-right transition as the screen closes.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick({ R.id.backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;

        }
    }
}
