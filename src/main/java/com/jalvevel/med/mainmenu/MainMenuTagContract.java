/*
 * Defines the view and presenter roles for choosing tags: the presenter moves tags between a
 * chosen and an unchosen list and submits them, and the view displays those lists, pages and
 * messages.
 */
package com.jalvevel.med.mainmenu;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;

import java.util.ArrayList;

public interface MainMenuTagContract {

    /**
     * Display side, given whole lists to show rather than single changes.
     */
    interface TagView extends BaseView<TagPresenter> {

        void showChosenTags(ArrayList<MainMenuTagResDto> selectedTags);
        void showUnChosenTags(ArrayList<MainMenuTagResDto> unselectedTags);
        void showLastPage();
        void showCompletePage(ArrayList<MainMenuTagResDto> selectedTags);
        void showErrorMsg(String msg);
        void showErrorPage();
        void showDeleteLabelPage(Integer position);

    }

    /**
     * Positions passed to these methods index the chosen-tag list, whose leading entries are the
     * fixed initial tags.
     */
    interface TagPresenter extends BaseCallback {

        void onTagChosen(Integer position, MainMenuTagResDto tag);
        void loadTags(ArrayList<MainMenuTagResDto> tags, ArrayList<MainMenuTagResDto> initialList);
        void onSubmitClick(View submitView);

        int getTagVisibility(Integer position);

        boolean isTagRemovable(Integer position);

        void onTagRemoved(Integer position, MainMenuTagResDto labelDto);

        void onCompleteClick();
    }
}
