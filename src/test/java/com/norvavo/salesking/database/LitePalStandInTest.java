/*
 * Exercises the LitePal persistence layer on the app's table classes under Robolectric. It covers
 * saving, conditional and ordered finds, counts, column selection, bulk updates, a unique column,
 * deletes and raw SQL. Each test seeds its own rows and then reads them back only through
 * DataSupport queries or the SQLActions helpers, so its counts assume the tables start empty.
 * Conditions use LitePal's placeholder form: the first string is the clause and the rest are the
 * values bound in order.
 */
package com.norvavo.salesking.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.salesking.database.table.channel;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_img;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The LitePal stand-in on the app's own tables, used the way the screens and sync code use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class LitePalStandInTest {

    /**
     * Builds an unsaved task with only the id, title, date string and delete flag set; every other
     * field keeps its initial value until save fills the column defaults.
     */
    private static task task(int taskId, String title, String date, int isDel) {
        task t = new task();
        t.setTask_id(taskId);
        t.setTask_title(title);
        t.setTask_str_date(date);
        t.setTask_is_del(isDel);
        return t;
    }

    /**
     * Builds an unsaved shelves row whose task_proc_det_id is ten times the task id (task 5 gives
     * 50). Its upload flag starts at 1, which the updateAll test relies on when it later resets
     * that column.
     */
    private static product_shelves shelves(int taskId, int productId, int count) {
        product_shelves s = new product_shelves();
        s.setTask_id(taskId);
        s.setTask_proc_det_id(taskId * 10);
        s.setProduct_id(productId);
        s.setProduct_shelves_count(count);
        s.setUpload(1);
        return s;
    }

    @Test
    public void saveThenFindWithConditionsAndOrder() {
        // Four tasks: ids 1 and 3 pass both conditions below, task 2 fails on its delete flag and
        // task 4 falls after the cutoff date string.
        assertTrue(task(3, "Visit C", "2024-05-02", 0).save());
        assertTrue(task(1, "Visit A", "2024-05-01", 0).save());
        assertTrue(task(2, "Visit B", "2024-05-01", 1).save());
        assertTrue(task(4, "Visit D", "2024-05-03", 0).save());

        // Dates are compared as text, which orders them correctly here because every date string
        // has the same fixed-width year-month-day form.
        List<task> found = DataSupport.where("task_is_del = ? AND task_str_date <= ?", "0", "2024-05-02")
                .order("task_id DESC").find(task.class);
        assertEquals(2, found.size());
        assertEquals(3, found.get(0).getTask_id());
        assertEquals("Visit C", found.get(0).getTask_title());
        assertEquals(1, found.get(1).getTask_id());
        // Fields left null take the column defaults of the table class.
        assertEquals("", found.get(0).getTask_end_date());
        assertEquals("1", found.get(0).getUpload());
        // Three rows have task_is_del 0 (ids 1, 3 and 4); this condition is written inline with no
        // bound arguments.
        assertEquals(3, DataSupport.where("task_is_del = 0").count(task.class));

        // select loads only the named columns.
        List<task> titles = DataSupport.select("task_title").where("task_id = ?", "4").find(task.class);
        assertEquals("Visit D", titles.get(0).getTask_title());
        // task_id was not selected, so it keeps the int default 0 rather than 4.
        assertEquals(0, titles.get(0).getTask_id());

        // A loaded row saved again is updated, not inserted twice.
        task first = DataSupport.where("task_is_del = 0").findFirst(task.class);
        // With no order given, findFirst returns task 3, the earliest saved of the matching rows.
        assertEquals(3, first.getTask_id());
        first.setTask_title("Visit C again");
        // The loaded object already carries its row id, so save updates that row in place and the
        // total stays at 4.
        assertTrue(first.save());
        assertEquals(4, DataSupport.findAll(task.class).size());
        assertEquals("Visit C again", DataSupport.where("task_id = 3").findFirst(task.class).getTask_title());
        // A condition that matches nothing makes findFirst return null rather than throw.
        assertNull(DataSupport.where("task_id = 99").findFirst(task.class));
    }

    @Test
    public void updateAllChangesOnlyMatchingRowsAndSetToDefaultResets() {
        // Two rows for task 5 and one for task 6, all with upload 1.
        shelves(5, 10, 3).save();
        shelves(5, 11, 4).save();
        shelves(6, 12, 7).save();

        product_shelves change = new product_shelves();
        change.setProduct_shelves_remark("checked");
        change.setProduct_shelves_is_online(1);
        // Only the fields of change that differ from their defaults, remark and is_online, are
        // written; updateAll returns the number of matched rows, here 2.
        assertEquals(2, change.updateAll("task_id = ?", "5"));

        List<product_shelves> five = DataSupport.where("task_id = 5").order("product_id").find(product_shelves.class);
        assertEquals("checked", five.get(0).getProduct_shelves_remark());
        assertEquals(1, five.get(1).getProduct_shelves_is_online());
        // Fields the update object leaves at 0 are not written.
        assertEquals(3, five.get(0).getProduct_shelves_count());
        assertEquals(4, five.get(1).getProduct_shelves_count());
        product_shelves six = DataSupport.where("task_id = 6").findFirst(product_shelves.class);
        // The task 6 row is untouched: remark is still null and is_online still 0.
        assertNull(six.getProduct_shelves_remark());
        assertEquals(0, six.getProduct_shelves_is_online());

        // Setting 0 through the setter writes nothing; setToDefault writes it.
        product_shelves zero = new product_shelves();
        zero.setUpload(0);
        // 0 is an int field's default, so this object has nothing to write and no row is affected;
        // both task 5 rows keep upload 1.
        assertEquals(0, zero.updateAll("task_id = 5"));
        assertEquals(2, DataSupport.where("upload = 1 AND task_id = 5").count(product_shelves.class));
        product_shelves reset = new product_shelves();
        // setToDefault names the column explicitly, so upload is written as 0 even though 0 is the
        // default.
        reset.setToDefault("upload");
        reset.updateAll("task_id = 5");
        assertEquals(0, DataSupport.where("upload = 1 AND task_id = 5").count(product_shelves.class));
        // The reset is limited by its condition, so the task 6 row keeps upload 1.
        assertEquals(1, DataSupport.where("task_id = 6").findFirst(product_shelves.class).getUpload());

        // The ContentValues form, as SQLActions.updateAll passes it.
        ContentValues values = new ContentValues();
        values.put("product_shelves_is_success", 1);
        // Sets product_shelves_is_success to 1 on the task 6 row only; counting over the whole
        // table proves no task 5 row changed.
        SQLActions.updateAll(product_shelves.class, values, "task_id = ?", "6");
        assertEquals(1, DataSupport.where("product_shelves_is_success = 1").count(product_shelves.class));
    }

    @Test
    public void uniqueColumnRefusesDuplicate() {
        channel north = new channel();
        north.setCh_id(7);
        north.setCh_name("North");
        assertTrue(north.save());

        channel copy = new channel();
        copy.setCh_id(7);
        copy.setCh_name("North copy");
        // The duplicate ch_id makes save return false instead of throwing, and the first row and
        // its name stay as they were.
        assertFalse(copy.save());
        assertEquals(1, DataSupport.where("ch_id = 7").count(channel.class));
        assertEquals("North", DataSupport.where("ch_id = 7").findFirst(channel.class).getCh_name());

        // The refresh path of the download code: update the row that exists.
        copy.updateAll("ch_id = 7");
        assertEquals("North copy", DataSupport.where("ch_id = 7").findFirst(channel.class).getCh_name());
    }

    @Test
    public void deleteAllWithAndWithoutConditions() {
        // Three images with task ids 1 to 3, detail ids ten times the task id, and each path under
        // /album/.
        for (int i = 1; i <= 3; i++) {
            task_img img = new task_img();
            img.setTask_id(i);
            img.setTask_proc_det_id(i * 10);
            img.setTask_img_uri("/album/" + i + ".jpg");
            img.save();
        }
        // Both conditions must match, so only the row with task 2 and detail 20 is deleted.
        SQLActions.deleteAll(task_img.class, "task_id = ? AND task_proc_det_id = ?", "2", "20");
        // The LIKE pattern matches every seeded path, so the result lists all the rows that
        // remain.
        List<task_img> left = DataSupport.where("task_img_uri LIKE ?", "/album/%").order("task_id").find(task_img.class);
        assertEquals(2, left.size());
        assertEquals(1, left.get(0).getTask_id());
        assertEquals(3, left.get(1).getTask_id());

        // With no condition, deleteAll empties the table.
        SQLActions.deleteAll(task_img.class);
        assertEquals(0, DataSupport.findAll(task_img.class).size());
    }

    @Test
    public void findBySQLBindsArguments() {
        task(4, "Visit D", "2024-05-03", 0).save();
        task(5, "Visit E", "2024-05-03", 1).save();
        // Arguments are bound in order. The string "0" matches the integer column through SQLite's
        // type affinity, which leaves only the undeleted task.
        Cursor c = DataSupport.findBySQL("SELECT task_title FROM task WHERE task_str_date = ? AND task_is_del = ?",
                "2024-05-03", "0");
        assertEquals(1, c.getCount());
        assertTrue(c.moveToFirst());
        assertEquals("Visit D", c.getString(c.getColumnIndex("task_title")));
        // The cursor belongs to the caller, who must close it.
        c.close();
    }
}
