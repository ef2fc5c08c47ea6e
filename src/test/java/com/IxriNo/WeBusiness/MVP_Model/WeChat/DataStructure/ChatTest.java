/*
 * Creates chats in the EasyStorer store, reopens it, reads the chats back by id, and checks their
 * stored doubly linked chain with ListChain.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import priv.songxusheng.easystorer.EasyStorer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Before
    public void setUp() {
        EasyStorer.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chatsAreCreatedEditedAndReadBackAfterTheStoreReopens() {
        // The last argument becomes the chat's msgHolderId.
        Chat.SingleChat single = Chat.SingleChat.create(false, "head.png", (short) 0, 42L);
        single.savePLatestMessageId(7L).savePTimeStampId(6L);
        // Read-modify-save takes the unread count from 0 to 1.
        single.saveUnreadCount(single.getUnreadCount() + 1);
        Chat bulk = Chat.BulkMessageAssistantChat.create(true, (short) 0);

        // After the reopen every value below comes from storage.
        EasyStorer.init(RuntimeEnvironment.getApplication());
        Chat read = new Chat.SingleChat(single.id);
        assertEquals(0, read.getType());
        assertEquals(42L, read.getMsgHolderId());
        assertEquals(1, read.getUnreadCount());
        // Read through the base Chat, the bulk assistant is type 2, while a single chat is type 0.
        assertEquals(2, new Chat(bulk.id).getType());
        // Creation order is chain order; pPrev is read as a field and pNext through its getter.
        ListChain.assertChain(new long[]{single.id, bulk.id}, Chat::getHeadChat, Chat::getTailChat,
                id -> new long[]{new Chat(id).pPrev, new Chat(id).getPNext()});
    }

    @Test
    public void removingTheMiddleHeadAndTailKeepsTheChainInOrder() {
        ListChain.removeMiddleHeadTail(() -> Chat.SingleChat.create(false, "", (short) 0, 1L).id, Chat::removeChat,
                Chat::getHeadChat, Chat::getTailChat, id -> new long[]{new Chat(id).pPrev, new Chat(id).getPNext()});
    }
}
