/*
 * Binds one friend row with a two-digit rank built from the adapter position, a circular avatar
 * loaded through ToolsImage with a default image resource, and the nickname or empty text.
 */
package com.dalverix.my.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalverix.common.model.bean.FriendsBean;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.ui.CircleImageView;
import com.dalverix.my.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyFriendsListAdapter extends BaseQuickAdapter<FriendsBean, BaseViewHolder> {

    /**
     * Holds the constructor's context, which is passed to ToolsImage when loading each avatar.
     */
    private Context mContext;
    public MyFriendsListAdapter(int layoutResId, @Nullable List<FriendsBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsBean item) {
        // Positions 0 to 8 get a leading zero, showing 01 to 09. Position 9 shows 10, and later
        // positions show their number unpadded.
        if (helper.getAdapterPosition() < 9) {
            helper.setText(R.id.tv_item_my_friends_num,"0"+(helper.getAdapterPosition() + 1));
        } else {
            helper.setText(R.id.tv_item_my_friends_num,""+(helper.getAdapterPosition() + 1));
        }
        CircleImageView iv = helper.getView(R.id.cv_item_my_friends_face_photo);
        ToolsImage.loadCircularImage(mContext, item.getAvatar(), iv, R.mipmap.icon_default_face_photo);
        // An empty or null nickname writes empty text, so a recycled row does not keep the
        // previous name.
        if (TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.tv_item_my_friends_name,"");
        } else {
            helper.setText(R.id.tv_item_my_friends_name, item.getNickname());
        }
    }
}
