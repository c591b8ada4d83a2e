/*
 * Holds one picker entry, an int id and a cardNo string, and shows that string as the entry's
 * picker text.
 */
package com.garvovex.quick.edit.music.bean;

import pickertext.PickerViewItem;

public class TimeSelectResponseBean implements PickerViewItem {
    int id;
    String cardNo;

    public TimeSelectResponseBean() {}

    public String getCardNo() {
        return cardNo;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TimeSelectResponseBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }
}
