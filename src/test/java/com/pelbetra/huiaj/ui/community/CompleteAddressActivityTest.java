package com.pelbetra.huiaj.ui.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.text;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Screens;
import stubserver.ServerRule;
import stubserver.StubServer;

/** Completing the delivery address: the stored one read back, a building picked, saved. */
@RunWith(RobolectricTestRunner.class)
public class CompleteAddressActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void storedAddressIsShownAndTheNewBuildingIsSaved() throws Exception {
        ServerRule.signIn(1);
        // Orders still on their way lock the address: user 1's are delivered first.
        synchronized (StubServer.class) {
            for (JsonElement order : StubServer.state().getAsJsonArray("orders")) {
                if (order.getAsJsonObject().get("userId").getAsInt() == 1) {
                    order.getAsJsonObject().addProperty("status", 4);
                }
            }
        }
        CompleteAddressActivity activity = Robolectric.buildActivity(CompleteAddressActivity.class).setup().get();
        TextView address = (TextView) activity.findViewById(R.id.edittext_addresss);
        TextView receiver = (TextView) activity.findViewById(R.id.et_recvier);
        ServerRule.await(() -> "A栋2单元".equals(address.getText().toString()));
        // The screen's other reads (orders, the community, its buildings) are in before the user types.
        ServerRule.awaitQuiet();
        assertEquals("3层", text(activity, R.id.tv_floor));
        assertEquals("502", text(activity, R.id.tv_house_num));
        assertEquals("张三", receiver.getText().toString());
        assertEquals("阳光花园", text(activity, R.id.tv_community_name));

        // No receiver: the save asks for the missing information.
        tap(activity, R.id.delete_receiver_image);
        tap(activity, R.id.ensure_save_address);
        ServerRule.await(() -> "请将信息补充完全".equals(Screens.toast()));

        receiver.setText("李雷");
        // The building tree arrives after the community's status: tap the row until the picker opens.
        ServerRule.await(() -> {
            tap(activity, R.id.rl_user_address);
            return activity.findViewById(R.id.topbar_right) != null;
        });
        tap(activity, R.id.topbar_right);
        assertEquals("已选择：A栋1单元", text(activity, R.id.topbar_title));
        assertEquals("完成", text(activity, R.id.topbar_right));
        tap(activity, R.id.topbar_right);
        assertEquals("A栋1单元", address.getText().toString());

        tap(activity, R.id.ensure_save_address);
        assertEquals("A栋1单元3层502", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_dialog_right).performClick();
        ServerRule.await(activity::isFinishing);
        assertEquals("保存成功！", SelectCommunityActivityTest.toastText());

        JsonObject user = StubServer.user("1");
        assertEquals("A栋1单元;3;502", user.get("address").getAsString());
        assertEquals("李雷", user.get("receiver").getAsString());
        assertEquals("深圳市南山区阳光花园A栋1单元3层502号", user.get("shippingAddress").getAsString());
        assertEquals("A栋;1单元;3层;502号", UserSession.getAddressSplit());
    }

    /** A tap as a user makes it: past the screen's fast-click guard and ButterKnife's one-tap-a-frame. */
    private static void tap(CompleteAddressActivity activity, int id) {
        ClickUtils.resetClickTime();
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
