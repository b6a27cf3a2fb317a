/*
 * Carries one module entry: a background resource id, a course ModulesBean or a test ModulesBean,
 * chosen by which constructor is used, plus a label and a float value. Each constructor sets only
 * one of those three sources, leaving the other two at 0 or null, so readers can tell the kind by
 * which getter returns non-null. moduleColor is set by no constructor and stays 0 until
 * setModuleColor is called.
 */
package com.valrira.supermath.bean;

/**
 * 课程体系和奥数图层的实体类
 */
public class SubjectIndexData {

    private int moduleBgResId;  //图层背景
    //课程体系m_modules 实体类
    private VideoLearnInfoBean.ModulesBean videModulesBean;
    //测评模块 实体类
    private ModuleQuestionInfoBean.ModulesBean testModuleBean;
    private int moduleColor;  //每个模块对应的颜色
    private float moduleValue;  //左侧的坐标轴显示的值
    private String moduleStr;  //有可能是测评和课程体系

    /**
     * Neither ModulesBean is set here, so both bean getters return null for objects built this
     * way.
     */
    public SubjectIndexData(int moduleBgResId, String moduleStr, float moduleValue) {
        this.moduleBgResId = moduleBgResId;
        this.moduleStr = moduleStr;
        this.moduleValue = moduleValue;
    }

    /**
     * A literal null as the first argument matches this and the next constructor equally and fails
     * to compile; cast the null to the intended ModulesBean type.
     */
    public SubjectIndexData(VideoLearnInfoBean.ModulesBean videModulesBean, String moduleStr, float moduleValue) {

        this.videModulesBean = videModulesBean;
        this.moduleStr = moduleStr;
        this.moduleValue = moduleValue;
    }

    /**
     * Leaves moduleBgResId at 0 and videModulesBean null.
     */
    public SubjectIndexData(ModuleQuestionInfoBean.ModulesBean testModuleBean, String moduleStr, float moduleValue) {
        this.testModuleBean = testModuleBean;
        this.moduleStr = moduleStr;
        this.moduleValue = moduleValue;
    }

    public ModuleQuestionInfoBean.ModulesBean getTestModuleBean() {
        return testModuleBean;
    }

    public void setTestModuleBean(ModuleQuestionInfoBean.ModulesBean testModuleBean) {
        this.testModuleBean = testModuleBean;
    }

    public float getModuleValue() {
        return moduleValue;
    }

    public void setModuleValue(float moduleValue) {
        this.moduleValue = moduleValue;
    }

    public int getModuleBgResId() {
        return moduleBgResId;
    }

    public void setModuleBgResId(int moduleBgResId) {
        this.moduleBgResId = moduleBgResId;
    }

    public String getModuleStr() {
        return moduleStr;
    }

    public void setModuleStr(String moduleStr) {
        this.moduleStr = moduleStr;
    }

    public VideoLearnInfoBean.ModulesBean getVideModulesBean() {
        return videModulesBean;
    }

    public void setVideModulesBean(VideoLearnInfoBean.ModulesBean videModulesBean) {
        this.videModulesBean = videModulesBean;
    }

    public int getModuleColor() {
        return moduleColor;
    }

    public void setModuleColor(int moduleColor) {
        this.moduleColor = moduleColor;
    }
}
