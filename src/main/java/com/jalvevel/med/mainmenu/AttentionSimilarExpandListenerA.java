/*
 * Keeps a feed item's expand flag in step with a FoldTextView: create wraps the item in a new
 * listener, and each onExpandChanged call stores the reported boolean on it through setExpand.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.view.FoldTextView;

final class AttentionSimilarExpandListenerA implements FoldTextView.FoldTextExpandListener {

    private final AttentionSimilarToWeiboResDto dto;

    private AttentionSimilarExpandListenerA(AttentionSimilarToWeiboResDto dto) {
        this.dto=dto;
    }

    static FoldTextView.FoldTextExpandListener create(AttentionSimilarToWeiboResDto dto){
        return new AttentionSimilarExpandListenerA(dto);
    }

    @Override
    public void onExpandChanged(boolean isExpandable) {
        dto.setExpand(isExpandable);
    }
}
