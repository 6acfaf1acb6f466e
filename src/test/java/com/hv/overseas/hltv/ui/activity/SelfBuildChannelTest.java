/*
 * Drives the self-built channel screens end to end under Robolectric against a stub server that is
 * started once for the whole class. Most tests first publish a group through
 * BuildChannelGroupActivity, read its code back from the published-group list, and then type that
 * code into SelfChannelImportActivity, so the import, manage and live-tab tests rely on publishing
 * working first. The main looper is paused, so helpers idle it after each click, and
 * AppTestSupport.idleUntil polls for changes that come from server replies. Login and VIP state
 * live in the SettingsPrefs and VipStatusManager singletons, which logOut clears after every test.
 */
package com.hv.overseas.hltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.SelfBuildChannelGroup;
import com.hv.overseas.hltv.update.ResetChannelGroupDialog;
import com.hv.overseas.hltv.ui.detail.VodActivityTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.session.SettingsPrefs;
import app.vip.VipStatusManager;
import stubs.server.StubServer;

/** Self-built channel groups: the menu, importing by code, managing imports, publishing and editing. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SelfBuildChannelTest {
    /**
     * Shared by every test in the class; it is built in startServer and released in stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }

    @After
    public void logOut() {
        // Clearing the token after each test means no test inherits the previous test's login;
        // each one logs in with its own address.
        SettingsPrefs.getInstance().setToken("");
        // Also reset the VIP singleton, since its state would otherwise carry into the next test's
        // live-tab checks.
        VipStatusManager.INSTANCE.reset();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checking the intent's target first makes a wrong navigation fail here, instead of
        // building and testing a screen the app never opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, and visible() attaches the activity to a window,
        // so its views can be clicked and focused.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static void click(View v) {
        // performClick returns false when no click listener handled the click, so a dead button
        // fails at once rather than leaving a later wait to hang; idling afterwards runs the work
        // the click posted.
        assertTrue("clickable " + v, v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaseQuickAdapter<?, ?> adapterOf(View list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    private static void tapItem(BaseQuickAdapter<?, ?> adapter, int position) {
        ((BaseQuickAdapter.OnItemClickListener) ReflectionHelpers.getField(adapter, "mOnItemClickListener"))
                .onItemClick(adapter, null, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String stream(int channel) {
        // For example, stream(1005) gives the server base URL followed by
        // "/live/1005/0/index.m3u8"; the live-tab test later looks for the "/live/1005/" part in
        // the playing URL.
        return server.baseUrl() + "/live/" + channel + "/0/index.m3u8";
    }

    /** Pastes the lines into a new group on the publish screen and checks them; returns the screen. */
    private static BuildChannelGroupActivity pasteChannels(String name, String lines) throws Exception {
        // Each call builds a fresh publish screen, so the name and channel fields start empty.
        BuildChannelGroupActivity a = Robolectric.buildActivity(BuildChannelGroupActivity.class).setup().visible().get();
        ((EditText) a.findViewById(R.id.et_channel_group_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_channel)).setText(lines);
        click(a.findViewById(R.id.ll_add_channel_group));
        // The progress bar goes away whether the check passes or fails, so callers assert the
        // outcome themselves.
        AppTestSupport.idleUntil("the channel check", () -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return a;
    }

    /** Publishes a group through the publish screen and returns its 6-character code from the list. */
    private String publish(String name) throws Exception {
        // One "name,url" pair per line; both channels point at the stub server, so the published
        // group always has two channels.
        BuildChannelGroupActivity a = pasteChannels(name, "新闻台," + stream(1005) + "\n体育台," + stream(1006));
        click(a.findViewById(R.id.btn_create));
        AppTestSupport.idleUntil("published", () -> a.findViewById(R.id.ll_import_success).getVisibility() == View.VISIBLE);
        // This list screen is never made visible because only its adapter's data is read.
        SelfBuildChannelGroupListActivity list = Robolectric.buildActivity(SelfBuildChannelGroupListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> groups = adapterOf(list.findViewById(R.id.rv_channel_group));
        // A one-element array lets the lambda pass the found code out, since a lambda cannot
        // assign a local variable.
        String[] code = new String[1];
        AppTestSupport.idleUntil("the group in the list", () -> {
            for (int i = 0; i < groups.getItemCount(); i++) {
                // Matches the group by name and takes its id as the import code; if two groups
                // share the name, the last one in the list wins.
                if (name.equals(((SelfBuildChannelGroup) groups.getItem(i)).getName())) code[0] = ((SelfBuildChannelGroup) groups.getItem(i)).getId();
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Types the code into the six boxes of the import screen, one character each. */
    private static void typeCode(SelfChannelImportActivity a, String code) {
        // The order of the box ids is the order the characters are typed in.
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4, R.id.et_code_5, R.id.et_code_6};
        for (int i = 0; i < 6; i++) {
            EditText box = a.findViewById(boxes[i]);
            // Requires the screen to have moved focus to each box after the previous character, so
            // this also tests the auto-advance.
            assertTrue("box " + (i + 1) + " has the focus", box.isFocused());
            // The code must be at least six characters long, or substring throws.
            box.setText(code.substring(i, i + 1));
        }
        // Idling once, after all six boxes are filled, runs whatever the last character triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuOpensEachScreenOfTheChain() throws Exception {
        SelfBuildChannelActivity menu = Robolectric.buildActivity(SelfBuildChannelActivity.class).setup().visible().get();
        RecyclerView rows = menu.findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Four rows, which open the four screens below in order.
        assertEquals(4, rows.getAdapter().getItemCount());
        Class<?>[] screens = {SelfChannelImportActivity.class, ImportChannelGroupManageActivity.class,
                SelfBuildChannelGroupListActivity.class, SelfBuildChannelMeanActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // findViewHolderForAdapterPosition needs the rows to be laid out, which the visible()
            // call and the idle above provide.
            click(rows.findViewHolderForAdapterPosition(i).itemView);
            assertEquals(screens[i].getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void importByCodeAskOnceAddedAndGoToTheLiveTab() throws Exception {
        // Publishing and importing both run under this account.
        VodActivityTest.logIn(server, "import@example.com");
        String code = publish("我的频道组");

        SelfChannelImportActivity a = Robolectric.buildActivity(SelfChannelImportActivity.class).setup().visible().get();
        // The success panel starts hidden, so seeing it later proves the import happened.
        assertEquals(View.GONE, a.findViewById(R.id.ll_import_success).getVisibility());
        typeCode(a, code);
        AppTestSupport.idleUntil("imported", () -> a.findViewById(R.id.ll_import_success).getVisibility() == View.VISIBLE);
        // After a successful import the operation area is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_operation).getVisibility());

        // the same code again: the reset dialog asks first, and its confirm imports once more
        SelfChannelImportActivity again = Robolectric.buildActivity(SelfChannelImportActivity.class).setup().visible().get();
        typeCode(again, code);
        // The dialog is found by scanning the fragments; it must also have a view, or the confirm
        // button below could not be found.
        ResetChannelGroupDialog[] dialog = new ResetChannelGroupDialog[1];
        AppTestSupport.idleUntil("the reset dialog", () -> {
            for (Fragment f : again.getSupportFragmentManager().getFragments()) {
                if (f instanceof ResetChannelGroupDialog && f.getView() != null) dialog[0] = (ResetChannelGroupDialog) f;
            }
            return dialog[0] != null;
        });
        click(dialog[0].getView().findViewById(R.id.reset_confirm_button));
        AppTestSupport.idleUntil("imported again", () -> again.findViewById(R.id.ll_import_success).getVisibility() == View.VISIBLE);

        click(again.findViewById(R.id.btn_to_live));
        Intent home = AppTestSupport.nextStarted();
        // The extra checked here is what the home screen is meant to read to land on the live tab.
        assertTrue(home.getBundleExtra("KEY_PAGE_PARAMS").getBoolean("isToLive"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void importedChannelsPlayOnTheLiveTabWithoutVip() throws Exception {
        VodActivityTest.logIn(server, "play-imported@example.com");
        String code = publish("自建组");
        SelfChannelImportActivity a = Robolectric.buildActivity(SelfChannelImportActivity.class).setup().visible().get();
        typeCode(a, code);
        AppTestSupport.idleUntil("imported", () -> a.findViewById(R.id.ll_import_success).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.btn_to_live));
        HomeActivity h = open(HomeActivity.class, AppTestSupport.nextStarted());
        android.view.ViewGroup tabs = h.findViewById(R.id.tabView);
        // The tab bar fills in asynchronously; four tabs are expected, and index 1 is clicked as
        // the live tab.
        AppTestSupport.idleUntil("the tabs", () -> tabs.getChildCount() == 4);
        click(tabs.getChildAt(1));
        // Every tab fragment sits in the same container, and only the current tab is not hidden.
        Fragment live = h.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragmentContainer && !f.isHidden()).findFirst().get();
        assertEquals("LiveFragment", live.getClass().getSimpleName());
        // the tab's first load may come from the channel cache: a pull refresh asks the server
        AppTestSupport.idleUntil("the live tab's lists", () -> ReflectionHelpers.getField(live, "categoryAdapter") != null);
        ((com.liaoinstan.springview.widget.SpringView) live.getView().findViewById(R.id.sp_live_re)).callFresh();
        // -1 means the imported group has not been seen in the live tab's list yet.
        int[] group = {-1};
        AppTestSupport.idleUntil("the imported group on the live tab", () -> {
            // Read again on each poll, because the field stays null or out of date until the
            // refresh result arrives.
            List<?> groups = ReflectionHelpers.getField(live, "channelGroups");
            for (int i = 0; groups != null && i < groups.size(); i++) {
                if ("自建组".equals(ReflectionHelpers.callInstanceMethod(groups.get(i), "getName"))) group[0] = i;
            }
            return group[0] >= 0;
        });
        // The same paywall view is checked both before and after the imported channel is tapped.
        View paywall = ReflectionHelpers.getField(live, "notVipLayout");
        // an official channel stays behind the VIP gate for this (non-VIP) user
        tapItem(ReflectionHelpers.getField(live, "categoryAdapter"), 0);
        tapItem(ReflectionHelpers.getField(live, "channelAdapter"), 0);
        assertEquals(View.VISIBLE, paywall.getVisibility());
        // the imported one (id starting with 8) plays
        tapItem(ReflectionHelpers.getField(live, "categoryAdapter"), group[0]);
        tapItem(ReflectionHelpers.getField(live, "channelAdapter"), 0);
        AppTestSupport.idleUntil("the imported channel playing", () -> paywall.getVisibility() == View.GONE
                && ((app.sce.LivePlayController) ReflectionHelpers.getField(live, "videoPlayer")).isPlaying());
        // 1005 is the stream of the first line that publish pastes, so the first channel of the
        // imported group is the one playing.
        assertTrue(ReflectionHelpers.<String>getField(live, "currentPlayUrl").contains("/live/1005/"));
    }

    @Test
    public void wrongCodeGivesTheCodesMessage() throws Exception {
        VodActivityTest.logIn(server, "wrong-code@example.com");
        SelfChannelImportActivity a = Robolectric.buildActivity(SelfChannelImportActivity.class).setup().visible().get();
        // Six characters, which typeCode requires; the test then expects the server's error
        // message as a toast.
        typeCode(a, "ZZZZZZ");
        AppTestSupport.idleUntil("the message", () -> "服务器开小差了，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed import leaves the success panel hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_import_success).getVisibility());
    }

    @Test
    public void manageImportedGroupsSwitchChannelsAndDeleteSeveral() throws Exception {
        VodActivityTest.logIn(server, "manage@example.com");
        // Two groups are published and imported under the same account, so the manage screen
        // should list exactly two.
        for (String name : new String[] {"甲组", "乙组"}) {
            String code = publish(name);
            SelfChannelImportActivity a = Robolectric.buildActivity(SelfChannelImportActivity.class).setup().visible().get();
            typeCode(a, code);
            AppTestSupport.idleUntil("imported", () -> a.findViewById(R.id.ll_import_success).getVisibility() == View.VISIBLE);
        }
        ImportChannelGroupManageActivity m = Robolectric.buildActivity(ImportChannelGroupManageActivity.class).setup().visible().get();
        BaseQuickAdapter<?, ?> groups = adapterOf(m.findViewById(R.id.rv_list));
        AppTestSupport.idleUntil("the imported groups", () -> groups.getItemCount() == 2);

        // a group opens its channels, each with its switch
        tapItem(groups, 0);
        ImportChannelManageActivity channels = open(ImportChannelManageActivity.class, AppTestSupport.nextStarted());
        RecyclerView rows = channels.findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Two channels, matching the two lines that publish pastes.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first channel's switch is on right after the import.
        assertTrue(((Switch) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sw_is_alive)).isChecked());

        // edit mode, both groups ticked, deleted together
        click(m.findViewById(R.id.iv_edit));
        tapItem(groups, 0);
        tapItem(groups, 1);
        // The delete button's label shows the number of ticked groups, here 2.
        assertEquals("删除(2)", ((TextView) m.findViewById(R.id.btn_delete)).getText().toString());
        click(m.findViewById(R.id.btn_delete));
        // The empty view appears only after both groups are gone.
        AppTestSupport.idleUntil("the groups gone", () -> m.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishChecksItsInput() throws Exception {
        VodActivityTest.logIn(server, "publish-checks@example.com");
        BuildChannelGroupActivity a = Robolectric.buildActivity(BuildChannelGroupActivity.class).setup().visible().get();
        ((EditText) a.findViewById(R.id.et_channel)).setText("新闻台," + stream(1005));
        click(a.findViewById(R.id.ll_add_channel_group));
        // The toast is checked right after the click, with no wait, so the missing name is
        // reported before any request is made.
        assertEquals("请输入频道组名称", ShadowToast.getTextOfLatestToast());

        // A line whose URL is not valid shows the error text and adds no rows.
        BuildChannelGroupActivity bad = pasteChannels("坏组", "坏台,not a url");
        assertEquals(View.VISIBLE, bad.findViewById(R.id.tv_error).getVisibility());
        assertEquals(0, adapterOf(bad.findViewById(R.id.rv_channel)).getItemCount());

        StringBuilder many = new StringBuilder();
        // 101 lines numbered 0 to 100; only the first line has no leading newline.
        for (int i = 0; i < 101; i++) many.append(i == 0 ? "" : "\n").append("台").append(i).append(',').append(stream(1005));
        BuildChannelGroupActivity big = pasteChannels("大组", many.toString());
        assertEquals("频道数量不能超过100个,超过仅保留前100个频道", ShadowToast.getTextOfLatestToast());
        // The list is cut back to the first 100 channels, along with the toast above.
        assertEquals(100, adapterOf(big.findViewById(R.id.rv_channel)).getItemCount());
    }

    @Test
    public void publishedGroupIsEditedAndDeletedFromTheList() throws Exception {
        VodActivityTest.logIn(server, "publish@example.com");
        // The returned code is not needed; the test works only from the publisher's own list.
        publish("旧名字");
        SelfBuildChannelGroupListActivity list = Robolectric.buildActivity(SelfBuildChannelGroupListActivity.class).setup().visible().get();
        BaseQuickAdapter<?, ?> groups = adapterOf(list.findViewById(R.id.rv_channel_group));
        // A fresh account has published just this one group.
        AppTestSupport.idleUntil("the published group", () -> groups.getItemCount() == 1);

        tapItem(groups, 0);
        EditChannelGroupActivity edit = open(EditChannelGroupActivity.class, AppTestSupport.nextStarted());
        EditText name = edit.findViewById(R.id.et_channel_group_name);
        // Waiting for the loaded name before editing stops the detail load from overwriting the
        // new name.
        AppTestSupport.idleUntil("the group's details", () -> "旧名字".equals(name.getText().toString()));
        // The count label shows the two channels that publish pasted.
        assertEquals("频道(2)", ((TextView) edit.findViewById(R.id.tv_channel_num)).getText().toString());
        name.setText("新名字");
        click(edit.findViewById(R.id.btn_submit));
        AppTestSupport.idleUntil("saved", () -> edit.findViewById(R.id.ll_import_success).getVisibility() == View.VISIBLE);

        // A new list screen is opened so its data is fetched again after the rename.
        SelfBuildChannelGroupListActivity again = Robolectric.buildActivity(SelfBuildChannelGroupListActivity.class).setup().visible().get();
        BaseQuickAdapter<?, ?> renamed = adapterOf(again.findViewById(R.id.rv_channel_group));
        AppTestSupport.idleUntil("the renamed group", () -> renamed.getItemCount() == 1
                && "新名字".equals(((SelfBuildChannelGroup) renamed.getItem(0)).getName()));
        // Delete works as on the manage screen: edit mode, tick the group, then press delete.
        click(again.findViewById(R.id.iv_edit));
        tapItem(renamed, 0);
        click(again.findViewById(R.id.btn_delete));
        AppTestSupport.idleUntil("the list emptied", () -> again.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }
}
