/*
 * BaseQuickAdapter over poster URLs. Every row loads its URL with Glide into iv_poster and shows
 * the same invite code in tv_item_code. setInviteInfo stores that code and rebinds all rows.
 */
package com.ralbenex.shoppingguide.page.personal.invite.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1336983.R;

import java.util.List;

/** The invite posters, by image URL, each with the invite code below it. */
public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String inviteCode;

    public InviteAdapter(@Nullable List<String> data) {
        super(R.layout.item_invite_poster, data);
    }

    /** The items show the code; the download address is for the card's QR code, not for them. */
    public void setInviteInfo(String downloadAddress, String inviteCode) {
        this.inviteCode = inviteCode;
        // A full refresh is needed because the code is shared by every row rather than held per
        // item.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView poster = helper.getView(R.id.iv_poster);
        Glide.with(poster.getContext()).load(item).into(poster);
        // inviteCode stays null until setInviteInfo is called.
        helper.setText(R.id.tv_item_code, inviteCode);
    }
}
