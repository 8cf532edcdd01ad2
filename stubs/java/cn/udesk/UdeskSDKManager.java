// Stand-in for the Udesk customer service SDK (Udesk is not served): records each chat request and
// opens one plain chat screen (UdeskChatActivity); no agent answers.
package cn.udesk;

import android.content.Context;
import android.content.Intent;

import cn.udesk.activity.UdeskChatActivity;

import java.util.ArrayList;
import java.util.List;

/** Opens a customer service chat for a user. */
public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private final List<String> requests = new ArrayList<>();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    /** Records the request and shows the chat screen for the user. */
    public void entryChat(Context context, String userId, String name, String phone) {
        synchronized (this) {
            requests.add("id=" + userId + " name=" + name + " phone=" + phone);
        }
        Intent intent = new Intent(context, UdeskChatActivity.class)
                .putExtra(UdeskChatActivity.EXTRA_NAME, name)
                .putExtra(UdeskChatActivity.EXTRA_PHONE, phone);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The chat requests so far, oldest first: user id, name and phone of each. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }
}
