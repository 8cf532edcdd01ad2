/*
 * Robolectric tests that call GoodsCategoryRepository's list methods with a Recorder as the
 * callback. Each test waits until the Recorder's done flag is set, then checks the delivered beans
 * or failure code against the data served by ServerRule. HttpManager is initialised and an area
 * code stored before each test. The last test points the huiaj.server property at a closed port to
 * exercise the path where no response arrives.
 */
package com.pelbetra.huiaj.api2;

import static org.junit.Assert.assertEquals;
import static stubserver.ServerRule.await;

import android.content.Context;

import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.FirstCategory;
import com.pelbetra.huiaj.entity.SecondAndThreeCategory;
import com.pelbetra.huiaj.entity.ThreeCategoryList;
import com.pelbetra.huiaj.prefs.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.ServerRule;

/** The category jobs through HttpManager against the stand-in's data file. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCategoryRepositoryTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final GoodsCategoryRepository repository = GoodsCategoryRepository.getInstance();

    @Before
    public void init() {
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Each test starts with the same stored area code before any request is built.
        UserSession.setAreaCode("320102");
    }

    @Test
    public void firstCategoriesAreTheDataFilesFirstLevel() throws Exception {
        Recorder<List<FirstCategory.FirstCategoryBean>> first = new Recorder<>();
        repository.listFirstCategories(context, first);
        await(first::done);
        // The first level holds four categories; the index checks pin their order as delivered.
        assertEquals(4, first.data.size());
        assertEquals("新鲜水果", first.data.get(0).getName());
        assertEquals("2", String.valueOf(first.data.get(1).getId()));
    }

    @Test
    public void categoryPromotionsDeliverTheBannerAndTheSecondAndThirdLevels() throws Exception {
        Recorder<List<SecondAndThreeCategory.TwoAndThreeListBean>> list = new Recorder<>();
        Recorder<SecondAndThreeCategory.PromotionAreaBean> promotion = new Recorder<>();
        // The test waits only on the list recorder, so it relies on the promotion bean having been
        // delivered no later than the list.
        repository.listCategoryPromotions(context, "1", list, promotion);
        await(list::done);
        assertEquals("新鲜水果专区", promotion.data.getName());
        assertEquals(2, list.data.size());
        assertEquals("时令水果", list.data.get(0).getName());
        assertEquals("柑橘橙柚", list.data.get(0).getThreeList().get(1).getName());
    }

    @Test
    public void commodityListPagesByCurrentPage() throws Exception {
        int[] sizes = new int[3];
        // Category 1001 is paged with ten goods per page, and the expected sizes 10, 2, 0 imply
        // twelve goods. The page past the end comes back as an empty list through onSuccess, not
        // as a failure.
        for (int page = 1; page <= 3; page++) {
            Recorder<List<ThreeCategoryList.CommodityListBean>> goods = new Recorder<>();
            repository.listCategoryCommodities(context, "1001", String.valueOf(page), goods);
            await(goods::done);
            sizes[page - 1] = goods.data.size();
        }
        assertEquals("[10, 2, 0]", java.util.Arrays.toString(sizes));
    }

    @Test
    public void serverErrorKeepsItsCodeAndAnUnreachableServerGivesMinusOne() throws Exception {
        Recorder<List<SecondAndThreeCategory.TwoAndThreeListBean>> list = new Recorder<>();
        // Category 99 has no data, and the server's own code and message reach onFailure
        // unchanged. The promotion recorder is not awaited.
        repository.listCategoryPromotions(context, "99", list, new Recorder<SecondAndThreeCategory.PromotionAreaBean>());
        await(list::done);
        assertEquals("1", list.failure);
        assertEquals("类目不存在", list.message);

        // Port 1 on loopback normally refuses the connection, so no response is parsed and the
        // repository reports code -1 instead of a server code.
        System.setProperty("huiaj.server", "http://127.0.0.1:1");
        Recorder<List<FirstCategory.FirstCategoryBean>> first = new Recorder<>();
        repository.listFirstCategories(context, first);
        await(first::done);
        assertEquals("-1", first.failure);
    }

    /** Keeps what a repository delivers. */
    private static class Recorder<T> implements ResponseCallbackWithData<T> {
        /**
         * On failure, data stays null; on success, failure and message stay null. Either path sets
         * done, which is what the tests wait on.
         */
        T data;
        String failure;
        String message;
        boolean done;

        @Override
        public void onSuccess(String code, String message, T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(String code, String message) {
            this.failure = code;
            this.message = message;
            done = true;
        }

        boolean done() {
            return done;
        }
    }
}
