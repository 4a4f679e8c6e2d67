/*
 * Shows a modal pick-list dialog whose rows come from one of several sources: local database
 * tables read through DBActions, raw SQL through LitePal's DataSupport, or fixed entries.
 * showDialog asks getList for an ArrayList of StringItem id/name pairs, keeps it in array_sort,
 * and shows it in a ListView under an optional SearchView. Typing in the SearchView filters
 * array_sort by a case-insensitive substring match and swaps in a new adapter. Picking a row puts
 * its name into the supplied EditText, puts its id into the EditText's R.id.tag_id tag, and then
 * calls the callback's getId(). showDialog must run before any item can be picked, because it
 * creates the dialog that onItemClick dismisses.
 */
package com.norvavo.salesking.dialog;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.AddCustomerActivity;
import com.norvavo.salesking.activity.NewTaskActivity;
import com.norvavo.salesking.adapter.ArrayListAdapter;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.pojo.StringItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DebugUtil;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/**
 * Both listener interfaces are implemented, but only the list's item-click path does any work; the
 * DialogInterface button handler is empty, and showDialog registers no dialog buttons.
 */
public class SearchListDialog implements android.content.DialogInterface.OnClickListener ,AdapterView.OnItemClickListener{
	private Context context;
	private EditText myEditText;
	/**
	 * Holds the unfiltered rows for the current dialog and is replaced on each showDialog call.
	 * The query listener always filters from this list, never from what the ListView currently
	 * shows, so deleting characters from the query widens the result again.
	 */
	private ArrayList<StringItem> array_sort;
	/**
	 * Set from the constructor's withNoneSelect argument and read only by the CHANNEL_NEW and
	 * STORE_NEW branches of getList, which pass it straight to their DBActions queries.
	 */
	private boolean showAll;
	/**
	 * Holds the adapter of the latest filtered result; the unfiltered adapters built in showDialog
	 * and on an empty query are not stored here.
	 */
	private ArrayListAdapter arrayListAdapter;
	/**
	 * Stays null until showDialog calls builder.show(); onItemClick dismisses it without a null
	 * check, so a pick is only possible after showDialog has run.
	 */
	private AlertDialog myalertDialog = null;
    /**
     * Notified through getId() after a pick, once the EditText's text and tag already hold the
     * chosen row.
     */
    private DialogCallBack callback;
    
    /**
     * Type codes passed to showDialog and switched on in getList. They are spread through the
     * class and not in numeric order. Each value must stay distinct, because duplicate case labels
     * in getList will not compile. A new code needs its own case in getList, or getList returns
     * null for it.
     */
    public static final int CHANNEL = 1;//通路
    public static final int STORE = 2;//門市
    public static final int CONTACT = 3;//負責人
    public static final int ADDChannelAll = 4;//通路
    public static final int ADD_STORE = 5;//門市

    public static final int PUSH_TYPE = 6;//訊息類別
    public static final int VENDOR = 7;//廠商
    public static final int PRODUCT = 8;
    public static final int REASON = 9;//原因代號
    public static final int COUNTRY = 10;
    public static final int PROJECT = 11;
    public static final int CURRENCYTYPE = 12;//幣別
    public static final int TAXTYPE = 13;//稅別
    public static final int PRICETERM = 14;//價格條件
    public static final int PAYMENTTERM = 15;//付款條件
    public static final int EPAPER_TYPE = 16;//電子報類別
    public static final int COMPETITOR = 17;
    public static final int PRODUCT_TYPE = 18;
    public static final int PRODUCT_SALE_TYPE = 19;
    public static final int PRODUCT_SALE_GIFTS = 20;
    public static final int PRODUCT_SALE_FURNISHINGS = 21;
    public static final int PRODUCT_SALE_SPEND = 22;
    
    public static final int CH_COUNTRY = 42;//夥伴國家
    public static final int CH_IDENTITY = 43;//夥伴身分
    public static final int ChsLvl = 44;
    /**
     * avmCause and responsibilityUnit have no case in getList, so a call with either code reaches
     * default and gets null.
     */
    public static final int avmCause = 45;
    public static final int responsibilityUnit = 46;
    
    /**
     * Read once from UserInfo under "user_id" in the constructor, so a later change of user is not
     * seen by this instance. Used by the CHANNEL, STORE, CONTACT, NEARCUSTOMERSTORE, NEARCHANNEL
     * and NEARCUSTOMER queries.
     */
    private String UserId;
    private UserInfo userInfo;
    
    /**
     * Read inside getList on every call: "com_store_show_all_switch" for the channel and store
     * queries, and "com_dyhot_add_customer_switch" for the ADDChannelAll prompt entry.
     */
    private CompanyConfig companyConfig;
    public static final int NEARCUSTOMERSTORE = 47;
    public static final int NEARCHANNEL = 48;
    public static final int NEARCUSTOMER = 49;
    public static final int MODEL = 50;
    public static final int OPPSTAUSREASON = 51;
    public static final int ADD_DISPATCH_NAME = 52;
    public static final int ATTRIBUTE = 53;
    public static final int WAGETYPE = 54;

    /**
     * One ListView per instance, created in the constructor and shared by showDialog, the query
     * listener and onItemClick. Its adapter is swapped each time the query changes, and
     * onItemClick reads rows back from whichever adapter is current.
     */
    final ListView listview;
    /**
     * Only stores collaborators and reads the user id; no rows are loaded until showDialog runs.
     * callBack is called on every pick, with no null check.
     */
    public SearchListDialog(Context context, EditText editText, boolean withNoneSelect, DialogCallBack callBack){
    	this.context = context;
    	array_sort = new ArrayList<>();
    	myEditText = editText;
    	showAll = withNoneSelect;
    	userInfo = new UserInfo(context);
    	UserId = userInfo.getUserInfo("user_id");
    	callback = callBack;
    	listview = new ListView(context);
    	companyConfig = new CompanyConfig(this.context);
    }
    public static final int AVM = 32;
    public static final int CustLvl = 33;
    public static final int SUNPRODUCT = 34;
    public static final int SUPPORT = 35;
    public static final int CHANNEL_NEW = 36;
    public static final int STORE_NEW = 37;
    public static final int CONTACT_NEW = 38;
    
    public static final int PROVINCE = 39;
    public static final int CITY = 40;
    public static final int CITY_ZONE = 41;
    public static final int Distribution = 27;
    public static final int DistributionSec = 28;
    public static final int BusinessTrip = 29;
	public static final int Promotion = 30;
    public static final int MISSION = 31;
    
    
	/**
	 * The meaning of type depends on fromType. Some branches pass it to DBActions as a key, bind
	 * it as a SQL parameter, split it on "#" or ",", or parse it as an integer. Many branches
	 * ignore it. fromType picks the getList branch and also decides whether the search field is
	 * shown.
	 */
	public void showDialog (int fromType, String type){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = new SearchView(context);
		// Searchable info is attached only when the hosting context is a NewTaskActivity or an
		// AddCustomerActivity. For any other context the SearchView keeps its default settings,
		// and filtering still works because it runs in the text listener below.
		if (this.context instanceof NewTaskActivity) {
			searchView.setSearchableInfo(searchManager
					.getSearchableInfo(((NewTaskActivity) context).getComponentName()));
		}else if (this.context instanceof AddCustomerActivity) {
			searchView.setSearchableInfo(searchManager
					.getSearchableInfo(((AddCustomerActivity) context).getComponentName()));
		}
		searchView.setQueryHint(context.getString(R.string.public_search));
		// Not iconified by default, so the search field appears expanded and the user can type at
		// once without tapping an icon first.
		searchView.setIconifiedByDefault(false);
		// The submit button is off because onQueryTextSubmit below returns false and does nothing.
		// Results update on every keystroke instead.
		searchView.setSubmitButtonEnabled(false);
		searchView.setFocusable(false);
		
		
		// Rows are loaded before the layout is built; array_sort then holds the full list that
		// both the first adapter and every later filter start from.
		array_sort = getList(fromType,type);
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// Short or fixed lists skip the search field: push types, e-paper types, the two-entry
		// country list, apply-form types and question types get the ListView only.
		if (fromType != PUSH_TYPE && fromType != EPAPER_TYPE 
				&& fromType != COUNTRY && fromType != APPLY_TYPE && fromType != QUESTION_TYPE) {
			linearLayout.addView(searchView);
		}
		linearLayout.addView(listview);
		builder.setView(linearLayout);
		
		// The first adapter shows every loaded row. It is replaced as soon as the query text
		// changes.
		listview.setAdapter(new ArrayListAdapter(context, array_sort));
		listview.setOnItemClickListener(this);
		
		// Filtering happens only in onQueryTextChange. It rebuilds the list from array_sort on
		// each change, so the result never depends on the previous query.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}
			@Override
			public boolean onQueryTextChange(String newText) {
				// An empty query first restores the full list. Filtering then still runs, and
				// because indexOf("") is 0 for every name, it ends by showing a full copy of
				// array_sort anyway.
				if (newText.length() == 0) {
					listview.setAdapter(new ArrayListAdapter(context, array_sort));
				}
				// Both the query and each name are lower-cased, so the match ignores case. For
				// example, the query "Ab" becomes "ab"; "Tab Shop" becomes "tab shop", contains
				// "ab" at index 1, and is kept, while "Store" is dropped.
				String graffitiString = newText.toLowerCase();
				// A new list is made on every keystroke, so the clear() call that follows only
				// empties a list that is already empty.
				ArrayList<StringItem> be_sort = new ArrayList<StringItem>();
				be_sort.clear();
				for (int i = 0; i < array_sort.size(); i++) {
					StringItem item = array_sort.get(i);
					String itemstr = item.getName().toLowerCase();

					if (itemstr.indexOf(graffitiString) != -1) {
						String name = item.getName();
						String id = item.getId();
						// Matches are copied into new StringItem objects with the same id and
						// name, so the filtered list never shares entries with array_sort.
						StringItem graffitiItem = new StringItem(id, name);
						be_sort.add(graffitiItem);
					}
				}
				// The filtered adapter replaces the current one, so list positions from now on
				// refer to be_sort rather than array_sort.
				arrayListAdapter = new ArrayListAdapter(context,be_sort);
				listview.setAdapter(arrayListAdapter);
				
				// Returning true tells the SearchView that this listener has handled the text
				// change.
				return true;
			}
		});
		// builder.show() both creates and displays the dialog. The returned instance is kept so
		// that onItemClick can close it.
		myalertDialog = builder.show();
	}

	/**
	 * Closes the dialog, then copies the clicked row's name into the EditText and its id into the
	 * R.id.tag_id tag. It does not use the DialogInterface.OnClickListener path.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		myalertDialog.dismiss();
		// The row is read from the adapter the ListView currently holds, not from array_sort,
		// because position refers to the filtered list. For example, with rows [Apple, Banana,
		// Cherry] and the query "an", only Banana is shown; position 0 gives Banana here, while
		// array_sort.get(0) would give Apple.
		StringItem item = (StringItem) listview.getAdapter().getItem(position);
		String mId = item.getId();
		String name = item.getName();
		myEditText.setText(name);
		// The id goes into the tag under R.id.tag_id rather than into the visible text, so code
		// that reads the choice must take the id from this tag.
		myEditText.setTag(R.id.tag_id, mId);
		// Called after both the text and the tag are set, so the callback sees the new selection
		// on the EditText.
		callback.getId();
	}

	/**
	 * Empty; no dialog buttons are set up in showDialog, so nothing reaches this handler from that
	 * dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int arg1) {
	}
	
	public static final int APPLY_TYPE = 25;
	public static final int ReturnUser = 24;
	public static final int PRODUCT_DM = 23;
	/**
	 * Kept between getList calls. It only changes when the company config holds 0, 1 or 2, so any
	 * other stored value leaves whatever an earlier call set, starting from 0.
	 */
	private int com_store_show_all_switch=0;
	public static final int QUESTION_TYPE = 26;
	/**
	 * Builds the row list for one fromType and returns it as a raw ArrayList that each branch
	 * fills with StringItem id/name pairs. Most database branches share one shape: return early or
	 * skip on a null or empty cursor; read rows with moveToFirst and a do/while over moveToNext;
	 * look up the id and name columns by name. On SQLiteException the rows read so far are kept,
	 * the exception goes to DebugUtil.c, and finally closes the cursor. Codes without a case
	 * return null.
	 */
	private ArrayList getList(int fromType,String type){
		
		// The config value is read up to three times and copied only when it is 0, 1 or 2. For
		// example, a stored value of 3 matches no branch, so the field keeps its earlier value,
		// which is 0 on a first call. The result is then passed to the CHANNEL and STORE queries.
		if (companyConfig.getConfigInt("com_store_show_all_switch")==0) {
			com_store_show_all_switch=0;
		}else if(companyConfig.getConfigInt("com_store_show_all_switch")==1){
			com_store_show_all_switch=1;
		}else if (companyConfig.getConfigInt("com_store_show_all_switch")==2) {
			com_store_show_all_switch=2;
		}
		
		switch (fromType) {
		case CHANNEL:
			ArrayList channelList = new ArrayList<StringItem>();
			// The channels for the logged-in user, filtered by the show-all switch. A null or
			// empty cursor returns an empty list with no prompt entry.
			Cursor myChannel = DBActions.selectShowAllChannel(UserId,com_store_show_all_switch);
			if (myChannel == null || myChannel.getCount() <= 0 || myChannel.getCount() == 0) {
				return channelList;
			}
			try{
				if (myChannel.moveToFirst()) {
					do {
						String channelName = myChannel.getString(myChannel.getColumnIndex("ch_name"));
						String channelId = myChannel.getString(myChannel.getColumnIndex("ch_id"));
						StringItem item = new StringItem(channelId, channelName);
						channelList.add(item);
					} while (myChannel.moveToNext());
					myChannel.close();
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myChannel.close();
			}
			finally{
				myChannel.close();
			}
			return channelList;
		case STORE://門市
			ArrayList storeList = new ArrayList<StringItem>();
			
			// type is passed with the user id and the show-all switch. A null or empty cursor
			// skips the loop, so an empty list is returned.
			Cursor myCursor = DBActions.selectShowAllChannelStore(type,UserId,com_store_show_all_switch);
			
			if(myCursor != null && myCursor.getCount() > 0){
				try{
					if (myCursor.moveToFirst()) {
						do{
							String chstoreName = myCursor.getString(myCursor.getColumnIndex("ch_store_name"));
							String storeId = myCursor.getString(myCursor.getColumnIndex("ch_store_id"));
							StringItem storeItem = new StringItem(storeId, chstoreName);
							storeList.add(storeItem);
						}while(myCursor.moveToNext());
						
						myCursor.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursor.close();
				}finally{
					myCursor.close();
				}
			}
			return storeList;

		case CONTACT://負責人
			/*获取通路负责人*/
			ArrayList<StringItem> custList = new ArrayList<StringItem>();
			// The contacts for the key in type and the logged-in user. The ids come from cust_id
			// and the shown names from cust_name.
			Cursor myCursor3 =  DBActions.selectCustomer(type,UserId);
			if(myCursor3 != null && myCursor3.getCount() > 0){
				try{
					if (myCursor3.moveToFirst()) {
						do{
							String custName = myCursor3.getString(myCursor3.getColumnIndex("cust_name"));
							String custId = myCursor3.getString(myCursor3.getColumnIndex("cust_id"));

							StringItem custItem = new StringItem(custId, custName);
							custList.add(custItem);
						}while(myCursor3.moveToNext());
						myCursor3.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursor3.close();
				}finally{
					myCursor3.close();
				}
			}
			return custList;
			
		case ADDChannelAll:
			ArrayList channelList1 = new ArrayList<StringItem>();
			// If the query yields nothing, the list still holds one "0" entry labelled
			// public_other_channel. The dialog then always has at least that choice.
			Cursor myChannel1 = DBActions.addChannelAll();
			if (myChannel1 == null||myChannel1.getCount() == 0) {
				channelList1.add(new StringItem("0",
						context.getString(R.string.public_other_channel)));
				return channelList1;
			}
			try{
				if (myChannel1.moveToFirst()) {
					
					// When rows exist, the "0" other-channel entry is put first only when company
					// config "com_dyhot_add_customer_switch" is 0. With any other value, only real
					// channels are listed.
					if(companyConfig.getConfigInt("com_dyhot_add_customer_switch")==0){
						StringItem item = new StringItem("0",
								context.getString(R.string.public_other_channel));
						channelList1.add(item);	
					}
					do {
						String channelName = myChannel1.getString(myChannel1.getColumnIndex("ch_name"));
						String channelId = myChannel1.getString(myChannel1.getColumnIndex("ch_id"));
						StringItem item = new StringItem(channelId, channelName);
						channelList1.add(item);
					} while (myChannel1.moveToNext());
					
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myChannel1.close();
			}
			finally{
				myChannel1.close();
			}
			return channelList1;
		case ADD_STORE://門市
			ArrayList storeList1 = new ArrayList<StringItem>();
			
			// The "0" other-store entry is added before the query result is checked. It is
			// therefore always the first row, even when the store query for type finds nothing.
			Cursor myCursor1 = DBActions.addStore(type);
			StringItem item = new StringItem("0",
					context.getString(R.string.public_other_store));
			storeList1.add(item);	
			if(myCursor1 != null && myCursor1.getCount() > 0){
				try{
					if (myCursor1.moveToFirst()) {
						do{
							String chstoreName = myCursor1.getString(myCursor1.getColumnIndex("ch_store_name"));
							String storeId = myCursor1.getString(myCursor1.getColumnIndex("ch_store_id"));
							StringItem storeItem = new StringItem(storeId, chstoreName);
							storeList1.add(storeItem);
						}while(myCursor1.moveToNext());
						
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursor1.close();
				}finally{
					myCursor1.close();
				}
			}
			return storeList1;
		case PUSH_TYPE://通知跳轉類別
			ArrayList<StringItem> pushList = new ArrayList<StringItem>();
			// Push categories get a leading "0" entry labelled public_all_message. It appears in
			// both the data branch and the empty branch, so this list is never empty.
			Cursor myCursor5 = DBActions.getPush_category();
			if(myCursor5 != null && myCursor5.getCount() > 0){
				StringItem item1 = new StringItem("0",
						context.getString(R.string.public_all_message));
				try{
					if (myCursor5.moveToFirst()) {
						pushList.add(item1);
						do{
							String pushId = myCursor5.getString(myCursor5.getColumnIndex("push_cat_id"));
							String pushName = myCursor5.getString(myCursor5.getColumnIndex("push_cat_name"));
							StringItem pushItem = new StringItem(pushId, pushName);
							pushList.add(pushItem);
						}while(myCursor5.moveToNext());
						
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursor5.close();
				}finally{
					myCursor5.close();
				}
			}else{
				StringItem item1 = new StringItem("0",
						context.getString(R.string.public_all_message));
				pushList.add(item1);
			}
			return pushList;
		case VENDOR://廠商
			ArrayList<StringItem> vendorList = new ArrayList<StringItem>();
			// The "0" select prompt is added only when vendor rows exist; a null or empty cursor
			// returns an empty list without the prompt.
			Cursor myCursor6 = DBActions.selectVendor();
			if (myCursor6 == null ||myCursor6.getCount() <= 0) {
				return vendorList;
			}
			try{
				if(myCursor6.moveToFirst()){
					StringItem item1 = new StringItem("0",
							context.getString(R.string.notify_msg_select));
					vendorList.add(item1);
					do{
						String vendorId = myCursor6.getString(myCursor6.getColumnIndex("vendor_id"));
						String vendorName = myCursor6.getString(myCursor6.getColumnIndex("vendor_name"));
						StringItem vendorItem = new StringItem(vendorId,vendorName);
						vendorList.add(vendorItem);
					}while(myCursor6.moveToNext());
					myCursor6.close();
				}
				
			}catch(SQLiteException e){
				DebugUtil.c(e);
			}
			return vendorList;
		case PRODUCT://產品
			ArrayList<StringItem> productList = new ArrayList<StringItem>();
			// A plain product list with no prompt entry. The ids come from product_id and the
			// names from product_name.
			Cursor myCursor7 = DBActions.selectProduct();
			if (myCursor7 != null && myCursor7.getCount() > 0 ) {
				if (myCursor7.getCount() == 0) {
					return productList;
				}
				try{
					if (myCursor7.moveToFirst()) {
						do{
							String productId = myCursor7.getString(myCursor7
									.getColumnIndex("product_id"));
							String productName = myCursor7.getString(myCursor7
									.getColumnIndex("product_name"));
							StringItem productItem = new StringItem(productId, productName);

							productList.add(productItem);
						}while(myCursor7.moveToNext());
						myCursor7.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursor7.close();
				}finally{
					myCursor7.close();
					

				}
			}
			return productList;
		case REASON://原因代號
			ArrayList<StringItem> reasonList = new ArrayList<StringItem>();
			// Reason codes: the id is product_order_status_id and the shown text is
			// product_order_status_description, not a name column.
			Cursor myCursor8 = DBActions.selectReason();
			if (myCursor8 != null&&myCursor8.getCount() > 0 ) {
				if (myCursor8.getCount() == 0) {
					return reasonList;
				}
				try{
					if(myCursor8.moveToFirst()){
						do{
							String reasonId = myCursor8.getString(myCursor8.getColumnIndex("product_order_status_id"));
							String reasonName = myCursor8.getString(myCursor8.getColumnIndex("product_order_status_description"));
							StringItem reasonItem = new StringItem(reasonId, reasonName);
							reasonList.add(reasonItem);
						}while(myCursor8.moveToNext());
						myCursor8.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursor8.close();
				}finally{
					myCursor8.close();
					
				}
			}
			return reasonList;
		case COUNTRY:
			ArrayList<StringItem> countryList = new ArrayList<StringItem>();
			// Two fixed entries with ids "0" and "1", labelled by string resources. No database is
			// read, and the search field is hidden for this code.
			StringItem tranItem = new StringItem("0",
					context.getString(R.string.tw));
			StringItem othItem = new StringItem("1",
					context.getString(R.string.othere));
			countryList.add(tranItem);
			countryList.add(othItem);
			return countryList;
		case PROJECT:
			ArrayList<StringItem> projectList = new ArrayList<StringItem>();
			// Unlike most prompts here, the project prompt has an empty id rather than "0". It is
			// added before the query, so it stays first even when no projects are found.
			StringItem Item = new StringItem("",
					context.getString(R.string.notify_msg_select));
			projectList.add(Item);
			Cursor myCursor9 = DBActions.selectProjectList();
			if (myCursor9 == null|| myCursor9.getCount() == 0) {
				return projectList;
			}
			try{
				if(myCursor9.moveToFirst()){
					do{
						String projectId = myCursor9.getString(myCursor9.getColumnIndex("project_id"));
						String projectName = myCursor9.getString(myCursor9.getColumnIndex("project_name"));
						StringItem projectItem = new StringItem(projectId, projectName);
						projectList.add(projectItem);
					}while(myCursor9.moveToNext());
					myCursor9.close();
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myCursor9.close();
			}finally{
				myCursor9.close();
				
			}
			return projectList;
		case CURRENCYTYPE://幣別
			ArrayList<StringItem> currencyList = new ArrayList<StringItem>();
			// The shown label is the currency code column (product_order_currency_type_code), not
			// a name. The id is the currency type id.
			Cursor myCursor10 = DBActions.selectCurrencyType();
			if (myCursor10 != null&&myCursor10.getCount() > 0 ) {
				if (myCursor10.getCount() == 0) {
					return currencyList;
				}
				try{
					if(myCursor10.moveToFirst()){
						do{
							String currencyId = myCursor10.getString(myCursor10.getColumnIndex("product_order_currency_type_id"));
							String currencyName = myCursor10.getString(myCursor10.getColumnIndex("product_order_currency_type_code"));
							StringItem currencyItem = new StringItem(currencyId, currencyName);
							currencyList.add(currencyItem);
						}while(myCursor10.moveToNext());
						myCursor10.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursor10.close();
				}finally{
					myCursor10.close();
					
				}
			}
			return currencyList;
		case TAXTYPE:
			ArrayList<StringItem> taxList = new ArrayList<StringItem>();
			// Tax types use the product_order_tax_type id and name columns, with no prompt entry.
			Cursor myCursor11 = DBActions.selectTaxType();
			if (myCursor11 != null&&myCursor11.getCount() > 0 ) {
				if (myCursor11.getCount() == 0) {
					return taxList;
				}
				try{
					if(myCursor11.moveToFirst()){
						do{
							String taxId = myCursor11.getString(myCursor11.getColumnIndex("product_order_tax_type_id"));
							String taxName = myCursor11.getString(myCursor11.getColumnIndex("product_order_tax_type_name"));
							StringItem taxItem = new StringItem(taxId, taxName);
							taxList.add(taxItem);
						}while(myCursor11.moveToNext());
						myCursor11.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursor11.close();
				}finally{
					myCursor11.close();
					
				}
			}
			return taxList;
		case PRICETERM:
			ArrayList<StringItem> priceList = new ArrayList<StringItem>();
			// Price terms use the product_order_price_term id and name columns, with no prompt
			// entry.
			Cursor myCursor12 = DBActions.selectPriceTerm();
			if (myCursor12 != null&&myCursor12.getCount() > 0 ) {
				if (myCursor12.getCount() == 0) {
					return priceList;
				}
				try{
					if(myCursor12.moveToFirst()){
						do{
							String priceId = myCursor12.getString(myCursor12.getColumnIndex("product_order_price_term_id"));
							String priceName = myCursor12.getString(myCursor12.getColumnIndex("product_order_price_term_name"));


							StringItem priceItem = new StringItem(priceId, priceName);
							priceList.add(priceItem);
						}while(myCursor12.moveToNext());
						myCursor12.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursor12.close();
				}finally{
					myCursor12.close();
					
				}
			}
			return priceList;
		case PAYMENTTERM:
			ArrayList<StringItem> paymentList = new ArrayList<StringItem>();
			// Payment terms use the product_order_payment_term id and name columns, with no prompt
			// entry.
			Cursor myCursor13 = DBActions.selectPaymentTerm();
			if (myCursor13 != null&&myCursor13.getCount() > 0) {
				if (myCursor13.getCount() == 0) {
					return paymentList;
				}
				try{
					if(myCursor13.moveToFirst()){
						do{
							String paymentId = myCursor13.getString(myCursor13.getColumnIndex("product_order_payment_term_id"));
							String paymentName = myCursor13.getString(myCursor13.getColumnIndex("product_order_payment_term_name"));

							StringItem paymentItem = new StringItem(paymentId, paymentName);
							paymentList.add(paymentItem);
						}while(myCursor13.moveToNext());
						myCursor13.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursor13.close();
				}finally{
					myCursor13.close();
				}
			}
			return paymentList;

		case EPAPER_TYPE://電子報類別
			ArrayList<StringItem> epaperTypeList = new ArrayList<StringItem>();
			// E-paper types get a leading "0" entry labelled public_all_type in both the data
			// branch and the empty branch, so this list always has at least that row.
			Cursor myCursorEpaperType = DBActions.geteEaper_type();
			if(myCursorEpaperType != null && myCursorEpaperType.getCount() > 0){
				StringItem item1 = new StringItem("0",
						context.getString(R.string.public_all_type));
				try{
					if (myCursorEpaperType.moveToFirst()) {
						epaperTypeList.add(item1);
						do{
							String epaperTypeId = myCursorEpaperType.getString(myCursorEpaperType.getColumnIndex("epaper_type_id"));
							String epaperTypeName = myCursorEpaperType.getString(myCursorEpaperType.getColumnIndex("epaper_type_name"));
							StringItem epaperTypeItem = new StringItem(epaperTypeId, epaperTypeName);
							epaperTypeList.add(epaperTypeItem);
						}while(myCursorEpaperType.moveToNext());
						
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					myCursorEpaperType.close();
				}finally{
					myCursorEpaperType.close();
				}
			}else{
				StringItem item1 = new StringItem("0",
						context.getString(R.string.public_all_type));
				epaperTypeList.add(item1);
			}
			return epaperTypeList;
		case COMPETITOR://競爭廠商
			ArrayList<StringItem> competitorList1 = new ArrayList<StringItem>();
			// Competitors, with no prompt entry. A null or empty cursor returns an empty list.
			Cursor myCursorCompetitor = DBActions.selectCompetitor();
			if (myCursorCompetitor == null||myCursorCompetitor.getCount() <= 0 || myCursorCompetitor.getCount() == 0) {
				return competitorList1;
			}
			try{
				if (myCursorCompetitor.moveToFirst()) {
					do{
						String competitorId = myCursorCompetitor.getString(myCursorCompetitor.getColumnIndex("product_info_collect_competitor_id"));
						String competitorName = myCursorCompetitor.getString(myCursorCompetitor.getColumnIndex("product_info_collect_competitor_name"));
						StringItem competitorItem = new StringItem(competitorId, competitorName);
						competitorList1.add(competitorItem);
					}while(myCursorCompetitor.moveToNext());
					
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myCursorCompetitor.close();
			}finally{
				myCursorCompetitor.close();
			}
			return competitorList1;
		case PRODUCT_TYPE://產品型號
			ArrayList<StringItem> productTypeList1 = new ArrayList<StringItem>();
			// Product types read from the product_info_collect_type columns, with no prompt entry.
			Cursor myCursorProductType  = DBActions.selectProductType();
			if (myCursorProductType == null||myCursorProductType.getCount() <= 0 || myCursorProductType.getCount() == 0) {
				return productTypeList1;
			}
			try{

				if (myCursorProductType.moveToFirst()) {
					do{
						String productTypeId = myCursorProductType.getString(myCursorProductType.getColumnIndex("product_info_collect_type_id"));
						String productTypeName = myCursorProductType.getString(myCursorProductType.getColumnIndex("product_info_collect_type_name"));
						StringItem productTypeItem = new StringItem(productTypeId, productTypeName);
						productTypeList1.add(productTypeItem);
					}while(myCursorProductType.moveToNext());
			
				}

			}catch (SQLiteException e){
				DebugUtil.c(e);
				myCursorProductType.close();
			}finally{
				myCursorProductType.close();

			}
			return productTypeList1;
		case PRODUCT_SALE_TYPE://SKU 類別
			ArrayList<StringItem> productSaleTypeList = new ArrayList<StringItem>();
			// Sale types read from the product_info_collect_sale_type columns, with no prompt
			// entry.
			Cursor myCursorProductSaleType = DBActions.selectProductSaleType();
			if (myCursorProductSaleType == null||myCursorProductSaleType.getCount() <= 0 || myCursorProductSaleType.getCount() == 0) {
				return productSaleTypeList;
			}
			try{
				if (myCursorProductSaleType.moveToFirst()) {
					do{
						String productSaleTypeId = myCursorProductSaleType.getString(myCursorProductSaleType.getColumnIndex("product_info_collect_sale_type_id"));
						String productSaleTypeName = myCursorProductSaleType.getString(myCursorProductSaleType.getColumnIndex("product_info_collect_sale_type_name"));
						StringItem productSaleTypeItem = new StringItem(productSaleTypeId, productSaleTypeName);
						productSaleTypeList.add(productSaleTypeItem);
					}while(myCursorProductSaleType.moveToNext());
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myCursorProductSaleType.close();
			}finally{
				myCursorProductSaleType.close();
			}
			return productSaleTypeList;
			
		case PRODUCT_SALE_GIFTS://贈品
			ArrayList<StringItem> productSaleGiftsList = new ArrayList<StringItem>();
			// Gift options read from the product_info_collect_sale_gifts columns, with no prompt
			// entry.
			Cursor myCursorProductSaleGifts = DBActions.selectProductSaleGifts();
			if (myCursorProductSaleGifts == null||myCursorProductSaleGifts.getCount() <= 0 || myCursorProductSaleGifts.getCount() == 0) {
				return productSaleGiftsList;
			}
			try{
				if (myCursorProductSaleGifts.moveToFirst()) {
					do{
						String productSaleGiftsId = myCursorProductSaleGifts.getString(myCursorProductSaleGifts.getColumnIndex("product_info_collect_sale_gifts_id"));
						String productSaleGiftsName = myCursorProductSaleGifts.getString(myCursorProductSaleGifts.getColumnIndex("product_info_collect_sale_gifts_name"));
						StringItem productSaleGiftsItem = new StringItem(productSaleGiftsId, productSaleGiftsName);
						productSaleGiftsList.add(productSaleGiftsItem);
					}while(myCursorProductSaleGifts.moveToNext());
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myCursorProductSaleGifts.close();
			}finally{
				myCursorProductSaleGifts.close();
			}
			return productSaleGiftsList;
		case PRODUCT_SALE_FURNISHINGS://陳列
			ArrayList<StringItem> productSaleFurnishingsList = new ArrayList<StringItem>();
			// Furnishing options read from the product_info_collect_sale_furnishings columns, with
			// no prompt entry.
			Cursor myCursorProductSaleFurnishings = DBActions.selectProductSaleFurnishings();
			if (myCursorProductSaleFurnishings == null||myCursorProductSaleFurnishings.getCount() <= 0 || myCursorProductSaleFurnishings.getCount() == 0) {
				return productSaleFurnishingsList;
			}
			try{
				if (myCursorProductSaleFurnishings.moveToFirst()) {
					do{
						String productSaleFurnishingsId = myCursorProductSaleFurnishings.getString(myCursorProductSaleFurnishings.getColumnIndex("product_info_collect_sale_furnishings_id"));
						String productSaleFurnishingsName = myCursorProductSaleFurnishings.getString(myCursorProductSaleFurnishings.getColumnIndex("product_info_collect_sale_furnishings_name"));
						StringItem productSaleFurnishingsItem = new StringItem(productSaleFurnishingsId, productSaleFurnishingsName);
						productSaleFurnishingsList.add(productSaleFurnishingsItem);
					}while(myCursorProductSaleFurnishings.moveToNext());
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myCursorProductSaleFurnishings.close();
			}finally{
				myCursorProductSaleFurnishings.close();
			}
			return productSaleFurnishingsList;
			
		case PRODUCT_SALE_SPEND://花費
			ArrayList<StringItem> productSaleSpendList = new ArrayList<StringItem>();
			// Spend options read from the product_info_collect_sale_spend columns, with no prompt
			// entry.
			Cursor myCursorProductSaleSpend = DBActions.selectProductSaleSpend();
			if (myCursorProductSaleSpend == null||myCursorProductSaleSpend.getCount() <= 0 || myCursorProductSaleSpend.getCount() == 0) {
				return productSaleSpendList;
			}
			try{
				if (myCursorProductSaleSpend.moveToFirst()) {
					do{
						String productSaleSpendId = myCursorProductSaleSpend.getString(myCursorProductSaleSpend.getColumnIndex("product_info_collect_sale_spend_id"));
						String productSaleSpendName = myCursorProductSaleSpend.getString(myCursorProductSaleSpend.getColumnIndex("product_info_collect_sale_spend_name"));
						StringItem productSaleSpendItem = new StringItem(productSaleSpendId, productSaleSpendName);
						productSaleSpendList.add(productSaleSpendItem);
					}while(myCursorProductSaleSpend.moveToNext());
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myCursorProductSaleSpend.close();
			}finally{
				myCursorProductSaleSpend.close();
			}
			return productSaleSpendList;
		case ReturnUser://退貨人
			ArrayList<StringItem> returnUserList = new ArrayList<StringItem>();
			// The selectable users come from user_id and user_name; type is not used for this
			// list.
			Cursor myCursorReturnUser = DBActions.selectReturnUser();
			if (myCursorReturnUser == null||myCursorReturnUser.getCount() <= 0 || myCursorReturnUser.getCount() == 0) {
				return returnUserList;
			}
			try{
				if (myCursorReturnUser.moveToFirst()) {
					do{
						String returnUserId = myCursorReturnUser.getString(myCursorReturnUser.getColumnIndex("user_id"));
						String returnUserName = myCursorReturnUser.getString(myCursorReturnUser.getColumnIndex("user_name"));
						StringItem returnUserItem = new StringItem(returnUserId, returnUserName);
						returnUserList.add(returnUserItem);
					}while(myCursorReturnUser.moveToNext());
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myCursorReturnUser.close();
			}finally{
				myCursorReturnUser.close();
			}
			return returnUserList;
		case PRODUCT_DM://DM & 店促銷
			ArrayList<StringItem> producdDMList = new ArrayList<StringItem>();
			// Two fixed entries with ids "1" and "2" and literal labels. No database is read.
			producdDMList.add(new StringItem("1","DM"));
			producdDMList.add(new StringItem("2","店促銷"));
			
			
			return producdDMList;
		 
		case APPLY_TYPE :  
			ArrayList<StringItem> applyFormTypeList = new ArrayList<StringItem>();
			// LitePal raw SQL on apply_form_type, leaving out rows whose apply_form_type_is_del is
			// 1.
			Cursor c = DataSupport.findBySQL("SELECT * FROM apply_form_type WHERE apply_form_type_is_del != 1");
			if (c.getCount()<=0 || c == null) {
				return applyFormTypeList;
			}
			try{
				if (c.moveToFirst()) {
					do {
						String applyFormTypeId = c.getString(c.getColumnIndex("apply_form_type_id"));
						String applyFormTypeName = c.getString(c.getColumnIndex("apply_form_type_name"));
						applyFormTypeList.add(new StringItem(applyFormTypeId, applyFormTypeName));
					} while(c.moveToNext());
					c.close();
				}
			} catch(SQLiteException e) {
				DebugUtil.c(e);
				c.close();
			} finally {
				c.close();
			}
			return applyFormTypeList;
			
		case QUESTION_TYPE:
			ArrayList<StringItem> questiontype = new ArrayList<StringItem>();
			// Question types from app_question_type, leaving out rows whose app_q_type_is_del is
			// 1. The search field is hidden for this code.
			Cursor questiontypeinfo = DataSupport.findBySQL("SELECT * FROM app_question_type WHERE app_q_type_is_del != 1");
			if (questiontypeinfo.getCount()<=0 || questiontypeinfo == null) {
				return questiontype;
			}
			try{
				if (questiontypeinfo.moveToFirst()) {
					do {
						String applyFormTypeId = questiontypeinfo.getString(questiontypeinfo.getColumnIndex("app_q_type_id"));
						String applyFormTypeName = questiontypeinfo.getString(questiontypeinfo.getColumnIndex("app_q_type_name"));
						questiontype.add(new StringItem(applyFormTypeId, applyFormTypeName));
					} while(questiontypeinfo.moveToNext());
				}
			} catch(SQLiteException e) {
				DebugUtil.c(e);
			} finally {
				questiontypeinfo.close();
			}
			return questiontype;
		case Distribution:
			ArrayList<StringItem> Distributions = new ArrayList<StringItem>();
			// Distributions from the distribution table, leaving out rows whose dist_is_del is 1.
			Cursor c1 = DataSupport.findBySQL("SELECT * FROM distribution WHERE dist_is_del != 1");
			if (c1.getCount()<=0 || c1 == null) {
				return Distributions;
			}
			try{
				if (c1.moveToFirst()) {
					do {
						String Id = c1.getString(c1.getColumnIndex("dist_id"));
						String Name = c1.getString(c1.getColumnIndex("dist_name"));
						Distributions.add(new StringItem(Id, Name));
					} while(c1.moveToNext());
					c1.close();
				}
			} catch(SQLiteException e) {
				DebugUtil.c(e);
				c1.close();
			} finally {
				c1.close();
			}
			return Distributions;
		case DistributionSec:
			ArrayList<StringItem> Distributionsec = new ArrayList<StringItem>();
			// type is bound to the "?" placeholder as dist_id, so only the sub-distributions of
			// that distribution are listed. The type is not pasted into the SQL text.
			Cursor c2 = DataSupport.findBySQL("SELECT * FROM distribution_sec WHERE dist_sec_is_del != 1 AND dist_id = ?", String.valueOf(type));
			if (c2.getCount()<=0 || c2 == null) {
				return Distributionsec;
			}
			try{
				if (c2.moveToFirst()) {
					do {
						String Id = c2.getString(c2.getColumnIndex("dist_sec_id"));
						String Name = c2.getString(c2.getColumnIndex("dist_sec_name"));
						Distributionsec.add(new StringItem(Id, Name));
					} while(c2.moveToNext());
					c2.close();
				}
			} catch(SQLiteException e) {
				DebugUtil.c(e);
				c2.close();
			} finally {
				c2.close();
			}
			return Distributionsec;
		case BusinessTrip:
			ArrayList<StringItem> BusinessTrips = new ArrayList<StringItem>();
			// Business trips are labelled by bsns_trip_code, not a name column, and rows whose
			// bsns_trip_is_del is 1 are left out.
			Cursor c3 = DataSupport.findBySQL("SELECT * FROM business_trip WHERE bsns_trip_is_del != 1 ");
			if (c3.getCount()<=0 || c3 == null) {
				return BusinessTrips;
			}
			try{
				if (c3.moveToFirst()) {
					do {
						String Id = c3.getString(c3.getColumnIndex("bsns_trip_id"));
						String Name = c3.getString(c3.getColumnIndex("bsns_trip_code"));
						BusinessTrips.add(new StringItem(Id, Name));
					} while(c3.moveToNext());
					c3.close();
				}
			} catch(SQLiteException e) {
				DebugUtil.c(e);
				c3.close();
			} finally {
				c3.close();
			}
			return BusinessTrips;
		case Promotion:
			
			
			ArrayList<StringItem> Promotionlist = new ArrayList<StringItem>();
			
			// type must be "first,second". For example, "A,B" gives type1 "A" and type2 "B". With
			// any other part count, such as "A" or "A,B,C", both stay empty strings and are still
			// passed to the query.
			String[] sp = type.split(",");
			String type1= "";
			String type2 = "";
			if (sp == null || sp.length != 2) {

			}else {
				type1 = sp[0];
				type2 = sp[1];
				
			}
			// The "0" select prompt leads the list whether or not promotions are found. If none
			// are found, the prompt is the only row.
			Cursor myCursorPromotion = DBActions.getPromotion(type1,type2);
			if (myCursorPromotion != null && myCursorPromotion.getCount() > 0) {
				try{
					if (myCursorPromotion.moveToFirst()) {
						Promotionlist.add(new StringItem("0",
								context.getString(R.string.notify_msg_select)));
						do {
							String promotionId = myCursorPromotion.getString(myCursorPromotion.getColumnIndex("promotion_id"));
							String promotionName = myCursorPromotion.getString(myCursorPromotion.getColumnIndex("promotion_name"));
							Promotionlist.add(new StringItem(promotionId, promotionName));
						} while(myCursorPromotion.moveToNext());
						
					}
				} catch(SQLiteException e) {
					DebugUtil.c(e);
					myCursorPromotion.close();
				} finally {
					myCursorPromotion.close();
				}
			}else{
				Promotionlist.add(new StringItem("0",
						context.getString(R.string.notify_msg_select)));
			}
			return Promotionlist;
		case MISSION:
			ArrayList<StringItem> missions = new ArrayList<StringItem>();
			// Only the two needed columns are selected, and type is bound as project_id, so only
			// that project's live missions are listed.
			Cursor c4 = DataSupport.findBySQL("SELECT mission_id,mission_name FROM mission WHERE mission_is_del != 1 AND project_id = ?", String.valueOf(type));
			if (c4.getCount()<=0 || c4 == null) {
				return missions;
			}
			try{
				if (c4.moveToFirst()) {
					do {
						String Id = c4.getString(c4.getColumnIndex("mission_id"));
						String Name = c4.getString(c4.getColumnIndex("mission_name"));
						missions.add(new StringItem(Id, Name));
					} while(c4.moveToNext());
					c4.close();
				}
			} catch(SQLiteException e) {
				DebugUtil.c(e);
				c4.close();
			} finally {
				c4.close();
			}
			return missions;
		case AVM://avm
			ArrayList<StringItem> AVMS = new ArrayList<StringItem>();
			// Rows from the avm table whose avm_is_del is not 1.
			Cursor c5 = DataSupport.findBySQL("SELECT * FROM avm WHERE avm_is_del != 1 ");
			if (c5.getCount()<=0 || c5 == null) {
				return AVMS;
			}
			try{
				if (c5.moveToFirst()) {
					do {
						String Id = c5.getString(c5.getColumnIndex("avm_id"));
						String Name = c5.getString(c5.getColumnIndex("avm_name"));
						AVMS.add(new StringItem(Id, Name));
					} while(c5.moveToNext());
					c5.close();
				}
			} catch(SQLiteException e) {
				DebugUtil.c(e);
				c5.close();
			} finally {
				c5.close();
			}
			return AVMS;
		case CustLvl:
			ArrayList<StringItem> CustLvls = new ArrayList<StringItem>();
			// The customer levels query has no deletion filter, so every row of customer_level is
			// listed.
			Cursor c6 = DataSupport.findBySQL("SELECT * FROM customer_level");
			if (c6.getCount()<=0 || c6 == null) {
				return CustLvls;
			}
			try{
				if (c6.moveToFirst()) {
					do {
						String Id = c6.getString(c6.getColumnIndex("cust_lvl_id"));
						String Name = c6.getString(c6.getColumnIndex("cust_lvl_name"));
						CustLvls.add(new StringItem(Id, Name));
					} while(c6.moveToNext());
					c6.close();
				}
			} catch(SQLiteException e) {
				DebugUtil.c(e);
				c6.close();
			} finally {
				c6.close();
			}
			return CustLvls;
		case SUNPRODUCT:
			ArrayList<StringItem> sunproductList = new ArrayList<StringItem>();
			// type is passed to selectSunProduct, and the rows are read from the product_id and
			// product_name columns.
			Cursor sunproductcur = DBActions.selectSunProduct(type);
			if (sunproductcur == null|| sunproductcur.getCount()<= 0 || sunproductcur.getCount() == 0) {
				return sunproductList;
			}
			try{
				if(sunproductcur.moveToFirst()){
					do{
						String Id = sunproductcur.getString(sunproductcur.getColumnIndex("product_id"));
						String productName = sunproductcur.getString(sunproductcur.getColumnIndex("product_name"));
						StringItem sunproductItem = new StringItem(Id, productName);
						sunproductList.add(sunproductItem);
					}while(sunproductcur.moveToNext());
					sunproductcur.close();
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				sunproductcur.close();
			}finally{
				sunproductcur.close();
				
			}
			return sunproductList;
		case SUPPORT:
			ArrayList<StringItem> userList  = new ArrayList<StringItem>();
			// The prompt entry takes type itself as its id. Rows whose user_id equals type are
			// then skipped, so that user appears only as the prompt. For example, with type "12"
			// and rows for users 12 and 15, the list is [("12", prompt), ("15", name of 15)].
			Cursor myCursorSubUser = DBActions.selectSupportUser(type);
			userList.add(new StringItem(type,
					context.getString(R.string.notify_msg_select)));
			if (myCursorSubUser == null||myCursorSubUser.getCount() <= 0 || myCursorSubUser.getCount() == 0) {
				return userList;
			}
			try{
				if (myCursorSubUser.moveToFirst()) {
					do{
						String userId = myCursorSubUser.getString(myCursorSubUser.getColumnIndex("user_id"));
						String userName = myCursorSubUser.getString(myCursorSubUser.getColumnIndex("user_name"));
						if (!type.equals(userId)) {
							StringItem userItem = new StringItem(userId, userName);
							userList.add(userItem);
						}
					}while(myCursorSubUser.moveToNext());
					myCursorSubUser.close();
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myCursorSubUser.close();
			}finally{
				myCursorSubUser.close();
			}
			return userList;
		case CHANNEL_NEW:
			ArrayList<StringItem> channelNewList = new ArrayList<StringItem>();
			// type must be "name#userId". For example, "Shop#7" passes "Shop" as the channel name
			// and "7" as the user id, together with showAll, to selectChannelG.
			String[] sparar = type.split("#");
			String channelNewName = "";
			String channelNewUserId = "";
			if (sparar == null) {

			}else {
				channelNewName = sparar[0];
				channelNewUserId = sparar[1];
				
			}
			
			Cursor myChannelNew = DBActions.selectChannelG(showAll, channelNewName,channelNewUserId);
			if (myChannelNew == null||myChannelNew.getCount() <= 0 || myChannelNew.getCount() == 0) {
				return channelNewList;
			}
			try{
				if (myChannelNew.moveToFirst()) {
					do{
						String channelId = myChannelNew.getString(myChannelNew.getColumnIndex("ch_id"));
						String channelName = myChannelNew.getString(myChannelNew.getColumnIndex("ch_name"));
						
						StringItem userItem = new StringItem(channelId, channelName);
						channelNewList.add(userItem);
					}while(myChannelNew.moveToNext());
					myChannelNew.close();
				}
			}catch (SQLiteException e){
				DebugUtil.c(e);
				myChannelNew.close();
			}finally{
				myChannelNew.close();
			}
			return channelNewList;
		case STORE_NEW:
			ArrayList<StringItem> storeNewList = new ArrayList<StringItem>();
			// The order differs from CHANNEL_NEW: here type is "userId#channelId". With any part
			// count other than two, both stay empty strings and are still passed to selectStoreG.
			String[] sparas = type.split("#");
			String channelUserId = "";
			String channelId = "";
			
			if (sparas == null || sparas.length != 2) {

			}else {
				channelUserId = sparas[0];
				channelId = sparas[1];	
			}
			
			Cursor storeNewCursor =  DBActions.selectStoreG(showAll,channelUserId,channelId);
			
			if(storeNewCursor != null && storeNewCursor.getCount() > 0){
				try{
					if (storeNewCursor.moveToFirst()) {
						do{
							String storeId = storeNewCursor.getString(storeNewCursor.getColumnIndex("ch_store_id"));
							String storeName = storeNewCursor.getString(storeNewCursor.getColumnIndex("ch_store_name"));
							
							StringItem storeItem = new StringItem(storeId, storeName);
							storeNewList.add(storeItem);
						}while(storeNewCursor.moveToNext());
						
						storeNewCursor.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					storeNewCursor.close();
				}finally{
					storeNewCursor.close();
				}
			}
			return storeNewList;
		
		case CONTACT_NEW:
			ArrayList<StringItem> contactNewList = new ArrayList<StringItem>();
			// type is "userId#storeId". With any part count other than two, both values stay empty
			// strings before selectCusG is called.
			String[] contactNewSparas = type.split("#");
			String storeUserId = "";
			String storeId = "";
			
			if (contactNewSparas == null || contactNewSparas.length != 2) {

			}else {
				storeUserId = contactNewSparas[0];
				storeId = contactNewSparas[1];	
			}
			
			Cursor contactNewCursor =  DBActions.selectCusG(storeUserId,storeId);
			
			if(contactNewCursor != null && contactNewCursor.getCount() > 0){
				try{
					if (contactNewCursor.moveToFirst()) {
						do{
							String contactNewId = contactNewCursor.getString(contactNewCursor.getColumnIndex("cust_id"));
							String contactNewName = contactNewCursor.getString(contactNewCursor.getColumnIndex("cust_name"));
							StringItem contactNewItem = new StringItem(contactNewId, contactNewName);
							contactNewList.add(contactNewItem);
						}while(contactNewCursor.moveToNext());
						
						contactNewCursor.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					contactNewCursor.close();
				}finally{
					contactNewCursor.close();
				}
			}
			return contactNewList;
			case PROVINCE:
				ArrayList<StringItem> provinceList = new ArrayList<StringItem>();
				// Provinces with no prompt entry. A null or empty cursor returns an empty list.
				Cursor provinceCursor = DBActions.selectProvince();
				
				if (provinceCursor == null || provinceCursor.getCount() <= 0 || provinceCursor.getCount() == 0) {
					return provinceList;
				}
				try{
					if (provinceCursor.moveToFirst()) {
						do{
							String provinceId = provinceCursor.getString(provinceCursor.getColumnIndex("province_id"));
							String provinceName = provinceCursor.getString(provinceCursor.getColumnIndex("province_name"));
							
							StringItem provinceItem = new StringItem(provinceId, provinceName);
							provinceList.add(provinceItem);
						}while(provinceCursor.moveToNext());
						
						provinceCursor.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					provinceCursor.close();
				}finally{
					provinceCursor.close();
				}
			return provinceList;
			case CITY:
				ArrayList<StringItem> cityList = new ArrayList<StringItem>();
				// type is bound as province_id, so only the live cities of that province are
				// listed. The province_id column is read from each row but plays no part in the
				// item.
				Cursor cityCursor  = DataSupport.findBySQL("SELECT * FROM city WHERE city_is_del != 1 AND province_id = ?", String.valueOf(type));
				
				if (cityCursor == null|| cityCursor.getCount() <= 0 || cityCursor.getCount() == 0) {
					return cityList;
				}
				try{
					if(cityCursor.moveToFirst()){
						do{
							String provinceId = cityCursor.getString(cityCursor.getColumnIndex("province_id"));
							String cityId = cityCursor.getString(cityCursor.getColumnIndex("city_id"));
							String cityName = cityCursor.getString(cityCursor.getColumnIndex("city_name"));
							StringItem sItem = new StringItem(cityId, cityName);
							cityList.add(sItem);
						}while(cityCursor.moveToNext());
						cityCursor.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					cityCursor.close();
				}finally{
					cityCursor.close();
				}
				return cityList;
			case CITY_ZONE:
				ArrayList<StringItem> zoneList = new ArrayList<StringItem>();
				// type is bound as city_id, so only the live zones of that city are listed. Each
				// item pairs city_zone_id with city_zone_name.
				Cursor zoneCursor = DataSupport.findBySQL("SELECT * FROM city_zone WHERE city_zone_is_del != 1 AND city_id = ?", String.valueOf(type));
				if (zoneCursor == null || zoneCursor.getCount() <= 0 || zoneCursor.getCount() == 0) {
					return zoneList;
				}
				try{
					if(zoneCursor.moveToFirst()){
						do{
							String cityId = zoneCursor.getString(zoneCursor.getColumnIndex("city_id"));
							String zoneId = zoneCursor.getString(zoneCursor.getColumnIndex("city_zone_id"));
							String zoneName = zoneCursor.getString(zoneCursor.getColumnIndex("city_zone_name"));
							
							StringItem sItem = new StringItem(zoneId, zoneName);
							zoneList.add(sItem);
						}while(zoneCursor.moveToNext());
						zoneCursor.close();
					}
				}catch (SQLiteException e){
					DebugUtil.c(e);
					zoneCursor.close();
				}finally{
					zoneCursor.close();
				}
				return zoneList;
			case ATTRIBUTE:
				ArrayList<StringItem> zonelist = new ArrayList<StringItem>();
				
				// Dispatch attributes from addAttribute. The ids come from dispatch_attribute_id,
				// despite the local names cityId and zoneName.
				Cursor attcursor = DBActions.addAttribute();
				if (attcursor != null && attcursor.getCount() > 0) {
					try{
						if(attcursor.moveToFirst()){
							do{
								String cityId = attcursor.getString(attcursor.getColumnIndex("dispatch_attribute_id"));
								String zoneName = attcursor.getString(attcursor.getColumnIndex("dispatch_attribute_name"));
								StringItem sItem = new StringItem(cityId, zoneName);
								zonelist.add(sItem);
							}while(attcursor.moveToNext());
							attcursor.close();
						}
					}catch (SQLiteException e){
						DebugUtil.c(e);
						attcursor.close();
					}finally{
						attcursor.close();
					}
				}
					
				return zonelist;
			case WAGETYPE:
				ArrayList<StringItem> wagelist = new ArrayList<StringItem>();
				
				// Wage types from addWagetype, pairing dispatch_wage_id with dispatch_wage_name,
				// with no prompt entry.
				Cursor wagecursor = DBActions.addWagetype();
				if (wagecursor != null && wagecursor.getCount() > 0) {
					try{
						if(wagecursor.moveToFirst()){
							do{
								String cityId = wagecursor.getString(wagecursor.getColumnIndex("dispatch_wage_id"));
								String zoneName = wagecursor.getString(wagecursor.getColumnIndex("dispatch_wage_name"));
								StringItem sItem = new StringItem(cityId, zoneName);
								wagelist.add(sItem);
							}while(wagecursor.moveToNext());
							wagecursor.close();
						}
					}catch (SQLiteException e){
						DebugUtil.c(e);
						wagecursor.close();
					}finally{
						wagecursor.close();
					}
				}
				
				return wagelist;
			case CH_COUNTRY:
				ArrayList<StringItem> chcountryList = new ArrayList<StringItem>();
				// Three fixed entries with ids "0" to "2" and literal labels. No database is read.
				StringItem channelItem=new StringItem("0","台灣");
				StringItem channelItem1=new StringItem("1","港澳");
				StringItem channelItem2=new StringItem("2","海外");
				chcountryList.add(channelItem);
				chcountryList.add(channelItem1);
				chcountryList.add(channelItem2);
				
			return chcountryList;
			case CH_IDENTITY:
				ArrayList<StringItem> ChIdentityList = new ArrayList<StringItem>();
				// Two fixed entries with ids "0" and "1" and literal labels.
				StringItem channelIdentityItem=new StringItem("0","個人");
				StringItem channelIdentityItem1=new StringItem("1","企業");
				ChIdentityList.add(channelIdentityItem);
				ChIdentityList.add(channelIdentityItem1);
				
			return ChIdentityList;
			case ChsLvl:
				ArrayList<StringItem> ChsLvls = new ArrayList<StringItem>();
				// No deletion filter, so every row of channel_store_level is listed.
				Cursor c7 = DataSupport.findBySQL("SELECT * FROM channel_store_level");
				if (c7.getCount()<=0 || c7 == null) {
					return ChsLvls;
				}
				try{
					if (c7.moveToFirst()) {
						do {
							String Id = c7.getString(c7.getColumnIndex("chs_lvl_id"));
							String Name = c7.getString(c7.getColumnIndex("chs_lvl_name"));
							ChsLvls.add(new StringItem(Id, Name));
						} while(c7.moveToNext());
						c7.close();
					}
				} catch(SQLiteException e) {
					DebugUtil.c(e);
					c7.close();
				} finally {
					c7.close();
				}
				return ChsLvls;
				
				case NEARCUSTOMERSTORE:
					ArrayList<StringItem> customerstorelist = new ArrayList<StringItem>();
					// Stores for the key in type and the logged-in user, read from the ch_store_id
					// and ch_store_name columns.
					Cursor storeCursor =DBActions.selectShowNearCustomerChannelStore(type,UserId);
					
					if (storeCursor != null && storeCursor.getCount() > 0) {
						try{
							if(storeCursor.moveToFirst()){
								do{
									String Id = storeCursor.getString(storeCursor.getColumnIndex("ch_store_id"));
									String productName = storeCursor.getString(storeCursor.getColumnIndex("ch_store_name"));
									StringItem sunproductItem = new StringItem(Id, productName);
									customerstorelist.add(sunproductItem);
								}while(storeCursor.moveToNext());
								storeCursor.close();
							}
						}catch (SQLiteException e){
							DebugUtil.c(e);
							storeCursor.close();
						}finally{
							storeCursor.close();
							
						}
					}
					return customerstorelist;
				
				case NEARCHANNEL:
					ArrayList<StringItem> chrunlist = new ArrayList<StringItem>();
					// type is split on "#", but only the part after the "#" reaches the query,
					// together with the logged-in UserId.
					String[] sparas1 = type.split("#");
					String nearChannelName = "";
					String nearChannelUserId = "";
					if (sparas1 == null) {
						
					}else {
						nearChannelName = sparas1[0];
						nearChannelUserId = sparas1[1];
						
					}
					Cursor chruncursor = DBActions.selectShowNearChannelruser(UserId,nearChannelUserId);
					
					if (chruncursor != null && chruncursor.getCount() > 0) {
						try{
							if(chruncursor.moveToFirst()){
								do{
									String Id = chruncursor.getString(chruncursor.getColumnIndex("ch_id"));
									String productName = chruncursor.getString(chruncursor.getColumnIndex("ch_name"));
									StringItem sunproductItem = new StringItem(Id, productName);
									chrunlist.add(sunproductItem);
								}while(chruncursor.moveToNext());
								chruncursor.close();
							}
						}catch (SQLiteException e){
							DebugUtil.c(e);
							chruncursor.close();
						}finally{
							chruncursor.close();
							
						}
					}
					return chrunlist;
					
				case NEARCUSTOMER:
					ArrayList<StringItem> cuslist = new ArrayList<StringItem>();
					// Customers for type and the logged-in user, read from the cust_id and
					// cust_name columns.
					Cursor cuscursor = DBActions.selectShowNearCustomeruser(type, UserId);
					
					if (cuscursor != null && cuscursor.getCount() > 0) {
						try{
							if(cuscursor.moveToFirst()){
								do{
									String Id = cuscursor.getString(cuscursor.getColumnIndex("cust_id"));
									String productName = cuscursor.getString(cuscursor.getColumnIndex("cust_name"));
									StringItem sunproductItem = new StringItem(Id, productName);
									cuslist.add(sunproductItem);
								}while(cuscursor.moveToNext());
								cuscursor.close();
							}
						}catch (SQLiteException e){
							DebugUtil.c(e);
							cuscursor.close();
						}finally{
							cuscursor.close();
							
						}
					}
					return cuslist;
				case MODEL:
					ArrayList<StringItem> Modellist = new ArrayList<StringItem>();
					// type must be a decimal integer string. Otherwise Integer.parseInt throws
					// NumberFormatException, which the SQLiteException handler below does not
					// catch.
					Cursor cursor = DBActions.selectShowModel(Integer.parseInt(type));
					
					if (cursor != null && cursor.getCount() > 0) {
						try{
							if(cursor.moveToFirst()){
								do{
									String Id = cursor.getString(cursor.getColumnIndex("opportunity_model_id"));
									String productName = cursor.getString(cursor.getColumnIndex("opportunity_model_name"));
									StringItem sunproductItem = new StringItem(Id, productName);
									Modellist.add(sunproductItem);
								}while(cursor.moveToNext());
								cursor.close();
							}
						}catch (SQLiteException e){
							DebugUtil.c(e);
							cursor.close();
						}finally{
							cursor.close();
							
						}
					}
					return Modellist;
					
				case OPPSTAUSREASON:
					ArrayList<StringItem> OppstausList = new ArrayList<StringItem>();
					// type is passed to showOpportunityStatusReason, and the rows are read from
					// the opportunity_status_reason id and name columns.
					Cursor Oppcursor = DBActions.showOpportunityStatusReason(type);
					if (Oppcursor != null && Oppcursor.getCount() > 0) {
						try{
							if(Oppcursor.moveToFirst()){
								do{
									String Id = Oppcursor.getString(Oppcursor.getColumnIndex("opportunity_status_reason_id"));
									String productName = Oppcursor.getString(Oppcursor.getColumnIndex("opportunity_status_reason_name"));
									StringItem sunproductItem = new StringItem(Id, productName);
									OppstausList.add(sunproductItem);
								}while(Oppcursor.moveToNext());
								Oppcursor.close();
							}
						}catch (SQLiteException e){
							DebugUtil.c(e);
							Oppcursor.close();
						}finally{
							Oppcursor.close();
						}
					}
					return OppstausList;
			case ADD_DISPATCH_NAME:
		    	ArrayList<StringItem> dispatchtList = new ArrayList<StringItem>();
		    	// The "0" dispatch_name entry is always first: alone when the cursor is null or
		    	// empty, and ahead of the stores otherwise.
		    	Cursor dispatch = DBActions.addDispatchName();
		    	if (dispatch == null||dispatch.getCount() == 0) {
		    		dispatchtList.add(new StringItem("0",
							context.getString(R.string.dispatch_name)));
		    		return dispatchtList;
		    	}
		    	try{
		    		
		    		if (dispatch.moveToFirst()) {
		    			StringItem item1 = new StringItem("0",
								context.getString(R.string.dispatch_name));
		    			dispatchtList.add(item1);	
		    			do {
		    				String dispatchID = dispatch.getString(dispatch.getColumnIndex("dispatch_store_id"));
		    				String dispatchName = dispatch.getString(dispatch.getColumnIndex("dispatch_store_name"));
		    				StringItem dispatchItem = new StringItem(dispatchID,dispatchName);
		    				dispatchtList.add(dispatchItem);
		    			} while (dispatch.moveToNext());
		    			
		    		}
		    	}catch (SQLiteException e){
		    		DebugUtil.c(e);
		    		dispatch.close();
		    	}
		    	finally{
		    		dispatch.close();
		    	}
		    	return dispatchtList;
				
			// Codes with no case, such as avmCause and responsibilityUnit, leave the switch here
			// and fall through to return null.
			default:
				break;
		}
		return null;
	}
}
