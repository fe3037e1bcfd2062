/*
 * Mutable named event with an integer type and alignment. The constructors chain, so omitted
 * arguments default to type 1 and alignment 0.
 */
package com.galbeto.fauna.api.entity;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class EventsTest implements Serializable {
    private int alignment;
    private String name;
    private int type;

    public int getAlignment() {
        return alignment;
    }


    public String getName() {
        return name;
    }

    /**
     * 事件类型
     */
    public int getType() {
        return type;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints under the label Events rather than the class name, for example Events{name='a',
        // type=1, alignment=0}.
        return "Events{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", alignment=" + alignment +
                '}';
    }

    /**
     * Delegates with type 1, and that constructor then delegates with alignment 0.
     */
    public EventsTest(@NonNull String name) {
        this(name, 1);
    }


    public EventsTest(@NonNull String name, int type) {
        this(name, type, 0);
    }

    /**
     * The only constructor that assigns the fields; the other two end here.
     */
    public EventsTest(@NonNull String name, int type, int alignment) {
        this.name = name;
        this.type = type;
        this.alignment = alignment;
    }
}
