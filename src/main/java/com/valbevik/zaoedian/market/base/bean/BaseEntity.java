/*
 * Response wrapper that carries a single payload of type T in entity.
 */
package com.valbevik.zaoedian.market.base.bean;

/**
 * 单个对象的返回：entity
 */
public class BaseEntity<T> extends BaseModel {
    public T entity;
}
