/*
 * Turns a template description, parsed from JSON, into one chat message. jsonToBean fills the
 * fields. sendMessage then picks the ChatMessage kind by type, creates it in the given chat, moves
 * it to the friend's side when isOther is 1, and records it as the chat's latest message. Money
 * strings become hundredths through getMoney, and duration strings become ints through
 * getDuration.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class desc：模板消息的Bean
 */
public class TemplateMessageBean {

    /**
     * 0:自己 1:对方
     */
    private int isOther;
    /**
     * 模板消息类型
     */
    private int type;
    /**
     * 消息内容 可能是时间/提示/图片路径/文本消息
     */
    private String content;
    /**
     * 红包/转账的钱
     */
    private String money;

    /**
     * 时长
     */
    private String duration;

    /**
     * All six keys must be present, because org.json's getInt and getString throw JSONException
     * when a key is missing.
     */
    public static TemplateMessageBean jsonToBean(JSONObject jsonObject) throws JSONException {
        TemplateMessageBean bean = new TemplateMessageBean();
        bean.setIsOther(jsonObject.getInt("isOther"));
        bean.setContent(jsonObject.getString("content"));
        bean.setType(jsonObject.getInt("type"));
        bean.setMoney(jsonObject.getString("money"));
        bean.setDuration(jsonObject.getString("duration"));
        bean.setFileType(jsonObject.getString("fileType"));
        return bean;
    }

    public void sendMessage(Chat cChat, Friend aFriend) throws ParseException {
        ChatMessage chatMessage = null;
        // Types 1 to 10 map to text, image, red packet, transfer, system, timestamp, voice, video
        // call, voice call and file messages. Any other type creates nothing and leaves the chat's
        // latest message unchanged.
        switch (this.type) {
            case 1: {
                chatMessage = ChatMessage.TextMessage.create(cChat, ChatMessage.MessageProvider.Myself, this.content);
                break;
            }
            case 2: {
                chatMessage = ChatMessage.ImageMessage.create(cChat, ChatMessage.MessageProvider.Myself, this.content);
                break;
            }
            case 3: {
                // Red packets and transfers take getMoney, so a money string of "12.34" becomes
                // 1234.
                chatMessage = ChatMessage.RedPackageMessage.create(
                        cChat,
                        ChatMessage.MessageProvider.Myself,
                        this.getMoney(),
                        false,
                        this.content,
                        "",
                        "",
                        0
                );
                break;
            }
            case 4: {
                chatMessage = ChatMessage.TransMoneyMessage.create(
                        cChat,
                        ChatMessage.MessageProvider.Myself,
                        this.getMoney(),
                        false,
                        false,
                        this.content,
                        false
                );
                break;
            }
            case 5: {
                // System and timestamp messages use the Common provider, so the isOther
                // reassignment below never applies to them.
                chatMessage = ChatMessage.SystemMessage.create(cChat, ChatMessage.MessageProvider.Common, this.content);
                break;
            }
            case 6: {

                // content must match yyyy-MM-dd HH:mm:ss. Otherwise the ParseException leaves
                // sendMessage before any message is created.
                chatMessage = ChatMessage.CommonTimeStampMessage.create(
                        cChat,
                        ChatMessage.MessageProvider.Common,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .parse(this.content).getTime(),
                        true
                );
                break;
            }
            case 7: {
                // Types 7 to 10 parse duration with Integer.parseInt, which throws
                // NumberFormatException for text such as "1.5".
                chatMessage = ChatMessage.VoiceMessage.create(cChat, ChatMessage.MessageProvider.Myself, this.getDuration(), false);
                break;
            }
            case 8: {
                chatMessage = ChatMessage.VideoCallMessage.create(
                        cChat,
                        ChatMessage.MessageProvider.Myself,
                        this.getDuration(),
                        true,
                        "已接听"
                );
                break;
            }
            case 9: {
                chatMessage = ChatMessage.VoiceCallMessage.create(
                        cChat,
                        ChatMessage.MessageProvider.Myself,
                        this.getDuration(),
                        true,
                        "已接听"
                );
                break;
            }
            case 10: {
                // The file type is read only here.
                chatMessage = ChatMessage.FileMessage.create(
                        cChat,
                        ChatMessage.MessageProvider.Myself,
                        this.getDuration(),
                        this.content,
                        this.fileType,
                        ""
                );
                break;
            }
        }
        if (chatMessage != null) {
            // Messages are created as Myself. With isOther 1 they are reassigned to the friend, so
            // aFriend is dereferenced only on that path and may be null otherwise.
            if (this.getIsOther() == 1 && chatMessage.getMessageProvider() == ChatMessage.MessageProvider.Myself) {
                chatMessage.saveMessageProviderId(aFriend.id);
                chatMessage.saveMessageProvider(ChatMessage.MessageProvider.Opponent);
            }
            // Runs for every created message, moving the chat's latest-message id to the new one.
            cChat.savePLatestMessageId(chatMessage.id);
        }
    }

    public int getIsOther() {
        return isOther;
    }

    public void setIsOther(int isOther) {
        this.isOther = isOther;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMoney() {
        // Rounding after scaling absorbs binary fraction error: "0.29" times 100 is
        // 28.999999999999996, which rounds to 29. A null or non-numeric money string throws here.
        return Math.round(Double.parseDouble(money) * 100);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getDuration() {
        return Integer.parseInt(duration);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    private String fileType;
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
