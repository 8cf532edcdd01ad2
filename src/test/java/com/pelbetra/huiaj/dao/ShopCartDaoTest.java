/*
 * Robolectric tests of ShopCartDao, obtained through GoodsDao after opening the database and
 * emptied before each test. Commodity beans are built from JSON, so only id, count, bigTypeId and
 * shelves are set. The tests cover merging repeated adds into one row, removing a row at its last
 * unit, the stored limit on green goods and the negative-id row that takes their extra units,
 * selection rules, and sortId restarting after a clear.
 */
package com.pelbetra.huiaj.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.dao.cart.ShopCartDao;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local cart's add, count, select and clear rules, called as the cart screens call them. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartDaoTest {

    private ShopCartDao cart;

    @Before
    public void openCart() {
        GoodsDao.getRealm();
        cart = GoodsDao.getShopCartDao();
        // Emptying the cart per test keeps rows, and the sortId sequence, from leaking between
        // tests; the last test depends on a fresh sequence.
        cart.clearAll();
    }

    /**
     * Gson fills only the four fields named in the JSON; every other field of the bean is left
     * unset by this helper.
     */
    private static CategoryDetails.HajCommodityBean goods(int id, int count, int bigTypeId, String shelves) {
        return new Gson().fromJson("{\"id\":" + id + ",\"count\":" + count + ",\"bigTypeId\":" + bigTypeId
                + ",\"shelves\":\"" + shelves + "\"}", CategoryDetails.HajCommodityBean.class);
    }

    @Test
    public void addCountsUpAndReduceDeletesTheLastUnit() {
        // Row 12 goes 1 + 1 = 2 over two adds, and row 30 starts at the bean's count of 3.
        cart.addCommodity(goods(12, 1, 2, "1"));
        cart.addCommodity(goods(12, 1, 2, "1"));
        cart.addCommodity(goods(30, 3, 2, "1"));
        assertEquals(2, cart.getCountById(12));
        assertEquals(3, cart.getCountById(30));
        // sortId follows insertion order: row 30 was the second row added, so it gets 2.
        assertEquals(2, cart.findById(30).getSortId());

        cart.reduceCommodity(12, true);
        assertEquals(1, cart.getCountById(12));
        cart.reduceCommodity(12, true);
        assertNull(cart.findById(12));
        assertEquals(0, cart.getCountById(12));
    }

    @Test
    public void greenGoodsWithinFiveUnitsAddToTheNegativeRow() {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.vegetableNumbKey, 5);
        cart.addCommodity(goods(7, 2, 1, "1"));
        cart.addCommodity(goods(8, 4, 1, "1"));
        cart.addCommodity(goods(7, 1, 1, "1"));
        cart.addCommodity(goods(8, 1, 1, "1"));
        // Row 7 lies within the first five green units: its extra unit goes to row -7.
        assertEquals(2, cart.getCountById(7));
        assertEquals(1, cart.getCountById(-7));
        // getTotalCountById adds the row and its negative twin: 2 in row 7 plus 1 in row -7 gives
        // 3.
        assertEquals(3, cart.getTotalCountById(7));
        // Row 8 ends past the fifth unit: it grows itself.
        assertEquals(5, cart.getCountById(8));
        assertEquals(0, cart.getCountById(-8));
    }

    @Test
    public void selectAllSkipsGoodsOffTheShelfAndToggleNegatesTheBean() {
        cart.addCommodity(goods(1, 1, 2, "1"));
        cart.addCommodity(goods(2, 1, 2, "0"));
        // Passing false clears row 1, but row 2, off the shelf with shelves "0", keeps the
        // selection it got when it was added.
        cart.setSelectAll(Arrays.asList(goods(1, 1, 2, "1"), goods(2, 1, 2, "0")), false);
        assertFalse(cart.findById(1).isSelect());
        assertTrue(cart.findById(2).isSelect());

        CategoryDetails.HajCommodityBean tapped = goods(1, 1, 2, "1");
        // toggleSelect stores the negation of the passed bean's flag, not the stored row's: row 1
        // was already false, yet passing false makes it true.
        tapped.setSelect(false);
        cart.toggleSelect(tapped);
        assertTrue(cart.findById(1).isSelect());
    }

    @Test
    public void clearAllEmptiesTheCartAndRestartsTheOrder() {
        cart.addCommodity(goods(1, 1, 2, "1"));
        cart.addCommodity(goods(2, 1, 2, "1"));
        // The clear goes through a second getShopCartDao call, yet the cart field sees an empty
        // cart, so both work on the same stored data.
        GoodsDao.getShopCartDao().clearAll();
        assertEquals(0, cart.queryAll().size());
        cart.addCommodity(goods(3, 1, 2, "1"));
        // After clearAll the next row's sortId starts again at 1.
        assertEquals(1, cart.findById(3).getSortId());
    }
}
