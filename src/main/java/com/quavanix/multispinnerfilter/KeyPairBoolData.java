/*
 * Holds one selectable entry: a display name, a selected flag, an always-selected flag, an
 * attached object of any type, and a set of integer and string ids. The constructor sets the name,
 * two int ids, both flags and one string id. setKeyPairBoolData then fills nine more fields in one
 * call, and single setters cover the rest. Any field no call has set keeps its Java default: 0 for
 * ints, false for booleans, and null for strings and the object. No method checks any value, so
 * callers decide what each id means.
 */
package com.quavanix.multispinnerfilter;

public class KeyPairBoolData {
    /**
     * Fields are package-private, so code in the same package can read and write them directly
     * without the accessors.
     */
    String name;
    /**
     * isSelected and alwaysSelected are stored separately, and nothing here forces isSelected to
     * true when alwaysSelected is true.
     */
    boolean isSelected;
    boolean alwaysSelected;
    int task_matter_id;
    int task_matter_type_id;
    String task_proc_det_id;
    String predict_capacity_id;
    String avm_cause_id;
    String avm_val_subj_id;
    int malfunction_type_id;
    int product_id;
    int purchaseOrderId;
    int dispatch_attribute_id;
    int dispatch_wage_id;
    int component_id;
    int avmId;
    int tagId;
    /**
     * This is an untyped payload: getObject returns whatever setObject last stored, so callers
     * must cast it back to the type they put in.
     */
    Object object;
    /**
     * The field name starts with a capital letter, so setSurvId can assign it without "this."
     * because its parameter survId differs in case.
     */
    int SurvId;
    int appointment_surv_id;
    int appointment_type_new_id;
    int service_type_id;
    int service_item_id;
    int dispatch_store_id;
    String machine_stk_name;
    String machine_stk_id;



    /**
     * The two Integer ids are unboxed into int fields, so a null for either one throws
     * NullPointerException. For example, new KeyPairBoolData("A", 5, null, false, false, "x")
     * fails when it assigns task_matter_type_id.
     */
    public KeyPairBoolData(String name,Integer task_matter_id,Integer task_matter_type_id,boolean isSelected,boolean alwaysSelected,String task_proc_det_id) {
        this.name = name;
        this.task_matter_id = task_matter_id;
        this.task_matter_type_id =task_matter_type_id;
        this.isSelected = isSelected;
        this.alwaysSelected = alwaysSelected;
        this.task_proc_det_id = task_proc_det_id;

    }

    /**
     * This call overwrites all nine fields in the order listed. Each Integer argument is unboxed,
     * so a null one throws NullPointerException partway through. For example, a null
     * purchaseOrderId leaves tagId through predict_capacity_id already updated and the last three
     * fields unchanged.
     */
    public void setKeyPairBoolData(Integer tagId,Integer SurvId,Integer product_id,Integer avmId,String predict_capacity_id,Integer purchaseOrderId,String avm_cause_id,String avm_val_subj_id,Integer malfunction_type_id) {
        this.tagId = tagId;
        this.SurvId = SurvId;
        this.product_id = product_id;
        this.avmId = avmId;
        this.predict_capacity_id = predict_capacity_id;
        this.purchaseOrderId = purchaseOrderId;
        this.avm_cause_id = avm_cause_id;
        this.avm_val_subj_id = avm_val_subj_id;
        this.malfunction_type_id = malfunction_type_id;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Replaces any earlier payload; passing null makes getObject return null.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public int getSurvId() {
        return SurvId;
    }

    public void setSurvId(int survId) {
        SurvId = survId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getTask_matter_id() {
        return task_matter_id;
    }

    public void setTask_matter_id(int task_matter_id) {
        this.task_matter_id = task_matter_id;
    }

    public int getTask_matter_type_id() {
        return task_matter_type_id;
    }

    public void setTask_matter_type_id(int task_matter_type_id) {
        this.task_matter_type_id = task_matter_type_id;
    }

    /**
     * This and isAlwaysSelected below both return the same field, so either name gives the same
     * answer.
     */
    public boolean getAlwaysSelected() {
        return alwaysSelected;
    }

    public void setAlwaysSelected(boolean alwaysSelected) {
        this.alwaysSelected = alwaysSelected;
    }

    public String getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(String task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }

    public String getPredict_capacity_id() {
        return predict_capacity_id;
    }

    public String getAvm_cause_id() {
        return avm_cause_id;
    }

    public void setAvm_cause_id(String avm_cause_id) {
        this.avm_cause_id = avm_cause_id;
    }

    public void setPredict_capacity_id(String predict_capacity_id) {
        this.predict_capacity_id = predict_capacity_id;
    }

    public int getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(int purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public int getAvmId() {
        return avmId;
    }

    public void setAvmId(int avmId) {
        this.avmId = avmId;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public boolean isAlwaysSelected() {
        return alwaysSelected;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getAvm_val_subj_id() {
        return avm_val_subj_id;
    }

    public void setAvm_val_subj_id(String avm_val_subj_id) {
        this.avm_val_subj_id = avm_val_subj_id;
    }

    public int getMalfunction_type_id() {
        return malfunction_type_id;
    }

    public void setMalfunction_type_id(int malfunction_type_id) {
        this.malfunction_type_id = malfunction_type_id;
    }

    /**
     * The dispatch, component, service, appointment and store ids below are set only by their own
     * setters; until a setter runs, each getter returns 0.
     */
    public int getDispatch_attribute_id() {
        return dispatch_attribute_id;
    }

    public void setDispatch_attribute_id(int dispatch_attribute_id) {
        this.dispatch_attribute_id = dispatch_attribute_id;
    }

    public int getDispatch_wage_id() {
        return dispatch_wage_id;
    }

    public void setDispatch_wage_id(int dispatch_wage_id) {
        this.dispatch_wage_id = dispatch_wage_id;
    }

    public int getComponent_id() {
        return component_id;
    }

    public void setComponent_id(int component_id) {
        this. component_id = component_id;
    }

    public int getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(int service_type_id) {
        this. service_type_id = service_type_id;
    }

    public int getAppointment_surv_id() {
        return appointment_surv_id;
    }

    public void setAppointment_surv_id(int appointment_surv_id) {
        this.appointment_surv_id = appointment_surv_id;
    }

    public int getAppointment_type_new_id() {
        return appointment_type_new_id;
    }

    public void setAppointment_type_new_id(int appointment_type_new_id) {
        this.appointment_type_new_id = appointment_type_new_id;
    }

    public int getService_item_id() {
        return service_item_id;
    }

    public void setService_item_id(int service_item_id) {
        this.service_item_id = service_item_id;
    }

    public int getDispatch_store_id() {
        return dispatch_store_id;
    }

    public void setDispatch_store_id(int dispatch_store_id) {
        this.dispatch_store_id = dispatch_store_id;
    }

    /**
     * Both machine_stk fields are set only by their own setters, so these getters return null
     * until those setters are called.
     */
    public String getMachine_stk_name() {
        return machine_stk_name;
    }

    public void setMachine_stk_name(String machine_stk_name) {
        this.machine_stk_name = machine_stk_name;
    }

    public String getMachine_stk_id() {
        return machine_stk_id;
    }

    public void setMachine_stk_id(String machine_stk_id) {
        this.machine_stk_id = machine_stk_id;
    }
}
