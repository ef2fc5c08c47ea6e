/*
 * Stores WeChat-style moments as a doubly linked list in key-value storage. Each moment's base
 * record is a JSON object holding its fields plus pPrev and pNext ids. The global headMoment and
 * tailMoment ids mark the two ends, with 0 meaning none. A subclass's create method allocates an
 * id, appends the moment at the tail, then writes the base fields, the type and the content; each
 * save goes straight to storage. Instances cache the JSON strings they load, so getters read the
 * cache while every save rewrites the whole record. removeMoment unlinks one moment under a shared
 * lock and deletes its records, while clear wipes all moments and resets both ends.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.FileUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.MomentsActivity;
import com.IxriNo.WeBusiness.Provider.IDProvider;
import com.IxriNo.WeBusiness.YGApplication;

import java.io.File;

import priv.songxusheng.easyjson.ESON;
import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

/**
 * Base type for the four moment kinds. Sorting through Comparable uses the stored timestamps,
 * which is independent of the linked-list order fixed at creation.
 */
public class Moment
        implements
        Comparable<Moment> {

    /* 标识符 */
    public long id = 0L;

    /* 朋友圈基础 */
    protected String baseInfo;

    /* 发布链表信息 */
    protected long pNext;
    /**
     * pPrev and pNext hold the ids of the neighbouring moments in creation order, and 0 marks an
     * end of the list. They are parsed from the base record when it is first loaded and written
     * back through savePNext and savePPrev.
     */
    protected long pPrev;

    /* 共用——点赞信息 */
    protected String likesInfo;
    /* 共用——评论信息 */
    protected String commentsInfo;

    /* 发布信息 */
    protected String messageInfo;

    /**
     * 新建朋友圈
     */
    private Moment() {
        // The id must exist before linking, because the current tail's pNext is set to it.
        this.id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_Moment);
        // Reading the tail before replacing it makes the old tail this moment's predecessor. For
        // example, with head 5 and tail 9, a new moment 12 gets pPrev 9, moment 9 gets pNext 12,
        // the head stays 5 and the tail becomes 12.
        this.pPrev = Moment.getTailMoment();
        // On an empty list the tail is 0, so there is no predecessor to patch and pPrev stays 0.
        // The head is then set below because it is still 0.
        if (this.pPrev != 0){
            /* 添加上一个朋友圈的下一 */
            new Moment(this.pPrev, true).savePNext(id);
            /* 设置自己的上一朋友圈 */
            this.savePPrev(this.pPrev);
        }
        /* 设置头朋友圈 */
        if (Moment.getHeadMoment() == 0)
            Moment.saveHeadMoment(this.id);
        /* 设置尾朋友圈 */
        Moment.saveTailMoment(this.id);
    }

    /**
     * Loads an existing moment by id, reading its base, message, likes and comments records up
     * front. An id with no stored records yields the "{}" or "[]" defaults rather than an error.
     */
    public Moment(long id) {
        this.id = id;
        this.getBaseInfo();
        this.getMessageInfo();
        this.getLikesInfo();
        this.getCommentsInfo();
        this.getLikesHeadInfo();
    }

    /* 只读取基础信息（含链表指针） */
    private Moment(long id, boolean notUseThisParam) {
        // Lightweight load used for link maintenance: only the base record, which carries pPrev
        // and pNext, is read. The boolean only selects this overload.
        this.id = id;
        this.getBaseInfo();
    }

    private Moment(String sharedPosition,
                   long timestamp,
                   String sharedPlatform,
                   long ownerId) {
        // this() runs first so the moment already has an id and sits at the tail before any base
        // field is saved under that id.
        this();
        // Each of these four saves rewrites the whole base record in storage.
        this.saveSharedPosition(sharedPosition);
        this.saveTimestamp(timestamp);
        this.saveSharedPlatform(sharedPlatform);
        this.saveOwnerId(ownerId);
    }

    /**
     * Newer timestamps sort first; equal timestamps compare as equal.
     */
    @Override
    public int compareTo(Moment moment) {
        // Comparing the other timestamp against this one puts larger timestamps first. A moment
        // with no stored timestamp reads as 0 and therefore sorts last.
        return Long.compare(moment.getTimestamp(), this.getTimestamp());
    }

    /**
     * Only removeMoment locks on this object, so two removals cannot interleave their rewrites of
     * neighbour links.
     */
    public static final Object lockerOfRemove = new Object();

    /**
     * 删除朋友圈
     *
     * @param id id 要删除的朋友圈 id
     */
    public static final void removeMoment(long id) {
        // Unlinks by joining the two neighbours. For 5<->9<->12, removing 9 sets 5's pNext to 12
        // and 12's pPrev to 5. Head and tail change only when the removed id is one of them.
        synchronized (Moment.lockerOfRemove) {
            // Only the base record is needed to find the neighbours.
            Moment moment = new Moment(id, true);
            boolean havePrev = moment.pPrev != 0;
            Moment prevMoment = havePrev ? new Moment(moment.pPrev, true) : null;
            boolean haveNext = moment.pNext != 0;
            Moment nextMoment = haveNext ? new Moment(moment.pNext, true) : null;
            if (havePrev)
                prevMoment.savePNext(havePrev ? moment.pNext : 0);
            if (haveNext)
                nextMoment.savePPrev(haveNext ? moment.pPrev : 0);
            // Removing the sole moment sets both head and tail to 0, which leaves the list empty.
            if (Moment.getHeadMoment() == id)
                Moment.saveHeadMoment(haveNext ? nextMoment.id : 0);
            if (Moment.getTailMoment() == id)
                Moment.saveTailMoment(havePrev ? prevMoment.id : 0);
            // Once the links are fixed, the base, message, likes and comments records for the id
            // are deleted.
            EasyStorer.remove(String.format("MomentBaseInfo_%d", id), "WeChat_Moment");
            EasyStorer.remove(String.format("MomentMessageInfo_%d", id), "WeChat_Moment");
            EasyStorer.remove(String.format("MomentLikesInfo_%d", id), "WeChat_Moment");
            EasyStorer.remove(String.format("MomentCommentsInfo_%d", id), "WeChat_Moment");
        }
    }

    /**
     * Id of the oldest moment still in the list, or 0 when the list is empty. It is stored in the
     * "WeChat" group, apart from the per-moment records.
     */
    public static long getHeadMoment() {
        return EasyStorer.get("headMoment", 0L, "WeChat");
    }

    public static void saveHeadMoment(long id) {
        EasyStorer.put("headMoment", id, "WeChat");
    }

    /**
     * Id of the most recently appended moment, or 0 when the list is empty; the next new moment
     * links after it.
     */
    public static long getTailMoment() {
        return EasyStorer.get("tailMoment", 0L, "WeChat");
    }

    public static void saveTailMoment(long id) {
        EasyStorer.put("tailMoment", id, "WeChat");
    }

    /**
     * 清空朋友圈
     */
    public static void clear() {
        // Runs on the application handler. It deletes each file in the app files directory whose
        // name contains "WeChat_Moment", the group name used for per-moment records, then sets
        // head and tail to 0 and asks the moments screen to rebuild its list.
        YGApplication.HANDLER.post(() -> {
            File[] files = YGApplication.INSTANCE.getFilesDir().listFiles();
            for (File file : files) {
                if (file.getName().contains("WeChat_Moment")) {
                    FileUtils.removeFile(file);
                }
            }
            Moment.saveHeadMoment(0);
            Moment.saveTailMoment(0);
            // An exception from refreshing the moments screen is caught, so the storage reset
            // stands either way.
            try {
                MomentsActivity.instance.initMomentList();
            } catch (Exception e) {

            }
        });
    }

    /**
     * Reads the base record from storage on first use, defaulting to "{}", and caches the string.
     * pNext and pPrev are parsed only on this first load.
     */
    private String getBaseInfo() {
        if (this.baseInfo != null) return this.baseInfo;
        this.baseInfo = EasyStorer.get(String.format("MomentBaseInfo_%d", id), "{}", "WeChat_Moment");
        ESONObject jsonObject = new ESONObject(this.baseInfo);
        this.pNext = jsonObject.getJSONValue("pNext", 0L);
        this.pPrev = jsonObject.getJSONValue("pPrev", 0L);
        return this.baseInfo;
    }

    /**
     * Parses the cached base JSON on every call and returns the value under key, or the given
     * default when the key is missing. The default's type sets the result type, for example 0L for
     * timestamps.
     */
    protected <V> V getBaseItem(String key, V value) {
        return ESON.getJSONValue(this.getBaseInfo(), key, value);
    }

    /**
     * Read-modify-write of the whole base record: the key is set on the parsed object, the cache
     * is replaced, and the full string is written back under MomentBaseInfo_<id>. The returned
     * this is cast to whichever Moment subtype the caller assigns it to.
     */
    protected <T extends Moment, V> T saveBaseItem(String key, V value) {
        ESONObject jsonObject = ESONObject.getESONObject(this.getBaseInfo());
        jsonObject.putValue(key, value);
        this.baseInfo = jsonObject.toString();
        EasyStorer.put(String.format("MomentBaseInfo_%d", id), this.baseInfo, "WeChat_Moment");
        return (T) this;
    }

    /* 朋友圈基础信息 Getter Setter 方法 并 直接存取数据 */
    public String getSharedPosition() {
        return this.getBaseItem("sharedPosition", "");
    }

    public <T extends Moment> T saveSharedPosition(String sharedPosition) {
        return this.saveBaseItem("sharedPosition", sharedPosition);
    }

    public long getTimestamp() {
        return this.getBaseItem("timestamp", 0L);
    }

    public <T extends Moment> T saveTimestamp(long timestamp) {
        return this.saveBaseItem("timestamp", timestamp);
    }

    public MomentType getMomentType() {
        // A base record without a type reads as Picture.
        return this.getBaseItem("momentType", MomentType.Picture);
    }

    public <T extends Moment> T saveMomentType(MomentType momentType) {
        return this.saveBaseItem("momentType", momentType);
    }

    public String getSharedPlatform() {
        return this.getBaseItem("sharedPlatform", "");
    }

    public <T extends Moment> T saveSharedPlatform(String sharedPlatform) {
        return this.saveBaseItem("sharedPlatform", sharedPlatform);
    }

    public long getOwnerId() {
        return this.getBaseItem("ownerId", 0L);
    }

    public <T extends Moment> T saveOwnerId(long ownerId) {
        return this.saveBaseItem("ownerId", ownerId);
    }

    public long getPNext() {
        // Refreshes the field from the stored base JSON; the result is 0 when there is no next
        // moment.
        return this.pNext = this.getBaseItem("pNext", 0L);
    }

    public <T extends Moment> T savePNext(long pNext) {
        this.pNext = pNext;
        // Writes the link into the base record, where later loads of this moment read it.
        return this.saveBaseItem("pNext", pNext);
    }

    public <T extends Moment> T savePPrev(long pPrev) {
        this.pPrev = pPrev;
        return this.saveBaseItem("pPrev", pPrev);
    }

    /* 点赞信息 */
    public String getLikeInfo() {
        // Likes are kept as a string under "likesInfo" inside the base record, not in the separate
        // MomentLikesInfo_<id> record that getLikesInfo reads.
        return this.getBaseItem("likesInfo", "");
    }

    public <T extends Moment> T saveLikeInfo(String likesInfo) {
        return this.saveBaseItem("likesInfo", likesInfo);
    }

    public String getLikeHeadInfo() {
        return this.getBaseItem("likesHeadInfo", "");
    }

    public <T extends Moment> T saveLikeHeadInfo(String likesHeadInfo) {
        return this.saveBaseItem("likesHeadInfo", likesHeadInfo);
    }

    /* 朋友圈信息 */
    private String getMessageInfo() {
        // The message record is cached after the first read, and a missing record reads as "{}".
        if (this.messageInfo != null) return this.messageInfo;
        this.messageInfo = EasyStorer.get(String.format("MomentMessageInfo_%d", id), "{}", "WeChat_Moment");
        return this.messageInfo;
    }

    protected String getMessageItem(String name) {
        // A missing message item reads as an empty string.
        return ESON.getJSONValue(this.getMessageInfo(), name, "");
    }

    /**
     * Each save rewrites the whole MomentMessageInfo_<id> record and replaces the cache.
     */
    protected void saveMessageItem(String name, String value) {
        ESONObject jsonObject = ESONObject.getESONObject(this.getMessageInfo());
        jsonObject.putValue(name, value);
        this.messageInfo = jsonObject.toString();
        EasyStorer.put(String.format("MomentMessageInfo_%d", id), this.messageInfo, "WeChat_Moment");
    }

    private String getLikesInfo() {
        if (this.likesInfo != null) return this.likesInfo;
        this.likesInfo = EasyStorer.get(String.format("MomentLikesInfo_%d", id), "{}", "WeChat_Moment");
        return this.likesInfo;
    }

    private String getLikesHeadInfo() {
        if (this.likesInfo != null) return this.likesInfo;
        this.likesInfo = EasyStorer.get(String.format("MomentLikesHeadInfo_%d", id), "{}", "WeChat_Moment");
        return this.likesInfo;
    }

    /* 评论信息 */
    public String getCommentsInfo() {
        // Comments are a JSON array string, "[]" when none are stored, and are cached after the
        // first read.
        if (this.commentsInfo != null) return this.commentsInfo;
        this.commentsInfo = EasyStorer.get(String.format("MomentCommentsInfo_%d", id), "[]", "WeChat_Moment");
        return this.commentsInfo;
    }

    public <T extends Moment> T addNewComment(String from, String to, String msg, String head, String time) {
        // Adds one comment object with from, to, msg, head and time to the array, then persists
        // the whole array under MomentCommentsInfo_<id>.
        ESONArray jsonArray = new ESONArray(this.getCommentsInfo());
        ESONObject jsonObject = new ESONObject();
        jsonObject.putValue("from", from);
        jsonObject.putValue("to", to);
        jsonObject.putValue("msg", msg);
        jsonObject.putValue("head", head);
        jsonObject.putValue("time", time);
        jsonArray.putValue(jsonObject.toString());
        this.commentsInfo = jsonArray.toString();
        EasyStorer.put(String.format("MomentCommentsInfo_%d", id), this.commentsInfo, "WeChat_Moment");
        return (T) this;
    }

    public static final void removeDetailComment(long id) {
        // Deletes only the comments record for the id. The base, message and likes records and the
        // list links stay, and an instance that already holds the comments string keeps its cached
        // copy.
        EasyStorer.remove(String.format("MomentCommentsInfo_%d", id), "WeChat_Moment");
    }

    /* 朋友圈类型 */
    public enum MomentType {
        Text,
        Picture,
        Link,
        Video,
    }

    /* 文本朋友圈 */
    public final static class TextMoment
            extends
            Moment {

        /**
         * Loads an existing moment by id; the stored moment type is not checked.
         */
        public TextMoment(long id) {
            super(id);
        }

        private TextMoment(String sharedPosition,
                           long timestamp,
                           String sharedPlatform,
                           long ownerId) {
            super(sharedPosition, timestamp, sharedPlatform, ownerId);
            // The base constructor has already linked the moment in and saved position, timestamp,
            // platform and owner, so the type is written last.
            this.saveMomentType(MomentType.Text);
        }

        public static TextMoment create(String sharedPosition,
                                        long timestamp,
                                        String sharedPlatform,
                                        long ownerId,
                                        String text) {
            // The creating constructors are private, so code outside Moment builds new moments
            // through create. The text is saved after all base fields.
            TextMoment textMoment = new TextMoment(sharedPosition, timestamp, sharedPlatform, ownerId);
            textMoment.saveText(text);
            return textMoment;
        }

        public String getText() {
            return this.getMessageItem("Text");
        }

        public TextMoment saveText(String text) {
            this.saveMessageItem("Text", text);
            return this;
        }
    }

    /* 图片朋友圈 */
    public final static class PictureMoment
            extends
            Moment {

        public PictureMoment(long id) {
            super(id);
        }

        private PictureMoment(String sharedPosition,
                              long timestamp,
                              String sharedPlatform,
                              long ownerId) {
            super(sharedPosition, timestamp, sharedPlatform, ownerId);
            this.saveMomentType(MomentType.Picture);
        }

        public static PictureMoment create(String sharedPosition,
                                           long timestamp,
                                           String sharedPlatform,
                                           long ownerId,
                                           String pictureUrl) {
            PictureMoment photoMoment = new PictureMoment(sharedPosition, timestamp, sharedPlatform, ownerId);
            // The picture URL is stored under the ImagePath message key.
            photoMoment.saveImagePath(pictureUrl);
            return photoMoment;
        }

        /* 图片朋友圈 Getter Setter */
        public String getImagePath() {
            return this.getMessageItem("ImagePath");
        }

        public PictureMoment saveImagePath(String imagePath) {
            this.saveMessageItem("ImagePath", imagePath);
            return this;
        }

        public String getText() {
            return this.getMessageItem("Text");
        }

        public PictureMoment saveText(String text) {
            this.saveMessageItem("Text", text);
            return this;
        }
    }

    /* 链接朋友圈 */
    public final static class LinkMoment
            extends
            Moment {

        public LinkMoment(long id) {
            super(id);
        }

        private LinkMoment(String sharedPosition,
                           long timestamp,
                           String sharedPlatform,
                           long ownerId) {
            super(sharedPosition, timestamp, sharedPlatform, ownerId);
            this.saveMomentType(MomentType.Link);
        }

        public static LinkMoment create(String sharedPosition,
                                        long timestamp,
                                        String sharedPlatform,
                                        long ownerId,
                                        String linkImageUrl,
                                        String linkDesc,
                                        String linkText) {
            // Image, description and text are three separate saves, and each one rewrites the
            // message record.
            LinkMoment linkMoment = new LinkMoment(sharedPosition, timestamp, sharedPlatform, ownerId);
            linkMoment.saveLinkImage(linkImageUrl);
            linkMoment.saveLinkDesc(linkDesc);
            linkMoment.saveLinkText(linkText);
            return linkMoment;
        }

        /* 链接朋友圈 Getter Setter */
        public String getLinkImage() {
            return this.getMessageItem("LinkImage");
        }

        public LinkMoment saveLinkImage(String linkImage) {
            this.saveMessageItem("LinkImage", linkImage);
            return this;
        }

        public String getLinkDesc() {
            return this.getMessageItem("LinkDesc");
        }

        public LinkMoment saveLinkDesc(String linkDesc) {
            this.saveMessageItem("LinkDesc", linkDesc);
            return this;
        }

        public String getLinkText() {
            return this.getMessageItem("LinkText");
        }

        public LinkMoment saveLinkText(String linkText) {
            this.saveMessageItem("LinkText", linkText);
            return this;
        }
    }

    /* 视频朋友圈 */
    public final static class VideoMoment
            extends
            Moment {

        public VideoMoment(long id) {
            super(id);
        }

        private VideoMoment(String sharedPosition,
                            long timestamp,
                            String sharedPlatform,
                            long ownerId) {
            super(sharedPosition, timestamp, sharedPlatform, ownerId);
            this.saveMomentType(MomentType.Video);
        }

        public static VideoMoment create(String sharedPosition,
                                         long timestamp,
                                         String sharedPlatform,
                                         long ownerId,
                                         String videoUrl) {
            // Only the URL is saved at creation. Width, height and text are set later through
            // their savers and read as empty strings until then.
            VideoMoment videoMoment = new VideoMoment(sharedPosition, timestamp, sharedPlatform, ownerId);
            videoMoment.saveVideoUrl(videoUrl);
            return videoMoment;
        }

        /* 视频朋友圈 Getter Setter */
        public String getVideoWidth() {
            return this.getMessageItem("VideoWidth");
        }

        public VideoMoment saveVideoWidth(String videoWidth) {
            this.saveMessageItem("VideoWidth", videoWidth);
            return this;
        }

        public String getVideoHeight() {
            return this.getMessageItem("VideoHeight");
        }

        public VideoMoment saveVideoHeight(String videoHeight) {
            this.saveMessageItem("VideoHeight", videoHeight);
            return this;
        }

        public String getVideoUrl() {
            return this.getMessageItem("VideoUrl");
        }

        public VideoMoment saveVideoUrl(String videoUrl) {
            this.saveMessageItem("VideoUrl", videoUrl);
            return this;
        }

        public String getText() {
            // Video text is stored under "VideoText", unlike the "Text" key used by text and
            // picture moments.
            return this.getMessageItem("VideoText");
        }

        public VideoMoment saveText(String text) {
            this.saveMessageItem("VideoText", text);
            return this;
        }
    }
}
