/*
 * Shows a titled list of strings and passes the tapped string to an optional listener, then
 * closes. The constructor stores its inputs and gets an inflater. onCreate inflates the layout,
 * sets the title and attaches an inner adapter that reads the same list field the constructor
 * stored. Unlike ArrayChoiceDialog, the title is always shown and the listener gets no position.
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

import java.util.List;

/**
 * 字符串弹出框
 */

public class StringListDialog extends BaseDialog {

    private Context context;
    private StringListDialog.StringSelectListener listener;
    private List<String> items;

    private LayoutInflater inflater;

    private ListView listView;
    private TextView titleView;

    private String title;

    public StringListDialog(Context context, String title, List<String> items, StringSelectListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.title = title;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since window features cannot be requested after content is
        // added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_string_list);

        titleView = (TextView) findViewById(R.id.dialog_title);
        listView = (ListView) findViewById(R.id.dialog_content);
        // Set unconditionally; nothing here hides the title view.
        titleView.setText(title);
        StringListDialog.StringListAdapter adapter = new StringListDialog.StringListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // A null listener is allowed: the tap then only closes the dialog.
                if (listener != null) {
                    listener.onItemSelected(items.get(position));
                }
                dismiss();
            }
        });
    }

    class StringListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each row is inflated again; it reuses ArrayChoiceDialog's
            // row layout and item_name id.
            View view = inflater.inflate(R.layout.userinfo_dialog_item, parent, false);

            TextView item_name = (TextView) view.findViewById(R.id.item_name);
            item_name.setText(items.get(position));

            return view;
        }
    }

    /**
     * Gets only the chosen string; callers needing its index must look it up in their own list.
     */
    public interface StringSelectListener {
        void onItemSelected(String item);
    }
}
