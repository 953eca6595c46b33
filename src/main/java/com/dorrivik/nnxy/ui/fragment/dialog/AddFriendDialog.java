/*
 * Dialog for sending a friend request. It shows the target's avatar, nickname, ID and a VIP badge,
 * and takes a remark and a verification message. Confirm closes the dialog and passes both texts
 * to the caller's listener; Cancel only closes it.
 */
package com.dorrivik.nnxy.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.utils.PicassoUtil;

/**
 * 加好友：备注和验证消息
 */
public class AddFriendDialog extends Dialog {

    /**
     * remark and content are the raw field texts and may be empty.
     */
    public interface OnConfirmListener {
        void onConfirm(String remark, String content);
    }

    public AddFriendDialog(Context context, String icon, String nickname, String vip, String userId, OnConfirmListener listener) {
        super(context);
        setContentView(R.layout.dialog_add_friend);
        PicassoUtil.setHeadImag(context, icon, findViewById(R.id.ivIcon));
        ((TextView) findViewById(R.id.tvNickname)).setText(nickname);
        ((TextView) findViewById(R.id.tvId)).setText("ID：" + userId);
        ImageView ivVip = findViewById(R.id.ivVip);
        // Codes "1", "2" and "3" pick their own badges; any other value gets the plain badge. vip
        // must be non-null, since a switch on a null String throws NullPointerException.
        switch (vip) {
            case "1":
                ivVip.setImageResource(R.drawable.ic_hy_nian);
                break;
            case "2":
                ivVip.setImageResource(R.drawable.ic_hy_yj);
                break;
            case "3":
                ivVip.setImageResource(R.drawable.ic_hy_linshi);
                break;
            default:
                ivVip.setImageResource(R.drawable.ic_hy_pt);
        }
        EditText etRemark = findViewById(R.id.etRemark);
        EditText etContent = findViewById(R.id.etContent);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener may open another
            // dialog.
            dismiss();
            listener.onConfirm(etRemark.getText().toString(), etContent.getText().toString());
        });
    }
}
