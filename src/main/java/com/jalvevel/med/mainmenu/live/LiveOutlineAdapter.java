/*
 * Lists outline strings in a RecyclerView, each row bound to its text and given a delete button.
 * setOutlines swaps in a list and redraws all rows. A delete tap passes the row's current position
 * to the presenter's removeOutline. The adapter itself never edits the list.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.LiveSetOutlineItemBinding;

import java.util.List;

public class LiveOutlineAdapter extends RecyclerView.Adapter<LiveOutlineAdapter.OutlineViewHolder> {

    private CourseCreateContract.CourseCreatePresenter listener;
    private List<String> outlines;
    private Context context;

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row, not just the
     * changed ones.
     */
    public void setOutlines(List<String> list) {
        this.outlines = list;
        notifyDataSetChanged();
    }

    public LiveOutlineAdapter(CourseCreateContract.CourseCreatePresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }


    @Override
    public OutlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOutlineViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OutlineViewHolder holder, int position) {
        bindOutlineViewHolder(holder, position);
    }

    public OutlineViewHolder createOutlineViewHolder(ViewGroup parent, int viewType) {
        LiveSetOutlineItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.fragment_create_live_set_outline_item, parent, false);
        return new OutlineViewHolder(binding);
    }

    public void bindOutlineViewHolder(final OutlineViewHolder holder, int position) {
        // getItemCount is zero while outlines is null, so this guard only covers binding with no
        // list.
        if (outlines != null) {
            holder.getBinding().setOutline(outlines.get(position));

            holder.getBinding().deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time instead of the bind-time parameter it
                    // shadows, because rows can move after a removal without being rebound. The
                    // value can be RecyclerView.NO_POSITION while a row is being removed.
                    int position = holder.getAdapterPosition();
                    listener.removeOutline(context, position);
                }
            });
            //没必须等到 Android 框架执行它下一次更新 UI 的时机，使用这个方法尽快得执行数据绑定。
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return outlines == null ? 0 : outlines.size();
    }

    class OutlineViewHolder extends RecyclerView.ViewHolder {
        LiveSetOutlineItemBinding binding;

        public OutlineViewHolder(LiveSetOutlineItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LiveSetOutlineItemBinding getBinding() {
            return binding;
        }
    }
}
