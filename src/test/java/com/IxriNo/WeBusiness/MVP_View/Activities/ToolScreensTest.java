/*
 * Drives three kinds of tool screen in a simulated Android runtime and checks what each one shows.
 * The QQ test and the title loop build their screens straight with Robolectric. The material test
 * starts both the main screen and the material screen through the Screens rule, which closes them
 * after the test. Wherever a check reads the outcome of a screen start or a click, awaitAnswers is
 * called first.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.MaterialActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.VideoWatermarkActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.QQ.QQFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.InformActivity;
import com.IxriNo.WeBusiness.MVP_View.FragmentsActivity;
import com.IxriNo.WeBusiness.Screens;
import com.IxriNo.server.ServerRule;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    @Test
    public void theQQScreenOpensUnderTheWatermarkOfAUserWhoIsNotVip() throws Exception {
        // The token is set before the QQ screen is built, so it is already in place while the
        // screen runs its setup.
        Constants.User.setToken("13900000030");
        Activity qq = Robolectric.buildActivity(QQFragmentsActivity.class).setup().get();
        awaitAnswers();
        // The mark is found by its view tag anywhere under the content view; findViewWithTag
        // returns null when no view carries the tag, and that fails the check.
        assertNotNull(qq.findViewById(android.R.id.content).findViewWithTag("YG_TECHNOLOGY_WATER_MARK"));
    }

    @Test
    public void theMaterialEntryShowsTheServersWritingsAndOneIsCopied() throws Exception {
        FragmentsActivity main = screens.start(FragmentsActivity.class, null);
        awaitAnswers();
        main.findViewById(R.id.ll_circle_material).performClick();
        // The material screen is built from the very intent the main screen recorded after the
        // click, so whatever extras it carried reach the new screen.
        Activity material = screens.start(MaterialActivity.class, shadowOf(main).getNextStartedActivity());
        // Advances the main looper's clock by 100 ms so work the screen posted with a short delay
        // runs before awaitAnswers and the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        awaitAnswers();
        assertEquals("每日文案", ((TextView) material.findViewById(R.id.tv_title_center)).getText().toString());
        TabLayout tabs = material.findViewById(R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        ViewGroup writings = material.findViewById(R.id.recy_list);
        // Counts the child views the list holds; the click below takes the second one, index 1,
        // whose text must then be the clipboard's first item.
        assertEquals(6, writings.getChildCount());
        writings.getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) material.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("早起的人，运气都不会太差", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theRemainingToolsOpenUnderTheirTitles() {
        String[] titles = {"视频水印", "锁屏通知"};
        // Inside this method the local array hides the screens rule field, so each screen is built
        // straight with Robolectric and the rule does not close it; titles[i] pairs with
        // screens[i].
        Class<?>[] screens = {VideoWatermarkActivity.class, InformActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.tv_title_center)).getText().toString());
        }
    }
}
