/*
 * Signs in with a fixed token, opens a screen through the Screens rule and looks under the content
 * view for the view tagged YG_TECHNOLOGY_WATER_MARK. WeChatFragmentsActivity must carry a
 * WmFrameLayout there, and DevelopingActivity must carry nothing.
 */
package com.IxriNo.WeBusiness;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_View.Activities.DevelopingActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;
import com.IxriNo.WeBusiness.Widget.WmFrameLayout;
import com.IxriNo.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YGApplicationTest {
    @Rule
    public ServerRule rule = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private View watermarkOf(Class<? extends Activity> screen) throws Exception {
        // The local server makes a fresh user for an unseen token, and without a grantVip call
        // that user's isVip is false.
        Constants.User.setToken("13800000002");
        Activity activity = screens.start(screen, null);
        // The search runs only after every request the screen sent has been answered and its
        // answer handled on the main looper.
        awaitAnswers();
        // findViewWithTag checks the content view and all its descendants, and gives null when
        // none of them has the tag.
        return activity.findViewById(android.R.id.content).findViewWithTag("YG_TECHNOLOGY_WATER_MARK");
    }

    @Test
    public void simulatedScreenOfAUserWhoIsNotVipIsWatermarked() throws Exception {
        assertTrue(watermarkOf(WeChatFragmentsActivity.class) instanceof WmFrameLayout);
    }

    @Test
    public void developingScreenIsNotWatermarked() throws Exception {
        assertNull(watermarkOf(DevelopingActivity.class));
    }
}
