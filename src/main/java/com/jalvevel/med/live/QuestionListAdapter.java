/*
 * Lists audience questions for a live session as data-bound rows. Each row binding gets its index,
 * the question and the presenter. The delete button forwards to the presenter's deleteQuestionAt
 * with the stored context and live id. setQuestions keeps the given list and redraws every row.
 */
package com.jalvevel.med.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.QuestionListItemBinding;
import com.jalvevel.med.live.data.bean.QuestionListDetailDto;

import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter {

    private QuestionListContract.QuestionListPresenter presenter;

    private List<QuestionListDetailDto> questions;

    private Context context;
    private Long liveId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder only creates QuestionViewHolder instances.
        bindViewHolder((QuestionViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setQuestions(List<QuestionListDetailDto> questions) {
        this.questions = questions;
        this.notifyDataSetChanged();
    }

    public QuestionListAdapter(Context context, QuestionListContract.QuestionListPresenter presenter, Long liveId) {
        this.presenter = presenter;
        this.context = context;
        this.liveId = liveId;
    }

    public QuestionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        QuestionListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_question_list_item, parent, false);
        return new QuestionViewHolder(binding);
    }

    public void bindViewHolder(final QuestionViewHolder holder, final int position) {
        if (questions != null) {
            // The binding's status variable receives the row index.
            holder.getBinding().setStatus(position);
            holder.getBinding().setItem(questions.get(position));
            holder.getBinding().setPresenter(this.presenter);
            holder.getBinding().deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the button is tapped, not captured at bind time,
                    // so it follows rows that have moved. One is subtracted before it is used as
                    // the presenter's list index; for example, adapter position 3 sends 2.
                    int questionPosi = holder.getAdapterPosition()-1;
                    QuestionListAdapter.this.presenter.deleteQuestionAt(context,questionPosi,liveId);
                }
            });
            // Forces the bindings through now so a recycled row shows this question at once.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setQuestions is first called with a list.
        return (questions == null) ? 0 : questions.size();
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {

        QuestionListItemBinding binding;

        public QuestionViewHolder(QuestionListItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public QuestionListItemBinding getBinding(){
            return binding;
        }
    }
}
