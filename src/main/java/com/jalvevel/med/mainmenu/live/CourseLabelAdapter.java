/*
 * Shows one group of course labels in a RecyclerView and records which labels the user ticks, up
 * to three across both groups. Each label's type field picks the view type, so plain labels,
 * marker items and the trailing hidden item each get their own layout and binding. A label click
 * updates the label's chosen flag, this adapter's chosenSet and, through the presenter, the flag
 * by tag id and the combined chosen list. The labelMode given at construction tells the presenter
 * which group this adapter's selection belongs to.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.CreateCourseAddLabelItemLayoutBinding;
import com.jalvevel.med.binding.ItemCollapseLayoutBinding;
import com.jalvevel.med.binding.ItemExpandLayoutBinding;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

import java.util.HashSet;
import java.util.List;

public class CourseLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Null until setLabels is called; until then getItemCount reports zero and onBindViewHolder
     * binds nothing.
     */
    private List<CourseLabelResDto> labels;
    private CourseLabelContract.Presenter presenter;
    private Context context;
    /**
     * Holds only the labels ticked through this adapter; each save passes the whole set, which
     * replaces the stored selection for this adapter's labelMode.
     */
    private HashSet<CourseLabelResDto> chosenSet = new HashSet<>();
    /**
     * Group number passed to saveChosen and into the marker bindings; the presenter treats 1 as
     * the primary group and any other value as secondary.
     */
    private int labelMode;

    public void setLabels(List<CourseLabelResDto> labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    public CourseLabelAdapter(CourseLabelContract.Presenter presenter, Context context, int labelMode){
        this.presenter = presenter;
        this.context = context;
        this.labelMode = labelMode;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, so labels is non-null here.
        return labels.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 and any unknown type use the label item layout, 2 the expand layout and 3 the
        // collapse layout; for example, the invisible type 3 item appended to a long list gets a
        // CollapseViewHolder.
        switch (viewType){
            case 1:
                CreateCourseAddLabelItemLayoutBinding labelItemBinding = DataBindingUtil.inflate(LayoutInflater.from(
                        parent.getContext()), R.layout.fragment_create_course_add_label_item_layout, parent, false);
                holder = new LabelViewHolder(labelItemBinding);
                break;
            case 2:
                ItemExpandLayoutBinding expandLayoutBinding = DataBindingUtil.bind(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_expand_layout, parent, false));
                holder = new ExpandViewHolder(expandLayoutBinding);
                break;
            case 3:
                ItemCollapseLayoutBinding collapseLayoutBinding = DataBindingUtil.bind(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_collapse_layout, parent, false));
                holder = new CollapseViewHolder(collapseLayoutBinding);
                break;
                default:
                    CreateCourseAddLabelItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                           parent.getContext()), R.layout.fragment_create_course_add_label_item_layout, parent, false);
                    holder = new LabelViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class that onCreateViewHolder chose for this item's type.
        if (labels != null){
            if (holder instanceof LabelViewHolder){
                bindLabelHolder((LabelViewHolder)holder, position);
            }else if(holder instanceof ExpandViewHolder){
                bindExpandHolder((ExpandViewHolder)holder, position);
            }else if(holder instanceof CollapseViewHolder){
                bindCollapseHolder((CollapseViewHolder)holder, position);
            }
        }

    }

    private void bindCollapseHolder(CollapseViewHolder holder, int position) {
        holder.getBinding().setCallback(presenter);
        holder.getBinding().setLabelData(labels.get(position));
        // The layout's position variable gets labelMode, not the adapter position, so a marker
        // carries its group number, the argument that expandLabels and collapseLabels take.
        holder.getBinding().setPosition(labelMode);
        holder.getBinding().executePendingBindings();
    }

    private void bindExpandHolder(ExpandViewHolder holder, int position) {
        holder.getBinding().setCallback(presenter);
        holder.getBinding().setLabelData(labels.get(position));
        holder.getBinding().setPosition(labelMode);
        holder.getBinding().executePendingBindings();
    }

    private void bindLabelHolder(LabelViewHolder holder, int position) {
        holder.getBinding().setLabelRes(labels.get(position));
        holder.getBinding().setPresenter(presenter);
        holder.getBinding().setPosition(position);
        // The listener is replaced on every bind and captures this bind's position, so a recycled
        // holder acts on the label it now shows. The three-label cap counts the presenter's
        // combined list over both groups, while the already-chosen check looks only at this
        // adapter's chosenSet.
        holder.getBinding().labelCb.setOnClickListener(view ->  {
            // Example: with three labels chosen, a click on one held in chosenSet deselects it,
            // while a click on any other label shows an error and leaves the state unchanged.
            if(presenter.getChosenLabels().size() >= 3){
                //已选满3个标签，判断点击的是否为已选择的标签
                boolean isExisted = false;
                for (CourseLabelResDto dto : chosenSet){
                    // Matches by tag id rather than by object.
                    if(dto.getTagId().equals(labels.get(position).getTagId())){
                        isExisted = true;
                        break;
                    }
                }
                if(isExisted){
                    //更改用户的选择
                    chosenSet.remove(labels.get(position));
                    labels.get(position).setChosen(false);
                    presenter.setTagChosen(labels.get(position).getTagId(), false);
                    // Saved here because the return below skips the save at the end of the
                    // listener.
                    presenter.saveChosen(chosenSet, labelMode);
                }else{
                    //提示最多选择三个标签，并取消勾选
                    presenter.showError("最多选择三个标签");
                    // The checkbox ticked itself on the click, so it is reset to match the
                    // unchanged chosen flag.
                    holder.getBinding().labelCb.setChecked(false);
                }
                return;
            }
            // Below the cap a click toggles: an unchosen label is added, and a chosen label is
            // removed only if this adapter holds it in chosenSet.
            if(!labels.get(position).isChosen()){
                labels.get(position).setChosen(true);
                presenter.setTagChosen(labels.get(position).getTagId(), true);
                chosenSet.add(labels.get(position));
                //更新chosenSet
            }else{
                if(chosenSet.contains(labels.get(position))){
                    chosenSet.remove(labels.get(position));
                    labels.get(position).setChosen(false);
                    presenter.setTagChosen(labels.get(position).getTagId(), false);

                }
            }
            // Each accepted click pushes the full set, so the presenter's per-group list and
            // combined list are rebuilt to match.
            presenter.saveChosen(chosenSet, labelMode);
        });
        // Labels the presenter hid past the cutoff are shrunk to zero size so they leave no gap in
        // the list.
        holder.setItemVisible(labels.get(position).isVisible());
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }


    class LabelViewHolder extends RecyclerView.ViewHolder{

        CreateCourseAddLabelItemLayoutBinding binding;

        public LabelViewHolder(CreateCourseAddLabelItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        public void setItemVisible(boolean visible) {
            // Each branch sets visibility, width and height, because a recycled row may go from
            // hidden to shown or back and must not keep the other state's values; setting the
            // params again makes the row lay out with them.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }



        public CreateCourseAddLabelItemLayoutBinding getBinding() {
            return binding;
        }
    }

    class ExpandViewHolder extends RecyclerView.ViewHolder{

        private ItemExpandLayoutBinding binding;

        public ExpandViewHolder(ItemExpandLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemExpandLayoutBinding getBinding() {
            return binding;
        }
    }

    class CollapseViewHolder extends RecyclerView.ViewHolder{

        private ItemCollapseLayoutBinding binding;

        public CollapseViewHolder(ItemCollapseLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemCollapseLayoutBinding getBinding() {
            return binding;
        }
    }
}
