package com.IxriNo.WeBusiness.MVP_Model.EasyNet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于绑定网络请求的行为，将 @BindEasyRequestItem 注解标识的 EasyListener 代理为执行该方法的实例
 */
@Target (ElementType.METHOD)
@Retention (RetentionPolicy.SOURCE)
public @interface BindEasyRequestMethod { }
