/*
 * Checks NormalDialog as built through its Builder on a bare Robolectric activity. With two
 * buttons, each tap reaches its listener with the matching which value and the dialog stays up.
 * With one button and a null listener, the right button is gone and a tap on the left one closes
 * the dialog.
 */
package com.pelbetra.huiaj.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The confirm dialog that most jobs ask through: each button reaches its own listener. */
@RunWith(RobolectricTestRunner.class)
public class NormalDialogTest {

    @Test
    public void buttonsReachTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records the which argument of every click, in order.
        final List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener record = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
            }
        };
        NormalDialog dialog = new NormalDialog.Builder(activity).setMessage("清空历史记录")
                .setLeftButton("取消", record).setRightButton("确认", record).create();
        dialog.show();
        assertEquals("清空历史记录", ((TextView) dialog.findViewById(R.id.tv_normal_dialog_message)).getText().toString());

        // Right is tapped first, so clicks[0] must be BUTTON_POSITIVE from the right button and
        // clicks[1] BUTTON_NEGATIVE from the left.
        dialog.findViewById(R.id.tv_normal_dialog_right).performClick();
        dialog.findViewById(R.id.tv_normal_dialog_left).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) clicks.get(1));
        // The listeners decide when to close; they did not, so the dialog stays up.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void lonelyButtonWithoutListenerCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NormalDialog dialog = new NormalDialog.Builder(activity).setMessage("小区开通后才能填写哦")
                .setLeftButton("好的", null).create();
        dialog.show();
        // Only the left button was set, so the right one is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_normal_dialog_right).getVisibility());

        // With a null listener, the left button dismisses the dialog itself.
        dialog.findViewById(R.id.tv_normal_dialog_left).performClick();
        assertFalse(dialog.isShowing());
    }
}
