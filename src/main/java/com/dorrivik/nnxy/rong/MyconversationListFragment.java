/*
 * Conversation list fragment that swaps in its own adapter. The adapter binds each row as the
 * parent does. Then, for a gathered row of discussion conversations, it replaces the portrait with
 * the launcher icon.
 */
package com.dorrivik.nnxy.rong;

import android.content.Context;
import android.view.View;

import com.dorrivik.nnxy.R;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

/**
 * 列表页fragment
 */
public class MyconversationListFragment extends ConversationListFragment {
    /**
     * Returned when the parent fragment asks for its adapter, so the list uses the subclass below.
     */
    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new MyConversationListAdapter(context);
    }

    class MyConversationListAdapter extends ConversationListAdapter {

        public MyConversationListAdapter(Context context) {
            super(context);
        }

        @Override
        protected void bindView(View v, int position, UIConversation data) {
            // The parent binding runs first so that the portrait set below overrides it.
            super.bindView(v, position, data);

            // Only a row that is gathered and of type DISCUSSION gets the fixed avatar; every
            // other row keeps what the parent bound.
            if (data.getConversationGatherState()) {
                if (data.getConversationType() == Conversation.ConversationType.DISCUSSION) {
                    AsyncImageView portraitImageView = v.findViewById(R.id.rc_left);
                    // Passes no image source and gives the launcher icon as the resource for the
                    // rc_left portrait view.
                    portraitImageView.setAvatar(null, R.mipmap.ic_launcher);
                }
            }
        }
    }
}
