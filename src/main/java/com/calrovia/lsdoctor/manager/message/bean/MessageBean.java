/*
 * Abstract base for every entry in the merged message list. It pairs a bean type and a sort
 * priority, both set at construction, with a unique mark and a sort time that subclasses supply.
 * Its compareTo drives Collections.sort in the message manager: lower priority value first, then
 * newer sort time first.
 */
package com.calrovia.lsdoctor.manager.message.bean;

/**
 * 消息Bean (基类)
 * 
 */
public abstract class MessageBean implements Comparable{

    /**
     * Only the numeric order of these matters; a smaller value sorts earlier.
     */
    public static final int SORT_PRIORITY_FIRST = 1;
    public static final int SORT_PRIORITY_SECOND = 2;
    public static final int SORT_PRIORITY_THREE = 3;

    public static final int BEAN_TYPE_DYNAMIC = 1; // 动态
    public static final int BEAN_TYPE_CHAT = 2; // 聊天消息
    public static final int BEAN_TYPE_NO_CHAT = 3; // 无聊天消息

    private int sortPriority = 0;

    /**
     * The raw Comparable casts its argument, so comparing with a non-MessageBean throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object object) {
        return compareSortOrder((MessageBean)object);
    }

    public MessageBean(int beanType, int sortPriority) {
        this.beanType = beanType;
        this.sortPriority = sortPriority;
    }
    
    /**
     * 优先级的排在前面
     * 
     * @return
     */
    public int getSortPriority() {
        return sortPriority;
    }
    
    public void setSortPriority(int sortPriority) {
        this.sortPriority = sortPriority;
    }

    private int beanType = 0; // 类型

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }
    
    /**
     * 优先级值小的在前面，同优先级时间新的在前面
     * 
     * @return
     */
    public int compareSortOrder(MessageBean compareObject) {
        // A null argument returns 1, so this bean sorts after the null.
        if (compareObject == null) {
            return 1;
        }
        if(getSortPriority() < compareObject.getSortPriority()){
            return -1;
        }else if (getSortPriority() > compareObject.getSortPriority()) {
            return 1;
        }
        // Within one priority the larger time comes first. Example: times 200 and 100 give -1 for
        // the 200 bean, placing it ahead.
        if (getSortTime() < compareObject.getSortTime()) {
            return 1;
        } else if (getSortTime() > compareObject.getSortTime()) {
            return -1;
        }

        return 0;

    }
    
    /**
     * 获取到对应消息唯一标识
     */
    public abstract String getUniqueMark();
    
   
    /**
     * 排序的时间
     * @return
     */
    public abstract long getSortTime();
    

}
