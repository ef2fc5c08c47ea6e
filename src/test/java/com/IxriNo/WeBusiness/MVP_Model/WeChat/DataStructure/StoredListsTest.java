/*
 * Every record type is built from an ESONObject of screen values, which the constructor stores and
 * gives an id, and rebuilt later from that id. Tests reopen EasyStorer to force reads from
 * storage, hand each type's create, remove, head, tail and link accessors to the shared ListChain
 * checker, and sort lists with Collections.sort, which uses each type's compareTo.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.DataStructure.Fund;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

/**
 * The wallet, card, account-message, auto-reply and fund lists: what the screens hand in reads back
 * after the store reopens, each list keeps its chain through removals, and the sorted screens show
 * the newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredListsTest {
    @Before
    public void setUp() {
        // Opens the store before any record is built, since the constructors write to it.
        EasyStorer.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recordsReadBackAfterTheStoreReopens() {
        // money goes in as hundredths and reads back as the same long; balance goes in as a Money
        // and reads back as its text "12.30".
        long change = new LooseChangeDetail(new ESONObject().putValue("money", 1250L)
                .putValue("balance", new Money("12.3")).putValue("title", "微信转账").putValue("type", "收入")).id;
        // The card's bank name and number read back unchanged.
        long card = new BankCard(new ESONObject().putValue("bank", "招商银行").putValue("number", 1234)).id;
        // time is epoch milliseconds; both longs read back unchanged.
        long through = new ChangeThroughDetail(new ESONObject().putValue("time", 1600000000000L).putValue("bMoney", 99L)).id;
        long account = new AccountMessage(new ESONObject().putValue("name", "公众号").putValue("weChatNumber", "gh_1")).id;
        // A transMoney reply keeps a money amount and a voice length; all four fields read back
        // with the same types.
        long reply = new VoluntarilyReply(new ESONObject().putValue("title", "hi").putValue("type", "transMoney")
                .putValue("money", 500L).putValue("voiceTime", 7)).id;
        // Stored under fundGoldSelect but read with getGoldSelect.
        long fund = new Fund(new ESONObject().putValue("name", "基金").putValue("fundGoldSelect", true)).id;

        // Reopening makes every read below come from storage.
        EasyStorer.init(RuntimeEnvironment.getApplication());
        LooseChangeDetail detail = new LooseChangeDetail(change);
        assertEquals(Arrays.asList(1250L, "12.30", "微信转账", "收入"),
                Arrays.asList(detail.getMoney(), detail.getBalance(), detail.getTitle(), detail.getType()));
        assertEquals(1234, new BankCard(card).getNumber());
        assertEquals("招商银行", new BankCard(card).getBank());
        assertEquals(1600000000000L, new ChangeThroughDetail(through).getTime());
        assertEquals(99L, new ChangeThroughDetail(through).getBMoney());
        assertEquals("gh_1", new AccountMessage(account).getWeChatNumber());
        VoluntarilyReply r = new VoluntarilyReply(reply);
        assertEquals(Arrays.asList("hi", "transMoney", 500L, 7), Arrays.asList(r.getTitle(), r.getType(), r.getMoney(), r.getVoiceTime()));
        assertEquals(true, new Fund(fund).getGoldSelect());
    }

    @Test
    public void eachListKeepsItsChainWhenTheMiddleHeadAndTailAreRemoved() {
        // One empty ESONObject serves every record, so the records differ only in their links.
        ESONObject in = new ESONObject();
        // Each type runs the same sequence: create four, remove the middle, head and tail, then
        // the last, with lambdas adapting its accessors to ListChain.
        ListChain.removeMiddleHeadTail(() -> new LooseChangeDetail(in).id, LooseChangeDetail::removeLooseChangeDetail,
                LooseChangeDetail::getHeadLooseChangeDetail, LooseChangeDetail::getTailLooseChangeDetail,
                id -> new long[]{new LooseChangeDetail(id).getPPrev(), new LooseChangeDetail(id).getPNext()});
        ListChain.removeMiddleHeadTail(() -> new BankCard(in).id, BankCard::removeBankCard,
                BankCard::getHeadBankCard, BankCard::getTailBankCard,
                id -> new long[]{new BankCard(id).getPPrev(), new BankCard(id).getPNext()});
        ListChain.removeMiddleHeadTail(() -> new ChangeThroughDetail(in).id, ChangeThroughDetail::removeChangeThroughDetail,
                ChangeThroughDetail::getHeadChangeThroughDetail, ChangeThroughDetail::getTailChangeThroughDetail,
                id -> new long[]{new ChangeThroughDetail(id).getPPrev(), new ChangeThroughDetail(id).getPNext()});
        ListChain.removeMiddleHeadTail(() -> new AccountMessage(in).id, AccountMessage::removeAccountMessage,
                AccountMessage::getHeadAccountMessage, AccountMessage::getTailAccountMessage,
                id -> new long[]{new AccountMessage(id).getPPrev(), new AccountMessage(id).getPNext()});
        ListChain.removeMiddleHeadTail(() -> new VoluntarilyReply(in).id, VoluntarilyReply::removeVoluntarilyReply,
                VoluntarilyReply::getHeadVoluntarilyReply, VoluntarilyReply::getTailVoluntarilyReply,
                id -> new long[]{new VoluntarilyReply(id).getPPrev(), new VoluntarilyReply(id).getPNext()});
        // Fund's list methods carry AliPay names.
        ListChain.removeMiddleHeadTail(() -> new Fund(in).id, Fund::removeAliPayFund,
                Fund::getHeadAliPayFund, Fund::getTailAliPayFund,
                id -> new long[]{new Fund(id).getPPrev(), new Fund(id).getPNext()});
    }

    @Test
    public void sortedScreensShowTheNewestFirst() {
        // Three replies and three funds are created alternately, k0 to k2 and f0 to f2.
        List<VoluntarilyReply> replies = new ArrayList<>();
        List<Fund> funds = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // No time is given, so only creation order can separate the records.
            replies.add(new VoluntarilyReply(new ESONObject().putValue("title", "k" + i)));
            funds.add(new Fund(new ESONObject().putValue("name", "f" + i)));
        }
        Collections.sort(replies);
        Collections.sort(funds);
        // Sorting puts the last created first.
        assertEquals(Arrays.asList("k2", "k1", "k0"), Arrays.asList(replies.get(0).getTitle(), replies.get(1).getTitle(), replies.get(2).getTitle()));
        assertEquals(Arrays.asList("f2", "f1", "f0"), Arrays.asList(funds.get(0).getName(), funds.get(1).getName(), funds.get(2).getName()));

        // bills of the same time, and change details (which keep no time), sort as equals
        Bill older = new Bill(new ESONObject().putValue("time", 1000L)), same = new Bill(new ESONObject().putValue("time", 1000L));
        // Collections.sort is stable, so the two tied bills keep their input order.
        List<Bill> bills = new ArrayList<>(Arrays.asList(older, same, new Bill(new ESONObject().putValue("time", 2000L))));
        Collections.sort(bills);
        // The 2000 bill sorts first and the two 1000 bills follow.
        assertEquals(Arrays.asList(2000L, 1000L, 1000L), Arrays.asList(bills.get(0).getTime(), bills.get(1).getTime(), bills.get(2).getTime()));
        assertEquals(0, older.compareTo(same));
        assertEquals(0, new LooseChangeDetail(new ESONObject()).compareTo(new LooseChangeDetail(new ESONObject())));
    }

    @Test
    public void accountMessagesKeepNewestFirstWhenSortedAgainAndEachEqualsItself() {
        AccountMessage older = new AccountMessage(new ESONObject());
        // Advances Robolectric's clock one second between the two creations, so the second message
        // is the newer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountMessage newer = new AccountMessage(new ESONObject());
        List<AccountMessage> messages = new ArrayList<>(Arrays.asList(older, newer));
        // newer was created second, so a newest-first sort moves it ahead.
        Collections.sort(messages);
        assertEquals(Arrays.asList(newer, older), messages);
        // A second sort must leave the order unchanged.
        Collections.sort(messages);
        assertEquals(Arrays.asList(newer, older), messages);
        VoluntarilyReply reply = new VoluntarilyReply(new ESONObject());
        // A record compared with itself gives 0, for messages and replies alike.
        assertEquals(Arrays.asList(0, 0), Arrays.asList(newer.compareTo(newer), reply.compareTo(reply)));
    }
}
