/*
 * Shows a list dialog built from a string array, with an optional title, and hands the tapped
 * entry to a listener before closing. The constructors only store their inputs and get an
 * inflater. Views are looked up, and the adapter and click handler attached, in onCreate. The
 * inner adapter reads the same array the dialog holds, so that array sets both the row count and
 * the value passed back.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 数组选择弹出框
 */
public class ArrayChoiceDialog extends BaseDialog {

    private Context context;
    private String[] items;
    private ArrayChoiceDialog.ItemSelectListener listener;
    private LayoutInflater inflater;
    private ListView listView;
    private TextView titleView;

    /**
     * Defaults to empty so the three-argument constructor gives a dialog with no title; onCreate
     * treats exactly "" as no title.
     */
    private String title = "";

    public ArrayChoiceDialog(Context context, String[] items, ArrayChoiceDialog.ItemSelectListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayChoiceDialog(Context context, String[] items, String title, ArrayChoiceDialog.ItemSelectListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.items = items;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.userinfro_dialog);

        listView = (ListView) findViewById(R.id.dialog_content);
        titleView = (TextView) findViewById(R.id.dialog_title);

        ArrayChoiceDialog.StringArrayAdapter adapter = new ArrayChoiceDialog.StringArrayAdapter();
        listView.setAdapter(adapter);

        // Only an exact empty string hides the title view; any other value is shown.
        if (!"".equals(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The listener is called without a null check, so one must be supplied; position
                // indexes straight into items, matching getItemId, and the dialog closes only
                // after the callback returns.
                listener.onItemSelected(items[position], position);
                dismiss();
            }
        });
    }

    class StringArrayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every row is inflated anew on each getView call.
            View view = inflater.inflate(R.layout.userinfo_dialog_item, parent, false);

            TextView item_name = (TextView) view.findViewById(R.id.item_name);
            item_name.setText(items[position]);

            return view;
        }
    }

    /**
     * Receives both the chosen string and its index in the array.
     */
    public interface ItemSelectListener {
        void onItemSelected(String item, int position);
    }

}
