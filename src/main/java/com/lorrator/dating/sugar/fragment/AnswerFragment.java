/*
 * Shows two paged lists of AskBean entries in one fragment, with a radio group switching between
 * them: the first is filled by HttpUtils.getAnswerToMe and the second by
 * HttpUtils.getAnswerToOther. initView finds the views and creates both backing lists; initData
 * builds one adapter per list and then calls init. init wires the radio group, the load-more
 * listeners and the two RequestBack callbacks, and sends the first request for the first list.
 * Each callback appends the parsed page to its list and then, through the fragment's Handler,
 * hides the loading overlay, refreshes the adapter, shows an empty-state message if the list is
 * still empty, and ends the list's loading state two seconds later. The second list is first
 * requested when its radio button is selected while that list is still empty.
 */
package com.lorrator.dating.sugar.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.base.BaseFragment;
import com.lorrator.dating.sugar.bean.AskBean;
import com.lorrator.dating.sugar.custom.LoadListView;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.GlideUtil;
import com.lorrator.dating.sugar.utils.GsonUtil;
import com.lorrator.dating.sugar.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswerFragment extends BaseFragment {
    private RadioGroup answer_fragment_radio_group;
    private LoadListView answer_fragment_list_one;
    private LoadListView answer_fragment_list_two;

    List<AskBean> list_answer_for_me;
    List<AskBean> list_my_answer;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and the
     * request callbacks post all their view changes through it so those changes run on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public String getMessageName(Message message) {
            return super.getMessageName(message);
        }
    };

    private TextView des_text;
    private RelativeLayout Fragment_loading_RL;

    private RequestBack back_one;
    private RequestBack back_two;

    /**
     * These hold the 1-based page last requested for each list; getDataOne and getDataTwo send the
     * current value without changing it.
     */
    private int pageNumOne = 1;
    private int pageNumTwo = 1;

    private LinearLayout no_content;
    /**
     * These are the empty-state texts, picked by index: the first list's callbacks use index 2 and
     * the second list's callbacks use index 3.
     */
    public static String[] contents = new String[]{
            "Looks like no one has asked for you yet.",
            "Looks like you have not ask anyone.",
            "Looks like no one has answer for you yet.",
            "Looks like you didn't answer any questions.",
            ""
    };

    @Override
    public View initView() {
        View view = inflater.inflate(R.layout.answer_fragment_layout, null);

        answer_fragment_radio_group = view.findViewById(R.id.answer_fragment_radio_group);
        answer_fragment_list_one = view.findViewById(R.id.answer_fragment_list_one);
        answer_fragment_list_two = view.findViewById(R.id.answer_fragment_list_two);

        no_content = view.findViewById(R.id.no_content);
        des_text = view.findViewById(R.id.des_text);
        Fragment_loading_RL = view.findViewById(R.id.Fragment_loading_RL);

        // Both lists are only ever appended to after this, so fetched pages build up for the
        // fragment's lifetime and are never replaced.
        list_answer_for_me = new ArrayList<>();
        list_my_answer = new ArrayList<>();

        return view;
    }

    @Override
    public void initData() {

        // Every getView call inflates a new item_ask_for_me row and fills it from the AskBean at
        // that position; the row shows the chosen answer as plain text.
        baseAdapter_one = new BaseAdapter() {
            @Override
            public int getCount() {
                return list_answer_for_me == null ? 0 : list_answer_for_me.size();
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_me, null);
                CircleImageView head_img = view.findViewById(R.id.head_img);
                TextView name_text = view.findViewById(R.id.name_text);
                TextView des_test = view.findViewById(R.id.des_test);
                ImageView red_dot = view.findViewById(R.id.red_dot);
                TextView detail_text = view.findViewById(R.id.detail_text);
                TextView choosed_answer = view.findViewById(R.id.choosed_answer);
                ListView answer_list = view.findViewById(R.id.answer_list);
                TextView time_text = view.findViewById(R.id.time_text);

                AskBean askBean = list_answer_for_me.get(i);
                des_test.setText(askBean.getContent());
                // The dot keeps the visibility the layout gives it unless isNew is 0. Because each
                // row is newly inflated, it never needs to be shown again.
                if (askBean.getIsNew() == 0) {
                    red_dot.setVisibility(View.GONE);
                }
                time_text.setText(TimeUtil.getDayTime(askBean.getCreateTime()));
                // For example, isSugar 1, gender 1, city "Oslo" and age 30 give "Male , Oslo ,
                // 30", and any other gender gives "Female , Oslo , 30". An isSugar other than 1
                // drops the gender part and gives "Oslo , 30".
                detail_text.setText((askBean.getUserInfo().getIsSugar() == 1 ? (askBean.getUserInfo().getGender() == 1 ? "Male , " : "Female , ") : "") + askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge());
                name_text.setText(askBean.getUserInfo().getNickName());
                GlideUtil.loadImg(getContext(), head_img, askBean.getUserInfo().getImgUrl());
                // Tapping the avatar opens PersonalDataActivity for the other user, passing their
                // id under the "VISITOR_ID" extra.
                head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                        intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                        getContext().startActivity(intent);
                    }
                });
                List<String> answers = Arrays.asList(askBean.getAnswer().split(";"));
                // In the first list the result is shown as "Answer: " plus getResult in the
                // age_sel colour.
                choosed_answer.setVisibility(View.VISIBLE);
                choosed_answer.setText("Answer: " + askBean.getResult());
                choosed_answer.setTextColor(getContext().getResources().getColor(R.color.age_sel));
                return view;
            }
        };

        answer_fragment_list_one.setAdapter(baseAdapter_one);

        // The second adapter uses the same row, but it lists each option in answer_list and checks
        // the one that matches the stored result.
        baseAdapter_two = new BaseAdapter() {
            @Override
            public int getCount() {
                return list_my_answer == null ? 0 : list_my_answer.size();
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_me, null);
                CircleImageView head_img = view.findViewById(R.id.head_img);
                TextView name_text = view.findViewById(R.id.name_text);
                TextView des_test = view.findViewById(R.id.des_test);
                ImageView red_dot = view.findViewById(R.id.red_dot);
                TextView detail_text = view.findViewById(R.id.detail_text);
                TextView choosed_answer = view.findViewById(R.id.choosed_answer);
                ListView answer_list = view.findViewById(R.id.answer_list);
                TextView time_text = view.findViewById(R.id.time_text);

                AskBean askBean = list_my_answer.get(i);
                des_test.setText(askBean.getContent());
                if (askBean.getIsNew() == 0) {
                    red_dot.setVisibility(View.GONE);
                }
                time_text.setText(TimeUtil.getDayTime(askBean.getCreateTime()));
                detail_text.setText((askBean.getUserInfo().getIsSugar() == 1 ? (askBean.getUserInfo().getGender() == 1 ? "Male , " : "Female , ") : "") + askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge());
                name_text.setText(askBean.getUserInfo().getNickName());
                GlideUtil.loadImg(getContext(), head_img, askBean.getUserInfo().getImgUrl());
                head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                        intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                        getContext().startActivity(intent);
                    }
                });
                // String.split drops trailing empty strings, so "Yes;No;Maybe" gives three rows
                // and "Yes;No;" gives two.
                List<String> answers = Arrays.asList(askBean.getAnswer().split(";"));
                answer_list.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return answers.size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_choice, viewGroup, false);
                        final RadioButton radio_button = view.findViewById(R.id.ask_radio_button);
                        if (radio_button != null && answers.get(i) != null) {
                            radio_button.setText(answers.get(i));
                            // The match is exact and case-sensitive. A result equal to no option
                            // leaves every row unchecked, and if options repeat, every copy equal
                            // to the result is checked.
                            radio_button.setChecked(answers.get(i).equals(askBean.getResult()));
                        }
                        return view;
                    }
                });
                return view;
            }
        };

        answer_fragment_list_two.setAdapter(baseAdapter_two);

        init();
    }

    BaseAdapter baseAdapter_one;
    BaseAdapter baseAdapter_two;

    private void init() {
        // Showing one list hides the other list and the empty-state view. A request is sent only
        // when the list being shown is still empty, so switching back and forth reuses pages that
        // are already loaded.
        answer_fragment_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.answer_fragment_radio_button1) {
                    Log.e("LJ", "Answer for me");
                    answer_fragment_list_one.setVisibility(View.VISIBLE);
                    // The adapter is refreshed as its list is shown, so rows appended while the
                    // list was hidden are drawn.
                    baseAdapter_one.notifyDataSetChanged();
                    answer_fragment_list_two.setVisibility(View.GONE);
                    no_content.setVisibility(View.GONE);
                    if (list_answer_for_me.size() == 0) {
                        getDataOne();
                    }
                } else {
                    Log.e("LJ", "My answer");
                    answer_fragment_list_two.setVisibility(View.VISIBLE);
                    baseAdapter_two.notifyDataSetChanged();
                    answer_fragment_list_one.setVisibility(View.GONE);
                    no_content.setVisibility(View.GONE);
                    if (list_my_answer.size() == 0) {
                        getDataTwo();
                    }
                }
            }
        });
        // If this selection fires the listener, the getDataOne it calls does nothing, because
        // back_one is still null here. The first request for the first list is the explicit
        // getDataOne call made after back_one is assigned.
        answer_fragment_radio_group.check(R.id.answer_fragment_radio_button1);

        answer_fragment_list_one.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                // The counter advances before the request and goes back on error, so a failed
                // page is asked for again. onLoad reads back_one when it runs, so assigning it
                // later in init is enough.
                pageNumOne++;
                HttpUtils.getAnswerToMe(pageNumOne, back_one);
            }
        });

        // This mirrors the first list: pageNumTwo is raised before the request, and back_two
        // lowers it again on error.
        answer_fragment_list_two.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                pageNumTwo++;
                HttpUtils.getAnswerToOther(pageNumTwo, back_two);
            }
        });

        // If parsing gives null, neither posted runnable runs, so the loading overlay and the
        // list's loading state are left as they were.
        back_one = new RequestBack() {
            @Override
            public void success(BaseJson json) {

                Log.e("LJ", "list_answer_for_me:数据成功返回！");
                final List<AskBean> list = GsonUtil.parseList(json.getData(), AskBean.class);
                if (list != null) {
                    list_answer_for_me.addAll(list);
                    Log.e("LJ", "list_answer_for_me:" + list_answer_for_me.size());
                    // The emptiness check runs after the append, so the empty-state message
                    // appears only while no page has returned any entries. A later empty page
                    // keeps the earlier rows and is reported by the toast below.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Fragment_loading_RL.setVisibility(View.GONE);
                            no_content.setVisibility(View.GONE);
                            baseAdapter_one.notifyDataSetChanged();
                            if (list_answer_for_me.size() == 0) {
                                des_text.setText(contents[2]);
                                no_content.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The list's loading state is ended two seconds after the response. "No more
                    // data" is shown whenever this particular page came back empty, even if
                    // earlier pages filled the list.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answer_fragment_list_one.loadComplete();
                            if (list.size() == 0) {
                                Toast.makeText(mActivity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 2000);
                }
            }

            @Override
            public void error(String errormsg) {
                Log.e("LJ", "list_answer_for_me:数据返回失败！");
                // For example, after two scroll loads pageNumOne is 3. If page 3 fails, it drops
                // back to 2, and the next onLoad asks for page 3 again. If page 1 fails, the guard
                // keeps the counter at 1.
                if (pageNumOne > 1) {
                    pageNumOne--;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Fragment_loading_RL.setVisibility(View.GONE);
                        des_text.setText(contents[2]);
                        no_content.setVisibility(View.VISIBLE);
                        Toast.makeText(mActivity, errormsg, Toast.LENGTH_SHORT).show();
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answer_fragment_list_one.loadComplete();
                    }
                }, 2000);
            }
        };

        // This is the first request for the first list, made now that back_one is set so that the
        // null guard in getDataOne passes.
        getDataOne();

        // back_two repeats back_one's steps for the second list and uses empty-state text index 3.
        back_two = new RequestBack() {
            @Override
            public void success(BaseJson json) {

                Log.e("LJ", "list_my_answer:数据成功返回！");
                final List<AskBean> list = GsonUtil.parseList(json.getData(), AskBean.class);
                if (list != null) {
                    list_my_answer.addAll(list);
                    Log.e("LJ", "list_my_answer:" + list_my_answer.size());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Fragment_loading_RL.setVisibility(View.GONE);
                            no_content.setVisibility(View.GONE);
                            baseAdapter_two.notifyDataSetChanged();
                            if (list_my_answer.size() == 0) {
                                des_text.setText(contents[3]);
                                no_content.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (list.size() == 0) {
                                Toast.makeText(mActivity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                            answer_fragment_list_two.loadComplete();
                        }
                    }, 2000);
                }
            }

            @Override
            public void error(String errormsg) {
                Log.e("LJ", "list_my_answer:数据返回失败！");
                // As with the first list, a failed page above 1 is handed back so that the next
                // onLoad asks for it again, and page 1 is never lowered.
                if (pageNumTwo > 1) {
                    pageNumTwo--;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Fragment_loading_RL.setVisibility(View.GONE);
                        des_text.setText(contents[3]);
                        no_content.setVisibility(View.VISIBLE);
                        Toast.makeText(mActivity, errormsg, Toast.LENGTH_SHORT).show();
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answer_fragment_list_two.loadComplete();
                    }
                }, 2000);
            }
        };
    }

    /**
     * This sends nothing while back_one is null. Otherwise it posts the overlay's display and
     * requests pageNumOne as it stands, so a retry after a failed first page asks for page 1
     * again.
     */
    private void getDataOne() {
        if (back_one != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Fragment_loading_RL.setVisibility(View.VISIBLE);
                }
            });
            HttpUtils.getAnswerToMe(pageNumOne, back_one);
        }
    }

    /**
     * This is the same as getDataOne, but for the second list, using pageNumTwo and back_two.
     */
    private void getDataTwo() {
        if (back_two != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Fragment_loading_RL.setVisibility(View.VISIBLE);
                }
            });
            HttpUtils.getAnswerToOther(pageNumTwo, back_two);
        }
    }
}
