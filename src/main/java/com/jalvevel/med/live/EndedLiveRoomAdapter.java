/*
 * Renders the message history of an ended live room as a RecyclerView list of header, text, image,
 * audio and video rows, where each row's layout comes from the type value on its
 * EndedLiveRoomResBean. updateItems takes the row list and builds two side lists from it in the
 * same pass: an audio playlist of PlayMusicBean entries that remember their row index, and a
 * PPTResDto list of the image rows used for full-screen preview. Clicks, seeks and playback
 * requests go back to the presenter passed to the constructor, while the adapter keeps the row
 * data and the derived lists. Video thumbnails are decoded on AsyncTasks and cached by URL in an
 * LruCache. A decoded frame is applied only while the ImageView's URL tag still matches, so a
 * recycled row does not take another row's frame.
 */
package com.jalvevel.med.live;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.leancloud.chatkit.cache.LCIMLocalCacheUtils;
import cn.leancloud.chatkit.utils.LCIMPathUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomAudioLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomHeaderOneLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomImgLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomTxtLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomVideoLayoutBinding;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.mainmenu.MainOtherBannerDetailActivity;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.netcommon.utils.AppUtil;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.SpannableStringUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ImageLoader.AvatarTransformation;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EndedLiveRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The four negative constants are the message row types carried by the beans; the two header
     * rows use the literal view types 104 and 105 in onCreateViewHolder.
     */
    private final int TYPE_TEXT = -1;
    private final int TYPE_IMAGE = -2;
    private final int TYPE_AUDIO = -3;
    private final int TYPE_VIDEO = -4;
    /**
     * Full row list as given to updateItems, header rows included; a RecyclerView position is an
     * index into this list.
     */
    List<EndedLiveRoomResBean> endedRooms = new ArrayList<>();
    /**
     * Playlist built from the audio rows of endedRooms, in row order; each entry's realPos is its
     * index in endedRooms. It is handed to the presenter on play and written to the database by
     * saveAudioPlaylist.
     */
    ArrayList<PlayMusicBean> audioItems = new ArrayList<>();
    /**
     * Image rows of endedRooms in row order, passed whole to PreviewPPTActivity. This field is
     * only cleared and refilled, never reassigned, so it stays an ArrayList and the Serializable
     * cast in bindImageHolder holds.
     */
    List<PPTResDto> pptItems = new ArrayList<>();

    private EndedLiveRoomContract.EndedLiveRoomPresenter listener;
    private Context context;
    /**
     * Read once from shared preferences in the constructor and copied into every playlist entry
     * and the saved playlist.
     */
    private String lastListeningTitle;
    private String lastListeningLabel;
    private Long liveId;
    private Long ownerId;

    private final int maxPreviewHeight = 200;
    /**
     * Video thumbnails keyed by URL and sized in bytes; filled by loadThumbnail.
     */
    private LruCache<String, Bitmap> thumbnailCache;

    private boolean isProgressChanging = false;

    /**
     * Replaces the row list and rebuilds audioItems and pptItems from it in one pass, then
     * refreshes the whole list. The list is kept by reference, so later changes made by the caller
     * are seen by the adapter. items must not be null here, even though getItemCount accepts a
     * null list.
     */
    public void updateItems(List<EndedLiveRoomResBean> items) {
        this.endedRooms = items;
        audioItems.clear();
        pptItems.clear();
        for (int i = 0; i < endedRooms.size(); i++) {
            if (endedRooms.get(i).getType() == TYPE_AUDIO) {
                EndedLiveRoomResBean resBean = endedRooms.get(i);
                PlayMusicBean playMusicBean = new PlayMusicBean();


                // The entry always points at the local audio cache path for its message id. When
                // no cached file exists yet, a background download to that path is started, so the
                // URL is set before the download has finished.
                File file = new File(LCIMPathUtils.getAvailableCacheDir(context), resBean.getMsgId());
                if (file.exists()) {
                    playMusicBean.url = LCIMPathUtils.getAudioCachePath(AppUtil.getContext(), resBean.getMsgId());
                } else {
                    playMusicBean.url = LCIMPathUtils.getAudioCachePath(AppUtil.getContext(), resBean.getMsgId());
                    LCIMLocalCacheUtils.downloadFileAsync(resBean.getUrl(), playMusicBean.url);
                }

                playMusicBean.label = lastListeningLabel;
                playMusicBean.title = lastListeningTitle;
                // realPos links the playlist entry back to its row, so the audio click handler can
                // turn a row position into a playlist index.
                playMusicBean.realPos = i;
                playMusicBean.label = lastListeningLabel;
                playMusicBean.msgId = resBean.getMsgId();
                audioItems.add(playMusicBean);
            } else if (endedRooms.get(i).getType() == TYPE_IMAGE) {
                PPTResDto pptResDto = new PPTResDto();
                pptResDto.setPptUrl(endedRooms.get(i).getUrl());
                pptResDto.setPptId(endedRooms.get(i).getMsgId());
                pptItems.add(pptResDto);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Makes saveAudioPlaylist run at most once per adapter instance, on the first audio click.
     */
    private boolean playlistSaved = false;

    /**
     * Stores the current playlist as a ListenerLiveAudioBean keyed by the USER_ID preference,
     * which is 0 when unset. An existing record with that id is updated and otherwise a new one is
     * inserted, so each user id keeps one saved playlist. The saved live id comes from the
     * LAST_LISTENING_LIVE_ID preference, not from the liveId field.
     */
    private void saveAudioPlaylist() {
        ListenerLiveAudioBean listenerLiveAudioBean = new ListenerLiveAudioBean();
        Long id = (Long) SpUtils.get(context, "USER_ID", 0L);
        listenerLiveAudioBean.setId(id);
        listenerLiveAudioBean.setLiveLabel(lastListeningLabel);
        listenerLiveAudioBean.setLiveId((Long) SpUtils.get(context, "LAST_LISTENING_LIVE_ID", 0L));
        listenerLiveAudioBean.setAudioData(audioItems);
        listenerLiveAudioBean.setOwnerId(ownerId);
        listenerLiveAudioBean.setAudioOrigin("AUDIO_SOURCE_ENDED_LIVE_ROOM");
        ListenerLiveAudioBean temp = (ListenerLiveAudioBean) JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(id);
        if (temp != null) {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(listenerLiveAudioBean);
        } else {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(listenerLiveAudioBean);
        }
    }

    /**
     * Keeps the presenter, context and ids, reads the last listening title and label from shared
     * preferences with empty strings as defaults, and sets up the thumbnail cache.
     */
    public EndedLiveRoomAdapter(EndedLiveRoomContract.EndedLiveRoomPresenter listener,
                                Context context, Long liveId, Long ownerId) {
        this.listener = listener;
        this.liveId = liveId;
        this.context = context;
        this.ownerId = ownerId;
        lastListeningTitle = (String) SpUtils.get(context, "LAST_LISTENING_LIVE_TITLE", "");
        lastListeningLabel = (String) SpUtils.get(context, "LAST_LISTENING_LIVE_LABEL", "");

        // The cache budget is one eighth of the runtime's current total heap in bytes; for
        // example, a 64 MB heap gives an 8 MB cache. sizeOf reports each bitmap as row bytes times
        // height, so the budget and the entries are both measured in bytes.
        int maxMemory = (int) Runtime.getRuntime().totalMemory();
        thumbnailCache = new LruCache<String, Bitmap>(maxMemory / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmapSize(key, bitmap);
            }

            protected int bitmapSize(String url, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    /**
     * Inflates the data-binding layout for the view type. Any type not listed falls back to the
     * text layout, so a holder is always returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 104:
                AnchorPerspectiveLiveRoomHeaderOneLayoutBinding oneLayoutBinding =
                        (AnchorPerspectiveLiveRoomHeaderOneLayoutBinding) DataBindingUtil
                                .inflate(LayoutInflater.from(parent
                                                .getContext()),
                                        R.layout.fragment_anchor_perspective_live_room_header_one_layout,
                                        parent,
                                        false);
                holder = new HeaderOneViewHolder(oneLayoutBinding);
                break;
            case 105:
                AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding twoLayoutBinding =
                        (AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding) DataBindingUtil
                                .inflate(LayoutInflater.from(parent
                                                .getContext()),
                                        R.layout.fragment_anchor_perspective_live_room_header_two_layout,
                                        parent,
                                        false);
                holder = new HeaderTwoViewHolder(twoLayoutBinding);
                break;
            case TYPE_AUDIO:
                AnchorPerspectiveLiveRoomAudioLayoutBinding audioLayoutBinding =
                        (AnchorPerspectiveLiveRoomAudioLayoutBinding) DataBindingUtil
                                .inflate(LayoutInflater.from(parent
                                                .getContext()),
                                        R.layout.fragment_anchor_perspective_live_room_audio_layout,
                                        parent,
                                        false);
                holder = new AudioViewHolder(audioLayoutBinding);
                break;
            case TYPE_TEXT:
                AnchorPerspectiveLiveRoomTxtLayoutBinding txtLayoutBinding =
                        (AnchorPerspectiveLiveRoomTxtLayoutBinding) DataBindingUtil
                                .inflate(LayoutInflater.from(parent
                                                .getContext()),
                                        R.layout.fragment_anchor_perspective_live_room_txt_layout,
                                        parent,
                                        false);
                holder = new TextViewHolder(txtLayoutBinding);
                break;
            case TYPE_IMAGE:
                AnchorPerspectiveLiveRoomImgLayoutBinding imageLayoutBinding =
                        (AnchorPerspectiveLiveRoomImgLayoutBinding) DataBindingUtil
                                .inflate(LayoutInflater.from(parent
                                                .getContext()),
                                        R.layout.fragment_anchor_perspective_live_room_img_layout,
                                        parent,
                                        false);
                holder = new ImageViewHolder(imageLayoutBinding);
                break;
            case TYPE_VIDEO:
                AnchorPerspectiveLiveRoomVideoLayoutBinding videoLayoutBinding =
                        (AnchorPerspectiveLiveRoomVideoLayoutBinding) DataBindingUtil
                                .inflate(LayoutInflater.from(parent
                                                .getContext()),
                                        R.layout.fragment_anchor_perspective_live_room_video_layout,
                                        parent,
                                        false);
                holder = new VideoViewHolder(videoLayoutBinding);
                break;
            default:
                AnchorPerspectiveLiveRoomTxtLayoutBinding defaultBinding =
                        (AnchorPerspectiveLiveRoomTxtLayoutBinding) DataBindingUtil
                                .inflate(LayoutInflater.from(parent
                                                .getContext()),
                                        R.layout.fragment_anchor_perspective_live_room_txt_layout,
                                        parent,
                                        false);
                holder = new TextViewHolder(defaultBinding);
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder class rather than the view type, so rows with an unknown type,
     * which received a TextViewHolder, are bound as text.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        if (holder instanceof HeaderOneViewHolder) {
            bindHeaderOneHolder((HeaderOneViewHolder) holder, position);
        } else if (holder instanceof HeaderTwoViewHolder) {
            bindHeaderTwoHolder((HeaderTwoViewHolder) holder, position);
        } else if (holder instanceof TextViewHolder) {
            bindTextHolder((TextViewHolder) holder, position);
        } else if (holder instanceof ImageViewHolder) {
            bindImageHolder((ImageViewHolder) holder, position);
        } else if (holder instanceof AudioViewHolder) {
            bindAudioHolder((AudioViewHolder) holder, position);
        } else if (holder instanceof VideoViewHolder) {
            bindVideoHolder((VideoViewHolder) holder, position);
        }
    }

    /**
     * Cancels a pending thumbnail decode when a video row is recycled; loadThumbnail stores the
     * task on the ImageView under tag_task. A cancelled AsyncTask skips onPostExecute, so the late
     * bitmap is not set on the reused view.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoViewHolder) {
            AsyncTask task = (AsyncTask) ((VideoViewHolder) holder).getBinding().videoIv.getTag(R.id.tag_task);
            if (task != null)
                task.cancel(true);
        }
    }

    private void bindVideoHolder(VideoViewHolder holder, int position) {
        EndedLiveRoomResBean resBean = endedRooms.get(position);
        // Resets the frame to the default background first, so a reused row shows that image until
        // its own thumbnail arrives.
        holder.getBinding().videoIv.setImageDrawable(context.getDrawable(R.drawable.default_video_bg));
        // The duration is shown in whole seconds followed by a double quote; %.0f rounds, so 12.6
        // is shown as 13".
        holder.getBinding().videoTimeTv.setText(String.format("%.0f\"", resBean.getDuration()));
        Glide.with(context)
                .load(resBean.getAvatar())
                .bitmapTransform(new Transformation[]{new AvatarTransformation(context)})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(holder.getBinding().avatarIv);
        holder.getBinding().nameTv.setText(resBean.getNickname());

        final String url = resBean.getUrl();
        holder.getBinding().avatarIv.setOnClickListener(view -> listener.loadUserHome(resBean.getUserId()));
        LogUtils.d("tag", "videoUrl = " + url);
        // loadThumbnail compares against this tag. It is set only for a non-empty URL, and
        // loadThumbnail returns at once for an empty one.
        if (!TextUtils.isEmpty(url))
            holder.getBinding().videoIv.setTag(R.id.tag_url, url);

        loadThumbnail(url, holder.getBinding().videoIv);

        holder.getBinding().timeTv.setVisibility(shouldShowTimeHeader(position) ? View.VISIBLE
                : View.GONE);

        holder.getBinding().timeTv.setText(formatCreateTime(resBean.getCreateTime()));

        // Opens PlayerActivity with the video URL as the intent data and a fixed VIEW action
        // string.
        holder.getBinding().recallAudioLayout.setOnClickListener(view -> {
            Intent intentPlayer = new Intent(context, PlayerActivity.class);
            Uri videoUri = Uri.parse(url);
            intentPlayer.setData(videoUri);
            intentPlayer.setAction("com.google.android.exoplayer.demo.action.VIEW");
            context.startActivity(intentPlayer);
        });
        holder.getBinding().executePendingBindings();
    }

    /**
     * Shows a cached frame at once when there is one. Otherwise it decodes a frame on an
     * AsyncTask: URLs starting with http go through MediaMetadataRetriever, and any other value is
     * looked up as a file path in MediaStore. Both branches touch the ImageView only while its
     * tag_url still equals this URL, which guards against a recycled view that is now bound to a
     * different video.
     */
    private void loadThumbnail(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url))
            return;
        Bitmap cache = getCachedThumbnail(url);
        if (cache != null) {
            if (imageView.getTag(R.id.tag_url).equals(url))
                imageView.setImageBitmap(cache);
        } else {
            AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    return decodeInBackground(params);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    applyThumbnail(bitmap);
                }

                protected Bitmap decodeInBackground(Void... params) {
                    if (url.startsWith("http"))
                        return extractFrameFromUrl(url, DensityUtils.dip2px(context, 120.0F), DensityUtils.dip2px(context, 160.0F));
                    else
                        return getVideoThumbnail(context, context.getContentResolver(), url);
                }

                protected void applyThumbnail(Bitmap bitmap) {
                    if (imageView.getTag(R.id.tag_url).equals(url)) {
                        // Null results are not cached, so a failed decode runs again on the next
                        // bind. The ImageView still receives the null, which clears its image.
                        if (!TextUtils.isEmpty(url) && bitmap != null)
                            thumbnailCache.put(url, bitmap);

                        imageView.setImageBitmap(bitmap);
                    }
                }
            };
            // Stored on the view so that onViewRecycled can cancel the decode.
            imageView.setTag(R.id.tag_task, task);
            task.execute();
        }
    }

    private Bitmap getCachedThumbnail(String url) {
        return thumbnailCache.get(url);
    }

    /**
     * Finds the MediaStore video whose DATA column equals path and returns its micro-kind
     * thumbnail. It returns null when the cursor is null or empty. The query uses the context's
     * resolver, while the thumbnail is fetched through the resolver that is passed in.
     */
    public static Bitmap getVideoThumbnail(Context activity, ContentResolver contentResolver, String path) {
        Bitmap tempBitmap = null;
        ContentResolver cr = activity.getContentResolver();
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID
        };
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{path};
        Cursor videoCursor =
                cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                        selection, selectionArgs,
                        null);
        if (videoCursor != null && videoCursor.getCount() != 0) {
            int idx = 0;
            if (videoCursor.moveToFirst()) {
                int cursorCount = videoCursor.getColumnIndex(MediaStore.Video.Media._ID);
                int cursorPath = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                // Walks every matching row, so when several rows match, the id used is the last
                // one read.
                do {
                    idx = videoCursor.getInt(cursorCount);
                    String pathTemp = videoCursor.getString(cursorPath);
                    System.out.println(idx + " " + pathTemp);
                } while (videoCursor.moveToNext());
            }
            // Requests an ARGB_8888 bitmap without dithering.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            //返回一个帧视图
            tempBitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver,
                    idx,
                    MediaStore.Images.Thumbnails.MICRO_KIND, options);
        }
        // The cursor is closed on every path, including when no row matched.
        if (videoCursor != null)
            videoCursor.close();
        return tempBitmap;
    }

    /**
     * Extract image from the video
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap extractFrameFromUrl(String videoPath, int width, int height) {
        // Returns null when the source cannot be opened or decoded, and the retriever is released
        // in every case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // On API 14 and later the overload that takes a header map is used, here with an
                // empty map.
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            // getFrameAtTime takes microseconds, so this asks for the frame nearest 1 microsecond,
            // which in effect is the first frame.
            bitmap = retriever.getFrameAtTime(1);
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }

    /**
     * Binds an audio row from its bean's play state, progress and maximum length, and connects
     * seeking and playback to the presenter.
     */
    private void bindAudioHolder(AudioViewHolder holder,
                                 int position) {
        final EndedLiveRoomResBean resBean = endedRooms.get(position);
        holder.getBinding().audioDurationTv.setText(String.format("%.0f\"", resBean.getDuration()));

        // Posted to the button's message queue, so setPath runs after the current bind pass rather
        // than during it.
        holder.getBinding().playButton.post(() -> {
            holder.getBinding().playButton.setPath(endedRooms.get(position).getPlayStatus());
        });

        LogUtils.d("tag", "status: " + MusicService.playStatus);
        // Play status 0 shows the play icon, 1 the pause icon, and 2 or 3 the play icon again; any
        // other value leaves the icon the reused view last had.
        if (endedRooms.get(position).getPlayStatus() == 0) {
            holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_play);
        } else if (endedRooms.get(position).getPlayStatus() == 1) {
            holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_pause);
        } else if (endedRooms.get(position).getPlayStatus() == 2
                || endedRooms.get(position).getPlayStatus() == 3) {
            holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_play);
        }

        holder.getBinding().audioSeekBar.setMax(endedRooms.get(position).getAudioMaxLength());
        holder.getBinding().audioSeekBar.setProgress(endedRooms.get(position).getProgress());
        holder.getBinding().audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Tells the presenter to stop progress updates while the user drags the thumb.
                listener.stopProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the released position together with the row index, length and message
                // id, so the presenter can seek within that message.
                listener.updateProgress(seekBar.getProgress(), position,
                        resBean.getAudioMaxLength(), resBean.getMsgId());
            }
        });

        if (!TextUtils.isEmpty(resBean.getReply())) {
            holder.getBinding().replyTv.setVisibility(View.VISIBLE);
            holder.getBinding().divideView.setVisibility(View.VISIBLE);
            holder.getBinding().replyTv.setText(resBean.getReply());
        } else {
            holder.getBinding().divideView.setVisibility(View.GONE);
            holder.getBinding().replyTv.setVisibility(View.GONE);
        }

        holder.getBinding().leftLayoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playlist is saved only on the first audio click for this adapter instance.
                if (!playlistSaved) {
                    saveAudioPlaylist();
                }
                playlistSaved = true;
                // Turns the row position into a playlist index through realPos. For example, rows
                // [header, header, text, audio, audio] give playlist entries with realPos 3 and 4,
                // so a click on row 4 plays index 1; if no entry matches, index 0 is used.
                int pos = 0;
                for (int i = 0; i < audioItems.size(); i++) {
                    if (audioItems.get(i).realPos == position) {
                        pos = i;
                        break;
                    }
                }
                EndedLiveRoomAdapter.this.notifyDataSetChanged();
                listener.playMusicList(pos, position, audioItems, lastListeningLabel,
                        liveId, resBean.getMsgId());
            }
        });

        holder.getBinding().nameTv.setText(resBean.getNickname());
        Glide.with(context)
                .load(resBean.getAvatar())
                .bitmapTransform(new Transformation[]{new AvatarTransformation(context)})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(holder.getBinding().avatarIv);

        holder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.loadUserHome(resBean.getUserId());
            }
        });

        // The status view is hidden on every audio row in this list.
        holder.getBinding().leftLayoutStatus.setVisibility(View.GONE);

        holder.getBinding().timeTv.setVisibility(shouldShowTimeHeader(position) ? View.VISIBLE
                : View.GONE);

        holder.getBinding().timeTv.setText(formatCreateTime(resBean.getCreateTime()));
        holder.getBinding().executePendingBindings();
    }

    private void bindImageHolder(ImageViewHolder holder,
                                 int position) {
        final EndedLiveRoomResBean resBean = endedRooms.get(position);
        holder.getBinding().nameTv.setText(resBean.getNickname());
        Glide.with(context)
                .load(resBean.getAvatar())
                .bitmapTransform(new Transformation[]{new AvatarTransformation(context)})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(holder.getBinding().avatarIv);

        holder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.loadUserHome(resBean.getUserId());
            }
        });

        Glide.with(context).load(resBean.getUrl()).into(holder.getBinding().imageView);

        holder.getBinding().timeTv.setVisibility(shouldShowTimeHeader(position) ? View.VISIBLE
                : View.GONE);

        holder.getBinding().timeTv.setText(formatCreateTime(resBean.getCreateTime()));

        holder.getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the preview page whose id equals this row's message id, with the first
                // page as the default, and opens the preview on it along with the full page list.
                Integer pos = 0;
                for (int i = 0; i < pptItems.size(); i++) {
                    if (pptItems.get(i).getPptId().equals(resBean.getMsgId())) {
                        pos = i;
                        break;
                    }
                }
                Intent intent = new Intent(context, PreviewPPTActivity.class);
                intent.putExtra("DATA_PPT", (Serializable) pptItems);
                intent.putExtra("PPT_POS", pos);
                context.startActivity(intent);
            }
        });

        // The status view is hidden on every image row, as it is on audio rows.
        holder.getBinding().leftLayoutStatus.setVisibility(View.GONE);
        holder.getBinding().executePendingBindings();
    }

    private void bindTextHolder(TextViewHolder holder,
                                int position) {
        final EndedLiveRoomResBean resBean = endedRooms.get(position);
        holder.getBinding().nameTv.setText(resBean.getNickname());
        Glide.with(context)
                .load(resBean.getAvatar())
                .bitmapTransform(new Transformation[]{new AvatarTransformation(context)})
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(holder.getBinding().avatarIv);

        holder.getBinding().avatarIv.setOnClickListener(view -> listener.loadUserHome(resBean.getUserId()));
        holder.getBinding().timeTv.setVisibility(shouldShowTimeHeader(position) ? View.VISIBLE
                : View.GONE);
        holder.getBinding().timeTv.setText(formatCreateTime(resBean.getCreateTime()));

        // A one-element array, so the click handler below can replace the link with its prefixed
        // form. The candidate link is the message text passed through StringHelper.removeChinese,
        // with null treated as empty.
        final String[] links = {StringHelper.removeChinese(StringHelper.nullToEmpty(resBean.getText()))};
        // When StringHelper.matchesPattern accepts the candidate, the whole message is shown as
        // one coloured clickable span with no underline; otherwise the message is shown as plain
        // text.
        if (StringHelper.matchesPattern(links[0])) {
            holder.getBinding().contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            holder.getBinding().contentTv.setText(new SpannableStringUtils.SpannableBuilder()
                    .append(resBean.getText())
                    .setForegroundColor(context.getResources().getColor(R.color.yz_link_color))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.show(context, "test");
                            if (!links[0].startsWith("http")) {
                                links[0] = "http://" + links[0];
                            }
                            Intent intentToOther = new Intent(context, MainOtherBannerDetailActivity.class);
                            intentToOther.putExtra("OTHER_BANNER_TYPE_URL", links[0]);
                            context.startActivity(intentToOther);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    })
                    .create());
        } else {
            holder.getBinding().contentTv.setText(StringHelper.nullToEmpty(resBean.getText()));
        }

        // The reply line and its divider are shown only for a non-empty reply and are hidden
        // otherwise, so a reused row does not keep an old reply.
        if (!TextUtils.isEmpty(resBean.getReply())) {
            holder.getBinding().replyTv.setVisibility(View.VISIBLE);
            holder.getBinding().divideView.setVisibility(View.VISIBLE);
            holder.getBinding().replyTv.setText(resBean.getReply());
        } else {
            holder.getBinding().divideView.setVisibility(View.GONE);
            holder.getBinding().replyTv.setVisibility(View.GONE);
        }
        holder.getBinding().executePendingBindings();
    }

    /**
     * The second header row binds nothing and is shown as inflated.
     */
    private void bindHeaderTwoHolder(HeaderTwoViewHolder holder,
                                     int position) {

    }

    /**
     * Uses the bean's text as the title and its reply field as the start-time line.
     */
    private void bindHeaderOneHolder(HeaderOneViewHolder holder,
                                     int position) {
        EndedLiveRoomResBean resBean = endedRooms.get(position);
        holder.getBinding().titleTv.setText(resBean.getText());
        holder.getBinding().startTimeTv.setText(resBean.getReply());
        holder.getBinding().checkDetailTv.setOnClickListener(view -> listener.openLiveDetail());
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return endedRooms == null ? 0 : endedRooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used as the view type unchanged, so header beans must carry 104 or
        // 105 and message beans one of the negative constants; any other value gets the text
        // layout.
        EndedLiveRoomResBean model = endedRooms.get(position);
        return model.getType();
    }

    /**
     * Formats epoch milliseconds as month-day hour:minute in the default locale and time zone; for
     * example, 10:05 on 7 March gives 03-07 10:05. A new formatter is made on each call, so no
     * SimpleDateFormat instance is shared.
     */
    private static String formatCreateTime(long create_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(create_time));
    }

    /**
     * Each holder only wraps its generated binding, and the bind methods reach the row's views
     * through getBinding.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomTxtLayoutBinding binding;

        public TextViewHolder(AnchorPerspectiveLiveRoomTxtLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AnchorPerspectiveLiveRoomTxtLayoutBinding getBinding() {
            return binding;
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomImgLayoutBinding binding;

        public ImageViewHolder(AnchorPerspectiveLiveRoomImgLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AnchorPerspectiveLiveRoomImgLayoutBinding getBinding() {
            return binding;
        }
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomAudioLayoutBinding binding;

        public AudioViewHolder(AnchorPerspectiveLiveRoomAudioLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AnchorPerspectiveLiveRoomAudioLayoutBinding getBinding() {
            return binding;
        }
    }

    class HeaderOneViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomHeaderOneLayoutBinding binding;

        public HeaderOneViewHolder(AnchorPerspectiveLiveRoomHeaderOneLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AnchorPerspectiveLiveRoomHeaderOneLayoutBinding getBinding() {
            return binding;
        }
    }

    /**
     * Has no binding getter; bindHeaderTwoHolder does not use the binding.
     */
    class HeaderTwoViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding binding;

        public HeaderTwoViewHolder(AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomVideoLayoutBinding binding;

        public VideoViewHolder(AnchorPerspectiveLiveRoomVideoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AnchorPerspectiveLiveRoomVideoLayoutBinding getBinding() {
            return binding;
        }
    }

    /**
     * Rows 0 and 1 never show a time label and row 2 always does. From row 3 on, the label appears
     * only when more than three minutes (180000 ms) separate the row from the row above. For
     * example, rows created at 10:00:00 and 10:03:01 differ by 181000 ms and show the label, while
     * a gap of exactly three minutes does not.
     */
    private boolean shouldShowTimeHeader(int position) {
        boolean shouldShow;
        if (position == 1) {
            shouldShow = false;
        } else if (position == 0) {
            shouldShow = false;
        } else if (position == 2) {
            shouldShow = true;
        } else {
            EndedLiveRoomResBean prev = endedRooms.get(position - 1);
            long prevTime = prev.getCreateTime();

            EndedLiveRoomResBean next = endedRooms.get(position);
            long nextTime = next.getCreateTime();
            shouldShow = (nextTime - prevTime) > 3 * 60 * 1000;
        }
        return shouldShow;
    }

    /**
     * Raises the recycled-view limits per message type on the given list: 25 text, 10 image, 15
     * audio and 10 video; the header types keep the default limit. Call it on the RecyclerView
     * this adapter is attached to.
     */
    public void configureRecycledViewPool(RecyclerView list) {
        list.getRecycledViewPool().setMaxRecycledViews(TYPE_TEXT, 25);
        list.getRecycledViewPool().setMaxRecycledViews(TYPE_IMAGE, 10);
        list.getRecycledViewPool().setMaxRecycledViews(TYPE_AUDIO, 15);
        list.getRecycledViewPool().setMaxRecycledViews(TYPE_VIDEO, 10);
    }
}
