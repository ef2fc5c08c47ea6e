/*
 * Checks the profile tab of the main screen: signing in, entering an authorization code, and
 * buying a device reset. start builds the main screen, moves its pager to the second page and
 * finds the MineFragment among the attached fragments, which the tests then drive through its
 * views. A screen the tab opens for a result is built with follow, which only peeks at the pending
 * request. It is then answered with returnResult, which consumes that request and hands the built
 * screen's result code and intent back to the main screen, so follow must come first for each such
 * screen.
 */
package com.IxriNo.WeBusiness.MVP_View.Fragments;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.LoginActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.PayActivity;
import com.IxriNo.WeBusiness.MVP_View.FragmentsActivity;
import com.IxriNo.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private FragmentsActivity main;
    private MineFragment mine;

    /**
     * Runs before every test, so the main screen always starts with the phone-state permission
     * already granted.
     */
    @Before
    public void grantThePhonePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private void start() throws Exception {
        main = Robolectric.buildActivity(FragmentsActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1);
        awaitAnswers();
        // Scans every fragment the manager holds; if none is a MineFragment, mine stays null for
        // this fresh test instance, and if several are, the last one wins.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) mine = (MineFragment) tab;
        }
    }

    private <T extends Activity> T follow(Class<T> screen) {
        // Peeking leaves the request queued, so returnResult can take this same request later.
        ShadowActivity.IntentForResult next = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    private void returnResult(Activity screen) throws Exception {
        // Removes the request from the queue; a second call for the same screen would see the next
        // request instead.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(next.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        awaitAnswers();
    }

    @Test
    public void signingInTurnsTheWelcomeIntoTheServersProfile() throws Exception {
        start();
        assertEquals("Hi～欢迎使用WeBusiness", mine.tvName.getText().toString());
        assertEquals(View.VISIBLE, mine.tvLogin.getVisibility());

        mine.tvLogin.performClick();
        LoginActivity login = follow(LoginActivity.class);
        login.findViewById(R.id.tv_login).performClick();
        // Runs the main looper so the toast from the empty-phone click is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入手机号~", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13900000001");
        login.findViewById(R.id.tv_login).performClick();
        returnResult(login);

        assertTrue(Constants.User.isLogin());
        assertEquals("13900000001", mine.tvName.getText().toString());
        assertEquals("13900000001", mine.tvPhone.getText().toString());
        assertEquals(View.GONE, mine.tvLogin.getVisibility());
    }

    @Test
    public void anAuthorizationCodeIsRefused() throws Exception {
        // Each test sets its own token before start, so the fragment already has it when the main
        // screen is built.
        Constants.User.setToken("13900000002");
        start();
        mine.tvActivate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入授权码~", ShadowToast.getTextOfLatestToast());

        mine.edtInput.setText("ABCD-1234");
        // Lets any work queued by the text change run before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        mine.tvActivate.performClick();
        awaitAnswers();
        assertEquals("授权码无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeviceResetPurchaseIsAnsweredUnpaid() throws Exception {
        Constants.User.setToken("13900000003");
        start();
        ((ViewGroup) mine.recyMain).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("weChatWindow");
        ((ViewGroup) menu.getDialog().findViewById(R.id.ll_menus)).getChildAt(0).performClick();
        awaitAnswers();

        PayActivity pay = follow(PayActivity.class);
        pay.findViewById(R.id.tv_pay).performClick();
        returnResult(pay);
        // This only rules out the success toast; the count checked next must still be zero after
        // the unpaid answer.
        assertNotEquals("购买成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Constants.User.getGetDeviceResetCount());
    }
}
