/*
 * Wraps a list of MainMenuTagResDto in a public field, storing the given reference rather than a
 * copy.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.util.List;

public class AddedLabelEvent {
    public List<MainMenuTagResDto> dataList;
    public AddedLabelEvent(List<MainMenuTagResDto> dataList) {
        this.dataList = dataList;
    }
}
