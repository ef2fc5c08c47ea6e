/*
 * Wraps each server endpoint of the app in one method that takes plain values and a listener.
 * Every method hands its descriptor and values to request(), which puts the signed-in token in
 * front of them, looks up the server address, and passes the work to EasyNetClient, which answers
 * later through the listener. The values must be given in the same order as the names in the
 * endpoint's descriptor after "token", because they are matched up by position. List fields are
 * turned into JSON array text first, and only the upload passes a File along with its values.
 */
package com.IxriNo.WeBusiness.MVP_Model;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ContextUtils;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyNetApi;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyNetClient;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyRequestConfig;

import org.json.JSONArray;

import java.io.File;
import java.util.List;

import priv.songxusheng.easystorer.EasyStorer;

import static com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyRequestType.GET;
import static com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyRequestType.POST;

/**
 * The app's server calls. Each sends the signed-in user's token as the "token" header, then its
 * values under the names of its EasyNetApi (names at even places, what they mean after each), to
 * the server whose address the setting "server_url" holds (by default R.string.server_url).
 */
public class ApiProvider {
    /**
     * Made once, when the class loads; getInstance hands out this same object every time, and the
     * class keeps no other state.
     */
    private static final ApiProvider INSTANCE = new ApiProvider();

    /**
     * The leading numbers of the descriptors run from 1 to 22 with no repeats, so a new endpoint
     * should take the next free number.
     */
    private static final EasyNetApi USER_INFO = new EasyNetApi(1, "/user/info", "用户信息", GET, 1, "token", "令牌");
    private static final EasyNetApi USE_AUTH_CODE = new EasyNetApi(2, "/user/authCode/use", "授权码兑换", POST, 1, "token", "令牌", "code", "授权码");
    private static final EasyNetApi BUY_RESET_TIME = new EasyNetApi(3, "/user/resetTime/buy", "购买重置次数", POST, 1, "token", "令牌", "payType", "1支付宝 3余额");
    private static final EasyNetApi RESET_DEVICE = new EasyNetApi(4, "/user/device/reset", "重置设备", POST, 1, "token", "令牌");
    /**
     * getSaveWithdrawAccountInfo passes type, bankAccount, bankName, identity and aliAccount in
     * exactly this order, so adding or moving a name here means changing that call too.
     */
    private static final EasyNetApi SAVE_WITHDRAW_ACCOUNT = new EasyNetApi(5, "/user/withdrawAccount/save", "保存提现账户", POST, 1, "token", "令牌",
            "type", "1银行卡 2支付宝", "bankAccount", "卡号", "bankName", "持卡人", "identity", "身份证号或支付宝实名", "aliAccount", "支付宝账户");
    private static final EasyNetApi SUBMIT_FEEDBACK = new EasyNetApi(6, "/feedback/submit", "意见反馈", POST, 1, "token", "令牌", "content", "内容");
    private static final EasyNetApi UPDATE_USER_INFO = new EasyNetApi(7, "/user/update", "修改资料", POST, 1, "token", "令牌", "head", "头像", "username", "昵称");
    /**
     * Only the file name travels as a value; the file's bytes reach EasyNetClient through
     * request's File argument.
     */
    private static final EasyNetApi UPLOAD_FILE = new EasyNetApi(8, "/file/upload", "上传文件", POST, 1, "token", "令牌", "name", "文件名");
    private static final EasyNetApi AUTH_CODE_RECORD = new EasyNetApi(9, "/user/authCode/record", "授权码记录", GET, 1, "token", "令牌", "size", "每页条数", "page", "页码");
    private static final EasyNetApi VERSION = new EasyNetApi(10, "/app/version", "最新版本", GET, 1, "token", "令牌");
    private static final EasyNetApi RANDOM_USER_INFO = new EasyNetApi(11, "/user/random", "随机用户", GET, 1, "token", "令牌");
    private static final EasyNetApi WRITING_CLASSIFY = new EasyNetApi(12, "/classify/writing", "文案分类", GET, 1, "token", "令牌");
    private static final EasyNetApi TEMPLATE_CLASSIFY = new EasyNetApi(13, "/classify/template", "模板分类", GET, 1, "token", "令牌");
    private static final EasyNetApi UPDATE_PRODUCT = new EasyNetApi(14, "/product/update", "修改产品", POST, 1, "token", "令牌", "id", "产品id",
            "name", "名称", "subtitle", "副标题", "description", "描述", "qrCode", "二维码", "banners", "主图", "price", "价格",
            "isMarketPrice", "显示市场价", "marketPrice", "市场价", "details", "详情图");
    /**
     * Takes the same fields in the same order as UPDATE_PRODUCT, except that there is no "id".
     */
    private static final EasyNetApi ADD_PRODUCT = new EasyNetApi(15, "/product/add", "添加产品", POST, 1, "token", "令牌",
            "name", "名称", "subtitle", "副标题", "description", "描述", "qrCode", "二维码", "banners", "主图", "price", "价格",
            "isMarketPrice", "显示市场价", "marketPrice", "市场价", "details", "详情图");
    private static final EasyNetApi UPDATE_CASE = new EasyNetApi(16, "/case/update", "修改案例", POST, 1, "token", "令牌", "id", "案例id", "title", "标题", "images", "图片");
    private static final EasyNetApi ADD_CASE = new EasyNetApi(17, "/case/add", "添加案例", POST, 1, "token", "令牌", "title", "标题", "images", "图片");
    private static final EasyNetApi VCARD_TAGS = new EasyNetApi(18, "/vcard/tags", "名片分类", GET, 1, "token", "令牌");
    private static final EasyNetApi MY_VCARD = new EasyNetApi(19, "/vcard/mine", "我的名片", GET, 1, "token", "令牌");
    private static final EasyNetApi SUBMIT_VCARD = new EasyNetApi(20, "/vcard/submit", "编辑名片", POST, 1, "token", "令牌",
            "nickname", "昵称", "head", "头像", "team", "团队", "weixin", "微信号", "phone", "电话", "qq", "QQ", "description", "简介",
            "pics", "图片", "tagIds", "分类");

    /**
     * The class id arrives as an int and goes out as text; see getTemplateList.
     */
    private static final EasyNetApi TEMPLATE_LIST = new EasyNetApi(21, "/template/list", "模板列表", GET, 1, "token", "令牌", "classId", "模板分类, 0全部");
    private static final EasyNetApi WRITING_LIST = new EasyNetApi(22, "/writing/list", "文案列表", GET, 1, "token", "令牌", "classId", "文案分类, 0全部");

    public static ApiProvider getInstance() {
        return INSTANCE;
    }

    public void getUserInfo(EasyListener listener) {
        request(listener, USER_INFO, null);
    }

    public void useAppByAuthCode(EasyListener listener, String code) {
        request(listener, USE_AUTH_CODE, null, code);
    }

    public void buyResetTime(EasyListener listener, String payType) {
        request(listener, BUY_RESET_TIME, null, payType);
    }

    public void resetDevice(EasyListener listener) {
        request(listener, RESET_DEVICE, null);
    }

    public void getSaveWithdrawAccountInfo(EasyListener listener, String type, String bankAccount, String bankName, String identity, String aliAccount) {
        request(listener, SAVE_WITHDRAW_ACCOUNT, null, type, bankAccount, bankName, identity, aliAccount);
    }

    public void submitFeedback(EasyListener listener, String content) {
        request(listener, SUBMIT_FEEDBACK, null, content);
    }

    public void updateUserInfo(EasyListener listener, String head, String userName) {
        request(listener, UPDATE_USER_INFO, null, head, userName);
    }

    /**
     * The server answers the file's address as "data": [url].
     */
    public void uploadFile(EasyListener listener, String path) {
        // getName keeps only the last part of the path, so "/sdcard/pics/a.png" is sent with the
        // name "a.png".
        File file = new File(path);
        request(listener, UPLOAD_FILE, file, file.getName());
    }

    public void getAuthCodeRecord(EasyListener listener, String size, String page) {
        request(listener, AUTH_CODE_RECORD, null, size, page);
    }

    public void getVersion(EasyListener listener) {
        request(listener, VERSION, null);
    }

    public void getRandomUserInfo(EasyListener listener) {
        request(listener, RANDOM_USER_INFO, null);
    }

    public void getWritingClassifyList(EasyListener listener) {
        request(listener, WRITING_CLASSIFY, null);
    }

    public void getTemplateClassifyList(EasyListener listener) {
        request(listener, TEMPLATE_CLASSIFY, null);
    }

    /**
     * "data": the templates of the class, each {id, classId, title, messages: [TemplateMessageBean lines]}.
     */
    public void getTemplateList(EasyListener listener, int classId) {
        // Sent as text, so classId 0 goes out as "0", which asks for every class.
        request(listener, TEMPLATE_LIST, null, String.valueOf(classId));
    }

    /**
     * "data": the copywriting of the class, each {id, classId, content}.
     */
    public void getWritingList(EasyListener listener, int classId) {
        request(listener, WRITING_LIST, null, String.valueOf(classId));
    }

    public void getUpdateProduct(EasyListener listener, String id, String name, String subtitle, String description, String qrCode,
                                 List<String> banners, String price, String isMarketPrice, String marketPrice, List<String> details) {
        // The banners and details lists are sent as JSON array text, so a banners list of a.png
        // and b.png goes out as ["a.png","b.png"].
        request(listener, UPDATE_PRODUCT, null, id, name, subtitle, description, qrCode, json(banners), price, isMarketPrice, marketPrice, json(details));
    }

    public void getmyAddProduct(EasyListener listener, String name, String subtitle, String description, String qrCode,
                                List<String> banners, String price, String isMarketPrice, String marketPrice, List<String> details) {
        request(listener, ADD_PRODUCT, null, name, subtitle, description, qrCode, json(banners), price, isMarketPrice, marketPrice, json(details));
    }

    public void getupDateCase(EasyListener listener, String id, String title, List<String> images) {
        request(listener, UPDATE_CASE, null, id, title, json(images));
    }

    public void getmyAddCase(EasyListener listener, String title, List<String> images) {
        request(listener, ADD_CASE, null, title, json(images));
    }

    public void getVCardTagsList(EasyListener listener) {
        request(listener, VCARD_TAGS, null);
    }

    public void getMyVCardInfo(EasyListener listener) {
        request(listener, MY_VCARD, null);
    }

    public void getSubmitVCardInfo(EasyListener listener, String nickname, String head, String team, String weixin, String phone,
                                   String qq, String description, List<String> pics, List<Integer> tagIds) {
        // The integer tag ids become a JSON array of numbers, so tags 3 and 7 are sent as [3,7],
        // while pics becomes an array of strings.
        request(listener, SUBMIT_VCARD, null, nickname, head, team, weixin, phone, qq, description, json(pics), json(tagIds));
    }

    /**
     * Wraps the list in an org.json JSONArray and returns its compact text form.
     */
    private static String json(List<?> list) {
        return new JSONArray(list).toString();
    }

    private void request(EasyListener listener, EasyNetApi api, File file, String... values) {
        // The array has one more slot than the values, because the token takes slot 0, in line
        // with "token" being the first name of every descriptor.
        String[] tokenAndValues = new String[values.length + 1];
        tokenAndValues[0] = Constants.User.getToken();
        // Shifts the caller's values one place to the right, so for USE_AUTH_CODE the array
        // becomes [token, code].
        System.arraycopy(values, 0, tokenAndValues, 1, values.length);
        // The address is read from the "server_url" setting on every call, so changing the setting
        // affects the next request without rebuilding anything.
        String server = EasyStorer.get("server_url", ContextUtils.get().getString(R.string.server_url));
        // Returns at once. The listener hears the result later, from EasyNetClient.
        EasyNetClient.request(server, new EasyRequestConfig(api, tokenAndValues), file, listener);
    }
}
