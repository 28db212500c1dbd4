/*
 * Checks three helpers on their own. CommonUtil.isOk must refuse names holding contact details and
 * show a toast when it does. GsonUtil.parseList must turn a BaseJson envelope's data list into
 * beans. SharedPreferencesUtil must store a LoginBean that reads back as JSON text or as a bean,
 * depending on the type of the default passed in.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorrator.dating.sugar.bean.AskBean;
import com.lorrator.dating.sugar.bean.login.LoginBean;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.utils.CommonUtil;
import com.lorrator.dating.sugar.utils.GsonUtil;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class UtilsTest extends AppTest {
    @Test
    public void contactDetailsAreRefusedInAName() {
        assertFalse(CommonUtil.isOk(RuntimeEnvironment.getApplication(), "Find me on FaceBook"));
        assertEquals("Cannot enter contact information", ShadowToast.getTextOfLatestToast());
        // "call 5551234" is refused while "dancer 12345" is accepted, so a run of digits alone
        // does not trigger the refusal.
        assertFalse(CommonUtil.isOk(RuntimeEnvironment.getApplication(), "call 5551234"));
        assertTrue(CommonUtil.isOk(RuntimeEnvironment.getApplication(), "dancer 12345"));
    }

    @Test
    public void anEnvelopesDataListParsesIntoBeans() {
        BaseJson<?> json = new Gson().fromJson("{\"code\":0,\"data\":[{\"id\":7,\"answer\":\"Yes;No\",\"createTime\":1700000000000,"
                + "\"userInfo\":{\"userId\":3,\"nickName\":\"Sam\"}},{\"id\":8}]}", BaseJson.class);
        // Parsed through the raw BaseJson class, data stays as untyped Gson values, which
        // parseList converts; the second element has only an id, yet the list still has two
        // entries.
        List<AskBean> list = GsonUtil.parseList(json.getData(), AskBean.class);
        assertEquals(2, list.size());
        assertEquals(7, list.get(0).getId());
        // 1700000000000 is beyond int range, so createTime must come through as a long without
        // loss.
        assertEquals(1700000000000L, list.get(0).getCreateTime());
        assertEquals("Sam", list.get(0).getUserInfo().getNickName());
        // Null data gives null rather than an empty list.
        assertNull(GsonUtil.parseList(null, AskBean.class));
    }

    /** StartActivity reads the saved login as text, LikeMeActivity as a LoginBean. */
    @Test
    public void aSavedLoginReadsBackAsItsJsonAndAsALoginBean() {
        LoginBean bean = new Gson().fromJson("{\"code\":0,\"data\":{\"userInfo\":{\"userId\":12,\"memberLevel\":1}}}", LoginBean.class);
        SharedPreferencesUtil.putData("key_login_user_info_login", bean);
        SharedPreferencesUtil.putData("memberLevel", 1);
        // The type of the default chooses the reading: a String default returns the stored JSON,
        // equal to Gson's serialisation of the bean, while a LoginBean default returns a parsed
        // bean.
        String text = (String) SharedPreferencesUtil.getData("key_login_user_info_login", "");
        assertEquals(new Gson().toJson(bean), text);
        LoginBean read = (LoginBean) SharedPreferencesUtil.getData("key_login_user_info_login", new LoginBean());
        assertEquals(12, read.getData().getUserInfo().getUserId());
        assertEquals(1, (int) SharedPreferencesUtil.getData("memberLevel", 0));
        // A missing key returns the LoginBean default as given, whose data is null.
        assertNull(((LoginBean) SharedPreferencesUtil.getData("missing", new LoginBean())).getData());
    }
}
