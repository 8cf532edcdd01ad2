/*
 * Checks the customer-service entry points for a signed-in user. Both the mine tab of MainActivity
 * and the network help screen must start UdeskChatActivity. Each must also record a request in
 * UdeskSDKManager that carries the user's id, name and phone, and the built chat screen must show
 * that name and phone. When logged out, the same tap on the mine tab starts LoginActivity and
 * records no request.
 */
package com.pelbetra.huiaj.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.settle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.main.NetworkSloveActivity;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.udesk.UdeskSDKManager;
import cn.udesk.activity.UdeskChatActivity;
import stubserver.ServerRule;

/** Customer service: the Udesk chat stand-in opens for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theChatOpensWithTheUserFromTheMineTabAndNetworkHelp() throws Exception {
        ServerRule.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = mineTab(main);
        mine.getView().findViewById(R.id.delivery_service_layout).performClick();
        settle();
        // The newest started intent is used, and the newest recorded request must describe user
        // "1".
        assertChatFor(lastStarted(main), "id=1 name=张三 phone=13800138000", "张三 13800138000");

        NetworkSloveActivity help = Robolectric.buildActivity(NetworkSloveActivity.class).setup().get();
        help.findViewById(R.id.tv_network_slove_add).performClick();
        assertChatFor(shadowOf(help).getNextStartedActivity(), "id=1 name=张三 phone=13800138000", "张三 13800138000");
        // The help screen finishes after starting the chat.
        assertTrue(help.isFinishing());
    }

    @Test
    public void loggedOutTheMineTabAsksForLoginFirst() throws Exception {
        // The request count before the tap is compared with the count after it, showing that no
        // request was recorded.
        int before = UdeskSDKManager.getInstance().requests().size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = mineTab(main);
        mine.getView().findViewById(R.id.delivery_service_layout).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), lastStarted(main).getComponent().getClassName());
        assertEquals(before, UdeskSDKManager.getInstance().requests().size());
    }

    private static void assertChatFor(Intent chat, String request, String shown) {
        assertEquals(UdeskChatActivity.class.getName(), chat.getComponent().getClassName());
        List<String> requests = UdeskSDKManager.getInstance().requests();
        // Requests are read newest-last, so only the last one is compared.
        assertEquals(request, requests.get(requests.size() - 1));
        UdeskChatActivity screen = Robolectric.buildActivity(UdeskChatActivity.class, chat).setup().get();
        // The chat screen's text is the first child of its content root.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains(shown));
    }

    private static Fragment mineTab(MainActivity main) throws InterruptedException {
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("3");
    }

    /** The activity started last (the main screen starts none of its own here). */
    private static Intent lastStarted(MainActivity main) {
        Intent last = null;
        // Drains the queue of started intents and keeps the last one; the result is null when
        // nothing was started.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }
}
