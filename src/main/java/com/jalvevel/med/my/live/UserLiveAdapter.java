/*
 * Turns course records into RecyclerView rows through data binding, binding each record as course
 * along with the presenter given at construction. setItems replaces the list and refreshes every
 * row; with no list there are zero rows.
 */
package com.jalvevel.med.my.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentUserLiveItemBinding;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;

import java.util.List;

public class UserLiveAdapter extends RecyclerView.Adapter<UserLiveAdapter.UserLiveViewHolder> {

    /**
     * Null until setItems is called; null is treated as an empty list.
     */
    private List<SelfHomeCourseResDto> items;

    Context context;
    UserLiveContract.UserLivePresenter presenter;

    /**
     * Keeps the given list reference and redraws all rows.
     */
    public void setItems(List<SelfHomeCourseResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public UserLiveAdapter(Context context, UserLiveContract.UserLivePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public UserLiveViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(UserLiveViewHolder bailViewHolder, int i) {
        bindItem(bailViewHolder, i);
    }

    public UserLiveViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, since RecyclerView attaches row views itself.
        FragmentUserLiveItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_user_live_item, parent, false);
        return new UserLiveViewHolder(binding);
    }

    public void bindItem(UserLiveViewHolder holder, int position) {
        if (items != null) {
            holder.getBinding().setCourse(items.get(position));
            // Every row binds the same presenter instance passed to the constructor, alongside its
            // own course.
            holder.getBinding().setPresenter(presenter);
            // Applies both variables at once so a recycled row does not show its previous course.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class UserLiveViewHolder extends RecyclerView.ViewHolder {

        FragmentUserLiveItemBinding binding;

        public UserLiveViewHolder(FragmentUserLiveItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public FragmentUserLiveItemBinding getBinding() {
            return binding;
        }
    }
}
