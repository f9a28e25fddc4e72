/*
 * Renders a live-room chat as a RecyclerView list, turning instant messages into text, image,
 * audio and video rows and two header rows, chosen by the integer "role" attribute and the type of
 * each message. Callers fill it through setMessages, addMessage, addAudioMessage and
 * insertHistory. Each of these keeps the source list messages and the YZIMMessage wrapper list
 * items aligned index by index: binding reads items, while the time separators read timestamps
 * from messages. Audio messages are also gathered into a PlayMusicBean playlist whose realPos is
 * the row index. That playlist goes to the presenter when a clip is tapped, and the first tap in
 * each adapter saves it as the user's listening record. Video rows get thumbnails from a
 * byte-sized LRU cache that background tasks fill, and a task is cancelled when its row is
 * recycled.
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
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMLocalCacheUtils;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.event.LCIMMessageResendEvent;
import cn.leancloud.chatkit.utils.LCIMLogUtils;
import cn.leancloud.chatkit.utils.LCIMPathUtils;

import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;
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
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.live.data.bean.YZIMMessage;
import com.jalvevel.med.mainmenu.MainOtherBannerDetailActivity;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.netcommon.utils.AppUtil;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LiveRoomMessageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Presenter that receives the user actions from rows: opening a profile, recalling a message,
     * audio play and seek, and opening the live detail.
     */
    private LiveRoomContract2.LiveRoomPresenter listener;
    /**
     * Role-filtered source messages; entry i must be the message shown at row i, because
     * shouldShowTime reads timestamps here using the adapter position.
     */
    protected List<AVIMMessage> messages = new ArrayList<>();
    /**
     * View type ids returned by getItemViewType; the header types 104 and 105 appear only as
     * literals, and 200 falls back to the text layout.
     */
    private final int viewTypeText = 101;
    private final int viewTypeImage = 102;
    private final int viewTypeAudio = 103;
    private final int viewTypeDefault = 200;
    private final int viewTypeVideo = 107;
    private Context context;
    private Long liveId;
    private Long ownerId;
    /**
     * Becomes true after the first audio tap, so saveListenerLive runs at most once for each
     * adapter instance.
     */
    private boolean audioInitialized = false;

    /**
     * Scratch lists reused by insertHistory; both are cleared at the start of every call.
     */
    List<AVIMMessage> historyMessages = new ArrayList<>();
    /**
     * Playlist of the audio messages in row order; refreshItems rebuilds it and addAudioMessage
     * appends to it, and taps match beans back to rows by msgId.
     */
    ArrayList<PlayMusicBean> audioBeans = new ArrayList<>();
    /**
     * Read once from preferences in the constructor and copied into every audio bean and the saved
     * record, so later preference changes are not picked up.
     */
    private String lastLiveTitle;
    private String lastLiveLabel;

    /**
     * One wrapper per row, holding the message plus the per-row audio state (playStatus, progress,
     * duration) that bindAudioHolder reads.
     */
    List<YZIMMessage> items = new ArrayList<>();
    List<YZIMMessage> historyItems = new ArrayList<>();

    public LiveRoomMessageAdapter2(LiveRoomContract2.LiveRoomPresenter listener, Context context, Long liveId, Long ownerId) {
        this.listener = listener;
        this.liveId = liveId;
        this.context = context;
        this.ownerId = ownerId;
        // Both keys default to an empty string when nothing has been stored.
        lastLiveTitle = (String) SpUtils.get(context, "LAST_LISTENING_LIVE_TITLE", "");
        lastLiveLabel = (String) SpUtils.get(context, "LAST_LISTENING_LIVE_LABEL", "");

        // The cache budget in bytes is one eighth of the heap the runtime currently holds, not its
        // maximum; for example, 64 MiB held gives an 8 MiB cache. The long value is narrowed to
        // int.
        final int memClass = (int) Runtime.getRuntime().totalMemory();
        final int cacheSize = memClass / 8;

        // Entries are weighed by their bitmap byte count so they match the byte budget above; an
        // ARGB_8888 frame of 120 by 160 pixels costs 76,800 bytes.
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return byteSize(key, value);
            }

            protected int byteSize(String url, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    /**
     * Replaces the content with the messages whose role is 1, 2, 100 or 101. Every element is cast
     * to AVIMTypedMessage, and a message with no role attribute gets -1 and is dropped. Wrappers
     * are then rebuilt, so play state held in the old items is lost.
     */
    public void setMessages(List<AVIMMessage> messages) {
        this.messages.clear();
        for (AVIMMessage message : messages) {
            if (getMessageRole((AVIMTypedMessage) message) == 1 || getMessageRole((AVIMTypedMessage) message) == 2 ||
                    getMessageRole((AVIMTypedMessage) message) == 100 ||
                    getMessageRole((AVIMTypedMessage) message) == 101)
                this.messages.add(message);
        }
        // Must come before the notify call, because getItemCount and every bind method read items
        // rather than messages.
        refreshItems();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds items and audioBeans from messages. Fresh wrappers are created, so any playStatus
     * or progress held by earlier wrappers is discarded; the caller is responsible for notifying
     * the view.
     */
    public void refreshItems() {
        items.clear();
        audioBeans.clear();
        for (AVIMMessage msg : this.messages) {
            YZIMMessage message = new YZIMMessage();
            message.message = msg;
            items.add(message);
        }

        // realPos is the index within messages, which equals the row position. Example: for
        // [header, header, text, audio, audio], two beans are built with realPos 3 and 4.
        for (int i = 0; i < this.messages.size(); i++) {
            if (this.messages.get(i) instanceof AVIMAudioMessage) {
                AVIMAudioMessage message = (AVIMAudioMessage) messages.get(i);
                PlayMusicBean data = new PlayMusicBean();
                String localPath = message.getLocalFilePath();
                // Prefers the local file. Otherwise the bean points at the chat kit's audio cache
                // path for this message id while an asynchronous download fills it, so the url can
                // name a file that is not there yet.
                if (!TextUtils.isEmpty(localPath)) {
                    data.url = localPath;
                } else {
                    String url = LCIMPathUtils.getAudioCachePath(AppUtil.getContext(), message.getMessageId());
                    LCIMLocalCacheUtils.downloadFileAsync(message.getFileUrl(), url);
                    data.url = url;
                }
                data.label = lastLiveLabel;
                data.title = lastLiveTitle;
                data.realPos = i;
                data.label = lastLiveLabel;
                data.msgId = message.getMessageId();
                LogUtils.d("tag","msgId in formData " + message.getMessageId());
                audioBeans.add(data);
            }
        }
    }

    /**
     * Stores one listening record per user id in the local database: the live id and label taken
     * from preferences, the current playlist and the owner id. USER_ID defaults to 0 when absent,
     * so a missing login writes under id 0.
     */
    public void saveListenerLive() {
        ListenerLiveAudioBean bean = new ListenerLiveAudioBean();
        Long userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        bean.setId(userId);
        bean.setLiveLabel(lastLiveLabel);
        bean.setLiveId((Long) SpUtils.get(context, "LAST_LISTENING_LIVE_ID", 0L));
        bean.setAudioData(audioBeans);
        bean.setAudioOrigin("AUDIO_SOURCE_LIVE_ROOM");
        bean.setOwnerId(ownerId);
        // Looks up by primary key only to choose between update and insert; the loaded row itself
        // is not used.
        ListenerLiveAudioBean listenerLiveAudioBean = (ListenerLiveAudioBean) JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(userId);
        if (listenerLiveAudioBean != null)
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(bean);
        else {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(bean);
        }
    }

    /**
     * Maps each view type from getItemViewType to a data-bound layout and holder. Unknown types,
     * including 200, get the text layout, which bindTextHolder fills only for text messages.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 104:
                AnchorPerspectiveLiveRoomHeaderOneLayoutBinding binding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.fragment_anchor_perspective_live_room_header_one_layout, parent, false);
                holder = new HeaderOneViewHolder(binding);
                break;
            case 105:
                AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding second =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.fragment_anchor_perspective_live_room_header_two_layout, parent,false);
                holder = new HeaderTwoViewHolder(second);
                break;
            case 101:
                AnchorPerspectiveLiveRoomTxtLayoutBinding binding2 =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.fragment_anchor_perspective_live_room_txt_layout,parent, false);
                holder = new TextViewHolder(binding2);
                break;
            case 102:
                AnchorPerspectiveLiveRoomImgLayoutBinding imgBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.fragment_anchor_perspective_live_room_img_layout, parent, false);
                holder = new ImageViewHolder(imgBinding);
                break;
            case 103:
                AnchorPerspectiveLiveRoomAudioLayoutBinding audioBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.fragment_anchor_perspective_live_room_audio_layout, parent, false);
                holder = new AudioViewHolder(audioBinding);
                break;
            case viewTypeVideo:
                AnchorPerspectiveLiveRoomVideoLayoutBinding videoBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.fragment_anchor_perspective_live_room_video_layout,parent,false);
                holder = new VideoViewHolder(videoBinding);
                break;
            default:
                AnchorPerspectiveLiveRoomTxtLayoutBinding defaultBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.fragment_anchor_perspective_live_room_txt_layout, parent, false);
                holder = new TextViewHolder(defaultBinding);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only video rows own a background task, which loadThumbnail stores under tag_task; a
        // cancelled AsyncTask skips onPostExecute, so a late frame never reaches the reused view.
        if (holder instanceof VideoViewHolder) {
            AsyncTask<?, ?, ?> task = (AsyncTask<?, ?, ?>) ((VideoViewHolder) holder)
                    .getBinding().videoIv.getTag(R.id.tag_task);

            // avoid memory leak
            if (null != task) {
                task.cancel(true);
            }
        }
    }

    /**
     * Dispatches on the holder class rather than the view type; each bind method also checks the
     * message class and leaves the row untouched when it does not match.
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
     * Binds a video row: it sets the default background first so a reused view shows no stale
     * frame, then fills in the duration, sender profile, thumbnail, time separator and send
     * status, and installs handlers for resend, recall on long press, and playback.
     */
    private void bindVideoHolder(VideoViewHolder holder, int position) {
        if (items.get(position).message instanceof AVIMVideoMessage) {
            holder.getBinding().videoIv.setImageDrawable(context.getDrawable(R.drawable.default_video_bg));
            AVIMVideoMessage message = (AVIMVideoMessage) items.get(position).message;
            // The duration is rounded to a whole number with no decimals and followed by a double
            // quote mark, so 12.6 shows as 13".
            holder.getBinding().videoTimeTv.setText(String.format("%.0f\"", message.getDuration()));
            String videoLocalPath = message.getLocalFilePath();
            LogUtils.d("tag","videoLocalPath = " + videoLocalPath);
            // The profile arrives through a callback that may run after the holder has been
            // rebound, and it writes the name and avatar into whatever row the holder shows at
            // that moment.
            LCIMProfileCache.getInstance().getCachedUser(message.getFrom(), new AVCallback() {
                @Override
                protected void internalDone0(Object o, AVException e) {
                    applyUser((LCChatKitUser) o, e);
                }

                protected void applyUser(LCChatKitUser user, AVException e) {
                    if (e != null) {
                        LCIMLogUtils.logException(e);
                    } else if (null != user) {
                        holder.getBinding().nameTv.setText(user.getUserName());
                        String avatarUrl = user.getAvatarUrl();
                        Glide.with(context).load(avatarUrl)
                                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(context)})
                                .placeholder(R.drawable.discover_home_item_avatar)
                                .into(holder.getBinding().avatarIv);
                    }
                }
            });

            // The local path wins over the remote file URL; when both are empty, videoUrl stays
            // null and loadThumbnail returns at once.
            String videoUrl = null;
            if (TextUtils.isEmpty(videoLocalPath)) {
                if (!TextUtils.isEmpty(message.getFileUrl())) {
                    videoUrl = message.getFileUrl();
                }
            } else {
                videoUrl = videoLocalPath;
            }
            // tag_url records which video the view currently stands for; loadThumbnail compares
            // against it before setting any bitmap.
            if (!TextUtils.isEmpty(videoUrl)) {
                holder.getBinding().videoIv.setTag(R.id.tag_url, videoUrl);
            }
            holder.getBinding().avatarIv.setOnClickListener((view) -> {
                // The sender id must be a numeric string, or Long.parseLong throws
                // NumberFormatException when the avatar is tapped.
                listener.openUserHome(Long.valueOf(Long.parseLong(message.getFrom())));
            });
            LogUtils.d("tag","videoUrl = " + videoUrl);
            loadThumbnail(videoUrl, holder.getBinding().videoIv);
            holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
            holder.getBinding().timeTv.setText(formatTime(message.getTimestamp()));
            final String recordPath = videoUrl;
            // Status sets the status area. Failed shows the error icon, sent shows the area with
            // nothing in it, and sending shows the progress bar. None and receipt hide the area,
            // and any other value leaves the views as the recycled holder had them.
            switch (message.getMessageStatus()) {
                case AVIMMessageStatusFailed:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.GONE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.VISIBLE);
                    break;
                case AVIMMessageStatusSent:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.GONE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.GONE);
                    break;
                case AVIMMessageStatusSending:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.VISIBLE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.GONE);
                    break;
                // None falls through to the receipt case and hides the status area too.
                case AVIMMessageStatusNone:

                case AVIMMessageStatusReceipt:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Tapping the error icon posts a resend event on the default EventBus; a subscriber
            // elsewhere performs the resend.
            holder.getBinding().errorIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LCIMMessageResendEvent event = new LCIMMessageResendEvent();
                    event.message = message;
                    EventBus.getDefault().post(event);
                }
            });
            holder.getBinding().recallAudioLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.recallMessage(message);
                    return true;
                }
            });
            holder.getBinding().recallAudioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays the chosen local or remote path by passing it as the data URI of a
                    // view-style intent to PlayerActivity.
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.setData(Uri.parse(recordPath));
                    intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                    context.startActivity(intent);
                }
            });
            // Applies pending binding changes now, so the row has its final content before
            // RecyclerView measures it.
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Shows a thumbnail from the cache when one is there, otherwise from a background task. Remote
     * URLs, those starting with "http", get a frame through MediaMetadataRetriever, and other
     * paths are looked up in MediaStore.
     */
    private void loadThumbnail(String videoUrl, final ImageView videoIv) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        Bitmap bitmap = getCachedBitmap(videoUrl);
        if (null != bitmap) {
            // The tag check keeps a recycled view that now stands for another video from receiving
            // this bitmap.
            if(videoIv.getTag(R.id.tag_url).equals(videoUrl)) {
                videoIv.setImageBitmap(bitmap);
            }
            return;
        }

        // fetch a frame from the video in the background
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Runs off the main thread, because both frame extraction and the MediaStore query
                // block.
                return loadBitmap();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                displayBitmap(bitmap);
            }

            protected Bitmap loadBitmap(Void... params) {
                Bitmap bitmap = videoUrl.startsWith("http") ? fetchVideoFrame(videoUrl,DensityUtils.dpToPx(context,120.0F),
                        DensityUtils.dpToPx(context,160.0F))
                        : getVideoThumbnail(context, context.getContentResolver(), videoUrl);

                return bitmap;
            }

            protected void displayBitmap(Bitmap bitmap) {
                // Runs on the main thread. The bitmap is cached only while the view still wants
                // this URL, so a result for a view that has moved on is dropped, and a null result
                // clears the image.
                if(videoIv.getTag(R.id.tag_url).equals(videoUrl)) {
                    if (!TextUtils.isEmpty(videoUrl) && bitmap != null) {
                        bitmapCache.put(videoUrl, bitmap);
                    }
                    videoIv.setImageBitmap(bitmap);
                }
            }

        };

        // keep the task reference
        videoIv.setTag(R.id.tag_task, task);

        // execute uses AsyncTask's default serial executor, so thumbnail tasks run one after
        // another.
        task.execute();
    }

    /**
     * Keyed by video URL or local path and sized in bytes by the constructor; it is shared by all
     * video rows.
     */
    private LruCache<String, Bitmap> bitmapCache;

    private Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    /**
     * Finds the MediaStore video row whose DATA column equals the given path and returns its micro
     * thumbnail. It returns null when the query gives no cursor or no matching row. The query uses
     * the context's resolver, and the thumbnail lookup uses cr.
     */
    public static Bitmap getVideoThumbnail(Context context, ContentResolver cr, String url) {
        Bitmap bitmap = null;

        ContentResolver testcr = context.getContentResolver();
        String[] projection = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID,};
        String whereClause = MediaStore.Video.Media.DATA + " = ?";
        Cursor cursor = testcr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, whereClause, new String[]{url}, null);
        int _id = 0;
        String videoPath = "";
        if (null == cursor || cursor.getCount() == 0) {
            if (null != cursor) {
                cursor.close();
            }
            return bitmap;
        }
        // With several matching rows, the loop leaves _id at the last one, which is the row whose
        // thumbnail is fetched.
        if (cursor.moveToFirst()) {
            int _idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int _dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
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
        // MICRO_KIND requests the small thumbnail that MediaStore keeps for the video, decoded as
        // ARGB_8888.
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, _id, MediaStore.Images.Thumbnails.MICRO_KIND, options);

        return bitmap;
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap fetchVideoFrame(String videoUrl, int targetWidth, int targetHeight) {
        Bitmap bitmap = null;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The overload that takes a header map exists from API 14 on; an empty map sends
                // no extra headers.
                mmr.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                mmr.setDataSource(videoUrl);
            }
            // The time is in microseconds, so 1 asks for the sync frame closest to the very start
            // of the video.
            bitmap = mmr.getFrameAtTime(1);
        } catch (IllegalArgumentException e) {
        } catch (RuntimeException e) {
        } finally {
            try {
                mmr.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }

    /**
     * Binds an audio row from the wrapper's play state: the icon, the path animation and the seek
     * bar. It also adds the reply text, sender profile, time, status and the handlers for play,
     * seek, resend and recall.
     */
    private void bindAudioHolder(AudioViewHolder holder, int position) {
        if (items.get(position).message instanceof AVIMAudioMessage) {
            final AVIMAudioMessage message = (AVIMAudioMessage) items.get(position).message;
            holder.getBinding().audioDurationTv.setText(String.format("%.0f\"", message.getDuration()));
            // Posted to the button's queue so setPath runs after the pending layout; it reads
            // items when it runs, not when it is posted.
            holder.getBinding().playButton.post(new Runnable() {
                @Override
                public void run() {
                    holder.getBinding().playButton.setPath(items.get(position).playStatus);
                }
            });
            // playStatus 1 shows the pause icon, while 0, 2 and 3 show the play icon; any other
            // value keeps the background the recycled view already had.
            if(items.get(position).playStatus == 0) {
                holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_play);
            } else if(items.get(position).playStatus == 1) {
                holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_pause);
            } else if(items.get(position).playStatus == 2 || items.get(position).playStatus == 3){
                holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_play);
            }
            // The seek bar range is the wrapper's duration and its position is the wrapper's
            // progress; both are written by whoever updates the wrapper during playback.
            holder.getBinding().audioSeekBar.setMax(items.get(position).duration);
            holder.getBinding().audioSeekBar.setProgress(items.get(position).progress);
            holder.getBinding().audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // While the user drags, the presenter stops pushing progress; on release it
                    // gets the new position together with the row, the duration and the message
                    // id.
                    listener.stopProgress();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    listener.updateProgress(seekBar.getProgress(),position,items.get(position).duration,message.getMessageId());
                }
            });
            // Shows the "reply" attribute under the clip when present; null, empty or key-less
            // attributes hide both the reply text and the divider.
            if ((message.getAttrs()) != null && message.getAttrs().size() > 0 && message.getAttrs().containsKey("reply")) {
                holder.getBinding().replyTv.setVisibility(View.VISIBLE);
                holder.getBinding().divideView.setVisibility(View.VISIBLE);
                holder.getBinding().replyTv.setText(String.valueOf(message.getAttrs().get("reply")));
            } else {
                holder.getBinding().divideView.setVisibility(View.GONE);
                holder.getBinding().replyTv.setVisibility(View.GONE);
            }
            // start playback from the clicked audio message
            holder.getBinding().leftLayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A message with no id yet does nothing on tap.
                    if ((message.getMessageId() != null)) {
                        if (!audioInitialized) {
                            saveListenerLive();
                        }
                        audioInitialized = true;
                        // The playlist index defaults to 0 when no bean carries this message id,
                        // so the first clip in the list is played.
                        int audioIndex = 0;
                        for(int i = 0; i < audioBeans.size(); i ++) {
                            if(audioBeans.get(i).msgId != null && audioBeans.get(i).msgId.equals(message.getMessageId())) {
                                audioIndex = i;
                                break;
                            }
                        }
                        // Redraws every row before handing the playlist, the tapped row and the
                        // ids to the presenter.
                        notifyDataSetChanged();
                        listener.playItem(audioIndex, position, audioBeans, lastLiveLabel, liveId, message.getMessageId(), ownerId);
                    }
                }
            });

            // The same asynchronous profile lookup as for video rows; a late callback writes into
            // the holder's current row.
            LCIMProfileCache.getInstance().getCachedUser(message.getFrom(), new AVCallback() {
                @Override
                protected void internalDone0(Object o, AVException e) {
                    applyUser((LCChatKitUser) o, e);
                }

                protected void applyUser(LCChatKitUser user, AVException e) {
                    if (e != null) {
                        LCIMLogUtils.logException(e);
                    } else if (null != user) {
                        holder.getBinding().nameTv.setText(user.getUserName());
                        String avatarUrl = user.getAvatarUrl();
                        Glide.with(context)
                                .load(avatarUrl)
                                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(context)})
                                .placeholder(R.drawable.discover_home_item_avatar)
                                .into(holder.getBinding().avatarIv);
                    }
                }
            });
            holder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openUserHome(Long.valueOf(Long.parseLong(message.getFrom())));
                }
            });
            holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
            holder.getBinding().timeTv.setText(formatTime(message.getTimestamp()));
            switch (message.getMessageStatus()) {
                case AVIMMessageStatusFailed:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.GONE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.VISIBLE);
                    break;
                case AVIMMessageStatusSent:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.GONE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.GONE);
                    break;
                case AVIMMessageStatusSending:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.VISIBLE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.GONE);
                    break;
                case AVIMMessageStatusNone:

                case AVIMMessageStatusReceipt:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            holder.getBinding().errorIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LCIMMessageResendEvent event = new LCIMMessageResendEvent();
                    event.message = message;
                    EventBus.getDefault().post(event);
                }
            });
            // Long press asks the presenter to recall this message and consumes the event.
            holder.getBinding().leftLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.recallMessage(message);
                    return true;
                }
            });
            holder.getBinding().executePendingBindings();
        }
    }


    /**
     * Binds an image row: sender profile, the picture from a local file or remote URL, time,
     * status, resend and recall. Tapping opens a preview of every image message in the list.
     */
    private void bindImageHolder(ImageViewHolder holder, int position) {
        if (items.get(position).message instanceof AVIMImageMessage) {
            final AVIMImageMessage message = (AVIMImageMessage) items.get(position).message;
            String localImagePath = message.getLocalFilePath();
            LCIMProfileCache.getInstance().getCachedUser(message.getFrom(), new AVCallback() {
                @Override
                protected void internalDone0(Object o, AVException e) {
                    applyUser((LCChatKitUser) o, e);
                }

                protected void applyUser(LCChatKitUser user, AVException e) {
                    if (e != null) {
                        LCIMLogUtils.logException(e);
                    } else if (null != user) {
                        holder.getBinding().nameTv.setText(user.getUserName());
                        String avatarUrl = user.getAvatarUrl();
                        Glide.with(context)
                                .load(avatarUrl)
                                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(context)})
                                .placeholder(R.drawable.discover_home_item_avatar)
                                .into(holder.getBinding().avatarIv);
                    }
                }
            });
            holder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openUserHome(Long.valueOf(Long.parseLong(message.getFrom())));
                }
            });
            // The local file takes precedence. With neither a file nor a URL, resource 0 clears
            // the image so a recycled row does not keep its old picture.
            if (!TextUtils.isEmpty(localImagePath)) {
                Glide.with(context).load(new File(localImagePath)).into(holder.getBinding().imageView);
            } else if (!TextUtils.isEmpty(message.getFileUrl())) {
                message.getFileUrl();

                Glide.with(context)
                        .load(message.getFileUrl())
                        .into(holder.getBinding().imageView);
            } else {
                holder.getBinding().imageView.setImageResource(0);
            }
            holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
            holder.getBinding().timeTv.setText(formatTime(message.getTimestamp()));
            switch (message.getMessageStatus()) {
                case AVIMMessageStatusFailed:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.GONE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.VISIBLE);
                    break;
                case AVIMMessageStatusSent:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.GONE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.GONE);
                    break;
                case AVIMMessageStatusSending:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.VISIBLE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.GONE);
                    break;
                case AVIMMessageStatusNone:

                case AVIMMessageStatusReceipt:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            holder.getBinding().errorIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LCIMMessageResendEvent event = new LCIMMessageResendEvent();
                    event.message = message;
                    EventBus.getDefault().post(event);
                }
            });
            holder.getBinding().imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview list is rebuilt from items in row order on each tap. The local
                    // position is the index of the tapped message within that image-only list.
                    // Example: rows [text, image A, audio, image B]; tapping B gives the list [A,
                    // B] and position 1.
                    if ((message.getMessageId() != null)) {
                        int position = 0;
                        // pptList is a field shared by all image rows, so it is cleared before
                        // each rebuild.
                        pptList.clear();
                        for (int k = 0; k < items.size(); k++) {
                            if (items.get(k).message instanceof AVIMImageMessage) {
                                AVIMImageMessage msg = (AVIMImageMessage) items.get(k).message;
                                PPTResDto data = new PPTResDto();
                                data.setPptUrl(msg.getFileUrl());
                                data.setPptId(msg.getMessageId());
                                pptList.add(data);
                                // The comparison relies on the tapped message's id being non-null,
                                // which the check above ensures.
                                if (message.getMessageId().equals(msg.getMessageId()))
                                    position = pptList.size() - 1;
                            }
                        }
                        Intent intent = new Intent(context, PreviewPPTActivity.class);
                        intent.putExtra("DATA_PPT", pptList);
                        intent.putExtra("PPT_POS", position);
                        context.startActivity(intent);
                    }
                }
            });
            holder.getBinding().imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.recallMessage(message);
                    return true;
                }
            });
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Reused by every image tap and handed to the preview screen as the DATA_PPT extra.
     */
    ArrayList<PPTResDto> pptList = new ArrayList<>();

    /**
     * Binds a text row: sender profile, time, text, link styling and click, reply attribute,
     * status, resend and recall.
     */
    private void bindTextHolder(TextViewHolder holder, int position) {
        if (items.get(position).message instanceof AVIMTextMessage) {
            final AVIMTextMessage message = (AVIMTextMessage) items.get(position).message;
            LCIMProfileCache.getInstance().getCachedUser(message.getFrom(), new AVCallback() {
                @Override
                protected void internalDone0(Object o, AVException e) {
                    applyUser((LCChatKitUser) o, e);
                }

                protected void applyUser(LCChatKitUser user, AVException e) {
                    if (e != null) {
                        LCIMLogUtils.logException(e);
                    } else if (null != user) {
                        holder.getBinding().nameTv.setText(user.getUserName());
                        String avatarUrl = user.getAvatarUrl();
                        Glide.with(context)
                                .load(avatarUrl)
                                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(context)})
                                .placeholder(R.drawable.discover_home_item_avatar)
                                .into(holder.getBinding().avatarIv);
                    }
                }
            });
            holder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openUserHome(Long.valueOf(Long.parseLong(message.getFrom())));
                }
            });
            holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
            holder.getBinding().timeTv.setText(formatTime(message.getTimestamp()));
            holder.getBinding().contentTv.setText(message.getText());

            // A one-element array lets the click handler update the link while the captured
            // variable stays effectively final. Chinese characters are removed before the link
            // pattern is tested.
            String[] link = {StringHelper.removeChinese(message.getText())};
            if (StringHelper.matchesPattern(link[0])) {
                holder.getBinding().contentTv.setTextColor(context.getResources().getColor(R.color.yz_link_color));
                holder.getBinding().recallTxtLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The scheme is added on the first click and stored back in the array, so
                        // later clicks reuse the prefixed value.
                        if (!link[0].startsWith("http")) {
                            link[0] = "http://" + link[0];
                        }
                        Intent intent = new Intent(context, MainOtherBannerDetailActivity.class);
                        intent.putExtra("OTHER_BANNER_TYPE_URL", link[0]);
                        context.startActivity(intent);
                    }
                });
            } else {
                // Text that is not a link resets the colour and clears the click listener, because
                // a reused holder may still carry a link row's settings.
                holder.getBinding().contentTv.setTextColor(context.getResources().getColor(R.color.white));
                holder.getBinding().recallTxtLayout.setOnClickListener(null);
            }
            if ((message.getAttrs()) != null && message.getAttrs().size() > 0 && message.getAttrs().containsKey("reply")) {
                holder.getBinding().replyTv.setVisibility(View.VISIBLE);
                holder.getBinding().divideView.setVisibility(View.VISIBLE);
                holder.getBinding().replyTv.setText(String.valueOf(message.getAttrs().get("reply")));
            } else {
                holder.getBinding().divideView.setVisibility(View.GONE);
                holder.getBinding().replyTv.setVisibility(View.GONE);
            }

            switch (message.getMessageStatus()) {
                case AVIMMessageStatusFailed:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.GONE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.VISIBLE);
                    break;
                case AVIMMessageStatusSent:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.GONE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.GONE);
                    break;
                case AVIMMessageStatusSending:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setVisibility(View.VISIBLE);
                    holder.getBinding().statusTv.setVisibility(View.GONE);
                    holder.getBinding().errorIv.setVisibility(View.GONE);
                    break;
                // None and receipt share one branch that hides the status area.
                case AVIMMessageStatusNone:
                case AVIMMessageStatusReceipt:
                    holder.getBinding().leftLayoutStatus.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            holder.getBinding().errorIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LCIMMessageResendEvent event = new LCIMMessageResendEvent();
                    event.message = message;
                    EventBus.getDefault().post(event);
                }
            });
            // Long press on the text body asks the presenter to recall the message.
            holder.getBinding().recallTxtLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.recallMessage(message);
                    return true;
                }
            });
            holder.getBinding().executePendingBindings();
        }
    }

    private void bindHeaderTwoHolder(HeaderTwoViewHolder holder, int position) {

    }

    /**
     * Header one shows the title from the message text and a start-time line built from a string
     * resource, the "startTime" attribute and a fixed suffix. The attribute map must exist and its
     * value must be a String, or the line throws.
     */
    private void bindHeaderOneHolder(HeaderOneViewHolder holder, int position) {
        if(items.get(position).message instanceof AVIMTextMessage) {
            AVIMTextMessage message = (AVIMTextMessage)items.get(position).message;
            holder.getBinding().titleTv.setText(message.getText());
            holder.getBinding().startTimeTv.setText(context.getResources().getString(R.string.course_start_time_hint_txt) +
                    (String)message.getAttrs().get("startTime") + "开播");
            // The "check detail" link goes to the presenter, which opens the live detail.
            holder.getBinding().checkDetailTv.setOnClickListener(v-> {
                listener.openLiveDetail();
            });
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * The count comes from items, so any change to messages needs a matching change to items.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Roles 1 and 2 pick the text, audio, image or video layout by message type. Role 100 gives
     * header one (104), role 101 gives header two (105), and everything else, including a role-1
     * location message, gets 200 and the text layout.
     */
    @Override
    public int getItemViewType(int position) {
        AVIMMessage message = items.get(position).message;
        if (null != message && message instanceof AVIMTypedMessage) {
            AVIMTypedMessage typedMessage = (AVIMTypedMessage) message;
            if(getMessageRole((AVIMTypedMessage) message) == 1 || getMessageRole((AVIMTypedMessage) message) == 2) {
                if (typedMessage.getMessageType() == AVIMReservedMessageType.TextMessageType.getType()) {
                    return viewTypeText;
                } else if (typedMessage.getMessageType() == AVIMReservedMessageType.AudioMessageType.getType()) {
                    return viewTypeAudio;
                } else if (typedMessage.getMessageType() == AVIMReservedMessageType.ImageMessageType.getType()) {
                    return viewTypeImage;
                } else if (typedMessage.getMessageType() == AVIMReservedMessageType.VideoMessageType.getType()) {
                    return viewTypeVideo;
                }
            }
            if(getMessageRole((AVIMTypedMessage) message) == 100) {
                return 104;
            }
            if(getMessageRole((AVIMTypedMessage) message) == 101) {
                return 105;
            }
        }
        return viewTypeDefault;
    }

    /**
     * Reads the integer "role" attribute of text, audio, image, location and video messages. It
     * returns -1 for other types or when the key is missing, and a stored value that is not an
     * Integer fails the unboxing cast.
     */
    public int getMessageRole(AVIMTypedMessage message) {
        int role = -1;
        if(message.getMessageType() == AVIMReservedMessageType.TextMessageType.getType()) {
            if((((AVIMTextMessage)message).getAttrs() != null) && ((AVIMTextMessage)message).getAttrs().size() > 0
                    && ((AVIMTextMessage)message).getAttrs().containsKey("role")) {
                role = (int)((AVIMTextMessage)message).getAttrs().get("role");
            }
        } else if(message.getMessageType() == AVIMReservedMessageType.AudioMessageType.getType()) {
            if(((AVIMAudioMessage)message).getAttrs() != null && ((AVIMAudioMessage)message).getAttrs().size() > 0
                    && ((AVIMAudioMessage)message).getAttrs().containsKey("role")) {
                role = (int)((AVIMAudioMessage)message).getAttrs().get("role");
            }
        } else if(message.getMessageType() == AVIMReservedMessageType.ImageMessageType.getType()) {
            if(((AVIMImageMessage)message).getAttrs() != null && ((AVIMImageMessage)message).getAttrs().size() > 0
                    && ((AVIMImageMessage)message).getAttrs().containsKey("role")) {
                role = (int)((AVIMImageMessage)message).getAttrs().get("role");
            }
        } else if(message.getMessageType() == AVIMReservedMessageType.LocationMessageType.getType()) {
            if(((AVIMLocationMessage)message).getAttrs() != null && ((AVIMLocationMessage)message).getAttrs().size() > 0
                    && ((AVIMLocationMessage)message).getAttrs().containsKey("role")) {
                role = (int)((AVIMLocationMessage)message).getAttrs().get("role");
            }
        } else if(message.getMessageType() == AVIMReservedMessageType.VideoMessageType.getType()) {
            if((((AVIMVideoMessage)message).getAttrs() != null) && ((AVIMVideoMessage)message).getAttrs().size() > 0
                    && ((AVIMVideoMessage)message).getAttrs().containsKey("role")) {
                role = (int)((AVIMVideoMessage)message).getAttrs().get("role");
            }
        }
        return role;
    }

    /**
     * Index 2 is where insertHistory places history, right after the first two entries; it returns
     * null when there are two or fewer messages.
     */
    public AVIMMessage getThirdMessage() {
        return (messages != null && messages.size() > 2) ? messages.get(2) : null;
    }

    /**
     * Only history entries with role 1 or 2 are kept; a null list contributes nothing.
     */
    public void insertHistory(List<AVIMMessage> datas) {
        historyMessages.clear();
        historyItems.clear();
        if (null != datas) {
            for (AVIMMessage data : datas) {
                if(getMessageRole((AVIMTypedMessage)data) == 1 || getMessageRole((AVIMTypedMessage)data) == 2) {
                    historyMessages.add(data);
                }
            }
        }
        // Both lists get the history at index 2, so items stays aligned one-to-one with messages.
        // This throws IndexOutOfBoundsException if fewer than two messages are already present.
        // audioBeans is rebuilt by refreshItems below, so history audio is found and realPos moves
        // with the rows; the display is not updated here, so the caller has to notify the adapter.
        messages.addAll(2, historyMessages);
        for(AVIMMessage msg : historyMessages) {
            YZIMMessage message = new YZIMMessage();
            message.message = msg;
            historyItems.add(message);
        }
        items.addAll(2, historyItems);
        refreshItems();
    }

    /**
     * Appends a live message with role 1 or 2. Other roles are ignored, but the view is still
     * notified. The audio playlist is not extended here; audio goes through addAudioMessage.
     */
    public void addMessage(AVIMMessage data) {
        if (null != data) {
            if(getMessageRole((AVIMTypedMessage)data) == 1 || getMessageRole((AVIMTypedMessage)data) == 2) {
                messages.add(data);
                YZIMMessage message = new YZIMMessage();
                message.message = data;
                items.add(message);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends like addMessage and, for an accepted audio message, also extends the playlist, so
     * the new clip can be played without rebuilding.
     */
    public void addAudioMessage(AVIMMessage data) {
        if (null != data) {
            if(getMessageRole((AVIMTypedMessage)data) == 1 || getMessageRole((AVIMTypedMessage)data) == 2) {
                messages.add(data);
                YZIMMessage message = new YZIMMessage();
                message.message = data;
                items.add(message);
            }
            // The audio bean is added only for a message the role check above accepted.
            if (data instanceof AVIMAudioMessage && (getMessageRole((AVIMTypedMessage)data) == 1 || getMessageRole((AVIMTypedMessage)data) == 2)) {
                AVIMAudioMessage message = (AVIMAudioMessage) data;
                PlayMusicBean bean = new PlayMusicBean();
                String localPath = message.getLocalFilePath();
                if (!TextUtils.isEmpty(localPath)) {
                    bean.url = localPath;
                } else {
                    String url = LCIMPathUtils.getAudioCachePath(AppUtil.getContext(), message.getMessageId());
                    LCIMLocalCacheUtils.downloadFileAsync(message.getFileUrl(), url);
                    bean.url = url;
                }
                // The index of the message just appended, which matches both its row and the
                // realPos that refreshItems would assign.
                bean.realPos = messages.size() - 1;
                bean.title = lastLiveTitle;
                bean.label = lastLiveLabel;
                bean.msgId = message.getMessageId();
                audioBeans.add(bean);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Holder that keeps the data binding so the bind methods reach views through typed fields; the
     * other holders follow the same pattern.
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
     * Header two keeps its binding but offers no getter, and bindHeaderTwoHolder leaves the
     * inflated layout as it is.
     */
    class HeaderTwoViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding binding;
        public HeaderTwoViewHolder(AnchorPerspectiveLiveRoomHeaderTwoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Formats epoch milliseconds as two-digit month-day and 24-hour hours:minutes in the default
     * time zone, using a new formatter on each call.
     */
    private static String formatTime(long timeInMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return dateFormat.format(new Date(timeInMillis));
    }


    /**
     * The time label shows on the first row and whenever more than three minutes (180,000 ms)
     * separate a row from the previous one. A gap of exactly 180,000 ms hides it; 180,001 ms shows
     * it.
     */
    private boolean shouldShowTime(int position) {
        if (position == 0) {
            return true;
        }
        long lastTime = messages.get(position - 1).getTimestamp();
        long curTime = messages.get(position).getTimestamp();
        return curTime - lastTime > 1000 * 60 * 3;
    }

    /**
     * Raises the pooled holder limits for the four chat types so long lists reuse more views; the
     * header and default types keep the library default.
     */
    public void configureRecycledPool(RecyclerView recyclerView) {
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        recycledViewPool.setMaxRecycledViews(viewTypeText, 25);
        recycledViewPool.setMaxRecycledViews(viewTypeImage, 10);
        recycledViewPool.setMaxRecycledViews(viewTypeAudio, 15);
        recycledViewPool.setMaxRecycledViews(viewTypeVideo,10);
    }
}
