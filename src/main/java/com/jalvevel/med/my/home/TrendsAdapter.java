/*
 * Shows a list of user trend entries in a RecyclerView, one data-binding row per entry. setTrends
 * swaps in a new list reference and redraws every row. Each bind gives the row the presenter as
 * its handler, the entry and its position, loads the avatar with Glide and sets a label from the
 * entry's type. Until setTrends is called the adapter reports no items.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentUserTrendsListItemBinding;
import com.jalvevel.med.my.data.bean.UserTrendsResDto;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class TrendsAdapter extends RecyclerView.Adapter<TrendsAdapter.TrendsViewHolder> {
    /**
     * Held by reference, not copied, so changes the owner makes to this list show up at the next
     * bind or notify.
     */
    private List<UserTrendsResDto> trends;
    private Context context;
    private TrendsContract.Presenter presenter;


    public TrendsAdapter(Context context, TrendsContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setTrends(List<UserTrendsResDto> trends) {
        this.trends = trends;
        // A full redraw, since the whole list may differ; no per-item change animations.
        this.notifyDataSetChanged();
    }

    @Override
    public TrendsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * viewtype is ignored because every row uses the same layout; attachToRoot is false so
     * RecyclerView attaches the row itself.
     */
    public TrendsViewHolder inflateViewHolder(ViewGroup parent, int viewtype) {
        FragmentUserTrendsListItemBinding fragmentUserTrendsListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_user_trends_list_item, parent, false);
        TrendsViewHolder viewHolder = new TrendsViewHolder(fragmentUserTrendsListItemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TrendsViewHolder holder, int position) {
        bindTrendViewHolder(holder, position);
    }

    public void bindTrendViewHolder(TrendsViewHolder holder, int position) {
        holder.getBinding().setHandler(presenter);
        holder.getBinding().setTrend(trends.get(position));
        holder.getBinding().setPosition(position);
        // Uses the ImageView's own context for Glide, crops through AvatarTransformation, and
        // shows the placeholder drawable until the image arrives.
        Glide.with(holder.getBinding().avatarIv.getContext()).load(trends.get(position).getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(holder.getBinding().avatarIv.getContext())})
                .placeholder(R.drawable.discover_home_item_avatar).crossFade().into(holder.getBinding().avatarIv);
        // Types 1 to 3 each get a label; any other type writes blank spaces so a recycled row
        // never keeps the previous entry's label.
        switch (trends.get(position).getType()) {
            case 1:
                holder.getBinding().typeTv.setText("转发");
                break;
            case 2:
                holder.getBinding().typeTv.setText("评论");
                break;
            case 3:
                holder.getBinding().typeTv.setText("赞过");
                break;
            default:
                holder.getBinding().typeTv.setText("    ");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Null before the first setTrends, giving zero rows.
        return trends == null ? 0 : trends.size();
    }

    /**
     * Keeps the binding so each bind reaches the row's views directly instead of looking them up.
     */
    public class TrendsViewHolder extends RecyclerView.ViewHolder {
        FragmentUserTrendsListItemBinding binding;

        public TrendsViewHolder(FragmentUserTrendsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentUserTrendsListItemBinding getBinding() {
            return binding;
        }
    }
}
