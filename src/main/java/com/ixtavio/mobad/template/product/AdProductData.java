/*
 * Holds the fields of a product-style ad and lets callers fill them through a fluent builder.
 * Builder creates one AdProductData up front, and each setter writes straight into it and returns
 * the builder, so calls can be chained in any order; build() hands back that same instance. Media
 * setters wrap URLs, with an optional md5, in MediaItem objects and drop empty URLs, while the
 * plain setters store values as given. toString renders every field in one string.
 */
package com.ixtavio.mobad.template.product;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AdProductData {
    /**
     * Private so instances come only from Builder, which as a nested class may call it.
     */
    private AdProductData() {
    }


    public static class Builder {
        /**
         * The single instance every setter writes into; since build() returns it directly, calling
         * setters after build() still changes the returned object, and a second build() yields the
         * same object.
         */
        private AdProductData product = new AdProductData();

        public Builder setDiscountRate(double discountRate) {
            product.discountRate = discountRate;
            return this;
        }

        public Builder setPrice(int price) {
            product.price = price;
            return this;
        }

        public Builder setPromotionPrice(int promotionPrice) {
            product.promotionPrice = promotionPrice;
            return this;
        }

        public Builder setSaleCount(int saleCount) {
            product.saleCount = saleCount;
            return this;
        }

        public Builder setProductMaterialType(int productMaterialType) {
            product.productMaterialType = productMaterialType;
            return this;
        }

        public Builder setProductName(String productName) {
            product.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            product.productDesc = productDesc;
            return this;
        }

        public Builder setBrandName(String brandName) {
            product.brandName = brandName;
            return this;
        }

        public Builder setProductId(String productId) {
            product.productId = productId;
            return this;
        }

        public Builder setVideoUrl(String url) {
            return setVideoUrl(url, null);
        }

        /**
         * A null or empty url leaves any earlier value untouched; an empty md5 picks the
         * one-argument MediaItem constructor, e.g. ("v.mp4", "") stores new MediaItem("v.mp4").
         */
        public Builder setVideoUrl(String url, String md5) {
            if (!TextUtils.isEmpty(url))
                product.videoUrl = TextUtils.isEmpty(md5)
                        ? new MediaItem(url) : new MediaItem(url, md5);
            return this;
        }

        public Builder setVideoCoverUrl(String url) {
            return setVideoCoverUrl(url, null);
        }

        /**
         * Same rules as setVideoUrl: empty urls are ignored, and an empty md5 uses the url-only
         * MediaItem.
         */
        public Builder setVideoCoverUrl(String url, String md5) {
            if (!TextUtils.isEmpty(url))
                product.videoCoverUrl = TextUtils.isEmpty(md5)
                        ? new MediaItem(url) : new MediaItem(url, md5);
            return this;
        }

        public Builder addImageUrl(String url) {
            return addImage(url, null);
        }

        /**
         * Appends rather than replaces, so images keep call order and a repeated url is stored
         * twice; empty urls are skipped.
         */
        public Builder addImage(String url, String md5) {
            if (!TextUtils.isEmpty(url)) {
                MediaItem img = TextUtils.isEmpty(md5)
                        ? new MediaItem(url) : new MediaItem(url, md5);
                product.imgList.add(img);
            }
            return this;
        }

        public Builder setClickBnText(String text) {
            product.clickBnText = text;
            return this;
        }

        public AdProductData build() {
            return product;
        }

    }

    public String productId;
    public String productName;
    public String productDesc;
    public String brandName;
    public String clickBnText;
    /**
     * Defaults to 0 when the builder never sets it.
     */
    public int productMaterialType = 0;
    /**
     * Starts as an empty list, so a product built without images has no entries instead of null.
     */
    public List<MediaItem> imgList = new ArrayList<>();
    public MediaItem videoUrl;
    public MediaItem videoCoverUrl;
    public int price;
    public int promotionPrice;
    public double discountRate;
    public int saleCount;

    @Override
    public String toString() {
        return "AdProductData{" +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", brandName='" + brandName + '\'' +
                ", clickBnText='" + clickBnText + '\'' +
                ", productMaterialType=" + productMaterialType +
                ", imgList=" + imgList +
                ", videoUrl=" + videoUrl +
                ", videoCoverUrl=" + videoCoverUrl +
                ", price=" + price +
                ", promotionPrice=" + promotionPrice +
                ", discountRate=" + discountRate +
                ", saleCount='" + saleCount + '\'' +
                '}';
    }


}
