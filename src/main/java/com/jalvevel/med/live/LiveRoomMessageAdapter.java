/*
 * Feeds a RecyclerView with live-room chat messages, turning each kept IM message into a text,
 * image, audio, video or header row. Callers fill it with setMessages, then add older batches with
 * addHistoryMessages and new arrivals with addMessage. Each of these keeps messages and items
 * index-aligned, and adds matching entries to audioBeans (a playlist) and pptList (images for the
 * full-screen viewer). getItemViewType maps a message's type and its "role" attribute to a view
 * type, onCreateViewHolder inflates the matching data-binding layout, and the bind methods fill
 * it, sending clicks to the presenter callback or to other activities. Video thumbnails are
 * decoded off the main thread and kept in a byte-sized LruCache, and the listener's audio state is
 * written through the application's DAO session, keyed by user id.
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
import android.os.Handler;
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
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomAudioLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomHeaderOneLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomImgLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomTxtLayoutBinding;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomVideoLayoutBinding;
import com.jalvevel.med.binding.ListenerPerspectiveLiveRoomHeaderTwoBinding;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.live.data.bean.YZIMMessage;
import com.jalvevel.med.mainmenu.MainOtherBannerDetailActivity;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.netcommon.utils.AppUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.StringHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Desc: 直播间消息适配器
 */

public class LiveRoomMessageAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder: text 101,
     * image 102, audio 103 and video 107. Header rows use the literals 104 and 105, and any other
     * message maps to -1, which onCreateViewHolder inflates as a text row.
     */
    private final int viewTypeText = 101;
    private final int viewTypeImage = viewTypeText + 1;
    private final int viewTypeAudio = viewTypeImage + 1;
    private final int viewTypeVideo = 107;
    private final int viewTypeOther = 200;

    protected Context context;
    /**
     * Messages shown, in display order. items wraps each one at the same index, so one position
     * indexes both lists: shouldShowTime reads timestamps from this list while the bind methods
     * read from items.
     */
    protected List<AVIMMessage> messages;
    /**
     * Holds only the last batch passed to addHistoryMessages; it is cleared on each call, so
     * batches do not pile up here.
     */
    List<AVIMMessage> historyMessages;//聊天记录
    private LiveRoomContract2.LiveRoomPresenter callback;//播放、跳转等操作的回调

    /**
     * Each bean's realPos is the row of its message in messages, and beans keep the same relative
     * order as their audio rows, so a playlist index and a row index are different numbers.
     */
    ArrayList<PlayMusicBean> audioBeans;//音频列表
    /**
     * Row models aligned one to one with messages; besides the message, each carries playStatus,
     * duration and progress, which bindAudioHolder reads to draw the player.
     */
    List<YZIMMessage> items;
    /**
     * Wrappers for the last history batch, inserted into items at index 2 alongside
     * historyMessages.
     */
    List<YZIMMessage> historyItems;
    /**
     * Entries carry the image message id, which the image click matches to find the index at which
     * the viewer opens.
     */
    List<PPTResDto> pptList;//PPT List，直播间查看大图

    /**
     * Passed through unchanged to playItem and autoPlay; ownerId is also stored on the saved
     * listener state.
     */
    private  Long  roomId;
    private Long ownerId;
    String lastLiveTitle;//上次正在听的课程标题
    String lastLiveLabel;//上次正在听的课程标签

    public LiveRoomMessageAdapter(LiveRoomContract2.LiveRoomPresenter callback, Context context, Long roomId, Long ownerId) {
        this.messages = new ArrayList<>();
        historyMessages  = new ArrayList<>();
        audioBeans = new ArrayList<>();
        items = new ArrayList<>();
        historyItems = new ArrayList<>();
        pptList = new ArrayList<>();
        this.callback = callback;
        this.context = context;
        this.roomId = roomId;
        this.ownerId = ownerId;
        // Title and label are read once here from preferences, with an empty string as default,
        // and copied onto every audio bean this adapter creates.
        lastLiveTitle = (String) SpUtils.get(context, "LAST_LISTENING_LIVE_TITLE","");
        lastLiveLabel = (String) SpUtils.get(context, "LAST_LISTENING_LIVE_LABEL","");
        // The cache cap is one eighth of the heap the runtime currently holds, in bytes. For
        // example, 64 MB held gives an 8 MB cap, room for about 109 thumbnails of 120 by 160
        // ARGB_8888 pixels at 76,800 bytes each.
        int maxMemory = (int)Runtime.getRuntime().totalMemory();
        bitmapCache = new LruCache<String,Bitmap>(maxMemory/8){
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // sizeOf returns bytes, so entries are weighed in the same unit as the byte cap
                // instead of counting as one each.
                return bitmapSize(key, value);
            }

            // Bytes held by the pixels: row stride times rows. A 120 by 160 ARGB_8888 bitmap gives
            // 480 times 160, which is 76,800.
            protected int bitmapSize(String key, Bitmap value){
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * Thumbnails keyed by video URL or local path; entries are added only by loadThumbnail's task
     * when decoding yields a bitmap.
     */
    private LruCache<String,Bitmap> bitmapCache;

    /**
     * Replaces the shown rows with speaking messages (roles 1 and 2) and header messages (roles
     * 100 and 101) from the list. It then appends to audioBeans and pptList, which are not cleared
     * here, one entry per audio or image row. Every element is cast to AVIMTypedMessage before its
     * role is read, and a non-null list ends with notifyDataSetChanged.
     */
    public void setMessages(List<AVIMMessage> messages) {
        this.messages.clear();
        items.clear();
        if (messages != null) {
            for (AVIMMessage message : messages) {
                if (getMessageRole((AVIMTypedMessage) message) == 1
                        || getMessageRole((AVIMTypedMessage) message) == 2
                        || getMessageRole((AVIMTypedMessage) message) == 100
                        || getMessageRole((AVIMTypedMessage) message) == 101){//只加入角色为 1、2 的发言消息及 100、101 的直播头部消息
                    this.messages.add(message);
                }
            }
            // A second pass builds the row wrappers, so items ends with the same length and order
            // as the filtered messages.
            for(AVIMMessage message : this.messages){
                YZIMMessage item = new YZIMMessage();
                item.message = message;
                this.items.add(item);
            }
            //拿出PlayMusicBean列表, 拿出PPTResDto即可
            for(int i = 0; i < this.messages.size(); i ++){
                if (this.messages.get(i) instanceof AVIMAudioMessage) {
                    AVIMAudioMessage audioMessage = (AVIMAudioMessage)this.messages.get(i);
                    PlayMusicBean bean = new PlayMusicBean();
                    //判断是否是最新的录音，是的话，发送时的临时路径有。不是的话，用id检查有没有下载了。
                    String localPath = audioMessage.getLocalFilePath();
                    // A message recorded on this device keeps its local path. Otherwise the bean
                    // points at a cache path derived from the message id, and a download to that
                    // path starts in the background, so the bean's URL can exist before its file
                    // does.
                    if (!TextUtils.isEmpty(localPath)) {
                        bean.url = localPath;
                    } else {
                        String url = LCIMPathUtils.getAudioCachePath(AppUtil.getContext(), audioMessage.getMessageId());
                        bean.url = url;
                        LCIMLocalCacheUtils.downloadFileAsync(audioMessage.getFileUrl(), url);
                    }
                    bean.label = lastLiveLabel;
                    bean.realPos = i;
                    bean.title = lastLiveTitle;
                    bean.msgId = audioMessage.getMessageId();
                    this.audioBeans.add(bean);
                }else if(this.messages.get(i) instanceof AVIMImageMessage){
                    AVIMImageMessage imageMessage = (AVIMImageMessage) this.messages.get(i);
                    PPTResDto pptResDto = new PPTResDto();
                    pptResDto.setPptUrl(imageMessage.getFileUrl());
                    pptResDto.setPptId(imageMessage.getMessageId());
                    this.pptList.add(pptResDto);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Set on the first audio-row click so clicks save the listener state only once per adapter;
     * addMessage still saves on every call.
     */
    private  boolean liveInfoSaved = false;
    /**
     * Builds a listener-state record for the user id from preferences (0 when absent), with the
     * current playlist and room owner. The label and live id come from preferences at call time,
     * unlike lastLiveLabel, which the constructor read.
     */
    private void saveListenerState(){
        ListenerLiveAudioBean listenerLiveAudioBean = null;
        ListenerLiveAudioBean audioBean = new ListenerLiveAudioBean();
        Long userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        audioBean.setId(userId);
        String liveLabel = (String) SpUtils.get(context, "LAST_LISTENING_LIVE_LABEL","");
        audioBean.setLiveLabel(liveLabel);
        Long liveId = (Long) SpUtils.get(context, "LAST_LISTENING_LIVE_ID", 0L);
        audioBean.setLiveId(liveId);
        audioBean.setAudioData(audioBeans);
        audioBean.setAudioOrigin("AUDIO_SOURCE_LIVE_ROOM");
        audioBean.setOwnerId(ownerId);
        // Loading by the same id the record carries decides between update and insert.
        listenerLiveAudioBean = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(userId);
        if (listenerLiveAudioBean != null){
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(audioBean);
        }else {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(audioBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Header rows use 104 for role 100 and 105 for role 101. The default branch also catches
        // the -1 from getItemViewType, so an unmatched message gets a text layout.
        switch (viewType) {
            case viewTypeText:
                // Each layout is inflated with attachToParent false because RecyclerView attaches
                // the row view itself.
                AnchorPerspectiveLiveRoomTxtLayoutBinding txtLayoutBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_txt_layout, parent, false);
                holder = new TextViewHolder(txtLayoutBinding);
                break;
            case viewTypeImage:
                AnchorPerspectiveLiveRoomImgLayoutBinding imgLayoutBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_img_layout, parent, false);
                holder = new ImageViewHolder(imgLayoutBinding);
                break;
            case viewTypeAudio:
                AnchorPerspectiveLiveRoomAudioLayoutBinding audioLayoutBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_audio_layout, parent, false);
                holder = new AudioViewHolder(audioLayoutBinding);
                break;
            case 104:
                AnchorPerspectiveLiveRoomHeaderOneLayoutBinding headerOneLayoutBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_header_one_layout, parent, false);
                holder = new HeaderOneViewHolder(headerOneLayoutBinding);
                break;
            case 105:
                ListenerPerspectiveLiveRoomHeaderTwoBinding headerTwoBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.fragment_listener_perspective_live_room_header_two_layout, parent, false);
                holder = new HeaderTwoViewHolder(headerTwoBinding);
                break;
            case viewTypeVideo:
                AnchorPerspectiveLiveRoomVideoLayoutBinding videoLayoutBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_video_layout, parent, false);
                holder = new VideoViewHolder(videoLayoutBinding);
                break;
            default:
                AnchorPerspectiveLiveRoomTxtLayoutBinding txtLayoutBinding1 = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_live_room_txt_layout, parent, false);
                holder = new TextViewHolder(txtLayoutBinding1);
                break;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoViewHolder) {
            AsyncTask<Void, Void, Bitmap> task = (AsyncTask<Void, Void, Bitmap>) ((VideoViewHolder) holder).getBinding().videoIv.getTag(
                    R.id.tag_task);
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderOneViewHolder) {
            bindHeaderOneHolder((HeaderOneViewHolder) holder,position);
        }else if(holder instanceof HeaderTwoViewHolder){
            bindHeaderTwoHolder((HeaderTwoViewHolder) holder,position);
        }else if (holder instanceof TextViewHolder) {
            bindTextHolder((TextViewHolder) holder,position);
        }else if (holder instanceof ImageViewHolder){
            bindImageHolder((ImageViewHolder) holder,position);
        } else if(holder instanceof AudioViewHolder) {
             bindAudioHolder((AudioViewHolder) holder,position);
        }else if(holder instanceof VideoViewHolder){
            bindVideoHolder((VideoViewHolder)holder,position);
        }
    }

    /**
     * Fills a video row: it resets the thumbnail, shows duration, time and send status, fetches
     * sender name and avatar asynchronously, and starts thumbnail loading keyed by URL. A click
     * plays the video, a long click asks to recall it, and the error icon posts a resend event.
     */
    private void bindVideoHolder(VideoViewHolder holder, int position) {
        if (items.get(position).message instanceof AVIMVideoMessage) {
            // The default background goes in first so a reused row does not keep the previous
            // video's thumbnail while the new one loads.
            holder.getBinding().videoIv.setImageDrawable(context.getDrawable(R.drawable.default_video_bg));
            final AVIMVideoMessage videoMessage = (AVIMVideoMessage) items.get(position).message;
            // The duration is rounded to a whole number and followed by a double quote; for
            // example 12.6 prints as 13".
            holder.getBinding().videoTimeTv.setText(String.format("%.0f\"",videoMessage.getDuration()));
            String videoLocalPath = videoMessage.getLocalFilePath();
            LogUtils.d("tag","videoLocalPath = " + videoLocalPath);
            // The profile lookup is asynchronous, so name and avatar are set whenever the callback
            // runs. On error only a log line is written, and the views keep what they held.
            LCIMProfileCache.getInstance().getCachedUser(videoMessage.getFrom(), new AVCallback<LCChatKitUser>() {
                @Override
                protected void internalDone0(LCChatKitUser userInfo, AVException parseException) {
                    if (parseException != null) {
                        LCIMLogUtils.logException(parseException);
                    } else if (userInfo != null) {
                        holder.getBinding().nameTv.setText(userInfo.getUserName());
                        String avatarUrl = userInfo.getAvatarUrl();
                        Glide.with(context).load(avatarUrl)
                                .transform(new ImageLoader.AvatarTransformation(context))
                                .placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().avatarIv);
                    }
                }
            });
            // A local path wins over the remote URL. If both are empty, videoUrl stays null, no
            // tag is set and loadThumbnail does nothing, leaving the default background.
            String videoUrl = null;
            if (!TextUtils.isEmpty(videoLocalPath)) videoUrl = videoLocalPath;
            else if (!TextUtils.isEmpty(videoMessage.getFileUrl())) videoUrl = videoMessage.getFileUrl();
            LogUtils.d("tag","videoUrl = " + videoUrl);
            // loadThumbnail compares this tag with the URL it loaded, to tell whether the view
            // still shows the same video when a bitmap arrives.
            if(!TextUtils.isEmpty(videoUrl)) holder.getBinding().videoIv.setTag(R.id.tag_url, videoUrl);
            // 异步加载缩略图
            loadThumbnail(videoUrl, holder.getBinding().videoIv);
            holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
            holder.getBinding().timeTv.setText(formatTime(videoMessage.getTimestamp()));
            // The sender id is parsed as a long, so a non-numeric sender id throws
            // NumberFormatException when the avatar is clicked.
            holder.getBinding().avatarIv.setOnClickListener(view -> callback.openUserHome(Long.valueOf(Long.parseLong(videoMessage.getFrom()))));
            // Failed shows the error icon, sending shows the spinner, and sent shows the status
            // layout with neither. None or receipt hides the whole layout, and the text status
            // view is hidden in every case that shows the layout.
            switch (videoMessage.getMessageStatus()) {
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
            }
            // Nothing is resent here; the event goes to the default EventBus, whose subscribers
            // decide what to do with it.
            holder.getBinding().errorIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LCIMMessageResendEvent resendEvent = new LCIMMessageResendEvent();
                    resendEvent.message = videoMessage;
                    EventBus.getDefault().post(resendEvent);
                }
            });
            // A long click asks the presenter to recall the message and returns true, which
            // consumes the event so no plain click follows it.
            holder.getBinding().recallAudioLayout.setOnLongClickListener(v -> {
                callback.recallMessage(videoMessage);//撤回聊天消息
                return true;
            });
            // Copied into a final local because the lambda needs an effectively final value, and
            // videoUrl is reassigned above.
            final String playUrl = videoUrl;
            holder.getBinding().recallAudioLayout.setOnClickListener(view -> {//播放视频
                // The player gets the chosen local path or remote URL as intent data, together
                // with a fixed action string.
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.setData(Uri.parse(playUrl));
                intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                context.startActivity(intent);
            });
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Shows a cached thumbnail at once when one exists. Otherwise it decodes one in an AsyncTask,
     * reading http URLs through MediaMetadataRetriever and anything else through the media store.
     * An empty URL returns without touching the view, and the tag comparison on both paths keeps a
     * reused view from showing another video's bitmap.
     */
    private void loadThumbnail(String videoUrl, ImageView videoIv) {
        if (!TextUtils.isEmpty(videoUrl)) {
            Bitmap bmp = getCachedBitmap(videoUrl);
            if (bmp != null) {
                // The tag is non-null here because bindVideoHolder sets it whenever the URL is
                // non-empty, and this branch runs only for a non-empty URL.
                String tagUrl = (String)videoIv.getTag(R.id.tag_url);
                if(tagUrl.equals(videoUrl))
                    videoIv.setImageBitmap(bmp);
            } else {
                // 新建线程去解析图片
                AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        Bitmap bmp = null;
                        // Any string starting with http, which includes https, is read over the
                        // network; every other string is treated as a file path for the media
                        // store query. The requested size is 120 by 160 dp converted to pixels.
                        if (videoUrl.startsWith("http")) {
                            bmp = retrieveVideoFrame(videoUrl, DensityUtils.dpToPx(context, 120.0F), DensityUtils.dpToPx(context, 160.0F));
                        } else {
                            bmp = getVideoThumbnail(context, context.getContentResolver(), videoUrl);
                        }
                        return bmp;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bmp) {
                        // Runs on the main thread. If the view now carries a different URL, the
                        // bitmap is neither cached nor shown.
                        String tagUrl = (String)videoIv.getTag(R.id.tag_url);
                        if(tagUrl.equals(videoUrl)) {
                            // Only non-null bitmaps are cached, so a failed decode is tried again
                            // on the next bind, while the view itself still receives the null and
                            // shows no image.
                            if (!TextUtils.isEmpty(videoUrl) && bmp != null)
                                bitmapCache.put(videoUrl, bmp);

                            videoIv.setImageBitmap(bmp);
                        }
                    }
                };
                // 放到布局管理上，等回收时候清理掉
                videoIv.setTag(R.id.tag_task, task);
                // execute() with no executor argument queues the task on AsyncTask's serial
                // executor on API 11 and later, so thumbnails decode one at a time.
                task.execute();
            }
        }
    }

    /**
     * Returns null when the URL has no entry, including when the byte cap evicted it.
     */
    private Bitmap getCachedBitmap(String videoLink) {
        return bitmapCache.get(videoLink);
    }

    /**
     * 通过媒体库获取本地视频的缩略图
     */
    public static Bitmap getVideoThumbnail(Context context, ContentResolver cr, String path) {
        Bitmap bitmap = null;
        // 可以通过文件路径获得缩略图ID
        ContentResolver testcr = context.getContentResolver();
        String[] projection = { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, };
        String whereClause = MediaStore.Video.Media.DATA + " = ?";
        Cursor cursor = testcr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, whereClause, new String[]{path}, null);
        int _id = 0;
        String videoPath = "";
        // Closing before the early return keeps the cursor from leaking in the empty case.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return bitmap;
        }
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
        // getThumbnail can block while the system builds the thumbnail, which fits this method
        // running inside loadThumbnail's background task.
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, _id, MediaStore.Images.Thumbnails.MICRO_KIND, options);
        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap retrieveVideoFrame(String videoPath, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // The overload with a header map accepts network URLs; an empty map sends no extra
            // headers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            bitmap = retriever.getFrameAtTime(1);
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException re) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }
        return bitmap;
    }

    /**
     * Fills an audio row from the item's playStatus, duration and progress, and wires seeking,
     * playing, the profile link, resend and the reply quote.
     */
    private void bindAudioHolder(final AudioViewHolder holder, final int position) {
        if (items.get(position).message instanceof AVIMAudioMessage) {
            final AVIMAudioMessage audioMessage = (AVIMAudioMessage) items.get(position).message;
            // Posted so setPath runs after the button has been laid out; it reads items when it
            // runs, so it uses the play status current at that moment.
            holder.getBinding().playButton.post(() -> {
                holder.getBinding().playButton.setPath(items.get(position).playStatus);
            });

            holder.getBinding().audioDurationTv.setText(String.format("%.0f\"", audioMessage.getDuration()));
            //处理音频播放按钮
            if (items.get(position).playStatus == 0) {
                holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_play);
            } else if (items.get(position).playStatus == 1) {
                holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_pause);
            } else if (items.get(position).playStatus == 2 || items.get(position).playStatus == 3) {
                holder.getBinding().audioPlayBtn.setBackgroundResource(R.drawable.chat_item_play);
            }
            //处理播放进度条
            holder.getBinding().audioSeekBar.setMax(items.get(position).duration);
            holder.getBinding().audioSeekBar.setProgress(items.get(position).progress);
            holder.getBinding().audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                // Starting a drag calls stopProgress. Releasing sends the new position with this
                // row's position, its duration and the message id.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    callback.stopProgress();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int smoothProgress = seekBar.getProgress();
                    callback.updateProgress(smoothProgress, position, items.get(position).duration,audioMessage.getMessageId());
                }
            });
            holder.getBinding().leftLayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener state is saved only on the first play click of this adapter's
                    // life.
                    if(!liveInfoSaved) saveListenerState();
                    liveInfoSaved = true;
                    // Finds this message in the playlist by id, so realPos here is a playlist
                    // index, not a row. For beans with ids A, B and C, clicking C gives 2. It
                    // stays 0 if no bean matches.
                    int realPos = 0;
                    for(int i = 0; i < audioBeans.size(); i++){
                        if (audioBeans.get(i).msgId.equals(audioMessage.getMessageId())) {
                            realPos = i;
                            break;
                        }
                    }
                    // Every row is redrawn before playback is handed off; both the playlist index
                    // and this row's position go to playItem.
                    notifyDataSetChanged();
                    callback.playItem(realPos,position,audioBeans,lastLiveLabel,roomId,audioMessage.getMessageId(),ownerId);
                }
            });
            holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
            holder.getBinding().timeTv.setText(formatTime(audioMessage.getTimestamp()));
            // A reply attribute is shown as a quote with a divider. Without one, both are hidden
            // so a reused row drops an earlier quote.
            if(audioMessage.getAttrs() != null && audioMessage.getAttrs().size() > 0 && audioMessage.getAttrs().containsKey("reply")){
                holder.getBinding().replyTv.setVisibility(View.VISIBLE);
                holder.getBinding().divideView.setVisibility(View.VISIBLE);
                holder.getBinding().replyTv.setText(String.valueOf(audioMessage.getAttrs().get("reply")));
            }else{
                holder.getBinding().replyTv.setVisibility(View.GONE);
                holder.getBinding().divideView.setVisibility(View.GONE);
            }

            LCIMProfileCache.getInstance().getCachedUser(audioMessage.getFrom(), new AVCallback<LCChatKitUser>() {
                @Override
                protected void internalDone0(LCChatKitUser userInfo, AVException parseException) {
                    if (parseException != null) {
                        LCIMLogUtils.logException(parseException);
                    } else if (userInfo != null) {
                        holder.getBinding().nameTv.setText(userInfo.getUserName());
                        String avatarUrl = userInfo.getAvatarUrl();
                        Glide.with(context).load(avatarUrl)
                                .transform(new ImageLoader.AvatarTransformation(context))
                                .placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().avatarIv);
                    }
                }
            });
            holder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.openUserHome(Long.valueOf(Long.parseLong(audioMessage.getFrom())));
                }
            });
            switch (audioMessage.getMessageStatus()) {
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
            }
            holder.getBinding().errorIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LCIMMessageResendEvent resendEvent = new LCIMMessageResendEvent();
                    resendEvent.message = audioMessage;
                    EventBus.getDefault().post(resendEvent);
                }
            });
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Fills an image row, preferring the local file over the remote URL. A click opens the
     * full-screen viewer on the whole pptList at this image's index.
     */
    private void bindImageHolder(ImageViewHolder holder, final int position) {
        if (items.get(position).message instanceof AVIMImageMessage) {
            final AVIMImageMessage imageMessage = (AVIMImageMessage) items.get(position).message;
            String localFilePath = imageMessage.getLocalFilePath();
            LCIMProfileCache.getInstance().getCachedUser(imageMessage.getFrom(), new AVCallback<LCChatKitUser>() {
                @Override
                protected void internalDone0(LCChatKitUser userInfo, AVException parseException) {
                    if (parseException != null) {
                        LCIMLogUtils.logException(parseException);
                    } else if (userInfo != null) {
                        holder.getBinding().nameTv.setText(userInfo.getUserName());
                        String avatarUrl = userInfo.getAvatarUrl();
                        Glide.with(context).load(avatarUrl)
                                .transform(new ImageLoader.AvatarTransformation(context))
                                .placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().avatarIv);
                    }
                }
            });
            holder.getBinding().avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.openUserHome(Long.valueOf(Long.parseLong(imageMessage.getFrom())));
                }
            });
            if (!TextUtils.isEmpty(localFilePath)) {
                Glide.with(context)
                        .load(new File(localFilePath))
                        .into(holder.getBinding().imageView);
            } else {
                if (!TextUtils.isEmpty(imageMessage.getFileUrl())) {
                    Glide.with(context).load(imageMessage.getFileUrl())
                            .into(holder.getBinding().imageView);
                } else {
                    // Resource id 0 sets no drawable, so with neither a local file nor a URL the
                    // row does not keep the previous picture.
                    holder.getBinding().imageView.setImageResource(0);
                }
            }
            holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
            holder.getBinding().timeTv.setText(formatTime(imageMessage.getTimestamp()));
            switch (imageMessage.getMessageStatus()) {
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
            }
            holder.getBinding().errorIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LCIMMessageResendEvent resendEvent = new LCIMMessageResendEvent();
                    resendEvent.message = imageMessage;
                    EventBus.getDefault().post(resendEvent);
                }
            });
            holder.getBinding().imageView.setOnClickListener(new View.OnClickListener() {//点击查看大图
                @Override
                public void onClick(View v) {
                    // Searches pptList by message id; for entries X, Y and Z, a click on Y gives
                    // 1. It stays 0 when nothing matches, so the viewer then opens at the first
                    // image.
                    Integer currentPptPos = 0;
                    for (int i = 0; i < pptList.size(); i ++){
                        if(pptList.get(i).getPptId().equals(imageMessage.getMessageId())){
                            currentPptPos = i;
                            break;
                        }
                    }
                    Intent intent = new Intent(context, PreviewPPTActivity.class);
                    // pptList is created as an ArrayList, so the list itself satisfies the
                    // Serializable cast.
                    intent.putExtra("DATA_PPT", (Serializable) pptList);
                    intent.putExtra("PPT_POS", currentPptPos);
                    context.startActivity(intent);
                }
            });
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Fills a text row. When the text, with Chinese characters removed, matches StringHelper's
     * pattern, the row is tinted as a link, and clicking it opens that string in
     * MainOtherBannerDetailActivity.
     */
    private void bindTextHolder(TextViewHolder holder, final int position) {
        if (items.get(position).message instanceof AVIMTextMessage) {
            final AVIMTextMessage textMessage = (AVIMTextMessage) items.get(position).message;
            LCIMProfileCache.getInstance().getCachedUser(textMessage.getFrom(), new AVCallback<LCChatKitUser>() {
                @Override
                protected void internalDone0(LCChatKitUser userInfo, AVException parseException) {
                    if (parseException != null) {
                        LCIMLogUtils.logException(parseException);
                    } else if (userInfo != null) {
                        holder.getBinding().nameTv.setText(userInfo.getUserName());
                        String avatarUrl = userInfo.getAvatarUrl();
                        Glide.with(context).load(avatarUrl)
                                .transform(new ImageLoader.AvatarTransformation(context))
                                .placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().avatarIv);
                    }
                }
            });
            holder.getBinding().avatarIv.setOnClickListener(view ->
                    callback.openUserHome(Long.valueOf(Long.parseLong(textMessage.getFrom()))));
            holder.getBinding().timeTv.setVisibility(shouldShowTime(position) ? View.VISIBLE : View.GONE);
            holder.getBinding().timeTv.setText(formatTime(textMessage.getTimestamp()));
            holder.getBinding().contentTv.setText(StringHelper.nullToEmpty(textMessage.getText()));
            // A one-element array lets the click lambda rewrite the link while the captured
            // variable stays effectively final. The rewrite persists across clicks, so the prefix
            // is added at most once per bind.
            String[] link = new String[]{StringHelper.removeChinese(StringHelper.nullToEmpty(textMessage.getText()))};
            if(StringHelper.matchesPattern(link[0])) {
                holder.getBinding().contentTv.setTextColor(context.getResources().getColor(R.color.yz_link_color));
                holder.getBinding().recallTxtLayout.setOnClickListener(view -> {
                    if(!link[0].startsWith("http")) {
                        link[0] = "http://" + link[0];
                    }
                    Intent intent = new Intent(context, MainOtherBannerDetailActivity.class);
                    intent.putExtra("OTHER_BANNER_TYPE_URL", link[0]);
                    context.startActivity(intent);
                });
            }else {
                // The non-link branch resets the colour and removes the listener because holders
                // are reused and would otherwise keep a previous link's state.
                holder.getBinding().contentTv.setTextColor(context.getResources().getColor(R.color.white));
                holder.getBinding().recallTxtLayout.setOnClickListener(null);
            }
            if(textMessage.getAttrs() != null && textMessage.getAttrs().size() > 0 &&
                    textMessage.getAttrs().containsKey("reply")){
                holder.getBinding().replyTv.setVisibility(View.VISIBLE);
                holder.getBinding().divideView.setVisibility(View.VISIBLE);
                holder.getBinding().replyTv.setText(String.valueOf(textMessage.getAttrs().get("reply")));
            }else {
                holder.getBinding().divideView.setVisibility(View.GONE);
                holder.getBinding().replyTv.setVisibility(View.GONE);
            }
            switch (textMessage.getMessageStatus()) {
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
            }
            holder.getBinding().errorIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LCIMMessageResendEvent resendEvent = new LCIMMessageResendEvent();
                    resendEvent.message = textMessage;
                    EventBus.getDefault().post(resendEvent);
                }
            });
            holder.getBinding().executePendingBindings();
        }
    }

    private void bindHeaderTwoHolder(HeaderTwoViewHolder holder, final int position) {
    }

    /**
     * Fills the first header from a text message: its text becomes the title, and its startTime
     * attribute is placed between the hint string and a fixed suffix. A role of 100 is found only
     * when attrs holds a role key, so attrs is non-null here.
     */
    private void bindHeaderOneHolder(HeaderOneViewHolder holder, final int position) {
        if(items.get(position).message instanceof AVIMTextMessage) {
            AVIMTextMessage headInfo = (AVIMTextMessage) items.get(position).message;
            holder.getBinding().titleTv.setText(headInfo.getText());
            // startTime is cast to String, so a non-string value throws ClassCastException.
            holder.getBinding().startTimeTv.setText(context.getResources().getString(R.string.course_start_time_hint_txt) + (String) headInfo.getAttrs().get("startTime") + "开播");
            holder.getBinding().checkDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.openLiveDetail();
                }
            });
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        AVIMMessage ymMessage = items.get(position).message;
        if (ymMessage != null && ymMessage instanceof AVIMTypedMessage) {
            AVIMTypedMessage textMessage = (AVIMTypedMessage) ymMessage;
            if(getMessageRole(textMessage) == 1 || getMessageRole(textMessage) == 2){
                if(textMessage.getMessageType() == AVIMReservedMessageType.TextMessageType.getType()) {
                    return viewTypeText;
                }else if(textMessage.getMessageType() == AVIMReservedMessageType.AudioMessageType.getType()){
                    return viewTypeAudio;
                }else if(textMessage.getMessageType() == AVIMReservedMessageType.ImageMessageType.getType()){
                    return viewTypeImage;
                }else if(textMessage.getMessageType() == AVIMReservedMessageType.VideoMessageType.getType()){
                    return viewTypeVideo;
                }
            } if (getMessageRole(textMessage) == 100) {
                return 104;
            }else if(getMessageRole(textMessage) == 101){
                return 105;
            }

        }
        return -1;
    }

    /**
     * Reads the role attribute for text, audio, image, location and video messages. Any other
     * type, null or empty attrs, or a missing role key gives -1, which no filter in this class
     * accepts. The value is unboxed to int, so a stored value that is not an Integer throws
     * ClassCastException.
     */
    protected int getMessageRole(AVIMTypedMessage typedMessage){
        int role = -1;
        if (typedMessage.getMessageType() == AVIMReservedMessageType.TextMessageType.getType()) {
            if (((AVIMTextMessage) typedMessage).getAttrs() != null && ((AVIMTextMessage) typedMessage).getAttrs().size() > 0 && ((AVIMTextMessage) typedMessage).getAttrs().containsKey("role")) {
                role = (int) (((AVIMTextMessage) typedMessage).getAttrs().get("role"));
                return role;
            }
        }else if (typedMessage.getMessageType() == AVIMReservedMessageType.AudioMessageType.getType()) {
            if (((AVIMAudioMessage) typedMessage).getAttrs() != null && ((AVIMAudioMessage) typedMessage).getAttrs().size() > 0 && ((AVIMAudioMessage) typedMessage).getAttrs().containsKey("role")) {
                role = (int) (((AVIMAudioMessage) typedMessage).getAttrs().get("role"));
                return role;
            }
        }else if (typedMessage.getMessageType() == AVIMReservedMessageType.ImageMessageType.getType()) {
            if (((AVIMImageMessage) typedMessage).getAttrs() != null && ((AVIMImageMessage) typedMessage).getAttrs().size() > 0 && ((AVIMImageMessage) typedMessage).getAttrs().containsKey("role")) {
                role = (int) (((AVIMImageMessage) typedMessage).getAttrs().get("role"));
                return role;
            }
        }else if (typedMessage.getMessageType() == AVIMReservedMessageType.LocationMessageType.getType()) {
            if (((AVIMLocationMessage) typedMessage).getAttrs() != null && ((AVIMLocationMessage) typedMessage).getAttrs().size() > 0 && ((AVIMLocationMessage) typedMessage).getAttrs().containsKey("role")) {
                role = (int) (((AVIMLocationMessage) typedMessage).getAttrs().get("role"));
                return role;
            }
        }else if (typedMessage.getMessageType() == AVIMReservedMessageType.VideoMessageType.getType()) {
            if (((AVIMVideoMessage) typedMessage).getAttrs() != null && ((AVIMVideoMessage) typedMessage).getAttrs().size() > 0 && ((AVIMVideoMessage) typedMessage).getAttrs().containsKey("role")) {
                role = (int) (((AVIMVideoMessage) typedMessage).getAttrs().get("role"));
                return role;
            }
        }
        return role;
    }

    /**
     * Returns the entry at index 2, the slot where addHistoryMessages inserts history, or null
     * when two or fewer messages are held.
     */
    public AVIMMessage getThirdMessage(){
        if(messages == null || messages.size() <= 2) return null;
        return this.messages.get(2);
    }

    /**
     * Replaces the previous history batch with the role 1 and 2 messages from the list, and puts
     * its audio beans and PPT entries in front. No change is notified here, so the caller must
     * refresh the view.
     */
    public void addHistoryMessages(List<AVIMMessage> messages){
        this.historyMessages.clear();
        this.historyItems.clear();
        if(messages != null){
            for(AVIMMessage message : messages){
                if(getMessageRole((AVIMTypedMessage) message) == 1
                        || getMessageRole((AVIMTypedMessage) message) == 2  ){
                    this.historyMessages.add(message);
                }
            }
        }
        // List.addAll at index 2 throws IndexOutOfBoundsException when fewer than two messages are
        // held, so setMessages must already have supplied at least two.
        this.messages.addAll(2,this.historyMessages);
        for (AVIMMessage message : this.historyMessages) {
            YZIMMessage item = new YZIMMessage();
            item.message = message;
            this.historyItems.add(item);
        }
        this.items.addAll(2, this.historyItems);
        // History comes before every message already held, so its audio beans and PPT entries go
        // in front of theirs, and the rows (realPos) of the beans already held move down by the
        // batch size.
        for (PlayMusicBean bean : this.audioBeans) {
            bean.realPos += this.historyMessages.size();
        }
        // These counters are the next front slots, so new beans and viewer entries keep the
        // batch's order and all come before the entries already held.
        int audioCount = 0;
        int pptCount = 0;
        for(int i = 0; i < this.historyMessages.size(); i ++){
            if (this.historyMessages.get(i) instanceof AVIMAudioMessage) {
                AVIMAudioMessage audioMessage = (AVIMAudioMessage)this.historyMessages.get(i);
                PlayMusicBean bean = new PlayMusicBean();
                String localPath = audioMessage.getLocalFilePath();
                if (!TextUtils.isEmpty(localPath)) {
                    bean.url = localPath;
                } else {
                    String url = LCIMPathUtils.getAudioCachePath(AppUtil.getContext(), audioMessage.getMessageId());
                    bean.url = url;
                    LCIMLocalCacheUtils.downloadFileAsync(audioMessage.getFileUrl(), url);
                }
                bean.label = lastLiveLabel;
                // The batch starts at row 2, so realPos is i plus 2; in a batch of three with
                // audio at i = 1, the bean gets realPos 3.
                bean.realPos = i + 2;
                bean.title = lastLiveTitle;
                bean.msgId = audioMessage.getMessageId();
                this.audioBeans.add(audioCount++, bean);
            }else if(this.historyMessages.get(i) instanceof AVIMImageMessage){
                AVIMImageMessage imageMessage = (AVIMImageMessage) this.historyMessages.get(i);
                PPTResDto pptResDto = new PPTResDto();
                pptResDto.setPptUrl(imageMessage.getFileUrl());
                pptResDto.setPptId(imageMessage.getMessageId());
                this.pptList.add(pptCount++, pptResDto);
            }
        }
    }

    /**
     * Appends a live message of role 1 or 2 as the last row, adds its playlist bean or viewer
     * entry, and schedules autoplay for audio. For any non-null message, kept or not, it then
     * saves the listener state and redraws the list; a null message does nothing.
     */
    public void addMessage(AVIMMessage message){
        if (message != null) {
            if(getMessageRole((AVIMTypedMessage) message) == 1
                    || getMessageRole((AVIMTypedMessage) message) == 2){
                // Only roles 1 and 2 are added here, and only they get an audio bean or PPT
                // entry below; header roles come in only through setMessages.
                this.messages.add(message);
                YZIMMessage item = new YZIMMessage();
                item.message = message;
                this.items.add(item);
            }
            //更新PlayMusicBean
            if (message instanceof AVIMAudioMessage && (getMessageRole((AVIMTypedMessage) message) == 1
                    || getMessageRole((AVIMTypedMessage) message) == 2)) {
                AVIMAudioMessage audioMessage = (AVIMAudioMessage) message;
                PlayMusicBean bean = new PlayMusicBean();
                //判断是否是最新的录音，是的话，发送时的临时路径有。不是的话，用id检查有没有下载了。
                String localPath = audioMessage.getLocalFilePath();
                if (!TextUtils.isEmpty(localPath)) {
                    bean.url = localPath;
                } else {
                    String url = LCIMPathUtils.getAudioCachePath(AppUtil.getContext(), audioMessage.getMessageId());
                    bean.url = url;
                    LCIMLocalCacheUtils.downloadFileAsync(audioMessage.getFileUrl(), url);
                }
                    // The index of the last entry in messages, which is this message.
                    bean.realPos = messages.size() - 1;
                    bean.title = lastLiveTitle;
                    bean.label = lastLiveLabel;
                    bean.msgId = audioMessage.getMessageId();
                    this.audioBeans.add(bean);
                    // new Handler() binds to the calling thread's looper, so this must run on a
                    // thread that has one. After 500 ms the presenter is asked to play the last
                    // bean at the last row, which are the ones just added unless more arrived
                    // meanwhile.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.autoPlay(audioBeans.size() -1,items.size() -1,audioBeans,lastLiveLabel,roomId);
                        }
                    },500);
            }else if(message instanceof AVIMImageMessage && (getMessageRole((AVIMTypedMessage) message) == 1
                    || getMessageRole((AVIMTypedMessage) message) == 2)){
                AVIMImageMessage imageMessage = (AVIMImageMessage) message;
                PPTResDto pptResDto = new PPTResDto();
                pptResDto.setPptUrl(imageMessage.getFileUrl());
                pptResDto.setPptId(imageMessage.getMessageId());
                this.pptList.add(pptResDto);
            }
            saveListenerState();
            notifyDataSetChanged();
        }
    }

    /**
     * Formats epoch milliseconds as month-day hour:minute in the device's default time zone, for
     * example 09-05 14:30, using a new formatter on each call.
     */
    private static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * Shows the time on the first row and on any row more than three minutes (180,000 ms) after
     * the row above. A gap of exactly 180,000 ms hides it, and 180,001 shows it.
     */
    private boolean shouldShowTime(int position) {
        if (position == 0) {
            return true;
        }
        long lastTime = messages.get(position - 1).getTimestamp();
        long curTime = messages.get(position).getTimestamp();
        return curTime - lastTime > 3 * 60 * 1000;
    }

    /**
     * Raises the reuse-pool caps of the given RecyclerView for the four message view types; the
     * two header types keep RecyclerView's default of five.
     */
    public void setRecycledPoolSizes(RecyclerView recyclerView) {
        recyclerView.getRecycledViewPool().setMaxRecycledViews(viewTypeText, 25);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(viewTypeImage, 10);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(viewTypeAudio, 15);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(viewTypeVideo, 10);
    }

    /**
     * Each holder keeps its data binding, so the bind methods reach views through getBinding
     * without findViewById.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomTxtLayoutBinding binding;

        public TextViewHolder(AnchorPerspectiveLiveRoomTxtLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public AnchorPerspectiveLiveRoomTxtLayoutBinding getBinding(){
            return binding;
        }
    }
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomImgLayoutBinding binding;

        public ImageViewHolder(AnchorPerspectiveLiveRoomImgLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public AnchorPerspectiveLiveRoomImgLayoutBinding getBinding(){
            return binding;
        }
    }
    class AudioViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomAudioLayoutBinding binding;

        public AudioViewHolder(AnchorPerspectiveLiveRoomAudioLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public AnchorPerspectiveLiveRoomAudioLayoutBinding getBinding(){
            return binding;
        }
    }
    class HeaderOneViewHolder extends RecyclerView.ViewHolder{
        private AnchorPerspectiveLiveRoomHeaderOneLayoutBinding binding;
        public HeaderOneViewHolder(AnchorPerspectiveLiveRoomHeaderOneLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public AnchorPerspectiveLiveRoomHeaderOneLayoutBinding getBinding(){
            return binding;
        }
    }
    class HeaderTwoViewHolder extends RecyclerView.ViewHolder{
        private ListenerPerspectiveLiveRoomHeaderTwoBinding binding;
        public HeaderTwoViewHolder(ListenerPerspectiveLiveRoomHeaderTwoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * onViewRecycled reads this holder's binding to find the thumbnail task stored on videoIv.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private AnchorPerspectiveLiveRoomVideoLayoutBinding binding;

        public VideoViewHolder(AnchorPerspectiveLiveRoomVideoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public AnchorPerspectiveLiveRoomVideoLayoutBinding getBinding(){
            return binding;
        }
    }
}
