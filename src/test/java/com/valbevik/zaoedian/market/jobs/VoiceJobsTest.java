/*
 * Robolectric tests of voice and typed ordering. Each opens the ordering screen for a shop through
 * the home tab and the shop picker, feeds it lines, and checks the goods list, the quantities and
 * the rows kept in the LitePal database. Spoken input comes from the static Microphone.heard,
 * which say sets before tapping the microphone and quiet clears after each test. answered waits
 * for the goods search's loading dialog to close before anything is checked.
 */
package com.valbevik.zaoedian.market.jobs;

import android.widget.ListView;

import com.iflytek.cloud.Microphone;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.ui.collcetion.ShaekShopActivity;
import com.valbevik.zaoedian.market.ui.collcetion.VoiceShopActivity;
import com.valbevik.zaoedian.market.ui.confirm.ConfirmSpeechOrderActivity;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.speech.AiShopingActivity;
import com.valbevik.zaoedian.market.ui.speech.GoodsSeachActivity;
import com.valbevik.zaoedian.market.ui.speech.SpeechHistoryActivity;

import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.litepal.crud.DataSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Voice ordering on AiShopingActivity, reached from the home tab's 语音 through the shop picker. */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {

    private final AppDriver app = new AppDriver();

    /** The order lists are kept in the app's database, which outlives one test in this JVM. */
    @Before
    public void noSavedLists() {
        // Deletes every BeGoods row, not only one shop's, so each test starts empty whichever shop
        // an earlier test used.
        DataSupport.deleteAll(BeGoods.class);
    }

    @After
    public void quiet() {
        // Keeps a later tap on the microphone from hearing this test's last phrase.
        Microphone.heard = null;
    }

    /** Signs in, taps 语音 on the home tab and picks the shop in the A-Z list. */
    private AiShopingActivity openVoiceOrder(String shop) {
        app.signIn();
        app.click("tv_voice");
        // The shop list loads after the screen opens, so the wait also needs the named shop to be
        // in pin_listview.
        assertTrue(app.await(() -> app.current() instanceof ShaekShopActivity && RowTaps.find(app.view("pin_listview"), shop) >= 0));
        RowTaps.click(app, "pin_listview", shop);
        assertTrue(app.await(() -> app.current() instanceof AiShopingActivity));
        return (AiShopingActivity) app.current();
    }

    private void say(String words) {
        // Set before the tap so that this press hears these words.
        Microphone.heard = words;
        app.click("im_yuyin");
        answered();
    }

    private void typeLine(String words) {
        app.type("edt_ai_input", words).click("but_seel");
        answered();
    }

    /** Waits until the goods search has answered (its loading dialog is gone). */
    private void answered() {
        // Also passes when the current screen is not an FxActivity or has no dialog at all, so a
        // line that leads elsewhere cannot stall the wait; settle then lets the list redraw.
        app.await(() -> !(app.current() instanceof FxActivity) || ((FxActivity) app.current()).progressDialog == null
                || !((FxActivity) app.current()).progressDialog.isShowing());
        app.settle(200);
    }

    private String qty(String goods) {
        ListView lv = app.current().findViewById(app.id("listview"));
        // Reads edit_num on the row whose text matches goods, as the screen shows it: "2.0" after
        // a spoken quantity, "5" after a typed edit.
        return ((android.widget.TextView) RowTaps.row(lv, RowTaps.find(lv, goods)).findViewById(app.id("edit_num"))).getText().toString();
    }

    @Test
    public void sayOrTypeOrderLinesMatchesTheShopsGoods() {
        openVoiceOrder("张记蔬菜批发");
        say("土豆两斤");
        assertEquals("土豆两斤", app.text("selectVoice"));
        assertEquals("(共1种)", app.text("tv_goods_zhongshu"));
        // 两斤 is read as 2 and shown as 2.0.
        assertEquals("2.0", qty("土豆"));
        // typed, several matches: the choice dialog, one picked
        app.click("img_jianpan");
        // 白3斤 matches more than one good, so a choice dialog opens instead of adding straight
        // away.
        typeLine("白3斤");
        assertEquals("已选2种商品", app.text("dg_edit"));
        // Picking 白萝卜 adds it with the typed 3, making two goods.
        RowTaps.click(app, "goodsList", "白萝卜");
        assertEquals("(共2种)", app.text("tv_goods_zhongshu"));
        assertEquals("3.0", qty("白萝卜"));
        // no match: the dialog offers to speak again
        typeLine("苹果1斤");
        // 苹果 matches nothing; the dialog shows the unmatched word.
        assertEquals("苹果", app.text("tv_text"));
        Microphone.heard = "菠菜一斤";
        // dg_edit listens again and hears 菠菜一斤, which adds a third good.
        app.click("dg_edit");
        answered();
        assertEquals("(共3种)", app.text("tv_goods_zhongshu"));
        typeLine("");
        // An empty line is refused before any search.
        assertEquals("请输入搜索条件", AppDriver.toast());
    }

    @Test
    public void spokenHundredsWithAZeroKeepTheirValue() {
        openVoiceOrder("张记蔬菜批发");
        say("土豆三百零五斤");
        // 三百零五 must give 305 and 三百五 350: the 零 marks an empty tens place, while a bare digit
        // after 百 counts tens.
        assertEquals("305.0", qty("土豆"));
        say("菠菜三百五斤");
        assertEquals("350.0", qty("菠菜"));
    }

    @Test
    public void orderListMergesEditsDeletesClearsAndIsKeptPerShop() {
        openVoiceOrder("张记蔬菜批发");
        say("土豆两斤");
        say("土豆一斤");
        // The same good said twice offers a merge; dia_merge adds the quantities, 2 + 1 = 3.
        app.click("dia_merge");
        assertEquals("(共1种)", app.text("tv_goods_zhongshu"));
        assertEquals("3.0", qty("土豆"));
        // edit the quantity: 编辑 on the row, then the number
        RowTaps.tap(app, "listview", "土豆", "swipe_edit");
        RowTaps.tap(app, "listview", "土豆", "edit_num");
        // The typed 5 is kept as typed, without a .0.
        app.type("edit_num", "5").click("dialog_two");
        assertEquals("5", qty("土豆"));
        say("菠菜一斤");
        // leave and come back: the list is kept for this shop and user
        app.back();
        app.click("tv_voice");
        assertTrue(app.await(() -> RowTaps.find(app.view("pin_listview"), "张记蔬菜批发") >= 0));
        RowTaps.click(app, "pin_listview", "张记蔬菜批发");
        assertTrue(app.await(() -> app.current() instanceof AiShopingActivity));
        // Reopening the same shop reloads both goods from the database, with the edited 5 kept.
        assertEquals("(共2种)", app.text("tv_goods_zhongshu"));
        assertEquals("5", qty("土豆"));
        // swipe delete one, then clear all
        RowTaps.tap(app, "listview", "菠菜", "swipe_delete");
        app.click("dialog_two");
        assertEquals("(共1种)", app.text("tv_goods_zhongshu"));
        app.click("tv_qingkong").click("dialog_two");
        // Clearing empties the counter text entirely rather than showing 共0种.
        assertEquals("", app.text("tv_goods_zhongshu"));
        assertEquals("暂无商品", app.text("tv_null"));
        // Clearing also deletes the shop's rows from the database, not only the view.
        assertEquals(0, DataSupport.where("shopId = ?", "101").find(BeGoods.class).size());
    }

    @Test
    public void submitVoiceOrderOpensTheConfirmation() {
        openVoiceOrder("张记蔬菜批发");
        app.click("tool_right");
        // Submit is refused while the list is empty.
        assertEquals("没有商品,无法提交", AppDriver.toast());
        say("土豆两斤");
        app.click("tool_right");
        assertTrue(app.await(() -> app.current() instanceof ConfirmSpeechOrderActivity));
        // With one good, submit opens the confirmation and sets the static AppInfo.isPay flag.
        assertTrue(AppInfo.isPay);
    }

    @Test
    public void switchShopLoadsThatShopsList() {
        openVoiceOrder("张记蔬菜批发");
        say("土豆两斤");
        app.click("shop_layout");
        assertTrue(app.await(() -> app.current() instanceof VoiceShopActivity && RowTaps.find(app.view("pin_listview"), "老李肉禽蛋") >= 0));
        RowTaps.click(app, "pin_listview", "老李肉禽蛋");
        assertTrue(app.await(() -> app.current() instanceof AiShopingActivity));
        assertEquals("老李肉禽蛋", app.text("shop_name"));
        // Each shop has its own list, so the second shop starts empty.
        assertEquals("暂无商品", app.text("tv_null"));
        say("鸡蛋十斤");
        assertEquals("10.0", qty("鸡蛋"));
        app.click("shop_layout");
        assertTrue(app.await(() -> app.current() instanceof VoiceShopActivity && RowTaps.find(app.view("pin_listview"), "张记蔬菜批发") >= 0));
        RowTaps.click(app, "pin_listview", "张记蔬菜批发");
        assertTrue(app.await(() -> app.current() instanceof AiShopingActivity));
        // Switching back shows the first shop's single good unchanged.
        assertEquals("2.0", qty("土豆"));
        assertEquals("(共1种)", app.text("tv_goods_zhongshu"));
    }

    @Test
    public void searchGoodsByHandAndPickOneWithAQuantity() {
        openVoiceOrder("张记蔬菜批发");
        app.click("img_jianpan");
        typeLine("苹果");
        // Tapping the unmatched word in the left speech bubble opens the manual goods search.
        app.view("speech_left").findViewById(app.id("tv_text")).performClick();
        assertTrue(app.await(() -> app.current() instanceof GoodsSeachActivity));
        app.type("inputOrder", "萝卜4");
        // 萝卜4 searches 萝卜 with 4 as the quantity; the wait lets the results load before 白萝卜 is
        // picked.
        app.settle(1000);
        RowTaps.click(app, "listview", "白萝卜");
        assertTrue(app.await(() -> app.current() instanceof AiShopingActivity));
        assertEquals("4.0", qty("白萝卜"));
    }

    @Test
    public void reviewWhatWasSaid() {
        openVoiceOrder("张记蔬菜批发");
        say("土豆两斤");
        say("菠菜一斤");
        app.click("voice_layout");
        assertTrue(app.await(() -> app.current() instanceof SpeechHistoryActivity));
        RecyclerView rv = app.view("recycler");
        // Three entries: the greeting plus the two spoken lines.
        assertEquals(3, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        // Measuring and laying out the RecyclerView gives it a size, so its rows are bound and
        // their text can be checked.
        rv.layout(0, 0, 480, 2000);
        assertTrue(RowTaps.shows(rv, "欢迎使用语音助手") && RowTaps.shows(rv, "土豆两斤") && RowTaps.shows(rv, "菠菜一斤"));
    }
}
