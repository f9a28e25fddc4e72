/*
 * Lists MainSearchLiveResDto items in a RecyclerView through data binding. setItems swaps in the
 * list and redraws, and onCreateViewHolder inflates one bound row. bindItem gives each row its
 * item and the presenter, then sets a course-type label icon chosen from the item's type.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentMainMenuNavOthersListItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;

import java.util.List;

public class OthersAdapter extends RecyclerView.Adapter  {

    private OthersContract.OthersContractPresenter presenter;
    /**
     * Null until setItems is called, and getItemCount reports 0 until then. The adapter keeps the
     * caller's list reference.
     */
    private List<MainSearchLiveResDto> listItems;

    public OthersAdapter(OthersContract.OthersContractPresenter presenter0) {
        presenter = presenter0;
    }

    public void setItems( List<MainSearchLiveResDto> items) {
        listItems = items;
        notifyDataSetChanged();
    }

    @Override
    public OthersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

    public OthersViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        FragmentMainMenuNavOthersListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_main_menu_nav_others_list_item, parent, false);
        return new OthersViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only OthersViewHolder instances.
        bindItem((OthersViewHolder) holder, position);
    }


    public void bindItem(final OthersViewHolder holder, final int position) {
        if (listItems != null) {
            holder.getBinding().setLiveRes(listItems.get(position));
            holder.getBinding().setPresenter(presenter);
            int iconRes;
            // Types 1, 2 and 3 pick the live, audio and video labels. Any other type falls back to
            // the live label, so type 5, for example, shows the live icon.
            switch (listItems.get(position).getType()) {
                case 1:
                    iconRes = R.drawable.course_type_live_round_label_icon;
                    break;
                case 2:
                    iconRes = R.drawable.course_type_audio_round_label_icon;
                    break;
                case 3:
                    iconRes = R.drawable.course_type_video_round_label_icon;
                    break;
                default:
                    iconRes = R.drawable.course_type_live_round_label_icon;
            }
            // Set directly on every bind, so a recycled row never keeps the previous item's icon.
            holder.getBinding().courseTypeLabel.setImageResource(iconRes);
            // Applies the bound values now rather than on the next frame, so the row is laid out
            // with its data.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setItems supplies a list.
        return listItems == null ? 0 : listItems.size();
    }

    public class OthersViewHolder extends RecyclerView.ViewHolder {
        FragmentMainMenuNavOthersListItemBinding binding;

        public OthersViewHolder(FragmentMainMenuNavOthersListItemBinding binding0) {
            super(binding0.getRoot());
            binding = binding0;
        }

        public FragmentMainMenuNavOthersListItemBinding getBinding() {
            return binding;
        }
    }

}
