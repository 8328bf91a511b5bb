/*
 * Binds a list of question items to expandable rows in a RecyclerView, each showing a question
 * and, when its item's show flag is set, the answer text. Tapping a row flips that flag on the
 * shared item object. Hiding an answer, or showing one that is already loaded, redraws just that
 * row. Showing an empty answer only hands the item's answer code and question to an optional
 * listener, and the row is not redrawn here.
 */
package com.pelmenex.my_module.feedback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.my_module.R;
import com.pelmenex.my_module.feedback.network.response.QuestionData;

import java.util.List;

public class QuestionsMainAdapter extends RecyclerView.Adapter<QuestionsMainAdapter.MyHolder> {
    private Context mContext;
    /**
     * Used as given, so the show flags written by clicks land in the caller's own items; a null
     * list shows no rows.
     */
    private List<QuestionData> showList;
    private int type = 1;

    public QuestionsMainAdapter(Context context, List<QuestionData> list, int _type) {
        mContext = context;
        showList = list;
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {this.onItemClickListener = onItemClickListener;}
    /**
     * With no listener set, a tap on an empty answer only sets the flag and nothing else happens.
     */
    private void setClickCallback(int type, int position, String questionCode, String question) {
        if (null != onItemClickListener) {
            onItemClickListener.onQuestionClick(type,position, questionCode, question);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.my_module_main_qusetion_item,parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.questionTxtView.setText(showList.get(position).getQuestion());
        if (showList.get(position).isNeedShowAnswer()) {
            holder.answerTxtView.setText(showList.get(position).getAnswerStr());
        } else {
            holder.answerTxtView.setText("");
        }

        holder.questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, so the tap acts on whichever
                // item held this row at its last bind.
                if (showList.get(position).isNeedShowAnswer()) {
                    showList.get(position).setNeedShowAnswer(false);
                    notifyItemChanged(position);
                } else {
                    showList.get(position).setNeedShowAnswer(true);
                    // An empty or null answer means there is nothing to show yet: no redraw is
                    // requested, and the listener gets type 100 with the item's answer code passed
                    // in the questionCode slot.
                    if (TextUtils.isEmpty(showList.get(position).getAnswerStr())) {
                        setClickCallback(100, position, showList.get(position).getAnswerCode(), showList.get(position).getQuestion());
                    } else {
                        notifyItemChanged(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return showList == null? 0 : showList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is only reused for the same
        // position.
        return position;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView questionTxtView;
        TextView answerTxtView;
        LinearLayout questionLayout;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            questionLayout = itemView.findViewById(R.id.questionItemLayout);
            questionTxtView = itemView.findViewById(R.id.questionItemTxt);
            answerTxtView = itemView.findViewById(R.id.mainFeedbackAnswerItem);
        }
    }

    public interface OnItemClickListener {
        void onQuestionClick(int type, int position, String questionCode, String question);
    }
}
