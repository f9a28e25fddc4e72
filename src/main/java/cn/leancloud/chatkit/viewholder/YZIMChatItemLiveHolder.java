/*
 * Shows a shared live session as a card inside a chat bubble. The constructor picks the left or
 * right layout by isLeft, adds it to conventLayout and caches its five views. bindData decodes the
 * JSON in a text message's "data" attribute into a LiveHistoryResDto. It then fills in the
 * thumbnail, title, price and start time, and sets a click that opens the listener or anchor live
 * room with that session's LIVE_ID. Messages that are not AVIMTextMessage get only the superclass
 * binding.
 */
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.GsonUtils;

/**
 * 描述：直播item
 */

public class YZIMChatItemLiveHolder extends LCIMChatItemHolder {

    private ImageView mLiveLabelIv;
    private TextView mLiveTitleTv;
    private TextView mLivePriceTv;
    private TextView mLiveTimeTv;

    /**
     * Kept for the Glide request and for starting the live-room activity from the click listener.
     */
    private Context context;

    /**
     * The card root that receives the click listener; its id differs between the two layouts.
     */
    private CardView mLiveRootView;

    public YZIMChatItemLiveHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
        this.context = context;
        // Each side has its own layout and view ids, so both branches must assign all five fields,
        // or a later bind hits a null view.
        if (isLeft) {
            conventLayout.addView(View.inflate(getContext(), R.layout.yzim_chat_item_left_live_layout, null));
            mLiveLabelIv = itemView.findViewById(R.id.chat_left_live_label_iv);
            mLiveTitleTv = itemView.findViewById(R.id.chat_left_live_title_tv);
            mLivePriceTv = itemView.findViewById(R.id.chat_left_live_price_tv);
            mLiveTimeTv = itemView.findViewById(R.id.chat_left_live_time_tv);
            mLiveRootView = itemView.findViewById(R.id.yzim_chat_item_left_live_root);
        } else {
            conventLayout.addView(View.inflate(getContext(), R.layout.yzim_chat_item_right_live_layout, null));

            mLiveLabelIv = itemView.findViewById(R.id.chat_right_live_label_iv);
            mLiveTitleTv = itemView.findViewById(R.id.chat_right_live_title_tv);
            mLivePriceTv = itemView.findViewById(R.id.chat_right_live_price_tv);
            mLiveTimeTv = itemView.findViewById(R.id.chat_right_live_time_tv);
            mLiveRootView = itemView.findViewById(R.id.yzim_chat_item_right_live_root);
        }
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);

        // The cast is unchecked, so callers must pass an AVIMMessage or it throws
        // ClassCastException.
        AVIMMessage message = (AVIMMessage) o;

        if (message instanceof AVIMTextMessage) {
            AVIMTextMessage textMessage = (AVIMTextMessage) message;

            // Precondition: attrs must hold a String under "data" containing LiveHistoryResDto
            // JSON, because the cast and the getters below assume it is there.
            String liveJson = (String) textMessage.getAttrs().get("data");

            final LiveHistoryResDto liveHistoryResDto = GsonUtils.getGson().fromJson(liveJson, LiveHistoryResDto.class);

            RequestManager requestManager = Glide.with(context);

            requestManager.load(liveHistoryResDto.getThumb()).into(mLiveLabelIv);

            mLiveTitleTv.setText(liveHistoryResDto.getName());

            if (liveHistoryResDto.getPrice().startsWith("0")) {
            }
            // The price string is shown exactly as stored, after the yuan sign; for example, "9.9"
            // becomes "￥9.9".
            mLivePriceTv.setText("￥" + liveHistoryResDto.getPrice());

            mLiveTimeTv.setText(DateUtil.formatMinute(liveHistoryResDto.getStartTime()));

            // A new listener is set on every bind through the final DTO it captures, so a reused
            // holder opens the live id of the message it now shows.
            mLiveRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches send the same LIVE_ID extra; only the target activity depends
                    // on which side the bubble is on.
                    if (isLeft) {
                        //进入看直播的页面
                        Intent intent = new Intent(context, LiveRoomListenerPerspectiveActivity.class);
                        intent.putExtra("LIVE_ID", liveHistoryResDto.getLiveId());
                        context.startActivity(intent);
                    } else {
                        //进入自己直播的页面

                        Intent intent = new Intent(context, LiveRoomAnchorPerspectiveActivity.class);
                        intent.putExtra("LIVE_ID", liveHistoryResDto.getLiveId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
