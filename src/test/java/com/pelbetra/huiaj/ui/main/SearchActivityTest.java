/*
 * Checks SearchActivity against the stub server. It covers the four offered words and a typed
 * search that lists its goods and stores the word in history under histroy_list. A word without
 * goods shows the empty view and is not stored, and clearing the history through a confirm dialog
 * empties both the stored value and the shown tags. search() types a word and taps the toolbar's
 * right button.
 */
package com.pelbetra.huiaj.ui.main;

import static org.junit.Assert.assertEquals;
import static stubserver.ServerRule.await;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.utils.ClickUtils;

import com.pelbetra.huiaj.utils.SharedPrefsHelper;

import me.gujun.android.taggroup.TagGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.ServerRule;

/** Search: the offered words, a search by typing with its history, an empty result, clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void typedWordShowsItsGoodsAndIsKeptAndAWordWithoutGoodsShowsTheEmptyView() throws Exception {
        UserSession.setAreaCode("440305");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagGroup like = (TagGroup) activity.findViewById(R.id.tag_like_group);
        // The offered words arrive from the server, so the test waits for all four tags.
        await(() -> like.getTags().length == 4);
        assertEquals("[红富士苹果, 上海青, 东北大米, 泰国山竹]", Arrays.toString(like.getTags()));

        EasyRecyclerView results = (EasyRecyclerView) activity.findViewById(R.id.lv_search_result);
        search(activity, "苹果");
        // Ten results is one page of the 苹果 goods.
        await(() -> ((RecyclerArrayAdapter<?>) results.getRecyclerView().getAdapter()).getCount() == 10);
        assertEquals(View.VISIBLE, results.getVisibility());
        // History is stored as a JSON array string, hence the escaped quotes.
        assertEquals("[\"苹果\"]", SharedPrefsHelper.getString(RuntimeEnvironment.getApplication(), "histroy_list", ""));

        ClickUtils.resetClickTime();
        activity.findViewById(R.id.search_delete_iamge).performClick();
        // 榴莲 has no goods, so the empty view shows and the stored history stays as it was.
        search(activity, "榴莲");
        await(() -> activity.findViewById(R.id.view_search_empty).getVisibility() == View.VISIBLE);
        assertEquals("[\"苹果\"]", SharedPrefsHelper.getString(RuntimeEnvironment.getApplication(), "histroy_list", ""));

        ClickUtils.resetClickTime();
        // After this tap the history tags show; Arrays.toString prints them without the JSON
        // quotes.
        activity.findViewById(R.id.search_delete_iamge).performClick();
        assertEquals("[苹果]", Arrays.toString(((TagGroup) activity.findViewById(R.id.tag_history_group)).getTags()));
        ClickUtils.resetClickTime();
        activity.findViewById(R.id.iv_search_bin).performClick();
        Dialog clear = ShadowDialog.getLatestDialog();
        // The bin asks first, and the dialog's right button confirms the clear.
        clear.findViewById(R.id.tv_normal_dialog_right).performClick();
        assertEquals("", SharedPrefsHelper.getString(RuntimeEnvironment.getApplication(), "histroy_list", ""));
        // With the stored history empty, the empty-history text is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_history_empty).getVisibility());
    }

    private static void search(SearchActivity activity, String word) {
        ((EditText) activity.findViewById(R.id.et_search_text)).setText(word);
        ClickUtils.resetClickTime();
        activity.findViewById(R.id.ll_toolbartotla_right).performClick();
    }
}
