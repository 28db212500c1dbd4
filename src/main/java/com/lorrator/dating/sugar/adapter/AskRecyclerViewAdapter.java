/*
 * Lists questions (AskBean) in one of four modes, chosen by the type passed to the constructor.
 * Each row shows the asker's photo, name, city, age and time, plus an answer area. In TYPE_MY_ASK
 * and TYPE_ANSWER_FOR_ME the answer area is text showing the chosen answer. In the other modes it
 * holds a nested ListView of radio buttons built from the ';'-separated answer string. In
 * TYPE_ASK_FOR_ME a tapped choice is reported through AnswerListener and remembered in the
 * ListView's tag, so each question takes only one pick.
 */
package com.lorrator.dating.sugar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.bean.AskBean;
import com.lorrator.dating.sugar.utils.GlideUtil;
import com.lorrator.dating.sugar.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AskRecyclerViewAdapter extends RecyclerView.Adapter<AskRecyclerViewAdapter.ViewHolder> {
    /**
     * Mode values that onBindViewHolder compares against type.
     */
    public static int TYPE_ASK_FOR_ME = 0;
    public static int TYPE_MY_ASK = 1;
    public static int TYPE_ANSWER_FOR_ME = 2;
    public static int TYPE_MY_ANSWER = 3;

    /**
     * Backing list, read by position. Callers own it: they change it and call notify themselves.
     */
    public ArrayList<AskBean> data;
    public int type = -1;
    private Context context;
    private AnswerListener listener;

    public AskRecyclerViewAdapter(int type, Context context) {
        this.type = type;
        data = new ArrayList<>();
        this.context = context;
    }

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every mode uses the same row layout; the bind step hides or shows parts of it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ask_for_me, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AskBean askBean = data.get(position);

        holder.mDesText.setText(askBean.getContent());
        // The red dot shows for any isNew value other than 0.
        if (askBean.getIsNew() == 0) {
            holder.mRedDot.setVisibility(View.GONE);
        } else {
            holder.mRedDot.setVisibility(View.VISIBLE);
        }
        holder.mTimeText.setText(TimeUtil.getDayTime(askBean.getCreateTime()));
        String sugar = "";
        // The gender prefix appears only for sugar users. Gender 1 gives "Male , " and any other
        // value "Female , ", so a row reads, for example, "Male , <city> , <age>".
        if (askBean.getUserInfo().getIsSugar() == 1) {
            sugar = askBean.getUserInfo().getGender() == 1 ? "Male , " : "Female , ";
        }
        holder.mDetailText.setText(sugar + askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge());
        holder.mNameText.setText(askBean.getUserInfo().getNickName());
        GlideUtil.loadImg(context, holder.headImg, askBean.getUserInfo().getImgUrl());

        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalDataActivity.class);
                intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                context.startActivity(intent);
            }
        });
        // Answer options are separated by ';'. For example, "Yes;No;Maybe" gives three rows with
        // indexes 0, 1 and 2.
        final List<String> answers = Arrays.asList(askBean.getAnswer().split(";"));
        //判断类型更新答案选择界面
        if (type == TYPE_MY_ASK || type == TYPE_ANSWER_FOR_ME) {
            holder.mAnswerList.setVisibility(View.GONE);
            holder.mChoosedAnswer.setVisibility(View.VISIBLE);
            // An empty or null result means the question is not yet answered, and it is shown in
            // gray.
            String result = askBean.getResult();
            if (TextUtils.isEmpty(result)) {
                holder.mChoosedAnswer.setText("Waiting for answer");
                holder.mChoosedAnswer.setTextColor(context.getResources().getColor(R.color.text_gray));
            } else {
                holder.mChoosedAnswer.setText("Answer: " + result);
                holder.mChoosedAnswer.setTextColor(context.getResources().getColor(R.color.age_sel));
            }

        } else {
            // A fresh inner adapter is set on every bind, capturing this question's answers and
            // position. A pick kept in the tag belongs to the question the row showed before.
            if (holder.itemView.getTag() != askBean) {
                holder.itemView.setTag(askBean);
                holder.mAnswerList.setTag(null);
            }
            // Inside getView, viewGroup is the nested ListView, so its tag holds the picked index
            // that all of its rows share.
            holder.mAnswerList.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return answers.size();
                }

                @Override
                public Object getItem(int i) {
                    return answers.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(final int index, View view, final ViewGroup viewGroup) {
                    if (view == null) {
                        view = LayoutInflater.from(context).inflate(R.layout.item_answer_choice, viewGroup, false);
                    }
                    final RadioButton button = view.findViewById(R.id.radio_button);
                    if (button != null) {
                        if (answers.get(index) != null) {
                            button.setText(answers.get(index));
                        }
                    }

                    // Picking index 1 of "Yes;No;Maybe" calls onChooseAnswer(position, "No"),
                    // stores 1 in the ListView tag and rebinds. The tag survives the rebind
                    // because the row still shows the same question, so row 1 is checked. Later
                    // taps are ignored because the tag is no longer null.
                    if (type == TYPE_ASK_FOR_ME) {
                        if (viewGroup.getTag() != null) {
                            if ((int) viewGroup.getTag() == index) {
                                button.setChecked(true);
                            } else {
                                button.setChecked(false);
                            }
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null && viewGroup.getTag() == null) {
                                    listener.onChooseAnswer(position, answers.get(index));
                                    viewGroup.setTag(index);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } else if (type == TYPE_MY_ANSWER) {
                        // TYPE_MY_ANSWER only marks the option that equals the stored result; its
                        // rows take no clicks.
                        if (button != null) {
                            button.setChecked(answers.get(index).equals(askBean.getResult()));
                        }
                    }

                    return view;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and read by the adapter's bind
     * code.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.name_text)
        TextView mNameText;
        @BindView(R.id.des_test)
        TextView mDesText;
        @BindView(R.id.red_dot)
        ImageView mRedDot;
        @BindView(R.id.detail_text)
        TextView mDetailText;
        @BindView(R.id.choosed_answer)
        TextView mChoosedAnswer;
        @BindView(R.id.answer_list)
        ListView mAnswerList;
        @BindView(R.id.time_text)
        TextView mTimeText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position and the chosen answer text, at most once per question in
     * TYPE_ASK_FOR_ME.
     */
    public interface AnswerListener {
        void onChooseAnswer(int position, String result);
    }
}
