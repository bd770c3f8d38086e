/*
 * A mutable event that carries the shelf bottom bar's state: an event code, a total count, a
 * selected count and a select-all flag. It holds no logic beyond plain getters and setters.
 */
package com.dalverix.common.event;

//书架底部栏的显示事件
public class ShowShelfBottomEvent {
    /**
     * The meaning of each code is set by whoever posts and reads the event, not by this class.
     */
    private int event;
    private int allNum;
    private int num;
    private boolean isSelectAll;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }
}
