/*
 * Shows one customer task as a read-only detail screen. On view creation it reads task_id from the
 * arguments, colours the header from the company style preferences, and fills the header text,
 * customer fields and a list of form steps from local database cursors. Tapping a list row works
 * only after the local task table marks the task as successful. It then opens the matching form: a
 * fragment in place for punch and report steps, or an activity or web page built from ApiUtils URL
 * templates for the others. The inherited bundle field carries the arguments from onCreateView
 * into the attachment and form fragments that later clicks open.
 */
package com.norvavo.salesking.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.ExpirationActivity;
import com.norvavo.salesking.activity.ShelvesActivity;
import com.norvavo.salesking.activity.WebViewActivity;
import com.norvavo.salesking.adapter.CheckContentAdapter;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_file;
import com.norvavo.salesking.database.table.task_tag;
import com.norvavo.salesking.pojo.TaskContentItem;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AESCryptUtils;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.StringUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.net.URLEncoder;
import java.util.List;

import org.litepal.crud.DataSupport;

public class Fragment_CheckCustomerContent extends BaseFragment {
	@BindView(R.id.tvTaskTag) TextView tvTaskTag;
	@BindView(R.id.tvTaskPerson) TextView tvTaskPerson;
	@BindView(R.id.tvTaskPhone) TextView tvTaskPhone;
	@BindView(R.id.tvTaskVendor) TextView tvTaskVendor;
	@BindView(R.id.tvTaskReminder) TextView tvTaskReminder;
	@BindView(R.id.tvText1) TextView tvMsg1;
	@BindView(R.id.tvText2) TextView tvMsg2;
    @BindView(R.id.tvStoreAddress) TextView tvStoreAddress;
    @BindView(R.id.lvTaskContent) ListView lvTaskContent;
    @BindView(R.id.llCustomerContentBg) LinearLayout llCustomerContentBg;
    @BindView(R.id.rlSubHeader) RelativeLayout rlSubHeader;
    @BindView(R.id.ivDownloadFile) ImageView ivDownloadFile;
    @BindView(R.id.btnConfirmDone) CustomButton btnConfirmDone;
    @BindView(R.id.btnEditTaskList) CustomButton btnEditTaskList;
    private CompanyStyle companyStyle;
    private CheckContentAdapter checkTaskContentAdapter;
    private UploadInfo uploadInfo;
    private UserInfo userInfo;
    private MemberLogin memberLogin;
    /**
     * Set again for every detail row in loadContent, so afterwards it holds only the last row's
     * survey id; each row's own id travels in its TaskContentItem.
     */
    String surv_id;
	/**
	 * Stays 0 when no arguments were passed; it is put straight into SQL where clauses and URL
	 * templates.
	 */
	int TaskId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_customertaskcontent, container, false);
        // Binding must follow inflation: every @BindView field below is null until this call runs.
        ButterKnife.bind(this, view);

        uploadInfo = new UploadInfo(getActivity());
        userInfo = new UserInfo(getActivity());
        companyStyle = new CompanyStyle(getActivity());
        memberLogin = new MemberLogin(getActivity());
		LogUtils.SYNCLog(DateUtils.getDateTime(), "Fragment_CheckCustomerContent");

        // Hidden by default; loadContent shows it only when live attachment rows exist for the
        // task.
        ivDownloadFile.setVisibility(View.GONE);
        setCusBtn(btnConfirmDone);
        changeComStyle();

        bundle = getArguments();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is missing, so a missing id gives an empty
			// screen rather than an exception.
			TaskId = bundle.getInt("task_id");
		}
		//隱藏 完成 與 編輯 按鈕
		btnConfirmDone.setVisibility(View.GONE);
        // Both action buttons stay hidden, so this screen only shows a task and never completes or
        // edits it.
        btnEditTaskList.setVisibility(View.GONE);

        // Runs after styling and button hiding, so the attachment icon visibility it chooses is
        // the one that stays.
        loadContent(TaskId);


        return view;
    }
	
	/*
	 * 公司風格
	 */
	private void changeComStyle(){
        //取出公司風格
		if(companyStyle != null){
			//子上塊
			rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
			// Each style value is parsed as a colour string such as "#RRGGBB"; both header text
			// views share the subheader font colour.
			tvMsg1.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
			tvMsg2.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
			//主內
			llCustomerContentBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
			//產生按鈕按鈕一
			btnConfirmDone.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
			// Normal and selected colours are the same value, so the confirm button keeps its
			// shade when pressed.
			btnConfirmDone.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
		}
	}
	
	/*
	 * 依據 SQL 值來顯示資料
	 */
	private void loadContent(int TaskId) {
		Cursor cursor = null;

		//顯示 任務畫面 下載附檔icon
		List<task_file> task_files = DataSupport.where("task_id = " +TaskId+ " AND task_file_is_del = 0 ").find(task_file.class);
		//有資料才show
		if(task_files != null && task_files.size() > 0){
			ivDownloadFile.setVisibility(View.VISIBLE);
		}else{
			ivDownloadFile.setVisibility(View.GONE);
		}

        // Every customer row rewrites the same text views and builds a new adapter, so with
        // several rows the last one decides what is shown.
        cursor = DBActions.getCustomerContent(TaskId);//取得客戶資訊
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
			// The try sits inside the loop, so an exception on one row is logged and the loop
			// moves to the next row.
			do {try{
			        //取出客戶資訊
					String task_str_date = cursor.getString(cursor.getColumnIndex("task_str_date"));
					String task_str_time = cursor.getString(cursor.getColumnIndex("task_str_time"));
					String task_title = cursor.getString(cursor.getColumnIndex("task_title"));
					String ch_name 	= cursor.getString(cursor.getColumnIndex("ch_name"));
					String ch_store_address 	= cursor.getString(cursor.getColumnIndex("ch_store_address"));
					String cust_name = cursor.getString(cursor.getColumnIndex("cust_name"));
					String cust_phone 	= cursor.getString(cursor.getColumnIndex("cust_phone"));
					String task_tag_id 	= cursor.getString(cursor.getColumnIndex("task_tag_id"));
                    String task_note 	= cursor.getString(cursor.getColumnIndex("task_note"));
					//塞資料到 顯示文字
					tvMsg1.setText(task_str_date + "  "+task_str_time);
					tvMsg2.setText(task_title);
					tvTaskVendor.setText(checkString(ch_name));
					tvTaskPerson.setText(checkString(cust_name));
					tvTaskPhone.setText(checkString(cust_phone));
					tvTaskReminder.setText(checkString(task_note));
					//任務標籤
					tvTaskTag.setText(checkString(parseTaskTag(task_tag_id)));
					tvStoreAddress.setText(ch_store_address);
			        //取出流程編號
					int task_proc_id = cursor.getInt(cursor.getColumnIndex("task_proc_id"));
					// The process id read from this row selects the form steps that fill the list.
					Cursor detailCursor = DBActions.getTaskProcessDetail(String.valueOf(task_proc_id));
					//adpter
					checkTaskContentAdapter = new CheckContentAdapter(getActivity(),fm);
					
					if(detailCursor != null && detailCursor.getCount() > 0){
						do { try{
						        //取到 表單流程 寫入此陣列
								String task_matter_id = String.valueOf((detailCursor.getInt(detailCursor.getColumnIndex("task_matter_id"))));//表單編號
								String task_matter_type_id = String.valueOf((detailCursor.getInt(detailCursor.getColumnIndex("task_matter_type_id"))));//表單類型
								String task_proc_det_id = detailCursor.getString(detailCursor.getColumnIndex("task_proc_det_id"));//表單明細編號
								String task_proc_det_status = detailCursor.getString(detailCursor.getColumnIndex("task_proc_det_status"));//資料狀態
								if(!TextUtils.isEmpty(task_proc_det_status)) {
									// The parsed value is discarded, but a non-numeric status
									// throws NumberFormatException here, and the catch below then
									// drops that step from the list.
									Integer.valueOf(task_proc_det_status);
								}
								if(task_proc_det_id == null){
									// Replacing null with "" means an item never holds a null
									// detail id.
									task_proc_det_id = "";
								}
								surv_id = detailCursor.getString(detailCursor.getColumnIndex("surv_id"));//問卷ID
								String surv_name = detailCursor.getString(detailCursor.getColumnIndex("surv_name"));//問卷名稱


                                String purchase_order_id = detailCursor.getString(detailCursor.getColumnIndex("purchase_order_id"));//訂單ID
                                String purchase_order_app_name = StringUtils.emptyIfNull(detailCursor.getString(detailCursor.getColumnIndex("purchase_order_app_name")));//訂單名稱

								// Every item gets "1" as its done flag; OnItemClick parses it back
								// as task_is_done.
								TaskContentItem item = new TaskContentItem(String.valueOf(TaskId), task_matter_id,task_matter_type_id,task_proc_det_id, surv_id, surv_name,"1",purchase_order_id,purchase_order_app_name ); // is done
								checkTaskContentAdapter.add(item);
								}catch(Exception e){ DebugUtil.c(e); }
						} while (detailCursor.moveToNext());
						// The adapter is attached only when the detail cursor returned rows, so a
						// process with no steps leaves the list unset.
						lvTaskContent.setAdapter(checkTaskContentAdapter);
						checkTaskContentAdapter.notifyDataSetChanged();
					}

			} catch (Exception e) { DebugUtil.c(e); } }
				while (cursor.moveToNext());
            }

        }

	//點選 顧客資訊
	@OnClick({R.id.ivDownloadFile, R.id.tvTaskPhone})
    public void onCall(View view) {
		boolean isCall = false;//預設不撥號

        switch (view.getId()) {
            case R.id.tvTaskPhone://打電話
			
                final String phoneNumber = tvTaskPhone.getText().toString();//電話
				// The early return below skips the dial prompt when the field shows the fixed
				// placeholder text.
				isCall = phoneNumber.equals("無資料") | phoneNumber == null;//如果無資料,則isCall才是true 不讓撥號
				
				if(isCall){//沒有電話 , 所以撥不出去
					return;
				}
				
				// Dialling starts only from the confirm button of this dialog; ACTION_CALL also
				// needs the CALL_PHONE permission at run time.
				AppUtils.SystemDialog(activity, res.getString(R.string.notify), res.getString(R.string.notify_msg_call_phone) + phoneNumber, res.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
						startActivity(intent);
					}
				}, res.getString(R.string.public_cancel), null);
                break;
            case R.id.ivDownloadFile://下載 附檔
				//避免重複點擊
				ivDownloadFile.setEnabled(false);//禁用按鈕
				Handler tvPurchaseOrderHandler = new Handler();
				tvPurchaseOrderHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						ivDownloadFile.setEnabled(true);
					}
				}, 1000);

				String comEname = userInfo.getUserInfo("com_ename");
				String userId = userInfo.getUserInfo("user_id");

				// These keys are written into the shared bundle, so they stay in it for any
				// fragment later built from the same object.
				bundle.putInt("from", 1);
                bundle.putString("com_ename", comEname);
                bundle.putString("user_id", userId);
				bundle.putString("task_name", tvMsg2.getText().toString());//放任務的名稱
				bundle.putInt("task_id",TaskId);

				//附檔下載頁
				FragmentUtils.loadFragment(fm, bundle, FragmentUtils.CHECKTASKCUSTOMER_DOWNLOADFILE);
                break;
        }
    }

	//點選 表單項目
	@OnItemClick(R.id.lvTaskContent)
	void OnItemClick(AdapterView<?> parent, final View view, final int position, long id) {
		// Row taps do nothing until the local task row has task_is_success = 1.
		List<task> check = DataSupport.where("task_id = " +TaskId+ " AND task_is_success = 1 ").find(task.class);
		//任務尚未完成則不處理
		if(check == null || check.size() == 0){
			return;
		}
		//避免重複點擊
		lvTaskContent.setEnabled(false);//禁用按鈕
		Handler tvPurchaseOrderHandler = new Handler();
		tvPurchaseOrderHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				lvTaskContent.setEnabled(true);
			}
		}, 500);

	    //轉換成 表單資料(物件),接他 取得的內容
        TaskContentItem getItemData = (TaskContentItem) checkTaskContentAdapter.getItem(position);
		//判斷表單ID (String to int)
		int task_matter_type_id = Integer.parseInt(getItemData.getTaskMatterTypeId());
        // Always 1 for items built by loadContent; the switch below does not read it.
        int task_is_done = Integer.parseInt(getItemData.getTaskIsdone());//是否已完成

        FragmentTransaction checkContentTransaction = fm.beginTransaction();//切換


		String userId = userInfo.getUserInfo("user_id");
		String comEname = userInfo.getUserInfo("com_ename");

		String account = userInfo.getUserInfo("account");
		String pwd = memberLogin.getMemberLogin("pwd");
		String qClientTime = String.valueOf(DateUtils.getTimestamp());
		// Example: account "a", password "p" and timestamp 1700 give the plain text "a!@!p!@!1700"
		// before encryption.
		String Msg = account + "!@!" + pwd + "!@!" + qClientTime;
		String TokenString = null;
		try {
			// aesEnCrypt takes the company name and user id with the message, and the result is
			// URL-encoded as UTF-8 for a query string; if either step throws, TokenString stays
			// null.
			TokenString = URLEncoder.encode(AESCryptUtils.aesEnCrypt(comEname, userId, Msg),"utf-8");
		} catch ( Exception e) {
		}

        // Type codes handled: 1 punch, 3 report, 4 survey, 6 expiration, 7 record, 8 BA, 9
        // shelves, 10 purchase order; other codes are ignored.
        switch (task_matter_type_id){
		case 1:	//打卡
            Fragment_PunchContent punchContent = new Fragment_PunchContent();

            // Store name, address and coordinates are read from the punch row for this task and
            // detail id, and passed on to the punch fragment.
            Cursor cursor = DBActions.getPunchContent(Integer.parseInt(getItemData.getTaskId()), getItemData.getProcDetId());
            String ch_name =  cursor.getString(cursor.getColumnIndex("ch_name"));//據點名稱
            String ch_store_name = cursor.getString(cursor.getColumnIndex("ch_store_name"));//據點名稱
            String ch_store_address = cursor.getString(cursor.getColumnIndex("ch_store_address"));//據點地址
            double lat = cursor.getDouble(cursor.getColumnIndex("ch_store_lat"));
            double lng = cursor.getDouble(cursor.getColumnIndex("ch_store_lng"));

			// The preference holds "true" or "false" as text. A missing value puts false, and any
			// other text leaves the key as the bundle already had it.
			if(companyStyle.getStyle("NowCountry") != null){
				if(companyStyle.getStyle("NowCountry").trim().equals("true"))
				{
					boolean tmpNowCountry = Boolean.valueOf(companyStyle.getStyle("NowCountry").trim());
					bundle.putBoolean("NowCountry",tmpNowCountry);
				}
				else if(companyStyle.getStyle("NowCountry").trim().equals("false"))
				{
					boolean tmpNowCountry = Boolean.valueOf(companyStyle.getStyle("NowCountry").trim());
					bundle.putBoolean("NowCountry",tmpNowCountry);
				}
			}else{
				bundle.putBoolean("NowCountry",false);
			}
                //明細編號
                bundle.putInt("type",1);
                bundle.putString("task_proc_det_id", getItemData.getProcDetId());
                bundle.putDouble("ch_store_lat",lat);
                bundle.putDouble("ch_store_lng",lng);
                bundle.putString("ch_name",ch_name);
                bundle.putString("ch_store_name",ch_store_name);
                bundle.putString("ch_store_address",ch_store_address);
                //任務編號
				Bundle punchBundle = new Bundle(bundle);
				punchBundle.putString("task_id", getItemData.getTaskId());
				if (bundle != null) {
					punchContent.setArguments(punchBundle);
				}
				checkContentTransaction.addToBackStack(null);
				checkContentTransaction.replace(R.id.checkFrameLayout, punchContent).commitAllowingStateLoss();

                break;
		case 4 :	/*問卷*/
			Intent intentSurvey = new Intent();
			// The survey page URL fills the SURVEYPDF template with company, user, token, the
			// row's survey id and the task id, in that order.
			String url =String.format(ApiUtils.SURVEYPDF,comEname,userId,TokenString,getItemData.getSurvId(),TaskId);

			intentSurvey.setClass(activity, WebViewActivity.class);
			Bundle bundleSurvey = new Bundle();
			bundleSurvey.putString("URL",url);
			// The page title is read from the tapped row view, so survey rows must contain
			// tvSurveyTitle.
			bundleSurvey.putString("name",((TextView)view.findViewById(R.id.tvSurveyTitle)).getText().toString());
			intentSurvey.putExtras(bundleSurvey);
			startActivity(intentSurvey);



		break;
		case 6 :	//效期
			// FormUtil keeps the detail id, and the same id plus type 2 go to the activity as
			// extras.
			FormUtil.setTaskForm("task_proc_det_id", getItemData.getProcDetId());
			Intent intentExpiration = new Intent();
			intentExpiration.setClass(activity, ExpirationActivity.class);
			intentExpiration.putExtra("task_proc_det_id", getItemData.getProcDetId());
			intentExpiration.putExtra("task_id", Integer.parseInt(getItemData.getTaskId()));
			intentExpiration.putExtra("type", 2);
			startActivity(intentExpiration);
			break;
		case 9 :	//貨架
			FormUtil.setTaskForm("task_proc_det_id", getItemData.getProcDetId());
			Intent intentShelves = new Intent();
			intentShelves.setClass(activity, ShelvesActivity.class);
			intentShelves.putExtra("task_proc_det_id", getItemData.getProcDetId());
			intentShelves.putExtra("task_id", Integer.parseInt(getItemData.getTaskId()));
			intentShelves.putExtra("type", 2);
			startActivity(intentShelves);
			break;
		case 10:
			//訂單
			Intent intentTaskPO = new Intent();
			intentTaskPO.setClass(activity, WebViewActivity.class);
			Bundle bundleTaskPO = new Bundle();
			// The order URL fills the PURCHASE_ORDER template with company, user, token, task id
			// and the row's order id.
			String urlTaskPO =String.format(ApiUtils.PURCHASE_ORDER,comEname,userId,TokenString,TaskId,getItemData.getPurchaseOrderId());
			String orderName = ((TextView)(view.findViewById(R.id.tvPurchaseOrderTitle))).getText().toString();
			bundleTaskPO.putString("URL",urlTaskPO);
			bundleTaskPO.putString("name",orderName);
			intentTaskPO.putExtras(bundleTaskPO);
			startActivity(intentTaskPO);
			break;
		case 8://BA回報
			Intent intentBA = new Intent();
			intentBA.setClass(activity, WebViewActivity.class);
			// Company and user are read again here; the BA URL takes no token, only the detail id
			// and task id.
			comEname = userInfo.getUserInfo("com_ename");
			userId = userInfo.getUserInfo("user_id");
			String urlBA =String.format(ApiUtils.BA,comEname, userId, getItemData.getProcDetId(),getItemData.getTaskId());
			String baTitle = ((TextView)(view.findViewById(R.id.tvBATitle))).getText().toString();
			Bundle bundleBA = new Bundle();
			bundleBA.putString("URL",urlBA);
			bundleBA.putString("name",baTitle);
			intentBA.putExtras(bundleBA);
			startActivity(intentBA);
			break;
		case 3 :	//回報
			Fragment_Reciprocation myReport = new Fragment_Reciprocation();
			// The shared bundle itself becomes the report fragment's arguments, so the keys set
			// here stay in it for later taps.
			bundle.putString("task_proc_det_id",getItemData.getProcDetId());
			bundle.putInt("type", 1);
			String myText = checkTaskContentAdapter.getReportText();
			String  mrTag = checkTaskContentAdapter.getReportTag();
			// myreport is written only when the adapter has text, so a value from an earlier
			// report tap can remain in the shared bundle.
			if (myText != null) {
				bundle.putString("myreport", myText);
			}
			bundle.putString("MyReportTagId", mrTag);
			bundle.putInt("task_id", Integer.parseInt(getItemData.getTaskId()));
			myReport.setArguments(bundle);
			checkContentTransaction.addToBackStack(null);
			checkContentTransaction.replace(R.id.checkFrameLayout, myReport).commitAllowingStateLoss();

			break;
        case 7:	//紀錄
			Intent intentRecord = new Intent();
			intentRecord.setClass(activity, WebViewActivity.class);
			String comEnameRecord = userInfo.getUserInfo("com_ename");
			String userIdRecord = userInfo.getUserInfo("user_id");
			// The record URL uses only company, user and detail id; like BA it carries no token.
			String urlRecord =String.format(ApiUtils.RECORD,comEnameRecord,userIdRecord,getItemData.getProcDetId());
			String recordTitle = ((TextView)(view.findViewById(R.id.tvRecoderTitle))).getText().toString();
			Bundle bundleRecord = new Bundle();
			bundleRecord.putString("URL",urlRecord);
			bundleRecord.putString("name",recordTitle);
			intentRecord.putExtras(bundleRecord);
			startActivity(intentRecord);
			break;
        default:
            break;
        }
	}
	
	//地址
	@OnClick(R.id.tvStoreAddress)
	public void onstoreAddressClicked(){
		
		// The address text goes unencoded into the destination parameter, and the intent is
		// limited to the maps app package.
		String storeAddress = tvStoreAddress.getText().toString();
		String NAV_Url = "https://www.google.co.in/maps?saddr=&daddr=" + 
				storeAddress +
				"&directionsmode=driving";
        Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(NAV_Url));
        naviIntent.setPackage("com.google.android.apps.maps");
        try
        {
            // Empty text or the shared no-data string starts nothing, so the fallback below runs
            // only when the maps app is missing.
            if( ! "".equals(storeAddress) && (! activity.getString(R.string.public_no_data).equals(storeAddress)))
            	startActivity(naviIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            // When the maps app is missing, this tries the store app page, then the web store
            // page, and shows a toast asking to install the maps app.
            try
            {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                startActivity(marketIntent);
            }
            catch(ActivityNotFoundException ex2)
            {
                Intent marketIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"));
                startActivity(marketIntent2);
            }

            AppUtils.Toast(this.getActivity(),"請下載Google Maps");
        }
	}

	//取出 任務標籤名稱
	private String parseTaskTag(String task_tag_id){
		// Null, empty and the literal text "null" all give an empty tag line without any query.
		if(task_tag_id == null || task_tag_id.equals("") || task_tag_id.equals("null")){
			return "";
		}
		// Example: "3,,5" splits into "3", "" and "5"; the empty piece is skipped, and if ids 3
		// and 5 map to Alpha and Beta the result is "Alpha,Beta".
		String[] tagItem = task_tag_id.split(",");
		StringBuffer txt = new StringBuffer("");
		for (int i = 0; i < tagItem.length; i++) {
			if (tagItem[i].equals("")) continue;
			// Each id is joined into its own where clause, one query per tag; ids with no matching
			// row add nothing.
			List<task_tag> taskTag = DataSupport.where("task_tag_id=" + tagItem[i]).find(task_tag.class);
			if (taskTag.size() > 0 ) {
				txt.append(taskTag.get(0).getTask_tag_name());
				// A comma follows a name unless it came from the last split position.
				if(i < tagItem.length-1){
					txt.append(",");
				}
			}
		}	
		return txt.toString();
	}
	
	/*
	 * 任務提醒Tips
	 */
	@OnClick(R.id.tvTaskReminder)
	public void onTaskReminderClicked(){

		// Shows the full reminder text, which the one-line view may cut off, with only a confirm
		// button; the empty negative label adds no second button.
		AppUtils.SystemDialog(activity, activity.getResources().getString(R.string.note_title),
							tvTaskReminder.getText().toString(),
							activity.getResources().getString(R.string.public_confirm), 
							null, "", null); // 顯示狀態
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    //手動更新功能
	@OnClick(R.id.ibUpload)
	public void onSyncClicked(){
		// Manual sync is passed to SyncData for the hosting activity, and this fragment does not
		// reload its content afterwards.
		SyncData.SyncDataPage(activity);
	}
	
}
