/*
 * Serializable record for one market entry, with getters only and no constructor or setters, so
 * its fields are never set by the code here. getStrDistance is the one derived value.
 */
package com.valbevik.zaoedian.market.ui.bazaar.bean;

import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;

import java.io.Serializable;

public class BeMarkets implements Serializable{

    private String id;
    /**
     * 距离
     */
    private String distance;
    /**
     * 图片地址
     */
    private String fileUrl;

    private String lat;

    private String lng;

    private String name;

    private String phone;

    private String concatPerson;

    private String provinceName;

    private String cityName;

    private String countyName;

    private String address;

    private String remark;

    public String getId() {
        return id;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Parses distance to a double and picks the unit by size. Above 1000 the value is scaled by
     * 0.001 through PriceUtil and suffixed Km, so 2500 becomes 2.5Km. At 1000 or below the raw
     * string is reused with m appended, so 1000 gives 1000m.
     */
    public String getStrDistance() {
        double  disctance = ParseUtil.parseDouble(this.distance);
        String dis;
        if (disctance > 1000){
            dis =  PriceUtil.amountMultiply(disctance,0.001).doubleValue()+"Km";
        }else {
            dis = distance +"m";
        }
        return dis;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getConcatPerson() {
        return concatPerson;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }
}
