// Stand-in for Udesk's chat screen (Udesk is not served): one plain screen naming the user; no agent answers.
package cn.udesk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The customer service chat screen. */
public class UdeskChatActivity extends Activity {

    public static final String EXTRA_NAME = "udesk.name";
    public static final String EXTRA_PHONE = "udesk.phone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("在线客服\n" + getIntent().getStringExtra(EXTRA_NAME) + " "
                + getIntent().getStringExtra(EXTRA_PHONE) + "\n客服暂时不在线，请稍后再试");
        setContentView(text);
    }
}
