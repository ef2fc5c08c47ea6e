package com.IxriNo.WeBusiness.MVP_View.Activities;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.MaterialActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.VideoWatermarkActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.QQ.QQFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.InformActivity;
import com.IxriNo.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void theQQScreenOpensUnderTheWatermarkOfAUserWhoIsNotVip() throws Exception {
        Constants.User.setToken("13900000030");
        Activity qq = Robolectric.buildActivity(QQFragmentsActivity.class).setup().get();
        awaitAnswers();
        assertNotNull(qq.findViewById(android.R.id.content).findViewWithTag("YG_TECHNOLOGY_WATER_MARK"));
    }

    @Test
    public void theRemainingToolsOpenUnderTheirTitles() {
        String[] titles = {"朋友圈素材", "视频水印", "锁屏通知"};
        Class<?>[] screens = {MaterialActivity.class, VideoWatermarkActivity.class, InformActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.tv_title_center)).getText().toString());
        }
    }
}
