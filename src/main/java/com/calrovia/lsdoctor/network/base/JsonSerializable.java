package com.calrovia.lsdoctor.network.base;

/**
 * 标识某个类可转换成json字符串，与fastjson一起使用
 */
public interface JsonSerializable {

}
