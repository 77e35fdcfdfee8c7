/*
 * Holds an evaluation summary: three ratings stored as strings plus a list of user evaluations.
 * Each rating getter parses its string through ParseUtil.parseInt on every call.
 */
package com.valbevik.zaoedian.market.ui.evaluation.bean;

import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class BeEvaluation extends BaseModel {

    /**总评*/
    private String first;
    /**服务*/
    private String second;
    /**送速*/
    private String third;

    /**用户评价*/
    private List<BeUserEva> list = new ArrayList<>();

    public int getFirst() {
        return ParseUtil.parseInt(first);
    }

    public int getSecond() {
        return ParseUtil.parseInt(second);
    }

    public int getThird() {
        return ParseUtil.parseInt(third);
    }

    public List<BeUserEva> getBeUserEvas(){
        return list;
    }



}
