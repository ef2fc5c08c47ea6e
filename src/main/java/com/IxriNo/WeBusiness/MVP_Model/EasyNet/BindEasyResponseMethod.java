package com.IxriNo.WeBusiness.MVP_Model.EasyNet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标识 Presenter 的响应行为，当网络请求结束之后，会执行本注解标识的方法，同时替换 BindEasyRequestItem 作用域的 EasyListener 响应网络请求
 */
@Target (ElementType.METHOD)
@Retention (RetentionPolicy.RUNTIME)
public @interface BindEasyResponseMethod { }
