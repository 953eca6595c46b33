// Stand-in for the RongCloud IM kit (not served by the registry): the conversation screen's body,
// the messages sent on this device, a text input with send, and the extension panel.
package io.rong.imkit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String targetId = getArguments().getString("targetId");
        // Every conversation is treated as private here, while the kit takes the type from the
        // conversation's URI.
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(getArguments().getString("title"));
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);

        LinearLayout messages = new LinearLayout(getContext());
        messages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Only texts sent from this device in this process are shown, and nothing from the other
        // side ever arrives; the kit also receives messages.
        for (String text : RongIMClient.getInstance().getTexts(type, targetId)) {
            addText(messages, text);
        }

        LinearLayout inputBar = new LinearLayout(getContext());
        EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!text.isEmpty()) {
                RongIMClient.getInstance().sendTextMessage(type, targetId, text);
                addText(messages, text);
                input.setText("");
            }
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar);
        root.addView(new RongExtension(getContext(), this, type));
        return root;
    }

    private void addText(LinearLayout messages, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 12, 24, 12);
        messages.addView(view);
    }
}
