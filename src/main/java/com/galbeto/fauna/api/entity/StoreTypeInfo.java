/*
 * A store type key and value whose child types nest recursively to form a tree.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class StoreTypeInfo implements Serializable{
    public String typeKey;
    public String typeValue;
    public List<StoreTypeInfo> childTypeList;
}
