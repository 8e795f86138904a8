/*
 * Serves only as a holder for the static nested GroupBean, which describes one group by task id,
 * drawable icon, display name, total size, check state and checked size. The outer class has no
 * members of its own, so callers create GarbageClearEntity.GroupBean directly. Every GroupBean
 * field can be changed through a setter, and nothing here keeps the fields consistent with one
 * another.
 */
package module.speed.cleaner.entity;

import androidx.annotation.DrawableRes;

public class GarbageClearEntity {

    public static class GroupBean {
        private int item_clear_task_id;

        @DrawableRes
        private int item_icon;
        private String item_nick;
        private long item_file_all_size;
        /**
         * A plain int with no range check; what each value means is decided by the code that reads
         * it.
         */
        private int item_check_state;
        /**
         * Stored apart from item_file_all_size and never recomputed here. When the check state or
         * the selected files change, this value must be written back through its setter.
         */
        private long item_checked_files_all_size;

        /**
         * The order is task id, icon, nick, total size, check state, checked size. Both sizes are
         * longs and both ids are ints, so swapped arguments still compile.
         */
        public GroupBean(int item_clear_task_id, int item_icon, String item_nick, long item_file_all_size, int item_check_state, long item_checked_files_all_size) {
            this.item_clear_task_id = item_clear_task_id;
            this.item_icon = item_icon;
            this.item_nick = item_nick;
            this.item_file_all_size = item_file_all_size;
            this.item_check_state = item_check_state;
            this.item_checked_files_all_size = item_checked_files_all_size;
        }

        public int getItem_check_state() {
            return item_check_state;
        }

        public long getItem_checked_files_all_size() {
            return item_checked_files_all_size;
        }

        public int getItem_clear_task_id() {
            return item_clear_task_id;
        }

        public long getItem_file_all_size() {
            return item_file_all_size;
        }

        public int getItem_icon() {
            return item_icon;
        }

        public String getItem_nick() {
            return item_nick;
        }

        public void setItem_check_state(int item_check_state) {
            this.item_check_state = item_check_state;
        }

        public void setItem_checked_files_all_size(long item_checked_files_all_size) {
            this.item_checked_files_all_size = item_checked_files_all_size;
        }

        public void setItem_clear_task_id(int item_clear_task_id) {
            this.item_clear_task_id = item_clear_task_id;
        }

        public void setItem_file_all_size(long item_file_all_size) {
            this.item_file_all_size = item_file_all_size;
        }

        public void setItem_icon(int item_icon) {
            this.item_icon = item_icon;
        }

        public void setItem_nick(String item_nick) {
            this.item_nick = item_nick;
        }
    }

}
