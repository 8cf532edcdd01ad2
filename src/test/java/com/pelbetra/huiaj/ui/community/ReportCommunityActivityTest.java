/*
 * Robolectric test that opens SelectCommunityActivity and taps the last row of its community list
 * to reach ReportCommunityActivity. It then works the report form: an empty submit, picking an
 * area in the picker, typing a name, and confirming the success dialog, which starts MainActivity.
 * The sent report is read back from the last entry of StubServer's communityReports array. The
 * click helper finds a button without an id by its visible text.
 */
package com.pelbetra.huiaj.ui.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.ServerRule;
import stubserver.StubServer;

/** Reporting a community not yet served, from the community list's footer. */
@RunWith(RobolectricTestRunner.class)
public class ReportCommunityActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void areaAndNameAreReportedThenTheMainScreenOpens() throws Exception {
        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity.class).setup().get();
        RecyclerView list = ((EasyRecyclerView) select.findViewById(R.id.rv_community_select)).getRecyclerView();
        SelectCommunityActivityTest.names(list);
        // The last child of the list is the row that starts the report screen; the shadow records
        // the intent instead of launching it.
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(ReportCommunityActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is passed on, so the report screen gets whatever extras the list put
        // into it.
        ReportCommunityActivity report = Robolectric.buildActivity(ReportCommunityActivity.class, next).setup().get();
        // The progress wheel going hidden marks the end of the screen's startup load, before any
        // tap is made.
        ServerRule.await(() -> !report.findViewById(R.id.progress_wheel).isShown());
        // Nothing chosen yet: the area is asked for first.
        report.findViewById(R.id.but_report_community).performClick();
        assertEquals("请选择小区地址", SelectCommunityActivityTest.toastText());
        // Idling runs the main-thread work queued by the first submit before the picker is opened.
        shadowOf(Looper.getMainLooper()).idle();

        report.findViewById(R.id.rl_select_loaction).performClick();
        // Confirming without moving the picker keeps its initial selection, which the next
        // assertion expects to show as three dash-joined names.
        click(report, "确定");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省-深圳市-南山区", ((TextView) report.findViewById(R.id.community_location)).getText().toString());
        ((TextView) report.findViewById(R.id.tv_community_name)).setText("碧水湾");
        report.findViewById(R.id.but_report_community).performClick();
        ServerRule.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_message) != null);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_message);
        assertEquals("申请成功\n我们将会第一时间通知您进行预约！", message.getText().toString());

        JsonArray reports = StubServer.state().getAsJsonArray("communityReports");
        JsonObject sent = reports.get(reports.size() - 1).getAsJsonObject();
        // The area is sent as the same three names joined without dashes, and the typed community
        // name goes in villageCode.
        assertEquals("广东省深圳市南山区", sent.get("area").getAsString());
        assertEquals("碧水湾", sent.get("villageCode").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_left).performClick();
        Intent main = shadowOf(report).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The left dialog button starts MainActivity with the extra result set to ReportSuccess.
        assertEquals("ReportSuccess", main.getStringExtra("result"));
    }

    /** Taps the view showing text (the picker's buttons have no id). */
    private static void click(ReportCommunityActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches text containing the given string, ignoring case, so the
        // first match is tapped; if nothing matches, get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }
}
