/*
 * Tests the class purchase screen, reached from 题库 → 章节练习 → 购买, against one user's backend store.
 * One test grants a VIP class first and walks the upgrade path to the pay screen. Another checks
 * the pay amounts and that a failed WeChat launch leaves an unpaid order. A third checks
 * activation codes, which are created through the store. Each test signs in afresh.
 */
package com.elranix.nursingstaffs.pays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class BuyClassActivityTest {
    /**
     * The store and user are fetched per test instance, so setup such as grantVip runs before the
     * app signs in.
     */
    private final Store store = AppDriver.server().store();
    private final Store.User user = store.user("13800000002");

    /** From the start: 题库 → 章节练习 → 购买 (the chapter screen's buy link). */
    private AppDriver buyScreen() {
        AppDriver d = AppDriver.signIn("13800000002", "abc12345");
        try {
            // Taps close until no close button is left and the tap fails, so the number of
            // start-up ads does not matter.
            for (;;) d.tap(R.id.img_btn_cancel);
        } catch (AssertionError closedAllAds) {
        }
        d.tap(R.id.menu_bank).tap("章节练习").tap(R.id.tv_buy).top(BuyClassActivity.class);
        return d;
    }

    private String text(AppDriver d, int id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void priceListShowsSeededPricesAndMyVipClass_upgradeAsksFirst() {
        // Class 3101 with this end date is what the upgrade dialog shows later.
        store.grantVip(user.userID, 3101, "2030-06-30T23:59:59");
        AppDriver d = buyScreen();
        assertTrue(d.screen(), d.shows("护士资格VIP尊享版") && d.shows("¥398") && d.shows("护士资格私教通关班") && d.shows("¥998"));
        // With a VIP class held, the no-VIP panel is hidden.
        assertEquals(View.GONE, d.top().findViewById(R.id.ll_no_vip_class).getVisibility());
        assertTrue(d.screen(), ((TextView) d.find(R.id.rv_vip_class).findViewById(R.id.tv_class_name)).getText().toString().contains("护士资格VIP版"));

        // 尊享版 is an upgrade of the VIP class: the dialog names it and keeps the VIP end date
        d.tap("护士资格VIP尊享版");
        d.top(ClassDetailActivity.class);
        assertTrue(d.screen(), d.shows("护士资格VIP版") && d.shows("护士资格私教通关班"));
        // recreate rebuilds the activity, and the image of class 3101 must still appear
        // afterwards.
        d.top().recreate(); // restored as after a restart: the pager's fragments are made anew
        d.settle();
        assertTrue(d.screen(), d.screen().contains("img/class-3101-2"));
        d.back();
        View row = d.findText("护士资格VIP尊享版");
        while (row.findViewById(R.id.btn_buy) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_buy).performClick();
        d.settle();
        // The upgrade dialog keeps the end date of the VIP class already held.
        assertTrue(d.screen(), d.shows("2030-06-30"));
        d.tap(R.id.btn_right).top(PayInfoActivity.class);
        assertEquals("护士资格VIP尊享版", text(d, R.id.tv_class_name));
    }

    @Test
    public void payScreenShowsAmountsAndPayingLeavesUserUnpaid() {
        AppDriver d = buyScreen();
        assertTrue(d.screen(), d.shows("您还没有开通VIP班次"));
        d.tap(R.id.btn_buy).top(PayInfoActivity.class);
        assertEquals("护士资格VIP版", text(d, R.id.tv_class_name));
        assertEquals("¥298", text(d, R.id.tv_full_price));
        assertEquals("-¥100", text(d, R.id.tv_price_reduce));
        // The 298 list price minus the 100 reduction gives 198.
        assertEquals("¥198", text(d, R.id.tv_price));

        d.tap(R.id.btn_pay);
        assertEquals("您还没有安装微信，请先安装微信客户端", AppDriver.lastToast());
        // The order is stored before payment and stays at paid 0.
        assertEquals(1, store.records(user, "order").size());
        assertEquals(0, store.records(user, "order").get(0).get("paid").getAsInt());
        d.tap(R.id.iv_back).top(BuyClassActivity.class);
        assertTrue(d.screen(), d.shows("您还没有开通VIP班次"));
    }

    @Test
    public void activationCodeMustBeOneTheTestCreated() {
        AppDriver d = buyScreen().tap(R.id.cl_code_activation);
        d.tap(R.id.btn_activation);
        // An empty code shows a hint on screen.
        assertTrue(d.screen(), d.shows("充值码不能为空"));
        d.back().type(R.id.et_recharge_code, "GUESS123").tap(R.id.btn_activation);
        assertEquals("激活码无效或已被使用", AppDriver.lastToast());
        assertTrue(d.shows("您还没有开通VIP班次"));

        // The store makes a fresh code for the given class key.
        String code = store.createActivationCode("ZC_ZGHS_YTMJ");
        d.type(R.id.et_recharge_code, code).tap(R.id.btn_activation);
        assertFalse(d.screen(), d.shows("您还没有开通VIP班次"));
        assertTrue(d.screen(), ((TextView) d.find(R.id.rv_vip_class).findViewById(R.id.tv_class_name)).getText().toString().contains("护士资格VIP版"));

        // a code works once
        d.type(R.id.et_recharge_code, code).tap(R.id.btn_activation);
        assertEquals("激活码无效或已被使用", AppDriver.lastToast());
    }
}
