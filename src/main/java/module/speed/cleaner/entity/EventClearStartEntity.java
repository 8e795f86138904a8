/*
 * Carries five independent boolean selections, one for each kind of cleanup named by the fields.
 * The constructor sets them together, and each can then be read or changed on its own. No flag
 * depends on another, and nothing here checks that at least one is set.
 */
package module.speed.cleaner.entity;

public class EventClearStartEntity{

    private boolean task_sel_app_cache, task_sel_memory_cache,task_sel_apk_files,task_sel_system_cache,task_sel_big_files;

    /**
     * The parameter order is app cache, memory cache, apk files, system cache, big files. Because
     * all five are booleans, swapping two arguments still compiles, so callers must keep exactly
     * this order.
     */
    public EventClearStartEntity( boolean task_sel_app_cache, boolean task_sel_memory_cache, boolean task_sel_apk_files, boolean task_sel_system_cache, boolean task_sel_big_files) {
        this.task_sel_app_cache = task_sel_app_cache;
        this.task_sel_memory_cache = task_sel_memory_cache;
        this.task_sel_apk_files = task_sel_apk_files;
        this.task_sel_system_cache = task_sel_system_cache;
        this.task_sel_big_files = task_sel_big_files;
    }

    public boolean isTask_sel_apk_files() {
        return task_sel_apk_files;
    }

    public boolean isTask_sel_app_cache() {
        return task_sel_app_cache;
    }

    public boolean isTask_sel_big_files() {
        return task_sel_big_files;
    }

    public boolean isTask_sel_memory_cache() {
        return task_sel_memory_cache;
    }

    public boolean isTask_sel_system_cache() {
        return task_sel_system_cache;
    }

    public void setTask_sel_apk_files(boolean task_sel_apk_files) {
        this.task_sel_apk_files = task_sel_apk_files;
    }

    public void setTask_sel_app_cache(boolean task_sel_app_cache) {
        this.task_sel_app_cache = task_sel_app_cache;
    }

    public void setTask_sel_big_files(boolean task_sel_big_files) {
        this.task_sel_big_files = task_sel_big_files;
    }

    public void setTask_sel_memory_cache(boolean task_sel_memory_cache) {
        this.task_sel_memory_cache = task_sel_memory_cache;
    }

    public void setTask_sel_system_cache(boolean task_sel_system_cache) {
        this.task_sel_system_cache = task_sel_system_cache;
    }
}
