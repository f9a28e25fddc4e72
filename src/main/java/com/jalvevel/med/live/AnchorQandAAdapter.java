/*
 * Renders the anchor's chat list in a RecyclerView, using message type 1000 for text rows and 2000
 * for audio rows, each backed by a data-binding layout. The adapter keeps its own copy of the
 * items, replaced by setData, and reports the earliest item so older history can be requested. Row
 * clicks and playback toggles are forwarded to the presenter, which answers through the view.
 * Audio rows drive a shared LCIMAudioHelper player and show status and seek progress stored on
 * each bean. User names and avatars are filled in asynchronously from the profile cache after the
 * row is bound.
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

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.utils.LCIMAudioHelper;
import cn.leancloud.chatkit.utils.LCIMLogUtils;

import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.binding.AnchorPerspectiveQAndAAudioItemLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveQandAItemBinding;
import com.jalvevel.med.live.AnchorPerspectiveContract.AnchorPerspectivePresenter;
import com.jalvevel.med.live.data.bean.AnchorPerspectiveQandABean;
import com.jalvevel.med.netcommon.utils.AppUtil;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主播视角的问答适配器
 */

public class AnchorQandAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A separate list from the presenter's; setData copies into it, so later changes to the
     * presenter's list are not seen until setData runs again.
     */
    public List<AnchorPerspectiveQandABean> messages = new ArrayList<>();
    private AnchorPerspectivePresenter listener;
    /**
     * Compared with 1 and 2 by unboxing in bindTextItem, so it must not be null.
     */
    private Integer liveType;
    private Long liveId;

    List<AnchorPerspectiveQandABean> pendingMessages = new ArrayList<>();

    public AnchorQandAAdapter(AnchorPerspectivePresenter listener, Integer liveType, Long liveId) {
        this.listener = listener;
        this.liveType = liveType;
        this.liveId = liveId;
    }

    /**
     * Clears before copying so the caller may pass the presenter's own list without the two lists
     * sharing an instance.
     */
    public void setData(List<AnchorPerspectiveQandABean> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }


    /**
     * Builds a stand-alone message holding only the first item's id and timestamp, which is all
     * the presenter needs to anchor a query for older history; it returns null when the list is
     * empty.
     */
    public AVIMMessage getFirstMessage() {
        AVIMMessage message = null;
        if (messages != null && messages.size() > 0) {
            message = new AVIMMessage();
            message.setTimestamp(messages.get(0).getTime());
            message.setMessageId(messages.get(0).getMsgId());
        }
        return message;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only types 1000 and 2000 get a holder; the type values match what convertToBean sets
        // with setMsgType.
        switch (viewType) {
            case 1000: {
                AnchorPerspectiveQandAItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.anchor_perspective_q_and_a_item_layout, parent, false);
                viewHolder = new TextViewHolder(binding);
                break;
            }
            case 2000: {
                AnchorPerspectiveQAndAAudioItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.anchor_perspective_q_and_a_audio_item_layout, parent, false);
                viewHolder = new AudioViewHolder(binding);
                break;
            }
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            bindTextItem((TextViewHolder) holder, position);
        } else if (holder instanceof AudioViewHolder) {
            bindAudioItem((AudioViewHolder) holder, position);
        }
    }


    private void bindAudioItem(final AudioViewHolder holder, final int position) {
        final AnchorPerspectiveQandABean bean = messages.get(position);
        LogUtils.d("tag","replyTxt = "+bean.getReplyQuestion());
        if(!TextUtils.isEmpty(bean.getReplyQuestion())) {
            holder.getBinding().replyText.setVisibility(View.VISIBLE);
            holder.getBinding().dividerView.setVisibility(View.VISIBLE);
            holder.getBinding().replyText.setText(bean.getReplyQuestion());
        }else {
            holder.getBinding().replyText.setVisibility(View.GONE);
            holder.getBinding().dividerView.setVisibility(View.GONE);
        }
        //同步更新界面
        holder.getBinding().animateView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the animation path update until the view has been laid out.
                holder.getBinding().animateView.setPath(bean.getStatus());
            }
        });


        //更新播放按钮的图标状态



        if (bean.getStatus() == 0) {
            holder.getBinding().playButton.setBackgroundResource(R.drawable.chat_item_play);

        } else if (bean.getStatus() == 1) {
            holder.getBinding().playButton.setBackgroundResource(R.drawable.chat_item_pause);
        } else if (bean.getStatus() == 2 || bean.getStatus() == 3) {
            holder.getBinding().playButton.setBackgroundResource(R.drawable.chat_item_play);
        }

        holder.getBinding().contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MusicService.playStatus != -1 || MusicService.playStatus != 260) {
                    try {
                        // Sends command 259 to the app's music player service before chat audio
                        // plays or pauses.
                        JalvevelApplication.getInstance().getMusicPlayerService().sendCommand(259, "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Tapping the row that is playing pauses it and reports status 2; tapping any
                // other row starts its audio and reports status 1, using the position captured at
                // bind time.
                if (LCIMAudioHelper.getInstance().isPlaying() && LCIMAudioHelper.getInstance().getAudioPath().equals(bean.getReplyAudioPath())) {
                    LCIMAudioHelper.getInstance().pausePlayer();
                    listener.updateButtonStatus(position, 2);
                } else {
                    LCIMAudioHelper.getInstance().playAudio(bean.getReplyAudioPath());
                    listener.updateButtonStatus(position, 1);
                }
            }
        });

        //此长度是毫秒
        holder.getBinding().seekBar.setMax(bean.getDuration() * 1000);
        holder.getBinding().seekBar.setProgress(bean.getAudioProgress());
        holder.getBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                String playingAudioPath = LCIMAudioHelper.getInstance().getAudioPath();
                // A drag seeks the player only when this row's audio is the one currently playing;
                // otherwise the new position is ignored.
                if (null != playingAudioPath && playingAudioPath.equals(bean.getReplyAudioPath())
                        && LCIMAudioHelper.getInstance().isPlaying()) {
                    LCIMAudioHelper.getInstance().onSeekPlay(seekBar.getProgress());
                }
            }
        });

        // The raw duration number is shown with no unit added.
        holder.getBinding().audioDurationText.setText(String.valueOf(bean.getDuration()));

        holder.getBinding().timeText.setVisibility(
                shouldShowTime(position) ? View.VISIBLE : View.GONE);
        holder.getBinding().timeText.setText(formatTime(messages.get(position).getTime()));
        // The default avatar is set first because holders are reused, so a recycled row does not
        // keep another user's picture while the profile loads.
        holder.getBinding().avatarImage.setImageResource(R.drawable.discover_home_item_avatar);
        LCIMProfileCache.getInstance().getCachedUser(messages.get(position).getUserId(),
                new AVCallback<LCChatKitUser>() {

                    @Override
                    protected void internalDone0(LCChatKitUser user, AVException e) {
                        onUserLoaded(user, e);
                    }

                    protected void onUserLoaded(final LCChatKitUser user, AVException e) {
                        if (e != null) {
                            LCIMLogUtils.logException(e);
                        } else if (user != null) {
                            holder.getBinding().nameText.setText(user.getUserName());
                            String avatarUrl = user.getAvatarUrl();
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                Glide.with(AppUtil.getContext()).load(avatarUrl).bitmapTransform(new Transformation[]{
                                        new ImageLoader.AvatarTransformation(AppUtil.getContext())
                                }).placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().avatarImage);
                            }
                        }
                    }
                });
        holder.getBinding().avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openUserHomePage(messages.get(position).getUserId());
            }
        });
        holder.getBinding().executePendingBindings();
    }


    private void bindTextItem(final TextViewHolder holder, final int position) {
        final AnchorPerspectiveQandABean bean = messages.get(position);
        // Rows with a reply question use white text on the left bubble and hide the add control;
        // plain rows use black text on the right bubble.
        if (!TextUtils.isEmpty(bean.getReplyQuestion())) {
            holder.getBinding().addLayout.setVisibility(View.GONE);
            holder.getBinding().questionTv.setVisibility(View.VISIBLE);
            holder.getBinding().replyDivideView.setVisibility(View.VISIBLE);
            holder.getBinding().questionTv.setText(bean.getReplyQuestion());
            holder.getBinding().contentTv.setTextColor(Color.parseColor("#ffffff"));
            holder.getBinding().questionTv.setTextColor(Color.parseColor("#ffffff"));
            holder.getBinding().contentLayout.setBackground(AppUtil.getContext().getDrawable(R.drawable.chat_left));
        } else {
            holder.getBinding().contentTv.setTextColor(Color.parseColor("#000000"));
            holder.getBinding().questionTv.setVisibility(View.GONE);
            holder.getBinding().replyDivideView.setVisibility(View.GONE);
            holder.getBinding().contentLayout.setBackground(AppUtil.getContext().getDrawable(R.drawable.chat_right));
        }

        holder.getBinding().setBean(bean);
        holder.getBinding().setTargetId(liveId);


        holder.getBinding().timeTv.setVisibility(
                shouldShowTime(position) ? View.VISIBLE : View.GONE);
        holder.getBinding().timeTv.setText(formatTime(bean.getTime()));
        holder.getBinding().avatarIv.setImageResource(R.drawable.discover_home_item_avatar);
        LCIMProfileCache.getInstance().getCachedUser(bean.getUserId(),
                new AVCallback<LCChatKitUser>() {

                    @Override
                    protected void internalDone0(LCChatKitUser user, AVException e) {
                        onUserLoaded(user, e);
                    }

                    protected void onUserLoaded(final LCChatKitUser user, AVException e) {
                        if (e != null) {
                            LCIMLogUtils.logException(e);
                        } else if (user != null) {
                            holder.getBinding().nameTv.setText(user.getUserName());
                            holder.getBinding().setQuestionId(user.getUserName());
                            String avatarUrl = user.getAvatarUrl();
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                Glide.with(AppUtil.getContext()).load(avatarUrl).bitmapTransform(new Transformation[]{
                                        new ImageLoader.AvatarTransformation(AppUtil.getContext())
                                }).placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().avatarIv);
                            }
                        }
                    }
                });
        holder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openUserHomePage(bean.getUserId());
            }
        });

        // These two checks together leave the add control hidden for any row with a reply
        // question, visible for other rows when liveType is 1 or 2, and hidden otherwise.
        if (liveType == 1 || liveType == 2) {
            holder.getBinding().addLayout.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().addLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getReplyQuestion())) {
            holder.getBinding().addLayout.setVisibility(View.GONE);
        } else if (liveType == 1 || liveType == 2) {
            holder.getBinding().addLayout.setVisibility(View.VISIBLE);
        }


        // The binding receives the presenter and the row position, so layout actions call the
        // presenter with this position.
        holder.getBinding().setListener(listener);
        holder.getBinding().contentTv.setText(bean.getContent());
        holder.getBinding().setPosition(position);

        holder.getBinding().executePendingBindings();
    }


    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a null item, a type for which onCreateViewHolder makes no holder.
        return messages != null && messages.get(position) != null ? messages.get(position).getMsgType() : -1;
    }

    /**
     * The first row always shows a time; later rows show one only when more than 180,000 ms (three
     * minutes) have passed since the row above. Example: 181 seconds apart shows the time, exactly
     * 180 seconds does not.
     */
    private boolean shouldShowTime(int position) {
        boolean shouldShowTime = true;
        if (position != 0) {
            long lastTime = messages.get(position - 1).getTime();
            shouldShowTime = messages.get(position).getTime() - lastTime > 180 * 1000;
        }
        return shouldShowTime;
    }

    private static String formatTime(long time) {
        // A new formatter is made on each call, using the device's default locale and time zone.
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        AnchorPerspectiveQAndAAudioItemLayoutBinding binding;

        public AudioViewHolder(AnchorPerspectiveQAndAAudioItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AnchorPerspectiveQAndAAudioItemLayoutBinding getBinding() {
            return binding;
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        AnchorPerspectiveQandAItemBinding binding;

        public TextViewHolder(AnchorPerspectiveQandAItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AnchorPerspectiveQandAItemBinding getBinding() {
            return binding;
        }
    }
}
