/*
 * Shows a full-screen list of city names and reports the tapped one to a CityClickListener set by
 * the caller. newInstance has to be used to build it, because it stores the list, the Context and
 * a LayoutInflater, and the inner adapter reads all three from the outer instance when it draws
 * rows. A tap marks that row as selected and redraws the list so the adapter paints the row in the
 * highlight style. It then hands the city name to the listener and closes the dialog half a second
 * later.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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

public class OpenCityListDialog extends DialogFragment {

    private ListView listView;
    private TextView titleView;
    /**
     * This is the same list object the caller passed in, so the reordering done in newInstance
     * also changes the caller's list.
     */
    private List<String> cities;
    private Context context;
    private LayoutInflater inflater;
    private CityClickListener listener;

    public static OpenCityListDialog newInstance(Context context, List<String> cities){
        OpenCityListDialog dialog=new OpenCityListDialog();
        dialog.cities=cities;
        // Moves "深圳市" to the front when it is present. remove(Object) drops only its first
        // occurrence, so ["A","深圳市","B"] becomes ["深圳市","A","B"].
        if (dialog.cities.contains("深圳市")){
            dialog.cities.remove("深圳市");
            dialog.cities.add(0,"深圳市");
        }
        dialog.context=context;
        // CityListAdapter inflates its rows with this inflater, taken from the passed Context.
        // Inside onCreateView the inflater parameter of the same name hides this field.
        dialog.inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return dialog;
    }

    public void setOnItemClickListener(CityClickListener listener){
        this.listener=listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks a full-screen theme with no title bar. setStyle has to run here in onCreate,
        // before the dialog object is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The cities and the listener are kept on this instance only: a dialog that the framework
        // recreates, as on a rotation, has none of them and closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View view=inflater.inflate(R.layout.dialog_string_list,container);
        titleView= (TextView) view.findViewById(R.id.dialog_title);
        listView= (ListView) view.findViewById(R.id.dialog_content);
        final CityListAdapter adapter=new CityListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // With no listener set, a tap does nothing at all: no highlight and no close.
                if (listener!=null){
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    listener.onCityChosen(cities.get(position));
                    // The close is posted 500 ms later on the main thread's looper, because
                    // onItemClick runs there. The highlighted row therefore stays on screen for
                    // that time after the listener has been told.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The app may have gone to the background, its state saved, within the 500 ms.
                            dismissAllowingStateLoss();
                        }
                    },500);
                }
            }
        });
        return view;
    }

    public interface CityClickListener{
        void onCityChosen(String city);
    }

    /**
     * Reads the outer cities, inflater and context fields. getView inflates a new row on every
     * call and never reuses convertView.
     */
    class CityListAdapter extends BaseAdapter{

        /**
         * Starts at 0, so the first row, which is "深圳市" when present, is highlighted before any
         * tap.
         */
        private int selectedPosition;

        public void setSelectedPosition(int position){
            selectedPosition=position;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, which matches the index used with cities.get.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view=inflater.inflate(R.layout.opencity_dialog_item,parent,false);
            TextView nameView= (TextView) view.findViewById(R.id.item_name);
            nameView.setText(cities.get(position));
            // Only the row at selectedPosition gets btn_bg_border_o and orange_7800. Every other
            // row gets btn_bg_border_g and black_2626, so redrawing after a tap moves the
            // highlight.
            if (position==selectedPosition){
                nameView.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_border_o));
                nameView.setTextColor(context.getResources().getColor(R.color.orange_7800));
            }else {
                nameView.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_border_g));
                nameView.setTextColor(context.getResources().getColor(R.color.black_2626));
            }
            return view;
        }

    }

}
