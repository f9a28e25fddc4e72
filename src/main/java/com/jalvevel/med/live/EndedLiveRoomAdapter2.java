/*
 * Renders the message history of an ended live room as a RecyclerView list of header, text, image,
 * audio and video rows, where each row's view type is the bean's own type value. setData replaces
 * the list and builds two side lists from it in the same pass: audioItems, the playlist handed to
 * the presenter when an audio row is tapped, and pptItems, the gallery passed to the image preview
 * screen. Video rows get thumbnails from a background AsyncTask stored in a view tag so
 * onViewRecycled can cancel it, and results are kept in a byte-sized LRU cache keyed by url.
 * Avatar taps, seeking, audio playback and header detail taps go to the presenter, while image,
 * link and video taps start activities directly.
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
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomImgLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomTxtLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomVideoLayoutBinding;
import com.jalvevel.med.binding.ListenerPerspectiveLiveRoomHeaderTwoBinding;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.mainmenu.MainOtherBannerDetailActivity;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.netcommon.utils.AppUtil;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.SpannableStringUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EndedLiveRoomAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids equal to the bean type values; getItemViewType returns the bean type
     * unchanged, so rows typed -1 to -4 select these layouts.
     */
    private final int TYPE_TEXT = -1;

    private final int TYPE_IMAGE = -2;

    private final int TYPE_AUDIO = -3;

    private final int TYPE_VIDEO = -4;

    private final int MAX_ITEMS = 200;

    private Context context;

    /**
     * Read once from shared preferences in the constructor and copied into every playlist entry,
     * so later preference changes do not reach this adapter.
     */
    String listeningTitle;

    String listeningLabel;

    private Long liveId;

    private Long ownerId;

    /**
     * Playlist rebuilt by setData with one entry per type -3 row in list order; the audio row
     * click handler finds the tapped row here by message id.
     */
    ArrayList<PlayMusicBean> audioItems = new ArrayList<>();

    /**
     * Rows in display order, replaced wholesale by setData; positions passed to the presenter
     * index into this list.
     */
    List<EndedLiveRoomResBean> dataList = new ArrayList<>();

    /**
     * One entry per type -2 row in list order, holding the row's url and message id, used as the
     * page list for the image preview screen.
     */
    List<PPTResDto> pptItems = new ArrayList<>();

    private EndedLiveRoomContract.EndedLiveRoomPresenter presenter;

    /**
     * Set by the first audio tap so the playlist is written to the database only once per adapter
     * instance.
     */
    private boolean hasStartedPlayback = false;

    private LruCache<String, Bitmap> thumbnailCache;

    public EndedLiveRoomAdapter2(EndedLiveRoomContract.EndedLiveRoomPresenter presenter, Context context,Long liveId,Long ownerId) {
        this.presenter = presenter;
        this.context = context;
        this.ownerId = ownerId;
        this.liveId = liveId;
        listeningTitle = (String) SpUtils.get(this.context, "LAST_LISTENING_LIVE_TITLE", "");
        listeningLabel = (String) SpUtils.get(this.context, "LAST_LISTENING_LIVE_LABEL", "");
        // The budget is one eighth of the heap the runtime currently holds, in bytes, because
        // sizeOf below measures each bitmap in bytes; for example a 64 MiB total gives an 8 MiB
        // cache.
        final int cacheSize = (int) Runtime.getRuntime().totalMemory();
        thumbnailCache = new LruCache<String, Bitmap>(cacheSize / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            // Row bytes times height is the size of the pixel buffer; a 240x320 ARGB_8888 bitmap
            // has 960 row bytes and counts as 307200 bytes.
            protected int bitmapSize(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }


    /**
     * Keeps the caller's list by reference, clears both side lists and refills them in one pass
     * over the rows, then redraws everything.
     */
    public void setData(List<EndedLiveRoomResBean> data) {
        this.dataList = data;
        audioItems.clear();
        pptItems.clear();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getType() == -3) {
                EndedLiveRoomResBean item = dataList.get(i);
                PlayMusicBean audio = new PlayMusicBean();
                // The entry's url is always the audio cache path for the message id; when the file
                // is not in the cache directory a background download into that path is started,
                // so the entry points at the download target either way.
                File file = new File(LCIMPathUtils.getAvailableCacheDir(context), item.getMsgId());
                if (file.exists()) {
                    audio.url = LCIMPathUtils.getAudioCachePath(AppUtil.getContext(), item.getMsgId());
                } else {
                    audio.url = LCIMPathUtils.getAudioCachePath(AppUtil.getContext(), item.getMsgId());
                    LCIMLocalCacheUtils.downloadFileAsync(item.getUrl(), audio.url);
                }
                audio.label = listeningLabel;
                audio.title = listeningTitle;
                // realPos is the row's index in dataList, not its index in the playlist, since
                // non-audio rows are skipped.
                audio.realPos = i;
                audio.label = listeningLabel;
                audio.msgId = item.getMsgId();
                audioItems.add(audio);
            } else if (dataList.get(i).getType() == -2) {
                // The message id stored here is what lets a tapped image find its own page in the
                // preview.
                PPTResDto pptResDto = new PPTResDto();
                pptResDto.setPptUrl(dataList.get(i).getUrl());
                pptResDto.setPptId(dataList.get(i).getMsgId());
                pptItems.add(pptResDto);
            }
        }
        // A full refresh is used because any row's type and both side lists may have changed.
        notifyDataSetChanged();
    }

    /**
     * Stores the current playlist under the signed-in user's id, so each user has a single saved
     * record that is overwritten on every save.
     */
    private void saveListeningAudio() {

        /**
         * 保存直播音频到数据库
         */
        ListenerLiveAudioBean listenerLiveAudioBean = new ListenerLiveAudioBean();
        // The id falls back to 0 when preferences hold none, so every such save shares the record
        // with id 0.
        Long id = (Long) SpUtils.get(context, "USER_ID", 0L);
        listenerLiveAudioBean.setId(id);
        listenerLiveAudioBean.setLiveLabel((String) SpUtils.get(context, "LAST_LISTENING_LIVE_LABEL", ""));
        // The live id comes from preferences rather than the liveId field, while the owner id
        // comes from the constructor.
        listenerLiveAudioBean.setLiveId((Long) SpUtils.get(context, "LAST_LISTENING_LIVE_ID", 0L));
        listenerLiveAudioBean.setAudioData(audioItems);
        listenerLiveAudioBean.setOwnerId(ownerId);
        listenerLiveAudioBean.setAudioOrigin("AUDIO_SOURCE_ENDED_LIVE_ROOM");
        // Loading first and then updating or inserting acts as an upsert on the id; a plain insert
        // would collide with an existing key.
        ListenerLiveAudioBean queryItem = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(id);
        if (queryItem != null) {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(listenerLiveAudioBean);
        } else {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(listenerLiveAudioBean);
        }
    }

    /**
     * Maps view types to layouts: 104 and 105 to the two headers, -1 to -4 to text, image, audio
     * and video, and any other type to the text layout, so unknown bean types still render as text
     * rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 104:
                AnchorPerspectiveLiveRoomHeaderOneLayoutBinding headerOneBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_header_one_layout,
                                parent, false);
                holder = new HeaderOneViewHolder(headerOneBinding);
                break;
            case 105:
                ListenerPerspectiveLiveRoomHeaderTwoBinding headerTwoBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_listener_perspective_live_room_header_two_layout,
                                parent, false);
                holder = new HeaderTwoViewHolder(headerTwoBinding);
                break;
            case TYPE_TEXT:
                AnchorPerspectiveLiveRoomTxtLayoutBinding textBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_txt_layout,
                                parent, false);
                holder = new TextViewHolder(textBinding);
                break;
            case TYPE_IMAGE:
                AnchorPerspectiveLiveRoomImgLayoutBinding imgBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_img_layout,
                                parent, false);
                holder = new ImageViewHolder(imgBinding);
                break;
            case TYPE_AUDIO:
                AnchorPerspectiveLiveRoomAudioLayoutBinding audioBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_audio_layout,
                                parent, false);
                holder = new AudioViewHolder(audioBinding);
                break;
            case TYPE_VIDEO:
                AnchorPerspectiveLiveRoomVideoLayoutBinding videoBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_video_layout,
                                parent, false);
                holder = new VideoViewHolder(videoBinding);
                break;
            default:
                AnchorPerspectiveLiveRoomTxtLayoutBinding defaultTextBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_txt_layout,
                                parent, false);
                holder = new TextViewHolder(defaultTextBinding);
        }
        return holder;
    }

    /**
     * Cancels the thumbnail task that loadThumbnail left in the view's tag so a row scrolled away
     * stops decoding; the url tag check before drawing covers tasks that already finished.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            AsyncTask asyncTask = (AsyncTask) videoViewHolder.getBinding().videoIv.getTag(R.id.tag_task);
            if (asyncTask != null) {
                asyncTask.cancel(true);
            }
        }
    }

    /**
     * Dispatches on the holder class rather than the view type, so a holder created for an unknown
     * type is bound by bindTextHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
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
     * Fills a video row with avatar, name, duration and time label, starts the thumbnail load, and
     * makes the row open the player with the video url.
     */
    private void bindVideoHolder(final VideoViewHolder holder, final int position) {

        final EndedLiveRoomResBean bean = dataList.get(position);
        // Resetting to the default background first keeps a recycled view from showing the
        // previous row's thumbnail while the new one loads.
        holder.getBinding().videoIv.setImageDrawable(context.getDrawable(R.drawable.default_video_bg));
        // The duration is rounded to a whole number with a trailing double quote, e.g. 12.6 is
        // shown as 13".
        holder.getBinding().videoTimeTv.setText(String.format("%.0f\"", bean.getDuration()));
        Glide.with(context).load(bean.getAvatar()).bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(context)})
                .placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().avatarIv);
        holder.getBinding().nameTv.setText(bean.getNickname());
        final String url = bean.getUrl();
        holder.getBinding().avatarIv.setOnClickListener(v -> {
            presenter.loadUserHome(bean.getUserId());
        });
        LogUtils.d("tag", "videoUrl = " + url);
        // The url tag is refreshed only for a non-empty url; loadThumbnail returns at once for an
        // empty one, leaving the default background.
        if (!TextUtils.isEmpty(url)) {
            holder.getBinding().videoIv.setTag(R.id.tag_url, url);
        }
        loadThumbnail(url, holder.getBinding().videoIv);
        holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
        holder.getBinding().timeTv.setText(formatCreateTime(bean.getCreateTime()));
        holder.getBinding().recallAudioLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, PlayerActivity.class);
            Uri videoUri = Uri.parse(url);
            intent.setData(videoUri);
            // The player receives the url as intent data together with a custom view action.
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
            context.startActivity(intent);
        });
        holder.getBinding().executePendingBindings();
    }

    /**
     * Shows a cached thumbnail synchronously or decodes one on a background task; both paths
     * compare the view's url tag with the requested url before drawing, so a recycled view only
     * shows the frame of the row it currently holds.
     */
    private void loadThumbnail(final String url, final ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Bitmap cachedBitmap = getCachedBitmap(url);
            if (cachedBitmap != null) {
                if (imageView.getTag(R.id.tag_url).equals(url)) {
                    imageView.setImageBitmap(cachedBitmap);
                }
                return;
            }
            AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    // Strings starting with http, which includes https, are decoded from the
                    // network source; anything else is treated as a file path and looked up in
                    // MediaStore.
                    if (url.startsWith("http")) {
                        return retrieveVideoFrame(url, DensityUtils.dp2px(context, 120.0F), DensityUtils.dp2px(context, 160.0F));
                    } else {
                        return getVideoThumbnail(context, context.getContentResolver(), url);
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    applyBitmap(bitmap);
                }

                // Only non-null results are cached, so a failed decode is tried again on the next
                // bind; a null result still clears the image when the tag matches.
                protected void applyBitmap(Bitmap bitmap) {
                    if (imageView.getTag(R.id.tag_url).equals(url)) {
                        if (!TextUtils.isEmpty(url) && bitmap != null)
                            thumbnailCache.put(url, bitmap);
                        imageView.setImageBitmap(bitmap);
                    }
                }
            };
            // The task is stored before it runs so onViewRecycled can cancel it.
            imageView.setTag(R.id.tag_task, task);
            task.execute();
        }
    }

    private Bitmap getCachedBitmap(String mediaPath) {
        return thumbnailCache.get(mediaPath);
    }

    /**
     * Looks up MediaStore video rows whose DATA column equals the path and returns the micro
     * thumbnail for the matching row, or null when none matches; if several rows match, the loop
     * leaves the last row's id. The query runs through the context's resolver while the thumbnail
     * is fetched through cr.
     */
    public static Bitmap getVideoThumbnail(final Context context, final ContentResolver cr, final String path) {
        Bitmap bitmap = null;
        ContentResolver testcr = context.getContentResolver();
        String[] projection = {MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media._ID,};
        String whereClause = MediaStore.Video.VideoColumns.DATA + " = ?";
        Cursor cursor = testcr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, whereClause, new String[]{path}, null);
        int _id = 0;
        String videoPath = "";
        // A null cursor or an empty result returns null without querying the thumbnail store,
        // closing the cursor when there is one.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return bitmap;
        }
        if (cursor.moveToFirst()) {
            int _idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int _dataColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);

            do {
                _id = cursor.getInt(_idColumn);
                videoPath = cursor.getString(_dataColumn);
                System.out.println(_id + " " + videoPath);
            } while (cursor.moveToNext());
        }
        cursor.close();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // MICRO_KIND asks the store for its small square thumbnail, decoded in full ARGB_8888
        // color without dithering.
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, _id, MediaStore.Video.Thumbnails.MICRO_KIND,
                options);
        return bitmap;
    }

    /**
     * Grabs the frame nearest one microsecond into the stream, in effect an opening frame, and
     * returns null when opening or decoding fails; the retriever is released in every case and
     * errors from release are ignored.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap retrieveVideoFrame(String videoPath, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The overload taking a headers map is the one that accepts network urls.
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            bitmap = retriever.getFrameAtTime(1);
        } catch (IllegalArgumentException e) {
        } catch (RuntimeException e) {
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    /**
     * Fills an audio row from the bean's play status, progress and maximum length, wires seeking
     * and playback to the presenter, and shows the reply block only when the bean has a reply.
     */
    private void bindAudioHolder(final AudioViewHolder holder, int position) {
        final EndedLiveRoomResBean bean = dataList.get(position);
        // The path is applied after layout through post and reads dataList at that moment, not the
        // bean captured at bind time.
        holder.getBinding().playButton.post(() -> holder.getBinding().playButton.setPath(dataList.get(position).getPlayStatus()));
        holder.getBinding().audioDurationTv.setText(String.format("%.0f\"", bean.getDuration()));
        // Status 0, 2 or 3 shows the play icon and 1 shows the pause icon; any other value leaves
        // the background the recycled view already had.
        if (dataList.get(position).getPlayStatus() == 0) {
            holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_play);
        } else if (dataList.get(position).getPlayStatus() == 1) {
            holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_pause);
        } else if (dataList.get(position).getPlayStatus() == 2 || dataList.get(position).getPlayStatus() == 3) {
            holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_play);
        }
        // Range and position come from the row itself, so progress is in whatever unit
        // getAudioMaxLength uses.
        holder.getBinding().audioSeekBar.setMax(dataList.get(position).getAudioMaxLength());
        holder.getBinding().audioSeekBar.setProgress(dataList.get(position).getProgress());
        holder.getBinding().audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar calls stopProgress. Releasing it reports the dragged progress,
                // the position at bind time, the maximum and the message id.
                presenter.stopProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.updateProgress(seekBar.getProgress(), position, dataList.get(position).getAudioMaxLength(),bean.getMsgId());
            }
        });
        holder.getBinding().leftLayoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database write happens only on the first tap; the flag is set on every tap,
                // so later taps skip it.
                if (!hasStartedPlayback) {
                    saveListeningAudio();
                }
                hasStartedPlayback = true;
                // Finds the tapped row's index in the playlist by message id; without a match pos
                // stays 0 and the first entry plays. For rows [header, audio A, text, audio B],
                // tapping B gives pos 1 while position is 3.
                int pos = 0;
                for (int i = 0; i < audioItems.size(); i++) {
                    PlayMusicBean audio = audioItems.get(i);
                    if (audio.msgId.equals(bean.getMsgId())) {
                        pos = i;
                        break;
                    }
                }
                notifyDataSetChanged();
                // The presenter gets both indexes, pos into audioItems and position into dataList,
                // plus the message id.
                presenter.playMusicList(pos, position, audioItems, listeningLabel, liveId,bean.getMsgId());

            }
        });
        // The reply text and its divider are shown or hidden together, and both are reset on every
        // bind because holders are reused.
        if (!TextUtils.isEmpty(bean.getReply())) {
            holder.getBinding().replyTv.setVisibility(View.VISIBLE);
            holder.getBinding().divideView.setVisibility(View.VISIBLE);
            holder.getBinding().replyTv.setText(bean.getReply());
        } else {
            holder.getBinding().replyTv.setVisibility(View.GONE);
            holder.getBinding().divideView.setVisibility(View.GONE);
        }
        holder.getBinding().nameTv.setText(bean.getNickname());
        Glide.with(context).load(bean.getAvatar()).bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(context)})
                .placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().avatarIv);
        holder.getBinding().avatarIv.setOnClickListener(v -> {
            presenter.loadUserHome(bean.getUserId());
        });
        holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
        holder.getBinding().timeTv.setText(formatCreateTime(bean.getCreateTime()));
        holder.getBinding().leftLayoutStatus.setVisibility(View.GONE);
        holder.getBinding().executePendingBindings();
    }

    /**
     * Fills an image row with avatar, name, picture and time label, and makes the picture open the
     * preview screen at its own page.
     */
    private void bindImageHolder(final ImageViewHolder holder, final int position) {
        final EndedLiveRoomResBean bean = dataList.get(position);
        holder.getBinding().nameTv.setText(bean.getNickname());
        Glide.with(context).load(bean.getAvatar()).bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(context)})
                .placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().avatarIv);
        Glide.with(context).load(bean.getUrl()).into(holder.getBinding().imageView);
        holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
        holder.getBinding().timeTv.setText(formatCreateTime(bean.getCreateTime()));
        holder.getBinding().imageView.setOnClickListener(v -> {
            // Scans pptItems for this row's message id; without a match the preview opens at page
            // 0.
            Integer pptPos = 0;
            for (int i = 0; i < pptItems.size(); i++) {
                if (pptItems.get(i).getPptId().equals(bean.getMsgId())) {
                    pptPos = i;
                    break;
                }
            }
            Intent intent = new Intent(context, PreviewPPTActivity.class);
            // The whole page list is sent; the cast holds because pptItems is created as an
            // ArrayList.
            intent.putExtra("DATA_PPT", (Serializable) pptItems);
            intent.putExtra("PPT_POS", pptPos);
            context.startActivity(intent);
        });
        holder.getBinding().leftLayoutStatus.setVisibility(View.GONE);
        holder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadUserHome(bean.getUserId());
            }
        });
        holder.getBinding().executePendingBindings();
    }

    /**
     * Fills a text row, turning the text into one clickable link when its stripped form matches
     * StringHelper's pattern.
     */
    private void bindTextHolder(TextViewHolder holder, int position) {
        EndedLiveRoomResBean bean = dataList.get(position);
        holder.getBinding().nameTv.setText(bean.getNickname());
        Glide.with(context).load(bean.getAvatar()).bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(context)})
                .placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().avatarIv);
        holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
        holder.getBinding().timeTv.setText(formatCreateTime(bean.getCreateTime()));
        final String[] link = {StringHelper.removeChinese(bean.getText())};
        // On a match the whole original text becomes one colored clickable span opening the banner
        // detail page; LinkMovementMethod is what lets the span receive taps.
        if (StringHelper.matchesPattern(link[0])) {
            holder.getBinding().contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringUtils.SpannableBuilder builder = new SpannableStringUtils.SpannableBuilder();
            holder.getBinding().contentTv.setText(builder.append(bean.getText()).setForegroundColor(context.getResources().getColor(R.color.yz_link_color)).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ToastUtils.show(context, "test");
                    if (!link[0].startsWith("http")) {
                        link[0] = "http://" + link[0];
                    }
                    Intent intent = new Intent(context, MainOtherBannerDetailActivity.class);
                    intent.putExtra("OTHER_BANNER_TYPE_URL", link[0]);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the link color but drops the default underline.
                    ds.setUnderlineText(false);
                }
            }).create());
        } else {
            holder.getBinding().contentTv.setText(bean.getText());
        }
        if (!TextUtils.isEmpty(bean.getReply())) {
            holder.getBinding().replyTv.setVisibility(View.VISIBLE);
            holder.getBinding().divideView.setVisibility(View.VISIBLE);
            holder.getBinding().replyTv.setText(bean.getReply());
        } else {
            holder.getBinding().divideView.setVisibility(View.GONE);
            holder.getBinding().replyTv.setVisibility(View.GONE);
        }
        holder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadUserHome(bean.getUserId());
            }
        });
        holder.getBinding().executePendingBindings();
    }

    private void bindHeaderTwoHolder(HeaderTwoViewHolder holder, int position) {

    }

    /**
     * The header uses the row's text as its title and its reply field as the start time string.
     */
    private void bindHeaderOneHolder(HeaderOneViewHolder holder, int position) {
        EndedLiveRoomResBean bean = dataList.get(position);
        holder.getBinding().titleTv.setText(bean.getText());
        holder.getBinding().startTimeTv.setText(bean.getReply());
        holder.getBinding().checkDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openLiveDetail();
            }
        });
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    /**
     * The bean type doubles as the view type, so header rows need 104 or 105 and message rows -1
     * to -4.
     */
    @Override
    public int getItemViewType(int position) {
        int type = dataList.get(position).getType();
        return type;
    }

    /**
     * Formats epoch milliseconds as month-day hour:minute without a year, in the device's default
     * time zone; a new formatter per call avoids sharing a SimpleDateFormat, which is not
     * thread-safe.
     */
    private static String formatCreateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(time);
        String format = sdf.format(date);
        return format;
    }

    /**
     * Positions 0 and 1 never show a time label and position 2 always does; later rows show one
     * only when more than three minutes (180000 ms) passed since the previous row. A row created
     * 181000 ms after its predecessor shows the label, one exactly 180000 ms after does not.
     */
    private boolean shouldShowTime(int position) {
        boolean show;
        switch (position) {
            case 0:
            case 1:
                show = false;
                break;
            case 2:
                show = true;
                break;
            default:
                long upTime = dataList.get(position - 1).getCreateTime();
                long currentTime = dataList.get(position).getCreateTime();
                show = currentTime - upTime > 3 * 60 * 1000;
                break;
        }
        return show;
    }

    /**
     * Each holder keeps its data binding so the bind methods reach views without lookups.
     */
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

    class HeaderTwoViewHolder extends RecyclerView.ViewHolder {

        private ListenerPerspectiveLiveRoomHeaderTwoBinding binding;

        public HeaderTwoViewHolder(ListenerPerspectiveLiveRoomHeaderTwoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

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
     * Caps the recycled pool per message type for the given RecyclerView; header types keep the
     * default limit.
     */
    public void configureRecycledPool(RecyclerView recyclerView) {
        recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_TEXT, 25);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_IMAGE, 10);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_AUDIO, 15);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_VIDEO, 10);
    }
}
