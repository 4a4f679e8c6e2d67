/*
 * Hands out data-access objects: each static getter builds a new instance of one LegacyImpl class
 * and returns it through its matching interface, so callers depend only on the interface type.
 * Nothing is cached or shared here: every call constructs a separate object, so any state an
 * implementation holds is not shared between callers that fetch it separately. To point callers at
 * another implementation of an interface, change only the matching getter.
 */
package com.norvavo.salesking.database.dao;

import com.norvavo.salesking.database.dao.Interface.AppointmentSurveyAnswerImageCPModel;
import com.norvavo.salesking.database.dao.Interface.AppointmentSurveyAnswerImageModel;
import com.norvavo.salesking.database.dao.Interface.AppointmentSurveyAnswerModel;
import com.norvavo.salesking.database.dao.Interface.AppointmentSurveyModel;
import com.norvavo.salesking.database.dao.Interface.AvmModel;
import com.norvavo.salesking.database.dao.Interface.CommodityAnswerModel;
import com.norvavo.salesking.database.dao.Interface.CustomerModel;
import com.norvavo.salesking.database.dao.Interface.FStoreListModel;
import com.norvavo.salesking.database.dao.Interface.MonitorLogModel;
import com.norvavo.salesking.database.dao.Interface.ProductInfoCollectImgModel;
import com.norvavo.salesking.database.dao.Interface.ProductOrderImgModel;
import com.norvavo.salesking.database.dao.Interface.ProductShelvesModel;
import com.norvavo.salesking.database.dao.Interface.SurveyAnswerImageCPModel;
import com.norvavo.salesking.database.dao.Interface.SurveyAnswerImageModel;
import com.norvavo.salesking.database.dao.Interface.SurveyAnswerModel;
import com.norvavo.salesking.database.dao.Interface.SurveyModel;
import com.norvavo.salesking.database.dao.Interface.SurveyQuestionOptionsModel;
import com.norvavo.salesking.database.dao.Interface.SurveySecretRecordFileModel;
import com.norvavo.salesking.database.dao.Interface.TaskBaCheckinModel;
import com.norvavo.salesking.database.dao.Interface.TaskCheckinModel;
import com.norvavo.salesking.database.dao.Interface.TaskImgModel;
import com.norvavo.salesking.database.dao.Interface.TaskMessageModel;
import com.norvavo.salesking.database.dao.Interface.TaskModel;
import com.norvavo.salesking.database.dao.Interface.TaskRecordModel;
import com.norvavo.salesking.database.dao.impl.AppointmentSurveyAnswerImageCPModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.AppointmentSurveyAnswerImageModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.AppointmentSurveyAnswerModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.AppointmentSurveyModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.AvmModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.CommodityAnswerModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.CustomerModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.FStoreListModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.MonitorLogModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.ProductInfoCollectImgModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.ProductOrderImgModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.ProductShelvesModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.SurveyAnswerImageCPModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.SurveyAnswerImageModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.SurveyAnswerModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.SurveyModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.SurveyQuestionOptionsModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.SurveySecretRecordFileModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.TaskBaCheckinModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.TaskCheckinModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.TaskImgModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.TaskMessageModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.TaskModelLegacyImpl;
import com.norvavo.salesking.database.dao.impl.TaskRecordModelLegacyImpl;

/**
 * DAO 工厂，屏蔽实现类，获取不同的模型操作接口。
 */
public class DAOFactory {

    /**
     * Returns a new FStoreListModelLegacyImpl on every call; callers that need a single shared
     * instance must keep the reference themselves.
     */
    public static FStoreListModel getFStoreListModel() {
        return new FStoreListModelLegacyImpl();
    }

    public static CustomerModel getCustomerModel() {
        return new CustomerModelLegacyImpl();
    }

    /**
     * Check-in records are reached through TaskCheckinModel, while getTaskBaCheckinModel below
     * serves the separate TaskBaCheckinModel interface.
     */
    public static TaskCheckinModel getTaskCheckinModel() {
        return new TaskCheckinModelLegacyImpl();
    }

    public static MonitorLogModel getMonitorLogModel() {
        return new MonitorLogModelLegacyImpl();
    }

    /**
     * Despite the getter's name, the return type is SurveyModel and the object is a
     * SurveyModelLegacyImpl; there is no separate survey log type here.
     */
    public static SurveyModel getSurveyLogModel() {
        return new SurveyModelLegacyImpl();
    }

    public static AppointmentSurveyModel getAppointmentSurveyModel() {
        return new AppointmentSurveyModelLegacyImpl();
    }

    /**
     * The Appointment getters return their own interfaces and implementations, separate from the
     * SurveyAnswerImageCPModel and SurveyAnswerImageModel getters further down, so the two
     * families do not share an instance.
     */
    public static AppointmentSurveyAnswerImageCPModel getAppointmentSurveyAnswerImageCPModel() {
        return new AppointmentSurveyAnswerImageCPModelLegacyImpl();
    }

    public static AppointmentSurveyAnswerImageModel getAppointmentSurveyAnswerImageModel() {
        return new AppointmentSurveyAnswerImageModelLegacyImpl();
    }

    public static SurveyAnswerImageCPModel getSurveyAnswerImageCPModel() {
        return new SurveyAnswerImageCPModelLegacyImpl();
    }

    public static SurveyAnswerImageModel getSurveyAnswerImageModel() {
        return new SurveyAnswerImageModelLegacyImpl();
    }

    public static SurveyQuestionOptionsModel getSurveyQuestionOptionsModel() {
        return new SurveyQuestionOptionsModelLegacyImpl();
    }

    /**
     * Returns a fresh TaskModelLegacyImpl each time, in the same way as every other getter in this
     * class.
     */
    public static TaskModel getTaskModel() {
        return new TaskModelLegacyImpl();
    }

    public static AvmModel getAvmModel() {
        return new AvmModelLegacyImpl();
    }

    public static TaskImgModel getTaskImgModel() {
        return new TaskImgModelLegacyImpl();
    }

    /**
     * TaskRecordModel has its own implementation, separate from TaskModel; the two getters never
     * return the same object.
     */
    public static TaskRecordModel getTaskRecordModel() {
        return new TaskRecordModelLegacyImpl();
    }

    public static TaskBaCheckinModel getTaskBaCheckinModel() {
        return new TaskBaCheckinModelLegacyImpl();
    }

    /**
     * Plain and appointment survey answers are served by different interfaces: SurveyAnswerModel
     * here and AppointmentSurveyAnswerModel from the next getter.
     */
    public static SurveyAnswerModel getSurveyAnswerModel() {
        return new SurveyAnswerModelLegacyImpl();
    }

    public static AppointmentSurveyAnswerModel getAppointmentSurveyAnswerModel() {
        return new AppointmentSurveyAnswerModelLegacyImpl();
    }

    public static TaskMessageModel getTaskMessageModel() {
        return new TaskMessageModelLegacyImpl();
    }

    public static SurveySecretRecordFileModel getSurveySecretRecordFileModel() {
        return new SurveySecretRecordFileModelLegacyImpl();
    }

    /**
     * Order-image and info-collect-image access come from separate getters, each tied to its own
     * interface and implementation class.
     */
    public static ProductOrderImgModel getProductOrderImgModel() {
        return new ProductOrderImgModelLegacyImpl();
    }

    public static ProductInfoCollectImgModel getProductInfoCollectImgModel() {
        return new ProductInfoCollectImgModelLegacyImpl();
    }

    public static ProductShelvesModel getProductShelvesModel() {
        return new ProductShelvesModelLegacyImpl();
    }

    /**
     * The last getter follows the same one-interface, one-implementation pattern; a new model is
     * added by writing another getter of this form.
     */
    public static CommodityAnswerModel getCommodityAnswerModel() {
        return new CommodityAnswerModelLegacyImpl();
    }
}
