/*
 * Receives one slide set from JSON through Gson: an Id and eight numbered image/URL pairs, Image1
 * with Url1 through Image8 with Url8. The count is fixed by the fields rather than by a list, so
 * callers reach each slot through its own getter, and adding a ninth slot takes a new field, key
 * and accessor pair. Any key the response leaves out stays null, so callers have to check each
 * image and URL before use.
 */
package com.velbefen.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slides {

    /**
     * Boxed Integer, so an absent Id stays null instead of 0.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Images are declared together, then URLs, but the accessors below are grouped by slot number.
     */
    @SerializedName("Image1")
    @Expose
    private String image1;
    @SerializedName("Image2")
    @Expose
    private String image2;
    @SerializedName("Image3")
    @Expose
    private String image3;
    @SerializedName("Image4")
    @Expose
    private String image4;
    @SerializedName("Image5")
    @Expose
    private String image5;
    @SerializedName("Image6")
    @Expose
    private String image6;
    @SerializedName("Image7")
    @Expose
    private String image7;
    @SerializedName("Image8")
    @Expose
    private String image8;
    /**
     * UrlN belongs with ImageN by number only; nothing in this class ties the two together or
     * checks that both are set.
     */
    @SerializedName("Url1")
    @Expose
    private String url1;
    @SerializedName("Url2")
    @Expose
    private String url2;
    @SerializedName("Url3")
    @Expose
    private String url3;
    @SerializedName("Url4")
    @Expose
    private String url4;
    @SerializedName("Url5")
    @Expose
    private String url5;
    @SerializedName("Url6")
    @Expose
    private String url6;
    @SerializedName("Url7")
    @Expose
    private String url7;
    @SerializedName("Url8")
    @Expose
    private String url8;

    /**
     * Each accessor reads or writes exactly one field, with no validation.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Slot 1: getImage1 and getUrl1 together give the first slide's image value and URL; each
     * later slot follows the same pattern.
     */
    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public String getUrl4() {
        return url4;
    }

    public void setUrl4(String url4) {
        this.url4 = url4;
    }

    public String getImage5() {
        return image5;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    public String getUrl5() {
        return url5;
    }

    public void setUrl5(String url5) {
        this.url5 = url5;
    }

    public String getImage6() {
        return image6;
    }

    public void setImage6(String image6) {
        this.image6 = image6;
    }

    public String getUrl6() {
        return url6;
    }

    public void setUrl6(String url6) {
        this.url6 = url6;
    }

    public String getImage7() {
        return image7;
    }

    public void setImage7(String image7) {
        this.image7 = image7;
    }

    public String getUrl7() {
        return url7;
    }

    public void setUrl7(String url7) {
        this.url7 = url7;
    }

    /**
     * Slot 8 is the last; there is no count accessor, so the number eight is implied only by this
     * class's fields.
     */
    public String getImage8() {
        return image8;
    }

    public void setImage8(String image8) {
        this.image8 = image8;
    }

    public String getUrl8() {
        return url8;
    }

    public void setUrl8(String url8) {
        this.url8 = url8;
    }

}
