/*
 * Binds the global search page. It has five result sections (users, users2, lives, medinfos and
 * edas), each shown as a card with a "more" label, plus a layout and a recycler view. When a
 * presenter change, a result change or a full refresh is pending, executeBindings() pulls the five
 * lists out of the result and asks the presenter for a visibility value for every card and every
 * label. Each "more" label has its own listener id, and _internalCallbackOnClick(int, View) opens
 * the matching list page with the keyword held at click time.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainSearchContract.MainSearchPresenter;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchResultDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class FragmentMainSearchGlobalBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
   @Nullable
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   @Nullable
   private String keyword;
   @Nullable
   private MainSearchResultDto searchResult;
   @Nullable
   private MainSearchPresenter presenter;
   /**
    * Bits: 1 for presenter, 2 for keyword, 4 for search result, 8 for a full refresh. Mask 13
    * covers bits 1, 4 and 8; bit 2 is in no mask, so the keyword only matters at click time.
    */
   private long dirtyFlags;
   @NonNull
   public final SynExceptionLayout synExceptionLayout;
   @NonNull
   private final CardView userCard;
   @NonNull
   private final TextView edaMoreTv;
   @NonNull
   private final TextView userMoreTv;
   @NonNull
   private final CardView user2Card;
   @NonNull
   private final TextView user2MoreTv;
   @NonNull
   private final CardView courseCard;
   @NonNull
   private final TextView courseMoreTv;
   @NonNull
   private final CardView medicineCard;
   @NonNull
   private final TextView medicineMoreTv;
   @NonNull
   private final CardView edaCard;
   @NonNull
   public final LinearLayout courseLayout;
   @NonNull
   public final RecyclerView liveRecyclerView;
   @NonNull
   public final LinearLayout edaLayout;
   @NonNull
   public final RecyclerView edaRecyclerView;
   @NonNull
   public final LinearLayout medicineLayout;
   @NonNull
   public final RecyclerView medicineRecyclerView;
   @NonNull
   public final LinearLayout userLayout2;
   @NonNull
   public final RecyclerView user2RecyclerView;
   @NonNull
   public final LinearLayout userLayout;
   @NonNull
   public final RecyclerView userRecyclerView;
   @Nullable
   private final View.OnClickListener medicineMoreListener;
   @Nullable
   private final View.OnClickListener edaMoreListener;
   @Nullable
   private final View.OnClickListener user2MoreListener;
   @Nullable
   private final View.OnClickListener courseMoreListener;
   @Nullable
   private final View.OnClickListener userMoreListener;

   public FragmentMainSearchGlobalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      this.dirtyFlags = -1L;
      // 21 slots: 0 to 10 are the tagged root, cards and labels, whose tags are cleared below; 11
      // to 20 are the layouts and recycler views located by id.
      Object[] bindings = mapBindings(bindingComponent, root, 21, includes, viewsWithIds);
      this.synExceptionLayout = (SynExceptionLayout)bindings[0];
      this.synExceptionLayout.setTag((Object)null);
      this.userCard = (CardView)bindings[1];
      this.userCard.setTag((Object)null);
      this.edaMoreTv = (TextView)bindings[10];
      this.edaMoreTv.setTag((Object)null);
      this.userMoreTv = (TextView)bindings[2];
      this.userMoreTv.setTag((Object)null);
      this.user2Card = (CardView)bindings[3];
      this.user2Card.setTag((Object)null);
      this.user2MoreTv = (TextView)bindings[4];
      this.user2MoreTv.setTag((Object)null);
      this.courseCard = (CardView)bindings[5];
      this.courseCard.setTag((Object)null);
      this.courseMoreTv = (TextView)bindings[6];
      this.courseMoreTv.setTag((Object)null);
      this.medicineCard = (CardView)bindings[7];
      this.medicineCard.setTag((Object)null);
      this.medicineMoreTv = (TextView)bindings[8];
      this.medicineMoreTv.setTag((Object)null);
      this.edaCard = (CardView)bindings[9];
      this.edaCard.setTag((Object)null);
      this.courseLayout = (LinearLayout)bindings[15];
      this.liveRecyclerView = (RecyclerView)bindings[16];
      this.edaLayout = (LinearLayout)bindings[19];
      this.edaRecyclerView = (RecyclerView)bindings[20];
      this.medicineLayout = (LinearLayout)bindings[17];
      this.medicineRecyclerView = (RecyclerView)bindings[18];
      this.userLayout2 = (LinearLayout)bindings[13];
      this.user2RecyclerView = (RecyclerView)bindings[14];
      this.userLayout = (LinearLayout)bindings[11];
      this.userRecyclerView = (RecyclerView)bindings[12];
      setRootTag(root);
      // Ids 1-5 must match the cases in _internalCallbackOnClick(int, View). They are not numbered in field order.
      this.medicineMoreListener = new android.databinding.generated.callback.OnClickListener(this, 4);
      this.edaMoreListener = new android.databinding.generated.callback.OnClickListener(this, 5);
      this.user2MoreListener = new android.databinding.generated.callback.OnClickListener(this, 2);
      this.courseMoreListener = new android.databinding.generated.callback.OnClickListener(this, 3);
      this.userMoreListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      invalidateAll();
   }

   /**
    * Bit 8 passes both the 13 and the 8 masks, so the first pass computes every visibility and
    * attaches all five listeners.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   public void setPresenter(@Nullable MainSearchPresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }

   /**
    * Raises only bit 2, which executeBindings() ignores; each "more" tap reads this.keyword when
    * it fires.
    */
   public void setKeyword(@Nullable String keyword) {
      this.keyword = keyword;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(14);
      super.requestRebind();
   }

   /**
    * Bit 4 falls inside the 13 mask, so a new result recomputes the visibility of every card and
    * label.
    */
   public void setSearchResult(@Nullable MainSearchResultDto searchResult) {
      this.searchResult = searchResult;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(22);
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MainSearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Copies and clears the bits under the lock, so changes made during the pass schedule a new
      // one.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      List<MainSearchUserResDto> users2 = null;
      List<MainSearchMedicineResDto> medinfos = null;
      MainSearchPresenter presenter = this.presenter;
      // Every visibility defaults to 0, which is View.VISIBLE, so with no presenter set every card
      // and "more" label is shown, whatever the result holds.
      int moreCoursesVisibility = 0;
      int moreUsers2Visibility = 0;
      int moreMedicinesVisibility = 0;
      int medicinesVisibility = 0;
      int edasVisibility = 0;
      int coursesVisibility = 0;
      MainSearchResultDto searchResult = this.searchResult;
      int users2Visibility = 0;
      List<MainSearchEdaResDto> edas = null;
      List<MainSearchLiveResDto> lives = null;
      List<MainSearchUserResDto> users = null;
      int usersVisibility = 0;
      int moreUsersVisibility = 0;
      int moreEdasVisibility = 0;
      // Bit 1 also enters this block, so setting a presenter after the result recomputes all
      // visibilities through the new presenter.
      if((13L & dirtyFlags) != 0L) {
         // With a null result, all five lists stay null and are still passed to the presenter.
         if(searchResult != null) {
            medinfos = searchResult.getMedinfos();
            users2 = searchResult.getUsers2();
            edas = searchResult.getEdas();
            lives = searchResult.getLives();
            users = searchResult.getUsers();
         }

         // each presenter method returns a View visibility value
         if(presenter != null) {
            moreEdasVisibility = presenter.getMoreEdasVisibility(edas);
            edasVisibility = presenter.getEdasVisibility(edas);
            moreMedicinesVisibility = presenter.getMoreMedicinesVisibility(medinfos);
            medicinesVisibility = presenter.getMedicinesVisibility(medinfos);
            users2Visibility = presenter.getUsers2Visibility(users2);
            moreUsers2Visibility = presenter.getMoreUsers2Visibility(users2);
            usersVisibility = presenter.getUsersVisibility(users);
            moreUsersVisibility = presenter.getMoreUsersVisibility(users);
            coursesVisibility = presenter.getCoursesVisibility(lives);
            moreCoursesVisibility = presenter.getMoreCoursesVisibility(lives);
         }
      }

      // Only the cards and labels change visibility here; the layouts and recycler views in slots
      // 11 to 20 are not touched.
      if((13L & dirtyFlags) != 0L) {
         this.userCard.setVisibility(usersVisibility);
         this.edaMoreTv.setVisibility(moreEdasVisibility);
         this.userMoreTv.setVisibility(moreUsersVisibility);
         this.user2Card.setVisibility(users2Visibility);
         this.user2MoreTv.setVisibility(moreUsers2Visibility);
         this.courseCard.setVisibility(coursesVisibility);
         this.courseMoreTv.setVisibility(moreCoursesVisibility);
         this.medicineCard.setVisibility(medicinesVisibility);
         this.medicineMoreTv.setVisibility(moreMedicinesVisibility);
         this.edaCard.setVisibility(edasVisibility);
      }

      // The listeners carry no data, so they are attached once per full refresh rather than on
      // every change to the result.
      if((8L & dirtyFlags) != 0L) {
         this.edaMoreTv.setOnClickListener(this.edaMoreListener);
         this.userMoreTv.setOnClickListener(this.userMoreListener);
         this.user2MoreTv.setOnClickListener(this.user2MoreListener);
         this.courseMoreTv.setOnClickListener(this.courseMoreListener);
         this.medicineMoreTv.setOnClickListener(this.medicineMoreListener);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      String callbackKeyword;
      MainSearchPresenter callbackPresenter;
      boolean hasPresenter;
      switch(sourceId) {
      // Example: a tap on userMoreTv fires id 1 and calls showOtherUserListPage, while a tap on
      // user2MoreTv fires id 2 and calls showUserListPage.
      case 1:
         callbackKeyword = this.keyword;
         callbackPresenter = this.presenter;
         hasPresenter = callbackPresenter != null;
         if(hasPresenter) {
            callbackPresenter.showOtherUserListPage(callbackKeyword);
         }
         break;
      case 2:
         callbackKeyword = this.keyword;
         callbackPresenter = this.presenter;
         hasPresenter = callbackPresenter != null;
         if(hasPresenter) {
            callbackPresenter.showUserListPage(callbackKeyword);
         }
         break;
      // courseMoreTv fires id 3; the visibility of its card and label comes from the lives list.
      case 3:
         callbackKeyword = this.keyword;
         callbackPresenter = this.presenter;
         hasPresenter = callbackPresenter != null;
         if(hasPresenter) {
            callbackPresenter.showCourseListPage(callbackKeyword);
         }
         break;
      // medicineMoreTv fires id 4; the visibility of its card and label comes from the medinfos
      // list.
      case 4:
         callbackKeyword = this.keyword;
         callbackPresenter = this.presenter;
         hasPresenter = callbackPresenter != null;
         if(hasPresenter) {
            callbackPresenter.showMedInfoListPage(callbackKeyword);
         }
         break;
      // edaMoreTv fires id 5, the last case, so no break follows it.
      case 5:
         callbackKeyword = this.keyword;
         callbackPresenter = this.presenter;
         hasPresenter = callbackPresenter != null;
         if(hasPresenter) {
            callbackPresenter.showEdaListPage(callbackKeyword);
         }
      }

   }

   @NonNull
   public static FragmentMainSearchGlobalBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
      if(!"layout/fragment_main_search_global_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new FragmentMainSearchGlobalBinding(component, view);
      }
   }

   static {
      // Registers the ten section layouts and recycler views by id; these views are not tagged, so
      // the constructor leaves their tags alone.
      viewsWithIds.put(R.id.search_result_user_layout, 11);
      viewsWithIds.put(R.id.search_result_user_rv, 12);
      viewsWithIds.put(R.id.search_result_user2_layout, 13);
      viewsWithIds.put(R.id.search_result_user2_rv, 14);
      viewsWithIds.put(R.id.search_result_course_layout, 15);
      viewsWithIds.put(R.id.search_result_course_rv, 16);
      viewsWithIds.put(R.id.search_result_medicine_layout, 17);
      viewsWithIds.put(R.id.search_result_medicine_rv, 18);
      viewsWithIds.put(R.id.search_result_eda_layout, 19);
      viewsWithIds.put(R.id.search_result_eda_rv, 20);
   }
}
