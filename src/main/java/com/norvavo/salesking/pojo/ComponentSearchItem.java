/*
 * Holds one part search result as four text values set through a single constructor and exposed
 * through plain getters and setters. The quantity stays text, so any arithmetic must parse it
 * first.
 */
package com.norvavo.salesking.pojo;

// 零件查詢-零件查詢結果Item Class
public class ComponentSearchItem {

    private String componentName = ""; // 零件名稱
    private String componentNum  = ""; // 零件数量
    private String wareName      = ""; // 仓库名称
    private String componentCode = ""; // 零件编码

    /**
     * Assigns all four fields from the arguments, so the values read back are exactly what was
     * passed, null included.
     */
    public ComponentSearchItem(String componentName,String componentNum,
                               String wareName,String componentCode){

        // 零件名稱、零件数量、仓库名称、零件编码
        this.componentName      = componentName     ;
        this.componentNum       = componentNum      ;
        this.wareName           = wareName          ;
        this.componentCode      = componentCode     ;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName= componentName;
    }

    /**
     * Returns the quantity as text, for example "3" rather than the number 3.
     */
    public String getComponentNum() {
        return componentNum;
    }

    public void setComponentNum(String componentNum) {
        this.componentNum = componentNum;
    }

    public String getWareName() {
        return wareName;
    }

    public void setWareName(String wareName) {
        this.wareName = wareName;
    }

    public String getComponentCode() {
        return componentCode;
    }

    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }
}
