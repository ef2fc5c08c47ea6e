/*
 * Each test reopens EasyStorer on the Robolectric application, and the wallet and id tests reopen
 * it again mid-test, so what they check must come back from the store rather than from memory.
 */
package com.IxriNo.WeBusiness.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.IxriNo.WeBusiness.Provider.IDProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import priv.songxusheng.easystorer.EasyStorer;

/**
 * The rules the models rest on: money text and arithmetic, the wallet and ids.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        EasyStorer.init(app);
    }

    @Test
    public void moneyReadsYuanTextAndShowsTwoDecimals() {
        // Yuan text becomes hundredths: "12.3" gives 1230, and toString pads it to two decimals.
        assertEquals(1230L, new Money("12.3").toHundredLong());
        assertEquals("12.30", new Money("12.3").toString());
        assertEquals(0L, new Money("").toHundredLong());
        // Text that does not parse, such as a comma decimal with a unit, reads as zero, as empty
        // text does.
        assertEquals(0L, new Money("12,3元").toHundredLong());
        assertEquals("-5.50", new Money("-5.5").toString());
        // The long constructor takes hundredths, so 5 is 0.05.
        assertEquals("0.05", new Money(5).toString());
        // The whole balance can be drawn, but not one cent more.
        assertTrue(new Money("10").canSub(new Money("10.00")));
        assertFalse(new Money("10").canSub(new Money("10.01")));
    }

    @Test
    public void walletAddsAndDrawsAndKeepsItsBalance() {
        assertEquals("0.00", Constants.WeChat.getWalletMoney());
        Constants.WeChat.saveMoney("12.3");
        Constants.WeChat.saveMoney("0.7");
        Constants.WeChat.drawMoney("3.05");
        EasyStorer.init(app);
        // 12.30 plus 0.70 minus 3.05 gives 9.95, read after the store reopens.
        assertEquals("9.95", Constants.WeChat.getWalletMoney());
    }

    @Test
    public void idsAreNeverZeroAndNeverRepeatAcrossRestarts() {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            ids.add(IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_Chat));
            EasyStorer.init(app);
        }
        // Three ids with a reopen after each; a set of size 3 means none repeated.
        assertEquals(3, ids.size());
        assertFalse(ids.contains(0L));
    }
}
