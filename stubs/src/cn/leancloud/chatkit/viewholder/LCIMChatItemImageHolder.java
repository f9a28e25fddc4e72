// Stands in for LeanCloud ChatKit's LCIMChatItemImageHolder (not published): a chat row showing the
// message image, from the local file when it is there, else from the file url.
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.bumptech.glide.Glide;
import com.jalvevel.med.R;

import java.io.File;

public class LCIMChatItemImageHolder extends LCIMChatItemHolder {

    protected ImageView contentView;

    public LCIMChatItemImageHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(View.inflate(getContext(), R.layout.lcim_chat_item_image_layout, null));
        contentView = (ImageView) itemView.findViewById(R.id.chat_item_image_view);
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        contentView.setImageDrawable(null);
        if (o instanceof AVIMImageMessage) {
            AVIMImageMessage image = (AVIMImageMessage) o;
            String local = image.getLocalFilePath();
            if (local != null && new File(local).exists()) {
                Glide.with(getContext()).load(new File(local)).into(contentView);
            } else {
                Glide.with(getContext()).load(image.getFileUrl()).into(contentView);
            }
        }
    }
}
