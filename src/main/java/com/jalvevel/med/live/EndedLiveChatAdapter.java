/*
 * Renders the message history of an ended live room in a RecyclerView, choosing one of three row
 * layouts per message. Own messages (user id equal to the current user) get the plain text layout,
 * type -1 messages get the left bubble and type -3 messages get the audio layout. Each bind method
 * fills its data-binding layout, shows a time header when the gap to the previous message exceeds
 * three minutes, loads the avatar through Glide and sends avatar taps to the presenter's
 * openUserHomePage. Audio rows drive the shared LCIMAudioHelper player directly and report the new
 * play status back through updateAudioProgress, leaving the redraw to the presenter and view.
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
import com.jalvevel.med.binding.ListenerPerspectiveEndedAAndALeftItemBinding;
import com.jalvevel.med.binding.ListenerPerspectiveEndedQAndAAudioItemBinding;
import com.jalvevel.med.binding.ListenerPerspectiveEndedQAndAItemBinding;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.netcommon.utils.AppUtil;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EndedLiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row events (avatar taps, audio status changes); it is used from click listeners, so
     * it must be set before any row is tapped.
     */
    private LiveRoomContract.Presenter listener;
    /**
     * Holds whatever list setMessages last passed in, not a copy, so later changes the caller
     * makes to that list appear on the next bind.
     */
    List<EndedLiveRoomResBean> messages = new ArrayList<>();
    /**
     * The three view type ids are returned by getItemViewType, switched on in onCreateViewHolder
     * and used as pool keys in setupRecycledPool.
     */
    private final int TYPE_LEFT = 101;
    private final int TYPE_QA_AUDIO = 102;
    private final int TYPE_QA = 103;

    /**
     * Compared against each message's user id in isSelfMessage; if it is null, no message counts
     * as the current user's own.
     */
    private Long currentUserId;

    public EndedLiveChatAdapter(LiveRoomContract.Presenter listener, Long currentUserId) {
        this.listener = listener;
        this.currentUserId = currentUserId;
    }

    /**
     * Swaps in the new list reference and redraws every row, since no per-item change notification
     * is made.
     */
    public void setMessages(List<EndedLiveRoomResBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is the value getItemViewType returned for the row.
        switch (viewType) {
            case TYPE_LEFT:
                ListenerPerspectiveEndedAAndALeftItemBinding leftBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listener_perspective_ended_a_and_a_left_item, parent, false);
                viewHolder = new LeftItemViewHolder(leftBinding);
                break;
            case TYPE_QA_AUDIO:
                ListenerPerspectiveEndedQAndAAudioItemBinding audioBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listener_perspective_ended_q_and_a_audio_item, parent, false);
                viewHolder = new QaAudioViewHolder(audioBinding);
                break;
            case TYPE_QA:
                ListenerPerspectiveEndedQAndAItemBinding qaBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listener_perspective_ended_q_and_a_item, parent, false);
                viewHolder = new QaViewHolder(qaBinding);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's class, so each bind method only ever sees the holder type it
        // casts to.
        if (viewHolder instanceof LeftItemViewHolder) {
            bindLeftItem((LeftItemViewHolder) viewHolder, position);
        } else if (viewHolder instanceof QaAudioViewHolder) {
            bindAudioItem((QaAudioViewHolder) viewHolder, position);
        } else if (viewHolder instanceof QaViewHolder) {
            bindQaItem((QaViewHolder) viewHolder, position);
        }
    }

    private void bindLeftItem(final LeftItemViewHolder viewHolder, int position) {
        EndedLiveRoomResBean message = messages.get(position);
        // A non-empty reply switches the row to the anchor bubble with white message and reply
        // text and shows the reply and divider. An empty or null reply hides both and uses the
        // left bubble.
        if (!TextUtils.isEmpty(message.getReply())) {
            viewHolder.getBinding().replyText.setVisibility(View.VISIBLE);
            viewHolder.getBinding().dividerView.setVisibility(View.VISIBLE);
            viewHolder.getBinding().replyText.setText(message.getReply());
            viewHolder.getBinding().messageText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.getBinding().replyText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.getBinding().contentLayout.setBackground(AppUtil.getContext().getDrawable(R.drawable.chat_anchor));
        } else {
            viewHolder.getBinding().replyText.setVisibility(View.GONE);
            viewHolder.getBinding().dividerView.setVisibility(View.GONE);
            viewHolder.getBinding().contentLayout.setBackground(AppUtil.getContext().getDrawable(R.drawable.chat_left));
        }
        viewHolder.getBinding().nameView.setText(message.getNickname());
        viewHolder.getBinding().setData(message);
        Glide.with(AppUtil.getContext())
                .load(message.getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(AppUtil.getContext())})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(viewHolder.getBinding().avatarView);
        // The header is hidden rather than left unset, because a recycled row may still be showing
        // an earlier row's time.
        viewHolder.getBinding().timeView.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
        viewHolder.getBinding().timeView.setText(formatTime(message.getCreateTime()));

        viewHolder.getBinding().avatarView.setImageResource(R.drawable.discover_home_item_avatar);
        viewHolder.getBinding().nameView.setText(message.getNickname());
        Glide.with(AppUtil.getContext())
                .load(message.getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(AppUtil.getContext())})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(viewHolder.getBinding().avatarView);
        // The listener captures this bind's message, so a recycled row gets a fresh listener with
        // the correct user id on each bind.
        viewHolder.getBinding().avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openUserHomePage(message.getUserId());
            }
        });
        viewHolder.getBinding().messageText.setText(message.getText());
        viewHolder.getBinding().executePendingBindings();
    }

    /**
     * position is captured by the click listeners below, so the status reported to the presenter
     * refers to the adapter position at bind time.
     */
    private void bindAudioItem(QaAudioViewHolder viewHolder, final int position) {
        final EndedLiveRoomResBean message = messages.get(position);
        LogUtils.d("tag", "replyTxt = " + message.getReply());
        if (!TextUtils.isEmpty(message.getReply())) {
            viewHolder.getBinding().replyText.setVisibility(View.VISIBLE);
            viewHolder.getBinding().dividerView.setVisibility(View.VISIBLE);
            viewHolder.getBinding().replyText.setText(message.getReply());
        } else {
            viewHolder.getBinding().replyText.setVisibility(View.GONE);
            viewHolder.getBinding().dividerView.setVisibility(View.GONE);
        }
        // Posting defers setPath to the view's message queue, so it runs after the current bind
        // pass rather than inside it.
        viewHolder.getBinding().animateView.post(new Runnable() {
            @Override
            public void run() {
                viewHolder.getBinding().animateView.setPath(message.getPlayStatus());
            }
        });
        // Status 0 shows the play icon, 1 the pause icon, and 2 or 3 the play icon again; other
        // values leave the background as it was.
        if (message.getPlayStatus() == 0) {
            viewHolder.getBinding().playButton.setBackgroundResource(R.drawable.chat_item_play);
        } else if (message.getPlayStatus() == 1) {
            viewHolder.getBinding().playButton.setBackgroundResource(R.drawable.chat_item_pause);
        } else if (message.getPlayStatus() == 2 || message.getPlayStatus() == 3) {
            viewHolder.getBinding().playButton.setBackgroundResource(R.drawable.chat_item_play);
        }

        viewHolder.getBinding().contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the chat audio is toggled, command 259 is sent with an empty argument to
                // the app's music player service; a RemoteException is only printed and the toggle
                // still goes ahead.
                if (MusicService.playStatus != -1 || MusicService.playStatus != 260) {
                    try {
                        JalvevelApplication.getInstance().getMusicPlayerService().sendCommand(259, "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // If the helper is already playing this row's URL, the tap pauses it and reports
                // status 2; otherwise the tap starts this URL and reports 1, which the bind above
                // turns into the pause icon.
                if (LCIMAudioHelper.getInstance().isPlaying() &&
                        LCIMAudioHelper.getInstance().getAudioPath().equals(message.getUrl())) {
                    LCIMAudioHelper.getInstance().pausePlayer();
                    listener.updateAudioProgress(position, 2);
                } else {
                    LCIMAudioHelper.getInstance().playAudio(message.getUrl());
                    listener.updateAudioProgress(position, 1);
                }
            }
        });

        // The bar works in milliseconds: a duration of 12.5 seconds gives a max of 12500, and the
        // stored progress is set against that scale.
        viewHolder.getBinding().seekBar.setMax((int) (message.getDuration() * 1000));
        viewHolder.getBinding().seekBar.setProgress(message.getProgress());
        viewHolder.getBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek is only applied when the helper's current path is this row's URL and it
                // is playing. Dragging on a paused or different track changes only the bar until
                // the row is bound again.
                String path = LCIMAudioHelper.getInstance().getAudioPath();
                if (path != null && path.equals(message.getUrl())) {
                    // 同一首歌曲
                    if (LCIMAudioHelper.getInstance().isPlaying()) {
                        LCIMAudioHelper.getInstance().onSeekPlay(seekBar.getProgress());
                    }
                }
            }
        });

        // %.0f rounds the seconds half up, so a duration of 12.5 is shown as 13".
        viewHolder.getBinding().durationView.setText(String.format("%.0f\"", message.getDuration()));
        viewHolder.getBinding().timeView.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
        viewHolder.getBinding().timeView.setText(formatTime(messages.get(position).getCreateTime()));
        viewHolder.getBinding().avatarView.setImageResource(R.drawable.discover_home_item_avatar);
        viewHolder.getBinding().nameView.setText(message.getNickname());
        Glide.with(AppUtil.getContext())
                .load(message.getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(AppUtil.getContext())})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(viewHolder.getBinding().avatarView);
        viewHolder.getBinding().avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at click time rather than using the bound message, so it reflects
                // whatever list the adapter holds when tapped.
                listener.openUserHomePage(messages.get(position).getUserId());
            }
        });
        viewHolder.getBinding().executePendingBindings();
    }

    /**
     * Binds the current user's own messages; unlike the other rows it has no reply, bubble or
     * audio handling.
     */
    private void bindQaItem(QaViewHolder viewHolder, int position) {
        EndedLiveRoomResBean message = messages.get(position);
        viewHolder.getBinding().setData(message);
        viewHolder.getBinding().timeView.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
        viewHolder.getBinding().timeView.setText(formatTime(message.getCreateTime()));
        viewHolder.getBinding().nameView.setText(message.getNickname());
        Glide.with(AppUtil.getContext())
                .load(message.getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(AppUtil.getContext())})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(viewHolder.getBinding().avatarView);
        viewHolder.getBinding().avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openUserHomePage(message.getUserId());
            }
        });
        viewHolder.getBinding().messageText.setText(message.getText());
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        // Own messages are checked first, so an own message of type -3 still shows as a TYPE_QA
        // text row. An empty or null list, or any other type, yields -1.
        if (messages != null && messages.size() > 0) {
            if (isSelfMessage(messages.get(position))) {
                return TYPE_QA;
            }
            if (messages.get(position).getType() == -1) {
                return TYPE_LEFT;
            }
            if (messages.get(position).getType() == -3) {
                return TYPE_QA_AUDIO;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * 每条消息之间是否需要显示时间
     *
     * 每三分钟显示一次间隔时间
     */
    private boolean shouldShowTime(int position) {
        // The first row always shows its time. Otherwise the row is compared with the one before
        // it: 180000 ms apart shows no header, 180001 ms apart shows one.
        if (position == 0) {
            return true;
        } else {
            long lastTime = messages.get(position - 1).getCreateTime();
            long curTime = messages.get(position).getCreateTime();
            return curTime - lastTime > 3 * 60 * 1000;
        }
    }

    /**
     * A new formatter is built on each call, using the default locale and time zone and a 24-hour
     * clock, e.g. "03-07 14:05".
     */
    private static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * Sets how many recycled holders of each type the view pool keeps; the type ids must match
     * those returned by getItemViewType.
     */
    public void setupRecycledPool(RecyclerView rv) {
        rv.getRecycledViewPool().setMaxRecycledViews(TYPE_LEFT, 25);
        rv.getRecycledViewPool().setMaxRecycledViews(TYPE_QA_AUDIO, 15);
        rv.getRecycledViewPool().setMaxRecycledViews(TYPE_QA, 25);
    }

    /**
     * Both ids are compared with equals, so two Long objects with the same value match.
     */
    protected boolean isSelfMessage(EndedLiveRoomResBean message) {
        return message.getUserId() != null && message.getUserId().equals(currentUserId);
    }

    /**
     * Holders only keep the inflated binding so that the bind methods can reach its views.
     */
    class QaAudioViewHolder extends RecyclerView.ViewHolder {
        ListenerPerspectiveEndedQAndAAudioItemBinding binding;

        public QaAudioViewHolder(ListenerPerspectiveEndedQAndAAudioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ListenerPerspectiveEndedQAndAAudioItemBinding getBinding() {
            return binding;
        }
    }

    class LeftItemViewHolder extends RecyclerView.ViewHolder {
        private ListenerPerspectiveEndedAAndALeftItemBinding binding;

        public LeftItemViewHolder(ListenerPerspectiveEndedAAndALeftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ListenerPerspectiveEndedAAndALeftItemBinding getBinding() {
            return binding;
        }
    }

    class QaViewHolder extends RecyclerView.ViewHolder {
        private ListenerPerspectiveEndedQAndAItemBinding binding;

        public QaViewHolder(ListenerPerspectiveEndedQAndAItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ListenerPerspectiveEndedQAndAItemBinding getBinding() {
            return binding;
        }
    }
}
