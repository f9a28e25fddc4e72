/*
 * Mirrors a FoldTextView's expand state onto one feed item: the static create method wraps the
 * item, and every onExpandChanged callback copies the given boolean into it with setExpand.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.view.FoldTextView;

final class AttentionSimilarExpandListenerB implements FoldTextView.FoldTextExpandListener {

    private final AttentionSimilarToWeiboResDto dto;

    private AttentionSimilarExpandListenerB(AttentionSimilarToWeiboResDto dto) {
        this.dto=dto;
    }

    static FoldTextView.FoldTextExpandListener create(AttentionSimilarToWeiboResDto dto){
        return new AttentionSimilarExpandListenerB(dto);
    }

    @Override
    public void onExpandChanged(boolean isExpandable) {
        dto.setExpand(isExpandable);
    }
}
