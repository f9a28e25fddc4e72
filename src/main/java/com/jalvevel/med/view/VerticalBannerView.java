/*
 * A FrameLayout container for the vertically scrolling headline bar; it adds nothing beyond the
 * framework constructors.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Description : 竖直滚动的头条栏, BannerAdapter为它创建条目视图
 */
public class VerticalBannerView extends FrameLayout {

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
