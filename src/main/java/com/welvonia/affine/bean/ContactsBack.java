package com.welvonia.affine.bean;

import java.io.Serializable;

/**
 * A relative picked as a recipient: their member id and shown name, passed back in an Intent.
 */
public class ContactsBack implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
