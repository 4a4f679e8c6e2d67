package com.norvavo.salesking.worktask;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.ExpirationActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.pojo.StringItem;
import com.norvavo.salesking.widegts.ExpirationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5, 7, 8 and 9: the record steps of task 500 (expiry, BA check-in, shelves, purchase order). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    static Activity openStep(TodayTaskActivity today, Fragment_CustomerTaskContent content, int type) {
        TaskFlow.tapStep(content, type);
        Screens.idle(500);
        return Screens.next(today);
    }

    /** Picks the row with this id in the search-list dialog just opened. */
    static void pick(String id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = SurveyTest.views(dialog.getWindow().getDecorView(), ListView.class).get(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (id.equals(((StringItem) list.getItemAtPosition(i)).getId())) {
                list.performItemClick(list.getChildAt(i), i, i);
                Screens.idle(0);
                return;
            }
        }
        throw new AssertionError("no item " + id);
    }

    /** Answers the scan that the activity just started as the capture screen does: its extras plus the code. */
    static void scan(Activity activity, String code) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent().putExtras(request.intent.getExtras()).putExtra("SCAN_RESULT", code);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        Screens.idle(0);
    }

    @Test
    public void expiryRecordsProductsFromListAndScan() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        ExpirationActivity exp = (ExpirationActivity) openStep(today, content, 6);
        exp.findViewById(R.id.btnOrderAdd).performClick();
        Screens.idle(0);
        List<ExpirationView> rows = SurveyTest.views(exp.findViewById(R.id.llExpiration), ExpirationView.class);
        assertEquals(2, rows.size());
        rows.get(0).etProductName.performClick();
        pick("31");
        rows.get(0).ExpirationDateList.get(0).etExpirationDate.setText("2024-03-01");
        rows.get(0).ExpirationDateList.get(0).etExpirationCount.setText("5");
        rows.get(1).findViewById(R.id.ivQRcode).performClick();
        scan(exp, "4710000000324");
        assertEquals("Green Tea 600ml", rows.get(1).etProductName.getText().toString());
        rows.get(1).ExpirationDateList.get(0).etExpirationDate.setText("2024-04-01");
        rows.get(1).ExpirationDateList.get(0).etExpirationCount.setText("3");
        exp.findViewById(R.id.btnExpirationDone).performClick();
        Screens.idle(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);

        List<product_expiration> saved = DataSupport.where("task_id = 500 AND task_proc_det_id = 5006")
                .order("product_id").find(product_expiration.class);
        assertEquals(2, saved.size());
        assertEquals(31, saved.get(0).getProduct_id());
        assertEquals(5, saved.get(0).getProduct_expiration_count());
        assertEquals(11, saved.get(0).getCh_store_id());
        assertEquals(32, saved.get(1).getProduct_id());
        assertEquals("2024-04-01", saved.get(1).getProduct_expiration_expiration_date());

        // reopening lists both products again
        ExpirationActivity again = (ExpirationActivity) openStep(today, content, 6);
        assertEquals(2, SurveyTest.views(again.findViewById(R.id.llExpiration), ExpirationView.class).size());
    }
}
