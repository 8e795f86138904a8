/*
 * Holds one mutable record that pairs an arbitrary object with an integer task id and a checked
 * flag. The constructor sets all three, and each has its own getter and setter.
 */
package module.speed.cleaner.entity;

public class CheckEntity {

    /**
     * Typed as Object, so readers must cast it themselves; no element type is enforced here.
     */
    private Object object;
    private int taskId;
    private boolean isCheck;

    public CheckEntity(Object object, int taskId, boolean isCheck) {
        this.object = object;
        this.taskId = taskId;
        this.isCheck = isCheck;
    }

    public Object getObject() {
        return object;
    }

    public int getTaskId() {
        return taskId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
