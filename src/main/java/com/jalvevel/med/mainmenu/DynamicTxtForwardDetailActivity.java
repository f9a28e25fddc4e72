/*
 * Shows the screen for forwarding a feed item: the item arrives in the intent under
 * "FORWARD_CONTENT" and goes to a DynamicTxtForwardDetailFragment, which is reused if the fragment
 * manager restored one. A ForwardPresenter is wired to that fragment. Tapping the right-side "发送"
 * text sends nothing itself; it posts a ForwardClickEvent that the registered fragment turns into
 * the submit call.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.ForwardClickEvent;
import com.jalvevel.med.utils.FragmentUtil;

import org.greenrobot.eventbus.EventBus;

//动态界面转发文章界面
public class DynamicTxtForwardDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_txt_forward_detail);

        setBackBtn();
        setBarTitle("转发");
        setRightTxt("发送");

        AttentionSimilarToWeiboResDto forwardContent = getIntent()
                .getParcelableExtra("FORWARD_CONTENT");
        DynamicTxtForwardDetailFragment fragment = (DynamicTxtForwardDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.forward_detail_container);
        // After recreation the fragment manager has already restored the fragment, so adding
        // another here would stack a second copy in the same container.
        if (fragment == null) {
            fragment = DynamicTxtForwardDetailFragment.newInstance(forwardContent);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment,
                    R.id.forward_detail_container);
        }
        // A new presenter is built on every onCreate, including when the fragment was restored
        // rather than newly created.
        new ForwardPresenter(fragment, MainMenuRepository3.getInstance(), this);
    }

    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        // The activity holds no reference to the fragment; the EventBus delivers this event to the
        // fragment's onEvent.
        EventBus.getDefault().post(new ForwardClickEvent());
    }
}
