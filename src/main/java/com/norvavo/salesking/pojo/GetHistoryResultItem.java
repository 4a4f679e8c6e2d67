/*
 * Holds one row of a machine history search: a sort value, the machine and store ids and names,
 * model, serial, product id and two dates. All are text set through one constructor. Getters and
 * setters read and replace each field with no checks, so ids and dates keep whatever format the
 * caller supplied.
 */
package com.norvavo.salesking.pojo;

public class GetHistoryResultItem {

    /**
     * The only field without a label; the constructor's first argument fills it, and nothing here
     * interprets it.
     */
    private String tvGetHistoryResultSort;
    private String machine_id;                               ///機器ID
    private String dispatch_store_id;                        ///店家ID
    private String dispatch_store_name;                      ///店家名稱
    private String machine_stkName;                          ///型號
    private String machine_stkSN;                            ///序號
    private String machine_stkID;                            ///商品ID
    /**
     * Purchase and warranty dates stay text; comparing them or checking warranty needs parsing
     * outside this class.
     */
    private String machine_coutDate;                         ///購買日期
    private String machine_warranty_date;                    ///保固迄日

    /**
     * Nine String parameters in field order, so a swapped pair such as serial and product id still
     * compiles and only shows up as wrong values.
     */
    public GetHistoryResultItem(String tvGetHistoryResultSort, String machine_id, String dispatch_store_id,
                                String dispatch_store_name, String machine_stkName, String machine_stkSN,
                                String machine_stkID, String machine_coutDate, String machine_warranty_date) {

        this.tvGetHistoryResultSort = tvGetHistoryResultSort;
        this.machine_id = machine_id;                           ///機器ID
        this.dispatch_store_id = dispatch_store_id;             ///店家ID
        this.dispatch_store_name = dispatch_store_name;         ///店家名稱
        this.machine_stkName = machine_stkName;                 ///型號
        this.machine_stkSN = machine_stkSN;                     ///序號
        this.machine_stkID = machine_stkID;                     ///商品ID
        this.machine_coutDate = machine_coutDate;               ///購買日期
        this.machine_warranty_date = machine_warranty_date;     ///保固迄日
    }

    /**
     * Returns the value passed first to the constructor or last to the setter.
     */
    public String getTvGetHistoryResultSort() {
        return tvGetHistoryResultSort;
    }

    public void setTvGetHistoryResultSort(String tvGetHistoryResultSort) {
        this.tvGetHistoryResultSort = tvGetHistoryResultSort;
    }

    /**
     * Ids here are strings, unlike the int ids in BookShelfItem and DownloadFileItem, so matching
     * them against those needs a conversion.
     */
    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getDispatch_store_id() {
        return dispatch_store_id;
    }

    public void setDispatch_store_id(String dispatch_store_id) {
        this.dispatch_store_id = dispatch_store_id;
    }

    public String getDispatch_store_name() {
        return dispatch_store_name;
    }

    public void setDispatch_store_name(String dispatch_store_name) {
        this.dispatch_store_name = dispatch_store_name;
    }

    public String getMachine_stkName() {
        return machine_stkName;
    }

    public void setMachine_stkName(String machine_stkName) {
        this.machine_stkName = machine_stkName;
    }

    public String getMachine_stkSN() {
        return machine_stkSN;
    }

    public void setMachine_stkSN(String machine_stkSN) {
        this.machine_stkSN = machine_stkSN;
    }

    public String getMachine_stkID() {
        return machine_stkID;
    }

    public void setMachine_stkID(String machine_stkID) {
        this.machine_stkID = machine_stkID;
    }

    public String getMachine_coutDate() {
        return machine_coutDate;
    }

    public void setMachine_coutDate(String machine_coutDate) {
        this.machine_coutDate = machine_coutDate;
    }

    public String getMachine_warranty_date() {
        return machine_warranty_date;
    }

    public void setMachine_warranty_date(String machine_warranty_date) {
        this.machine_warranty_date = machine_warranty_date;
    }

}
