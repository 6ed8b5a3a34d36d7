/*
 * Declares a runtime-retained, documented marker annotation with no elements that can be placed on
 * fields and methods.
 */
package com.calrovia.lsdoctor.umeng;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface UmengFieldMeta {
}
