/*
 * Shows introduction images in a RecyclerView, followed by an add tile while there is room.
 * getItemCount decides the row count and stores it in itemCount. bindIntroduceViewHolder reads
 * itemCount to tell the last row from image rows, so binding relies on the count being computed
 * first, as RecyclerView does. A tap on the add tile asks the presenter to open the photo picker.
 * A tap on a row's delete icon asks it to remove that image's URL.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.LiveSetIntroduceItemBinding;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

/**
 * function: 直播介绍
 */

public class LiveIntroduceAdapter extends RecyclerView.Adapter<LiveIntroduceAdapter.IntroduceViewHolder> {

    private CourseCreateContract.CourseCreatePresenter listener;
    private List<String> imageUrls;
    private Context context;
    /**
     * Written by getItemCount and read while binding; nothing else sets it.
     */
    private int itemCount;

    public void setImageUrls(List<String> list) {
        this.imageUrls = list;
        notifyDataSetChanged();
    }

    public LiveIntroduceAdapter(CourseCreateContract.CourseCreatePresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }


    @Override
    public IntroduceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIntroduceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(IntroduceViewHolder holder, int position) {
        bindIntroduceViewHolder(holder, position);
    }

    public IntroduceViewHolder createIntroduceViewHolder(ViewGroup parent, int viewType) {
        LiveSetIntroduceItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.fragment_create_live_set_introduce_item, parent, false);
        return new IntroduceViewHolder(binding);
    }

    public void bindIntroduceViewHolder(IntroduceViewHolder holder, final int position) {
        // The last row is the add tile unless it sits at position 4; there, both views are hidden
        // and binding stops early. Example: 3 images give 4 rows, with images at 0 to 2 and the
        // add tile at 3. Four or more images give 5 rows, with images at 0 to 3 and an empty row
        // at 4.
        if (position == itemCount - 1) {
            if (position == 4) {
                holder.getBinding().liveIntroduceDeleteIv.setVisibility(View.GONE);
                holder.getBinding().setIntroduceItemIv.setVisibility(View.GONE);
                return;
            } else {
                bindAddButton(holder);
            }
        } else {
            bindImage(holder, position);
        }

        //没必须等到 Android 框架执行它下一次更新 UI 的时机，使用这个方法尽快得执行数据绑定。
        holder.getBinding().executePendingBindings();
    }

    /**
     * 显示添加按钮
     */
    private void bindAddButton(IntroduceViewHolder holder) {
        // Rows are recycled, so a view that last showed an image must lose its delete icon here.
        holder.getBinding().liveIntroduceDeleteIv.setVisibility(View.GONE);
        holder.getBinding().setIntroduceItemIv.setVisibility(View.VISIBLE);
        holder.getBinding().setIntroduceItemIv.setImageResource(R.drawable.add_pic_icon);
        holder.getBinding().setIntroduceItemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openPhotoPicker();
            }
        });
    }

    /**
     * 显示图片
     */
    private void bindImage(IntroduceViewHolder holder, final int position) {
        ImageLoader.getInstance().loadImage(context, imageUrls.get(position)
                , holder.getBinding().setIntroduceItemIv, R.drawable.add_pic_icon, null);
        holder.getBinding().setIntroduceItemIv.setVisibility(View.VISIBLE);
        // Clears any add-tile listener left on a recycled view, so tapping an image does nothing.
        holder.getBinding().setIntroduceItemIv.setOnClickListener(null);
        holder.getBinding().liveIntroduceDeleteIv.setVisibility(View.VISIBLE);
        // The URL is looked up when the icon is tapped, using the position captured at bind time.
        holder.getBinding().liveIntroduceDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击删除按钮
                listener.removeIntroduction(imageUrls.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list still yields one row, the add tile at position 0, so bindImage is never
        // reached without a list.
        if (imageUrls == null) {
            itemCount = 1;
        } else if (imageUrls.size() >= 5) {
            itemCount = 5;
        } else {
            itemCount = imageUrls.size() + 1;
        }

        return itemCount;
    }

    class IntroduceViewHolder extends RecyclerView.ViewHolder {
        LiveSetIntroduceItemBinding binding;

        public IntroduceViewHolder(LiveSetIntroduceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LiveSetIntroduceItemBinding getBinding() {
            return binding;
        }
    }
}
