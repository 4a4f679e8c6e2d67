/*
 * Connects a NewTaskView to the children of its layout. The constructor finds each child by
 * resource id in the source view, checks its class and stores it in the matching field of the
 * target. On nine of those children it attaches a click listener that forwards to one of the
 * target's handlers: ClickStartCalender, onClick, onRadioButtonClicked or ClickNewTaskDel. unbind
 * undoes all of it, so the binding must be built after the layout is inflated and can be unbound
 * only once. Its own state is the target reference plus the nine listener views.
 */
package com.norvavo.salesking.widegts;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.norvavo.salesking.R;

public class NewTaskView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view from construction until unbind, which sets it to null and clears the same
   * instance's fields.
   */
  private NewTaskView target;

  /**
   * Each of these nine fields holds a view that received a click listener, so unbind can detach it
   * even after the target's own field for that view has been set to null.
   */
  private View viewEtStartCalender;
  private View viewEtTaskTitle;
  private View viewEtProjectName;
  private View viewEtBusinessTrip;
  private View viewEtMission;
  private View viewEtSupport;
  private View viewProcSwitch0;
  private View viewProcSwitch1;
  private View viewBtnNewTaskDel;

  /**
   * Searches within the target view itself, which requires the custom view to have inflated its
   * own layout before creating this binding.
   */
  public NewTaskView_ViewBinding(NewTaskView target) {
    this(target, target);
  }

  /**
   * Every lookup is required: if an id is absent, the call throws and its message uses the quoted
   * string to name the field and handler. One missing child therefore aborts the binding partway,
   * leaving the earlier fields already set.
   */
  public NewTaskView_ViewBinding(final NewTaskView target, View source) {
    this.target = target;

    View view;
    target.llPart1 = Utils.findRequiredViewAsType(source, R.id.llPart1, "field 'llPart1'", LinearLayout.class);
    target.llPart2 = Utils.findRequiredViewAsType(source, R.id.llPart2, "field 'llPart2'", LinearLayout.class);
    // Clickable views are fetched as a plain View and then cast for the field. The same object is
    // saved in the listener field and given the listener, so the field, the saved view and the
    // listener all concern one instance.
    view = Utils.findRequiredView(source, R.id.etStartCalender, "field 'etStartCalender' and method 'ClickStartCalender'");
    target.etStartCalender = Utils.castView(view, R.id.etStartCalender, "field 'etStartCalender'", EditText.class);
    viewEtStartCalender = view;
    // Butterknife's debouncing listener shares one gate across all its instances. After a click on
    // any bound view, further clicks are ignored until the main thread reopens the gate on its
    // next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickStartCalender(v);
      }
    });
    // This view and four later clickable fields (etProjectName, etBusinessTrip, etMission,
    // etSupport) all go to the single onClick handler, which has only the View passed in to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.etTaskTitle, "field 'etTaskTitle' and method 'onClick'");
    target.etTaskTitle = Utils.castView(view, R.id.etTaskTitle, "field 'etTaskTitle'", EditText.class);
    viewEtTaskTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.spStartCalender = Utils.findRequiredViewAsType(source, R.id.spStartCalender, "field 'spStartCalender'", Spinner.class);
    target.spEndCalender = Utils.findRequiredViewAsType(source, R.id.spEndCalender, "field 'spEndCalender'", Spinner.class);
    target.spProc = Utils.findRequiredViewAsType(source, R.id.spProc, "field 'spProc'", Spinner.class);
    target.llVendor = Utils.findRequiredViewAsType(source, R.id.llVendor, "field 'llVendor'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.llProject, "field 'llProject'", LinearLayout.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.llNote, "field 'llNote'", LinearLayout.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.llTag, "field 'llTag'", LinearLayout.class);
    // The resource id llBusiness_trip is spelled differently from the field llBusinessTrip, and
    // the layout must keep exactly this id for the lookup to succeed.
    target.llBusinessTrip = Utils.findRequiredViewAsType(source, R.id.llBusiness_trip, "field 'llBusinessTrip'", LinearLayout.class);
    target.llMission = Utils.findRequiredViewAsType(source, R.id.llMission, "field 'llMission'", LinearLayout.class);
    target.llAvmValSubj = Utils.findRequiredViewAsType(source, R.id.llAvmValSubj, "field 'llAvmValSubj'", LinearLayout.class);
    target.llAvmStatus = Utils.findRequiredViewAsType(source, R.id.llAvmStatus, "field 'llAvmStatus'", LinearLayout.class);
    target.llSupport = Utils.findRequiredViewAsType(source, R.id.llSupport, "field 'llSupport'", LinearLayout.class);
    target.llChannel = Utils.findRequiredViewAsType(source, R.id.llChannel, "field 'llChannel'", LinearLayout.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.llProduct, "field 'llProduct'", LinearLayout.class);
    target.etChannel = Utils.findRequiredViewAsType(source, R.id.etChannel, "field 'etChannel'", EditText.class);
    target.etStore = Utils.findRequiredViewAsType(source, R.id.etStore, "field 'etStore'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etVendor = Utils.findRequiredViewAsType(source, R.id.etVendor, "field 'etVendor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etProjectName, "field 'etProjectName' and method 'onClick'");
    target.etProjectName = Utils.castView(view, R.id.etProjectName, "field 'etProjectName'", EditText.class);
    viewEtProjectName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txProject = Utils.findRequiredViewAsType(source, R.id.txProject, "field 'txProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etBusinessTrip, "field 'etBusinessTrip' and method 'onClick'");
    target.etBusinessTrip = Utils.castView(view, R.id.etBusinessTrip, "field 'etBusinessTrip'", EditText.class);
    viewEtBusinessTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etMission, "field 'etMission' and method 'onClick'");
    target.etMission = Utils.castView(view, R.id.etMission, "field 'etMission'", EditText.class);
    viewEtMission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSupport, "field 'etSupport' and method 'onClick'");
    target.etSupport = Utils.castView(view, R.id.etSupport, "field 'etSupport'", EditText.class);
    viewEtSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.RGProcGoup = Utils.findRequiredViewAsType(source, R.id.RGProcGoup, "field 'RGProcGoup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ProcSwitch0, "field 'ProcSwitch0' and method 'onRadioButtonClicked'");
    target.ProcSwitch0 = Utils.castView(view, R.id.ProcSwitch0, "field 'ProcSwitch0'", RadioButton.class);
    viewProcSwitch0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam converts the clicked View to RadioButton before calling the handler. The
        // strings and zeros name the listener method, the handler and their parameter positions,
        // and they appear only in the exception thrown when the view is not a RadioButton.
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ProcSwitch1, "field 'ProcSwitch1' and method 'onRadioButtonClicked'");
    target.ProcSwitch1 = Utils.castView(view, R.id.ProcSwitch1, "field 'ProcSwitch1'", RadioButton.class);
    viewProcSwitch1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    target.openTaskTagText = Utils.findRequiredViewAsType(source, R.id.openTaskTagText, "field 'openTaskTagText'", TextView.class);
    target.spAvmValSubj = Utils.findRequiredViewAsType(source, R.id.spAvmValSubj, "field 'spAvmValSubj'", MultiSpinnerSearch.class);
    // Despite its et prefix, etAvmStatus is checked as a MultiSpinnerSearch, as etCategory is
    // below, so the layout must declare that widget class at this id or the cast throws.
    target.etAvmStatus = Utils.findRequiredViewAsType(source, R.id.etAvmStatus, "field 'etAvmStatus'", MultiSpinnerSearch.class);
    target.openProcDatasDialog = Utils.findRequiredViewAsType(source, R.id.openProcDatasDialog, "field 'openProcDatasDialog'", MultiSpinnerSearch.class);
    target.spProduct = Utils.findRequiredViewAsType(source, R.id.spProduct, "field 'spProduct'", MultiSpinnerSearch.class);
    target.txProduct = Utils.findRequiredViewAsType(source, R.id.txProduct, "field 'txProduct'", TextView.class);
    target.openTaskTagDialog = Utils.findRequiredViewAsType(source, R.id.openTaskTagDialog, "field 'openTaskTagDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNewTaskDel, "field 'btnNewTaskDel' and method 'ClickNewTaskDel'");
    target.btnNewTaskDel = Utils.castView(view, R.id.btnNewTaskDel, "field 'btnNewTaskDel'", CustomButton.class);
    viewBtnNewTaskDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickNewTaskDel(v);
      }
    });
    // The field llTaskTitle is bound to the id item_newtask_view_llTaskTitle rather than to an id
    // with the same name.
    target.llTaskTitle = Utils.findRequiredViewAsType(source, R.id.item_newtask_view_llTaskTitle, "field 'llTaskTitle'", LinearLayout.class);
    target.llAddTaskPrompt = Utils.findRequiredViewAsType(source, R.id.llAddTaskPrompt, "field 'llAddTaskPrompt'", LinearLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    target.etCategory = Utils.findRequiredViewAsType(source, R.id.etCategory, "field 'etCategory'", MultiSpinnerSearch.class);
  }

  @Override
  public void unbind() {
    NewTaskView target = this.target;
    // The target is checked and cleared before any field is touched, which makes unbind one-shot:
    // a second call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field makes the target drop its references to its children. Any code in
    // the target that reads these fields after unbind sees null.
    target.llPart1 = null;
    target.llPart2 = null;
    target.etStartCalender = null;
    target.etTaskTitle = null;
    target.etNote = null;
    target.spStartCalender = null;
    target.spEndCalender = null;
    target.spProc = null;
    target.llVendor = null;
    target.llProject = null;
    target.llNote = null;
    target.llTag = null;
    target.llBusinessTrip = null;
    target.llMission = null;
    target.llAvmValSubj = null;
    target.llAvmStatus = null;
    target.llSupport = null;
    target.llChannel = null;
    target.llEndTime = null;
    target.llProduct = null;
    target.etChannel = null;
    target.etStore = null;
    target.etContact = null;
    target.etVendor = null;
    target.etProjectName = null;
    target.txProject = null;
    target.etBusinessTrip = null;
    target.etMission = null;
    target.etSupport = null;
    target.llAddress = null;
    target.etAddress = null;
    target.RGProcGoup = null;
    target.ProcSwitch0 = null;
    target.ProcSwitch1 = null;
    target.openTaskTagText = null;
    target.spAvmValSubj = null;
    target.etAvmStatus = null;
    target.openProcDatasDialog = null;
    target.spProduct = null;
    target.txProduct = null;
    target.openTaskTagDialog = null;
    target.btnNewTaskDel = null;
    target.llTaskTitle = null;
    target.llAddTaskPrompt = null;
    target.llCategory = null;
    target.etCategory = null;

    // Listeners are removed through the saved views because the target's fields were nulled above.
    // Each saved view is then released, so this binding holds no views afterwards.
    viewEtStartCalender.setOnClickListener(null);
    viewEtStartCalender = null;
    viewEtTaskTitle.setOnClickListener(null);
    viewEtTaskTitle = null;
    viewEtProjectName.setOnClickListener(null);
    viewEtProjectName = null;
    viewEtBusinessTrip.setOnClickListener(null);
    viewEtBusinessTrip = null;
    viewEtMission.setOnClickListener(null);
    viewEtMission = null;
    viewEtSupport.setOnClickListener(null);
    viewEtSupport = null;
    viewProcSwitch0.setOnClickListener(null);
    viewProcSwitch0 = null;
    viewProcSwitch1.setOnClickListener(null);
    viewProcSwitch1 = null;
    viewBtnNewTaskDel.setOnClickListener(null);
    viewBtnNewTaskDel = null;
  }
}
