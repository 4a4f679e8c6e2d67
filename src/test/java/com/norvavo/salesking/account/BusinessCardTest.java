/*
 * Drives the business-card screens of a logged-in app under Robolectric and checks both sides of
 * each exchange: what the screen shows in its dialogs and lists, and what the Backend recorded or
 * stored. Each test logs in through Drawer.login, starts the Backend and opens its screen from the
 * drawer. Uploads and list loads finish off the main thread, so the tests poll with
 * Screens.waitFor for a dialog message or a request. dialogMessage reads only the latest alert
 * dialog, so each message check must come before another dialog opens.
 */
package com.norvavo.salesking.account;

import android.app.Activity;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvavo.salesking.Camera;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.AddCardActivity;
import com.norvavo.salesking.activity.CheckCardDetailActivity;
import com.norvavo.salesking.activity.CheckCardListActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.RecalibrationActivity;
import com.norvavo.salesking.activity.RejectionsActivity;
import com.norvavo.salesking.adapter.CardListAdapter;
import com.norvavo.salesking.database.table.card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Business cards. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {

    /** Upload: the front photo is required; front, back and the create-customer flag go to addBusinessCard and the card is stored. */
    @Test
    public void uploadCard() throws Exception {
        MainActivity main = Drawer.login();
        Backend backend = Backend.start();
        AddCardActivity add = (AddCardActivity) Screens.drawer(main, "Upload Business Card");
        AccountTest.tap(add, R.id.btnCardUpload);
        // With no front photo, upload stops at the validation dialog, and the null check that
        // follows shows that no addBusinessCard request left for it.
        assertEquals(add.getString(R.string.add_card_front_required), dialogMessage());
        assertNull(backend.last("business_card/addBusinessCard"));

        // Only the front is required, but the back is shot too so that the request must carry
        // photo_back as well.
        takePhoto(add, R.id.ivCardFront);
        takePhoto(add, R.id.ivCardBack);
        ((CheckBox) add.findViewById(R.id.cbCreateCustomer)).setChecked(true);
        AccountTest.tap(add, R.id.btnCardUpload);
        // The upload finishes asynchronously, so the test polls for up to 20 seconds for the done
        // message instead of asserting at once.
        Screens.waitFor(() -> add.getString(R.string.notify_msg_add_new_card_done).equals(dialogMessage()), 20000);

        Req sent = backend.last("business_card/addBusinessCard");
        // The ticked box travels as the string "1".
        assertEquals("1", sent.param("is_create_customer"));
        assertNotNull(sent.file("photo"));
        assertNotNull(sent.file("photo_back"));
        // The new card is looked up in the local LitePal table by id 4, and its type must be "0",
        // the same value the re-upload test expects after updBusinessCard.
        card stored = DataSupport.where("customer_business_card_id = ?", "4").findFirst(card.class);
        assertEquals("0", stored.getCustomer_business_card_type());
    }

    /** The list from the stand-in, filtered by state; a completed card's detail and its recalibration request. */
    @Test
    public void cardListDetailAndRecalibration() throws Exception {
        MainActivity main = Drawer.login();
        Backend backend = Backend.start();
        CheckCardListActivity list = (CheckCardListActivity) Screens.drawer(main, "Business Cards");
        RecyclerView cards = list.findViewById(R.id.a_card_list_rvCards);
        // Both the list request and an adapter holding two cards are needed before going on; the
        // later counts of 1 come from narrowing these two.
        Screens.waitFor(() -> backend.last("business_card/getBusinessCardList") != null
                && cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2, 10000);
        // a search keeps the matching card whatever its state (Henry Lin's is not calibrated yet)
        AccountTest.tap(list, R.id.btnSearch);
        // The search button opens an input dialog, and its positive button applies the typed text
        // as a filter on the loaded cards.
        android.app.AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) search.findViewById(R.id.etInput)).setText("Henry");
        search.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        // A RecyclerView creates no child rows until it is measured and laid out, so without this
        // getChildAt(0) below would find nothing.
        layout(cards);
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("Henry Lin", ((CardListAdapter) cards.getAdapter()).getItem(0).getCustomer_business_card_name());
        assertEquals("2024-01-15 09:00:00", // its row: the not-yet-validated card's upload time
                ((TextView) cards.getChildAt(0).findViewById(R.id.i_reje_tvUploadTime)).getText().toString());
        android.widget.Spinner state = list.findViewById(R.id.a_appb_draw_spAppBarSpinner);
        // Position 2 of the state spinner leaves exactly one card, and it is not the search hit,
        // so the search text no longer narrows the list after the state changes.
        state.setSelection(2);
        Screens.idle(0);
        layout(cards);
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("Grace Wu", ((TextView) cards.getChildAt(0).findViewById(R.id.i_card_tvName)).getText().toString());

        // Clicking the row starts the detail screen, which Screens.next returns from the list
        // activity.
        cards.getChildAt(0).performClick();
        Screens.idle(0);
        CheckCardDetailActivity detail = (CheckCardDetailActivity) Screens.next(list);
        assertTrue(((TextView) detail.findViewById(R.id.a_card_deta_tvContact)).getText().toString().contains("Grace Wu"));

        AccountTest.tap(detail, R.id.a_card_deta_btRecalibration);
        RecalibrationActivity recal = (RecalibrationActivity) Screens.next(detail);
        AccountTest.tap(recal, R.id.a_reca_btSubmit);
        // Submitting with nothing ticked or typed must show the input-validation message.
        assertEquals(recal.getString(R.string.validation_recalibration_input), dialogMessage());
        ((CheckBox) recal.findViewById(R.id.a_reca_rbPhone)).setChecked(true);
        ((CheckBox) recal.findViewById(R.id.a_reca_rbJob)).setChecked(true);
        ((EditText) recal.findViewById(R.id.a_reca_etRecalReason)).setText("The phone number has a digit missing");
        AccountTest.tap(recal, R.id.a_reca_btSubmit);
        Screens.waitFor(() -> recal.getString(R.string.alert_recalibration_request_sent).equals(dialogMessage()), 10000);
        // The result is read from the backend's card rows: the first row moves to type "4", keeps
        // the typed reason, and stores the two ticked boxes as ids wrapped in commas.
        JsonObject card1 = backend.data().rows("card").get(0);
        assertEquals("4", card1.get("customer_business_card_type").getAsString());
        assertEquals("The phone number has a digit missing", card1.get("_recalibration_reason").getAsString());
        assertEquals(",4,6,", card1.get("_recalibration_reason_ids").getAsString());
    }

    /** Rejected cards show their message; tapping one re-uploads its photos through updBusinessCard. */
    @Test
    public void rejectedCardIsUploadedAgain() throws Exception {
        MainActivity main = Drawer.login();
        Backend backend = Backend.start();
        RejectionsActivity rejections = (RejectionsActivity) Screens.drawer(main, "Rejected Cards");
        RecyclerView cards = rejections.findViewById(R.id.rvRejections);
        Screens.waitFor(() -> backend.last("business_card/getBusinessCardList") != null
                && cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1, 10000);
        // Laid out first so the row's message view exists to be read.
        layout(cards);
        assertEquals("The photo is blurred, please upload it again",
                ((TextView) cards.getChildAt(0).findViewById(R.id.i_reje_tvMessage)).getText().toString());

        // Tapping a rejected row reopens AddCardActivity for that card, so the upload below goes
        // to updBusinessCard with the card's id rather than to addBusinessCard.
        cards.getChildAt(0).performClick();
        Screens.idle(0);
        AddCardActivity again = (AddCardActivity) Screens.next(rejections);
        takePhoto(again, R.id.ivCardFront);
        AccountTest.tap(again, R.id.btnCardUpload);
        Screens.waitFor(() -> again.getString(R.string.notify_msg_upd_card_done).equals(dialogMessage()), 20000);
        // Id "3" must be sent, and the backend card row at index 2 is expected back at type "0".
        assertEquals("3", backend.last("business_card/updBusinessCard").param("customer_business_card_id"));
        assertEquals("0", backend.data().rows("card").get(2).get("customer_business_card_type").getAsString());
    }

    /** Taps a photo, lets the camera write a JPEG at the capture file, and returns the result to the screen. */
    private static void takePhoto(Activity screen, int id) throws Exception {
        Camera.shoot(screen, screen.findViewById(id), Color.WHITE);
        // Idling the main looper lets the activity handle the photo result before the caller goes
        // on.
        Screens.idle(0);
    }

    private static void layout(RecyclerView list) {
        // Measure specs of 0 mean UNSPECIFIED with no size; the fixed 1080x1920 frame then gives
        // the rows room, so getChildAt can find them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Screens.idle(0);
    }

    private static String dialogMessage() {
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog exists or the latest one is dismissed; callers compare with
        // string.equals(dialogMessage()), so a null keeps a waitFor condition false instead of
        // throwing.
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }
}
