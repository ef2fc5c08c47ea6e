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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YGApplicationTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private View watermarkOf(Class<? extends Activity> screen) throws Exception {
        Constants.User.setToken("13800000002");
        ActivityController<? extends Activity> screenController = Robolectric.buildActivity(screen).setup();
        awaitAnswers();
        View watermark = screenController.get().findViewById(android.R.id.content).findViewWithTag("YG_TECHNOLOGY_WATER_MARK");
        // The WeChat home's tabs are one instance a class while their screen lives.
        screenController.pause().stop().destroy();
        return watermark;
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
