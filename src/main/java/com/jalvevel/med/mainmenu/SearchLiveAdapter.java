/*
 * Binds live search results into RecyclerView rows. Each row gets its item, the presenter, its
 * position, the list size and the compact flag as binding variables. It also sets the course type
 * label image directly on the row's image view, picking the live, audio or video icon by type. The
 * list comes in through setLiveItems, which redraws every row.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentSearchLiveItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;

import java.util.List;

public class SearchLiveAdapter extends RecyclerView.Adapter<SearchLiveAdapter.LiveViewHolder>{

    private List<MainSearchLiveResDto> liveItems;
    private MainSearchContract.MainSearchPresenter presenter;
    /**
     * Fixed at construction and bound to every row as the free variable, so all rows share one
     * value.
     */
    private boolean compact = false;

    class LiveViewHolder extends RecyclerView.ViewHolder {
        FragmentSearchLiveItemBinding binding;
        public LiveViewHolder(FragmentSearchLiveItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentSearchLiveItemBinding getBinding() {
            return binding;
        }
    }

    public SearchLiveAdapter(MainSearchContract.MainSearchPresenter presenter,
                             boolean compact) {
        this.presenter = presenter;
        this.compact = compact;
    }

    public void setLiveItems(List<MainSearchLiveResDto> liveItems) {
        this.liveItems = liveItems;
        notifyDataSetChanged();
    }

    @Override
    public LiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentSearchLiveItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_search_live_item, parent, false);
        return new LiveViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LiveViewHolder holder, int position) {
        if (liveItems != null) {
            holder.getBinding().setItem(liveItems.get(position));
            holder.getBinding().setPresenter(presenter);
            // state is the row position, and rank is the size of the whole list, the same for
            // every row.
            holder.getBinding().setState(position);
            holder.getBinding().setFree(compact);
            holder.getBinding().setRank(liveItems.size());
            int resId;
            switch (liveItems.get(position).getType()) {
                case 1:
                    resId = R.drawable.course_type_live_round_label_icon;
                    break;
                case 2:
                    resId = R.drawable.course_type_audio_round_label_icon;
                    break;
                case 3:
                    resId = R.drawable.course_type_video_round_label_icon;
                    break;
                default:        //以直播类型作为默认类型
                    resId = R.drawable.course_type_live_round_label_icon;
                    break;
            }
            // The icon is set on the view directly, outside the binding. executePendingBindings
            // then applies the bound variables at once, so a recycled row does not briefly show
            // its previous item.
            holder.getBinding().courseTypeLabelIv.setImageResource(resId);
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // With no list there are no rows; otherwise every item is shown, with no cap like the
        // history adapter's.
        return liveItems == null ? 0 : liveItems.size();
    }
}
