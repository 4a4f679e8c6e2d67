package com.norvavo.salesking.dispatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ExpandableListView;
import android.widget.ListView;


import com.norvavo.salesking.Camera;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchComponentActivity;
import com.norvavo.salesking.activity.DispatchSurveyActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.database.table.component;
import com.norvavo.salesking.database.table.dispatch;
import com.norvavo.salesking.dialog.DialogProgress;

import org.litepal.crud.DataSupport;

import backend.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executors;


/** What the user does on the dispatch screens: log in and tap a main-screen tile. */
final class Field {
    private Field() {
    }

    /** Logs in as Session does, after starting WorkManager (the manifest leaves it to the application). */
    static MainActivity login() throws Exception {
        // initialize throws IllegalStateException once WorkManager is running, so a second login
        // in the same sandbox carries on.
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
            // started by an earlier login in this sandbox
        }
        // a fresh start of the program: statics left by an earlier test in this sandbox go back
        DispatchActivity.isGetDispatchAppointmentAPI = true;
        return Session.login();
    }

    /**
     * Opens today's dispatches from its tile at the given place, taps the first of the day (10:00,
     * Harbor Cafe Central, dispatch 501) and its row; returns the screen showing its punch-in.
     */
    static DispatchActivity openPunch(double lat, double lng) throws Exception {
        // The location is set before the tile is tapped, so the punch-in reads this place.
        Session.locate(lat, lng);
        DispatchActivity screen = (DispatchActivity) tile(R.id.homeDispatch);
        // Waits up to 20 s for the day's dispatches to reach the local database before the list is
        // tapped.
        Screens.waitFor(() -> DataSupport.findAll(dispatch.class).size() > 0, 20000);
        Screens.idle(500);
        ExpandableListView list = screen.findViewById(R.id.expGroupTask);
        // Child 0 of group 0 is the first dispatch of the day; its flat position also counts the
        // group header rows.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Screens.idle(0);
        ((ListView) screen.findViewById(R.id.lvCustomerTask)).performItemClick(null, 0, 0);
        Screens.idle(4000);
        return screen;
    }

    /** Punches in at dispatch 501's store; returns the screen showing its work order. */
    static DispatchActivity openWorkOrder() throws Exception {
        // These are the store's own coordinates, so the punch is taken at the store.
        DispatchActivity screen = openPunch(25.0418, 121.5440);
        screen.findViewById(R.id.btnPunchOk).performClick();
        Screens.idle(500);
        return screen;
    }

    /** From the work order, takes the parts list and opens the parts record with this attribute and wage type. */
    static DispatchComponentActivity openParts(DispatchActivity work, String attribute, String wageType) {
        work.findViewById(R.id.btnUseComponent).performClick();
        // Waits for the parts list to reach the local database before the record is opened.
        Screens.waitFor(() -> !DataSupport.findAll(component.class).isEmpty(), 20000);
        Screens.idle(500);
        work.findViewById(R.id.ivComponentRecord).performClick();
        Screens.idle(0);
        // The record opens as a new activity started from the work order.
        DispatchComponentActivity parts = (DispatchComponentActivity) Screens.next(work);
        Screens.pick(parts.findViewById(R.id.etOopenCustomerAttributeDialog), attribute);
        Screens.pick(parts.findViewById(R.id.etOpenWageTypeDialog), wageType);
        return parts;
    }

    /** Ticks the entries at these positions in a multi-select spinner's dialog and presses OK. */
    static void tick(View spinner, int... positions) {
        spinner.performClick();
        Screens.idle(0);
        // The spinner's choices show in an AlertDialog, whose ListView is found through its decor
        // view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = Screens.find(dialog.getWindow().getDecorView(), ListView.class);
        for (int position : positions) {
            ((CheckBox) list.getAdapter().getView(position, null, list)).setChecked(true);   // the row's box, as a tap
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
    }

    /** Presses a button of the dialog on top. */
    static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        Screens.idle(0);
    }

    /** Logs in and taps the main-screen tile with this button id; returns the screen it opens. */
    static Activity tile(int buttonId) throws Exception {
        MainActivity main = login();
        // the tiles ignore a tap within a second of the last one (and of the clock's start)
        Screens.idle(1500);
        main.findViewById(buttonId).performClick();
        Screens.idle(0);
        return Screens.next(main);
    }

    /**
     * Takes one photo with the camera from a photo button on this screen, as the user does: the
     * photo screens open, the camera app answers with a picture, the picture is ticked in the
     * screen's grid and confirmed (with the first tag if a tag dialog asks).
     */
    static void photo(Activity from, View button) throws Exception {
        button.performClick();
        Screens.idle(0);
        PhotoManagerActivity manager = (PhotoManagerActivity) Screens.next(from);
        PhotoSelectActivity again = Camera.shootAndTick(manager, Color.BLUE);
        // The dialog on top before saving, so that a tag dialog appearing later can be told apart
        // from it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // a save that asks for a tag keeps its thread in Looper.loop(): on the tests' one AsyncTask
        // queue it would hold up every later task, so it gets a queue of its own, and so do the tasks after it
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        again.findViewById(R.id.llSelectCount).performClick();
        Screens.waitFor(() -> again.isFinishing() || (ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null), 10000);
        if (!again.isFinishing()) {   // a tag dialog: take the first tag
            AlertDialog tags = ShadowAlertDialog.getLatestAlertDialog();
            // The tick and OK go through the list's own handler, so they run on the looper that
            // shows the dialog and not straight from the test thread.
            tags.getListView().post(() -> {
                tags.getListView().setItemChecked(0, true);
                tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            });
            Screens.waitFor(again::isFinishing, 10000);
        }
        // The save thread may still sit in its loop, so the tasks that follow get yet another
        // queue of their own.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
    }

    /** From the work order takes the first service form and answers it: "Yes", a text, a signature; returns its screen. */
    static DispatchSurveyActivity answerServiceForm(DispatchActivity work) {
        // Ticking the first service form adds it to the task list, whose row 0 then opens it.
        tick(work.findViewById(R.id.openServiceFormDialog), 0);
        ((ListView) work.findViewById(R.id.lvTaskContent)).performItemClick(null, 0, 0);
        Screens.idle(0);
        DispatchSurveyActivity survey = (DispatchSurveyActivity) Screens.next(work);
        Screens.idle(500);
        // 1. radio (que 3): "Yes"
        Screens.find(survey.findViewById(R.id.vpQuest), RadioButton.class).performClick();
        survey.findViewById(R.id.btnNextQuest).performClick();
        Screens.idle(500);
        // 2. text (que 2)
        ((EditText) survey.findViewById(R.id.vpQuest).findViewWithTag(12)).setText("Replaced the heater");
        survey.findViewById(R.id.btnNextQuest).performClick();
        Screens.idle(500);
        // 3. signature: open the pad, save it
        survey.findViewById(R.id.ivSignpad).performClick();
        Screens.idle(500);
        survey.findViewById(R.id.rlSave).performClick();
        Screens.idle(500);
        survey.findViewById(R.id.btnQuestDone).performClick();
        Screens.idle(500);
        return survey;
    }

    /**
     * Fills in what closing needs (a malfunction and a service type, the charge, a remark) and
     * closes the case; returns the stand-in, its requests from the close on, once the sync is
     * over and the screen asks "dispatch again?".
     */
    static Backend closeWorkOrder(DispatchActivity work) {
        // Entry 1 of the malfunctions and entry 0 of the service types, one of each for the close.
        tick(work.findViewById(R.id.openMalfunctionTypeDialog), 1);
        tick(work.findViewById(R.id.openServiceTypeDialog), 0);
        ((EditText) work.findViewById(R.id.chargeNote)).setText("1200");
        ((EditText) work.findViewById(R.id.dispatchRemark)).setText("Customer present");
        // The backend is reached before the close, so clearRequests leaves only the close's own
        // requests.
        Backend backend = Backend.start();
        backend.clearRequests();
        work.findViewById(R.id.btnConfirmDone).performClick();
        Screens.idle(0);
        // taken before the answer: on a slow machine the whole upload can end inside the answer's tap
        Dialog confirm = ShadowDialog.getLatestDialog();
        answer(DialogInterface.BUTTON_POSITIVE);   // close the case
        // Done once an AlertDialog other than the confirm, and not a progress dialog, is on top:
        // the "dispatch again?" question.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof DialogProgress), 30000);
        return backend;
    }
}
