/*
 * Response wrapper that carries one page of T items and a last-page flag.
 */
package com.valbevik.zaoedian.market.base.bean;

import java.util.List;

/**
 * 列表返回：list，isLastPage 0=还有下一页 1=最后一页
 */
public class BaseList<T> extends BaseModel {
    public List<T> list;
    public int isLastPage;
}
