/*
 * Renders the home conversation list's entries of the "system" type with the app's own row layout
 * and a fixed title. newView inflates the layout once per row and caches its child views in a
 * ViewHolder stored as the view's tag. bindView lets the parent provider fill the row, then reads
 * that tag back and replaces the title. The summary, title and portrait lookups pass straight
 * through to the parent provider.
 */
package com.dorrivik.nnxy.rong;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.nnxy.R;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imkit.widget.provider.SystemConversationProvider;

/**
 * 首页会话列表系统会话设置
 */
@ConversationProviderTag(
    conversationType = "system",
    portraitPosition = 1
)
public class CustomSystemConversationProvider extends SystemConversationProvider {

    /**
     * Inflating with a null parent means the root's layout params are not resolved against the
     * list. The holder set as the tag is what bindView later casts back, so the tag must stay this
     * ViewHolder type.
     */
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_conversation_provider, null);
        ViewHolder holder = new ViewHolder();
        holder.title = view.findViewById(R.id.rc_conversation_title);
        holder.time = view.findViewById(R.id.rc_conversation_time);
        holder.content = view.findViewById(R.id.rc_conversation_content);
        holder.notificationBlockImage = view.findViewById(R.id.rc_conversation_msg_block);
        holder.readStatus = view.findViewById(R.id.rc_conversation_status);
        view.setTag(holder);
        return view;
    }

    public void bindView(View view, int position, UIConversation conversation) {
        // The parent binds first so that the fixed title written below comes last and is the text
        // left on screen.
        super.bindView(view, position, conversation);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText("系统通知");
    }

    public Spannable getSummary(UIConversation data) {
        return super.getSummary(data);
    }

    @Override
    public String getTitle(String userId) {
        return super.getTitle(userId);
    }

    @Override
    public Uri getPortraitUri(String userId) {
        return super.getPortraitUri(userId);
    }

    /**
     * Reuses the parent holder's fields (title, time, content, block image, read status) that
     * newView fills.
     */
    class ViewHolder extends PrivateConversationProvider.ViewHolder{
        View customView;
    }


}
