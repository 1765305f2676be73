/*
 * Checks the 我的 tab: the signed-in user's name and phone, the share dialog's copy link, and
 * editing of the personal info. Edits are confirmed in two places. The backend store holds the new
 * nickname, sex and head image. The app shows the new name on return and prefills it when the
 * screen reopens.
 */
package com.elranix.nursingstaffs.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Test
    public void myTabShowsTheUserAndSharesTheApp() {
        AppDriver d = MainActivityTest.home().tap(R.id.menu_my);
        assertTrue(d.shows("小周"));
        assertTrue(d.shows("13800000002"));
        d.tap("分享APP").tap("复制链接");
        assertEquals("复制成功", AppDriver.lastToast());
        // The copy link puts the share address on the system clipboard, which is read back here
        // through Robolectric's application.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://app.example/share", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void editedNickNamePersistsAndAnEmptyOneIsRefused() {
        AppDriver d = MainActivityTest.home().tap(R.id.menu_my).tap(R.id.cl_portrait);
        d.top(PersonalInfoActivity.class);
        // A nickname of a single space is refused like an empty one.
        d.type(R.id.et_nick_name, " ").tap(R.id.btn_save);
        assertEquals("昵称不能为空", AppDriver.lastToast());
        d.type(R.id.et_nick_name, "小王").tap(R.id.tv_sex).tap("女").tap("确定").tap(R.id.btn_save);
        assertEquals("保存成功", AppDriver.lastToast());
        assertEquals("小王", AppDriver.server().store().user("13800000002").nickName);
        assertEquals("女", AppDriver.server().store().user("13800000002").sex);
        // pick answers the gallery request with this PNG, and the server then holds the head image
        // as a base64 JPEG data URI.
        d.tap(R.id.niv_head).pick(new java.io.File("src/main/res/drawable-xhdpi/ic_share_icon_qq.png")); // the gallery's answer
        Store.User u = AppDriver.server().store().user("13800000002");
        assertTrue(AppDriver.server().store().records(u, "headImg").get(0).get("img_url").getAsString().startsWith("data:image/jpeg;base64,"));
        d.back();
        // Returning to the tab shows the saved name.
        assertTrue(d.screen(), d.shows("小王"));
        d.tap(R.id.cl_portrait);
        assertEquals("小王", d.<android.widget.EditText>find(R.id.et_nick_name).getText().toString());
    }
}
