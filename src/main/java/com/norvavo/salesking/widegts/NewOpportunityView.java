/*
 * Shows one product line of an opportunity form: a product and a model chosen through search
 * dialogs, plus a unit price and a quantity whose product is written to etCusPrice. Each edit of
 * price or quantity recomputes that line amount and then asks NewOpportunityActivity to recompute
 * its form total when its isNew or isCheckDataPut flag is "true". Deleting the line hands it to
 * the activity's delForm and subtracts its amount from the activity's total field. Choosing a new
 * product clears the model, and the model dialog is filtered by the current product id.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.NewOpportunityActivity;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

public class NewOpportunityView extends LinearLayout {
    /**
     * Ids are kept as the strings the search dialog stores in tags; "0" means none chosen yet, and
     * that value is also passed to the model search.
     */
    public String ProductId = "0",model_id="0";
    @BindView(R.id.etProduct)
    public EditText etProduct;
    @BindView(R.id.etCusModel)
    public EditText etCusModel;

    @BindView(R.id.llPart2)
    public LinearLayout llPart2;

    @BindView(R.id.etOppPrice)
    public EditText etOppPrice;
    @BindView(R.id.etCusAmount)
    public EditText etCusAmount;
    @BindView(R.id.etCusPrice)
    public EditText etCusPrice;

    @BindView(R.id.llProduct)
    public LinearLayout llProduct;
    @BindView(R.id.btnModelDel)
    public CustomButton btnModelDel;
    /**
     * Holds the product_price of the last price row read for the chosen product.
     */
    public int ProductPrice = 0;
    private boolean isSave = false;
    public String UserId;

    /**
     * Total text left after this line's amount was subtracted on delete.
     */
    String pricetotal = "0";

    private SearchListDialog SearchDialog;
    public CompanyStyle companyStyle;
    public CompanyConfig companyConfig;
    public UserInfo userInfo;


    public NewOpportunityActivity mContext;
    /**
     * 0 hides the delete button; llPart2 is shown either way.
     */
    public int Type;

    public NewOpportunityView(NewOpportunityActivity context,int type) {
        super(context);
        Type=type;
        mContext = context;
        initLayout(context);
    }

    /**
     * Binding has to follow inflation, and setTextChangeListener has to follow binding, because it
     * attaches watchers to the bound fields.
     */
    private void initLayout(Context context) {
        // 初始化界面
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_opportunity_view, this);
        LogUtils.SYNCLog(DateUtils.getDateTime(),"NewTaskView");
        ButterKnife.bind(this);
        SysApplication application = ((SysApplication) mContext.getApplication());

        companyConfig = new CompanyConfig(context);
        userInfo = new UserInfo(context);
        companyStyle = new CompanyStyle(context);
        UserId = userInfo.getUserInfo("user_id");

        if (Type == 0) {
            llPart2.setVisibility(View.VISIBLE);
            btnModelDel.setVisibility(View.GONE);
        } else {
            llPart2.setVisibility(View.VISIBLE);
            btnModelDel.setVisibility(View.VISIBLE);
        }
        // companyStyle is assigned just above, before setCusBtn reads its colours.
        setCusBtn(btnModelDel);

        setTextChangeListener();
    }

    /**
     * Removes the line, then lowers the total: with a total of "500" and a line amount of "120"
     * the total becomes "380". Both fields must be non-empty, and their text must parse as an int,
     * since parseInt failures are not caught here.
     */
    @OnClick(R.id.btnModelDel)
    public void ClickNewTaskDel(View view) {
        mContext.delForm(this);
        if(!mContext.etCusTotalPrice.getText().toString().equals("")&&!etCusPrice.getText().toString().equals(""))
        {
            pricetotal = String.valueOf(Integer.parseInt(mContext.etCusTotalPrice.getText().toString()) - Integer.parseInt(etCusPrice.getText().toString()));
            mContext.etCusTotalPrice.setText(pricetotal);
        }
    }

    @OnClick({R.id.etProduct,R.id.etCusModel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etProduct:
                // Each click builds a new dialog tied to the field it fills.
                SearchDialog = new SearchListDialog(mContext, etProduct, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        // The dialog stores the chosen id as a String tag; a new product makes the
                        // old model stale, so the model field is cleared and model_id goes back to
                        // "0".
                        ProductId = (String) etProduct.getTag(R.id.tag_id);
                        DebugUtil.d("ProductlId = " + ProductId);
                        etCusModel.setText("");
                        model_id = "0";
                        // When the product has several price rows, ProductPrice ends with the last
                        // one's value; a failing column read is logged and skipped.
                        Cursor pricecursor = DBActions.getProductPriceList(Integer.parseInt(ProductId));
                        if (pricecursor != null && pricecursor.getCount() > 0) {
                            if (pricecursor.moveToFirst()) {
                                do {
                                    try {
                                        ProductPrice = pricecursor.getInt(pricecursor
                                                .getColumnIndex("product_price"));
                                    } catch (Exception e) {
                                        DebugUtil.c(e);
                                    }
                                } while (pricecursor.moveToNext());
                            }
                            pricecursor.close();
                        }
                    }
                });
                SearchDialog.showDialog(SearchListDialog.PRODUCT, "");
                break;
            case R.id.etCusModel:
                SearchDialog = new SearchListDialog(mContext, etCusModel, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        model_id = (String) etCusModel.getTag(R.id.tag_id);
                    }
                });
                // Models are searched for the current ProductId, which is "0" when no product has
                // been picked.
                SearchDialog.showDialog(SearchListDialog.MODEL, ProductId);
                break;
        }
    }
    public boolean getSave() {
        return isSave;
    }

    public void setSave(boolean isSave) {
        this.isSave = isSave;
    }
    /**
     * Button美化
     *
     * @param btn Button元件
     */
    protected void setCusBtn(CustomButton btn) {
        btn.setFillet(true);
        btn.setRadius(8);
        btn.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        btn.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        btn.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
        btn.setTextColorSelected(Color.parseColor(companyStyle.getStyle("button_font_color")));
    }

    public void setTextChangeListener() {
        // The price and quantity watchers run the same steps after each change: refresh this
        // line's amount, then the activity total.
        etOppPrice.addTextChangedListener(new TextWatcher() {
                                              @Override
                                              public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                              }

                                              @Override
                                              public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                                              }

                                              @Override
                                              public void afterTextChanged(Editable editable) {

                                                  calculationAmount();


                                                  // isNew must be non-null here, while isCheckDataPut
                                                  // is checked for null; when both are "true",
                                                  // calculationTotalAmount runs twice for one edit.
                                                  if(mContext.isNew.equals("true"))
                                                  {
                                                      mContext.calculationTotalAmount();
                                                  }

                                                  if (mContext.isCheckDataPut != null) {
                                                      if(mContext.isCheckDataPut.equals("true"))
                                                      {
                                                          mContext.calculationTotalAmount();
                                                      }
                                                  }
                                              }
                                          }
        );
        etCusAmount.addTextChangedListener(new TextWatcher() {
                                               @Override
                                               public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                               }

                                               @Override
                                               public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                                               }

                                               @Override
                                               public void afterTextChanged(Editable editable) {
                                                   calculationAmount();

                                                   if(mContext.isNew.equals("true"))
                                                   {
                                                       mContext.calculationTotalAmount();
                                                   }

                                                   if (mContext.isCheckDataPut != null) {
                                                       if(mContext.isCheckDataPut.equals("true"))
                                                       {
                                                           mContext.calculationTotalAmount();
                                                       }
                                                   }
                                               }
                                           }
        );
    }
    /**
     * Multiplies price by quantity into etCusPrice, e.g. 25 and 4 give "100". If either field is
     * empty or not an int, the NumberFormatException is logged and etCusPrice keeps its old text,
     * and products past the int range wrap around. etCusPrice has no watcher in this class, so
     * writing it does not call back into this method.
     */
    private void calculationAmount() {

        try {
            int calamoutText = Integer.parseInt(etOppPrice.getText().toString()) * Integer.parseInt(etCusAmount.getText().toString());
            etCusPrice.setText(Integer.toString(calamoutText));
        } catch (Exception e) {
            DebugUtil.c(e);
        }
    }
}
