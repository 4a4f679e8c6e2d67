/*
 * Connects a ProductSurveyActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields and attaches debounced click listeners that forward taps to the
 * activity's onClick, OnClick, onViewClicked or onSyncClicked handlers. Every view that gets a
 * listener is also kept in a private field here. That lets unbind detach the listener later, even
 * for the shoot and sync icons, which the activity holds no field for. unbind clears the
 * activity's view fields and these listeners, and may run only once per binding; a second call
 * throws.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class ProductSurveyActivity_ViewBinding implements Unbinder {
  /**
   * target stays non-null from construction until unbind, and doubles as the flag that tells
   * unbind whether it has already run.
   */
  private ProductSurveyActivity target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can call
   * setOnClickListener(null) on it; the constructor sets them in the same order unbind clears
   * them.
   */
  private View etChannelView;
  private View etStoreView;
  private View competitorView;
  private View typeView;
  private View saleTypeView;
  private View saleGiftsView;
  private View saleFurnishingsView;
  private View saleSpendView;
  private View dmorstoreView;
  private View saleStartDateView;
  private View saleEndDateView;
  private View btnCancelView;
  private View btnOkView;
  private View multPhotoPreviewView;
  private View multShootView;
  private View syncDataView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below throw.
   */
  public ProductSurveyActivity_ViewBinding(ProductSurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in a fixed order and stops at the first missing or wrongly typed view,
   * because findRequiredViewAsType, findRequiredView and castView throw IllegalStateException; the
   * quoted description in each call only feeds that error message. Fields assigned before such a
   * failure stay set on the activity.
   */
  public ProductSurveyActivity_ViewBinding(final ProductSurveyActivity target, View source) {
    this.target = target;

    // view is reused for each clickable widget: it is looked up once, cast into the activity
    // field, remembered in the matching private field and then given its listener.
    View view;
    // The activity field ivTitleIcon is filled from the ivMsgIcon id, so renaming either side must
    // keep this pairing.
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
    target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.llOrderBg = Utils.findRequiredViewAsType(source, R.id.llOrderBg, "field 'llOrderBg'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // All eleven tappable EditTexts, starting with etChannel, call the same onClick, each passing
    // its own view as v. The plain findRequiredView comes first so the same View object can be
    // both cast into the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.etChannel, "field 'etChannel' and method 'onClick'");
    target.etChannel = Utils.castView(view, R.id.etChannel, "field 'etChannel'", EditText.class);
    etChannelView = view;
    // DebouncingOnClickListener drops a tap that arrives after an earlier debounced click until
    // the re-enable it posts to the main thread has run, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etStore, "field 'etStore' and method 'onClick'");
    target.etStore = Utils.castView(view, R.id.etStore, "field 'etStore'", EditText.class);
    etStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_collect_competitor, "field 'productInfoCollectCompetitor' and method 'onClick'");
    target.productInfoCollectCompetitor = Utils.castView(view, R.id.product_info_collect_competitor, "field 'productInfoCollectCompetitor'", EditText.class);
    competitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_collect_type, "field 'productInfoCollectType' and method 'onClick'");
    target.productInfoCollectType = Utils.castView(view, R.id.product_info_collect_type, "field 'productInfoCollectType'", EditText.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Name, info and price are bound without a listener, so they act as ordinary text inputs and
    // need no entry in unbind's listener cleanup.
    target.productInfoCollectName = Utils.findRequiredViewAsType(source, R.id.product_info_collect_name, "field 'productInfoCollectName'", EditText.class);
    target.productInfoCollectInfo = Utils.findRequiredViewAsType(source, R.id.product_info_collect_info, "field 'productInfoCollectInfo'", EditText.class);
    target.productInfoCollectPrice = Utils.findRequiredViewAsType(source, R.id.product_info_collect_price, "field 'productInfoCollectPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.product_info_collect_sale_type, "field 'productInfoCollectSaleType' and method 'onClick'");
    target.productInfoCollectSaleType = Utils.castView(view, R.id.product_info_collect_sale_type, "field 'productInfoCollectSaleType'", EditText.class);
    saleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_collect_sale_gifts, "field 'productInfoCollectSaleGifts' and method 'onClick'");
    target.productInfoCollectSaleGifts = Utils.castView(view, R.id.product_info_collect_sale_gifts, "field 'productInfoCollectSaleGifts'", EditText.class);
    saleGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_collect_sale_furnishings, "field 'productInfoCollectSaleFurnishings' and method 'onClick'");
    target.productInfoCollectSaleFurnishings = Utils.castView(view, R.id.product_info_collect_sale_furnishings, "field 'productInfoCollectSaleFurnishings'", EditText.class);
    saleFurnishingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_collect_sale_spend, "field 'productInfoCollectSaleSpend' and method 'onClick'");
    target.productInfoCollectSaleSpend = Utils.castView(view, R.id.product_info_collect_sale_spend, "field 'productInfoCollectSaleSpend'", EditText.class);
    saleSpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_collect_dmorstore, "field 'productInfoCollectDmorstore' and method 'onClick'");
    target.productInfoCollectDmorstore = Utils.castView(view, R.id.product_info_collect_dmorstore, "field 'productInfoCollectDmorstore'", EditText.class);
    dmorstoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the other tappable EditTexts, both date fields call the shared onClick with their own
    // view; that argument is the only thing telling the calls apart.
    view = Utils.findRequiredView(source, R.id.product_info_collect_sale_start_date, "field 'productInfoCollectSaleStartDate' and method 'onClick'");
    target.productInfoCollectSaleStartDate = Utils.castView(view, R.id.product_info_collect_sale_start_date, "field 'productInfoCollectSaleStartDate'", EditText.class);
    saleStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_collect_sale_end_date, "field 'productInfoCollectSaleEndDate' and method 'onClick'");
    target.productInfoCollectSaleEndDate = Utils.castView(view, R.id.product_info_collect_sale_end_date, "field 'productInfoCollectSaleEndDate'", EditText.class);
    saleEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Sale price and quantity are plain inputs with no listener, like name, info and price.
    target.productInfoCollectSalePrice = Utils.findRequiredViewAsType(source, R.id.product_info_collect_sale_price, "field 'productInfoCollectSalePrice'", EditText.class);
    target.productInfoCollectSaleQuantity = Utils.findRequiredViewAsType(source, R.id.product_info_collect_sale_quantity, "field 'productInfoCollectSaleQuantity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel', method 'onClick', and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", CustomButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // btnCancel is wired to two handlers: onClick runs first and OnClick second with the same
        // view, so any effect of the first is already in place when the second starts.
        target.onClick(v);
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", CustomButton.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // btnOk reaches only OnClick, not onClick.
        target.OnClick(v);
      }
    });
    // The preview image shares onViewClicked with the shoot icon below.
    view = Utils.findRequiredView(source, R.id.ivMultPhotoPreview, "field 'ivMultPhotoPreview' and method 'onViewClicked'");
    target.ivMultPhotoPreview = Utils.castView(view, R.id.ivMultPhotoPreview, "field 'ivMultPhotoPreview'", ImageView.class);
    multPhotoPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivMultShoot has no activity field; multShootView is the only reference kept to it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ivMultShoot, "method 'onViewClicked'");
    multShootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
    syncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onSyncClicked takes no argument, so the tapped view is dropped here.
        target.onSyncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Order matters: target is read and nulled first, so a repeated call throws before touching
    // anything; then the activity's fields are cleared, and then each stored view loses its
    // listener.
    ProductSurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree; any use of them
    // after unbind sees null.
    target.ivTitleIcon = null;
    target.ivComLogo = null;
    target.rlHeader = null;
    target.tvHeader = null;
    target.rlSubHeader = null;
    target.tvMsgText = null;
    target.llOrderBg = null;
    target.rlFooter = null;
    target.tvBottom = null;
    target.tvVer = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.etChannel = null;
    target.etStore = null;
    target.productInfoCollectCompetitor = null;
    target.productInfoCollectType = null;
    target.productInfoCollectName = null;
    target.productInfoCollectInfo = null;
    target.productInfoCollectPrice = null;
    target.productInfoCollectSaleType = null;
    target.productInfoCollectSaleGifts = null;
    target.productInfoCollectSaleFurnishings = null;
    target.productInfoCollectSaleSpend = null;
    target.productInfoCollectDmorstore = null;
    target.productInfoCollectSaleStartDate = null;
    target.productInfoCollectSaleEndDate = null;
    target.productInfoCollectSalePrice = null;
    target.productInfoCollectSaleQuantity = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.ivMultPhotoPreview = null;

    // Removing each listener releases the anonymous class, which holds the activity through the
    // captured target parameter.
    etChannelView.setOnClickListener(null);
    etChannelView = null;
    etStoreView.setOnClickListener(null);
    etStoreView = null;
    competitorView.setOnClickListener(null);
    competitorView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    saleTypeView.setOnClickListener(null);
    saleTypeView = null;
    saleGiftsView.setOnClickListener(null);
    saleGiftsView = null;
    saleFurnishingsView.setOnClickListener(null);
    saleFurnishingsView = null;
    saleSpendView.setOnClickListener(null);
    saleSpendView = null;
    dmorstoreView.setOnClickListener(null);
    dmorstoreView = null;
    saleStartDateView.setOnClickListener(null);
    saleStartDateView = null;
    saleEndDateView.setOnClickListener(null);
    saleEndDateView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    multPhotoPreviewView.setOnClickListener(null);
    multPhotoPreviewView = null;
    // multShootView and syncDataView are released only here, since the activity has no field for
    // either.
    multShootView.setOnClickListener(null);
    multShootView = null;
    syncDataView.setOnClickListener(null);
    syncDataView = null;
  }
}
