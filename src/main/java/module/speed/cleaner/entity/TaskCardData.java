/*
 * Plain holder for one task card: an int type, a drawable id for the icon, a name string and an
 * int id for the tip. The constructor fills all four and the setters replace them individually.
 */
package module.speed.cleaner.entity;

import androidx.annotation.DrawableRes;

public class TaskCardData {

    private int type;
    @DrawableRes
    private int task_icon;
    private String task_name;
    private int task_tip_sid;

    public TaskCardData(int type,int imgId, String name, int sId){
        this.type = type;
        task_icon = imgId;
        task_name = name;
        task_tip_sid = sId;
    }

    public int getTask_icon() {
        return task_icon;
    }

    public String getTask_name() {
        return task_name;
    }

    public int getTask_tip_sid() {
        return task_tip_sid;
    }

    public int getType() {
        return type;
    }

    public void setTask_icon(int task_icon) {
        this.task_icon = task_icon;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public void setTask_tip_sid(int task_tip_sid) {
        this.task_tip_sid = task_tip_sid;
    }

    public void setType(int type) {
        this.type = type;
    }

}
