/*
 * Robolectric tests for the Moments feature, with activities started through the Screens rule.
 * follow peeks at the intent a screen started for a result and opens it, and returnResult later
 * pops that same intent and hands back the child's result code and data, so each follow needs a
 * matching returnResult. menu taps an entry in a DialogFragment menu found by its tag, and rows
 * reads a view from every laid-out moment row. The tests cover making text, picture and video
 * moments, emoji input, likes and comments, the new-message pill, the picture detail pages,
 * nine-piece cutting, and switching the launcher entry.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.PhotoPicker;
import com.IxriNo.server.ServerRule;
import com.cmcy.medialib.utils.MediaSelector;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import com.IxriNo.WeBusiness.Screens;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    @Rule
    public ServerRule rule = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) throws Exception {
        // The target class is loaded by name from the intent's component, which is why the cast is
        // unchecked.
        T screen = screens.start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        Ui.idle();
        return screen;
    }

    private <T extends Activity> T start(Class<T> screen) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private <T extends Activity> T follow(Activity from) throws Exception {
        // peek leaves the intent queued, so returnResult can still take it once the child is done.
        return start(shadowOf(from).peekNextStartedActivityForResult().intent);
    }

    private static void returnResult(Activity from, Activity screen) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // Both the result code and the result intent are handed back, because some children return
        // data.
        shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Ui.idle();
    }

    private static void menu(FragmentActivity screen, String tag, int item) {
        Ui.idle();
        // The menu is found by its fragment tag, so the looper has to be idled first for the
        // fragment to be added.
        DialogFragment menu = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        ((ViewGroup) menu.getDialog().findViewById(R.id.ll_menus)).getChildAt(item).performClick();
        Ui.idle();
    }

    private static String text(Activity screen, int id) {
        return Ui.text(screen.getWindow().getDecorView(), id);
    }

    /**
     * The text of view id in each moment row, "" where it is hidden.
     */
    private static List<String> rows(MomentsActivity moments, int id) {
        List<String> texts = new ArrayList<>();
        // Each row is laid out through Ui.row before it is read, so rows that are off screen are
        // read as well.
        for (int i = 0; i < moments.recyMoments.getAdapter().getItemCount(); i++) {
            TextView text = Ui.row(moments.recyMoments, i).findViewById(id);
            texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
        }
        return texts;
    }

    /**
     * Menu entry 0 opens the text editor, 1 the picture editor and 2 the video editor.
     */
    private Activity newMoment(MomentsActivity moments, int item) throws Exception {
        moments.imgTitleRight.performClick();
        menu(moments, "newMoment", item);
        return follow(moments);
    }

    private static void write(Activity editor, String text, int year) {
        ((EditText) editor.findViewById(R.id.edt_content)).setText(text);
        editor.findViewById(R.id.ll_time).performClick();
        AlertDialog dialog = (AlertDialog) Ui.dialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, 0, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
    }

    private static void publish(MomentsActivity moments, Activity editor) {
        View publish = editor.findViewById(R.id.tv_title_right);
        // Publishing only works when the button is shown, so a hidden button fails here instead of
        // doing nothing.
        assertTrue(publish.isShown());
        publish.performClick();
        returnResult(moments, editor);
    }

    @Test
    public void aTextAPictureAndAVideoMomentMadeFromTheDiscoverTabAreListedNewestFirst() throws Exception {
        Constants.WeChat.setNickname("我自己");
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), WeChatFragmentsActivity.class).putExtra("flag", 2));
        home.findViewById(R.id.ll_moments).performClick();
        MomentsActivity moments = start(shadowOf(home).getNextStartedActivity());

        Activity text = newMoment(moments, 0);
        write(text, "今天天气不错", 2021);
        // Years 2021, 2022 and 2020 are used so that newest-first order differs from the order of
        // making: 晒图, then 今天天气不错, then 小视频.
        publish(moments, text);

        Activity picture = newMoment(moments, 1);
        write(picture, "晒图", 2022);
        PhotoPicker.allowStorage();
        ((ViewGroup) ((ViewGroup) picture.findViewById(R.id.ll_photos)).getChildAt(0)).getChildAt(0).performClick();
        PhotoPicker.pick(picture, PhotoPicker.photo("sea.jpg", Color.BLUE, 40, 40));
        publish(moments, picture);

        Activity video = newMoment(moments, 2);
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // A 90 by 160 frame is registered for the clip's path, so the thumbnail comes out taller
        // than it is wide.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
        video.findViewById(R.id.imageView4).performClick();
        // The media picker is built from the video editor's request and starts a chooser of its
        // own, which is answered with the clip's file URI.
        Activity picker = Robolectric.buildActivity(MediaSelector.PickerActivity.class, shadowOf(video).getNextStartedActivityForResult().intent).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        write(video, "小视频", 2020);
        assertTrue(text(video, R.id.tv_time).startsWith("2020-01-01"));
        publish(moments, video);

        assertEquals(List.of("晒图", "今天天气不错", "小视频"), rows(moments, R.id.tv_content));
        assertEquals(List.of("我自己", "我自己", "我自己"), rows(moments, R.id.tv_name));
        // The picture moment is row 0 and holds the one picked photo.
        assertEquals(1, ((RecyclerView) Ui.row(moments.recyMoments, 0).findViewById(R.id.recy_pictures)).getAdapter().getItemCount());
        View thumbnail = Ui.row(moments.recyMoments, 2).findViewById(R.id.img_video);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        assertTrue(thumbnail.getLayoutParams().height > thumbnail.getLayoutParams().width);
    }

    @Test
    public void theVideoEditorPublishesTextAloneAsATextMoment() throws Exception {
        Constants.WeChat.setNickname("我自己");
        MomentsActivity moments = start(MomentsActivity.class);
        Activity video = newMoment(moments, 2);
        // The video editor gets text but no clip, and it still publishes a text moment.
        write(video, "只有文字", 2021);
        publish(moments, video);
        assertEquals(List.of("只有文字"), rows(moments, R.id.tv_content));
    }

    private static void emoji(Activity editor, String key) {
        ArrayList<View> keys = new ArrayList<>();
        // Emoji keys are matched by their text or content description, and the first match is
        // tapped.
        editor.findViewById(R.id.fl_emoji_root).findViewsWithText(keys, key, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        keys.get(0).performClick();
    }

    @Test
    public void eachEditorPutsAnEmojiAtTheCursorAndDeletesTheOneBeforeIt() throws Exception {
        for (Class<? extends Activity> type : List.of(MomentsTextEditActivity.class, MomentsVideoEditActivity.class)) {
            Activity editor = start(type);
            EditText content = editor.findViewById(R.id.edt_content);
            content.setText("ab");
            // The cursor sits between a and b, and every emoji goes in at the cursor and moves it
            // past itself.
            content.setSelection(1);
            emoji(editor, "[微笑]");
            emoji(editor, "[撇嘴]");
            assertEquals("a[微笑][撇嘴]b", content.getText().toString());
            // "a[微笑]" is 5 characters long, so the cursor is placed after [微笑]; 删除 removes that
            // whole emoji and [色] takes its place.
            content.setSelection(5);
            emoji(editor, "删除");
            emoji(editor, "[色]");
            assertEquals("a[色][撇嘴]b", content.getText().toString());
        }
    }

    private void pickFriends(MomentsActivity moments, int... rows) throws Exception {
        Ui.dialog().findViewById(R.id.tv_select).performClick();
        Activity picker = follow(moments);
        // Rows in the friend list are tapped in order, and the second pick replaces the first,
        // leaving only Cat.
        for (int row : rows) {
            ((ViewGroup) picker.findViewById(R.id.recy_friends)).getChildAt(row).performClick();
        }
        picker.findViewById(R.id.tv_title_right).performClick();
        returnResult(moments, picker);
    }

    private static void act(MomentsActivity moments, View row, int item) {
        row.findViewById(R.id.tv_more).performClick();
        // tv_more opens the "momentMenu" menu: entry 0 picks likes, 1 adds random likes and 2
        // writes a comment.
        menu(moments, "momentMenu", item);
    }

    @Test
    public void likesPickedThenRandomAndACommentAreAddedToAMoment() throws Exception {
        Constants.WeChat.setNickname("我自己");
        Friend amy = Friend.createFriend("amy.png", "Amy");
        Friend.createFriend("bob.png", "Bob");
        Friend.createFriend("cat.png", "Cat");
        Moment.TextMoment.create("", System.currentTimeMillis(), "", amy.id, "周末愉快");
        MomentsActivity moments = start(MomentsActivity.class);
        View row = Ui.row(moments.recyMoments, 0);
        assertEquals("Amy", Ui.text(row, R.id.tv_name));

        act(moments, row, 0);
        pickFriends(moments, 0, 1);
        pickFriends(moments, 2);
        Ui.confirm();
        assertEquals("♡Cat", Ui.text(row, R.id.tv_likes));

        act(moments, row, 1);
        // Asks for 2 random likes from the server, which are added after Cat, so the stored text
        // has three names and the head list has three entries, with cat.png first.
        Ui.confirm(R.id.edt_text, "2");
        awaitAnswers();
        Moment stored = new Moment(Moment.getHeadMoment());
        assertTrue(stored.getLikeInfo().matches("♡Cat、[^、]+、[^、]+"));
        assertEquals(stored.getLikeInfo(), Ui.text(row, R.id.tv_likes));
        JSONArray heads = new JSONArray(stored.getLikeHeadInfo());
        assertEquals(3, heads.length());
        assertEquals("cat.png", heads.get(0));

        act(moments, row, 2);
        Activity editor = follow(moments);
        ((EditText) editor.findViewById(R.id.edt_msg)).setText("好看");
        editor.findViewById(R.id.tv_title_right).performClick();
        returnResult(moments, editor);
        assertEquals("我自己：好看", ((TextView) ((ViewGroup) row.findViewById(R.id.ll_comments)).getChildAt(0)).getText().toString());
    }

    @Test
    public void theNewMessagePillTakesARandomHeadAndACount() throws Exception {
        MomentsActivity moments = start(MomentsActivity.class);
        // Ui.tap is used because this view is bound by Butter Knife.
        Ui.tap(moments.llMsg);
        // img_net fetches a random head from the server, so the answer is awaited before the count
        // is confirmed.
        Ui.click(R.id.img_net);
        awaitAnswers();
        Ui.confirm(R.id.edt_number, "3");
        assertEquals("3条新消息", moments.tvMsg.getText().toString());
    }

    @Test
    public void aMomentsPictureOpensItFullScreenAndItsDetailPage() throws Exception {
        Constants.WeChat.setNickname("我自己");
        File photo = PhotoPicker.photo("trip.jpg", Color.RED, 40, 40);
        Moment.PictureMoment moment = Moment.PictureMoment.create("北京", System.currentTimeMillis(), "", Long.MAX_VALUE,
                new JSONArray().put(photo.getPath()).toString()).saveText("出游");
        moment.saveLikeInfo("♡Amy");
        moment.saveLikeHeadInfo("[\"amy.png\"]");
        moment.addNewComment("Amy", "", "真美", "amy.png", "昨天");
        MomentsActivity moments = start(MomentsActivity.class);
        ((RecyclerView) Ui.row(moments.recyMoments, 0).findViewById(R.id.recy_pictures)).getChildAt(0).performClick();

        MomentsDetailActivity detail = start(shadowOf(moments).getNextStartedActivity());
        assertEquals("出游", text(detail, R.id.tv_moments_comment));
        assertEquals("1", text(detail, R.id.tv_moment_praise_num));
        assertEquals("1", text(detail, R.id.tv_moments_comment_num));
        assertEquals(1, detail.vpMomentsPic.getAdapter().getItemCount());
        // Tapping the bottom bar starts the page for the single moment, with its name, address,
        // likes and comments.
        Ui.tap(detail.llbottom);

        Activity item = follow(detail);
        assertEquals("我自己", text(item, R.id.tv_name));
        assertEquals("北京", text(item, R.id.tv_address));
        assertEquals(1, ((RecyclerView) item.findViewById(R.id.recy_likes)).getAdapter().getItemCount());
        View comment = Ui.row(item.findViewById(R.id.recy_comments), 0);
        assertEquals("Amy", Ui.text(comment, R.id.tv_name));
        assertEquals("真美", Ui.text(comment, R.id.tv_msg));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureClippedToASquareIsCutIntoNinePieces() throws Exception {
        SudokuActivity sudoku = start(SudokuActivity.class);
        PhotoPicker.allowStorage();
        sudoku.tvPhotoAlbum.performClick();
        // A 300 by 150 picture is clipped to a square; with nine pieces of 50 by 50, the square is
        // 150 by 150 cut into three by three.
        PhotoPicker.pick(sudoku, PhotoPicker.photo("wide.jpg", Color.GREEN, 300, 150));
        Activity clip = follow(sudoku);
        clip.findViewById(R.id.tv_clip).performClick();
        returnResult(sudoku, clip);

        File[] pieces = new File(Environment.getExternalStorageDirectory(), "DCIM/EageTechnology/sudoku").listFiles();
        assertEquals(9, pieces.length);
        for (File piece : pieces) {
            Bitmap bitmap = BitmapFactory.decodeFile(piece.getPath());
            assertEquals(50, bitmap.getWidth());
            assertEquals(50, bitmap.getHeight());
        }
        assertEquals("已保存到相册", Ui.toast());
    }

    @Test
    public void eachLauncherEntryIsSwitchedOnAndRestored() throws Exception {
        WechatReplaceActivity replace = start(WechatReplaceActivity.class);
        PackageManager packages = replace.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(replace.getPackageName());
        String[] entries = {"com.IxriNo.WeBusiness.NewActivity1", "com.IxriNo.WeBusiness.NewActivity3", "com.IxriNo.WeBusiness.MVP_View.SplashActivity"};
        int[] buttons = {R.id.tv_replace, R.id.tv_replace_circle, R.id.tv_restore};
        for (int i = 0; i < buttons.length; i++) {
            Ui.tap(replace.findViewById(buttons[i]));
            // The main looper's clock is moved on by a second before the component states are
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(new ComponentName(replace, entries[i])));
            // After each switch only one launcher activity is left, and it is the entry for the
            // button just tapped; restore brings back the splash screen.
            assertEquals(1, packages.queryIntentActivities(launcher, 0).size());
            assertEquals(entries[i], packages.queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        }
    }
}
