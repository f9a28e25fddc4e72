// Stands in for LeanCloud ChatKit's LCIMChatItemLocationHolder (not published): a chat row showing
// the text that names the shared place.
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.jalvevel.med.R;

public class LCIMChatItemLocationHolder extends LCIMChatItemHolder {

    protected TextView contentView;

    public LCIMChatItemLocationHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(View.inflate(getContext(), R.layout.lcim_chat_item_location_layout, null));
        contentView = (TextView) itemView.findViewById(R.id.chat_item_location_tv);
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        contentView.setText(o instanceof AVIMTypedMessage ? ((AVIMTypedMessage) o).getText() : "");
    }
}
