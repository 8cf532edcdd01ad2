/*
 * Covers UserInfoActivity for user 1: the profile loaded from the stub server, the sex changed
 * through a choice dialog, and a new avatar taken from the album. Robolectric's ShadowActivity
 * plays the album and crop screens, recording each startActivityForResult intent and feeding
 * results back. The test writes the crop's output file itself, and the upload is then seen on the
 * server and in UserSession.
 */
package com.pelbetra.huiaj.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.ServerRule;
import stubserver.StubServer;

/** User info: the server's profile shown, a field edited, a new avatar picked, cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void editsTheSexAndUploadsAnAvatarFromTheAlbum() throws Exception {
        ServerRule.signIn(1);
        // The phone's storage is mounted, as the camera and crop screens need.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView sex = activity.findViewById(R.id.user_sex_text);
        // The sex label reads 男 only after the profile has come from the server.
        ServerRule.await(() -> "男".equals(sex.getText().toString()));
        assertEquals("张三", ((TextView) activity.findViewById(R.id.user_nickname)).getText().toString());

        ClickUtils.resetClickTime();
        activity.findViewById(R.id.user_sex_layout).performClick();
        // Row 1 of the sex dialog stores sex "0" on the server.
        pick(1);
        ServerRule.await(() -> "0".equals(StubServer.user("1").get("sex").getAsString()));

        // The album hands back a picture, the crop screen writes its square copy to EXTRA_OUTPUT.
        File picture = new File(activity.getCacheDir(), "pick.png");
        // The picture is a real PNG copied from the stub resources, so the screen has an actual
        // image file to work with.
        Files.write(picture.toPath(), Files.readAllBytes(Paths.get("stubs/server/placeholder.png")));
        ClickUtils.resetClickTime();
        activity.findViewById(R.id.user_head_portrait_layout).performClick();
        // Row 1 of the avatar dialog is the album route, which starts a chooser for a result.
        pick(1);
        ShadowActivity shadow = shadowOf(activity);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Whatever path the crop intent names in EXTRA_OUTPUT, the test fills it itself before
        // returning RESULT_OK.
        Files.write(Paths.get(output.getPath()), Files.readAllBytes(picture.toPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());

        // The stub server names the upload head/upload1.jpg; the session is awaited on its own as
        // well.
        ServerRule.await(() -> "head/upload1.jpg".equals(StubServer.user("1").get("userHead").getAsString()));
        ServerRule.await(() -> "head/upload1.jpg".equals(UserSession.getHeadImg()));
    }

    /** Taps row position of the choice dialog on top. */
    private static void pick(int position) {
        // performItemClick passes null for the view and the position as both position and id.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        list.performItemClick(null, position, position);
    }
}
