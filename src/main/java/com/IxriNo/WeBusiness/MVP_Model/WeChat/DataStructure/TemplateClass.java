package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

/**
 * One class (tab) of templates: its server id and its name.
 */
public class TemplateClass {
    private final int id;
    private final String name;

    public TemplateClass(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
