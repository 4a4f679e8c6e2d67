/*
 * Builds one editable product line of an order. The user picks a product, then an optional
 * promotion, through search dialogs limited to the chosen store, and the line total follows the
 * unit price and quantity. Picking a product loads its price from the local database and clears
 * any promotion. Picking a promotion loads its mode, thresholds and prices into public fields the
 * hosting activity can read. A text watcher on the price and quantity fields reruns culPrice after
 * every edit, including text set by the code itself. Deleting the line is passed to the activity
 * through delForm.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.OrderDataActivity;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.math.BigDecimal;

public class OrderInfoView extends LinearLayout {
	@BindView(R.id.etProduct_name)
	public	EditText etProductName;
	@BindView(R.id.etproduct_price)
	public EditText etproductPrice;
	@BindView(R.id.etProduct_order_num)
	public EditText etProductOrderNum;
	@BindView(R.id.etproduct_sumprice)
	public	EditText etproductSumprice;
	@BindView(R.id.etPromotion_name)
	public	EditText	etPromotionName;
	@BindView(R.id.tvPromotion_Msg)
	public TextView tvPromotionMsg;
	@BindView(R.id.etPromotion_Num)
	public	EditText	etPromotionNum;
	@BindView(R.id.llPromotionNum)
	public	LinearLayout llPromotionNum;
	@BindView(R.id.btnOrderDel)
	CustomButton btnOrderDel;
	public OrderDataActivity mContext;
	public CompanyStyle companyStyle;
	private SearchListDialog productDialog,PromotionDialog;
	/**
	 * Type 0 hides the delete button, so that line cannot be removed; any other value shows it.
	 * ProductPrice holds the integer price read for the chosen product.
	 */
	public int Type,ProductPrice=0;
	public Double  Sumprice=0.0;
	/**
	 * A zero StoreId or ProductId means nothing has been chosen yet, and the click handler refuses
	 * to open the search dialogs. PromotionNum is the quantity threshold of the chosen promotion.
	 */
	public int PromotionId=0,PromotionNum=0,StoreId=0;
	/**
	 * Read by culPrice only while PromotionMode is 2, where it replaces the unit price.
	 */
	public Double PromotionPrice=0.0;
	/**
	 * PromotionMode is 1 for a gift promotion (it shows the extra quantity row), 2 for a
	 * reduced-price promotion, and 0 for none. GivenNum and GivenId come from the same promotion
	 * row.
	 */
	public int GivenNum=0,GivenId=0,PromotionMode=0,ProductId=0;
	/**
	 * Unit price last used by culPrice: either the typed price or PromotionPrice.
	 */
	private Double Price = 0.0;
	/**
	 * Only stored and returned here through setSave and getSave.
	 */
	private boolean isSave = false;
	private Tracker mTracker;
	/**
	 * mContext, Type and StoreId must be set before initLayout, because initLayout reads Type and
	 * casts mContext's application.
	 */
	public OrderInfoView(OrderDataActivity context,int Type,int storeId) {
		super(context);
		this.mContext = context;
		this.Type =Type;
		this.StoreId =storeId;
		initLayout(context);
	}

	private void initLayout(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View parent = layoutInflater.inflate(
				R.layout.item_orderinfo_view, this);
		// Must run before any bound field is used. Until then every annotated view field is still
		// null.
		ButterKnife.bind(parent);
		LogUtils.SYNCLog(DateUtils.getDateTime(), "OrderInfoView");
		// Obtain the shared Tracker instance.
		SysApplication application = (SysApplication) mContext.getApplication();
		mTracker = application.getDefaultTracker();
		companyStyle = new CompanyStyle(context);
		// Shows or hides the delete button according to Type.
		if(Type ==0)
			btnOrderDel.setVisibility(GONE);
		else
			btnOrderDel.setVisibility(VISIBLE);
		setCusBtn(btnOrderDel);
		// Both fields share one watcher, so changing either the quantity or the price recomputes
		// the total.
		etProductOrderNum.addTextChangedListener(watcher);
		etproductPrice.addTextChangedListener(watcher);
	}
	@OnClick(R.id.btnOrderDel)
	public void ClickOrderDel(View view) {
		// Records an analytics event for the delete before the activity removes this line.
		mTracker.send(new HitBuilders.EventBuilder().setCategory("訂貨單").setAction("click").setLabel("刪除一筆").setValue(1).build());
		mContext.delForm(this);
	}
	@OnClick({ R.id.etProduct_name, R.id.etPromotion_name })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.etProduct_name:
				// No store chosen yet: shows a notice and returns without opening the product
				// search.
				if (StoreId == 0) {
					AppUtils.SystemDialog(mContext,
							mContext.getString(R.string.notify), mContext
									.getString(R.string.notify_msg_select_store),
							mContext.getString(R.string.public_confirm), null, "",
							null);
					return;
				}
				productDialog = new SearchListDialog(mContext, etProductName,
						false, new DialogCallBack() {

					@Override
					public void getId() {
							// The dialog leaves the chosen row's id as a String tag on the field.
							// A tag that is not numeric makes parseInt throw
							// NumberFormatException.
							ProductId = Integer.parseInt((String) etProductName
									.getTag(R.id.tag_id));
							DebugUtil.d("ProductlId = " + ProductId);
							// Clears the earlier promotion first, so that it cannot stay attached
							// to a different product.
							reSet();
							Cursor mCur =  DBActions.getProductPriceList(ProductId);
							if (mCur != null && mCur.getCount() > 0) {
								if (mCur.moveToFirst()) {
									// Walks every returned row, so when several prices exist the
									// last row's value stays in ProductPrice.
									do {
										try {
											ProductPrice = mCur.getInt(mCur
													.getColumnIndex("product_price"));
										} catch (Exception e) {
											DebugUtil.c(e);
										}
									} while (mCur.moveToNext());
								}
								mCur.close();
							}
							// Setting the price fires the watcher, which reruns culPrice with the
							// new price.
							etproductPrice.setText(ProductPrice+"");
					}
				});
				// The search string is just the store id, for example "12" for store 12.
				productDialog.showDialog(SearchListDialog.SUNPRODUCT,
						StoreId+"");
				break;
			case R.id.etPromotion_name:
				// A promotion needs both a store and a product. Either one still at 0 shows a
				// notice and stops.
				if (ProductId == 0||StoreId == 0) {
					AppUtils.SystemDialog(mContext,
							mContext.getString(R.string.notify), mContext
									.getString(R.string.notify_msg_select_store_product),
							mContext.getString(R.string.public_confirm), null, "",
							null);
					return;
				}
				PromotionDialog = new SearchListDialog(mContext, etPromotionName,
						false, new DialogCallBack() {

					@Override
					public void getId() {
							PromotionId = Integer.parseInt((String) etPromotionName
									.getTag(R.id.tag_id));
							DebugUtil.d("Promotion_Id = " + PromotionId);
							// Zeroed first, so a promotion whose query returns no rows does not
							// keep the earlier threshold.
							PromotionNum=0;
							if(PromotionId != 0){
								Cursor mCur =  DBActions.getPromotionData(PromotionId);
								if (mCur != null && mCur.getCount() > 0) {
									if (mCur.moveToFirst()) {
										do {
											try {
												PromotionMode = mCur.getInt(mCur
														.getColumnIndex("promotion_mode"));
												PromotionNum = mCur.getInt(mCur
														.getColumnIndex("promotion_num"));
												PromotionPrice = mCur.getDouble(mCur
														.getColumnIndex("promotion_price"));
												GivenNum = mCur.getInt(mCur
														.getColumnIndex("given_num"));
												GivenId = mCur.getInt(mCur
														.getColumnIndex("given_id"));
											} catch (Exception e) {
												DebugUtil.c(e);
											}
										} while (mCur.moveToNext());
									}
									mCur.close();
								}
								// Mode 1 shows the threshold and gift count and opens the extra
								// quantity row with an empty entry.
								if(PromotionMode == 1){
									tvPromotionMsg.setText(mContext.getString(R.string.buy)+"\t"+PromotionNum+"\t"+mContext.getString(R.string.gifts)
											+"\t"+GivenNum);
									llPromotionNum.setVisibility(VISIBLE);
									etPromotionNum.setText("");
								}else if(PromotionMode ==2){
									tvPromotionMsg.setText(mContext.getString(R.string.buy)+"\t"+PromotionNum+"\t"+mContext.getString(R.string.on_sale)
											+"\t"+PromotionPrice);
									llPromotionNum.setVisibility(GONE);
									etPromotionNum.setText("");
								}
							}else{
								// The "select" entry (id 0) drops the earlier promotion's mode too.
								PromotionMode = 0;
								tvPromotionMsg.setText("");
								llPromotionNum.setVisibility(GONE);
								etPromotionNum.setText("");
							}
							// Recomputes right away, so a newly chosen or cleared mode 2 price
							// shows up in the total.
							culPrice();
					}
				});
				// The search is limited to the store and product, for example store 12 and product
				// 345 give "12,345".
				String searchstring =StoreId+","+ProductId;
				PromotionDialog.showDialog(SearchListDialog.Promotion,
						searchstring+"");
				break;
		}
	}

	/**
	 * Gives the button rounded corners with radius 8, and the same company style colours in the
	 * normal and selected states. Color.parseColor throws IllegalArgumentException if a style
	 * value cannot be parsed as a colour.
	 */
	protected void setCusBtn(CustomButton btn) {
		btn.setFillet(true);
		btn.setRadius(8);
		btn.setBackColor(Color.parseColor(companyStyle
				.getStyle("button_background_1")));
		btn.setBackColorSelected(Color.parseColor(companyStyle
				.getStyle("button_background_1")));
		btn.setTextColori(Color.parseColor(companyStyle
				.getStyle("button_font_color")));
		btn.setTextColorSelected(Color.parseColor(companyStyle
				.getStyle("button_font_color")));
	}
	public boolean getSave() {
		return isSave;
	}

	public void setSave(boolean YN) {
		this.isSave = YN;
	}

	/**
	 * onTextChanged is the only callback in use. It recomputes the total on every keystroke in the
	 * price or quantity field.
	 */
	private TextWatcher watcher = new TextWatcher(){
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			culPrice();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Works out the line total as unit price times quantity, rounded to two decimals. With price
	 * 50, PromotionMode 2, PromotionNum 10 and PromotionPrice 40: quantity 12 gives 40 × 12 =
	 * 480.0, and quantity 5 gives 50 × 5 = 250.0.
	 */
	public void culPrice(){
		// With an empty price, Price drops to 0.0, but the total field keeps its earlier text.
		if(etproductPrice.getText().toString().trim().isEmpty()){
			Price = 0.0;
		}else{
			int num=0;
			// An empty quantity counts as 0, so the total becomes 0.0. A non-numeric quantity
			// makes parseInt throw NumberFormatException.
			if(etProductOrderNum.getText().toString().trim().isEmpty()){
				num = 0;
			}else{
				num = Integer.parseInt(etProductOrderNum.getText().toString().
						trim());
			}
			if(PromotionMode == 2){
				// The threshold counts as met at equality, so exactly PromotionNum units already
				// get PromotionPrice.
				if(num>= PromotionNum){
					Price =PromotionPrice;
				}else{
					Price =Double.parseDouble(etproductPrice.getText().
							toString().trim());
				}
			}else{
				Price =Double.parseDouble(etproductPrice.getText().
						toString().trim());
			}
			// new BigDecimal(double) keeps the exact binary value, and setScale then rounds half
			// up. For example 0.1 × 3 = 0.30000000000000004 becomes 0.3, displayed as "0.3".
			Sumprice = Price * num;
			BigDecimal b   =   new   BigDecimal(Sumprice);
			double f1   =   b.setScale(2,            BigDecimal.ROUND_HALF_UP).doubleValue();
			etproductSumprice.setText(f1+"");
		}
	}
	/**
	 * Clears the product as well as the promotion. Clearing the price first means that the
	 * watcher, fired by the later quantity clear, finds an empty price and leaves the total alone
	 * until its own clear.
	 */
	public void reSetPromotion(){
		etProductName.setText("");
		ProductId=0;
		etproductPrice.setText("");
		etProductOrderNum.setText("");
		ProductPrice=0;
		etproductSumprice.setText("");
		reSet();
	}
	/**
	 * Clears the promotion fields and state. PromotionPrice is left as it is, because it is only
	 * read in mode 2 and this sets the mode to 0.
	 */
	public void reSet(){
		etPromotionName.setText("");
		tvPromotionMsg.setText("");
		llPromotionNum.setVisibility(GONE);
		etPromotionNum.setText("");
		PromotionId = 0;
		PromotionMode = 0;
		PromotionNum = 0;
		GivenNum = 0;
		GivenId = 0;
	}
}
