/*
 * Models a wallet or payment message inside a chat, built on ChatMessage. Its title and remark
 * depend on the message type. Amounts, times, bank, payee, pay type, number and total are read and
 * written as message-info items, and each saver returns this so calls can be chained.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;

public class PayMessage
    extends
    ChatMessage {

  /**
   * 创建微信钱包消息
   * @param chat 隶属的会话
   */
  public static PayMessage create(Chat chat) {
    return new PayMessage(chat);
  }

  /* 新建消息 */
  protected PayMessage(Chat chat) {
    super(chat);
  }

  /**
   * 读取已有的钱包消息
   * @param chat 隶属的会话
   * @param id 消息 Id
   */
  public PayMessage(Chat chat, long id) {
    super(chat, id);
  }

  @Override
  @NonNull
  public String toString() {
    // WITHDRAW, Evidence and Receipt get their own titles. Every other type, including Arriva,
    // falls through to the withdrawal-arrival title.
    if (this.getMessageType() == MessageType.WITHDRAW)
      return "零钱提现发起";
    else if (this.getMessageType() == MessageType.Evidence)
      return "微信支付凭证";
    else if (this.getMessageType() == MessageType.Receipt)
      return "微信收款到账通知";
    return "零钱提现到账";
  }

  public String getRemark() {
    // Only the withdrawal-arrival message has a remark.
    return this.getMessageType() == MessageType.Arriva ? "你的零钱提现已到账至银行卡" : "";
  }

  public String getTimeText0() {
    // Both time texts use a two-digit year in the device's default time zone. A stored time of 0
    // formats as the epoch, for example 70-01-01 08:00:00 at UTC+8.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    return simpleDateFormat.format(this.getTime());
  }

  public String getTimeText1() {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    return simpleDateFormat.format(this.getTime1());
  }

  /* 钱 */
  public long getMoney() {
    // The amount is stored under the literal key "getMoney" with a default of 0. Stored records
    // are found by these exact key strings, so the get-prefixed keys must stay as they are.
    return this.getMessageInfoItem("getMoney", 0L);
  }

  public PayMessage saveMoney(long money) {
    this.saveMessageInfoItem("getMoney", money);
    return this;
  }

  /* 发起时间 */
  public long getTime() {
    return this.getMessageInfoItem("getTime", 0L);
  }

  public PayMessage saveTime(long time) {
    this.saveMessageInfoItem("getTime", time);
    return this;
  }

  /* 到账时间 */
  public long getTime1() {
    return this.getMessageInfoItem("getTime1", 0L);
  }

  public PayMessage saveTime1(long time1) {
    this.saveMessageInfoItem("getTime1", time1);
    return this;
  }

  /* 银行 */
  public String getBank() {
    return this.getMessageInfoItem("getBank", "");
  }

  public PayMessage saveBank(String bank) {
    this.saveMessageInfoItem("getBank", bank);
    return this;
  }

 /* 收款人 */
  public String getBeneficiary() {
    return this.getMessageInfoItem("beneficiary", "");
  }

  public PayMessage saveBeneficiary(String beneficiary) {
    this.saveMessageInfoItem("beneficiary", beneficiary);
    return this;
  }

  public String getPayType() {
    return this.getMessageInfoItem("payType", "");
  }

  public PayMessage savePayType(String payType) {
    this.saveMessageInfoItem("payType", payType);
    return this;
  }

  public String getNumber() {
    return this.getMessageInfoItem("getNumber", "");
  }

  public PayMessage saveNumber(String number) {
    this.saveMessageInfoItem("getNumber", number);
    return this;
  }

  public String getTotalMoney() {
    // The total is kept as a string, unlike the long returned by getMoney.
    return this.getMessageInfoItem("getTotalMoney", "");
  }

  public PayMessage saveTotalMoney(String totalMoney) {
    this.saveMessageInfoItem("getTotalMoney", totalMoney);
    return this;
  }

}
