/*
 * Holds one feed entry as a mutable bean and implements Parcelable so instances can be written to
 * and rebuilt from an Android Parcel. writeToParcel writes every field, and the Parcel
 * constructor, called through CREATOR, reads them back in the same order. Boxed fields go through
 * writeValue and readValue so nulls survive. The two lists go through writeList and readList,
 * isExpand travels as one byte and playStatus as an int.
 */
package com.jalvevel.med.mainmenu.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AttentionSimilarToWeiboResDto implements Parcelable {

    private String feedId;
    private String oriFeedId;
    /**
     * Numeric fields are boxed and may be null; unboxing a null, for example in a comparison with
     * an int, throws NullPointerException.
     */
    private Integer type;
    private String nickname;
    private Long userId;
    private String avatar;
    private String ctId;
    private String ctTitle;
    private Integer ctType;
    private Integer ctSubtype;
    private String ctTagName;
    private String ctThumb;
    /**
     * Both lists are stored by reference through their setters; after a Parcel round trip a null
     * list comes back as an empty ArrayList, because the constructor always creates one before
     * readList.
     */
    private List<PlayableAttrsDto> ctAttrs;
    private Long ctUserId;
    private String ctNickname;
    private String feel;
    private List<CommentUserInfo> relays;
    private Integer relayCount;
    private Integer commentCount;
    private Integer likeCount;
    private Integer like;
    private Long createTime;

    /**
     * Primitive, so it defaults to false and is never null; only setExpand and the Parcel
     * constructor assign it.
     */
    private boolean isExpand;

    /**
     * Primitive int defaulting to 0; only setPlayStatus and the Parcel constructor assign it.
     */
    private int playStatus;

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getOriFeedId() {
        return oriFeedId;
    }

    public void setOriFeedId(String oriFeedId) {
        this.oriFeedId = oriFeedId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getCtTitle() {
        return ctTitle;
    }

    public void setCtTitle(String ctTitle) {
        this.ctTitle = ctTitle;
    }

    public Integer getCtType() {
        return ctType;
    }

    public void setCtType(Integer ctType) {
        this.ctType = ctType;
    }

    public Integer getCtSubtype() {
        return ctSubtype;
    }

    public void setCtSubtype(Integer ctSubtype) {
        this.ctSubtype = ctSubtype;
    }

    public String getCtTagName() {
        return ctTagName;
    }

    public void setCtTagName(String ctTagName) {
        this.ctTagName = ctTagName;
    }

    public String getCtThumb() {
        return ctThumb;
    }

    public void setCtThumb(String ctThumb) {
        this.ctThumb = ctThumb;
    }

    public List<PlayableAttrsDto> getCtAttrs() {
        return ctAttrs;
    }

    public void setCtAttrs(List<PlayableAttrsDto> ctAttrs) {
        this.ctAttrs = ctAttrs;
    }

    public Long getCtUserId() {
        return ctUserId;
    }

    public void setCtUserId(Long ctUserId) {
        this.ctUserId = ctUserId;
    }

    public String getCtNickname() {
        return ctNickname;
    }

    public void setCtNickname(String ctNickname) {
        this.ctNickname = ctNickname;
    }

    public String getFeel() {
        return feel;
    }

    public void setFeel(String feel) {
        this.feel = feel;
    }

    public List<CommentUserInfo> getRelays() {
        return relays;
    }

    public void setRelays(List<CommentUserInfo> relays) {
        this.relays = relays;
    }

    public Integer getRelayCount() {
        return relayCount;
    }

    public void setRelayCount(Integer relayCount) {
        this.relayCount = relayCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Leaves every reference field null, isExpand false and playStatus 0.
     */
    public AttentionSimilarToWeiboResDto() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong data.
     */
    protected AttentionSimilarToWeiboResDto(Parcel in) {
        feedId = in.readString();
        oriFeedId = in.readString();
        // readValue returns what writeValue recorded, including null, so the cast to Integer
        // matches a field written as Integer.
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        nickname = in.readString();
        userId = (Long) in.readValue(Long.class.getClassLoader());
        avatar = in.readString();
        ctId = in.readString();
        ctTitle = in.readString();
        ctType = (Integer) in.readValue(Integer.class.getClassLoader());
        ctSubtype = (Integer) in.readValue(Integer.class.getClassLoader());
        ctTagName = in.readString();
        ctThumb = in.readString();
        // A new list is filled by readList, which uses the PlayableAttrsDto class loader to
        // rebuild its elements.
        ctAttrs = new ArrayList<>();
        in.readList(ctAttrs, PlayableAttrsDto.class.getClassLoader());
        ctUserId = (Long) in.readValue(Long.class.getClassLoader());
        ctNickname = in.readString();
        feel = in.readString();
        relays = new ArrayList<>();
        in.readList(relays, CommentUserInfo.class.getClassLoader());
        relayCount = (Integer) in.readValue(Integer.class.getClassLoader());
        commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        likeCount = (Integer) in.readValue(Integer.class.getClassLoader());
        like = (Integer) in.readValue(Integer.class.getClassLoader());
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isExpand = in.readByte() != 0;
        playStatus = in.readInt();
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; boxed fields use writeValue so a null is recorded, and strings use
     * writeString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedId);
        dest.writeString(oriFeedId);
        dest.writeValue(type);
        dest.writeString(nickname);
        dest.writeValue(userId);
        dest.writeString(avatar);
        dest.writeString(ctId);
        dest.writeString(ctTitle);
        dest.writeValue(ctType);
        dest.writeValue(ctSubtype);
        dest.writeString(ctTagName);
        dest.writeString(ctThumb);
        // writeList writes each element with writeValue, so PlayableAttrsDto and CommentUserInfo
        // must be types a Parcel can write, such as Parcelable or Serializable.
        dest.writeList(ctAttrs);
        dest.writeValue(ctUserId);
        dest.writeString(ctNickname);
        dest.writeString(feel);
        dest.writeList(relays);
        dest.writeValue(relayCount);
        dest.writeValue(commentCount);
        dest.writeValue(likeCount);
        dest.writeValue(like);
        dest.writeValue(createTime);
        // Example: isExpand true is written as byte 1, which the constructor reads back as true.
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeInt(playStatus);
    }
    /**
     * Parcel-based framework code finds this field by name through reflection, so it must stay
     * public static and named CREATOR; the annotation only silences the unused warning.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AttentionSimilarToWeiboResDto> CREATOR = new Parcelable.Creator<AttentionSimilarToWeiboResDto>() {
        @Override
        public AttentionSimilarToWeiboResDto createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields back in write
            // order.
            return new AttentionSimilarToWeiboResDto(in);
        }

        @Override
        public AttentionSimilarToWeiboResDto[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            return new AttentionSimilarToWeiboResDto[size];
        }
    };
}
