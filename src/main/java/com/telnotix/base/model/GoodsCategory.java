package com.telnotix.base.model;

/**
 * The category a goods list is narrowed to. Its id goes into the list filter; an instance whose
 * id was never set narrows nothing.
 */
public class GoodsCategory {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
