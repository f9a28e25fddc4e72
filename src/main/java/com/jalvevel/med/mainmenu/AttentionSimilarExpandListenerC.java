/*
 * Ties one feed item to a FoldTextView's expand events: create returns a listener holding the
 * item, and onExpandChanged writes each reported expanded or collapsed value onto it via
 * setExpand.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.view.FoldTextView;

final class AttentionSimilarExpandListenerC implements FoldTextView.FoldTextExpandListener {

    private final AttentionSimilarToWeiboResDto dto;

    private AttentionSimilarExpandListenerC(AttentionSimilarToWeiboResDto dto) {
        this.dto=dto;
    }

    static FoldTextView.FoldTextExpandListener create(AttentionSimilarToWeiboResDto dto){
        return new AttentionSimilarExpandListenerC(dto);
    }

    @Override
    public void onExpandChanged(boolean isExpandable) {
        dto.setExpand(isExpandable);
    }
}
