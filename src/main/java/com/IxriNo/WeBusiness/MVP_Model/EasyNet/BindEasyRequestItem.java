package com.IxriNo.WeBusiness.MVP_Model.EasyNet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标志 Presenter 的集合作用域下，用于标识 @BindEasyRequestMethod 注解的方法用到的 EasyListener
 */
@Target (ElementType.FIELD)
@Retention (RetentionPolicy.SOURCE)
public @interface BindEasyRequestItem { }
