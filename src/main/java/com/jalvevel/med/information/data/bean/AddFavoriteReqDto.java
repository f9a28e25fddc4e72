/*
 * Request holder for adding a favorite. type is a primitive int and reads 0 until set, while fkId,
 * title, publisher and the boxed official stay null when unset.
 */
package com.jalvevel.med.information.data.bean;

public class AddFavoriteReqDto {
    private String fkId;
    private String title;
    private String publisher;
    /**
     * Integer, like the official fields in EDADetailReqDto and AdResDto, so the value can be
     * passed between them without unboxing.
     */
    private Integer official;
    private int type;

    public String getFkId() {
        return fkId;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Integer getOfficial() {
        return official;
    }

    public void setOfficial(Integer official) {
        this.official = official;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
