/*
 * Lists share options in a RecyclerView whose rows use three layouts, chosen from each
 * CourseShareBgDto's content type. getItemViewType turns the content type into a view type,
 * onCreateViewHolder inflates the matching data-bound layout, and onBindViewHolder dispatches on
 * the holder's class. Each binder sets the item, the share presenter, the row position and a
 * chosen marker. setItems swaps in a new list and redraws every row.
 */
package com.jalvevel.med.my.home;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentUserShareAudioLayoutBinding;
import com.jalvevel.med.binding.FragmentUserShareBgItemBinding;
import com.jalvevel.med.binding.FragmentUserShareLinkLayoutBinding;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;

import java.util.List;

/**
 *  关于我的页面分享界面
 */

public class ShareContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems is called; the count is then zero and binding is skipped.
     */
    private List<CourseShareBgDto> items;
    /**
     * Bound into every row layout, so row actions reach the share presenter.
     */
    private ShareContract.ShareContractPresenter listener;

    public void setItems(List<CourseShareBgDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ShareContentAdapter(ShareContract.ShareContractPresenter listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View type 1 inflates the link layout, 2 the background item, and 3 the audio layout.
        if (viewType == 1) {
            FragmentUserShareLinkLayoutBinding itemBinding = (FragmentUserShareLinkLayoutBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.fragment_user_share_link_layout,
                    parent, false);
            viewHolder = new LinkViewHolder(itemBinding);
        } else if (viewType == 2) {
            FragmentUserShareBgItemBinding itemBinding = (FragmentUserShareBgItemBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.fragment_user_share_bg_item,
                    parent, false);
            viewHolder = new BgViewHolder(itemBinding);
        } else if (viewType == 3) {
            FragmentUserShareAudioLayoutBinding itemBinding = (FragmentUserShareAudioLayoutBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.fragment_user_share_audio_layout,
                    parent, false);
            viewHolder = new AudioViewHolder(itemBinding);
        }
        // Any other view type leaves viewHolder null, so every row must carry content type 1, 2 or
        // 3.
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            // The view type equals the content type for 1, 2 and 3. Any other content type falls
            // through to the base adapter's default type, which no branch of onCreateViewHolder
            // handles.
            if (items.get(position).getContentType() == 1) {
                return 1;
            }else if (items.get(position).getContentType() == 2){
                return 2;
            }else if (items.get(position).getContentType() == 3){
                return 3;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items != null) {
            // Dispatch goes by holder class, which onCreateViewHolder already fixed from the view
            // type.
            if (holder instanceof BgViewHolder) {
                bindBgHolder((BgViewHolder) holder, position);
            } else if (holder instanceof LinkViewHolder) {
                bindLinkHolder((LinkViewHolder) holder, position);
            } else if (holder instanceof AudioViewHolder){
                bindAudioHolder((AudioViewHolder) holder, position);
            }
        }
    }

    private void bindAudioHolder(AudioViewHolder holder, int position) {
        holder.getBinding().setBgItem(items.get(position));
        // The audio and background layouts name this variable presenter, while the link layout
        // names it handler.
        holder.getBinding().setPresenter(listener);
        holder.getBinding().setPosition(position);
        // A chosen row gets the chosen drawable. Resource id 0 removes the background, which
        // clears the mark on a recycled view that was chosen before.
        holder.getBinding().chosenCheck.setBackgroundResource(items.get(position).isChosen()?R.drawable.chosen:0);
        holder.getBinding().executePendingBindings();
    }

    private void bindLinkHolder(LinkViewHolder holder, int position) {
        holder.getBinding().setCourseBg(items.get(position));
        holder.getBinding().setHandler(listener);
        holder.getBinding().setPosition(position);
        // The link layout's marker view is chosenCb, while the other two layouts use chosenCheck.
        holder.getBinding().chosenCb.setBackgroundResource(items.get(position).isChosen() ? R.drawable.chosen : 0);
        holder.getBinding().executePendingBindings();
    }

    private void bindBgHolder(BgViewHolder holder, int position) {
        holder.getBinding().setBgItem(items.get(position));
        holder.getBinding().setPresenter(listener);
        // This binder sets the marker before the position; the order does not matter, because
        // executePendingBindings applies the variables together.
        holder.getBinding().chosenCheck.setBackgroundResource(items.get(position).isChosen() ? R.drawable.chosen : 0);
        holder.getBinding().setPosition(position);
        // Flushes the bindings immediately so that a recycled row shows the new item's data and
        // marker at once.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Each holder keeps its inflated binding, so the binders reach the views and variables
     * directly.
     */
    class BgViewHolder extends RecyclerView.ViewHolder {
        FragmentUserShareBgItemBinding binding;

        public BgViewHolder(FragmentUserShareBgItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentUserShareBgItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holder for view type 1.
     */
    class LinkViewHolder extends RecyclerView.ViewHolder {
        FragmentUserShareLinkLayoutBinding binding;

        public LinkViewHolder(FragmentUserShareLinkLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentUserShareLinkLayoutBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holder for view type 3.
     */
    class AudioViewHolder extends RecyclerView.ViewHolder {
        FragmentUserShareAudioLayoutBinding binding;

        public AudioViewHolder(FragmentUserShareAudioLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentUserShareAudioLayoutBinding getBinding() {
            return binding;
        }
    }
}
