/*
 * Gson binding for a card id and two recalibration reason fields. Gson reads and writes the
 * private fields directly, so the accessors serve Java callers only.
 */
package com.norvavo.salesking.pojo;

import com.google.gson.annotations.SerializedName;

public class RecalibrationData {
    /**
     * SerializedName ties each field to a JSON key. Renaming the Java field is harmless, but
     * editing the string breaks the mapping. The reason ids arrive as one string, not a list.
     */
    @SerializedName("customer_business_card_id")
    private String cardId;

    @SerializedName("recalibration_reason_ids")
    private String recalibrationReasonIds;

    @SerializedName("recalibration_reason")
    private String recalibrationReason;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getRecalibrationReasonIds() {
        return recalibrationReasonIds;
    }

    public void setRecalibrationReasonIds(String recalibrationReasonIds) {
        this.recalibrationReasonIds = recalibrationReasonIds;
    }

    public String getRecalibrationReason() {
        return recalibrationReason;
    }

    public void setRecalibrationReason(String recalibrationReason) {
        this.recalibrationReason = recalibrationReason;
    }

}
