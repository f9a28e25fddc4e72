/*
 * Lists a course's share options in a RecyclerView: a first item that is a link or audio share,
 * followed by poster backgrounds. Each item's contentType picks the view type and layout, and
 * every binding receives the item, the presenter as click target and the adapter position. A
 * chosen item gets the chosen drawable as its checkbox background, and an unchosen one gets none.
 */
package com.jalvevel.med.mainmenu.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.CourseShareAudioLayoutBinding;
import com.jalvevel.med.binding.CourseShareBgItemBinding;
import com.jalvevel.med.binding.CourseShareLinkLayoutBinding;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;

import java.util.List;

public class CourseShareAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * Null until setItems is called; until then getItemCount reports zero and nothing is bound.
     */
    private List<CourseShareBgDto> items;
    private CourseShareContract.Presenter listener;

    public void setItems(List<CourseShareBgDto> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public CourseShareAdapter(CourseShareContract.Presenter listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View types 1, 2 and 3 give the link, poster and audio holders.
        if (viewType == 1){
            CourseShareLinkLayoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.fragment_course_share_link_layout, parent, false);
            holder = new LinkViewHolder(binding);
        }else if(viewType == 2){
            CourseShareBgItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.fragment_course_share_bg_item, parent, false);
            holder = new PicViewHolder(binding);
        }else if(viewType == 3){
            CourseShareAudioLayoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.fragment_course_share_audio_layout, parent, false);
            holder = new AudioViewHolder(binding);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null){
            // Content types 1, 2 and 3 pass through as the view type; other values fall back to
            // the default type from RecyclerView.Adapter.
            if (items.get(position).getContentType() == 1){
                return 1;
            }else if (items.get(position).getContentType() == 2){
                return 2;
            }else if (items.get(position).getContentType() == 3) {
                return 3;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items != null){
            // Dispatches on the holder class created for this item's view type.
            if (holder instanceof PicViewHolder){
                bindPicHolder((PicViewHolder) holder, position);
            }else if (holder instanceof LinkViewHolder){
                bindLinkHolder((LinkViewHolder) holder, position);
            }else if (holder instanceof AudioViewHolder){
                bindAudioHolder((AudioViewHolder) holder, position);
            }
        }
    }

    private void bindAudioHolder(AudioViewHolder holder, int position) {
        holder.getBinding().setBgInfo(items.get(position));
        holder.getBinding().setListener(listener);
        holder.getBinding().setPosition(position);
        // Resource 0 clears the background, so a recycled holder drops the chosen mark of the item
        // it showed before.
        holder.getBinding().chosenCb.setBackgroundResource(items.get(position).isChosen() ? R.drawable.chosen : 0);
        holder.getBinding().executePendingBindings();
    }

    private void bindLinkHolder(LinkViewHolder holder, int position) {
        // The link layout names its variables shareBg and presenter, the others bgInfo and
        // listener; the same item and presenter are passed in.
        holder.getBinding().setShareBg(items.get(position));
        holder.getBinding().setPresenter(listener);
        holder.getBinding().setPosition(position);
        holder.getBinding().chosenCb.setBackgroundResource(items.get(position).isChosen() ? R.drawable.chosen : 0);
        holder.getBinding().executePendingBindings();
    }

    private void bindPicHolder(PicViewHolder holder, int position) {

        holder.getBinding().setBgInfo(items.get(position));
        holder.getBinding().setListener(listener);
        holder.getBinding().chosenCb.setBackgroundResource(items.get(position).isChosen() ? R.drawable.chosen : 0);

        holder.getBinding().setPosition(position);
        holder.getBinding().executePendingBindings();

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    class PicViewHolder extends RecyclerView.ViewHolder{

        CourseShareBgItemBinding binding;

        public PicViewHolder(CourseShareBgItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CourseShareBgItemBinding getBinding() {
            return binding;
        }
    }

    class LinkViewHolder extends  RecyclerView.ViewHolder{

        CourseShareLinkLayoutBinding binding;

        public LinkViewHolder(CourseShareLinkLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CourseShareLinkLayoutBinding getBinding() {
            return binding;
        }
    }

    class AudioViewHolder extends RecyclerView.ViewHolder{

        CourseShareAudioLayoutBinding binding;

        public AudioViewHolder(CourseShareAudioLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CourseShareAudioLayoutBinding getBinding() {
            return binding;
        }
    }
}
