package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.EasyPermission;
import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.PinyinUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Chat;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Friend;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.ClipImageActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AddressBookActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.ChatDetailActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.AliPayFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Provider.ThreadPoolProvider;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.IxriNo.WeBusiness.Widget.Emoji.spannable.AliPayEmojiSpannable;
import com.IxriNo.WeBusiness.Widget.SlideButton;
import com.IxriNo.WeBusiness.YGApplication;
import com.bumptech.glide.Glide;
import com.cmcy.medialib.utils.MediaSelector;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

public class _3_FriendFragment extends BaseFragment {
    @BindView(R.id.recy_chat_list)
    RecyclerView recyChatList;
    int num;
    List<Long> chatId = new ArrayList<>();
    int redChatCount = 0;
    int max = 0;
    public static final List<Chat> lstChat = new ArrayList<>();
    public static final List<ESONObject> lstDatas = new ArrayList<>();
    public static final Map<Character, List<Long>> mapDatas = new TreeMap<>();
    public static final Map<Character, Integer> mapIndexs = new HashMap<>();
    private static final Set<Character> sValids = new HashSet<>();
    static EasyAdapter adapter;
    volatile Integer createCount = 0;

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_alipay_3;
    }

    @Override
    public void initView() {
        vParent.findViewById(R.id.v_title_line).setVisibility( View.GONE );
        vParent.findViewById(R.id.cl_title_bar).setBackgroundColor(Color.parseColor("#1678FD"));
        vParent.findViewById(R.id.cl_title_bar).setPadding(0,StatusBarUtil.getStatusBarHeight(context),0,0);
        vParent.findViewById(R.id.cl_title_bar).getLayoutParams().height+=StatusBarUtil.getStatusBarHeight(context);

        tvTitleLeft.setText("消息");
        tvTitleLeft.setTextSize(16);
        tvTitleLeft.setTextColor(Color.parseColor("#ffffff"));

        imgTitleRight.setImageResource(R.drawable.icon_alipay_friend_add);
        imgTitleRight.setVisibility(View.VISIBLE);
        imgTitleCenter.setImageResource(R.drawable.icon_alipay_friend_frends);
        imgTitleCenter.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams img_title_center_layoutParams = (ConstraintLayout.LayoutParams)imgTitleCenter.getLayoutParams();
        img_title_center_layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
        img_title_center_layoutParams.width = dp2px(22);
        img_title_center_layoutParams.rightMargin = dp2px(50);
        imgTitleCenter.setLayoutParams(img_title_center_layoutParams);
        imgTitleCenter.setOnClickListener(view->{startActivity(AddressBookActivity.class);});
        imgTitleRight.setOnClickListener(v -> {showOperationDialog();});

        initRecy();
        initChatList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    final void initRecy(){
        // 创建线性布局管理器
        recyChatList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    
        recyChatList.setAdapter(adapter = new EasyAdapter<Chat>(context, R.layout.recy_f_alipay_chat_list, lstChat, new EasyAdapter.IEasyAdapter<Chat>() {
            private void setTime(EasyViewHolder holder, Chat chat) {
                ChatMessage.CommonTimeStampMessage cmsg = new ChatMessage.CommonTimeStampMessage(chat,chat.getPTimeStampId());
                if ( cmsg.id != 0 ) {//消息对象不为空
                    Calendar msgTime = Calendar.getInstance();
                    Calendar now = Calendar.getInstance();
                    msgTime.setTime(new Date(cmsg.getTimestamp()));
                    now.setTime(new Date(System.currentTimeMillis()));
                    boolean year = false;
                    boolean month = false;
                    boolean day = false;
                    if ( msgTime.get(Calendar.YEAR) != now.get(Calendar.YEAR) )
                        year = true;
                    if ( msgTime.get(Calendar.MONTH) != now.get(Calendar.MONTH) )
                        month = true;
                    if ( msgTime.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH) )
                        day = true;
                    String strHourAndMinute = String.format("%02d:%02d", msgTime.get(Calendar.HOUR_OF_DAY), msgTime.get(Calendar.MINUTE));
                    String strFinalTime = "";
                    if ( year )//不是同年
                        strFinalTime += String.format("%d年", msgTime.get(Calendar.YEAR));//直接使用年月日
                    if ( year || month || day )//不是同年、同月或者同日
                        if ( !year && !month && now.get(Calendar.DAY_OF_MONTH) - msgTime.get(Calendar.DAY_OF_MONTH) == 1 ) {//是同一年同一月且昨天
                            strFinalTime = "昨天";
                        } else {
                            strFinalTime += String.format("%d月%d日", msgTime.get(Calendar.MONTH) + 1, msgTime.get(Calendar.DAY_OF_MONTH));//直接使用年月日
                        }
                    if ("".equals(strFinalTime))
                        strFinalTime = strHourAndMinute;
                    holder.setText( R.id.tv_time, strFinalTime );
                } else {//消息对象出错
                    holder.setText( R.id.tv_time, "未添加时间消息" );
                }
            }
        
            @Override
            public void convert(EasyViewHolder holder, Chat chat, int position, Broccoli broccoli) {
                holder.getRootView().setOnClickListener(view->{
                    Constants.AliPay.setTotalRedCount(Constants.AliPay.getTotalRedCount()-chat.getUnreadCount());
                    ((AliPayFragmentsActivity)getActivity()).showRedCount();
                    chat.saveUnreadCount(0);
                    chat.saveHasRedPoint(false);
                    startActivityForResult( ChatDetailActivity.class, BundleBuilder.create("chat_id", chat.id).build(), 1001, new BaseActivity.OnActivityResultItemCallBack() {
                        @Override
                        public void OnActivityRequestResult(int resultCode, Intent resultIntent) {
                        }
                    });
                });
                if (chat == null)
                    return;
                switch ( chat.getType() ) {
                    case 0: {
                        if ( isDestroy((Activity) context) )
                            break;
                        Chat.SingleChat sChat = new Chat.SingleChat(chat.id);
                        Friend thisFriend = new Friend(sChat.getMsgHolderId());
                        holder.setVisible(R.id.tv_stranger,thisFriend.getIsStranger());
                        holder.setText(R.id.tv_name, thisFriend.getShowName());
                        Glide.with(context)
                                .load(thisFriend.getHeadImageUrl())
                                .transform(new CropCornerTransformation(_3_FriendFragment.this.context, dp2px(2)))
                                .into(holder.getViewAsImageView(R.id.img_icon));
                        ChatMessage cMsg = new ChatMessage(sChat, sChat.getPLatestMessageId());
                        setTime(holder, sChat);
                        holder.setVisible( R.id.tv_bandage, sChat.getHasRedPoint() );
                        if (!thisFriend.getIsStranger()) {
                            holder.setText(R.id.tv_content, cMsg.toString());
                            AliPayEmojiSpannable.attachToTextView(holder.getViewAsTextView(R.id.tv_content));
                        }
                        int count = sChat.getUnreadCount();
                        if ( count >= 100 ) {
                            holder.setVisibility(R.id.tv_bandage_num, View.VISIBLE);
                            holder.setVisibility(R.id.tv_bandage, View.INVISIBLE);
                        }
                        else if ( count < 100 && count >=10  ) {
                            holder.setVisibility(R.id.tv_bandage_num, View.VISIBLE);
                            holder.setVisibility(R.id.tv_bandage, View.VISIBLE);
                        }
                        else if ( count < 10 ) {
                            holder.setVisibility(R.id.tv_bandage_num, View.INVISIBLE);
                            holder.setVisibility(R.id.tv_bandage, count>0?View.VISIBLE:View.INVISIBLE);
                        }
                        holder.setText(R.id.tv_bandage, ""+count);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }, false));
    
        ThreadPoolProvider.getFixedThreadPool().execute(_3_FriendFragment::initFriendList);
    }

    /**
     * 读取通讯录-数据准备: the friends' ids grouped by the first pinyin letter of their remark or
     * name ('#' for a digit, 'V' for anything else), for the address book.
     */
    public static synchronized void initFriendList() {
        lstDatas.clear();
        mapDatas.clear();
        mapIndexs.clear();
        if ( sValids.size() == 0 ) {
            for (char i = 'A'; i < 'Z' + 1; i++)
                sValids.add(i);
            sValids.add('#');
        }
    
        {
            long head_id = Friend.getHeadFriend();
            Friend model = new Friend(head_id, true);
            while (model.id != 0) {
                String strPinyin = null;
                if ( StringUtils.isEmptyT(model.getHint()) )
                    strPinyin = PinyinUtils.getPinyinFirstLetter(model.getName());
                else
                    strPinyin = PinyinUtils.getPinyinFirstLetter(model.getHint());
                Character cFirst = strPinyin == null ? 'V' : strPinyin.toUpperCase().trim().charAt(0);
                if ( cFirst >= '0' && cFirst <= '9' )
                    cFirst = '#';
                if ( !sValids.contains(cFirst) )
                    cFirst = 'V';
                if ( !sValids.contains(cFirst) )
                    cFirst = 'V';
                List<Long> lst = mapDatas.get( cFirst );//从已有集合中取
                if ( lst == null ) {//如果没有
                    lst = new ArrayList<>();//创建
                    mapDatas.put(cFirst, lst);//存入
                }
                lst.add( model.id );//将当前Model的id插入
                model = new Friend( model.getPNext(), true );
            }
            {//生成数据源集合
                char ch = 0;//汇总数据
                for ( Map.Entry<Character, List<Long>> entry : mapDatas.entrySet() ) {
                    if ( entry.getKey() != ch ) {//标签不相同
                        ch = entry.getKey();
                        mapIndexs.put( ch, lstDatas.size());//记录索引关系
                    }
                    List<Long> lst = entry.getValue();//挨个处理lst
                    for (int i = 0; i < lst.size(); i++ ) {//填补当前对象
                        ESONObject objJson = new ESONObject();//准备结构体
                        if (i == 0)//如果是相等则只记录第一个
                            objJson.putValue("ch", ch);
                        objJson.putValue("id", lst.get(i));
                        lstDatas.add(objJson);
                    }
                }
            }
        }
    }
    
    public static void initChatList(){
        if (adapter == null)
            return;
        
        ThreadPoolProvider.getFixedThreadPool().execute(()->{
            try {
                // Read into a list of its own; the adapter's list changes on the UI thread only.
                List<Chat> lstRead = new ArrayList<>();
                long head_id = Chat.getHeadChat();
                Chat chat = new Chat(head_id, true);
                while (chat.id != 0) {
                    lstRead.add(new Chat(chat.id));
                    chat = new Chat(chat.getPNext(), true);
                }
                Collections.sort(lstRead);
                YGApplication.HANDLER.post(() -> {lstChat.clear(); lstChat.addAll(lstRead); adapter.notifyDataSetChanged();});
            } catch ( Exception e ) {

            }
        });
    }
    
    /**
     * 判断Activity是否是销毁状态
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
    
    public void showCreateSingleChatDialog(){
        if ( isDestroy((Activity) context) )
            return;
        EasyDialog dialog = new EasyDialog(R.layout.dialog_alipay_chat_list_create_single_chat, context);
        dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
            ImageView imgIcon;
            EditText edtName;
            String imgUrlPath;
        
            @Override
            public void onBindDialog(EasyDialogHolder holder) {
                holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
            
                imgIcon = holder.getView(R.id.img_icon);
                edtName = holder.getView(R.id.edt_group_name);
                
                holder.setOnClickListener(R.id.img_net, v -> ApiProvider.getInstance().getRandomUserInfo(new EasyListener() {
                    @Override
                    public void onSuccess(int code, Object result) {
                        ESONObject esonObject = ESONObject.getESONObject(ESONArray.getESONArray(ESONObject.getESONObject(result).getJSONValue("data", new JSONArray()))
                                .getArrayValue(0, new JSONObject()));
                        Glide.with(context).load(imgUrlPath = esonObject.getJSONValue("head", "")).into(holder.getViewAsImageView(R.id.img_icon));
                        edtName.setText(esonObject.getJSONValue("name", ""));
                        edtName.setSelection(esonObject.getJSONValue("name", "").length());
                    }
                }));

                holder.setOnClickListener(R.id.img_local, v -> requestPermissionWrite());
                holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
                holder.setOnClickListener(R.id.tv_confirm, v -> {
                    if ( StringUtils.isEmptyT(imgUrlPath) ) {
                        ToastUtils.showCenter("还没有选择图片~");
                        return;
                    }
                    if ( StringUtils.isEmptyT(edtName.getText()) ) {
                        ToastUtils.showCenter("请输入昵称~");
                        return;
                    }
                    Friend friend = Friend.createFriend(imgUrlPath, edtName.getText().toString());
                    Chat chat = Chat.SingleChat.create(friend.getIsFront(), imgUrlPath, (short)0, friend.id);
                    ChatMessage msg = ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, System.currentTimeMillis() );
                    chat.savePLatestMessageId(msg.id);
                    chat.savePTimeStampId(msg.id);

                    SlideButton btnMute = holder.getView(R.id.slideButton);
                    friend.saveIsStranger(btnMute.isChecked());

                    if ( !btnMute.isChecked() ) {
                        chat.savePLatestMessageId(ChatMessage.TextMessage.create(chat, ChatMessage.MessageProvider.Opponent, "我通过了你的朋友验证请求，现在我们可以开始聊天了").id);
                    } else
                        chat.savePLatestMessageId(msg.id);
                    initChatList();
                    initRecy();
                    holder.dismissDialog();
                });
            }

            private void requestPermissionWrite(){
                ((BaseActivity)_3_FriendFragment.this.getActivity()).requestPermission
                        ("android.permission.WRITE_EXTERNAL_STORAGE", new EasyPermission.PermissionResultListener(){
                            @Override
                            public void onPermissionGranted() {
                                MediaSelector.ImageBuilder builder = MediaSelector.get(YGApplication.CONTEXT);
                                builder.showCamera(true);
                                builder.setSelectMode(0);
                                builder.setMediaType(1);
                                builder.setListener(new MediaSelector.MediaSelectorListener(){
                                    @Override
                                    public void onMediaResult(List<String> paths) {
                                        imgUrlPath = paths.get(0);
                                        Glide.with(context).load(imgUrlPath).into(imgIcon);
                                    }
                                });
                                builder.jump();
                            }
                        
                            @Override
                            public void onPermissionDenied() {
                                ToastUtils.show("读写存储权限被拒绝~");
                            }
                        });
            }
        
            private void jumpToSelectPhoto(){
                startActivityForResult(PhotoSelectorActivity.class,  1001, (resultCode, resultIntent) -> {
                    if( resultCode == Activity.RESULT_OK && resultIntent != null ){
                        imgUrlPath = resultIntent.getStringArrayListExtra("images").get(0);
                        jumpToClipPhoto();
                    }
                });
            }
        
            private void jumpToClipPhoto(){
                String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/EageTechnology/cliped" + imgUrlPath.substring(Math.max(imgUrlPath.lastIndexOf("/"), imgUrlPath.lastIndexOf("\\")));
                startActivityForResult( ClipImageActivity.class, ClipImageActivity.prepare().inputPath(imgUrlPath).outputPath(outputPath).toBundle(), 1002, new BaseActivity.OnActivityResultItemCallBack(){
                    @Override
                    public void OnActivityRequestResult(int resultCode, Intent resultIntent) {
                        if( resultCode == Activity.RESULT_OK ){
                            Glide.with(context).load(imgUrlPath = outputPath).into(imgIcon);
                        }
                    }
                });
            }
        });
        dialog.setDialogHeight(dp2px(236));
        dialog.showDialog();
    }
    
    private void showMulCreateChatDialog(){
        EasyDialog dialog = new EasyDialog(R.layout.dialog_alipay_chat_list_mul_create_chat, context);
    
        dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
            @Override
            public void onBindDialog(EasyDialogHolder holder) {
                holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
            
                ClearEditTextView edtChatNum = holder.getView(R.id.edt_text);
            
                holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
                holder.setOnClickListener(R.id.tv_confirm, v -> {
                    if ( StringUtils.isEmptyT(edtChatNum.getText()) ) {
                        ToastUtils.showCenter("请输入人数个数~");
                        return;
                    }
                    int mulCreateCount;
                    try {
                        mulCreateCount = Integer.valueOf(edtChatNum.getText().toString());
                    } catch (Exception e) {
                        ToastUtils.showCenter("请输入合法的人数个数~");
                        return;
                    }
                    ThreadPoolProvider.getFixedThreadPool().execute(()->{
                        synchronized ( createCount ) {
                            createCount = 0;
                            for ( int i = 0; i < mulCreateCount; i++ ) {
                                ApiProvider.getInstance().getRandomUserInfo(new EasyListener() {
                                    @Override
                                    public void onSuccess(int code, Object result) {
                                        ESONObject esonObject = ESONObject.getESONObject(ESONArray.getESONArray(ESONObject.getESONObject(result).getJSONValue("data", new JSONArray()))
                                                .getArrayValue(0, new JSONObject()));
                                        String imgUrlPath = esonObject.getJSONValue("head", "");
                                        Friend friend = Friend.createFriend(imgUrlPath, esonObject.getJSONValue("name", ""));
                                        Chat chat = Chat.SingleChat.create(friend.getIsFront(), imgUrlPath, (short)0, friend.id);
                                        ChatMessage msg = ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, System.currentTimeMillis() );
                                        ChatMessage text = ChatMessage.TextMessage.create(chat, ChatMessage.MessageProvider.Opponent, "我通过了你的朋友验证请求，现在我们可以开始聊天了");
                                        chat.savePLatestMessageId(text.id);
                                        chat.savePTimeStampId(msg.id);
                                        chat.saveUnreadCount(1);
                                        _3_FriendFragment.this.createCount += 1;
                                        if ( _3_FriendFragment.this.createCount == mulCreateCount ) {
                                            initChatList();
                                            initRecy();
                                        }
                                    }
                                });
                                YGApplication.HANDLER.postDelayed( () -> {
                                    if ( _3_FriendFragment.this.createCount != mulCreateCount ) {
                                        initChatList();
                                        initRecy();
                                    }
                                    },
                                        mulCreateCount * 500L);
                            }
                        }
                    });
                    holder.dismissDialog();
                });
            }
        });
        dialog.showDialog();
    }
    
    private void showReadCountDialog(){
        EasyDialog dialog = new EasyDialog(R.layout.dialog_alipay_zhi_ma_credit_num, context);
        
        dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
            @Override
            public void onBindDialog(EasyDialogHolder holder) {
                EditText edtNumber = holder.getView(R.id.edt_number);
                
                holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
                holder.setOnClickListener(R.id.tv_confirm, v -> {
                    int size = _3_FriendFragment.lstChat.size();
                    if ( size == 0 ) {
                        ToastUtils.showCenter("聊天列表无任何聊天信息");

                    } else {
                        if( edtNumber.getText().toString().equals("") ) {
                            num = 0;
                            Constants.AliPay.setTotalRedCount(num);
                            ((AliPayFragmentsActivity)getActivity()).showRedCount();
                        } else if ( edtNumber.getText().toString().matches("0+")) {
                            num = 0;
                            for ( Chat chat : lstChat ) {
                                chatId.add(chat.id);
                                new Chat(chat.id).saveUnreadCount(0);
                            }
                            Constants.AliPay.setTotalRedCount(num);
                            initChatList();
                            ((AliPayFragmentsActivity)getActivity()).showRedCount();
                        } else {
                            try {
                                num = Integer.valueOf(edtNumber.getText().toString());
                            } catch (Exception e) {
                                ToastUtils.showCenter("请输入合法的红点数~");
                                return;
                            }
                            Constants.AliPay.setTotalRedCount(num);
                            if (size>num) {
                                max = num;
                                Random rand = new Random();
                                redChatCount = rand.nextInt(max);
                            }
                            else{
                                max = num;
                                Random rand = new Random();
                                redChatCount = rand.nextInt(size);
                            }
                            if ( redChatCount == 0 ) {
                                redChatCount = 1;
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Set<Integer> set = new TreeSet<>();
                                    set.add(0);
                                    set.add(max);
                                    Random rand = new Random();
                                    while (set.size() < redChatCount + 1)
                                        set.add(rand.nextInt(max - 1) + 1);
                                    Integer[] bounds = new Integer[set.size()];
                                    set.toArray(bounds);
                                    int unreadCounts[] = new int[redChatCount];
                                    for ( int i1 = 0; i1 < unreadCounts.length; i1++ ) {
                                        unreadCounts[i1] = bounds[i1 + 1] - bounds[i1];
                                    }
                                    chatId.clear();
                                    int c = 0;
                                    // A copy: initChatList, called below, refills lstChat on the UI thread.
                                    for ( Chat chat : new ArrayList<>(lstChat) ) {
                                        chatId.add(chat.id);
                                        new Chat(chat.id).saveUnreadCount(0);
                                        c++;
                                        if ( c == size ) {
                                            if ( chatId.size() >= redChatCount ) {
                                                Random rand1 = new Random();
                                                List<Integer> list = new ArrayList<>();
                                                while (list.size() < redChatCount) {
                                                    int number = rand1.nextInt(chatId.size());
                                                    if (!list.contains(number))
                                                        list.add(number);
                                                }
                                                Collections.sort(list);
                                                List<Long> chatIdList = new ArrayList<>();
                                                for ( int i3 : list ) {
                                                    chatIdList.add(chatId.get(i3));
                                                }
                                                chatId.clear();
                                                chatId.addAll(chatIdList);
                                            }
                                            for ( int i1 = 0; i1 < redChatCount; i1++ ) {
                                                new Chat(chatId.get(i1)).saveUnreadCount(unreadCounts[i1]);
                                                if ( i1 == redChatCount - 1 )
                                                    initChatList();
                                            }
                                            ((AliPayFragmentsActivity)getActivity()).showRedCount();
                                        }
                                    }
                                }
                            }).start();
                        }
                    }
                    holder.dismissDialog();
                });
            }
        });
        dialog.showDialog();
    }

    private void showClearChatListDialog(){
        EasyDialog dialog = new EasyDialog(R.layout.dialog_alipay_chat_list_clear_friend_tips, context);
        dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
            @Override
            public void onBindDialog(EasyDialogHolder holder) {
                holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
    
                holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
                holder.setOnClickListener(R.id.tv_delete, v -> {
                    Chat.clear();
                    holder.dismissDialog();
                });
            }
        });
        dialog.setDialogHeight(dp2px(108));
        dialog.showDialog();
    }

    private void showClearFriendDialog(){
        EasyDialog dialog = new EasyDialog(R.layout.dialog_alipay_chat_list_clear_friend_tips, context);
        dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
            @Override
            public void onBindDialog(EasyDialogHolder holder) {
                holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
                
                holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
                holder.setOnClickListener(R.id.tv_delete, v -> {
                    Friend.clear();
                    holder.dismissDialog();
                });
            }
        });
        dialog.setDialogHeight(dp2px(108));
        dialog.showDialog();
    }
    
    public void showOperationDialog(){
        EasyDialog dialog = new EasyDialog(R.layout.dialog_alipay_chat_list_operations, context);
    
        dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
            EasyDialogHolder holder;

            @Override
            public void onBindDialog(EasyDialogHolder holder1) {
                holder = holder1;
                holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
                
                LinearLayout llAll = holder.getRootView();
                int childCount = llAll.getChildCount();
                for ( int i = 1; i < childCount; i++ ) {
                    ConstraintLayout cl = (ConstraintLayout) llAll.getChildAt(i);
                    cl.setOnClickListener(listener);//注册点击监听

                    TextView tvTemp = null;
                    int childCount1 = cl.getChildCount();
                    for (int i1 = 0; i1 < childCount1; i1++)
                        if ( cl.getChildAt(i1) instanceof TextView ) {
                            tvTemp = (TextView) cl.getChildAt(i1);
                            break;
                        }
                    cl.setTag(tvTemp.getText());//为录入点击事件的控件打上标签
                }
            }
            
            View.OnClickListener listener = view -> {
                if (view.getTag() == null || ! (view.getTag() instanceof String) )
                    return;
                holder.dismissDialog();
                switch ((String) view.getTag()) {
                    case "选择通信录建立聊天":
                        break;
                    case "创建单聊":
                        createSingleChat();
                        break;
                    case "批量创建单聊":
                        showMulCreateChatDialog();
                        break;
                    case "创建群聊":
                        break;
                    case "设置全局聊天背景":
                        break;
                    case "群发消息":
                        break;
                    case "红点数设置":
                        showReadCountDialog();
                        break;
                    case "清空聊天列表":
                        showClearChatListDialog();
                        break;
                    case "清空好友列表":
                        showClearFriendDialog();
                        break;
                    case "退出小支":
                        getActivity().finish();
                        break;
                }
            };
        });
        dialog.showDialog();
    }

    public void createSingleChat(){
        showCreateSingleChatDialog();
    }
}
