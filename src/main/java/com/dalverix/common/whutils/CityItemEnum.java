/*
 * Defines six int layout-type codes, 0 to 5, and a Type annotation that the compiler discards
 * because its retention is SOURCE.
 */
package com.dalverix.common.whutils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CityItemEnum {
    int TWO_H_ROW_WITH_ONE_H_LIST = 0;
    int TWO_V_ROW_LIKE_K = 1;
    int ONE_ROW_H = 2;
    int ONE_ROW_V = 3;
    int TWO_ROW_H_LIST_AND_V_LIST = 4;
    int COMMON_TYPE = 5;


    @Retention(RetentionPolicy.SOURCE)
    @interface Type {

    }
}
