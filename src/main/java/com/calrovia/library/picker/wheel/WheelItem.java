/*
 * A mutable node of a picker tree, holding an id, a display name and a child list, all null until
 * set. toString gives the name, so wherever an item is turned into text, its name is shown.
 */
package com.calrovia.library.picker.wheel;

import java.util.List;

/**
 * One entry of a picker tree: an id, the name a wheel shows, and the entries under it (for
 * example a province and its cities).
 */
public class WheelItem {
    private String id;
    private String name;
    private List<WheelItem> children;

    public WheelItem() {
    }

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

    public List<WheelItem> getChildren() {
        return children;
    }

    public void setChildren(List<WheelItem> children) {
        this.children = children;
    }

    @Override
    public String toString() {
        return name;
    }
}
