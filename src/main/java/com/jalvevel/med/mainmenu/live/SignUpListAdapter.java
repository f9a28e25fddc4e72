/*
 * Shows sign-up entries in a RecyclerView through data binding. Each row is inflated from the
 * sign-up item layout. On bind, the row's binding receives the position, the shared presenter and
 * that position's sign-up entry, which gives the layout access to the presenter. setSignUpList
 * swaps in a whole new list and redraws every row.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.LiveRoomSignUpItemBinding;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomSignUpNumResDto;

import java.util.List;

public class SignUpListAdapter extends RecyclerView.Adapter<SignUpListAdapter.SignUpViewHolder> {

    private Context context;
    private SignUpListContract.SignUpListPresenter presenter;
    /**
     * Null until setSignUpList is first called, and getItemCount then reports zero. The caller's
     * list object is kept as is, not copied.
     */
    private List<LiveRoomSignUpNumResDto> signUpList;

    public SignUpListAdapter(SignUpListContract.SignUpListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    public void setSignUpList(List<LiveRoomSignUpNumResDto> signUpList) {
        this.signUpList = signUpList;
        // A full data-set change is signalled because the replacement list may differ at any
        // position.
        notifyDataSetChanged();
    }

    @Override
    public SignUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to the parent here because the RecyclerView attaches it when the
        // row is shown.
        LiveRoomSignUpItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_live_room_sign_up_item, parent, false);
        SignUpViewHolder viewHolder = new SignUpViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SignUpViewHolder holder, int position) {
        // setFocus is given the row position, not a follow state.
        holder.getBinding().setFocus(position);
        holder.getBinding().setPresenter(presenter);
        holder.getBinding().setSignUpInfo(signUpList.get(position));
        // Forces the bindings to apply immediately, so a recycled row does not show the old entry
        // for a frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return signUpList == null ? 0 : signUpList.size();
    }

    class SignUpViewHolder extends RecyclerView.ViewHolder {

        LiveRoomSignUpItemBinding binding;

        public SignUpViewHolder(LiveRoomSignUpItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LiveRoomSignUpItemBinding getBinding() {
            return binding;
        }
    }
}
