/*
 * Shows the names of opened cities from a city-name-to-area-code map in a list; tapping a row
 * stores that city's code in UserSession and opens SelectCommunityActivity. The map is held only
 * in a field, so onSaveInstanceState writes it out as two parallel string lists and onCreate
 * rebuilds it when the fragment is recreated without it. onCreateView copies names and codes into
 * two lists of the same order, so a row's position indexes both.
 */
package com.pelbetra.huiaj.ui.home.status;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.community.SelectCommunityActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页开通城市状态：未允许定位时列出已开通的城市，选中后记下其区号并进入小区选择。
 */
public class HomeOpenCityFragment extends BaseFragment {

    /**
     * City name to area code, as HomeManagerFragmentNew built it from the open areas. Kept in a
     * field like the sibling status pages.
     */
    private ArrayMap<String, String> areaMap;

    /**
     * Bundle keys for the names and the codes, stored as two lists whose i-th entries belong
     * together.
     */
    private static final String KEY_CITIES = "open_city_names";
    private static final String KEY_CODES = "open_city_codes";

    /**
     * The map goes straight into the field, not into the arguments Bundle, so after recreation it
     * comes back only through the saved state read in onCreate.
     */
    public static HomeOpenCityFragment newInstance(ArrayMap<String, String> areaMap) {
        HomeOpenCityFragment fragment = new HomeOpenCityFragment();
        fragment.areaMap = areaMap;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds only when the field is empty and a saved Bundle exists, which is the case after
        // the fragment is recreated from saved state.
        if (areaMap == null && savedInstanceState != null) {
            List<String> cities = savedInstanceState.getStringArrayList(KEY_CITIES);
            List<String> codes = savedInstanceState.getStringArrayList(KEY_CODES);
            // An empty map is made even when either list is missing, and the list then shows no
            // rows.
            areaMap = new ArrayMap<>();
            if (cities != null && codes != null) {
                // Stops at the shorter list, so a name without a code, or a code without a name,
                // is dropped instead of throwing.
                for (int i = 0; i < cities.size() && i < codes.size(); i++) {
                    areaMap.put(cities.get(i), codes.get(i));
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (areaMap != null) {
            // An ArrayMap's keySet and values walk the same internal index order, so the i-th code
            // saved here belongs to the i-th name.
            outState.putStringArrayList(KEY_CITIES, new ArrayList<>(areaMap.keySet()));
            outState.putStringArrayList(KEY_CODES, new ArrayList<>(areaMap.values()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_open_city, container, false);
        // The names are copied now, because the manager clears and refills its map on a reload.
        final List<String> cities = new ArrayList<>(areaMap.keySet());
        // Same order as cities, so codes.get(position) is the code of the tapped row; for example,
        // the third row reads codes.get(2).
        final List<String> codes = new ArrayList<>(areaMap.values());
        ListView cityList = (ListView) view.findViewById(R.id.lv_home_open_city);
        // Each row is inflated from opencity_dialog_item and shows the city name in its item_name
        // view.
        cityList.setAdapter(new ArrayAdapter<>(getContext(), R.layout.opencity_dialog_item, R.id.item_name, cities));
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                VdsAgent.onItemClick(this, parent, v, position, id);
                // SelectCommunityActivity lists the communities of the session's area code.
                UserSession.setAreaCode(codes.get(position));
                getViewDelegate().startActivity(SelectCommunityActivity.class);
            }
        });
        return view;
    }
}
