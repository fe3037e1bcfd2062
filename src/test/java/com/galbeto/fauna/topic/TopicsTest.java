/*
 * Robolectric tests of the topic screens, each starting from a driver already past first start.
 * They act through taps and typing and check three things: screen texts, the message last held in
 * app.snackbar, and the rows the server keeps in topics, topicComments and topicNotices. Counts
 * asserted in one test rely on the seeded data every test sees: 4 comments and 3 topics before
 * anything is posted.
 */
package com.galbeto.fauna.topic;

import android.content.Intent;

import com.galbeto.fauna.activity.topic.TopicCreateActivity;
import com.galbeto.fauna.activity.topic.TopicDetailActivity;
import com.galbeto.fauna.activity.topic.TopicManagementActivity;
import com.galbeto.fauna.activity.user.PersonalCollectionActivity;
import com.galbeto.fauna.kotlin.activity.topic.TopicActivity;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Topics: the topic centre and a topic's comments, posting, my and collected topics. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().pastFirstStart();
    }

    @After
    public void tearDown() {
        // Runs after failures too, so each test's server is stopped.
        app.server.stop();
    }

    /** From the topic centre to a topic: like a comment, comment, delete it, report another. */
    @Test
    public void browseTopicCentreAndComment() throws Exception {
        app.login("13800000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class));
        assertNotNull(app.describe(), app.find("改装交流"));
        assertNotNull("a goods price's decimal part with its point\n" + app.describe(), app.find(".00"));
        assertTrue(app.tap("换了全合成机油后的感受"));
        assertEquals(TopicDetailActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("3条评论"));
        assertNotNull(app.describe(), app.find("用的哪个牌子？//@修车老王:壳牌超凡喜力"));
        // Like the newest comment.
        assertTrue(app.tap("applaud_layout"));
        assertEquals("点赞成功！", String.valueOf(app.snackbar));
        // The like is counted on the server: comment 8103 now holds 2 applauds.
        assertEquals(2, comment(8103).get("applaudNum").getAsInt());
        // Comment, then delete it again.
        assertTrue(app.tap("eva_topic_layout"));
        assertTrue(app.type("repply_et", "机油换了三年了"));
        assertTrue(app.tap("send_msg"));
        // Four comments are seeded, as wrongInputIsRefused checks, so 5 means exactly one comment
        // was added.
        assertEquals(5, app.server.getState().rows("topicComments", null).size());
        // Tapping one's own comment offers 删除 (delete) and a confirmation; afterwards the comment
        // text must be gone from the screen.
        assertTrue(app.tap("机油换了三年了"));
        assertTrue(app.tap("删除"));
        assertTrue(app.tap("确定"));
        assertEquals("删除成功！", String.valueOf(app.snackbar));
        assertNull(app.describe(), app.find("机油换了三年了"));
        // Report another's comment: a moderator removes it for a reason, and its author is told.
        assertTrue(app.tap("多少公里换一次？"));
        // For another user's comment, the same 删除 first asks for a reason. The removed comment is
        // 8103, the one liked above, and the first topicNotices row goes to its author, user
        // 900003, with the asserted reason text.
        assertTrue(app.tap("删除"));
        assertNotNull(app.describe(), app.find("选择删除原因"));
        assertTrue(app.tap("泄漏个人联系方式"));
        assertTrue(app.tap("确定"));
        assertNull(comment(8103));
        JsonObject notice = app.server.getState().rows("topicNotices", null).get(0);
        assertEquals(900003, notice.get("userId").getAsLong());
        assertTrue(notice.get("deleteReason").getAsString().startsWith("发布内容含平台禁止的手机号"));
        assertNull(app.describe(), app.find("多少公里换一次？"));
    }

    /** A topic with a photo and goods is posted from the topic centre under the tab's category; an empty one is refused. */
    @Test
    public void postTopicWithPhotoAndGoods() throws Exception {
        // The photo is taken before anything opens, so the picker row chosen later has a picture
        // to offer.
        app.takePhoto("刹车片");
        app.login("13800000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class));
        // Opening the create page from this tab gives the new topic the tab's category, stored as
        // categoryId 2.
        assertTrue(app.tap("改装交流"));
        assertTrue(app.tap("fab"));
        assertEquals(TopicCreateActivity.class, app.current().getClass());
        // An empty topic is refused at the first 发布 with the title message.
        assertTrue(app.tap("发布"));
        assertTrue(app.tap("确定"));
        assertEquals("请输入标题！", String.valueOf(app.snackbar));
        assertTrue(app.type("topic_title_et", "刹车片多久换"));
        assertTrue(app.type("topic_content_et", "三万公里检查一次"));
        // Row 0 of the photo grid is chosen, then select_img and finish_btn confirm one photo. The
        // goods picker works the same way, and head_right_text_search leads back to the create
        // page.
        assertTrue(app.pick("upload_photo_layout", 0));
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("finish_btn"));
        assertTrue(app.tap("add_topic_goods_cotent"));
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("head_right_text_search"));
        assertEquals(TopicCreateActivity.class, app.current().getClass());
        assertTrue(app.tap("发布"));
        assertTrue(app.tap("确定"));
        assertEquals(TopicActivity.class, app.current().getClass());
        // The posted topic is found by its title; the logged-in user's id must be 900001, and the
        // one photo and the one goods each give one entry.
        JsonObject posted = app.server.getState().find("topics", "title", "刹车片多久换");
        assertEquals(2, posted.get("categoryId").getAsLong());
        assertEquals(900001, posted.get("userId").getAsLong());
        assertEquals(1, posted.getAsJsonArray("picUrls").size());
        assertEquals(1, posted.getAsJsonArray("spuIds").size());
    }

    /** A collected topic shows under my collections; my own topic is deleted from my topics. */
    @Test
    public void manageMyAndCollectedTopics() throws Exception {
        app.login("13800000000");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        detail.putExtra("topicId", 802L);
        app.open(detail);
        // Collecting topic 802 shows a success message, and the collections page's topic tab then
        // lists it.
        assertTrue(app.tap("collection_topic_layout"));
        assertEquals("收藏成功！", String.valueOf(app.snackbar));
        app.open(new Intent(RuntimeEnvironment.getApplication(), PersonalCollectionActivity.class));
        assertTrue(app.tap("collection_topic_layout"));
        assertNotNull(app.describe(), app.find("冬季轮胎怎么选"));
        app.open(new Intent(RuntimeEnvironment.getApplication(), TopicManagementActivity.class));
        assertNotNull(app.describe(), app.find("自己动手换雨刮"));
        // Edit mode, choosing a topic and confirming deletes topic 803. The server marks the row
        // deleted and keeps it, and the list then shows its empty text.
        assertTrue(app.tap("编辑"));
        assertTrue(app.tap("choose_btn"));
        assertTrue(app.tap("confirm_btn"));
        assertTrue(app.tap("确定"));
        assertTrue(app.server.getState().find("topics", "id", 803).get("deleted").getAsBoolean());
        assertNotNull(app.describe(), app.find("暂无话题"));
    }

    /** Wrong input is refused with the app's messages: an empty comment, a topic without text or category. */
    @Test
    public void wrongInputIsRefused() throws Exception {
        app.login("13800000000");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        detail.putExtra("topicId", 801L);
        app.open(detail);
        // Sending with nothing typed gives the empty-comment message.
        assertTrue(app.tap("eva_topic_layout"));
        assertTrue(app.tap("send_msg"));
        assertEquals("请输入评论内容！", String.valueOf(app.snackbar));
        // From the hot tab no category is chosen.
        app.open(new Intent(RuntimeEnvironment.getApplication(), TopicCreateActivity.class));
        assertTrue(app.type("topic_title_et", "刹车片多久换"));
        // The checks run in order: title, content, category. With a title typed the content
        // message comes next, and with both typed the category message comes.
        assertTrue(app.tap("发布"));
        assertTrue(app.tap("确定"));
        assertEquals("请输入正文内容！", String.valueOf(app.snackbar));
        assertTrue(app.type("topic_content_et", "三万公里检查一次"));
        assertTrue(app.tap("发布"));
        assertTrue(app.tap("确定"));
        assertEquals("请选择话题分类", String.valueOf(app.snackbar));
        // The refused input stored nothing: the seeded counts are unchanged.
        assertEquals(4, app.server.getState().rows("topicComments", null).size());
        assertEquals(3, app.server.getState().rows("topics", null).size());
    }

    /** A link in a topic's page to another site opens in the browser, not in the topic's page. */
    @Test
    public void outsideLinkOfATopicOpensInTheBrowser() throws Exception {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        detail.putExtra("topicId", 801L);
        app.open(detail);
        android.webkit.WebView page = app.webView();
        // The page's WebViewClient is called directly with an outside address; true means the page
        // itself does not load it.
        assertTrue(org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.org/oil"));
        app.settle();
        String screen = app.describe();
        // describe lists intents sent to other apps, so the VIEW intent with the address shows the
        // hand-off while the topic page stays on top.
        assertTrue(screen, screen.contains("other app: android.intent.action.VIEW https://www.example.org/oil"));
        assertEquals(TopicDetailActivity.class, app.current().getClass());
    }

    /** A topic a moderator removed shows the server's notice, with nothing to retry. */
    @Test
    public void removedTopicShowsItsNotice() {
        // The topic is marked deleted in the server's data before the page asks for it.
        app.server.getState().find("topics", "id", 802).addProperty("deleted", true);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        detail.putExtra("topicId", 802L);
        app.open(detail);
        assertNotNull(app.describe(), app.find("该话题已被删除"));
        assertNull(app.describe(), app.find("loading_error_btn"));
    }

    /**
     * Returns null when the comment is gone, which the report step relies on.
     */
    private JsonObject comment(long id) {
        return app.server.getState().find("topicComments", "id", id);
    }
}
