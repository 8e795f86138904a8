/*
 * Holds the resources for one task's explanation: a plain int task_id, one drawable id for the
 * icon, and five string resource ids for the name and the complete, state and start tips. The
 * fields are public and also have getters and setters, so callers can change them either way. Only
 * ids are stored; the text and image are resolved from resources when they are shown.
 */
package module.speed.cleaner.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class TaskExplainEntity {
    /**
     * Plain int with no resource annotation, unlike every other field here.
     */
    public int task_id;
    @DrawableRes
    public int task_icon;
    @StringRes
    public int task_name;
    @StringRes
    public int task_complete_title;
    @StringRes
    public int task_state_tip;
    @StringRes
    public int task_start_tip;
    @StringRes
    public int task_complete_tip;

    /**
     * Seven int parameters in a fixed order: the id, the icon, then the five string ids. Because
     * they share one type, a swap compiles and only shows up as the wrong text on screen. The
     * constructor parameters and the setters have no resource annotations, so lint checks ids only
     * where the fields are used directly.
     */
    public TaskExplainEntity(int task_id, int task_icon, int task_name, int task_complete_title, int task_state_tip, int task_start_tip, int task_complete_tip) {
        this.task_id = task_id;
        this.task_icon = task_icon;
        this.task_name = task_name;
        this.task_complete_title = task_complete_title;
        this.task_state_tip = task_state_tip;
        this.task_start_tip = task_start_tip;
        this.task_complete_tip = task_complete_tip;
    }

    public int getTask_complete_tip() {
        return task_complete_tip;
    }

    public int getTask_complete_title() {
        return task_complete_title;
    }

    public int getTask_icon() {
        return task_icon;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getTask_name() {
        return task_name;
    }

    public int getTask_start_tip() {
        return task_start_tip;
    }

    public int getTask_state_tip() {
        return task_state_tip;
    }

    public void setTask_complete_tip(int task_complete_tip) {
        this.task_complete_tip = task_complete_tip;
    }

    public void setTask_complete_title(int task_complete_title) {
        this.task_complete_title = task_complete_title;
    }

    public void setTask_icon(int task_icon) {
        this.task_icon = task_icon;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTask_name(int task_name) {
        this.task_name = task_name;
    }

    public void setTask_start_tip(int task_start_tip) {
        this.task_start_tip = task_start_tip;
    }

    public void setTask_state_tip(int task_state_tip) {
        this.task_state_tip = task_state_tip;
    }
}
