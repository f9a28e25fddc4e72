/*
 * Builds and posts the background-player notification, always under id 0, from the music service's
 * current message. In that message, obj holds a MusicServiceBean and arg1 indexes its song_list.
 * The constructor creates a silent low-importance channel on Android O and later.
 * buildNotification picks the activity a tap should open from the bean's origin, inflates a custom
 * layout with play/pause and next broadcast buttons, and has Glide load the track image into the
 * posted notification. Any exception during the build yields null, and showNotification then posts
 * nothing.
 */
package com.jalvevel.med.mainmenu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.Glide;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.config.PlaySpeedConfig;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.SpUtils;

public class MusicNotificationHelper{

    private final Context appContext;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Captured once in the constructor, so a user change afterwards does not affect the
     * anchor/listener choice below.
     */
    private  Long currentUserId;
    /**
     * source through title are refilled from the current track on each build. They keep their old
     * values when the service has no bean, so such a build reuses the last known tap target.
     */
    private String source;
    private Long liveId;
    private Long courseId;
    private Long userId;
    private String msgId;
    private String title;
    public MusicNotificationHelper(Context appContext){
        this.appContext = appContext;
        currentUserId = (Long) SpUtils.get( appContext, "USER_ID", 0L);
        this.notificationManager = (NotificationManager) appContext.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. The id musicInBg1 must match the one given to
        // NotificationCompat.Builder below. Sound, lights and vibration are switched off so track
        // updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("musicInBg1","sampleapp", NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * 构建一个通知
     */
    private Notification buildNotification(Context context) {
        Notification notification = null;
        try {
            MusicServiceBean musicServiceBean = (MusicServiceBean) JalvevelApplication.getInstance().getMusicPlayerService().getCurrentMessage().obj;
            PlayMusicBean playMusicBean = null;
            // arg1 is the position of the playing track inside song_list.
            int index = JalvevelApplication.getInstance().getMusicPlayerService().getCurrentMessage().arg1;
            if(musicServiceBean!=null){
                this.source = musicServiceBean.origin;
                this.liveId = musicServiceBean.liveId;
                this.courseId = musicServiceBean.courseId;
                this.userId = musicServiceBean.userId;
                // Only the upper bound is checked. A negative arg1 makes get throw, and the catch
                // then returns a null notification.
                if(index<musicServiceBean.song_list.size()){
                    playMusicBean = musicServiceBean.song_list.get(index);
                    this.msgId = playMusicBean.msgId;
                    this.title = playMusicBean.title;
                }
            }
            Intent mainIntent = null;
            // The empty check comes first, so source.equals is never reached with null. The three
            // named sources each need a non-null userId, otherwise the tap opens MainMenuActivity.
            // Example: source AUDIO_SOURCE_COURSE_AUDIO with userId 7 opens
            // AnchorPerspectiveAudioActivity with LIVE_ID set to courseId and USER_ID 7.
            if(TextUtils.isEmpty(source)||source.equals("AUDIO_SOURCE_COURSE_VIDEO")||source.equals("AUDIO_SOURCE_COURSE_AUDIO")||source.equals("AUDIO_SOURCE_MED_INFO")){
                if(!TextUtils.isEmpty(source)&&source.equals("AUDIO_SOURCE_COURSE_VIDEO")&&userId!=null){
                    mainIntent = new Intent(context, AnchorPerspectiveVideoActivity.class);
                    mainIntent.putExtra("LIVE_ID",courseId);
                    mainIntent.putExtra("USER_ID",userId);
                }else if(!TextUtils.isEmpty(source)&&source.equals("AUDIO_SOURCE_COURSE_AUDIO")&&userId!=null){
                    mainIntent = new Intent(context, AnchorPerspectiveAudioActivity.class);
                    mainIntent.putExtra("LIVE_ID",courseId);
                    mainIntent.putExtra("USER_ID",userId);
                }else if(!TextUtils.isEmpty(source)&&source.equals("AUDIO_SOURCE_MED_INFO")&&userId!=null){
                    mainIntent = new Intent(context, InformationDetailActivity.class);
                    mainIntent.putExtra("INFORMATION_ID",msgId);
                    mainIntent.putExtra("USER_ID",userId);
                    mainIntent.putExtra("INFORMATION_DETAIL_TITLE",title);
                }else {
                    //点击的时候跳转主界面
                    mainIntent = new Intent(context, MainMenuActivity.class);
                }
            }else {
                // Every other source lands here, the ended-live-room value included. Both arms
                // choose the same way: Long.equals against the stored user id picks the anchor
                // activity on a match and the listener activity otherwise. A null userId never
                // matches, so it opens the listener view.
                if(source.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")){
                    if(!currentUserId.equals(userId)){
                        mainIntent = new Intent(context, LiveRoomListenerPerspectiveActivity.class);
                        mainIntent.putExtra("LIVE_ID", liveId);
                        mainIntent.putExtra("FROM_NOTE", "FROM_NOTE");
                    }else {
                        mainIntent = new Intent(context, LiveRoomAnchorPerspectiveActivity.class);
                        mainIntent.putExtra("LIVE_ID", liveId);
                        mainIntent.putExtra("FROM_NOTE", "FROM_NOTE");
                    }
                }else {
                    if(!currentUserId.equals(userId)){
                        mainIntent = new Intent(context, LiveRoomListenerPerspectiveActivity.class);
                        mainIntent.putExtra("LIVE_ID", liveId);
                        mainIntent.putExtra("FROM_NOTE", "FROM_NOTE");
                    }else {
                        mainIntent = new Intent(context, LiveRoomAnchorPerspectiveActivity.class);
                        mainIntent.putExtra("LIVE_ID", liveId);
                        mainIntent.putExtra("FROM_NOTE", "FROM_NOTE");
                    }
                }

            }
            // With FLAG_ONE_SHOT the tap intent can fire once. With FLAG_UPDATE_CURRENT a rebuilt
            // notification replaces the extras of the earlier intent at request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    mainIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // Null when the track lookup in buildRemoteViews fails, and the builder then gets null
            // content views.
            RemoteViews remoteViews = buildRemoteViews(context);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"musicInBg1").setContent(remoteViews);
            // Falls back to a fixed app title when there is no track or the track has no title.
            if(playMusicBean!=null&&playMusicBean.title!=null){
                builder.setContentTitle(playMusicBean.title);
            }else {
                builder.setContentTitle("示例应用");
            }
            builder.setSmallIcon(R.mipmap.logo);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());

            notification = builder.build();

            //点击后自动清除通知
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            if (playMusicBean != null) {
                // When Glide delivers the bitmap, the target redraws iv_icon inside these
                // RemoteViews and re-posts notification id 0, the same id showNotification uses.
                // Without a track no image load starts.
                NotificationTarget notificationTarget = new NotificationTarget(context, remoteViews, R.id.iv_icon, notification, 0);
                String imageUri = playMusicBean.label;
                // An empty label falls back to the bundled logo drawable.
                if (TextUtils.isEmpty(imageUri)) {
                    Glide.with(context).load(R.drawable.logo).asBitmap().into(notificationTarget);
                } else {
                    Glide.with(context).load(imageUri).asBitmap().into(notificationTarget);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notification = null;
        }
        return notification;
    }


    public void showNotification() {
        // Rebuilds from scratch on every call. Posting under the fixed id 0 replaces the previous
        // notification instead of adding another.
        notification = buildNotification(appContext);
        if (notification != null && notificationManager != null) {
            notificationManager.notify(0, notification);
        }
    }

    public void cancelNotification() {
        // Removes the notification posted under id 0 by showNotification.
        notificationManager.cancel(0);
    }
    /**
     * Returns null when the message has no bean, the index is past the end of the list, or the
     * list holds null at the index.
     */
    RemoteViews buildRemoteViews(Context context) throws RemoteException {
        MusicServiceBean musicServiceBean = (MusicServiceBean) JalvevelApplication.getInstance().getMusicPlayerService().getCurrentMessage().obj;
        RemoteViews remoteViews = null;
        if(musicServiceBean==null)
        return null;
        int index = JalvevelApplication.getInstance().getMusicPlayerService().getCurrentMessage().arg1;
        if(index>=musicServiceBean.song_list.size())
            return null;
        PlayMusicBean playMusicBean = musicServiceBean.song_list.get(index);
        if(playMusicBean==null)
            return null;
        remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_music);

        remoteViews.setTextViewText(R.id.tv_title, playMusicBean.title);
        // Tapping iv_pause sends this broadcast with PLAY_FLAG 255. setPackage limits delivery to
        // receivers inside this app.
        Intent prev = new Intent("com.yaozong.med.action.music.play");
        prev.putExtra(PlaySpeedConfig.PLAY_FLAG,255);
        prev.setPackage(context.getPackageName());
        PendingIntent prev_pendingIntent = PendingIntent.getBroadcast(
                context, 0, prev, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_pause, prev_pendingIntent);


        Intent next = new Intent("com.yaozong.med.action.music.next");
        next.putExtra(PlaySpeedConfig.PLAY_FLAG,257);
        next.setPackage(context.getPackageName());
        // Next uses a different action and request code 3, so FLAG_UPDATE_CURRENT on one button
        // never overwrites the other's PendingIntent.
        PendingIntent next_pendingIntent = PendingIntent.getBroadcast(
                context, 3, next, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, next_pendingIntent);


        // playStatus is read only when the views are built, so the button image changes only on a
        // rebuild. Values other than 255 and 259 leave the layout's own image.
        if(MusicService.playStatus == 255){
            remoteViews.setImageViewResource(R.id.iv_pause,R.mipmap.note_btn_pause);
        }else if(MusicService.playStatus == 259){
            remoteViews.setImageViewResource(R.id.iv_pause,R.mipmap.note_btn_play);
        }
        return remoteViews;
    }
}
