/*
 * Renders an ended live room's messages as RecyclerView rows, inflating a text layout for type -1
 * and an audio layout for type -3. The rows read from this adapter's own copy of the list, which
 * setItems replaces. Audio rows drive the shared LCIMAudioHelper player directly and report the
 * resulting button state, together with avatar taps, to the presenter. A time header appears above
 * a row only when it is the first row or when more than three minutes have passed since the
 * previous row. Bindings are flushed with executePendingBindings at the end of each bind.
 */
package com.jalvevel.med.live;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import cn.leancloud.chatkit.utils.LCIMAudioHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.binding.AnchorPerspectiveQAndAAudioItemLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveQAndAItemLayoutBinding;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.netcommon.utils.AppUtil;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 已结束直播室 adapter适配器
 *
 */
public class EndedLiveRoomAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own backing list; setItems copies into it instead of keeping the caller's
     * list.
     */
    public List<EndedLiveRoomResBean> items = new ArrayList<>();

    private Long currentUserId;

    private Integer roomId;

    private EndedLiveContract.EndedLivePresenter presenter;


    public EndedLiveRoomAdapter3(EndedLiveContract.EndedLivePresenter presenter, Integer roomId, Long currentUserId) {
        this.presenter = presenter;
        this.roomId = roomId;
        this.currentUserId = currentUserId;
    }

    /**
     * Copies the given elements and redraws every row, so later changes to the caller's list only
     * show after another setItems call.
     */
    public void setItems(List<EndedLiveRoomResBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is the bean's getType value; only -1 (text) and -3 (audio) inflate a
        // layout.
        switch (viewType) {
            case -1: // 文字消息
                AnchorPerspectiveQAndAItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.anchor_perspective_ended_q_and_a_item_layout, parent, false);
                holder = new TextViewHolder(binding);
                break;
            case -3: // 语音消息
                AnchorPerspectiveQAndAAudioItemLayoutBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.anchor_perspective_q_and_a_audio_item_layout, parent, false);
                holder = new AudioViewHolder(binding1);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            bindTextItem((TextViewHolder)holder,position);
        } else if (holder instanceof AudioViewHolder) {
            bindAudioItem((AudioViewHolder)holder,position);
        }
    }

    /**
     * Binds an audio row: reply visibility, play animation and button icon from playStatus, a
     * click toggle on the shared player, a seek bar in milliseconds, then the duration, time
     * header, name and avatar.
     */
    private void bindAudioItem(final AudioViewHolder holder, final int i) {
        final EndedLiveRoomResBean bean = items.get(i);
        if (!TextUtils.isEmpty(bean.getReply())) {
            holder.getBinding().replyText.setVisibility(View.VISIBLE);//设置显示
            holder.getBinding().dividerView.setVisibility(View.VISIBLE);//设置显示
            holder.getBinding().replyText.setText(bean.getReply());
        } else {
            holder.getBinding().replyText.setVisibility(View.GONE);//设置隐藏
            holder.getBinding().dividerView.setVisibility(View.GONE);//设置隐藏
        }

        // Posted to the view's message queue, so setPath runs after the current bind pass instead
        // of inside it.
        holder.getBinding().animateView.post(new Runnable() {
            @Override
            public void run() {
                holder.getBinding().animateView.setPath(bean.getPlayStatus());
            }
        });

        // Status 1 shows the pause icon; 0, 2 and 3 show the play icon, and any other value leaves
        // the icon the row had before.
        if (bean.getPlayStatus() == 0) {
            holder.getBinding().playButton.setBackgroundResource(R.drawable.chat_item_play);
        } else if (bean.getPlayStatus() == 1) {//播放状态
            holder.getBinding().playButton.setBackgroundResource(R.drawable.chat_item_pause);
        } else if (bean.getPlayStatus() == 2
                || bean.getPlayStatus() == 3) {
            holder.getBinding().playButton.setBackgroundResource(R.drawable.chat_item_play);
        }

        holder.getBinding().contentLayout.setOnClickListener(                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before it touches the chat player, the click sends command 259 to the music
                // player service, and a RemoteException is only printed.
                if (MusicService.playStatus != -1
                        || MusicService.playStatus != 260) {
                    try {
                        JalvevelApplication.getInstance().getMusicPlayerService().sendCommand(259, "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                // If this row's url is already playing, the tap pauses it and reports status 2;
                // otherwise it starts this url and reports 1.
                if (LCIMAudioHelper.getInstance().isPlaying() && LCIMAudioHelper.getInstance().getAudioPath().equals(bean.getUrl())) {
                    LCIMAudioHelper.getInstance().pausePlayer();
                    presenter.onBtnStatusChanged(i, 2);
                } else {
                    LCIMAudioHelper.getInstance().playAudio(bean.getUrl());
                    presenter.onBtnStatusChanged(i, 1);
                }
            }
        });

        // Duration is multiplied by 1000 and truncated to int, so a bean duration of 12.5 gives a
        // seek range of 0 to 12500.
        holder.getBinding().seekBar.setMax((int) (bean.getDuration() * 1000));
        holder.getBinding().seekBar.setProgress(bean.getProgress());
        holder.getBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // A drag seeks only when this row's url is the current player path and that audio is
            // playing; otherwise it just moves the bar.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                String audioPath = LCIMAudioHelper.getInstance().getAudioPath();
                if (audioPath != null && audioPath.equals(bean.getUrl()) && LCIMAudioHelper.getInstance().isPlaying()) {
                    LCIMAudioHelper.getInstance().onSeekPlay(seekBar.getProgress());
                }
            }
        });
        // The duration is rounded to a whole number with a trailing double-quote mark, so 12.4
        // shows as 12".
        holder.getBinding().audioDurationText.setText(String.format("%.0f\"", bean.getDuration()));

        // Time header visibility depends on the gap to the previous row; see shouldShowTime.
        holder.getBinding().timeText.setVisibility(shouldShowTime(i) ? View.VISIBLE : View.GONE);
        holder.getBinding().timeText.setText(formatTime(items.get(i).getCreateTime()));//设置时间
        holder.getBinding().avatarImage.setImageResource(R.drawable.discover_home_item_avatar);
        holder.getBinding().nameText.setText(items.get(i).getNickname());//设置昵称
        // The placeholder avatar shows until Glide loads the url through AvatarTransformation.
        Glide.with(AppUtil.getContext())
                .load(items.get(i).getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(AppUtil.getContext())})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(holder.getBinding().avatarImage);
        // The position i is captured at bind time, and the bean is read again from items when the
        // tap happens.
        holder.getBinding().avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openUserHomePage(items.get(i).getUserId());
            }
        });
        // Applies the pending data-binding changes now, so a recycled row does not briefly show
        // the previous item's values.
        holder.getBinding().executePendingBindings();
    }

    private void bindTextItem(final TextViewHolder holder, int i) {
        final EndedLiveRoomResBean bean = items.get(i);
        // A row with a reply shows white text on the chat_left background; a row without one shows
        // black text on chat_right.
        if (!TextUtils.isEmpty(bean.getReply())) {
            holder.getBinding().replyText.setVisibility(View.VISIBLE);//设置显示
            holder.getBinding().dividerView.setVisibility(View.VISIBLE);//设置显示
            holder.getBinding().replyText.setText(bean.getReply());
            holder.getBinding().textView.setTextColor(Color.parseColor("#ffffff"));
            holder.getBinding().replyText.setTextColor(Color.parseColor("#ffffff"));
            holder.getBinding().contentLayout.setBackground(AppUtil.getContext().getDrawable(R.drawable.chat_left));
        } else {
            holder.getBinding().textView.setTextColor(Color.parseColor("#000000"));
            holder.getBinding().replyText.setVisibility(View.GONE);//设置隐藏
            holder.getBinding().dividerView.setVisibility(View.GONE);//设置隐藏
            holder.getBinding().contentLayout.setBackground(AppUtil.getContext().getDrawable(R.drawable.chat_right));
        }

        holder.getBinding().nameText.setText(bean.getNickname());
        // The bean, current user id, presenter and row index are also handed to the layout's
        // binding variables for its own expressions.
        holder.getBinding().setResBean(bean);
        Glide.with(AppUtil.getContext())
                .load(bean.getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(AppUtil.getContext())})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(holder.getBinding().avatarImage);
        holder.getBinding().setUserId(currentUserId);

        holder.getBinding().timeText.setVisibility(shouldShowTime(i) ? View.VISIBLE : View.GONE);
        holder.getBinding().timeText.setText(formatTime(bean.getCreateTime()));
        holder.getBinding().avatarImage.setImageResource(R.drawable.discover_home_item_avatar);
        holder.getBinding().nameText.setText(bean.getNickname());
        Glide.with(AppUtil.getContext())
                .load(bean.getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(AppUtil.getContext())})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(holder.getBinding().avatarImage);

        holder.getBinding().avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openUserHomePage(bean.getUserId());
            }
        });

        holder.getBinding().setChatRoom(presenter);
        holder.getBinding().textView.setText(bean.getText());
        // The row position goes to the layout as replyIndex, so expressions in the layout can
        // refer to this row.
        holder.getBinding().setReplyIndex(i);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's view type comes straight from its bean's type.
        return items != null ? items.get(position).getType() : 1000;
    }

    /**
     * Returns true for position 0 or when the gap exceeds 180000 ms; for example, a gap of exactly
     * 180000 hides the header and 180001 shows it.
     */
    private boolean shouldShowTime(int position) {
        if (position == 0) {
            return true;
        }
        long lastTime = items.get(position - 1).getCreateTime();
        long curTime = items.get(position).getCreateTime();
        // 两条消息时间离得如果稍长，显示时间
        return curTime - lastTime > (3 * 60 * 1000);
    }

    /**
     * Formats epoch milliseconds as month-day hour:minute with the default locale and time zone,
     * creating a new formatter on each call.
     */
    private static String formatTime(long time) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }

    /**
     * 文字对象
     *
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the inflated text-row binding, which bindTextItem fills.
         */
        AnchorPerspectiveQAndAItemLayoutBinding binding;

        public TextViewHolder(AnchorPerspectiveQAndAItemLayoutBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public AnchorPerspectiveQAndAItemLayoutBinding getBinding() {
            return binding;
        }
    }

    /**
     * 语音对象
     *
     */
    class AudioViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the inflated audio-row binding, which bindAudioItem fills.
         */
        AnchorPerspectiveQAndAAudioItemLayoutBinding binding;

        public AudioViewHolder(AnchorPerspectiveQAndAAudioItemLayoutBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public AnchorPerspectiveQAndAAudioItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
