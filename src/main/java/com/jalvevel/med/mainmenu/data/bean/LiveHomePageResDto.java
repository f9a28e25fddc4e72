/*
 * Gathers everything shown for one live session: its owner, name, images, remark, outline,
 * attached files, tags, album, conversation id, start time, price, reward totals, several int
 * status fields and the password. Ids and strings are references that can be null, while start
 * time, money, counts and statuses are primitives that read 0 when never set. Values are stored
 * and returned unchanged; nothing here computes or validates them.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class LiveHomePageResDto {

    /**
     * liveId, userId and albumId are boxed Longs and may be null, unlike startTime, which is a
     * primitive long and reads 0 when absent.
     */
    private Long liveId;
    private Long userId;
    private String nickname;
    private String avatar;
    private String name;
    private String thumb;
    private String background;
    private String remark;
    /**
     * outline, filePaths and fileIds are separate arrays, and nothing here keeps them the same
     * length, so code that walks them by index must check each length.
     */
    private String[] outline;
    private String[] filePaths;
    private String[] fileIds;
    /**
     * tagIds and tagNames are also independent; the tag id at index i has its name at index i only
     * if whoever filled them kept that order.
     */
    private Long[] tagIds;
    private String[] tagNames;
    private Long albumId;
    private String albumName;
    private String convId;
    private long startTime;
    /**
     * price and reward are primitive doubles, so a missing amount and a real zero both read 0.0;
     * binary doubles also cannot hold every decimal exactly, so 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    private double price;
    private double reward;
    private int scale;
    /**
     * flag, status, syncComplete, collectStatus, focusStatus and passwordStatus are plain ints
     * whose values this class never checks, and each defaults to 0.
     */
    private int flag;
    private int status;
    private int syncComplete;
    private int listenerCount;
    private int rewardCount;
    private int collectStatus;
    private int focusStatus;
    private int passwordStatus;
    /**
     * password sits beside passwordStatus but is not tied to it here; either may be set without
     * the other.
     */
    private String password;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String[] getOutline() {
        // The array getters return the stored array, not a copy, so edits made through the
        // returned array change this object.
        return outline;
    }

    public void setOutline(String[] outline) {
        this.outline = outline;
    }

    public String[] getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(String[] filePaths) {
        this.filePaths = filePaths;
    }

    public String[] getFileIds() {
        return fileIds;
    }

    public void setFileIds(String[] fileIds) {
        this.fileIds = fileIds;
    }

    public Long[] getTagIds() {
        return tagIds;
    }

    public void setTagIds(Long[] tagIds) {
        this.tagIds = tagIds;
    }

    public String[] getTagNames() {
        return tagNames;
    }

    public void setTagNames(String[] tagNames) {
        this.tagNames = tagNames;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSyncComplete() {
        return syncComplete;
    }

    public void setSyncComplete(int syncComplete) {
        this.syncComplete = syncComplete;
    }

    public int getListenerCount() {
        return listenerCount;
    }

    public void setListenerCount(int listenerCount) {
        this.listenerCount = listenerCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(int passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
