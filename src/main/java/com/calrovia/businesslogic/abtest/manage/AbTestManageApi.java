/*
 * Has no members; AbTestManage.getInstance returns its singleton typed as this interface.
 */
package com.calrovia.businesslogic.abtest.manage;

public interface AbTestManageApi {
}
