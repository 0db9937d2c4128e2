// Stand-in for UpdateAppUtils' UiConfig: the dialog style ("CUSTOM" with a layout id here).
package model;

public class UiConfig {
    private String uiType = "SIMPLE";
    private Integer customLayoutId;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setCustomLayoutId(Integer customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public Integer getCustomLayoutId() {
        return customLayoutId;
    }
}
