/*
 * Holds one product's display fields, converts them from a ProductInfo message and carries them
 * across Android Parcels. The ProductInfo constructor replaces missing strings with "" and missing
 * numbers with zero. It also turns the material type enum into an int code through
 * mapMaterialType. CREATOR rebuilds an instance through the Parcel constructor, which must read
 * the fields in the same order that writeToParcel writes them, because a Parcel is read by
 * position. Both parcel paths catch any Throwable and only log it.
 */
package com.ixtavio.mobad.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.proto.model.ProductInfo;

import java.util.List;

public class ProductData extends BaseData implements Parcelable {

    /**
     * Android finds this static CREATOR field when unparcelling. createFromParcel hands off to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ProductData> CREATOR = new Creator<ProductData>() {
        public ProductData parseProductData(Parcel parcel) {
            return new ProductData(parcel);
        }

        public ProductData[] newProductDataArray(int size) {
            return new ProductData[size];
        }

        @Override
        public ProductData createFromParcel(Parcel parcel) {
            return this.parseProductData(parcel);
        }

        @Override
        public ProductData[] newArray(int size) {
            return this.newProductDataArray(size);
        }
    };

    private long productSourceId;
    private String productId;
    private String productName;
    private String productDesc;
    private String brandName;
    private String bottomTitle;
    private int materialType;
    private String materialUrl;
    /**
     * This is the only list field, and it is not given a default. It can be null after the
     * ProductInfo constructor or the no-arg constructor.
     */
    private List<String> materialUrls;
    private String videoMatUrl;
    private String videoImgUrl;
    private String deepLinkUrl;
    private int price;
    private int promotionPrice;
    private double discountRate;
    private int saleCount;
    private String category;
    private String subCategory;

    /**
     * The reads match writeToParcel one for one: long, five strings, int, string, list, three
     * strings, two ints, double, int, two strings. If a read throws, the exception is logged and
     * every later field keeps its Java default of null or 0.
     */
    public ProductData(Parcel parcel) {
        try{
            productSourceId = parcel.readLong();
            productId = parcel.readString();
            productName = parcel.readString();
            productDesc = parcel.readString();
            brandName = parcel.readString();
            bottomTitle = parcel.readString();
            materialType = parcel.readInt();
            materialUrl = parcel.readString();
            // createStringArrayList returns null when the writing side passed a null list to
            // writeStringList, so a null materialUrls survives the round trip.
            materialUrls = parcel.createStringArrayList();
            videoMatUrl = parcel.readString();
            videoImgUrl = parcel.readString();
            deepLinkUrl = parcel.readString();
            price = parcel.readInt();
            promotionPrice = parcel.readInt();
            discountRate = parcel.readDouble();
            saleCount = parcel.readInt();
            category = parcel.readString();
            subCategory = parcel.readString();
        }catch(Throwable exception){
            LogTool.d("ProductData","ProductData(Parcel) failed",exception);
        }
    }

    // Maps the material type to its int code; -1 for unknown types.
    private int mapMaterialType(ProductInfo.MaterialType inType){
        // The checks use identity, so a null type matches none of them and falls through to -1.
        // For example, VIDEO yields 2 and MULTI_IMAGE yields 3.
        if(inType == ProductInfo.MaterialType.NO_TYPE){
            return 0;
        } else if(inType == ProductInfo.MaterialType.SINPLE_IMAGE){
            return 1;
        } else if(inType == ProductInfo.MaterialType.VIDEO) {
            return 2;
        } else if(inType == ProductInfo.MaterialType.MULTI_IMAGE){
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * String concatenation prints null fields as the text "null". saleCount is shown quoted under
     * the label "salecount".
     */
    @Override
    public String toString() {
        return "ProductData{" +
                "productSourceId=" + productSourceId +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", brandName='" + brandName + '\'' +
                ", bottomTitle='" + bottomTitle + '\'' +
                ", materialType=" + materialType +
                ", materialUrl='" + materialUrl + '\'' +
                ", materialUrls=" + materialUrls +
                ", videoMatUrl='" + videoMatUrl + '\'' +
                ", videoImgUrl='" + videoImgUrl + '\'' +
                ", deepLinkUrl='" + deepLinkUrl + '\'' +
                ", price=" + price +
                ", promotionPrice=" + promotionPrice +
                ", discountRate=" + discountRate +
                ", salecount='" + saleCount + '\'' +
                ", category='" + category + '\'' +
                ", subCategory='" + subCategory + '\'' +
                '}';
    }

    /**
     * data must not be null, because every line dereferences it. Each boxed number is unboxed only
     * after a null check. For example, a null price gives 0 and a null discountRate gives 0.0,
     * while a null productId gives "".
     */
    public ProductData(ProductInfo data) {
        this.productSourceId = data.productSourceId != null ? data.productSourceId.longValue() : 0L;
        this.productId = data.productId != null ? data.productId : "";
        this.productName = data.productName != null ? data.productName : "";
        this.productDesc = data.productDesc != null ? data.productDesc : "";
        this.brandName = data.brandName != null ? data.brandName : "";
        this.bottomTitle = data.bottomTitle != null ? data.bottomTitle : "";
        this.materialType = this.mapMaterialType(data.materialType);
        this.materialUrl = data.materialUrl != null ? data.materialUrl : "";
        // The message's list is stored by reference with no null default, so this object and the
        // message share the same list instance.
        this.materialUrls = data.materialUrls;
        this.videoMatUrl = data.videoMatUrl != null ? data.videoMatUrl : "";
        this.videoImgUrl = data.videoImgUrl != null ? data.videoImgUrl : "";
        this.deepLinkUrl = data.deepLinkUrl != null ? data.deepLinkUrl : "";
        this.price = data.price != null ? data.price.intValue() : 0;
        this.promotionPrice = data.promotionPrice != null ? data.promotionPrice.intValue() : 0;
        this.discountRate = data.discountRate != null ? data.discountRate.doubleValue() : 0.0D;
        this.saleCount = data.saleCount != null ? data.saleCount.intValue() : 0;
        this.category = data.category != null ? data.category : "";
        this.subCategory = data.subCategory != null ? data.subCategory : "";
    }

    public long getProductSourceId(){
        return productSourceId;
    }

    /**
     * Leaves every string and materialUrls null and every number zero. writeToParcel still handles
     * this state, because writeString and writeStringList accept null.
     */
    public ProductData() {}

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object.
     */
    public List<String> getMaterialUrls() {
        return materialUrls;
    }

    public String getVideoMatUrl() {
        return videoMatUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getPromotionPrice() {
        return promotionPrice;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public int getSaleCount() {
        return saleCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        try{
            parcel.writeLong(productSourceId);
            parcel.writeString(productId);
            parcel.writeString(productName);
            parcel.writeString(productDesc);
            parcel.writeString(brandName);
            parcel.writeString(bottomTitle);
            parcel.writeInt(materialType);
            parcel.writeString(materialUrl);
            // A null list is accepted here and read back as null by createStringArrayList.
            parcel.writeStringList(materialUrls);
            parcel.writeString(videoMatUrl);
            parcel.writeString(videoImgUrl);
            parcel.writeString(deepLinkUrl);
            parcel.writeInt(price);
            parcel.writeInt(promotionPrice);
            parcel.writeDouble(discountRate);
            parcel.writeInt(saleCount);
            parcel.writeString(category);
            parcel.writeString(subCategory);
        }catch (Throwable exception){
            LogTool.d("ProductData","writeToParcel() failed",exception);
        }
    }
}
