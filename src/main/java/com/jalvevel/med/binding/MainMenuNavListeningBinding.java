/*
 * Binds the listening menu, a layout of four cards that each open a detail page. The constructor
 * takes the root layout, the four cards and seven text views from the bindings array and creates
 * four click listeners numbered 1 to 4. setFragment stores the MainMenuNavListeningFragment, and
 * executeBindings attaches all four listeners on a full rebind. A tap comes back through
 * _internalCallbackOnClick, which turns the listener number into a value and passes it to the
 * fragment's openDetailPage.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainMenuNavListeningFragment;

public class MainMenuNavListeningBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView listeningTime10HintTv;
    @NonNull
    public final TextView listeningTime10Tv;
    @NonNull
    public final TextView listeningTime20HintTv;
    @NonNull
    public final TextView listeningTime20Tv;
    @NonNull
    public final TextView listeningTime30HintTv;
    @NonNull
    public final TextView listeningTime30Tv;
    @NonNull
    public final TextView listeningTimeAllTv;
    @Nullable
    private final View.OnClickListener mClick10Listener;
    @Nullable
    private final View.OnClickListener mClick20Listener;
    @Nullable
    private final View.OnClickListener mClick30Listener;
    @Nullable
    private final View.OnClickListener mClickAllListener;
    /**
     * Read only when a card is tapped; while it is null, taps are ignored.
     */
    @Nullable
    private MainMenuNavListeningFragment mFragment;
    /**
     * Bit 1 marks a new fragment and bit 2 a full rebind; executeBindings acts only on bit 2.
     */
    private long mDirtyFlags;
    @NonNull
    private final CardView card10;
    @NonNull
    private final CardView card20;
    @NonNull
    private final CardView card30;
    @NonNull
    private final CardView cardAll;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seven text views are looked up by id into slots 5 to 11. The root and the four
        // cards, slots 0 to 4, are found by their binding tags.
        sViewsWithIds.put(R.id.listening_time_10_tv, 5);
        sViewsWithIds.put(R.id.listening_time_10_hint_tv, 6);
        sViewsWithIds.put(R.id.listening_time_20_tv, 7);
        sViewsWithIds.put(R.id.listening_time_20_hint_tv, 8);
        sViewsWithIds.put(R.id.listening_time_30_tv, 9);
        sViewsWithIds.put(R.id.listening_time_30_hint_tv, 10);
        sViewsWithIds.put(R.id.listening_time_all_tv, 11);
    }

    public MainMenuNavListeningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Twelve slots cover indexes 0 to 11, the highest used below.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.listeningTime10HintTv = (TextView) bindings[6];
        this.listeningTime10Tv = (TextView) bindings[5];
        this.listeningTime20HintTv = (TextView) bindings[8];
        this.listeningTime20Tv = (TextView) bindings[7];
        this.listeningTime30HintTv = (TextView) bindings[10];
        this.listeningTime30Tv = (TextView) bindings[9];
        this.listeningTimeAllTv = (TextView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.card10 = (CardView) bindings[1];
        this.card10.setTag(null);
        this.card20 = (CardView) bindings[2];
        this.card20.setTag(null);
        this.card30 = (CardView) bindings[3];
        this.card30.setTag(null);
        this.cardAll = (CardView) bindings[4];
        this.cardAll.setTag(null);
        setRootTag(root);
        // Each listener carries its own id, which _internalCallbackOnClick receives as i to tell
        // the cards apart. executeBindings gives card10 id 1, card20 id 2, card30 id 3 and cardAll
        // id 4.
        this.mClick10Listener = new OnClickListener(this, 1);
        this.mClick20Listener = new OnClickListener(this, 2);
        this.mClick30Listener = new OnClickListener(this, 3);
        this.mClickAllListener = new OnClickListener(this, 4);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone selects the block in executeBindings that attaches all four card
            // listeners.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 1 is outside mask 2, so a new fragment attaches nothing again. The listeners already in
     * place look the fragment up on each tap.
     */
    public void setFragment(@Nullable MainMenuNavListeningFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id, 72, that setVariable routes to this setter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setFragment((MainMenuNavListeningFragment) variable);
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
        // Taking and clearing the bits under the lock lets a bit set during this pass survive for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainMenuNavListeningFragment fragment = this.mFragment;
        // The four cards are wired together, so on any pass either all are attached or none are.
        if ((dirtyFlags & 2) != 0) {
            this.card10.setOnClickListener(this.mClick10Listener);
            this.card20.setOnClickListener(this.mClick20Listener);
            this.card30.setOnClickListener(this.mClick30Listener);
            this.cardAll.setOnClickListener(this.mClickAllListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z;
        // Maps the listener id to the value passed to openDetailPage: 1 gives 10, 2 gives 20, 3
        // gives 30 and 4 gives 100. For example, tapping cardAll sends id 4, which calls
        // openDetailPage(100).
        switch (i) {
            case 1:
                // Each case reads mFragment again, so a fragment set after binding is used, and a
                // null fragment makes the tap do nothing.
                MainMenuNavListeningFragment fragment = this.mFragment;
                if (fragment != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    fragment.openDetailPage(10);
                }
                break;
            case 2:
                fragment = this.mFragment;
                if (fragment != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    fragment.openDetailPage(20);
                }
                break;
            case 3:
                fragment = this.mFragment;
                if (fragment != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    fragment.openDetailPage(30);
                }
                break;
            case 4:
                fragment = this.mFragment;
                if (fragment != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    fragment.openDetailPage(100);
                }
                break;
            // Ids other than 1 to 4 do nothing.
            default:
        }
    }

    @NonNull
    public static MainMenuNavListeningBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_main_menu_nav_listening_0".equals(view.getTag())) {
            return new MainMenuNavListeningBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
