/*
 * Drives the supplier page of the home screen against the test server. The tests cover the summary
 * figures, the goods list paged per state tab with load-more, empty view and pull-to-refresh,
 * deletion through a confirm dialog, the menu and figure shortcuts, and accounts without a
 * business. openAsSupplier signs in as a supplier and waits until the pager has built the page at
 * position 3. It then switches to that page through ll_gys and waits for the first 20 goods. The
 * other helpers read views and adapter data from that page, so every test but the last calls
 * openAsSupplier first; the last test hosts the fragment itself.
 */
package com.calvebex.yilaia.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvebex.yilaia.AppHarness;
import com.calvebex.yilaia.MainHomeActivity;
import com.calvebex.yilaia.R;
import com.calvebex.yilaia.adapter.SupplierListAdapter;
import com.calvebex.yilaia.data.BAllGoodsListBean;
import com.calvebex.yilaia.utils.SharePreUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class SupplierFragmentTest extends AppHarness {

    private MainHomeActivity home;
    private View page;
    private RecyclerView list;

    private void openAsSupplier() {
        signIn(2, "supplier-session");
        home = open(MainHomeActivity.class, null);
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, and the tag
        // exists only once the pager has built that page, hence the wait.
        until(() -> home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3") != null);
        page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3").getView();
        list = page.findViewById(R.id.recycler_view);
        home.findViewById(R.id.ll_gys).performClick();
        // The first page holds 20 goods, and the paging checks below build on that size.
        until(() -> list.getAdapter().getItemCount() == 20);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private List<BAllGoodsListBean.ListBean> goods() {
        return ((SupplierListAdapter) list.getAdapter()).getData();
    }

    private void click(int id) {
        tap(page.findViewById(id));
    }

    @Test
    public void figuresComeFromTheServer() {
        openAsSupplier();
        // Waits until these three views are filled before comparing all six figures.
        until(() -> !text(R.id.tv_price).isEmpty() && !text(R.id.tv_num).isEmpty() && !text(R.id.tv_takedown).isEmpty());
        assertEquals("1288.50", text(R.id.tv_count));
        assertEquals("23", text(R.id.tv_shelves));
        assertEquals("3", text(R.id.tv_notShelves));
        assertEquals("2", text(R.id.tv_takedown));
        assertEquals("3", text(R.id.tv_num));
        assertEquals("356.50(10件)", text(R.id.tv_price));
    }

    @Test
    public void listPagesByStateAndRefreshes() {
        openAsSupplier();
        // Scrolling to the last of the 20 rows triggers load-more, which brings this tab's 3
        // remaining goods, ending at id 23.
        list.scrollToPosition(19);
        until(() -> goods().size() == 23);
        assertEquals(23, goods().get(22).getId());
        // After the posted load settles, a page of 3 is shorter than 20, so scrolling to the new
        // end requests nothing further.
        idle(200);
        list.scrollToPosition(22);
        idle(300);
        assertEquals("a short page ends loading", 23, goods().size());

        // The second tab swaps in its own goods, starting at id 24, and moves the indicator;
        // INVISIBLE keeps view_1's space in the layout.
        click(R.id.rl_2);
        until(() -> goods().size() == 3);
        assertEquals(24, goods().get(0).getId());
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_2).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.view_1).getVisibility());

        // Moving every state-1 goods to state 0 on the server leaves the tab under rl_3 with
        // nothing, as the next wait expects.
        for (JsonElement g : server.data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("state").getAsInt() == 1) {
                g.getAsJsonObject().addProperty("state", 0);
            }
        }
        click(R.id.rl_3);
        until(() -> page.findViewById(R.id.ll_noDataView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        click(R.id.rl_1);
        until(() -> list.getVisibility() == View.VISIBLE && goods().size() == 20);
        // SwipeRefreshLayout keeps its listener in the private field mListener, and calling it
        // runs the same reload a swipe would.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(page.findViewById(R.id.swipeLayout), "mListener");
        // Renaming an item on the server and then refreshing shows that the refresh reloads page
        // one rather than keeping the old rows.
        server.data.getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("name", "改名商品");
        refresh.onRefresh();
        until(() -> "改名商品".equals(goods().get(0).getName()));
    }

    @Test
    public void anEmptyLaterPageKeepsTheList() {
        // Marking array entries 20 to 22 as state 2 means the request after the first page finds
        // nothing more.
        for (int i = 20; i < 23; i++) {
            server.data.getAsJsonArray("goods").get(i).getAsJsonObject().addProperty("state", 2);
        }
        openAsSupplier();
        list.scrollToPosition(19);
        idle(500);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_noDataView).getVisibility());
        // An empty later page keeps the 20 loaded rows and does not switch to the empty view.
        assertEquals(20, goods().size());
    }

    @Test
    public void deleteAsksThenRemovesTheGoods() {
        openAsSupplier();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        first.itemView.findViewById(R.id.tv_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除后商品不可恢复？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Cancelling with the left button leaves the goods in place, so row 0 is still id 1.
        dialog.findViewById(R.id.tv_left).performClick();
        idle(200);
        assertEquals(1, goods().get(0).getId());

        tap(first.itemView.findViewById(R.id.tv_del));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A copy with id 0 is added and the list refreshed while the dialog is open, so row 0 no
        // longer holds the goods the dialog was opened for.
        JsonObject added = server.data.getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", 0);
        server.data.getAsJsonArray("goods").add(added);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(page.findViewById(R.id.swipeLayout), "mListener")).onRefresh();
        until(() -> goods().get(0).getId() == 0);
        // Confirming must still delete id 1, the goods that was tapped, so row 1 becomes id 2.
        confirm.findViewById(R.id.tv_right).performClick();
        until(() -> goods().get(1).getId() == 2);
        assertEquals("操作成功", toast());
        // The trailing comma keeps ids 10 to 19 from matching id 1.
        assertFalse(server.data.getAsJsonArray("goods").toString().contains("\"id\":1,"));

        // Row 1 now holds id 2; tapping it opens the details screen with that id as a string
        // extra.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(SupplierGoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("_id"));
    }

    @Test
    public void menuAndFiguresOpenTheirScreens() {
        openAsSupplier();
        // Waits for the pending count so that the ll_2 shortcut below passes the loaded value, 3.
        until(() -> !text(R.id.tv_num).isEmpty());
        View menu = page.findViewById(R.id.ll_show);
        // Each row pairs a menu entry with the screen it should start.
        Object[][] opens = {{R.id.tv_msg, SupplierNoticeListActivity.class}, {R.id.tv_help, SCommonQuestionActivity.class},
                {R.id.tv_set, SupplierAddAddressActivity.class}, {R.id.tv_add, SupplierAddGoodsActivity.class}};
        for (Object[] row : opens) {
            // txt_default_img shows the ll_show menu, and choosing an entry hides the menu again.
            click(R.id.txt_default_img);
            assertEquals(View.VISIBLE, menu.getVisibility());
            click((Integer) row[0]);
            assertEquals(View.GONE, menu.getVisibility());
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        click(R.id.ll_2);
        Intent pending = shadowOf(home).getNextStartedActivity();
        assertEquals("3", pending.getStringExtra("_num"));
        // Opening the started intent shows that the pending screen displays the count it was
        // given.
        DaiPeiHuoActivity pendingScreen = open(DaiPeiHuoActivity.class, pending);
        assertEquals("3", ((TextView) pendingScreen.findViewById(R.id.tv_content)).getText().toString());
        click(R.id.ll_1);
        assertEquals(SellZhanbiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(R.id.ll_3);
        assertEquals(MyGoinActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The add-goods screen shows the title extra and closes on its back button.
        Intent add = new Intent().putExtra("title", "新增商品");
        SupplierAddGoodsActivity addGoods = open(SupplierAddGoodsActivity.class, add);
        assertEquals("新增商品", ((TextView) addGoods.findViewById(R.id.txt_default_title)).getText().toString());
        addGoods.findViewById(R.id.img_default_return).performClick();
        assertTrue(addGoods.isFinishing());
    }

    @Test
    public void accountsWithoutABusinessLoadNoGoods() {
        // Sets accountUserBusiness to JSON null on the users entry at index 2; both sessions below
        // must then load nothing.
        server.data.getAsJsonArray("users").get(2).getAsJsonObject().add("accountUserBusiness", JsonNull.INSTANCE);
        for (String session : new String[]{"buyer-session", "other-supplier-session"}) {
            signIn(1, session);
            // A bare FragmentActivity hosts the fragment outside the home pager, and commitNow
            // attaches it at once so getView is set right after.
            FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
            SupplierFragment fragment = SupplierFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            idle(500);
            assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            // The business id preference stays empty for both sessions.
            assertEquals("", SharePreUtil.getStringData("accountUserBusinessId"));
        }
    }
}
