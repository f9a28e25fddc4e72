/*
 * Fills one home-page module with a mixed list of image cards and autoplaying video cards,
 * choosing the layout from each item's form type. Image cards load a cropped, rounded thumbnail,
 * show a live-type badge, and report taps to the listener. Video cards start muted, can toggle
 * sound, and start playback when their item's play status says so. They report play-state changes
 * to the listener under this module's index, so the owner can keep state across modules. Mute
 * state is shared between the bind call and a video-info listener through fields on the holder.
 */
package com.jalvevel.med.mainmenu;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ManualPlayer;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.CommonVideoModuleWithImagesItemImageLayoutBinding;
import com.jalvevel.med.binding.CommonVideoModuleWithImagesItemVideoLayoutBinding;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

/**
 * @desc 首页通用模块
 */
public class CommonModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData runs. While it is null, getItemCount is zero and binding does nothing.
     */
    private List<CommonModuleResDto> items;
    private MainMenuContract2.CommonModuleListener listener;
    private Context context;
    /**
     * Identifies this module to the listener when a video's play status changes, so the owner can
     * tell which module's item changed.
     */
    private int moduleIndex;//模块的index

    public CommonModuleAdapter(MainMenuContract2.CommonModuleListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setData(List<CommonModuleResDto> items, int moduleIndex) {
        this.items = items;
        this.moduleIndex = moduleIndex;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // A form type of 1 gives a video card and 0 gives an image card. Any other value returns a
        // null holder.
        if (viewType == 1) {
            CommonVideoModuleWithImagesItemVideoLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.common_video_module_with_images_item_video_layout, parent, false);
            holder = new VideoViewHolder(binding);
        } else if (viewType == 0) {
            CommonVideoModuleWithImagesItemImageLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.common_video_module_with_images_item_image_layout, parent, false);
            holder = new ImageViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (items == null) return;

        if (holder instanceof VideoViewHolder) {
            bindVideoItem(position, (VideoViewHolder) holder);
        } else if (holder instanceof ImageViewHolder) {
            bindImageItem((ImageViewHolder) holder, position);
        }
    }

    private void bindImageItem(ImageViewHolder holder, final int position) {
        // The image is centre-cropped first and then given corners of radius 3, so the rounding
        // applies to the cropped frame.
        Glide.with(context)
                .load(items.get(position).getThumb())
                .transform(new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3))
                .crossFade()
                .into(holder.getBinding().imageIv);

        holder.getBinding().liveTypeIv.setVisibility(listener.getLiveTypeVisibility(items.get(position).getLiveType()));
        // The icon is set only for a non-null live type. The badge's visibility is decided
        // separately by the listener.
        if (items.get(position).getLiveType() != null) {
            holder.getBinding().liveTypeIv.setImageResource(listener.getLiveTypeIcon(items.get(position).getLiveType()));
        }

        holder.getBinding().rootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(items.get(position));
            }
        });
        holder.getBinding().executePendingBindings();
    }

    private void bindVideoItem(final int position, final VideoViewHolder holder) {
        // Requires the context to be a BaseActivity, otherwise the cast throws. The volume is read
        // once per bind.
        final AudioManager audioManager = (AudioManager) ((BaseActivity) context).getSystemService(Context.AUDIO_SERVICE);
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取手机系统设置的当前音量
        // A fresh one-element array per bind, shared by the toggle listener below and by
        // holder.muted. Each rebind therefore starts muted.
        final boolean[] muted = {true};//默认静音
        holder.muted = muted;
        holder.volume = volume;

        // Only the first play URL of the item is used.
        holder.player.setPlayUri(items.get(position).getPlayUrls().get(0).getPlayUrl());
        holder.player.getPlayer().setVolume(0f);

        Glide.with(context).load(items.get(position).getThumb())
                .into(holder.getBinding().videoPlayerView.getPreviewImage());

        holder.getBinding().tuneVolumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared mute flag and swaps the icon, so the toggle and the play-start
                // listener agree on the current state.
                if (muted[0]) {
                    muted[0] = false;
                    holder.player.getPlayer().setVolume(volume);//取消静音
                    holder.getBinding().tuneVolumeIv.setImageResource(R.drawable.video_sound_play);
                } else {
                    muted[0] = true;
                    holder.player.getPlayer().setVolume(0f);//静音
                    holder.getBinding().tuneVolumeIv.setImageResource(R.drawable.video_silent_play);
                }
            }
        });

        // A play status of 1 means playback was already on for this item, so it resumes when the
        // row is bound.
        if (items.get(position).getVideoPlayStatus() == 1 && holder.player != null) {
            holder.player.startPlayer();
        }

        holder.player.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.player.startPlayer();
                // The stored status comes from getPlayWhenReady right after startPlayer: 1 if
                // playback is requested, 0 otherwise. The same value goes to the listener with the
                // module index.
                items.get(position)
                        .setVideoPlayStatus((holder.player.getPlayer().getPlayWhenReady()) ? 1 : 0);

                listener.updateVideoPlayStatus(moduleIndex, position, (holder.player.getPlayer().getPlayWhenReady()) ? 1 : 0);

                //音乐服务仍处于活动状态时通知监听器
                if (MusicService.playStatus != 260 && MusicService.playStatus != -1) {
                    // Runs whenever MusicService.playStatus is neither 260 nor -1.
                    listener.stopMusic();
                }
            }
        });

        // Adds only one info listener per holder, however many times it is rebound. The listener
        // reads holder.muted and holder.volume rather than locals, so it always uses the latest
        // bind's values.
        if (!holder.infoListenerAdded) {
        holder.infoListenerAdded = true;
        holder.player.addVideoInfoListener(new VideoInfoListener() {
            @Override
            public void onPlayStart(long playTime) {
                // Reapplies the mute state each time playback starts, keeping the sound and the
                // icon consistent after the player restarts.
                if (holder.muted[0]) {
                    holder.player.getPlayer().setVolume(0f);//静音
                    holder.getBinding().tuneVolumeIv.setImageResource(R.drawable.video_silent_play);

                } else {
                    holder.player.getPlayer().setVolume(holder.volume);//取消静音
                    holder.getBinding().tuneVolumeIv.setImageResource(R.drawable.video_sound_play);
                }
            }

            @Override
            public void onLoadingChanged() {

            }

            @Override
            public void onPlayerError(@Nullable ExoPlaybackException error) {

            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void isPlaying(boolean isPlaying) {

            }
        });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The form type decides which holder onCreateViewHolder builds, so it must be 0 or 1.
        return items.get(position).getFormType();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Each video holder owns one ManualPlayer, created with the holder and tied to its player
     * view, so recycling reuses the player.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        private ManualPlayer player;
        private CommonVideoModuleWithImagesItemVideoLayoutBinding binding;
        private boolean[] muted = {true};
        private int volume;
        /**
         * Set once the info listener is attached, which prevents a second one on rebind.
         */
        private boolean infoListenerAdded;

        public VideoViewHolder(CommonVideoModuleWithImagesItemVideoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            player = new ManualPlayer((BaseActivity) context, binding.videoPlayerView);
        }

        public CommonVideoModuleWithImagesItemVideoLayoutBinding getBinding() {
            return binding;
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private CommonVideoModuleWithImagesItemImageLayoutBinding binding;

        public ImageViewHolder(CommonVideoModuleWithImagesItemImageLayoutBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public CommonVideoModuleWithImagesItemImageLayoutBinding getBinding() {
            return binding;
        }
    }
}
