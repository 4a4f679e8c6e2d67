/*
 * Tests the new-opportunity form end to end against the test backend. The static helpers open the
 * form from the main screen and fill the head and product lines through pickers, and all three
 * tests share them. A won opportunity with two lines must be synced as opportunity, record and
 * detail, in that order, and then hold the server's ids locally. A status dialog must refuse a
 * missing reason or delivery month and save nothing. A product line refused for a missing model,
 * then a missing price, must lead to exactly one opportunity once fixed.
 */
package com.norvavo.salesking.opportunities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.NewOpportunityActivity;
import com.norvavo.salesking.activity.OpportunityActivity;
import com.norvavo.salesking.customers.Ui;
import com.norvavo.salesking.database.table.opportunity;
import com.norvavo.salesking.database.table.opportunity_record;
import com.norvavo.salesking.database.table.opportunity_record_detail;
import com.norvavo.salesking.dialog.DatePickerDialog;
import com.norvavo.salesking.widegts.NewOpportunityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewOpportunityTest {

    /** Opens the opportunity list from the main screen, then the new-opportunity form. */
    static NewOpportunityActivity openForm() throws Exception {
        // The list's new button starts the form, which Screens.next returns.
        OpportunityActivity list = (OpportunityActivity) Ui.tapTile(Ui.login(), "Opportunities");
        list.findViewById(R.id.btnNewBusinessAdd).performClick();
        return (NewOpportunityActivity) Screens.next(list);
    }

    /** Fills one product line: product, model, unit price and quantity. */
    static void fillLine(NewOpportunityView line, String product, String model, String price, String amount) {
        // The model is picked after the product; picking another product later means picking the
        // model again, as the third test shows.
        Ui.pick(line.etProduct, product);
        Ui.pick(line.etCusModel, model);
        line.etOppPrice.setText(price);
        line.etCusAmount.setText(amount);
    }

    /** Store, contact, project, case name and one product line, as a user fills the head of the form. */
    static void fillHead(NewOpportunityActivity form) {
        Ui.pick(form.etCusName, "Harbor Deli Kaohsiung");
        Ui.pick(form.etCusContact, "Ken Lo");
        Ui.pick(form.etCusProject, "Spring launch");
        form.etCusCase.setText("Kaohsiung cold room");
        fillLine((NewOpportunityView) ((LinearLayout) form.findViewById(R.id.llNewOpportunity)).getChildAt(0), "Sparkling Water 500ml", "Chiller X1", "45000", "2");
    }

    @Test
    public void aWonOpportunityIsSavedWithPhoneIdsThenUploadedAndGivenTheServersIds() throws Exception {
        NewOpportunityActivity form = openForm();
        Backend backend = Backend.start();
        Ui.pick(form.etCusName, "Harbor Deli Kaohsiung");
        // Picking the store fills code, level and contact from it; fillHead later replaces the
        // contact with its own pick.
        assertEquals("HD-802", form.etCusCode.getText().toString());
        assertEquals("Level A", form.etCusLevel.getText().toString());
        assertEquals("Ivy Chen", form.etCusContact.getText().toString());
        fillHead(form);
        // The add button appends a second product line as child 1.
        form.findViewById(R.id.btnNewOppAdd).performClick();
        Screens.idle(0);
        fillLine((NewOpportunityView) ((LinearLayout) form.findViewById(R.id.llNewOpportunity)).getChildAt(1), "Green Tea 600ml", "Freezer F2", "20000", "3");
        assertEquals("60000", ((NewOpportunityView) ((LinearLayout) form.findViewById(R.id.llNewOpportunity)).getChildAt(1)).etCusPrice.getText().toString());
        assertEquals("150000", form.etCusTotalPrice.getText().toString());

        // With CusSwitch2 on, saving opens the reason and delivery-date panel, as the visibility
        // check shows.
        form.CusSwitch2.performClick();
        form.findViewById(R.id.btnNewOpportunityOk).performClick();
        Screens.idle(0);
        assertEquals(View.VISIBLE, form.llDialogStasus.getVisibility());
        Ui.pick(form.etDialogReason, "Contract signed");
        // delivery in January of next year
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        form.etDialogDate.performClick();
        Screens.idle(0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 0 is January in the date picker; it is stored as deal month "1" below.
        picker.getDatePickerStart().updateDate(nextYear, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        // Confirming the panel starts the save, which ends with the form finishing.
        form.etDialogCheck.performClick();

        Screens.waitFor(form::isFinishing, 20000);
        List<String> acts = new ArrayList<>();
        // Only syncTask calls whose act starts with "opportunity" are kept, in sent order, so the
        // assertion checks both the set and the order.
        for (Req sent : backend.requests("task/syncTask")) {
            if (sent.param("act").startsWith("opportunity")) {
                acts.add(sent.param("act"));
            }
        }
        assertEquals(Arrays.asList("opportunity", "opportunity_record", "opportunity_record_detail"), acts);
        JsonObject onServer = null;
        for (JsonObject row : backend.data().rows("opportunity_record")) {
            if ("Kaohsiung cold room".equals(row.get("opportunity_record_name").getAsString())) {
                onServer = row;
            }
        }
        opportunity_record saved = DataSupport.where("opportunity_record_name = ?", "Kaohsiung cold room")
                .findFirst(opportunity_record.class);
        // Both the record id and the opportunity id held locally must equal the server's.
        assertEquals(onServer.get("opportunity_record_id").getAsInt(), saved.getOpportunity_record_id());
        assertTrue(saved.getOpportunity_id() > 0);
        assertEquals(onServer.get("opportunity_id").getAsInt(), saved.getOpportunity_id());
        // 805, 600 and 802 are the ids held for the picked store, project and reason.
        assertEquals(805, saved.getCust_id());
        assertEquals(600, saved.getProject_id());
        assertEquals(802, saved.getOpportunity_status_reason_id());
        assertEquals(150000, saved.getOpportunity_total_price());
        assertEquals(String.valueOf(nextYear), saved.getOpportunity_record_deal_year());
        assertEquals("1", saved.getOpportunity_record_deal_month());
        List<opportunity_record_detail> lines = DataSupport.where("opportunity_record_id = ?",
                String.valueOf(saved.getOpportunity_record_id())).find(opportunity_record_detail.class);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).getOpportunity_record_detail_id() > 0 && lines.get(1).getOpportunity_record_detail_id() > 0);
        // No opportunity row may keep a negative id after the upload.
        assertEquals(0, DataSupport.where("opportunity_id < 0").count(opportunity.class));
    }

    @Test
    public void aMissingReasonOrDeliveryMonthIsRefused() throws Exception {
        NewOpportunityActivity form = openForm();
        Backend backend = Backend.start();
        fillHead(form);
        form.CusSwitch2.performClick();
        form.findViewById(R.id.btnNewOpportunityOk).performClick();
        Screens.idle(0);

        // Confirming with neither reason nor date gives the reason message first, so the reason is
        // checked before the date.
        form.etDialogCheck.performClick();
        Screens.idle(0);
        assertEquals("請選擇原因", Ui.lastMessage());
        Ui.pick(form.etDialogReason, "Contract signed");
        form.etDialogCheck.performClick();
        Screens.idle(0);
        // With the reason picked, the remaining refusal is the delivery year and month one.
        assertEquals("請選擇交貨年/月", Ui.lastMessage());
        // a lost one needs only its reason
        form.CusSwitch0.performClick();
        // Clearing the reason shows the lost status still checks it.
        form.etDialogReason.setText("");
        form.etDialogCheck.performClick();
        Screens.idle(0);
        assertEquals("請選擇原因", Ui.lastMessage());

        // None of the refused attempts stored a record or sent an opportunity sync.
        assertEquals(0, DataSupport.where("opportunity_record_name = ?", "Kaohsiung cold room").count(opportunity_record.class));
        for (Req sent : backend.requests("task/syncTask")) {
            assertTrue(!sent.param("act").startsWith("opportunity"));
        }
    }

    @Test
    public void aRefusedLineSavesNothingAndTheFixedFormIsSavedOnce() throws Exception {
        NewOpportunityActivity form = openForm();
        fillHead(form);
        NewOpportunityView line = (NewOpportunityView) ((LinearLayout) form.findViewById(R.id.llNewOpportunity)).getChildAt(0);
        // Counts taken before saving let the end of the test prove that exactly one opportunity
        // was added.
        int opportunities = Session.count("opportunity");
        int details = Session.count("opportunity_record_detail");
        // With CusSwitch1 on, OK saves without the reason and date panel the other tests go
        // through.
        form.CusSwitch1.performClick();
        // another product: the model picked for the first one has to be picked again
        Ui.pick(line.etProduct, "Green Tea 600ml");
        form.findViewById(R.id.btnNewOpportunityOk).performClick();
        Screens.idle(0);
        assertEquals("Please select a model.", Ui.lastMessage());
        // The refused line left the detail table unchanged.
        assertEquals(details, Session.count("opportunity_record_detail"));
        Ui.pick(line.etCusModel, "Freezer F2");
        // The price is emptied so the next press reaches the price check after the model check.
        line.etOppPrice.setText("");
        form.findViewById(R.id.btnNewOpportunityOk).performClick();
        Screens.idle(0);
        assertEquals("Please enter the unit price.", Ui.lastMessage());
        line.etOppPrice.setText("20000");
        // The third press has a model and a price, so the form saves and finishes.
        form.findViewById(R.id.btnNewOpportunityOk).performClick();

        Screens.waitFor(form::isFinishing, 20000);
        assertEquals(1, DataSupport.where("opportunity_record_name = ?", "Kaohsiung cold room").count(opportunity_record.class));
        // One more opportunity row means the two refused presses created none.
        assertEquals(opportunities + 1, Session.count("opportunity"));
    }
}
