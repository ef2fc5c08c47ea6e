/*
 * Robolectric tests drive the business-card, case and product editors with a picked photo and then
 * read back the JSON that the ServerRule holds for the signed-in user. Each test opens a screen
 * through open, fills its views, taps finish, waits for the server with awaitAnswers, and checks
 * stored(). A second screen is then opened on the saved record, or with extras built from the
 * saved JSON, so every test covers a full save-and-edit round trip. The same phone number serves
 * as the token and as the key that stored() looks up under users.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.BusinessCard;

import static com.IxriNo.WeBusiness.MVP_View.Activities.PhotoPicker.allowStorage;
import static com.IxriNo.WeBusiness.MVP_View.Activities.PhotoPicker.photo;
import static com.IxriNo.WeBusiness.MVP_View.Activities.PhotoPicker.pick;
import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.server.ServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {
    /**
     * It is both the sign-in token and the key of this user's entry in the server store, so the
     * two uses must stay equal.
     */
    private static final String PHONE = "13900000020";

    @Rule
    public ServerRule rule = new ServerRule();
    private File picture;

    @Before
    public void signIn() throws Exception {
        // This runs before each test, so every screen talks to the server as this user.
        Constants.User.setToken(PHONE);
        allowStorage();
        // A small 40 by 30 blue file; the card test checks that the saved head path ends with its
        // name.
        picture = photo("card.jpg", Color.BLUE, 40, 30);
    }

    /**
     * org.json's getJSONObject throws when a key is missing, so this fails until the server has
     * stored something for the user.
     */
    private JSONObject stored() throws Exception {
        return rule.stored().getJSONObject("users").getJSONObject(PHONE);
    }

    /**
     * The extras are copied onto an explicit intent for the screen, and setup() takes the activity
     * through its lifecycle to a visible state before the test touches its views.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
    }

    /**
     * Taps the add cell of a photo grid that holds count photos and picks the picture.
     */
    private void addPhoto(Activity screen, ViewGroup grid, int count) throws Exception {
        ((ViewGroup) grid.getChildAt(count / 3)).getChildAt(count % 3).performClick();
        // The cell tapped above is found in rows of three, so with count 4 it is row 4 / 3 = 1 and
        // column 4 % 3 = 1, the cell after the four photos.
        pick(screen, picture);
        // Waits for the server answers that the pick set off before the photo is counted as added.
        awaitAnswers();
    }

    /**
     * Editors take lists of paths as string-list extras, so saved JSON arrays are turned back into
     * ArrayLists here.
     */
    private static ArrayList<String> strings(JSONArray array) throws Exception {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
        return list;
    }

    @Test
    public void aCardIsSubmittedOnceItIsCompleteAndComesBackForEditing() throws Exception {
        AddConnectionCardActivity card = open(AddConnectionCardActivity.class, new Intent().putExtra("createCard", true));
        awaitAnswers();
        // The tag grid is only filled once the server has answered, and it then holds six cells.
        assertEquals(6, card.mRecyclerView.getAdapter().getItemCount());
        card.imgHead.performClick();
        pick(card, picture);
        awaitAnswers();
        addPhoto(card, card.llPhotos, 0);
        card.edtName.setText("小明");
        card.edtWeChatNumber.setText("wx_xm");
        // Taps the second tag cell; the saved tagIds of [2] below show which tag that cell stands
        // for.
        card.mRecyclerView.getChildAt(1).findViewById(R.id.tv_tag).performClick();
        card.tvFinish.performClick();
        awaitAnswers();
        // The description is still empty, so finishing shows this toast and nothing is written
        // under vcard.
        assertEquals("个人简介不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(stored().has("vcard"));

        card.edtDescription.setText("卖好物");
        card.tvFinish.performClick();
        awaitAnswers();
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        JSONObject saved = stored().getJSONObject("vcard");
        assertEquals("小明", saved.getString("nickname"));
        assertTrue(saved.getString("head").endsWith("card.jpg"));
        assertEquals("[2]", saved.getJSONArray("tagIds").toString());

        // Without the createCard extra the screen loads the saved card instead of starting a new
        // one.
        AddConnectionCardActivity edit = open(AddConnectionCardActivity.class, new Intent());
        awaitAnswers();
        assertEquals("wx_xm", edit.edtWeChatNumber.getText().toString());
        assertEquals(saved.getJSONArray("pics").getString(0), edit.lstPaths.get(0));
        assertEquals(Arrays.asList(2), edit.lstTagIds);

        // The saved tag counts once however often the grid is bound; once deselected it stays off,
        // and a recycled cell shows its own tag's state.
        RecyclerView tags = edit.mRecyclerView;
        // Rebinding the grid must not add the saved tag a second time, so the list is still [2].
        rebind(tags);
        assertEquals(Arrays.asList(2), edit.lstTagIds);
        // Deselects tag 2, then selects the tag in the fourth cell, which is saved as 4 at the
        // end.
        tags.getChildAt(1).findViewById(R.id.tv_tag).performClick();
        tags.getChildAt(3).findViewById(R.id.tv_tag).performClick();
        rebind(tags);
        assertFalse(selected(tags.getChildAt(1)));
        assertTrue(selected(tags.getChildAt(3)));
        // Binding the fourth cell's holder at position 0 stands in for a recycled cell; it must
        // show position 0's unselected state, not the state left over from tag 4.
        RecyclerView.ViewHolder holder = tags.getChildViewHolder(tags.getChildAt(3));
        ((RecyclerView.Adapter) tags.getAdapter()).onBindViewHolder(holder, 0);
        assertFalse(selected(holder.itemView));
        edit.tvFinish.performClick();
        awaitAnswers();
        // Only the newly picked tag is saved; the deselected tag 2 stays off.
        assertEquals("[4]", stored().getJSONObject("vcard").getJSONArray("tagIds").toString());
    }

    /**
     * With no frames drawn in a test, notifyDataSetChanged alone does not rebind; measuring and
     * laying out again at the current size makes the list bind its visible cells at once.
     */
    private static void rebind(RecyclerView list) {
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private static boolean selected(View cell) {
        // Robolectric's drawable shadow records which resource a background came from, so a cell
        // counts as selected when its tag uses the check drawable.
        return shadowOf(cell.findViewById(R.id.tv_tag).getBackground()).getCreatedFromResId() == R.drawable.bg_gray_circle_add_card_check;
    }

    @Test
    public void aCaseIsAddedThenEditedUnderItsTitle() throws Exception {
        AddCaseActivity add = open(AddCaseActivity.class, new Intent());
        add.edtName.setText("门店开业");
        addPhoto(add, add.llPhotos, 0);
        add.tvFinish.performClick();
        awaitAnswers();
        JSONObject saved = stored().getJSONArray("cases").getJSONObject(0);
        assertEquals("门店开业", saved.getString("title"));
        assertEquals(1, saved.getJSONArray("images").length());

        // The editor is opened the way the case list would open it, with the saved id, title and
        // image paths as extras.
        AddCaseActivity edit = open(AddCaseActivity.class, new Intent().putExtra("id", saved.getString("id"))
                .putExtra("name", saved.getString("title")).putStringArrayListExtra("details", strings(saved.getJSONArray("images"))));
        assertEquals("门店开业", edit.edtName.getText().toString());
        // The grid already holds one photo, so count 1 taps the second cell.
        addPhoto(edit, edit.llPhotos, 1);
        edit.tvFinish.performClick();
        awaitAnswers();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JSONArray cases = stored().getJSONArray("cases");
        // Saving with an id replaces the case, so there is still a single case, now with two
        // images.
        assertEquals(1, cases.length());
        assertEquals("门店开业", cases.getJSONObject(0).getString("title"));
        assertEquals(2, cases.getJSONObject(0).getJSONArray("images").length());
    }

    @Test
    public void aProductIsAddedThenEditedKeepingItsSubtitle() throws Exception {
        AddProductActivity add = open(AddProductActivity.class, new Intent());
        add.edtName.setText("面膜");
        add.edtProductDescribe.setText("补水");
        add.edtPrice.setText("59");
        add.imgSubtitle.performClick();
        add.edtSubtitle.setText("十片装");
        // Market price is switched on, and the saved record then stores isMarketPrice as "1".
        add.imgIsMarketPrice.performClick();
        add.edtMarketPrice.setText("99");
        addPhoto(add, add.llPhotos, 0);
        // A photo goes into each grid: the first is saved under banners and the second under
        // details.
        addPhoto(add, add.llTwoPhotos, 0);
        add.tvFinish.performClick();
        awaitAnswers();
        JSONObject saved = stored().getJSONArray("products").getJSONObject(0);
        assertEquals("十片装", saved.getString("subtitle"));
        assertEquals("1", saved.getString("isMarketPrice"));
        assertEquals(1, saved.getJSONArray("banners").length());
        assertEquals(1, saved.getJSONArray("details").length());

        // These extras carry no market-price setting, so after the edit is saved isMarketPrice
        // reads "0" while the subtitle is kept.
        AddProductActivity edit = open(AddProductActivity.class, new Intent().putExtra("id", saved.getString("id"))
                .putExtra("name", "面膜").putExtra("subtitle", "十片装").putExtra("description", "补水").putExtra("price", "59")
                .putExtra("isHaveSubtitle", 1).putStringArrayListExtra("banners", strings(saved.getJSONArray("banners")))
                .putStringArrayListExtra("details", strings(saved.getJSONArray("details"))));
        edit.edtPrice.setText("49");
        edit.tvFinish.performClick();
        awaitAnswers();
        saved = stored().getJSONArray("products").getJSONObject(0);
        assertEquals("49", saved.getString("price"));
        assertEquals("十片装", saved.getString("subtitle"));
        assertEquals("0", saved.getString("isMarketPrice"));
    }
}
