/*
 * Wires AddCustomerActivity to its layout: every view the activity uses is looked up by resource
 * id, cast to its declared widget type and stored in the activity's matching field. Clickable
 * views also get debouncing listeners that forward to the activity's handler methods
 * (clickAddExtend, onClick, onViewClicked, onSyncClicked). The constructor must run after the
 * activity's content view is set, since the lookups need the inflated hierarchy. unbind reverses
 * the work exactly once: it nulls the activity's fields and removes each listener, using the views
 * kept in this object's fields.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

/**
 * Holds the bound activity plus each view that received a listener, so unbind can detach exactly
 * those listeners later.
 */
public class AddCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it and uses that as its "already
   * cleared" guard.
   */
  private AddCustomerActivity target;

  /**
   * Each ...ClickedView field keeps the view that got a listener, because some of these views
   * (ivSyncData) have no field on the activity to reach them through.
   */
  private View btnCustomerAddExtendClickedView;

  private View btnCancelClickedView;

  private View btnConfirmClickedView;

  private View etChslvlClickedView;

  private View ivGetAddressClickedView;

  private View etAddressCountryClickedView;

  private View etDistributionClickedView;

  private View etDistributionSecClickedView;

  private View etCustlvlClickedView;

  private View etProvinceClickedView;

  private View etCityClickedView;

  private View etCityZoneClickedView;

  private View etIdProvinceClickedView;

  private View etIdStoreClickedView;

  private View etExtendCustBirthClickedView;

  private View ivSyncDataClickedView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window
   * resolve, including the header and footer.
   */
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required id that is missing, or whose view is not of the expected class, throws during
   * this constructor, so the layout and the activity's fields must stay in step.
   */
  public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a listener; it always holds the
    // most recently found clickable view.
    View view;
    // Plain field bindings use findRequiredViewAsType, which does the lookup and cast in one step;
    // the quoted string only describes the field in the exception message.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llAddCustomBg = Utils.findRequiredViewAsType(source, R.id.llAddCustomBg, "field 'llAddCustomBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // Clickable views are found first as a plain View so the same reference can be cast for the
    // field and then kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btnCustomerAddExtend, "field 'btnCustomerAddExtend' and method 'clickAddExtend'");
    // castView checks the view against CustomButton and throws if the layout declares a different
    // widget for this id.
    target.btnCustomerAddExtend = Utils.castView(view, R.id.btnCustomerAddExtend, "field 'btnCustomerAddExtend'", CustomButton.class);
    btnCustomerAddExtendClickedView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous click has run, and that flag is shared across all such listeners; for example, a
    // fast double tap on btnConfirm calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddExtend(v);
      }
    });
    target.llCustomAddExtend = Utils.findRequiredViewAsType(source, R.id.llCustomAddExtend, "field 'llCustomAddExtend'", LinearLayout.class);
    // btnCancel, btnConfirm and ivGetAddress all forward to the same onClick(View), so the
    // activity must tell them apart by the passed view, e.g. its id.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", CustomButton.class);
    btnCancelClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", CustomButton.class);
    btnConfirmClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is named ivTitleIcon but is bound to R.id.ivMsgIcon; renaming either side must
    // keep this pairing.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.etAddChannel = Utils.findRequiredViewAsType(source, R.id.etAddChannel, "field 'etAddChannel'", EditText.class);
    target.etAddStore = Utils.findRequiredViewAsType(source, R.id.etAddStore, "field 'etAddStore'", EditText.class);
    target.etStore = Utils.findRequiredViewAsType(source, R.id.etStore, "field 'etStore'", EditText.class);
    target.llChslvl = Utils.findRequiredViewAsType(source, R.id.llChslvl, "field 'llChslvl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etChslvl, "field 'etChslvl' and method 'onViewClicked'");
    target.etChslvl = Utils.castView(view, R.id.etChslvl, "field 'etChslvl'", EditText.class);
    etChslvlClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.llChannel = Utils.findRequiredViewAsType(source, R.id.llChannel, "field 'llChannel'", LinearLayout.class);
    target.etChannel = Utils.findRequiredViewAsType(source, R.id.etChannel, "field 'etChannel'", EditText.class);
    target.llOtherStore = Utils.findRequiredViewAsType(source, R.id.llOtherStore, "field 'llOtherStore'", LinearLayout.class);
    target.etOtherStore = Utils.findRequiredViewAsType(source, R.id.etOtherStore, "field 'etOtherStore'", EditText.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivGetAddress, "field 'ivGetAddress' and method 'onClick'");
    target.ivGetAddress = Utils.castView(view, R.id.ivGetAddress, "field 'ivGetAddress'", ImageView.class);
    ivGetAddressClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pbNotifyBar = Utils.findRequiredViewAsType(source, R.id.pbNotifyBar, "field 'pbNotifyBar'", ProgressBar.class);
    // The layout id is etAddress_country while the field is etAddressCountry; both must keep these
    // exact names.
    view = Utils.findRequiredView(source, R.id.etAddress_country, "field 'etAddressCountry' and method 'onClick'");
    target.etAddressCountry = Utils.castView(view, R.id.etAddress_country, "field 'etAddressCountry'", EditText.class);
    etAddressCountryClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onClick overload, so unlike the other onClick bindings the handler
        // receives no view and cannot tell which widget fired.
        target.onClick();
      }
    });
    // These two are Spinner fields, bound without listeners; any selection handling has to be
    // attached by the activity itself.
    target.address_city_list = Utils.findRequiredViewAsType(source, R.id.address_city_list, "field 'address_city_list'", Spinner.class);
    target.address_district_list = Utils.findRequiredViewAsType(source, R.id.address_district_list, "field 'address_district_list'", Spinner.class);
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.llDistribution, "field 'llDistribution'", LinearLayout.class);
    // The distribution, customer level, province, city, zone, ID and birth fields are EditTexts
    // that act as pickers: their taps all go to onViewClicked(View), which must branch on the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.etDistribution, "field 'etDistribution' and method 'onViewClicked'");
    target.etDistribution = Utils.castView(view, R.id.etDistribution, "field 'etDistribution'", EditText.class);
    etDistributionClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDistributionSec = Utils.findRequiredViewAsType(source, R.id.llDistributionSec, "field 'llDistributionSec'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etDistributionSec, "field 'etDistributionSec' and method 'onViewClicked'");
    target.etDistributionSec = Utils.castView(view, R.id.etDistributionSec, "field 'etDistributionSec'", EditText.class);
    etDistributionSecClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCustlvl, "field 'etCustlvl' and method 'onViewClicked'");
    target.etCustlvl = Utils.castView(view, R.id.etCustlvl, "field 'etCustlvl'", EditText.class);
    etCustlvlClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAddChannel = Utils.findRequiredViewAsType(source, R.id.llAddChannel, "field 'llAddChannel'", LinearLayout.class);
    target.llAddCategory = Utils.findRequiredViewAsType(source, R.id.llAddCategory, "field 'llAddCategory'", LinearLayout.class);
    // Bound to the MultiSpinnerSearch widget class rather than EditText, so the layout must
    // declare that widget for etAddCategory or the cast check throws.
    target.etAddCategory = Utils.findRequiredViewAsType(source, R.id.etAddCategory, "field 'etAddCategory'", MultiSpinnerSearch.class);
    target.llGetCategory = Utils.findRequiredViewAsType(source, R.id.llGetCategory, "field 'llGetCategory'", LinearLayout.class);
    target.etGetCategory = Utils.findRequiredViewAsType(source, R.id.etGetCategory, "field 'etGetCategory'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etProvince, "field 'etProvince' and method 'onViewClicked'");
    target.etProvince = Utils.castView(view, R.id.etProvince, "field 'etProvince'", EditText.class);
    etProvinceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCity, "field 'etCity' and method 'onViewClicked'");
    target.etCity = Utils.castView(view, R.id.etCity, "field 'etCity'", EditText.class);
    etCityClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCity_zone, "field 'etCity_zone' and method 'onViewClicked'");
    target.etCity_zone = Utils.castView(view, R.id.etCity_zone, "field 'etCity_zone'", EditText.class);
    etCityZoneClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etIdProvince, "field 'etIdProvince' and method 'onViewClicked'");
    target.etIdProvince = Utils.castView(view, R.id.etIdProvince, "field 'etIdProvince'", EditText.class);
    etIdProvinceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etIdStore, "field 'etIdStore' and method 'onViewClicked'");
    target.etIdStore = Utils.castView(view, R.id.etIdStore, "field 'etIdStore'", EditText.class);
    etIdStoreClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.layout_custom_area = Utils.findRequiredViewAsType(source, R.id.layout_custom_area, "field 'layout_custom_area'", LinearLayout.class);
    target.tvPhone_hint = Utils.findRequiredViewAsType(source, R.id.tvPhone_hint, "field 'tvPhone_hint'", TextView.class);
    target.etExtendCustNo = Utils.findRequiredViewAsType(source, R.id.etExtendCustNo, "field 'etExtendCustNo'", EditText.class);
    target.etExtendStoreMemo = Utils.findRequiredViewAsType(source, R.id.etExtendStoreMemo, "field 'etExtendStoreMemo'", EditText.class);
    target.etExtendCustPhone = Utils.findRequiredViewAsType(source, R.id.etExtendCustPhone, "field 'etExtendCustPhone'", EditText.class);
    target.etExtendCustExt = Utils.findRequiredViewAsType(source, R.id.etExtendCustExt, "field 'etExtendCustExt'", EditText.class);
    target.etExtendCustMobile = Utils.findRequiredViewAsType(source, R.id.etExtendCustMobile, "field 'etExtendCustMobile'", EditText.class);
    target.etExtendCustLineId = Utils.findRequiredViewAsType(source, R.id.etExtendCustLineId, "field 'etExtendCustLineId'", EditText.class);
    target.etExtendWechatId = Utils.findRequiredViewAsType(source, R.id.etExtendWechatId, "field 'etExtendWechatId'", EditText.class);
    target.etExtendCustEmail = Utils.findRequiredViewAsType(source, R.id.etExtendCustEmail, "field 'etExtendCustEmail'", EditText.class);
    // etExtendCustBirth is the only extended-contact field with a click listener; the other
    // extended fields around it are bound as plain EditTexts.
    view = Utils.findRequiredView(source, R.id.etExtendCustBirth, "field 'etExtendCustBirth' and method 'onViewClicked'");
    target.etExtendCustBirth = Utils.castView(view, R.id.etExtendCustBirth, "field 'etExtendCustBirth'", EditText.class);
    etExtendCustBirthClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etExtendCustHobby = Utils.findRequiredViewAsType(source, R.id.etExtendCustHobby, "field 'etExtendCustHobby'", EditText.class);
    target.etExtendCustRemark = Utils.findRequiredViewAsType(source, R.id.etExtendCustRemark, "field 'etExtendCustRemark'", EditText.class);
    // Only a listener is bound here; there is no activity field for ivSyncData, so the
    // ivSyncDataClickedView reference is the only handle unbind has to remove it.
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    ivSyncDataClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards with no view argument, so onSyncClicked has no way to know which widget
        // triggered it.
        target.onSyncClicked();
      }
    });
  }

  /**
   * Must be called at most once; the activity's view fields are null afterwards, so any code
   * touching them after unbinding will hit null references.
   */
  @Override
  public void unbind() {
    AddCustomerActivity target = this.target;
    // A second call throws IllegalStateException instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released so that even a partially failed unbind leaves this
    // binding marked as cleared.
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy; the list mirrors
    // the constructor's field assignments one for one.
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llAddCustomBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.btnCustomerAddExtend = null;
    target.llCustomAddExtend = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.etAddChannel = null;
    target.etAddStore = null;
    target.etStore = null;
    target.llChslvl = null;
    target.etChslvl = null;
    target.etContact = null;
    target.etPhone = null;
    target.etAddress = null;
    target.llChannel = null;
    target.etChannel = null;
    target.llOtherStore = null;
    target.etOtherStore = null;
    target.llAddress = null;
    target.ivGetAddress = null;
    target.pbNotifyBar = null;
    target.etAddressCountry = null;
    target.address_city_list = null;
    target.address_district_list = null;
    target.llDistribution = null;
    target.etDistribution = null;
    target.llDistributionSec = null;
    target.etDistributionSec = null;
    target.etCustlvl = null;
    target.llAddChannel = null;
    target.llAddCategory = null;
    target.etAddCategory = null;
    target.llGetCategory = null;
    target.etGetCategory = null;
    target.etProvince = null;
    target.etCity = null;
    target.etCity_zone = null;
    target.etIdProvince = null;
    target.etIdStore = null;
    target.etIdCard = null;
    target.layout_custom_area = null;
    target.tvPhone_hint = null;
    target.etExtendCustNo = null;
    target.etExtendStoreMemo = null;
    target.etExtendCustPhone = null;
    target.etExtendCustExt = null;
    target.etExtendCustMobile = null;
    target.etExtendCustLineId = null;
    target.etExtendWechatId = null;
    target.etExtendCustEmail = null;
    target.etExtendCustBirth = null;
    target.etExtendCustHobby = null;
    target.etExtendCustRemark = null;

    // Each stored view is non-null here because the constructor would have thrown if any required
    // view were missing; removing the listeners breaks the view-to-listener-to-activity chain the
    // anonymous listeners created.
    btnCustomerAddExtendClickedView.setOnClickListener(null);
    btnCustomerAddExtendClickedView = null;
    btnCancelClickedView.setOnClickListener(null);
    btnCancelClickedView = null;
    btnConfirmClickedView.setOnClickListener(null);
    btnConfirmClickedView = null;
    etChslvlClickedView.setOnClickListener(null);
    etChslvlClickedView = null;
    ivGetAddressClickedView.setOnClickListener(null);
    ivGetAddressClickedView = null;
    etAddressCountryClickedView.setOnClickListener(null);
    etAddressCountryClickedView = null;
    etDistributionClickedView.setOnClickListener(null);
    etDistributionClickedView = null;
    etDistributionSecClickedView.setOnClickListener(null);
    etDistributionSecClickedView = null;
    etCustlvlClickedView.setOnClickListener(null);
    etCustlvlClickedView = null;
    etProvinceClickedView.setOnClickListener(null);
    etProvinceClickedView = null;
    etCityClickedView.setOnClickListener(null);
    etCityClickedView = null;
    etCityZoneClickedView.setOnClickListener(null);
    etCityZoneClickedView = null;
    etIdProvinceClickedView.setOnClickListener(null);
    etIdProvinceClickedView = null;
    etIdStoreClickedView.setOnClickListener(null);
    etIdStoreClickedView = null;
    etExtendCustBirthClickedView.setOnClickListener(null);
    etExtendCustBirthClickedView = null;
    // Cleared in the same way as the others even though it never had an activity field, since its
    // listener still holds the activity.
    ivSyncDataClickedView.setOnClickListener(null);
    ivSyncDataClickedView = null;
  }
}
