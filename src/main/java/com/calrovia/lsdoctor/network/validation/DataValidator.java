/*
 * Declares one data validity check, given the isPull flag.
 */
package com.calrovia.lsdoctor.network.validation;

/**
 * 检验数据是否合法
 */
public interface DataValidator {

    boolean checkDataValidity(boolean isPull);

}
