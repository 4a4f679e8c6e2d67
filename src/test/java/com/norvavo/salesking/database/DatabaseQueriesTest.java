/*
 * Before each test, fillTables writes one vendor, two task processes, a channel, a store, a
 * customer, four tasks, two products and an order with two lines as raw SQL, so any column it
 * leaves out takes its table default. Each test then calls the query helpers and checks row
 * counts, joined names, ordering and sums against those rows. Rows some tests add through the ORM
 * (a local order, shelves records) get the ORM's values instead, and the tests use this difference
 * in upload and online flags to show which rows each query counts.
 */
package com.norvavo.salesking.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.customer;
import com.norvavo.salesking.database.table.product;
import com.norvavo.salesking.database.table.product_order;
import com.norvavo.salesking.database.table.product_order_detail;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * DBActions', SQLActions' and the dao layer's queries behind the task, customer and order screens,
 * on rows inserted the way the download fills the tables (SQL insert statements).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SysApplication.class)
public class DatabaseQueriesTest {
    /**
     * Tasks 101, 102 and the deleted 103 fall on this day; 104 falls on the day after.
     */
    private static final String DAY = "2020-01-15";

    @Before
    public void fillTables() {
        SQLiteDatabase db = Connector.getDatabase();
        // Task 101 has process 8 (not a priority) and is done; 102 has process 9 (a priority), is
        // not done and has a complete count of 2. Task 103 is flagged deleted, and product 2 is
        // flagged deleted.
        String[] rows = {
                "INSERT INTO vendor (vendor_id, vendor_name) VALUES (3, 'Acme Foods')",
                "INSERT INTO task_process (task_proc_id, task_proc_is_priority) VALUES (8, 0)",
                "INSERT INTO task_process (task_proc_id, task_proc_is_priority) VALUES (9, 1)",
                "INSERT INTO channel (ch_id, ch_name, ch_que, ch_user_level_group_id, ch_is_del) VALUES (1, 'Channel One', 1, ',2,5,', 0)",
                "INSERT INTO channel_store (ch_store_id, ch_id, ch_store_name, ch_store_address, ch_store_que, ch_store_user_level_group_id,"
                        + " ch_store_is_del) VALUES (10, 1, 'Store Ten', '1 Main Street', 1, ',2,', 0)",
                "INSERT INTO customer (cust_id, ch_store_id, cust_name, cust_phone, cust_que, cust_show_member,"
                        + " cust_user_level_group_id, around_cust_user_level_group_id, cust_is_del)"
                        + " VALUES (20, 10, 'Ann Lee', '555-0100', 1, 1, ',2,', ',2,', 0)",
                "INSERT INTO task (task_id, ch_store_id, cust_id, vendor_id, task_proc_id, task_title, task_str_date, task_end_date,"
                        + " task_str_time, task_is_online, task_is_success, task_complete_count, task_created_date)"
                        + " VALUES (101, 10, 20, 3, 8, 'Shelf check', '" + DAY + "', '" + DAY + "', '09:00', 0, 1, 0, '2020-01-01 08:00')",
                "INSERT INTO task (task_id, ch_store_id, cust_id, vendor_id, task_proc_id, task_title, task_str_date, task_end_date,"
                        + " task_str_time, task_is_online, task_is_success, task_complete_count, task_created_date)"
                        + " VALUES (102, 10, 20, 3, 9, 'Price check', '" + DAY + "', '" + DAY + "', '09:00', 0, 0, 2, '2020-01-01 09:00')",
                "INSERT INTO task (task_id, ch_store_id, task_title, task_str_date, task_end_date, task_str_time, task_is_online, task_is_del)"
                        + " VALUES (103, 10, 'Deleted visit', '" + DAY + "', '" + DAY + "', '09:00', 0, 1)",
                "INSERT INTO task (task_id, ch_store_id, task_title, task_str_date, task_end_date, task_str_time, task_is_online)"
                        + " VALUES (104, 10, 'Next day visit', '2020-01-16', '2020-01-16', '09:00', 0)",
                "INSERT INTO product (product_id, product_name, product_code, product_barcode, product_price)"
                        + " VALUES (1, 'Green Tea', 'GT-1', '4710001', 30)",
                "INSERT INTO product (product_id, product_name, product_code, product_barcode, product_price, product_is_del)"
                        + " VALUES (2, 'Old Tea', 'OT-2', '4710002', 20, 1)",
                "INSERT INTO product_order (product_order_id, ch_id, ch_store_id, product_order_code, product_order_status,"
                        + " product_order_is_del) VALUES (500, 1, 10, 'PO-500', 1, 0)",
                "INSERT INTO product_order_detail (product_order_id, product_id, product_order_detail_num, product_order_detail_price,"
                        + " product_order_detail_type, product_order_detail_subid) VALUES (500, 1, 2, 30, 0, 1)",
                "INSERT INTO product_order_detail (product_order_id, product_id, product_order_detail_num, product_order_detail_price,"
                        + " product_order_detail_type, product_order_detail_subid) VALUES (500, 1, 1, 15, 1, 1)",
        };
        // Each statement runs on its own; a duplicate key or an unknown column would throw here
        // and fail the test before its body runs.
        for (String row : rows) {
            db.execSQL(row);
        }
    }

    @Test
    public void taskScreenQueries() {
        // Past day: one group per store, date and start time; it is done only when every task is.
        Cursor group = DBActions.getGroupTaskList(DAY, DAY, 0);
        // Only 101 and 102 form the group, since 103 is deleted and 104 falls on another day.
        assertEquals(1, group.getCount());
        assertEquals(10, group.getInt(group.getColumnIndex("ch_store_id")));
        // 101 is done and 102 is not, so the group's 0 shows one unfinished task keeps the whole
        // group open.
        assertEquals(0, group.getInt(group.getColumnIndex("task_is_success")));
        assertEquals(2, group.getInt(group.getColumnIndex("task_complete_count")));
        group.close();

        Cursor dates = DBActions.getTodayGroup(DAY, 0);
        // Two rows come back, the first holding task 104's date, so the result reaches past DAY
        // itself.
        assertEquals(2, dates.getCount());
        assertEquals("2020-01-16", dates.getString(0));
        dates.close();

        // The store's tasks of that slot, priority process first.
        Cursor list = DBActions.getCustomerList(DAY, "09:00", DAY, 10, "0");
        assertEquals(2, list.getCount());
        assertTrue(list.moveToFirst());
        // 102 comes first despite its higher id because its process 9 has task_proc_is_priority 1.
        assertEquals(102, list.getInt(list.getColumnIndex("task_id")));
        // The vendor name comes from joining vendor_id 3 to the vendor table.
        assertEquals("Acme Foods", list.getString(list.getColumnIndex("vendor_name")));
        assertTrue(list.moveToNext());
        assertEquals(101, list.getInt(list.getColumnIndex("task_id")));
        list.close();

        Cursor content = DBActions.getCustomerContent(101);
        assertTrue(content.moveToFirst());
        assertEquals("Shelf check", content.getString(content.getColumnIndex("task_title")));
        assertEquals("Channel One", content.getString(content.getColumnIndex("ch_name")));
        assertEquals("Store Ten", content.getString(content.getColumnIndex("ch_store_name")));
        assertEquals("Ann Lee", content.getString(content.getColumnIndex("cust_name")));
        content.close();

        List<task> one = SQLActions.selectTask(103);
        // Task 103 exists but has task_is_del 1, so it is not returned.
        assertEquals(0, one.size());
        assertEquals("Next day visit", SQLActions.selectTask(104).get(0).getTask_title());
        // New local tasks get negative ids counting down by 10.
        assertEquals(-10, DAOFactory.getTaskModel().getMinTaskId());
        Connector.getDatabase().execSQL("INSERT INTO task (task_id, task_str_date) VALUES (-30, '" + DAY + "')");
        // The lowest id is now -30, so the next one is -30 - 10 = -40.
        assertEquals(-40, DAOFactory.getTaskModel().getMinTaskId());
    }

    @Test
    public void customerScreenQueries() {
        // User group "5" matches the channel's ",2,5," list.
        Cursor channels = DBActions.selectChannelG(false, "5", "null");
        assertEquals(1, channels.getCount());
        assertEquals("Channel One", channels.getString(channels.getColumnIndex("ch_name")));
        channels.close();
        // Groups match whole ids only: 12 is not in ",2,5,".
        Cursor none = DBActions.selectChannelG(false, "12", "null");
        assertEquals(0, none.getCount());
        none.close();

        // Group "2" and channel "1" match the store's ",2," list and its ch_id of 1.
        Cursor stores = DBActions.selectStoreG(false, "2", "1");
        assertEquals(1, stores.getCount());
        assertEquals("Store Ten", stores.getString(stores.getColumnIndex("ch_store_name")));
        stores.close();

        // Contacts are filtered by group "2" and store 10.
        Cursor contacts = DBActions.selectCusG("2", "10");
        assertEquals(1, contacts.getCount());
        assertEquals("Ann Lee", contacts.getString(contacts.getColumnIndex("cust_name")));
        contacts.close();

        List<customer> customers = DAOFactory.getCustomerModel().getCustomerByStoreId(10, "2");
        assertEquals(1, customers.size());
        assertEquals("Ann Lee", customers.get(0).getCust_name());

        Cursor data = DBActions.getCustomerDataList(10, 0);
        assertEquals("1 Main Street", data.getString(data.getColumnIndex("ch_store_address")));
        assertEquals("555-0100", data.getString(data.getColumnIndex("cust_phone")));
        data.close();
    }

    @Test
    public void orderScreenQueries() {
        Cursor orders = DBActions.getorderlist(0, 0, -1);
        assertEquals(1, orders.getCount());
        assertEquals("PO-500", orders.getString(orders.getColumnIndex("product_order_code")));
        assertEquals("Store Ten", orders.getString(orders.getColumnIndex("ch_store_name")));
        // The order's lines give 2 × 30 + 1 × 15 = 75.
        assertEquals(75, orders.getInt(orders.getColumnIndex("totalprice")));
        orders.close();
        // Channel 2 has no orders, so the channel argument filters the list.
        Cursor otherChannel = DBActions.getorderlist(2, 0, -1);
        assertEquals(0, otherChannel.getCount());
        otherChannel.close();

        // An order entered on the device (saved through the ORM, upload 0) counts toward the
        // channel's total; the downloaded one keeps the column default upload = 1 and does not.
        product_order local = new product_order();
        local.setProduct_order_id(-1);
        local.setCh_id(1);
        local.setCh_store_id(10);
        assertTrue(local.save());
        product_order_detail line = new product_order_detail();
        line.setProduct_order_id(-1);
        line.setProduct_id(1);
        line.setProduct_order_detail_num(3);
        line.setProduct_order_detail_price(30);
        assertTrue(line.save());
        Cursor total = DBActions.getCh_order_tol_price(1);
        // Only the local line counts: 3 × 30 = 90.
        assertEquals(90, total.getInt(total.getColumnIndex("product_order_detail_sum")));
        total.close();

        Cursor price = DBActions.getProductPriceList(1);
        // Product 1's price of 30 comes back through getProductPriceList.
        assertEquals(30, price.getInt(price.getColumnIndex("product_price")));
        price.close();

        List<product> products = SQLActions.selectProduct("product_id,product_name", "product_is_del = 0");
        // Deleted product 2 is filtered out by the where clause passed in.
        assertEquals(1, products.size());
        assertEquals("Green Tea", products.get(0).getProduct_name());
        // Barcode lookup for a product that is not deleted, as a scan would do.
        List<product> scanned = DataSupport.where("product_barcode= ? AND product_is_del = 0 ", "4710001").find(product.class);
        assertEquals(30, scanned.get(0).getProduct_price());
    }

    @Test
    public void shelvesRecordsOfATask() {
        // Two records for task 101 and detail 7: i = 0 is offline with count 4, i = 1 is online
        // with count 5.
        for (int i = 0; i < 2; i++) {
            product_shelves s = new product_shelves();
            s.setTask_id(101);
            s.setTask_proc_det_id(7);
            s.setProduct_id(1);
            s.setProduct_shelves_count(4 + i);
            s.setProduct_shelves_is_online(i);
            s.save();
        }
        Cursor local = SQLActions.selectShelves(101, 7, 0);
        // With the third argument 0 both records come back, online or not.
        assertEquals(2, local.getCount());
        local.close();
        Cursor online = SQLActions.selectShelves(101, 7);
        assertEquals(1, online.getCount());
        assertTrue(online.moveToFirst());
        // The two-argument form returns only the online record, count 5.
        assertEquals(5, online.getInt(online.getColumnIndex("product_shelves_count")));
        online.close();

        // Only rows neither online nor successful are removed.
        SQLActions.deleteShelves(101, 7);
        // The offline record is removed and the online one stays, leaving 1.
        assertEquals(1, DataSupport.where("task_id = 101").count(product_shelves.class));
    }

    @Test
    public void clearingTablesEmptiesThem() {
        DBActions.clearAllTables();
        // The loop calls clearTaskTables for every type from TYPE_TASK through
        // TYPE_DISPATCHMACHINEANDSTORE, so it relies on those type values being consecutive.
        for (int type = DBActions.TYPE_TASK; type <= DBActions.TYPE_DISPATCHMACHINEANDSTORE; type++) {
            DBActions.clearTaskTables(type);
        }
        assertEquals(0, DataSupport.findAll(task.class).size());
        assertEquals(0, DataSupport.findAll(customer.class).size());
        assertEquals(0, DataSupport.findAll(product.class).size());
    }
}
